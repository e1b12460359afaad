/*
 * Holds a tree of topics. The root keeps a list of topic items, and each topic item keeps two
 * lists of the same child type, one for title pictures and one for articles. Every list starts
 * empty and its getter returns the live list, so a parser fills the lists in place; no list has a
 * setter.
 */
package com.ralsanex.microestate.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地专题: topics, each with its title pictures and its article list.
 */
public class LocalSubjectParentInfo extends Entry {
	private static final long serialVersionUID = -1760934526931208546L;
	private List<LocalSubjectParentItemInfo> listOfLocalSubjectParentItemInfo = new ArrayList<LocalSubjectParentItemInfo>();

	public List<LocalSubjectParentItemInfo> getListOfLocalSubjectParentItemInfo() {
		return listOfLocalSubjectParentItemInfo;
	}

	public static class LocalSubjectParentItemInfo extends Entry {
		private static final long serialVersionUID = 7301148972603318250L;
		/**
		 * Both lists hold LocalSubjectChildItemInfo. Only the list an entry is added to marks it
		 * as a title picture or as an article, so adding it to the wrong list changes where it
		 * appears.
		 */
		private List<LocalSubjectChildItemInfo> listOfTitleInfo = new ArrayList<LocalSubjectChildItemInfo>();
		private List<LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = new ArrayList<LocalSubjectChildItemInfo>();
		private String date;
		/**
		 * date and last_date stay raw strings. Nothing here parses or compares them.
		 */
		private String last_date;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getLast_date() {
			return last_date;
		}

		public void setLast_date(String last_date) {
			this.last_date = last_date;
		}

		public List<LocalSubjectChildItemInfo> getListOfTitleInfo() {
			return listOfTitleInfo;
		}

		public List<LocalSubjectChildItemInfo> getListOfLocalSubjectChildItemInfo() {
			return listOfLocalSubjectChildItemInfo;
		}
	}

	public static class LocalSubjectChildItemInfo extends Entry {
		private static final long serialVersionUID = 4418873016542191734L;
		private String title;
		private String desc;
		private String pic;
		private String link;
		/**
		 * type is free text. This class checks it against no fixed set of values.
		 */
		private String type;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
