/*
 * Declares the contract for building a marker drawable from one map bean, plus a callback
 * interface that hands over a loaded Bitmap.
 */
package com.ralsanex.microestate.map.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class MapBaseDrawable<T extends MapBaseBean> {
	
	/**
	 * 抽象方法
	 * 根据数据生成对应item的图标
	 * @param item
	 * @return
	 */
	public abstract Drawable createMarker(T item); 
	
	
	/**
	 * 图片下载后的回调方法
	 */
	public interface BitmapLoadCallBack{
		
		public void bitmapLoadCallBack(Bitmap bitmap);
		
	}
}
