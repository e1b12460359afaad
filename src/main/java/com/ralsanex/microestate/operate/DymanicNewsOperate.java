/*
 * Parses the market news response into a DymanicNewsInfo. The "entry" object supplies a
 * "subcolumn" array of tab titles and a "list" array of news items, and each is mapped by its own
 * private helper. parseJsonObject returns null when "entry" is missing or not an object; otherwise
 * both lists are filled, possibly empty. Non-object array elements are skipped, and absent string
 * fields become empty strings through optString.
 */
package com.ralsanex.microestate.operate;

import com.ralsanex.microestate.info.DymanicNewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼市动态
 */
public class DymanicNewsOperate {

    /**
     * Shared eagerly created instance; the class keeps no state between calls.
     */
    private static final DymanicNewsOperate operate = new DymanicNewsOperate();

    private DymanicNewsOperate() {
    }

    public static DymanicNewsOperate getInstance() {
        return operate;
    }

    public DymanicNewsInfo parseJsonObject(JSONObject json) {
        DymanicNewsInfo dInfo = null;
        JSONObject jsonObject = json.optJSONObject("entry");
        if (!JSONObject.NULL.equals(jsonObject)) {
            dInfo = new DymanicNewsInfo();
            // Titles are filled before the items. The two lists are independent, so a missing
            // "subcolumn" does not stop "list" from being read.
            dInfo.getListOfDymanicNewsTitleInfo().addAll(parseJsonObjectOfSubcolumn(jsonObject.optJSONArray("subcolumn")));
            dInfo.getListOfDymanicNewsItemInfo().addAll(parseJsonObjectOfList(jsonObject.optJSONArray("list")));
        }
        return dInfo;
    }

    /**
     * Maps each object to its "subcolumn" and "value" strings. A null or non-array input yields an
     * empty list rather than null.
     */
    private List<DymanicNewsInfo.DymanicNewsTitleInfo> parseJsonObjectOfSubcolumn(JSONArray jsonArray) {
        List<DymanicNewsInfo.DymanicNewsTitleInfo> listOfDymanicNewsTitleInfo = new ArrayList<>();
        if (!JSONObject.NULL.equals(jsonArray)) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (!JSONObject.NULL.equals(obj)) {
                    DymanicNewsInfo.DymanicNewsTitleInfo mDymanicNewsTitleInfo = new DymanicNewsInfo.DymanicNewsTitleInfo();
                    mDymanicNewsTitleInfo.setSubcolumn(obj.optString("subcolumn"));
                    mDymanicNewsTitleInfo.setValue(obj.optString("value"));
                    listOfDymanicNewsTitleInfo.add(mDymanicNewsTitleInfo);
                }
            }
        }
        return listOfDymanicNewsTitleInfo;
    }

    /**
     * Keeps title, date, link and pic as raw strings, with no date parsing or URL checks. Elements
     * that are not objects are dropped, so the result can be shorter than the array.
     */
    private List<DymanicNewsInfo.DymanicNewsItemInfo> parseJsonObjectOfList(JSONArray jsonArray) {
        List<DymanicNewsInfo.DymanicNewsItemInfo> listOfDymanicNewsItemInfo = new ArrayList<>();
        if (!JSONObject.NULL.equals(jsonArray)) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (!JSONObject.NULL.equals(obj)) {
                    DymanicNewsInfo.DymanicNewsItemInfo info = new DymanicNewsInfo.DymanicNewsItemInfo();
                    info.setTitle(obj.optString("title"));
                    info.setDate(obj.optString("date"));
                    info.setLink(obj.optString("link"));
                    info.setPic(obj.optString("pic"));
                    listOfDymanicNewsItemInfo.add(info);
                }
            }
        }
        return listOfDymanicNewsItemInfo;
    }
}
