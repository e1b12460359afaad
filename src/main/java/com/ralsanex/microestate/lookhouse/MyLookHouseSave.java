/*
 * Shows the saved look-house bus lines as an expandable list grouped by activity, and lets the
 * user open or delete them. getList reads every saved row through LookHouseDao and builds
 * mainList, a list of groups that each hold their children. fillCursorData hands mainList to
 * MyLookHouseAdapter, toggles the empty view and expands every group. A long press offers deleting
 * one entry or all entries, then reloads through the same two calls. The static isDataChanged flag
 * decides whether onResume reloads, and getList clears it after each load.
 */
package com.ralsanex.microestate.lookhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseSaveBean;
import com.ralsanex.microestate.bean.LookHouseSaveOtherBean;
import com.ralsanex.microestate.daobean.LookHouseDao;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.lookhouse.adapter.MyLookHouseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏看房
 *
 */
public class MyLookHouseSave extends TitleActivity implements View.OnClickListener {

	/**
	 * Inflated content layout; init looks up the list and the empty view inside it, so it must be
	 * set before init runs.
	 */
	private View view = null;
	// 数据库实体类
	private LookHouseDao dao;
	/**
	 * Flat rows as returned by dao.findAll in the last getList call.
	 */
	private List<LookHouseSaveBean> list;
	private ExpandableListView listView;
	private RelativeLayout rvNull;
	private String[] dialogDatas;
	private MyLookHouseAdapter myLookHouseAdapter;
	/**
	 * Groups built by getList; the child-click and delete handlers index it with positions from
	 * the adapter, so it must be the same list last given to myLookHouseAdapter.
	 */
	private List<LookHouseSaveOtherBean> mainList;
	// 数据是否需要刷新
	public static boolean isDataChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the first load; getList clears it again, so the onResume that follows
		// onCreate does not reload a second time.
		MyLookHouseSave.this.isDataChanged = true;
		view = getLayoutInflater().inflate(R.layout.act_mylookhouse, null);
		addView(view);
		// init must run before loading, because fillCursorData uses listView and rvNull, which
		// init looks up.
		init();
		getList();
		fillCursorData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 判断当前数据是否改变
		if (MyLookHouseSave.isDataChanged) {
			// Reloads only when the flag was set after the last getList call; because it is public
			// and static, any code can set it to ask for a reload on the next resume.
			getList();
			fillCursorData();
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Both entries are offered; the click handler below checks which one was picked.
		dialogDatas = new String[] { "删除此条收藏", "删除全部收藏" };
		titleView.setText("我的看房班车");
		hideButton(btnRight1);
		hideButton(btnRight2);
		listView = (ExpandableListView) view.findViewById(R.id.listView);
		rvNull = (RelativeLayout) view.findViewById(R.id.rvNull);
		btnLeft.setOnClickListener(this);
		// 点组
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
				Logger.d("onGroupClick");
				// Returning true consumes the tap, so a group is never collapsed and the groups
				// expanded by fillCursorData stay open.
				return true;
			}
		});
		// 点child
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Log.i("zzz", "cityCode = " + mainList.get(groupPosition).list.get(childPosition).city_code);
				// Opens the line with the id, line name and city code of the tapped child in
				// mainList.
				Intent intent = new Intent(MyLookHouseSave.this, LookHouseActivity.class);
				intent.putExtra("id", mainList.get(groupPosition).list.get(childPosition).id);
				intent.putExtra("house_name", mainList.get(groupPosition).list.get(childPosition).line_name);
				intent.putExtra("cityCode", mainList.get(groupPosition).list.get(childPosition).city_code);
				startActivity(intent);
				return false;
			}
		});
		// A long press on any row, header or child, opens the two-item delete menu; returning true
		// marks the long press as handled.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View itemView, int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MyLookHouseSave.this);
				builder.setItems(dialogDatas, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// -1 marks a row without position tags. Group header views never get the
						// tags, so the unboxing below throws and is caught, and deleting a single
						// item from a header deletes nothing.
						int groupPosition = -1;
						int childPosition = -1;
						try {
							groupPosition = (Integer) itemView.getTag(R.id.tvName);
							childPosition = (Integer) itemView.getTag(R.id.tvContent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Index 1 is the second menu entry, delete all, which needs no position,
						// so it also works from a group header.
						if (which == 1) {
							if (dao == null) {
								dao = new LookHouseDao(getApplicationContext());
							}
							dao.deleteAll();
							getList();
							fillCursorData();
						} else if (groupPosition != -1 && childPosition != -1) {
							if (dao == null) {
								dao = new LookHouseDao(getApplicationContext());
							}
							// Deletes by the child's stored id, then rebuilds mainList and the
							// list so later positions match what is shown.
							dao.delete(mainList.get(groupPosition).list.get(childPosition).id);
							getList();
							fillCursorData();
						}
						dialog.dismiss();
					}
				});
				builder.create();
				builder.show();
				return true;
			}

		});
	}

	/**
	 * 获取数据
	 */
	private List<LookHouseSaveOtherBean> getList() {
		// A new DAO is created on every load, replacing any DAO the delete handlers created.
		dao = new LookHouseDao(getApplicationContext());
		list = dao.findAll();
		Log.i("zzz", "list = " + list.toString());
		mainList = new ArrayList<LookHouseSaveOtherBean>();
		for (int i = 0; i < list.size(); i++) {
			// Each row either starts a new group, when contains finds no equal element in
			// mainList, or is copied as a child into the matching groups. A new group takes the
			// row's activity name, activity id and city code, and gets the row as its first child.
			if (!mainList.contains(list.get(i))) {
				Log.i("zzz", "执行F分支");
				LookHouseSaveOtherBean saveOtherHouseBean = new LookHouseSaveOtherBean();
				saveOtherHouseBean.activity_name = list.get(i).activity_name;
				saveOtherHouseBean.activity_id = list.get(i).activity_id;
				saveOtherHouseBean.city_code = list.get(i).city_code;
				LookHouseSaveBean saveHouseBean = new LookHouseSaveBean();
				saveHouseBean.line_dese = list.get(i).line_dese;
				saveHouseBean.id = list.get(i).id;
				saveHouseBean.line_name = list.get(i).line_name;
				saveHouseBean.line_title = list.get(i).line_title;
				saveHouseBean.city_code = list.get(i).city_code;
				saveOtherHouseBean.list = new ArrayList<LookHouseSaveBean>();
				saveOtherHouseBean.list.add(saveHouseBean);
				mainList.add(saveOtherHouseBean);
			} else {
				Log.i("zzz", "执行T分支");
				Log.i("zzz", "mainList.size() = " + mainList.size());
				// Scans all groups without stopping at the first match, adding a copy of the row
				// to each group whose activity_id equals the row's; the group's activity_id must
				// be non-null, or equals throws.
				for (int j = 0; j < mainList.size(); j++) {
					Log.i("zzz", "mainList.get(j).activity_id = " + mainList.get(j).activity_id);
					Log.i("zzz", "list.get(i).activity_id = " + list.get(i).activity_id);
					if (mainList.get(j).activity_id.equals(list.get(i).activity_id)) {
						LookHouseSaveBean saveHouseBean = new LookHouseSaveBean();
						saveHouseBean.line_dese = list.get(i).line_dese;
						saveHouseBean.id = list.get(i).id;
						saveHouseBean.line_name = list.get(i).line_name;
						saveHouseBean.line_title = list.get(i).line_title;
						saveHouseBean.city_code = list.get(i).city_code;
						Log.i("zzz", "bean.line_name = " + saveHouseBean.line_name);
						mainList.get(j).list.add(saveHouseBean);
					}
				}
			}
		}
		// The reload flag is cleared only after mainList is fully rebuilt.
		MyLookHouseSave.isDataChanged = false;
		return mainList;
	}

	private void fillCursorData() {
		// The adapter is created once and reused, but setAdapter is still called on each refresh
		// before setData.
		if (myLookHouseAdapter == null) {
			myLookHouseAdapter = new MyLookHouseAdapter(getApplicationContext());
		}
		listView.setAdapter(myLookHouseAdapter);
		listView.setGroupIndicator(null);// 将系统图标去除，自定义
		listView.setDividerHeight(1); // 分隔线高度
		myLookHouseAdapter.setData(mainList);
		// The empty-state layout is shown when there are no groups, for example after delete all.
		if (mainList == null || mainList.size() == 0) {
			rvNull.setVisibility(View.VISIBLE);
		} else {
			rvNull.setVisibility(View.GONE);
		}
		int groupCount = myLookHouseAdapter.getGroupCount();
		// Every group is expanded after each refresh, since group taps are consumed and cannot
		// expand a group.
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left title button is handled; it closes the screen.
		switch (v.getId()) {
			case R.id.title_btn_left:
				finish();
				break;
		}
	}

}
