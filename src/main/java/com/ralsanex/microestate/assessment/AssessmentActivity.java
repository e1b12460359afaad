/*
 * Hosts the assessment screen and switches between a list fragment declared in the layout and a
 * map fragment created on first use, through the right title button. Its static fields cache the
 * current city for the whole assessment package: the base activity and fragment read mCityEN when
 * they build requests. onDestroy writes the city to SharedPrefUtil when both of its names are set.
 */
package com.ralsanex.microestate.assessment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.SharedPrefUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 房产评估中心Activity
 */
public class AssessmentActivity extends AssessmentBaseActivity implements View.OnClickListener{
	
	private Fragment mFragmentList;
	private Fragment mFragmentMap;
	
	/**
	 * 当前城市 设为缓存
	 */
	static public City[] mCitys;
	static public String mCityCN = "",mCityX,mCityY;
	static public String mCityEN = "";
	static public boolean isSupportLJD = false;
	/**
	 * Static, so it is shared by every instance and screen, keyed by string, for as long as the
	 * class stays loaded.
	 */
	static Map<String, AssessmentFragmentList.Option> mOptionCache = new HashMap<String, AssessmentFragmentList.Option>(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing true shows the data layout at once instead of leaving it invisible until a
		// request succeeds.
		addDataLayout(R.layout.assessment_activity_main,true);
		
		showButton(btnLeft,R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		showButton(btnRight1, R.drawable.rent_house_map);
		btnRight1.setOnClickListener(this);
		
		mFragmentList = fragmentManager.findFragmentById(R.id.assessment_list);
		// Null on a first launch; after the activity is recreated, the map fragment added earlier
		// under this tag is found again, so it is not added twice.
		mFragmentMap = fragmentManager.findFragmentByTag("assessment_map");
		
		setTitle("克而瑞房价");
	}
	
	static public class City implements Serializable{
		private static final long serialVersionUID = 3540109443594900153L;
		public String city_code,city_name,lejudai,x,y;
		
		/**
		 * Returns the static, activity-wide flag, not any field of this City.
		 */
		public static boolean isSupportLjd(){
			return isSupportLJD;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			FragmentTransaction tran;
			int resId;
			if(mFragmentList.isHidden()){// 显示列表
				resId = R.drawable.rent_house_map;
				tran = fragmentManager.beginTransaction();
				if(mFragmentMap != null) tran.hide(mFragmentMap);
				tran.show(mFragmentList).commit();
			}else{// 显示地图
				resId = R.drawable.btn_category;
				tran = fragmentManager.beginTransaction();
				// The map fragment is created and added only on its first showing; later toggles
				// just hide and show the existing instances.
				if(mFragmentMap == null){
					mFragmentMap = new AssessmentFragmentMap();
					tran.add(R.id.assessment_container, mFragmentMap, "assessment_map");
				}
				tran.hide(mFragmentList).show(mFragmentMap).commit();
			}
			showButton(btnRight1, resId);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// A city is persisted only when both names are set; x, y and the LJD flag are saved
		// alongside it.
		if(!TextUtils.isEmpty(mCityEN) && !TextUtils.isEmpty(mCityCN)){
			SharedPrefUtil.put("leju_pref_field_assessment_city_cn", mCityCN);
			SharedPrefUtil.put("leju_pref_field_assessment_city_en", mCityEN);
			SharedPrefUtil.put("leju_pref_field_assessment_city_x", mCityX);
			SharedPrefUtil.put("leju_pref_field_assessment_city_y", mCityY);
			SharedPrefUtil.put("leju_pref_field_assessment_city_support_ljd", isSupportLJD);
		}
		super.onDestroy();
	}

}
