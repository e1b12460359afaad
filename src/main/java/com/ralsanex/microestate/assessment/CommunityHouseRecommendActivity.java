/*
 * Shows a screen of recommended units in a community. It inflates its layout into the base
 * activity's content area and takes the title from the "title" intent extra. Only the back button
 * is kept in the title bar. The ListView is filled with three fixed labels plus a footer row
 * reading "查看更多楼盘". Back closes the screen, and item taps reach onItemClick.
 */
package com.ralsanex.microestate.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.microestate.R;

import java.util.Arrays;

/**
 * 小区推荐房源
 */
public class CommunityHouseRecommendActivity extends AssessmentBaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		addView(getLayoutInflater().inflate(R.layout.assessment_activity_community_house_recommend, null));
		setTitle(getIntent().getStringExtra("title"));
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight2);
        hideButton(btnRight1);
		mListView = (ListView)findViewById(R.id.listView1);
		mListView.setOnItemClickListener(this);
		// The footer is added before setAdapter because older Android versions only accept
		// ListView footers added before an adapter is set.
		View footer = getLayoutInflater().inflate(R.layout.assessment_list_footer, null);
		((TextView)footer.findViewById(R.id.label)).setText("查看更多楼盘");
		mListView.addFooterView(footer);
		// Each row inflates the item layout and the ArrayAdapter writes its string into that
		// layout's R.id.label TextView.
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.assessment_activity_community_house_recommend_item, R.id.label, Arrays
				.asList(new String[] { "4号楼502室", "4号楼502室", "4号楼502室" })));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
