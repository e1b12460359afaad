/*
 * Grid adapter that makes each cell an ImageView filling its column and as tall as the column is
 * wide, with the picture cropped to fill it.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;

import java.util.ArrayList;

/**
 * Thumbnail grid of all rental pictures; cells are square, as wide as the grid's columns. A null
 * list shows nothing.
 */
public class RentHouseGridViewAdapter extends BaseAdapter {
	private Context context;
	private GridView gridView;
	private ArrayList<String> list;
	private ImageViewAsyncLoadingTask imageLoadingTask;

	public RentHouseGridViewAdapter(Context context, GridView gridView, ArrayList<String> list) {
		this.context = context;
		this.gridView = gridView;
		this.list = list;
		imageLoadingTask = new ImageViewAsyncLoadingTask();
	}

	@Override
	public int getCount() {
		// A null list gives zero cells, so the grid asks for no positions.
		return list == null ? 0 : list.size();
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
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Set only on new views; recycled ones keep it.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		// Set on every bind, not only on creation, so cells follow the grid's current column
		// width; a 300 px column gives a 300 x 300 cell.
		imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				gridView.getColumnWidth()));
		imageLoadingTask.execute(imageView, list.get(position), R.drawable.assessment_list_image_default);
		return imageView;
	}
}
