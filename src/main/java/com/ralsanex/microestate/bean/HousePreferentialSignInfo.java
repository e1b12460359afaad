/*
 * Sign-up entry for a house offer: a phone number, a name and a foreign key, each starting as an
 * empty string. Two entries are equal when all three strings match, and the hash is built from the
 * same three values.
 */
package com.ralsanex.microestate.bean;

import android.text.TextUtils;

import com.ralsanex.microestate.info.Entry;

/**签单优惠报名信息
 * @类名：HousePreferentialSignInfo
 * @包名：com.ralsanex.microestate.bean
 */
public class HousePreferentialSignInfo extends Entry{
	
	private static final long serialVersionUID = -1237148127939191214L;
	
	public String sign_tel_number = "";
	public String sign_name = "";
	public String foreign_key = "";
	
	public String getSign_tel_number() {
		return sign_tel_number;
	}
	public void setSign_tel_number(String sign_tel_number) {
		this.sign_tel_number = sign_tel_number;
	}
	public String getSign_name() {
		return sign_name;
	}
	public void setSign_name(String sign_name) {
		this.sign_name = sign_name;
	}
	public String getForeign_key() {
		return foreign_key;
	}
	public void setForeign_key(String foreign_key) {
		this.foreign_key = foreign_key;
	}
	
	/** The same person's sign-up for the same offer; saveSignInfo2DB relies on it to store it once. */
	@Override
	public boolean equals(Object o) {
		// instanceof also turns away null; TextUtils.equals below counts two null fields as equal.
		if (!(o instanceof HousePreferentialSignInfo)) {
			return false;
		}
		HousePreferentialSignInfo i = (HousePreferentialSignInfo) o;
		return TextUtils.equals(foreign_key, i.foreign_key) && TextUtils.equals(sign_name, i.sign_name)
				&& TextUtils.equals(sign_tel_number, i.sign_tel_number);
	}

	@Override
	public int hashCode() {
		// Joining the same three fields keeps equal entries on equal hashes, e.g. key "7", name
		// "Li", tel "138" hash the string "7,Li,138".
		return (foreign_key + "," + sign_name + "," + sign_tel_number).hashCode();
	}
}
