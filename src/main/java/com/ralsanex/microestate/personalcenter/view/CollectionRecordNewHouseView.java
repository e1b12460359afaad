/*
 * Shows the user's saved new-house listings, read from NewHouseDao on a worker thread through
 * getDataFromDb. A long press records the row and opens the base dialog, and the chosen entry
 * comes back through contextSeleted, which deletes one or all rows and then reloads. A tap opens
 * the building detail screen. The DAO, the list and the adapter are created on the first loadData
 * call and reused afterwards, so the adapter reads the same list object that getDataFromDb
 * refills.
 */
package com.ralsanex.microestate.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.daobean.CityDao;
import com.ralsanex.microestate.daobean.NewHouseDao;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房收藏view
 * 
 */
public class CollectionRecordNewHouseView extends HouseCollectionRecordBaseView {
	private NewHouseDao newHouseDao;
	/**
	 * Row of the last long press, or -1 before any. This initializer runs after the base
	 * constructor has called the hooks, which only read the field later, inside click callbacks.
	 */
	private int curPosition = -1;
	private CollectionHouseInfoAdapter adapter;
	private ArrayList<NewHouseBean> newHouseRecordList;

	public CollectionRecordNewHouseView(Context context) {
		super(context);
	}

	public CollectionRecordNewHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void OnInit() {
		setOptionMenuTextResId(R.array.personal_center_option_menu_collection);
		tipTv.setText(R.string.collection_no_data_tip);
	}

	@Override
	protected void setListener() {

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.d("onLongClick");
				// The row is recorded only when the dialog opens, so a long press while it is
				// showing cannot retarget a pending delete; returning true keeps the press from
				// also firing the item click.
				if (!dialog.isShowing()) {
					dialog.show();
					curPosition = position;
				}
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewHouseBean houseBean = newHouseRecordList.get(position);
				if (houseBean != null) {
					Intent intent = new Intent(mContext,
							NewHouseBuildingInfoActivity.class);
					intent.putExtra("hid", houseBean.id);
					intent.putExtra("name", houseBean.name);
					intent.putExtra("city", houseBean.city);
					// The city bean is looked up from the listing's city id and sent with the raw
					// city value; type marks the screen as opened from the collection.
					CityDao dao = new CityDao(mContext, AppContext.dbVersion);
					intent.putExtra("citybean", dao.findById(houseBean.city));
					intent.putExtra("type", "fromcollection");
					mContext.startActivity(intent);
				}

			}
		});
	}

	@Override
	protected void contextSeleted(int position) {
		// Acts only on an in-range row set by a long press; dialog entry 0 deletes that row, and
		// any other entry deletes every row in the list.
		if (newHouseRecordList != null && curPosition != -1
				&& curPosition < newHouseRecordList.size()) {
			if (position == 0) {
				// 单条删除
				if (newHouseDao == null)
					newHouseDao = new NewHouseDao(mContext);
				newHouseDao.delete(newHouseRecordList.get(curPosition).id);
			} else {
				// 删除全部
				for (int i = 0; i < newHouseRecordList.size(); i++) {
					newHouseDao.delete(newHouseRecordList.get(i).id);
				}
			}
			// The DAO already exists here, so isReload must be true for loadData to query again;
			// rows are re-read from the database rather than edited in place.
			isReload = true;
			loadData(isReload);
		}
	}

	/**
	 * The DAO doubles as a loaded-once flag: the first call creates it and queries, and later
	 * calls return early unless isReload is true. For example, loadData(false), loadData(false),
	 * loadData(true) queries twice.
	 */
	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		if (newHouseDao == null) {
			newHouseDao = new NewHouseDao(mContext);
		} else {
			if (!isReload)
				return;
		}

		// The list is shown while the query runs; the handler in getDataFromDb switches to the tip
		// if the result is empty.
		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		if (newHouseRecordList == null) {
			newHouseRecordList = new ArrayList<NewHouseBean>();
		}
		if (adapter == null) {
			adapter = new CollectionHouseInfoAdapter(mContext,
					newHouseRecordList);
		}
		getDataFromDb(newHouseDao, newHouseRecordList, adapter);

	}

	class CollectionHouseInfoAdapter extends BaseAdapter {

		private Context mContext;
		private List<NewHouseBean> mDatas;
		private StringBuilder mStrBuilder;
		private ImageViewAsyncLoadingTask imageLoadingTask;

		public CollectionHouseInfoAdapter(Context context,
				List<NewHouseBean> data) {
			mContext = context;
			mDatas = data;
			mStrBuilder = new StringBuilder();
			imageLoadingTask = new ImageViewAsyncLoadingTask();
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
			ViewHolder holder;
			// Child views are found once per inflated row and kept in the tag, so recycled rows
			// skip findViewById.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.newhouse_activity_list_item, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.aveprice = (TextView) convertView
						.findViewById(R.id.aveprice);
				holder.district = (TextView) convertView
						.findViewById(R.id.district);
				holder.address = (TextView) convertView
						.findViewById(R.id.address);
				holder.pref = (TextView) convertView
						.findViewById(R.id.leju_pref);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			convertView.setBackgroundResource(R.drawable.rent_house_list_back);
			holder.info = mDatas.get(position);
			imageLoadingTask.execute(holder.imageView, holder.info.pic_s,
					R.drawable.secondhandcommunity_default);
			holder.name.setText(holder.info.name);
			holder.status.setText(holder.info.saletext);
			holder.district.setText(holder.info.district);
			holder.aveprice.setText(holder.info.price_display);
			holder.address.setText(holder.info.address);
			// One builder is shared by all rows and cleared before each, so no text carries over
			// from the previous row.
			mStrBuilder.setLength(0);
			mStrBuilder.append("无");
			if (Utils.StringUitls.isNotBlank(holder.info.tehuiinfo)) {
				holder.pref.setVisibility(View.VISIBLE);
				mStrBuilder.setLength(0);
				mStrBuilder.append(holder.info.tehuiinfo);
				holder.pref.setText(mStrBuilder.toString());
			} else {
				// INVISIBLE keeps the row height the same with or without an offer, and re-hides a
				// recycled row's earlier offer text.
				holder.pref.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			public ImageView imageView;
			public TextView name;
			/**
			 * 楼盘状态，对应saletext
			 */
			public TextView status;
			public TextView address;
			public TextView aveprice;
			public TextView district;
			public TextView pref;
			public NewHouseBean info;
		}

	}

}
