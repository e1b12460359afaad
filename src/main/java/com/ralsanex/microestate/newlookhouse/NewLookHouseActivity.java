/*
 * Shows the look-house routes offered in one city and lets the user sign up for a route. onCreate
 * runs four steps in order: a first-run guide overlay, reading the city from the intent, setting
 * up the title bar, and requesting the route list. A successful response is parsed by
 * CityLineOperate and handed to refreshResponseInfo. That method decides whether the refresh
 * button appears, then adds either the route view or an empty-state view. requestForAddLookhouse
 * posts a sign-up and shows a reusable success dialog. CITY_NAME, content_view and nDialog are
 * shared by these callbacks.
 */
package com.ralsanex.microestate.newlookhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.operate.CityLineOperate;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.HttpRequestUtil.FromIndex;
import com.ralsanex.microestate.util.HttpRequestUtil.RequestCallBack;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.ralsanex.microestate.widget.NewLeJuDialog;
import com.ralsanex.microestate.widget.NewLookHouseMainView;
import com.ralsanex.microestate.widget.NewLookHouseNoContentView;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 我要看房
 */
public class NewLookHouseActivity extends TitleActivity {

	/**请求路线列表的接口*/
	private static final String REQUEST_INFO_URL="lookhouse/city_line.json";
	/**报名下一条路线的接口*/
	private static final String NEXT_APPLY_URL="lookhouse/next_apply.json";
	
	/**dialog*/
	private NewLeJuDialog nDialog=null;
	/**加载界面view*/
	private View content_view;
	
	/**
	 * Read from the intent; when true, the route view is told to load from the bottom.
	 */
	private boolean FROM_NEWHOUSEBUILDINGINFOACTIVITY=false;
	
	/**
	 * English city name sent as the "city" parameter. It falls back to AppContext.cityEN when the
	 * intent gives none or an empty one.
	 */
	private String CITY_NAME="";
	private String CITY_CN_NAME="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The flag is checked before anything else, so the overlay is visible as soon as the
		// screen opens.
		judgeFirstIn();
		
		getIntentData();
		
		initTitleView();  
		
		doRequestInfo();
	}	
	
	private void judgeFirstIn(){
		// The default is true, so a missing key means first entry. It is written false at once, so
		// the guide shows only once for stored preferences.
		boolean isFirstIn = SharedPrefUtil.get("leju_new_lookhouse_enter_times",true);
		if(isFirstIn){
			SharedPrefUtil.put("leju_new_lookhouse_enter_times", false);
			showGuideView();
			initGuideViewListener();
		}
	}
	
	private void initGuideViewListener(){
		// The tap-to-hide listener is attached only when the guide was shown.
		mFlowLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFlowLayout.setVisibility(View.GONE);
			}
		});
	}
	
	private void showGuideView(){
		mFlowLayout.setVisibility(View.VISIBLE);
		mFlowLayout.setBackgroundResource(R.drawable.lookhouse_guide_back);
	}
	
	/**
	 * 获取数据
	 */
	private void getIntentData(){
		FROM_NEWHOUSEBUILDINGINFOACTIVITY=getIntent().getBooleanExtra("FROM_NEWHOUSEBUILDINGINFOACTIVITY", false);
		
		// The extra may be absent; then both names stay empty and the fallbacks below fill them.
		Serializable ser = getIntent().getSerializableExtra("citybean");
		if(ser != null){
			CityBean cityBean = (CityBean) ser;
			CITY_NAME = cityBean.getCity_en();
			CITY_CN_NAME = cityBean.getCity_cn();
		}
		// This also covers a CityBean whose fields are empty strings.
		if(TextUtils.isEmpty(CITY_NAME)){
			CITY_NAME=AppContext.cityEN;
		}
		if(TextUtils.isEmpty(CITY_CN_NAME)){
			CITY_CN_NAME=AppContext.cityCN;
		}
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitleView(){ 
		//标题
		btnRight1.setVisibility(View.GONE);
		titleView.setText(getString(R.string.lookhouse_main_title,CITY_CN_NAME));
		//右侧按钮
		hideButton(btnRight2);
		//按钮
		btnLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NewLookHouseActivity.this.finish();
			}
		});
	}
	
	/**
	 * 请求最新我要看房信息
	 */
	public void doRequestInfo(){
		// Every callback path closes this dialog: error branches, a NULL response,
		// refreshResponseInfo after parsing, or doForFailRequest.
		showLoadDialog("");
		HttpRequestUtil hUtils = new HttpRequestUtil(this);
		hUtils.put("city",CITY_NAME);
		hUtils.put("appkey", "YOUR_APP_KEY");
		hUtils.setRequestCallBack(new RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject json) {
				// A JSONObject.NULL response skips parsing and only closes the dialog.
				if(!JSONObject.NULL.equals(json)){
					if (json.has("error")) { // 处理error
						int errorCode = (int) json.opt("error_code");
						String error = (String) json.opt("error");
						// Error code 20003 closes the dialog silently; any other code also shows
						// the server's error text as a toast.
						if (errorCode == 20003) {
							closeLoadDialog();
						} else {
							closeLoadDialog();
							showToast(error);
						}
					} else {
						refreshResponseInfo(CityLineOperate.getInstance().parseJsonObject(json,CITY_NAME));
					}
				}else{
					closeLoadDialog();
				}
			}
			
			@Override
			public void requestFailure(int type, String arg1) {
				doForFailRequest();
			}
			
			@Override
			public void indexCallBack(int index) {}
		});
		hUtils.doAsyncRequestGet(FromIndex.LOOK_HOUSE_INDEX, REQUEST_INFO_URL);
	}
	
	
	/**
	 * 对于报名信息数据进行请求
	 */
	public void requestForAddLookhouse(String id,String name,String mobile){ 

		// The sign-up sends the route id, name, mobile and the device IMEI as "code".
		showLoadDialog("");
		HttpRequestUtil hUtils = new HttpRequestUtil(this);
		hUtils.put("city",CITY_NAME);
		hUtils.put("appkey", "YOUR_APP_KEY");
		hUtils.put("id",id);
		hUtils.put("name",name);
		hUtils.put("mobile",mobile);
		hUtils.put("code",AppContext.IMEI);
		
		hUtils.setRequestCallBack(new RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject json) {
				// The dialog is closed before the response is examined, so every success path ends
				// it.
				closeLoadDialog();
				if(!JSONObject.NULL.equals(json)){
					if (json.has("error")) { // 处理error
						String error = (String) json.opt("error");
						showToast(error);
					}else{
						//报名成功
						if(judgeSubmitStatus(json.optInt("entry"))){	
							showSuccessDialog();
						}
					}
				}
			}

			@Override
			public void requestFailure(int type, String arg1) {
				doForFailRequest();
			}
			
			@Override
			public void indexCallBack(int index) {}
		});
		hUtils.doAsyncRequestPost(FromIndex.LOOK_HOUSE_INDEX, NEXT_APPLY_URL);
	}
	/**
	 * 判断是否报名成功
	 * @param status
	 */
	private boolean judgeSubmitStatus(int status){
		return (status==1);
	}
	
	/**
	 * 显示报名成功
	 */
	private void showSuccessDialog(){
		// The dialog is built once and kept. Later successes reuse it and call show only if it is
		// not already showing.
		if(nDialog==null){
			View cView=View.inflate(this, R.layout.newlookhouse_sbumitline_dialog, null);	
			nDialog=new NewLeJuDialog(this, cView, R.style.NewLuJuDialog);
			initDismissDialogListener((Button)cView.findViewById(R.id.btn_dismiss));
			nDialog.show();
		}else{
			if(!nDialog.isShowing()){
				nDialog.show();
			}
		}
	}
	
	/**
	 * 监听dialog捕捉
	 * @param view
	 */
	private void  initDismissDialogListener(View view){
		 view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(nDialog!=null&&nDialog.isShowing()){
					nDialog.dismiss();
				}
			}
		});
		
	}
	
	
	/**
	 * 对于返回的结果请求结果进行刷新界面
	 * @param nInfo
	 */
	public void refreshResponseInfo(NewLookHouseInfo nInfo){
		// Order matters: judgeShowView appends a placeholder item to an empty list. Running
		// judgeForRefrshBtn first lets it still see the list as empty.
		judgeForRefrshBtn(nInfo);
		judgeShowView(nInfo);
		closeLoadDialog();
	}
	
	/**
	 * 对于主视图是否展示内容视图还进行是否展示空视图进行判定
	 */
	private void judgeShowView(NewLookHouseInfo nInfo){
		if(nInfo!=null){
			// With no routes, a placeholder parent item carrying only the city name is added so
			// the empty-state view can show the city. This mutates nInfo's list.
			if(nInfo.getListOfNewLookHouseParentItemInfo().isEmpty()){
			    NewLookHouseNoContentView nView=new NewLookHouseNoContentView(this);
			    NewLookHouseInfo.NewLookHouseParentItemInfo itemInfo=new NewLookHouseInfo.NewLookHouseParentItemInfo();
			    itemInfo.setCity_name(CITY_NAME);
			    nInfo.getListOfNewLookHouseParentItemInfo().add(itemInfo);
				nView.setData(nInfo);
				content_view=nView.fetchView();
			}else{
				NewLookHouseMainView mNewLookHouseMainView=new NewLookHouseMainView(this);
				
				mNewLookHouseMainView.setData(nInfo);
				content_view=mNewLookHouseMainView.fetchView();
				
				if(FROM_NEWHOUSEBUILDINGINFOACTIVITY){
					mNewLookHouseMainView.setLoadFromBottom();
				}
			}
			// Each call adds a new content view; the refresh handler detaches the previous one
			// first, so repeated requests do not stack views.
			addView(content_view);
		}
	}
	
	/**
	 * 判断是否需要刷新按钮展示
	 */
	private void judgeForRefrshBtn(NewLookHouseInfo nInfo){
		if(nInfo!=null){
			// The refresh button is shown only when the server returned no routes; otherwise it is
			// hidden.
			if(nInfo.getListOfNewLookHouseParentItemInfo().isEmpty()){
				if(btnRight1.getVisibility()!=View.VISIBLE){
					btnRight1.setVisibility(View.VISIBLE);
				}
				btnRight1.setBackgroundDrawable(getResources().getDrawable(R.drawable.refresh_btn_back_selector));
				btnRight1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The old view is detached and cleared before re-requesting, so the new
						// response's view replaces it.
						if(content_view!=null&&content_view.getParent()!=null){
							((ViewGroup)content_view.getParent()).removeView(content_view);
						}
						content_view=null;
						doRequestInfo();
					}
				});
				
			}else{
				hideButton(btnRight1);
			}
		}
	}
	
	
	/**
	 * 处理无网或者断网
	 */
	public void doForFailRequest(){ 
		closeLoadDialog();
		showToast(getString(R.string.network_fails));
	}
	
}
