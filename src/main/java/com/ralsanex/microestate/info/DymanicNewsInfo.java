/*
 * Holds the data of a news screen: one root object owns a list of news items, a list of column
 * titles, an optional topic entry and two city names. Both lists are created when the object is
 * built and their getters return the live lists, so a parser fills them with add and never
 * replaces them. Neither list is ever null. The topic entry stays null until it is set.
 */
package com.ralsanex.microestate.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 房产资讯: the column titles, the news list and, for a topic column, its topic.
 */
public class DymanicNewsInfo extends Entry {
	private static final long serialVersionUID = 2815398745520413362L;
	private List<DymanicNewsItemInfo> listOfDymanicNewsItemInfo = new ArrayList<DymanicNewsItemInfo>();
	private List<DymanicNewsTitleInfo> listOfDymanicNewsTitleInfo = new ArrayList<DymanicNewsTitleInfo>();
	/**
	 * Null unless set. It holds one topic item from LocalSubjectParentInfo, which carries that
	 * topic's title pictures and article list.
	 */
	private LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo;
	private String city_cn;
	private String city_en;

	public LocalSubjectParentInfo.LocalSubjectParentItemInfo getLocalSubjectParentItemInfo() {
		return localSubjectParentItemInfo;
	}

	public void setLocalSubjectParentItemInfo(LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo) {
		this.localSubjectParentItemInfo = localSubjectParentItemInfo;
	}

	public void setCity_cn(String city_cn) {
		this.city_cn = city_cn;
	}

	public void setCity_en(String city_en) {
		this.city_en = city_en;
	}

	public List<DymanicNewsItemInfo> getListOfDymanicNewsItemInfo() {
		return listOfDymanicNewsItemInfo;
	}

	public List<DymanicNewsTitleInfo> getListOfDymanicNewsTitleInfo() {
		return listOfDymanicNewsTitleInfo;
	}

	public static class DymanicNewsItemInfo extends Entry {
		private static final long serialVersionUID = -3462117059378230921L;
		/**
		 * All four fields keep the text exactly as received. date is not parsed, and pic and link
		 * are plain strings, so any formatting or loading is left to the code that shows the item.
		 */
		private String title;
		private String date;
		private String link;
		private String pic;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}

	public static class DymanicNewsTitleInfo extends Entry {
		private static final long serialVersionUID = 5093215877604512847L;
		/**
		 * subcolumn and value are both plain strings. Nothing in this class checks them or links
		 * them to each other.
		 */
		private String subcolumn;
		private String value;

		public String getSubcolumn() {
			return subcolumn;
		}

		public void setSubcolumn(String subcolumn) {
			this.subcolumn = subcolumn;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
