/*
 * Feeds a list view with one text row per bean. setData swaps in a new list and refreshes the
 * view, and getCount treats a missing list as empty. getView reuses rows through a holder kept in
 * the row's tag and shows only the house name.
 */
package com.ralsanex.microestate.lookhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseSubBean;

import java.util.List;

/**
 * The lines of one tour activity, each shown by the houses it visits.
 */
public class LookHouseMainSubAdapter extends BaseAdapter {

	private Context mContext;
	private List<LookHouseSubBean> mList;

	public LookHouseMainSubAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<LookHouseSubBean> list) {
		// The list is kept by reference and not copied. A later change to it shows only after
		// another setData or notifyDataSetChanged call.
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// mList is null before setData, but getCount is then 0, so the list view asks for no
		// items.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated with a null parent, so the parent applies no layout params from
			// the row's root.
			convertView = inflater.inflate(R.layout.item_lookhouse_main_sub, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			// The holder is stored in the view's tag, so a reused row skips findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(mList.get(position).getHouse_name());
		return convertView;
	}

	private static class ViewHolder {
		TextView tvName;
	}
}
