/*
 * Parses local market topic JSON. parseJsonObject reads "entry" and then its "topic_list" object.
 * parseParentItemInfo turns that object into one parent item with dates, a title list and a child
 * list, and parseChildItemInfo maps the "titleinfo" and "list" arrays into the same child item
 * type. The two helpers are public because DymanicSubjectOperate calls parseParentItemInfo for its
 * own topic section.
 */
package com.ralsanex.microestate.operate;

import com.ralsanex.microestate.info.LocalSubjectParentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼市专题
 */
public class LocalSubjectOperate {

    private static final LocalSubjectOperate mLocalSubjectOperate = new LocalSubjectOperate();

    private LocalSubjectOperate() {
    }

    public static LocalSubjectOperate getInstance() {
        return mLocalSubjectOperate;
    }

    /**
     * Returns null unless "entry" and its "topic_list" are both objects. On success the parent
     * list holds exactly one item.
     */
    public LocalSubjectParentInfo parseJsonObject(JSONObject json) {
        LocalSubjectParentInfo mLocalSubjectParentInfo = null;
        JSONObject jsonObject = json.optJSONObject("entry");
        if (!JSONObject.NULL.equals(jsonObject)) {
            JSONObject jsonArray = jsonObject.optJSONObject("topic_list");
            if (!JSONObject.NULL.equals(jsonArray)) {
                mLocalSubjectParentInfo = new LocalSubjectParentInfo();
                // jsonArray is known to be non-null here, so parseParentItemInfo returns a new
                // item on both calls. The item stored is the one from the second call.
                if (parseParentItemInfo(jsonArray) != null) {
                    mLocalSubjectParentInfo.getListOfLocalSubjectParentItemInfo().add(parseParentItemInfo(jsonArray));
                }
            }
        }
        return mLocalSubjectParentInfo;
    }

    /**
     * Returns null for a null jObj. Otherwise it always returns an item, with empty lists when
     * "titleinfo" or "list" is missing.
     */
    public LocalSubjectParentInfo.LocalSubjectParentItemInfo parseParentItemInfo(JSONObject jObj) {
        final LocalSubjectParentInfo.LocalSubjectParentItemInfo mLocalSubjectParentItemInfo;
        if (JSONObject.NULL.equals(jObj)) {
            mLocalSubjectParentItemInfo = null;
        } else {
            mLocalSubjectParentItemInfo = new LocalSubjectParentInfo.LocalSubjectParentItemInfo();
            mLocalSubjectParentItemInfo.setDate(jObj.optString("date"));
            mLocalSubjectParentItemInfo.setLast_date(jObj.optString("last_date"));
            mLocalSubjectParentItemInfo.getListOfTitleInfo().addAll(parseChildItemInfo(jObj, "titleinfo"));
            mLocalSubjectParentItemInfo.getListOfLocalSubjectChildItemInfo().addAll(parseChildItemInfo(jObj, "list"));
        }
        return mLocalSubjectParentItemInfo;
    }

    /**
     * key picks which array of jObj to read; callers pass "titleinfo" and "list", and both are
     * read with the same five string fields. jObj must be non-null because optJSONArray is called
     * on it directly.
     */
    public List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> parseChildItemInfo(JSONObject jObj, String key) {
        List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = new ArrayList<>();
        LocalSubjectParentInfo.LocalSubjectChildItemInfo mLocalSubjectChildItemInfo;
        final JSONArray jArray = jObj.optJSONArray(key);
        if (!JSONObject.NULL.equals(jArray)) {
            if (jArray.length() > 0) {
                int length = jArray.length();
                for (int j = 0; j < length; j++) {
                    JSONObject jObject = jArray.optJSONObject(j);
                    if (!JSONObject.NULL.equals(jObject)) {
                        mLocalSubjectChildItemInfo = new LocalSubjectParentInfo.LocalSubjectChildItemInfo();
                        mLocalSubjectChildItemInfo.setTitle(jObject.optString("title"));
                        mLocalSubjectChildItemInfo.setDesc(jObject.optString("desc"));
                        mLocalSubjectChildItemInfo.setPic(jObject.optString("pic"));
                        mLocalSubjectChildItemInfo.setLink(jObject.optString("link"));
                        mLocalSubjectChildItemInfo.setType(jObject.optString("type"));
                        listOfLocalSubjectChildItemInfo.add(mLocalSubjectChildItemInfo);
                    }
                }
            }
        }
        return listOfLocalSubjectChildItemInfo;
    }
}
