/*
 * Lists the second-hand homes of one community that the launching screen passes under "community",
 * building on HousesListActivity's list, paging and handler fields. onCreate reads the community
 * first, because the bottom summary and the request both use it. It then asks for the filter
 * conditions of the community's city and pulls the first page.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.secondhandhouse.request.HouseListResponseHandler;
import com.loopj.android.http.RequestParams;

public class CommunityHousesActivity extends HousesListActivity {

	Community community;
	
	/**
	 * Endpoint built from AppContext.URL once per instance.
	 */
	private final String url = new StringBuilder(String.valueOf(AppContext.URL))
			.append("v2/esf/house_unit.json?").toString();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		initBottomView();
		
		pullConditions(community.city_en);
		pullData();
	}

	void initBottomView() {
		View bottomView = getLayoutInflater().inflate(
				R.layout.houselist_bottom, null);
		addBottomView(bottomView);
		TextView titleView = (TextView) bottomView
				.findViewById(R.id.communit_houselistbottom_title);
		titleView.setText(community.title);

		TextView priceView = (TextView) bottomView
				.findViewById(R.id.communit_houselistbottom_price);
		priceView.setText("均价" + community.price);

		TextView adressView = (TextView) bottomView
				.findViewById(R.id.communit_houselistbottom_adress);
		adressView.setText(community.addres);

		ImageView photovImageView = (ImageView) bottomView
				.findViewById(R.id.communit_houselistbottom_image);
		ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
		task.execute(photovImageView, community.pic);
	}

	void initData() {
		community = (Community) getIntent().getSerializableExtra("community");
		// This RequestParams object stays with the handler, so the page changes made in
		// listViewScroll reach later requests.
		handler = new HouseListResponseHandler(url, community,houseCallBack);
		RequestParams requestParams = handler.getRequest();
		requestParams.replaceKey("unitid", String.valueOf(community.id));
		requestParams.replaceKey("page", String.valueOf(currentPage));
		showLoadDialog();
	}

	@Override
	protected void listViewScroll() {
		currentPage++;
		RequestParams requestParams = handler.getRequest();
		requestParams.replaceKey("page", String.valueOf(currentPage));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (position < adpter.getCount()) {
			SecondHouse secondHouse = adpter.getItem(position);
			if (secondHouse != null) {
				// The community's id and title are stamped on the house before it is passed, so
				// the detail screen has them.
				secondHouse.communityId = String.valueOf(community.id);
				secondHouse.communityTitle = community.title;
				Intent intent = new Intent(getApplicationContext(),
						SecondHouseDetail.class);
				intent.putExtra("secondHouse", secondHouse);
				startActivity(intent);
			}
		}
	}

}
