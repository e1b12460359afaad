/*
 * Shows a look-house sign-up dialog on top of a transparent, empty activity for the route passed
 * in the intent extra "NewLookHouseParentItemInfo", and finishes the activity when the flow ends.
 * After a sign-up, requestForLineInfo fetches the route list for the city and replaces info from
 * the response. Then doSuccessAction stores the route, its houses and the sign-up record on a
 * background thread and shows a success dialog. The field sign_status decides whether closing the
 * sign-up dialog also finishes the activity, so dismissListener must set it before that dialog is
 * dismissed.
 */
package com.ralsanex.microestate.newlookhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.daobean.NewLookHouseHouseDao;
import com.ralsanex.microestate.daobean.NewLookHouseLineDao;
import com.ralsanex.microestate.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.microestate.dialog.ApplyLookHouseDialog;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseParentSignInfo;
import com.ralsanex.microestate.operate.CityLineOperate;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.LJFindDataByIDUtils;
import com.ralsanex.microestate.widget.NewLeJuDialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ImmediatelySignUpActivity extends Activity{
	/**
	 * Relative path for the route list request, sent with the look-house index in
	 * requestForLineInfo.
	 */
	private static final String CITY_LINE_URL = "lookhouse/line_list.json";

	/**
	 * 报名弹框
	 */
	private ApplyLookHouseDialog aDialog = null;
	/**
	 * 成功弹框
	 */
	private NewLeJuDialog nDialog = null;
	/**
	 * 判断是否取消弹框，决定activity是否要销毁
	 */
	private boolean sign_status = true;

	/**
	 * 用户需要报名的线路信息
	 */
	private NewLookHouseInfo.NewLookHouseParentItemInfo info;
	/**
	 * English city name sent as the "city" parameter; initCityName takes it from info and falls
	 * back to AppContext.cityEN when that is empty.
	 */
	private String CITY_NAME = "";
	private LJFindDataByIDUtils utils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content is only a transparent full-size layout, so the dialogs are the visible
		// screen.
		setContentView(createParentView());


		Serializable ser = getIntent().getSerializableExtra("NewLookHouseParentItemInfo");
		// Without the extra there is nothing to sign up for, so the activity closes at once.
		if (null == ser){
			finish();
		}else {
			info = (NewLookHouseInfo.NewLookHouseParentItemInfo)ser;
			initCityName();
			if (null != info){
				showSubmitDialog();
			}
		}
	}

	/**
	 * Requests the routes of CITY_NAME filtered by this route's id; on success info is replaced
	 * from the response and, if still non-null, the sign-up is saved and the success dialog shown.
	 */
	public void requestForLineInfo(final NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo){
		HttpRequestUtil hUtils = new HttpRequestUtil(this);
		hUtils.put("city", CITY_NAME);
		hUtils.put("line", String.valueOf(info.getId()));

		hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			@Override
			public void requestSuccess(JSONObject obj) {
				getLineInfo(obj);
				if (null != info) {
					doSuccessAction(signInfo);
				}
			}

			private void getLineInfo(JSONObject obj) {
				NewLookHouseInfo parentInfo = CityLineOperate.getInstance().parseJsonArray(obj, CITY_NAME);

				// When several routes come back the loop leaves info as the last one; an empty or
				// unparsed response keeps the original info.
				if (null != parentInfo && !parentInfo.getListOfNewLookHouseParentItemInfo().isEmpty()) {
					for (NewLookHouseInfo.NewLookHouseParentItemInfo childInfo : parentInfo
							.getListOfNewLookHouseParentItemInfo()) {
						info = childInfo ;
					}
				}
			}

			@Override
			public void requestFailure(int type, String message) {

			}

			@Override
			public void indexCallBack(int index) {

			}
		});
		hUtils.doAsyncRequestGet(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, CITY_LINE_URL);
	}

	/**
	 * Saving starts a background thread and returns at once, so the success dialog shows before
	 * the database writes finish.
	 */
	public void doSuccessAction(NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo){
		saveData2DB(signInfo);
		showSuccessDialog();
	}

	private void initCityName() {
		if (null != info){
			CITY_NAME = info.getCity_name();
			if (TextUtils.isEmpty(info.getCity_cn())){
				info.setCity_cn(AppContext.cityCN);
			}
		}
		// Example: a route with an empty city_name while AppContext.cityEN holds the current city
		// ends with both CITY_NAME and info's city_name set to that value; city_cn is filled the
		// same way from AppContext.cityCN.
		if (TextUtils.isEmpty(CITY_NAME)){
			CITY_NAME = AppContext.cityEN;
			info.setCity_name(AppContext.cityEN);
		}
	}

	private LinearLayout createParentView(){
		LinearLayout lLayout = new LinearLayout(this);
		lLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		lLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		return lLayout;
	}

	private void showSubmitDialog(){
		aDialog =  new ApplyLookHouseDialog(this,info);
		aDialog.applyLookHouse(info);
		
		aDialog.show();
		aDialog.disDialog();
		initListener();
	}

	public void saveData2DB(NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo) {
		// A null sign-up record writes nothing and starts no thread.
		if (null == signInfo){
			return ;
		}
		new Thread(new MyRunnable(signInfo)).start();
	}

	class MyRunnable implements Runnable{
		private NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo;
		public MyRunnable(NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo){
			this.signInfo = signInfo;
		}
		@Override
		public void run() {
			judgeIfExistsId(signInfo);
		}
	}

	/**
	 * Runs on the worker thread: if the route id is not yet stored, data is saved only when this
	 * phone number is not already recorded for the route; if the route is stored, data is saved
	 * regardless.
	 */
	public void judgeIfExistsId(NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo) {
		utils = new LJFindDataByIDUtils(this,null);
		if (!utils.findLineByLineId(info)){
			if (!utils.judgeExitsPhoneNo(info ,signInfo.getSign_phone_no())){
				saveData(signInfo);
			}
		}else {
			saveData(signInfo);
		}
	}


	private void saveData(NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo) {
		if (null != info) { // 保存线路信息
			NewLookHouseLineDao dNewLookHouseLineDao = new NewLookHouseLineDao(
					this);
			dNewLookHouseLineDao.insert(info);
			// 保存楼盘信息
			List<NewLookHouseInfo.NewLookHouseChildItemInfo> listOfNewLookHouseChildItemInfo = info
					.getListOfNewLookHouseChildInfoList();
			if (!listOfNewLookHouseChildItemInfo.isEmpty()) {
				NewLookHouseHouseDao dNewLookHouseHouseDao = new NewLookHouseHouseDao(
						this);
				for (NewLookHouseInfo.NewLookHouseChildItemInfo cInfo : listOfNewLookHouseChildItemInfo) {
					dNewLookHouseHouseDao.insert(cInfo);
				}
			}

			// 保存用户报名信息
			NewLookHouseSignInfoDao nDao = new NewLookHouseSignInfoDao(this);
			nDao.insert(signInfo);
		}
	}
	
	public void showSuccessDialog(){
		// Passing false keeps the sign-up dialog's dismiss listener from finishing the activity
		// while the success dialog takes over.
		dismissListener(false);
		// The success dialog is built once and later calls only re-show it; dismissing it by any
		// path finishes the activity.
		if (null == nDialog) {
			View cView = View.inflate(this, R.layout.new_lookhouse_dialog_view, null);
			((TextView)cView.findViewById(R.id.line_name)).setText(info.getTitle());
			
			nDialog = new NewLeJuDialog(this, cView, R.style.NewLuJuDialog);
			nDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface arg0) {
					ImmediatelySignUpActivity.this.finish();
				}
			});
			initDismissDialogListener((Button) cView.findViewById(R.id.btn_dismiss));
			initSkip2NewLookHouseBus((Button) cView.findViewById(R.id.btn_seebus));
			nDialog.show();
		} else {
			if (!nDialog.isShowing()) {
				nDialog.show();
			}
		}
	}

	private void initSkip2NewLookHouseBus(View view){
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (null != nDialog && nDialog.isShowing()){
					nDialog.dismiss();
				}
				Intent intent = new Intent();
				intent.setClass(ImmediatelySignUpActivity.this,	NewLookHouseBusActivity.class);
				startActivity(intent);
				ImmediatelySignUpActivity.this.finish();
			}
		});
	}
	
	private void initDismissDialogListener(View view){
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != nDialog && nDialog.isShowing()){
					nDialog.dismiss();
					ImmediatelySignUpActivity.this.finish();
				}
			}
		});
	}
	public void finishSignUpActivity(){
		this.finish();
	}
	
	private void initListener(){
		aDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
				if (sign_status){
					ImmediatelySignUpActivity.this.finish();
				}
			}
		});
	}
	
	public void dismissListener(boolean status){
		// The flag is set before dismiss so the dismiss listener, which reads it, sees the new
		// value.
		sign_status = status;
		if (null != aDialog && aDialog.isShowing()){
			aDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != aDialog && aDialog.isShowing()){
				// Back on the sign-up dialog passes true, so dismissing it finishes the activity.
				dismissListener(true);
				return true;
			}else if (null != nDialog && nDialog.isShowing()){
				nDialog.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	protected void onDestroy() {
		if (null != utils) {			
			utils.removeHandler();
		}
		super.onDestroy();
	}
}
