/*
 * Lists buildings near a given building, or at the same price, depending on the isFromNearby
 * intent flag, and opens a building's detail page when a row is tapped. onCreate takes the city
 * from the intent, or builds one from AppContext when none comes with an English name, then
 * initViews sets up the list, footer and title and sends the request. doReuqestHouseList asks
 * xf/detail.json with module circle or sameprice. onRequestSuccess parses the entry array with
 * Gson into mDataList, which backs NearbyHouseInfoAdapter, and shows the no-data text when it is
 * empty or cannot be parsed. updateListFooterView shows or removes the loading footer, and showing
 * it also sends the request again.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentBaseActivity;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.newhouse.adapter.NearbyHouseInfoAdapter;
import com.ralsanex.microestate.newhouse.bean.NearbyHouseInfo;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NearbyHouseListActivity extends AssessmentBaseActivity implements
		AdapterView.OnItemClickListener {
	private ListView mListView;
	private NearbyHouseInfoAdapter mAdapter;
	private List<NearbyHouseInfo> mDataList = new ArrayList<NearbyHouseInfo>();
	private TextView mNoData;
	/**
	 * Chooses both the title and the request module: true gives nearby buildings, false gives
	 * same-price ones.
	 */
	private boolean isFromNearby;
	private String hid;
	/**
	 * Loading footer row, hidden unless updateListFooterView shows it.
	 */
	private View mLoadingFooter;
	private CityBean mCityBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		isFromNearby = intent.getBooleanExtra("isFromNearby", false);
		hid = intent.getStringExtra("hid");
		if(intent.hasExtra("citybean")){
			mCityBean = (CityBean) intent.getSerializableExtra("citybean");
		}
		// A city bean that is missing or has no English name is replaced with one built from
		// AppContext's current city fields.
		if(mCityBean == null || TextUtils.isEmpty(mCityBean.getCity_en())){
			mCityBean = new CityBean();
			mCityBean.city_cn = AppContext.cityCN;
			mCityBean.setCity_en(AppContext.cityEN);
			mCityBean.x = String.valueOf(AppContext.cityX);
			mCityBean.y = String.valueOf(AppContext.cityY);
			mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
		}
		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.newhouse_activity_nearbyhouse_list);
		mListView = (ListView) findViewById(R.id.nearby_house_list);
		mNoData = (TextView) findViewById(R.id.nearby_house_no_data);
		mListView.setOnItemClickListener(this);
		mLoadingFooter = LayoutInflater.from(this).inflate(
				R.layout.loading_item, null);
		// The footer is added before setAdapter and then hidden at once.
		mListView.addFooterView(mLoadingFooter);
		mLoadingFooter.setVisibility(View.GONE);
		mLoadingFooter.setBackgroundColor(getResources().getColor(
				R.color.white));
		mAdapter = new NearbyHouseInfoAdapter(this, mDataList);
		mListView.setAdapter(mAdapter);
		if (isFromNearby) {
			setTitle("周边楼盘");
		} else {
			setTitle("同价位楼盘");
		}
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		doReuqestHouseList();
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		String string = null;
		try {
			// getString throws when entry is absent, and a null obj throws too; both are caught,
			// leaving string null so nothing is listed and the no-data text stays hidden.
			string = obj.getString("entry");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (string != null) {
			try {
				List<NearbyHouseInfo> data = new Gson().fromJson(string,
						new TypeToken<ArrayList<NearbyHouseInfo>>() {
						}.getType());
				// An empty array and a parse failure (caught below) both show the no-data text; a
				// non-empty result is appended and the adapter refreshed.
				if (data.size() > 0) {
					mDataList.addAll(data);
					mAdapter.notifyDataSetChanged();
				} else {
					mNoData.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				mNoData.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
		// Both reply paths hide the footer.
		updateListFooterView(false);
	}

	@Override
	protected void onRequestFailure(int type, String string) {
		super.onRequestFailure(type, string);
		updateListFooterView(false);
	}

	private void doReuqestHouseList() {
		if(mCityBean != null && !TextUtils.isEmpty(mCityBean.getCity_en())){
			put("city", mCityBean.getCity_en());
		}else{
			putCity();
		}
		put("city", mCityBean.getCity_en() );
		put("hid", hid);
		// Both branches call the same endpoint and differ only in the module parameter.
		if (isFromNearby) {
			put("module", "circle");
			doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json", true, "");
		} else {
			put("module", "sameprice");
			doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json", true, "");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag is the adapter's ViewHolder; its info field holds the house shown in that
		// row.
		NearbyHouseInfoAdapter.ViewHolder holder = (NearbyHouseInfoAdapter.ViewHolder) view.getTag();
		if (holder != null && holder.info != null) {
			// Rows with is_top "1" report a tracking event before opening; loupan_order is the
			// 1-based row, so the first row sends "1".
			if ("1".equals(holder.info.is_top)) {
				Map<String, String> data = new HashMap<String, String>();
				data.put("table", "loupan_list_top");
				data.put("city", mCityBean.getCity_en());
				data.put("loupan_order", String.valueOf(position + 1));
				data.put("loupan_name", holder.info.name);
				DataCollectionUtil.sendLejuData(this, data);
		     }
			Intent intent = new Intent(this, NewHouseBuildingInfoActivity.class);
			intent.putExtra("hid", holder.info.hid);
			intent.putExtra("name", holder.info.name);
			intent.putExtra("citybean", mCityBean);
			startActivity(intent);
		}
	}

	/**
	 * Showing the footer removes it first if a footer is present, adds it back visible, scrolls to
	 * the last row and re-sends the house list request; hiding it removes it from the list.
	 */
	private void updateListFooterView(boolean visible) {
		if (visible) {
			if (mLoadingFooter.getVisibility() != View.VISIBLE) {
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mLoadingFooter);
				}
				mLoadingFooter.setVisibility(View.VISIBLE);
				mListView.addFooterView(mLoadingFooter);
				// Selecting the last position brings the newly added footer into view.
				mListView.setSelection(mListView.getCount() - 1);
				doReuqestHouseList();
			}
		} else {
			if (mLoadingFooter.getVisibility() != View.GONE) {
				mLoadingFooter.setVisibility(View.GONE);
				mListView.removeFooterView(mLoadingFooter);
			}
		}
	}
}
