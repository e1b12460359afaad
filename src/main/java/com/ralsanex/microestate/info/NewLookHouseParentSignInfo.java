/*
 * Holds a list of sign-up records, each pairing contact and extra text fields with one nested
 * house info object; both levels extend Entry and so are serializable.
 */
package com.ralsanex.microestate.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名成功的项目列表
 */
public class NewLookHouseParentSignInfo extends Entry {
	private static final long serialVersionUID = -6392203589735793207L;
	/**
	 * Starts empty and has no setter, so the list is filled in place through the getter.
	 */
	private List<NewLookHouseSignInfo> listOfNewLookHouseSignInfo = new ArrayList<NewLookHouseSignInfo>();

	public List<NewLookHouseSignInfo> getListOfNewLookHouseSignInfo() {
		return listOfNewLookHouseSignInfo;
	}

	/**
	 * One sign-up record; its text fields are public as well as exposed through getters and
	 * setters, so both routes read and write the same values.
	 */
	public static class NewLookHouseSignInfo extends Entry {
		private static final long serialVersionUID = -7671984328705588875L;
		public String line_id = "";
		public String sign_phone_no = "";
		public String extra_word_fir = "";
		public String extra_word_sec = "";
		public String extra_word_thi = "";
		public String extra_word_fou = "";

		/**
		 * Created eagerly so the getter returns an object before any setter call;
		 * setNewLookHouseInfo replaces it outright, with no null check.
		 */
		private NewLookHouseInfo newLookHouseInfo = new NewLookHouseInfo();

		public NewLookHouseInfo getNewLookHouseInfo() {
			return newLookHouseInfo;
		}

		public void setNewLookHouseInfo(NewLookHouseInfo newLookHouseInfo) {
			this.newLookHouseInfo = newLookHouseInfo;
		}

		public String getSign_phone_no() {
			return sign_phone_no;
		}

		public void setSign_phone_no(String sign_phone_no) {
			this.sign_phone_no = sign_phone_no;
		}

		public String getLine_id() {
			return line_id;
		}

		public void setLine_id(String line_id) {
			this.line_id = line_id;
		}

		public String getExtra_word_fir() {
			return extra_word_fir;
		}

		public void setExtra_word_fir(String extra_word_fir) {
			this.extra_word_fir = extra_word_fir;
		}

		public String getExtra_word_sec() {
			return extra_word_sec;
		}

		public void setExtra_word_sec(String extra_word_sec) {
			this.extra_word_sec = extra_word_sec;
		}

		public String getExtra_word_thi() {
			return extra_word_thi;
		}

		public void setExtra_word_thi(String extra_word_thi) {
			this.extra_word_thi = extra_word_thi;
		}

		public String getExtra_word_fou() {
			return extra_word_fou;
		}

		public void setExtra_word_fou(String extra_word_fou) {
			this.extra_word_fou = extra_word_fou;
		}
	}
}
