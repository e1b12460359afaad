/*
 * Binds activities to rows that each show a title, start and end times, an applicant count, a
 * phone button and an inner list of lines. Tapping the phone button opens PhoneDialog for the
 * row's number and sends a kft_call record through DataCollectionUtil. Tapping a line opens
 * LookHouseActivity with the line id, the activity id and the house name. A new
 * LookHouseMainSubAdapter is built on each bind to fill the inner ListView, which is then sized to
 * its children.
 */
package com.ralsanex.microestate.lookhouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseBean;
import com.ralsanex.microestate.bean.LookHouseSubBean;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.lookhouse.LookHouseActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookHouseMainAdapter extends BaseAdapter {

	private Context mContext;
	private List<LookHouseBean<LookHouseSubBean>> mList;
	private PhoneDialog phoneDialog;
	/**
	 * Activity passed to PhoneDialog; mContext is used for inflation, the sub-adapter and starting
	 * LookHouseActivity.
	 */
	private Activity mActivity;

	public LookHouseMainAdapter(Context context, Activity activity) {
		this.mActivity = activity;
		mContext = context;
	}

	public void setData(List<LookHouseBean<LookHouseSubBean>> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_main, null);
			holder = new ViewHolder();
			holder.listSub = (ListView) convertView.findViewById(R.id.listSub);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
			holder.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
			holder.tvApplyCount = (TextView) convertView.findViewById(R.id.tvApplyCount);
			holder.btnPhone = (Button) convertView.findViewById(R.id.btnPhone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The phone listener is replaced on every bind, so a recycled view reads the row at its
		// current position.
		holder.btnPhone.setText(mList.get(position).getPhone());
		holder.btnPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 拨打电话
				phoneDialog = new PhoneDialog(mActivity, mList.get(position).getPhone());
				// Each tap builds a new dialog and stores it in phoneDialog, replacing the
				// previous one.
				phoneDialog.callPhone();
				phoneDialog.disDialog();
				phoneDialog.show();
				// 记录数据
				Map<String, String> map = new HashMap<String, String>();
				// The record holds the table name, the current city from AppContext, the activity
				// id and the current formatted time.
				map.put("table", "kft_call");
				map.put("city", AppContext.cityEN);
				map.put("kftid_call", mList.get(position).getId());
				map.put("kft_call_time", Utils.getCurFormatDate());
				DataCollectionUtil.sendLejuData(mContext, map);
				Log.i("zzz", "id = " + mList.get(position).getId());
			}
		});
		// 标题
		holder.tvName.setText(mList.get(position).getName());
		// 开始时间
		holder.tvStartTime.setText(mList.get(position).getActivity_time());
		// 结束时间
		holder.tvEndTime.setText(mList.get(position).getApply_end_time());
		// 申请数量
		holder.tvApplyCount.setText(mList.get(position).getApply_count() + "位");
		// 子view
		LookHouseMainSubAdapter adapter = new LookHouseMainSubAdapter(mContext);
		// A fresh sub-adapter is made on each bind, so a recycled row never keeps the lines of
		// another activity.
		holder.listSub.setAdapter(adapter);
		adapter.setData(mList.get(position).getLine());
		// position is the outer activity row, captured as final; position1 is the tapped line
		// within it.
		holder.listSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
				Intent intent = new Intent(mContext, LookHouseActivity.class);
				// Needed because mContext may not be an Activity, and Android requires a new task
				// when an activity is started from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", mList.get(position).getLine().get(position1).getId());
				intent.putExtra("activity_id", mList.get(position).getId());
				Log.i("zzz", "activity_id = " + mList.get(position).getId());
				intent.putExtra("house_name", mList.get(position).getLine().get(position1).getHouse_name());
				mContext.startActivity(intent);
			}
		});
		// 使其彻底展开
		Utils.setListViewHeightBasedOnChildren(holder.listSub);

		return convertView;
	}

	private static class ViewHolder {
		ListView listSub;
		TextView tvName;
		TextView tvStartTime;
		TextView tvEndTime;
		TextView tvApplyCount;
		Button btnPhone;
	}

}
