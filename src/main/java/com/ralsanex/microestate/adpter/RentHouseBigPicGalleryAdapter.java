package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;

import java.util.ArrayList;

/**
 * Full-size rental pictures, one per gallery page.
 */
public class RentHouseBigPicGalleryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> list;
	private ImageViewAsyncLoadingTask imageLoadingTask;

	public RentHouseBigPicGalleryAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.list = list;
		imageLoadingTask = new ImageViewAsyncLoadingTask();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.rent_house_big_pic_item, null);
		}
		imageLoadingTask.execute((ImageView) convertView.findViewById(R.id.rent_house_big_pic_image),
				list.get(position), R.drawable.assessment_list_image_default);
		return convertView;
	}
}
