/*
 * Binds LookHouseAlongSubBean items to rows that show a name, district, circle location, price and
 * picture. setData replaces the list and refreshes the view. Rows reuse their child views through
 * a ViewHolder stored as the row tag, and one shared ImageViewAsyncLoadingTask loads each picture
 * with a default drawable.
 */
package com.ralsanex.microestate.lookhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseAlongSubBean;

import java.util.List;

public class LookHouseAlongAdapter extends BaseAdapter {

	private Context mContext;
	private List<LookHouseAlongSubBean> mList;
	/**
	 * One loader instance, created with the adapter, is shared by all rows.
	 */
	private ImageViewAsyncLoadingTask loadingTask;

	public LookHouseAlongAdapter(Context context) {
		mContext = context;
		loadingTask = new ImageViewAsyncLoadingTask();
	}

	public void setData(List<LookHouseAlongSubBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setData is called.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in its tag, so only a new row inflates the
		// layout and looks up its views.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_along, null);
			holder = new ViewHolder();
			holder.tvHouseName = (TextView) convertView.findViewById(R.id.tvHouseName);
			holder.tvDistrict = (TextView) convertView.findViewById(R.id.tvDistrict);
			holder.tvCirclelocation = (TextView) convertView.findViewById(R.id.tvCirclelocation);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.ivPic = (ImageView) convertView.findViewById(R.id.agen_house_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvHouseName.setText(mList.get(position).getName());
		holder.tvDistrict.setText(mList.get(position).getDistrict());
		holder.tvCirclelocation.setText(mList.get(position).getCirclelocation());
		holder.tvPrice.setText(mList.get(position).getPrice());
		// Runs on every bind, recycled rows included, passing the item's getPic_s320 value and the
		// default image resource.
		loadingTask.execute(holder.ivPic, mList.get(position).getPic_s320(), R.drawable.secondhandcommunity_default);

		return convertView;
	}

	private static class ViewHolder {
		TextView tvHouseName;
		TextView tvDistrict;
		TextView tvCirclelocation;
		TextView tvPrice;
		ImageView ivPic;
	}

}
