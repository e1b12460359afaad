/*
 * Binds each TeHuiBean of a fixed list to one row of five text views. The constructor takes the
 * list and keeps it by reference. getView inflates a row only on a recycle miss and caches its
 * views in a holder stored as the tag. On reuse it only rebinds text, so every view must be set
 * for every position, or a row would show the values of the row it replaced.
 */
package com.ralsanex.microestate.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.TeHuiBean;

import java.util.ArrayList;

/**
 * Rows of 我的口袋优惠: the offer, its building and the name and phone it was signed up with.
 */
public class PreferentialCollectionAdapter extends BaseAdapter {

	private ArrayList<TeHuiBean> list;
	private Context context;

	public PreferentialCollectionAdapter(ArrayList<TeHuiBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// list must not be null, because size is called on it directly.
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.collection_tehui_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.line_name);
			holder.content = (TextView) convertView.findViewById(R.id.collection_preferential_item_content);
			holder.time = (TextView) convertView.findViewById(R.id.house_preferential_item_time);
			holder.signName = (TextView) convertView.findViewById(R.id.sign_name);
			holder.signNumber = (TextView) convertView.findViewById(R.id.sign_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TeHuiBean bean = list.get(position);
		// Each bean field goes to one view: the name to line_name, the title to the content view,
		// the end time to the time view, and the sign-up name and number to their own views.
		holder.name.setText(bean.getName());
		holder.content.setText(bean.getTitle());
		holder.time.setText(bean.getEnd_time());
		holder.signName.setText(bean.getSign_name());
		holder.signNumber.setText(bean.getSign_number());
		return convertView;
	}

	/**
	 * This is a non-static inner class, so each holder also holds a reference to the adapter. Its
	 * only job is to cache the five views.
	 */
	class ViewHolder {
		TextView name;
		TextView content;
		TextView time;
		TextView signName;
		TextView signNumber;
	}
}
