/*
 * Backs an ArrayAdapter with new-look-house entries whose rows show a tip label, a project name
 * and an average price. add(List) feeds entries one at a time into the ArrayAdapter's own storage.
 * getView then fills the three labels through separate setters, each of which skips a null entry.
 * The tip label's background colour cycles by position.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.info.NewLookHouseInfo;

import java.util.List;

public class NewLookHouseCollectItemAdapter extends
		ArrayAdapter<NewLookHouseInfo.NewLookHouseChildItemInfo> {

	private Context mContext;

	public NewLookHouseCollectItemAdapter(Context context) {
		this(context, 0);
	}

	public NewLookHouseCollectItemAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		mContext = context;

	}

	/**
	 * 加入数据集合
	 * 
	 * @param mList
	 */
	public void add(List<NewLookHouseInfo.NewLookHouseChildItemInfo> mList) {
		// Null or empty input returns without touching the adapter or notifying observers.
		if (mList == null || mList.isEmpty()) {
			return;
		}

		// The lock is on the caller's list, not the adapter, so it only excludes code that
		// synchronizes on that same list; each add(nInfo) is ArrayAdapter.add, which notifies
		// observers per item while notify-on-change is on, as it is by default.
		synchronized (mList) {
			for (NewLookHouseInfo.NewLookHouseChildItemInfo nInfo : mList) {
				add(nInfo);
			}
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;

		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.new_lookhouse_list_content, null);
			mViewHolder.tv_tip_info = (TextView) convertView
					.findViewById(R.id.tv_tip_info);
			mViewHolder.tv_premium_name = (TextView) convertView
					.findViewById(R.id.tv_premium_name);
			mViewHolder.tv_average_price = (TextView) convertView
					.findViewById(R.id.tv_average_price);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// getItem comes from ArrayAdapter's storage filled by add, so position indexes the entries
		// in insertion order.
		NewLookHouseInfo.NewLookHouseChildItemInfo nInfo = getItem(position);
		setData2TVTipInfo(mViewHolder, nInfo, position);
		setData2TVPremiumName(mViewHolder, nInfo);
		setData2TVAveragePrice(mViewHolder, nInfo);

		return convertView;
	}

	/**
	 * 设置数据到均价
	 * 
	 * @param mViewHolder
	 * @param nInfo
	 */
	private void setData2TVAveragePrice(ViewHolder mViewHolder,
			NewLookHouseInfo.NewLookHouseChildItemInfo nInfo) {

		if (nInfo == null) {
			return;
		}
		mViewHolder.tv_average_price.setText(nInfo.getPrice());

	}

	/**
	 * 设置数据到楼盘名称
	 * 
	 * @param mViewHolder
	 * @param nInfo
	 */
	private void setData2TVPremiumName(ViewHolder mViewHolder,
			NewLookHouseInfo.NewLookHouseChildItemInfo nInfo) {
		if (nInfo == null) {
			return;
		}

		mViewHolder.tv_premium_name.setText(nInfo.getName());

	}

	/**
	 * 设置数据到TVTipInfo
	 * 
	 * @param mViewHolder
	 * @param nInfo
	 */
	private void setData2TVTipInfo(ViewHolder mViewHolder,
			NewLookHouseInfo.NewLookHouseChildItemInfo nInfo, int pos) {

		// A null entry returns early, so the recycled row keeps its previous text and colour.
		if (nInfo == null) {
			return;
		}

		mViewHolder.tv_tip_info.setText(nInfo.getBuy());
		// Background follows position modulo 3: 0 yellow, 1 blue, 2 green, 3 yellow again;
		// positions are never negative, so exactly one branch applies.
		if (pos % 3 == 0) {
			mViewHolder.tv_tip_info
					.setBackgroundResource(R.drawable.new_lookhouse_yellow);
		} else if (pos % 3 == 1) {
			mViewHolder.tv_tip_info
					.setBackgroundResource(R.drawable.new_lookhouse_blue);
		} else if (pos % 3 == 2) {
			mViewHolder.tv_tip_info
					.setBackgroundResource(R.drawable.new_lookhouse_green);
		}
	}

	class ViewHolder {
		TextView tv_tip_info, tv_premium_name, tv_average_price;
	}
}
