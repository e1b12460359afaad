/*
 * Binds NearbyHouseInfo listings to the same row layout as the main listing, with one ViewHolder
 * per inflated row kept in the view's tag. getView refills the thumbnail from pic_thumb, the name,
 * sale state, location, average price, address and the sale_title offer line. It then styles top
 * listings with a highlighted background and padding.
 */
package com.ralsanex.microestate.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newhouse.bean.NearbyHouseInfo;

import java.util.List;

public class NearbyHouseInfoAdapter extends BaseAdapter {
	private List<NearbyHouseInfo> mDatas;
	private Context mContext;
	private int padding = 15;

	public NearbyHouseInfoAdapter(Context context, List<NearbyHouseInfo> datas) {
		mContext = context;
		mDatas = datas;
		// 10dp in pixels for the current screen, e.g. 30 px at density 3.0. It is used only as
		// padding for top listings.
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10, context.getResources().getDisplayMetrics());
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Views are looked up only when a row is first inflated. Recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.newhouse_activity_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.status = (TextView) convertView.findViewById(R.id.status);
			viewHolder.aveprice = (TextView) convertView
					.findViewById(R.id.aveprice);
			viewHolder.district = (TextView) convertView
					.findViewById(R.id.district);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.address);
			viewHolder.pref = (TextView) convertView
					.findViewById(R.id.leju_pref);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.info = mDatas.get(position);

		new ImageViewAsyncLoadingTask().execute(viewHolder.imageView,
				viewHolder.info.pic_thumb,
				R.drawable.newhouse_image_thumb_default);// icon

		viewHolder.name.setText(viewHolder.info.name);
		viewHolder.status.setText(viewHolder.info.salestate);
		// A null or empty distance falls back to district. Otherwise, e.g., "0.8" shows as "0.8km
		// ".
		viewHolder.district.setText(TextUtils.isEmpty(viewHolder.info.distance) ? viewHolder.info.district:viewHolder.info.distance+"km    ");

		viewHolder.aveprice.setText(viewHolder.info.price_avg);
		viewHolder.address.setText(viewHolder.info.address);
		// The offer line is shown and filled only when Utils.StringUitls.isNotBlank accepts
		// sale_title. Otherwise it is hidden, so a recycled row drops the previous item's offer.
		if (Utils.StringUitls.isNotBlank(viewHolder.info.sale_title)) {
			viewHolder.pref.setVisibility(View.VISIBLE);
			viewHolder.pref.setText(viewHolder.info.sale_title);
		} else {
			viewHolder.pref.setVisibility(View.GONE);
		}

		if ("1".equals(viewHolder.info.is_top)) {
			convertView
					.setBackgroundResource(R.drawable.newhouse_list_item_top_bg_selector);
			// Equal padding on all four sides is set only in this top-listing branch.
			convertView.setPadding(padding, padding, padding, padding);
		} else {
			convertView.setBackgroundResource(R.drawable.rent_house_list_back);
		}
		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView;
		public TextView name;
		public TextView status;
		public TextView aveprice;// 均价
		public TextView district;
		public TextView sale;// 售价
		public TextView address;
		public TextView pref;// 优惠
		public NearbyHouseInfo info;
	}
}
