/*
 * Binds a list of Agent objects to item_realtors rows for a ListView, showing the company and
 * name, the mobile number, the house count and a photo that loads in the background.
 */
package com.ralsanex.microestate.shake;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;

import java.util.List;

public class RealtorsAdapter extends BaseAdapter {
	private Context mContext;
	private List<Agent> mList;

	public RealtorsAdapter(Context ctx) {
		mContext = ctx;
	}

	public void setData(List<Agent> list) {
		// Keeps the caller's list reference itself, so later additions by ShakeAct to the same
		// list show up after the next notifyDataSetChanged.
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested before setData is called.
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

	private static class ViewHolder {
		TextView tvInfo;
		TextView tvPhoneNo;
		ImageView ivPic;
		TextView tvHouseCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows reuse the ViewHolder stored in their tag instead of calling findViewById
		// again.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_realtors, null);
			holder = new ViewHolder();
			holder.tvInfo = (TextView) convertView.findViewById(R.id.agent_houselist_bottom_name);
			holder.tvPhoneNo = (TextView) convertView.findViewById(R.id.agent_houselist_bottom_phone);
			holder.tvHouseCount = (TextView) convertView.findViewById(R.id.tvHouseCount);
			holder.ivPic = (ImageView) convertView.findViewById(R.id.agen_house_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty company shows only the name; otherwise company A and name B display as "A", a
		// line break, then " B".
		if (TextUtils.isEmpty(mList.get(position).getCompany())) {
			holder.tvInfo.setText(mList.get(position).getName());
		} else {
			holder.tvInfo.setText(mList.get(position).getCompany() + "\n " + mList.get(position).getName());
		}
		holder.tvPhoneNo.setText("   " + mList.get(position).getMobile());
		holder.tvHouseCount.setText("共" + mList.get(position).getHousecount() + "套房源");

		// A new ImageViewAsyncLoadingTask starts for the row's ImageView and the agent's picture
		// each time the row is bound.
		new ImageViewAsyncLoadingTask().execute(holder.ivPic, mList.get(position).getPic(), R.drawable.agent_photo_bg);
		return convertView;
	}

}
