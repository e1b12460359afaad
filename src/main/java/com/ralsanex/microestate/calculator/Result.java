/*
 * Carries a calculator's output between screens as a Parcelable: a main list of result rows, an
 * optional list of detail rows, and text fields for info, name, heading and house price.
 * writeToParcel and CREATOR handle the fields in the same order, so a new field must be added at
 * the same position in both.
 */
package com.ralsanex.microestate.calculator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Result implements Parcelable {

	/**
	 * Main result rows, which ResultActivity lists directly.
	 */
	ArrayList<ResultItme> contener = new ArrayList<ResultItme>();

	/**
	 * Detail rows; ResultActivity shows its detail toggle only when this list is non-empty.
	 */
	ArrayList<ResultItme> details = new ArrayList<ResultItme>();

	String info = "";

	String name; // 计算器名称

	String headText;

	/**
	 * Stays null unless set; ResultActivity reads it only when the calculator type is 0.
	 */
	String housePrice = null;

	/**
	 * Static, so each constructor call replaces it for all instances, and CREATOR reuses whatever
	 * was set last.
	 */
	static Context mContext = null;

	public Result(Context mContext) {
		Result.mContext = mContext;
	}

	public String getHousePrice() {
		return housePrice;
	}

	public void setHousePrice(String housePrice) {
		this.housePrice = housePrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ResultItme> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<ResultItme> details) {
		this.details = details;
	}

	public String getHeadText() {
		return headText;
	}

	public void setHeadText(String headText) {
		this.headText = headText;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void clearContener() {
		this.contener.clear();
	}

	public void addItem(ResultItme mResultItme) {
		this.contener.add(mResultItme);
	}

	public void addItems(List<ResultItme> itmes) {
		contener.addAll(itmes);
	}

	public ArrayList<ResultItme> getContener() {
		return contener;
	}

	public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
		@Override
		public Result createFromParcel(Parcel source) {
			Result mResult = new Result(Result.mContext);
			mResult.contener = source.readArrayList(ResultItme.class
					.getClassLoader());

			mResult.details = source.readArrayList(ResultItme.class
					.getClassLoader());

			mResult.info = source.readString();

			mResult.name = source.readString();

			mResult.headText = source.readString();

			mResult.housePrice = source.readString();

			return mResult;
		}

		@Override
		public Result[] newArray(int size) {
			return null;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(contener);
		dest.writeList(details);
		dest.writeString(info);
		dest.writeString(name);
		dest.writeString(headText);
		dest.writeString(housePrice);
	}

	public void saveSelf() {

	}

}
