/*
 * Expandable list adapter over groups of saved lines, one group per LookHouseSaveOtherBean, with
 * that group's list of LookHouseSaveBean entries as children. Group rows show the activity name.
 * Child rows show the line title and line name, and the last child of a group gets a different
 * background. Each child view is also tagged with its group and child position under the tvName
 * and tvContent ids, which the long-press handler in MyLookHouseSave reads to find the entry to
 * delete.
 */
package com.ralsanex.microestate.lookhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseSaveOtherBean;

import java.util.List;

public class MyLookHouseAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<LookHouseSaveOtherBean> mMainList;

	public MyLookHouseAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<LookHouseSaveOtherBean> mainList) {
		this.mMainList = mainList;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mMainList.get(groupPosition).list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so hasStableIds returns false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null main list gives no children.
		return mMainList != null ? mMainList.get(groupPosition).list.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mMainList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null main list gives no groups, which makes MyLookHouseSave expand nothing.
		return mMainList != null ? mMainList.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SubViewHolder subHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_main_sub, null);
			subHolder = new SubViewHolder();
			subHolder.lvItem = (LinearLayout) convertView.findViewById(R.id.lvItem);
			subHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			subHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(subHolder);
		} else {
			subHolder = (SubViewHolder) convertView.getTag();
		}
		subHolder.tvName.setText(mMainList.get(groupPosition).list.get(childPosition).line_title);
		subHolder.tvContent.setText(mMainList.get(groupPosition).list.get(childPosition).line_name);
		// The child at index size - 1 gets lookhousesublist_bg. In a group of 3, child 2 gets it,
		// and children 0 and 1 get item_lookhouse_save_sub_bg. Both branches set a background, so
		// a recycled view never keeps the wrong one.
		if (childPosition == mMainList.get(groupPosition).list.size() - 1) {
			subHolder.lvItem.setBackgroundResource(R.drawable.lookhousesublist_bg);
		} else {
			subHolder.lvItem.setBackgroundResource(R.drawable.item_lookhouse_save_sub_bg);
		}
		// 保存child所在的组和位置，供长按删除时使用
		convertView.setTag(R.id.tvName, groupPosition);
		// These keyed tags live beside the holder stored with setTag(Object), so both survive
		// recycling; group views never receive these keys.
		convertView.setTag(R.id.tvContent, childPosition);
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_save, null);
			holder = new ViewHolder();
			holder.tvActivityName = (TextView) convertView.findViewById(R.id.tvActivityName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Group views hold only the activity name and carry no position tags.
		holder.tvActivityName.setText(mMainList.get(groupPosition).activity_name);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children stay selectable so the child click listener in MyLookHouseSave receives taps.
		return true;
	}

	private static class ViewHolder {
		TextView tvActivityName;
	}

	private static class SubViewHolder {
		LinearLayout lvItem;
		TextView tvName;
		TextView tvContent;
	}

}
