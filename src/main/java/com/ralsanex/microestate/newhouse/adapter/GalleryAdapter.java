/*
 * Feeds a Gallery with building pictures held in an array that updateDatas can replace at any
 * time. getView reuses or creates a full-size, center-cropped ImageView. Only when getItem finds
 * an item at that position does it tag the view with the item and start an
 * ImageViewAsyncLoadingTask for its pic with a default drawable.
 */
package com.ralsanex.microestate.newhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newhouse.bean.GalleryBean;

public class GalleryAdapter extends BaseAdapter {
	private Context mContext;
	private GalleryBean.ItemBean[] mDatas;

	public GalleryAdapter(Context context, GalleryBean.ItemBean[] datas) {
		mContext = context;
		mDatas = datas;
	}

	/**
	 * A null array is swapped for an empty one, so getCount returns 0 instead of failing.
	 * notifyDataSetChanged then makes the attached view rebuild its cells.
	 */
	public void updateDatas(GalleryBean.ItemBean[] datas) {
		mDatas = datas;
		if (mDatas == null) {
			mDatas = new GalleryBean.ItemBean[0];
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < mDatas.length)
			return mDatas[position];
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView mImageView;
		if (convertView == null) {
			mImageView = new ImageView(mContext);
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		} else {
			mImageView = (ImageView) convertView;
		}
		Object obj = getItem(position);
		// For an out-of-range position the view is returned without starting a new load.
		if (obj != null) {
			GalleryBean.ItemBean itemBean = (GalleryBean.ItemBean) obj;
			mImageView.setTag(obj);
			new ImageViewAsyncLoadingTask().execute(mImageView, itemBean.pic,
					R.drawable.newhouse_building_info_banner_default);
		}
		return mImageView;
	}
}
