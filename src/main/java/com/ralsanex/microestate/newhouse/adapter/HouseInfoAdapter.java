/*
 * Binds a list of HouseInfo listings to rows of newhouse_activity_list_item. Each getView inflates
 * a row once and caches its views in a ViewHolder kept as the row's tag. It then refills the
 * thumbnail, name, sale status, location, price, address, offer line and background from the item
 * at that position. One StringBuilder owned by the adapter is cleared and reused on every call to
 * build the offer text, so getView calls must not overlap.
 */
package com.ralsanex.microestate.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newhouse.bean.HouseInfo;

import java.util.List;

public class HouseInfoAdapter extends BaseAdapter {
	public static class ViewHolder {
		public ImageView imageView;
		public TextView name;
		public TextView status;
		public TextView aveprice;
		public TextView district;
		public TextView address;
		public TextView pref;
		public HouseInfo info;
	}

	private List<HouseInfo> mDatas;
	private StringBuilder mStrBuilder;
	private Context mContext;
	private LayoutInflater mInflater;

	public HouseInfoAdapter(Context context, List<HouseInfo> datas) {
		mContext = context;
		mDatas = datas;
		mStrBuilder = new StringBuilder();
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Converts 10dp to pixels for this screen, e.g. 20 px at density 2.0. This replaces the
		// initializer's 15, since field initializers run before the constructor body wherever they
		// appear in the class.
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10, context.getResources().getDisplayMetrics());
	}

	private int padding = 15;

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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newhouse_activity_list_item,
					null);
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
				viewHolder.info.pic_s,
				R.drawable.newhouse_image_thumb_default);
		viewHolder.name.setText(viewHolder.info.name);
		viewHolder.status.setText(viewHolder.info.saletext);
		// A null or empty distance shows the district. Otherwise the distance gets a km suffix and
		// trailing spaces, e.g. "1.2" becomes "1.2km    ".
		viewHolder.district.setText(TextUtils.isEmpty(viewHolder.info.distance) ? viewHolder.info.district:viewHolder.info.distance+"km    ");//地区距离替换
		viewHolder.aveprice.setText(viewHolder.info.price_display);
		viewHolder.address.setText(viewHolder.info.address);

		mStrBuilder.setLength(0);
		// All offer titles are appended with no separator, so "A" and "B" give "AB". A null or
		// empty tehui array leaves the builder empty.
		if (viewHolder.info.tehui != null && viewHolder.info.tehui.length > 0) {
			for (HouseInfo.Sales sale : viewHolder.info.tehui) {
				mStrBuilder.append(sale.title);
			}
		}

		// Visibility is set in both branches because a recycled row may still show the previous
		// item's offer.
		if (mStrBuilder.length() > 0) {
			viewHolder.pref.setVisibility(View.VISIBLE);
			viewHolder.pref.setText(mStrBuilder.toString());
		} else {
			viewHolder.pref.setVisibility(View.GONE);
		}

		// Only an is_top of "1" picks the highlighted background. Any other value, null included,
		// gets the plain one, which also resets recycled rows.
		if ("1".equals(viewHolder.info.is_top)) {
			convertView
					.setBackgroundResource(R.drawable.newhouse_list_item_top_bg_selector);

		} else {
			convertView.setBackgroundResource(R.drawable.rent_house_list_back);
		}

		return convertView;
	}
}
