/*
 * City list for the price evaluation, shared with AssessmentActivity through its static mCitys, so
 * the list is requested only while that is null. The current name comes from
 * AssessmentActivity.mCityCN, and a tap hands the picked City to CityUtils.changeCricCityInfo.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.CityUtils;
import com.ralsanex.microestate.util.StringConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房价评估城市选择. The chosen city becomes AssessmentActivity's city; the caller gets result
 * code 110 with "city_change". Opened from the home page (index "mainActivity") it goes on to
 * AssessmentActivity instead.
 */
public class CitySelectActivity extends AssessmentBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_city_select, true);
		setTitle("选择城市");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.cur_city)).setText(AssessmentActivity.mCityCN);
		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setOnItemClickListener(this);
		// A list cached by an earlier visit is shown without a request.
		if (AssessmentActivity.mCitys != null) {
			fillData();
		} else {
			doAsyncRequestGet(StringConstants.CMD_CRICXF_CITY_LIST);
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		try {
			AssessmentActivity.mCitys = new Gson().fromJson(obj.getString("entry"), AssessmentActivity.City[].class);
			fillData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Checked after the catch blocks: a parse error leaves mCitys null, and that shows the
		// toast.
		if (AssessmentActivity.mCitys == null) {
			showToast("解析数据失败，请重试!");
		}
	}

	private void fillData() {
		String[] names = new String[AssessmentActivity.mCitys.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = AssessmentActivity.mCitys[i].city_name;
		}
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.assessment_activity_city_select_item, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AssessmentActivity.City city = AssessmentActivity.mCitys[position];
		// Computed before changeCricCityInfo runs, so it compares the tapped code with the city in
		// effect when the screen opened; tapping the current city gives false.
		boolean isChange = !city.city_code.equals(AssessmentActivity.mCityEN);
		CityUtils.changeCricCityInfo(city);
		if ("mainActivity".equals(getIntent().getStringExtra("index"))) {
			startActivity(new Intent(this, AssessmentActivity.class));
		} else {
			setResult(110, new Intent().putExtra("city_change", isChange));
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left) {
			finish();
		}
	}
}
