/*
 * Holds one page of forum comments plus the total page count, on top of Entry's members.
 */
package com.ralsanex.microestate.newhouse.bean;

import com.ralsanex.microestate.info.Entry;

import java.util.ArrayList;
import java.util.List;

public class CommentsParentInfo extends Entry{
	private static final long serialVersionUID = -7739861017027624612L;

	private String page_count = "";

	/**
	 * No setter exists; callers add entries to the list returned by the getter, which is this
	 * field itself.
	 */
	private List<BuildingCommentBean.BBSComment> listOfBBSComment = new ArrayList<BuildingCommentBean.BBSComment>();

	public List<BuildingCommentBean.BBSComment> getListOfBBSComment() {
		return listOfBBSComment;
	}

	public String getPage_count() {
		return page_count;
	}

	public void setPage_count(String page_count) {
		this.page_count = page_count;
	}
	
}
