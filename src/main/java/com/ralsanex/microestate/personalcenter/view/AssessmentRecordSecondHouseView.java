/*
 * Shows saved second-hand house assessment records in the base view's list. loadData creates the
 * DAO and backing list once, builds an adapter over that same list, and passes all three to
 * getDataFromDb. Tapping a row opens the second-hand report for that record by id and city. A long
 * press opens the base dialog and remembers the row; contextSeleted then deletes that record or
 * all records and reloads. Rows reuse the new-house list item layout.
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
import com.ralsanex.microestate.assessment.SecondHandHouseReportActivity;
import com.ralsanex.microestate.daobean.AssessmentSecondHandHouseDao;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordSecondHandHouseBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentRecordSecondHouseView extends
		HouseCollectionRecordBaseView {

	/**
	 * Despite its name, this list holds second-hand assessment records, and the adapter reads this
	 * same instance.
	 */
	private ArrayList<AssessmentRecordSecondHandHouseBean> newHouseRecordList;
	private SecondHandHouseInfoAdapter adapter;
	private AssessmentSecondHandHouseDao houseDao;
	/**
	 * Row picked by the last long press; -1 means none yet, which makes contextSeleted do nothing.
	 */
	private int curPosition = -1;

	public AssessmentRecordSecondHouseView(Context context) {
		super(context);
	}

	public AssessmentRecordSecondHouseView(Context context, AttributeSet attrs) {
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
				// The row is recorded only when the dialog opens, so another long press while it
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
				AssessmentRecordSecondHandHouseBean item = newHouseRecordList
						.get(position);

				if (item != null) {
					Intent intent = new Intent(mContext,
							SecondHandHouseReportActivity.class);
					// Only the record's id and city are passed to the report screen.
					intent.putExtra("id", item.id);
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
			if (houseDao == null) {
				houseDao = new AssessmentSecondHandHouseDao(mContext);
			}

			// Option 0 deletes only the long-pressed record by its id; any other option clears
			// every record in the DAO.
			if (position == 0) {
				houseDao.delete(newHouseRecordList.get(curPosition).id);
			} else {
				houseDao.deleteAll();
			}

			isReload = true;

			loadData(isReload);
		}
	}

	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		// The first call always loads; once the DAO exists, later calls load only when isReload is
		// true.
		if (houseDao == null) {
			houseDao = new AssessmentSecondHandHouseDao(mContext);
		} else if (!isReload) {
			return;
		}

		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		if (newHouseRecordList == null) {
			newHouseRecordList = new ArrayList<AssessmentRecordSecondHandHouseBean>();
		}

		// The adapter holds newHouseRecordList itself, so that list instance must not be replaced
		// once the adapter exists.
		if (adapter == null) {
			adapter = new SecondHandHouseInfoAdapter(mContext,
					newHouseRecordList);
		}
		getDataFromDb(houseDao, newHouseRecordList, adapter, true);
	}

	class SecondHandHouseInfoAdapter extends BaseAdapter {

		private Context mContext;
		private List<AssessmentRecordSecondHandHouseBean> mDatas;

		public SecondHandHouseInfoAdapter(Context context,
				List<AssessmentRecordSecondHandHouseBean> data) {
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
			if (convertView == null) {
				// Reuses the new-house row layout, so both record lists share one look.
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
			// The background is set again on every bind, so recycled rows match fresh ones.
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

			public AssessmentRecordSecondHandHouseBean info;
		}

	}

}
