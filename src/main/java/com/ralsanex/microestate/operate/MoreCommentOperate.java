/*
 * Parses a page of building comments into a CommentsParentInfo. The response's "total" goes into
 * the page count as a string, and each object in the "entry" array becomes a BBSComment whose
 * public fields are set directly. parseJsonObject returns null only for a null input; missing keys
 * give empty strings and an empty comment list.
 */
package com.ralsanex.microestate.operate;

import com.ralsanex.microestate.newhouse.bean.BuildingCommentBean;
import com.ralsanex.microestate.newhouse.bean.CommentsParentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更多点评
 */
public class MoreCommentOperate {

    /**
     * Eager shared instance; parsing uses only local variables.
     */
    private static final MoreCommentOperate operate = new MoreCommentOperate();

    private MoreCommentOperate() {
    }

    public static MoreCommentOperate getInstance() {
        return operate;
    }

    public CommentsParentInfo parseJsonObject(JSONObject obj) {
        CommentsParentInfo cInfo = null;
        // Unlike the other parsers, this checks the top-level object itself rather than an "entry"
        // wrapper, because "entry" here is the comment array.
        if (!JSONObject.NULL.equals(obj)) {
            cInfo = new CommentsParentInfo();
            // "total" is kept as text, so a numeric total arrives as its string form, e.g. 5
            // becomes "5".
            cInfo.setPage_count(obj.optString("total"));
            cInfo.getListOfBBSComment().addAll(parseEntryArray(obj.optJSONArray("entry")));
        }
        return cInfo;
    }

    private List<BuildingCommentBean.BBSComment> parseEntryArray(JSONArray array) {
        List<BuildingCommentBean.BBSComment> listOfBBSComment = new ArrayList<>();
        if (!JSONObject.NULL.equals(array)) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                // The comment is added only inside the null check, so non-object elements
                // contribute nothing to the list.
                BuildingCommentBean.BBSComment comment = null;
                if (!JSONObject.NULL.equals(jsonObject)) {
                    comment = new BuildingCommentBean.BBSComment();
                    comment.content = jsonObject.optString("content");
                    comment.datetime = jsonObject.optString("datetime");
                    comment.username = jsonObject.optString("username");
                    comment.title = jsonObject.optString("title");
                    listOfBBSComment.add(comment);
                }
            }
        }
        return listOfBBSComment;
    }
}
