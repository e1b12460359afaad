/*
 * Adapter that shows each picture URL of a list in one row view. A row is inflated from the given
 * layout only when no recycled view is offered, and the image is loaded asynchronously into the
 * given image view. Subclasses change only the layout and image ids.
 */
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
 * Picture strip of the rental detail page: one image per URL.
 */
public class RentHouseDetailGalleryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> list;
	private ImageViewAsyncLoadingTask imageLoadingTask;
	private final int layoutId;
	private final int imageId;

	public RentHouseDetailGalleryAdapter(Context context, ArrayList<String> list) {
		this(context, list, R.layout.rent_house_detail_smallbg_item, R.id.rent_house_detail_smallbg_image);
	}

	/** Rows of layoutId, each showing one URL's image in its imageId view. */
	protected RentHouseDetailGalleryAdapter(Context context, ArrayList<String> list, int layoutId, int imageId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.imageId = imageId;
		// One loading task per adapter, shared by all rows.
		imageLoadingTask = new ImageViewAsyncLoadingTask();
	}

	@Override
	public int getCount() {
		// The list must not be null here; there is no null check as in RentHouseGridViewAdapter.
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
			convertView = View.inflate(context, layoutId, null);
		}
		// Runs for recycled views as well, so each bind asks for the current position's URL.
		imageLoadingTask.execute((ImageView) convertView.findViewById(imageId),
				list.get(position), R.drawable.assessment_list_image_default);
		return convertView;
	}
}
