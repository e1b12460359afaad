/*
 * Parses the market topic response into a DymanicNewsInfo: the subcolumn titles are read here, and
 * the "topic_list" object is handed to LocalSubjectOperate.parseParentItemInfo, so topic parsing
 * follows the same rules as the local topic screen. parseJsonObject returns null when "entry" is
 * missing or not an object.
 */
package com.ralsanex.microestate.operate;

import com.ralsanex.microestate.info.DymanicNewsInfo;
import com.ralsanex.microestate.info.LocalSubjectParentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  楼市专题
 */
public class DymanicSubjectOperate {

    /**
     * Eager shared instance with no mutable state.
     */
    private static final DymanicSubjectOperate operate = new DymanicSubjectOperate();

    private DymanicSubjectOperate() {
    }

    public static DymanicSubjectOperate getInstance() {
        return operate;
    }

    public DymanicNewsInfo parseJsonObject(JSONObject json) {
        DymanicNewsInfo dInfo = null;
        JSONObject jsonObject = json.optJSONObject("entry");
        if (!JSONObject.NULL.equals(jsonObject)) {
            dInfo = new DymanicNewsInfo();
            dInfo.getListOfDymanicNewsTitleInfo().addAll(parseJsonObjectOfSubcolumn(jsonObject.optJSONArray("subcolumn")));
            // parseParentItemInfo returns null only when "topic_list" is absent or not an object.
            LocalSubjectParentInfo.LocalSubjectParentItemInfo info = LocalSubjectOperate.getInstance().parseParentItemInfo(jsonObject.optJSONObject("topic_list"));
            // The setter is skipped on null, so a response without "topic_list" leaves the topic
            // field at whatever DymanicNewsInfo starts with.
            if(info != null){
                dInfo.setLocalSubjectParentItemInfo(info);
            }
        }
        return dInfo;
    }

    /**
     * Same subcolumn/value mapping as in DymanicNewsOperate, producing an empty list for a null
     * array and skipping non-object elements.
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
}
