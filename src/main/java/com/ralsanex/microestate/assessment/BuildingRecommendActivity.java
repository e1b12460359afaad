/*
 * Shows a recommended-buildings screen: a title bar with only the back button, and a list filled
 * from a fixed array of ten names. An ArrayAdapter puts each name into the name TextView of the
 * list item layout. The back button finishes the activity.
 */
package com.ralsanex.microestate.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralsanex.microestate.R;

import java.util.Arrays;

public class BuildingRecommendActivity extends AssessmentBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}

	private void initViews() {
		View view = getLayoutInflater().inflate(R.layout.assessment_activity_building_recommend, null);
		addView(view);
		
		// title_bar
		setTitle("楼盘推荐");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		// Both right-hand title buttons are hidden, so back is the only title action.
		hideButton(btnRight2);
		hideButton(btnRight1);
		
		// views
		mListView = (ListView)findViewById(R.id.listView1);
		mListView.setOnItemClickListener(this);
		// Each string is bound to R.id.name inside the assessment list item layout.
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.assessment_activity_list_item,R.id.name, Arrays.asList(new String[]{"紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线","紫金新干线"})));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		default:
			break;
		}
	}

}
