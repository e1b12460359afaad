/*
 * Binds each date-grouped subject entry to a row holding a date label and a nested list, and
 * builds a top pager for that row. getView hands the entry's child items to a new
 * DynamicSubjectAdapter, which also installs the nested list's click handling. It then replaces
 * the public pager with a new TopViewPager bound to the same entry and row view. Only the latest
 * pager is kept, so the adapter, SubjectChildList, conView and pager fields always reflect the
 * most recently bound row.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.dymanicnews.TopViewPager;
import com.ralsanex.microestate.info.LocalSubjectParentInfo;
import com.ralsanex.microestate.widget.NewLeJuListView;

import java.util.ArrayList;
import java.util.List;

public class DymanicMainAdapter extends BaseAdapter {
	private final String LOAD_URL = "url";
	private Context context;
	/**
	 * Same list object the caller passed in; AddData appends into it directly, and
	 * notifyDataSetChanged is still needed for the list to redraw.
	 */
	private List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> SubjectParentList;
	private List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> SubjectChildList;
	private DynamicSubjectAdapter adapter;
	private View conView;

	public DymanicMainAdapter(Context context,
			List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> beansList) {
		super();
		this.context = context;
		SubjectParentList = beansList;
		SubjectChildList = new ArrayList<LocalSubjectParentInfo.LocalSubjectChildItemInfo>();
	}

	public void AddData(
			List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> list) {
		SubjectParentList.addAll(list);
	}

	@Override
	public int getCount() {
		return SubjectParentList.size();
	}

	@Override
	public Object getItem(int position) {
		return SubjectParentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.subject_item_content, null);
			conView = convertView;
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.listview = (NewLeJuListView) convertView
					.findViewById(R.id.newListView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_date.setText(SubjectParentList.get(position).getDate());

		// A new child adapter is built on every bind, even for a recycled row, so the nested list
		// always shows this position's children.
		adapter = new DynamicSubjectAdapter(context, SubjectParentList.get(
				position).getListOfLocalSubjectChildItemInfo(), holder.listview);
		holder.listview.setAdapter(adapter);

		SubjectChildList = SubjectParentList.get(position)
				.getListOfLocalSubjectChildItemInfo();

		// An existing pager with a live handler gets removeHandler before it is dropped; both
		// branches then create the replacement pager with the same arguments.
		if (pager == null) {
			pager = new TopViewPager(context, SubjectParentList.get(position),
					convertView);
		} else {
			if (pager.handler != null) {
				pager.removeHandler();
			}
			pager = new TopViewPager(context, SubjectParentList.get(position),
					convertView);
		}

		return convertView;
	}

	public TopViewPager pager;

	class ViewHolder {
		TextView tv_date;
		NewLeJuListView listview;

	}
}
