/*
 * Screen listing nearby buildings. It adds its layout into the base activity's title frame, wires
 * the back button to finish, and fills the list from a fixed array of ten identical names. A
 * footer row labelled 查看更多楼盘 is the only item that reacts to taps, and it opens
 * BuildingRecommendActivity.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.microestate.R;

import java.util.Arrays;

/**
 * 周边楼盘推荐
 */
public class AroundBuildingRecommendActivity extends AssessmentBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews(){
		addView(getLayoutInflater().inflate(R.layout.assessment_activity_around_building_recommend, null));
		
		setTitle("周边楼盘推荐");

		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight2);
		hideButton(btnRight1);
		
		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setOnItemClickListener(this);
		
		View layoutFooter = getLayoutInflater().inflate(R.layout.assessment_list_footer, null);
		TextView tvFooter = (TextView) layoutFooter.findViewById(R.id.label);
		tvFooter.setText("查看更多楼盘");
		// The footer is added before setAdapter, which older platform versions require for a
		// footer to appear.
		mListView.addFooterView(layoutFooter);
		
		String[] mTestDatas = new String[]{"紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线"};
		// Each string is written into the item layout's R.id.name TextView; the footer is not part
		// of this adapter's data, so the ten rows occupy positions 0 to 9.
		mListView.setAdapter(new ArrayAdapter<String>(this,R.layout.assessment_activity_list_item, R.id.name, Arrays.asList(mTestDatas)));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer "查看更多楼盘" opens the full recommendation list.
		if (position == parent.getCount() - 1) {
			startActivity(new Intent(this, BuildingRecommendActivity.class));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}

}
