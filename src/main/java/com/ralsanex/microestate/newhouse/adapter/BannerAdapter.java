/*
 * Feeds a Gallery-style widget the banner images of a building detail from a fixed array of
 * banners. getView reuses the passed-in ImageView or creates one that fills its parent. It then
 * tags the view with the banner and starts an ImageViewAsyncLoadingTask with the banner's pic and
 * a default drawable.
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
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean;

public class BannerAdapter extends BaseAdapter {
	private Context mContext;
	private BuildingDetailBean.Banner[] mDatas;

	public BannerAdapter(Context context, BuildingDetailBean.Banner[] datas) {
		mContext = context;
		mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions yield null rather than throwing.
		if (position >= 0 && position < mDatas.length) {
			return mDatas[position];
		} else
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
			// FIT_XY stretches the picture over the whole cell, ignoring its aspect ratio.
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		} else {
			mImageView = (ImageView) convertView;
		}
		mImageView.setTag(mDatas[position]);
		new ImageViewAsyncLoadingTask().execute(mImageView,
				mDatas[position].pic,
				R.drawable.newhouse_building_info_banner_default);
		return mImageView;
	}

}
