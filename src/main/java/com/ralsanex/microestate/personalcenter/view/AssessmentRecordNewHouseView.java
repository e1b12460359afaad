/*
 * Shows saved new-house assessment records in the base view's list. loadData creates the DAO and
 * backing list once, builds an adapter over that same list, and hands all three to getDataFromDb.
 * Tapping a row opens the new-house report for that record. A long press opens the base dialog and
 * remembers the row; contextSeleted then deletes that record or all records through the DAO and
 * reloads. The adapter draws each record's name, address and labelled assessment date into a
 * recycled row.
 */
package com.ralsanex.microestate.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.NewHouseReportActivity;
import com.ralsanex.microestate.daobean.AssessmentNewHouseDao;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordNewHouseBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentRecordNewHouseView extends HouseCollectionRecordBaseView {

	private ArrayList<AssessmentRecordNewHouseBean> newHouseRecordList;
	private NewHouseInfoAdapter adapter;
	private AssessmentNewHouseDao newHouseDao;
	/**
	 * Row picked by the last long press; -1 means none yet, which makes contextSeleted do nothing.
	 */
	private int curPosition = -1;

	public AssessmentRecordNewHouseView(Context context) {
		super(context);
	}

	public AssessmentRecordNewHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void OnInit() {

		setOptionMenuTextResId(R.array.personal_center_option_menu_assessment);
		tipTv.setText(R.string.assessment_no_data_tip);
	}

	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.d("onLongClick");
				// The row is recorded only when the dialog opens, so a second long press while it
				// is showing cannot change the target.
				if (!dialog.isShowing()) {
					dialog.show();
					curPosition = position;
				}
				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				AssessmentRecordNewHouseBean item = newHouseRecordList
						.get(position);

				if (item != null) {
					Intent intent = new Intent(mContext,
							NewHouseReportActivity.class);
					// The report screen receives isNew as true plus the record's unit, block and
					// room ids, address and city.
					intent.putExtra("isNew", true);

					intent.putExtra("unit_id", item.unit_id);
					intent.putExtra("block_id", item.block_id);
					intent.putExtra("room_id", item.room_id);
					intent.putExtra("address", item.address);
					intent.putExtra("city", item.city);

					mContext.startActivity(intent);
				}

			}
		});
	}

	@Override
	protected void contextSeleted(int position) {
		// 长按删除逻辑
		if (newHouseRecordList != null && curPosition != -1
				&& curPosition < newHouseRecordList.size()) {
			if (newHouseDao == null)
				newHouseDao = new AssessmentNewHouseDao(mContext);
			// Option 0 deletes only the long-pressed record by its id; any other option clears
			// every record in the DAO.
			if (position == 0) {
				newHouseDao.delete(newHouseRecordList.get(curPosition).id);
			} else {
				newHouseDao.deleteAll();
			}
			isReload = true;
			loadData(isReload);
		}
	}

	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		// The first call always loads; once the DAO exists, later calls load only when isReload is
		// true.
		if (newHouseDao == null) {
			newHouseDao = new AssessmentNewHouseDao(mContext);
		} else if (!isReload) {
			return;
		}
		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		if (newHouseRecordList == null) {
			newHouseRecordList = new ArrayList<AssessmentRecordNewHouseBean>();
		}
		if (adapter == null) {
			// The adapter keeps a reference to newHouseRecordList itself, so that list instance
			// must not be replaced once the adapter exists.
			adapter = new NewHouseInfoAdapter(mContext, newHouseRecordList);
		}
		getDataFromDb(newHouseDao, newHouseRecordList, adapter, true);
	}

	class NewHouseInfoAdapter extends BaseAdapter {

		private Context mContext;
		private List<AssessmentRecordNewHouseBean> mDatas;

		public NewHouseInfoAdapter(Context context,
				List<AssessmentRecordNewHouseBean> data) {
			mContext = context;
			mDatas = data;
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
			ViewHolder vh = null;
			// A row is inflated and its views cached in a ViewHolder tag only when no recycled row
			// is offered; otherwise the tag is reused.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.assessment_record_newhouse_list_item, null);

				vh = new ViewHolder();
				vh.name = (TextView) convertView.findViewById(R.id.name);
				vh.address = (TextView) convertView.findViewById(R.id.address);
				vh.date = (TextView) convertView.findViewById(R.id.date);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The background is set again on every bind, so recycled rows look the same as fresh
			// ones.
			convertView.setBackgroundResource(R.drawable.rent_house_list_back);

			vh.info = mDatas.get(position);

			vh.name.setText(vh.info.name);
			vh.address.setText(vh.info.address);
			vh.date.setText("评估日期：" + vh.info.date);
			return convertView;
		}

		class ViewHolder {

			public TextView name;// 小区名称
			public TextView address;// 小区地址
			public TextView date;// 评估日期

			public AssessmentRecordNewHouseBean info;
		}

	}
}
