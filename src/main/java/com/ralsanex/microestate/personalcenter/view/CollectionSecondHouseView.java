/*
 * Shows saved second-hand listings from SecondHouseDao using the shared collection flow. loadData
 * starts a worker-thread read through getDataFromDb, a long press records the row and opens the
 * delete dialog, contextSeleted removes one or all rows and reloads, and a tap opens the detail
 * screen. Unlike the new-house adapter, this adapter finds the row views on every bind and starts
 * a new image-loading task for each row.
 */
package com.ralsanex.microestate.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.ralsanex.microestate.daobean.SecondHouseDao;
import com.ralsanex.microestate.secondhandhouse.SecondHouseDetail;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;

import java.util.ArrayList;

/**
 * 二手房收藏记录
 * 
 */
public class CollectionSecondHouseView extends HouseCollectionRecordBaseView {
	private SecondHouseDao secondHouseDao;
	private int curPosition = -1;// 长按选中的列表项

	private ArrayList<SecondHouse> secondHousesList;
	/**
	 * This null assignment runs after the base constructor's hooks; none of them set the adapter,
	 * so loadData still creates it on first use.
	 */
	private CollectionSecondHouseAdapter adapter = null;

	public CollectionSecondHouseView(Context context) {
		super(context);
	}

	public CollectionSecondHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void OnInit() {
		setOptionMenuTextResId(R.array.personal_center_option_menu_collection);
		tipTv.setText(R.string.collection_no_data_tip);
	}

	/**
	 * Unlike the other collection views, it does not request focus first. The first call creates
	 * the DAO and loads; later calls return early unless isReload is true.
	 */
	public void loadData(boolean isReload) {
		if (secondHouseDao == null) {
			secondHouseDao = new SecondHouseDao(mContext);
		} else {
			if (!isReload)
				return;
		}

		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		if (secondHousesList == null) {
			secondHousesList = new ArrayList<SecondHouse>();
		}
		if (adapter == null) {
			adapter = new CollectionSecondHouseAdapter(mContext,
					secondHousesList);
		}
		getDataFromDb(secondHouseDao, secondHousesList, adapter);
	}

	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 长按
				Logger.d("onLongClick");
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
				// 点击
				SecondHouse house = secondHousesList.get(position);
				if (house != null) {
					Intent intent = new Intent(mContext,SecondHouseDetail.class);
					// The SecondHouse object itself goes into the intent, and the city bean is
					// found by the listing's ciyt_en value.
					intent.putExtra("secondHouse", house);
					CityDao dao = new CityDao(mContext, AppContext.dbVersion);
					intent.putExtra("citybean", dao.findById(house.ciyt_en));
					intent.putExtra("type", "fromcollection");
					mContext.startActivity(intent);
				}

			}
		});

	}

	@Override
	protected void contextSeleted(int position) {
		if (secondHousesList != null && curPosition != -1
				&& curPosition < secondHousesList.size()) {
			// Dialog entry 0 deletes the long-pressed row, and any other entry deletes every row.
			// The DAO takes string ids, so an id of 42 is passed as "42".
			if (position == 0) {
				/** 单条删除 */
				if (secondHouseDao == null)
					secondHouseDao = new SecondHouseDao(mContext);
				secondHouseDao.delete(String.valueOf(secondHousesList.get(
						curPosition).id));
			} else {
				/** 删除全部 */
				for (int i = 0; i < secondHousesList.size(); i++) {
					secondHouseDao.delete(String.valueOf(secondHousesList.get(i).id));
				}
			}
			isReload = true;
			loadData(isReload);
		}

	}

	/**
	 * 收藏记录
	 * 
	 * 
	 */
	class CollectionSecondHouseAdapter extends BaseAdapter {
		Context mContext = null;
		/**
		 * The empty list created here is replaced by the constructor argument, so the adapter
		 * reads the view's own list.
		 */
		ArrayList<SecondHouse> houses = new ArrayList<SecondHouse>();

		public CollectionSecondHouseAdapter(Context context,
				ArrayList<SecondHouse> houses) {
			this.mContext = context;
			this.houses = houses;
		}

		@Override
		public int getCount() {
			return houses.size();
		}

		@Override
		public SecondHouse getItem(int position) {
			return houses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * No view holder is kept: each bind finds every child view again and overwrites all of
		 * them, so a recycled row keeps nothing from its earlier listing.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SecondHouse secondHouse = houses.get(position);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.collection_second_house_item, null);
			}
			// 图片
			ImageView picView = (ImageView) convertView
					.findViewById(R.id.collection_second_list_item_houseimageview);
			// Each bind creates its own task, whereas the new-house adapter shares one task across
			// all rows.
			ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
			task.execute(picView, secondHouse.pic, R.drawable.secondhandcommunity_default);
			// 标题
			TextView titTextView = (TextView) convertView
					.findViewById(R.id.collection_secondhouse_houselist_item_title);
			titTextView.setText(secondHouse.title);
			// 方向
			TextView dirTextView = (TextView) convertView
					.findViewById(R.id.collection_second_houselist_item_direction);
			// A non-blank direction is wrapped in brackets, so "South" shows as "[South]"; a blank
			// value clears the text so a recycled row drops the old direction.
			if (Utils.StringUitls.isNotBlank(secondHouse.direction)) {
				dirTextView.setText("[" + secondHouse.direction+"]");
			} else {
				dirTextView.setText("");
			}

			// 均价
			TextView priceView = (TextView) convertView
					.findViewById(R.id.collection_second_houselist_item_price);
			priceView.setText(secondHouse.unitPrice);
			// 面积
			TextView areaView = (TextView) convertView
					.findViewById(R.id.collection_second_houselist_item_area);
			areaView.setText(secondHouse.are);
			// 房型
			TextView houseTypeView = (TextView) convertView
					.findViewById(R.id.collection_second_houselist_item_housestyle);
			houseTypeView.setText(secondHouse.style);
			// 总价
			TextView totlePriceView = (TextView) convertView
					.findViewById(R.id.collection_second_houselist_item_housestotleprice);
			totlePriceView.setText(secondHouse.totlePrice);
			convertView.setTag(secondHouse);
			return convertView;
		}

	}

}
