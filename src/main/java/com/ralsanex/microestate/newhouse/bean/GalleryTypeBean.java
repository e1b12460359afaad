/*
 * Key and value pair for a gallery category, with Parcel read and write methods beside its Java
 * serialization.
 */
package com.ralsanex.microestate.newhouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GalleryTypeBean implements Serializable {

	private static final long serialVersionUID = 2835877671511401591L;
	public String key;
	public String value;

	public int describeContents() {
		return 0;
	}
	/**
	 * Writes key then value; the private constructor reads them back in the same order, so both
	 * must change together.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
	}
	private GalleryTypeBean(Parcel in){
		key = in.readString();
		value = in.readString();
	}
	public GalleryTypeBean(){}
	/**
	 * Builds instances from a Parcel through the private constructor and allocates typed arrays.
	 */
	public static final Parcelable.Creator<GalleryTypeBean> CREATOR = new Parcelable.Creator<GalleryTypeBean> (){

		@Override
		public GalleryTypeBean createFromParcel(Parcel source) {
			return new GalleryTypeBean(source);
		}
		@Override
		public GalleryTypeBean[] newArray(int size) {
			return new GalleryTypeBean[size];
		}


	};

	
}
