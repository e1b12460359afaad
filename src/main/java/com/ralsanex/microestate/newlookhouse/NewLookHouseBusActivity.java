/*
 * Shows the routes the user has signed up for, built from local database tables and, on first
 * entry, from line ids kept in an older table. LeJuAsyncTask loads stored lines with their houses
 * on a background thread, then makes one copy of each line per stored sign-up phone number. On
 * first entry it also collects the old table's line ids. If there are any, requestForNewInfo
 * fetches those lines from the server and merges them into nNewLookHouseInfo. It then shows the
 * view, and a plain thread writes the merged data to the new tables before dropping the old one.
 * Otherwise the list or the empty layout is shown directly. nNewLookHouseInfo is written on
 * background threads and read on the UI thread.
 */
package com.ralsanex.microestate.newlookhouse;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.LookHouseSaveBean;
import com.ralsanex.microestate.daobean.LookHouseDao;
import com.ralsanex.microestate.daobean.NewLookHouseHouseDao;
import com.ralsanex.microestate.daobean.NewLookHouseLineDao;
import com.ralsanex.microestate.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.microestate.info.NewLookHouseParentSignInfo;
import com.ralsanex.microestate.operate.CityLineOperate;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.HttpRequestUtil.FromIndex;
import com.ralsanex.microestate.util.HttpRequestUtil.RequestCallBack;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.ralsanex.microestate.widget.NewLookHouseCollectView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我要看房已报名
 */
public class NewLookHouseBusActivity extends TitleActivity implements OnClickListener {

	/**
	 * GET endpoint that returns details for the comma-separated line ids sent as "line".
	 */
	private static final String CITY_LINE_URL= "lookhouse/line_list.json";
	/**
	 * Column used to look up sign-up rows and houses belonging to a line.
	 */
	private static final String LINE_ID="line_id";
	/**线路ID*/
	private static final String LINE_LINE_ID="id";
	
	/**展示已报名内容视图*/
	private NewLookHouseCollectView busMainView;
	
	/**
	 * Stays empty unless the intent carries a CityBean; requestForNewInfo then falls back to
	 * AppContext.cityEN.
	 */
	private String CITY_NAME="";
	
	/**
	 * Built in doInBackground, possibly extended by wrapperJsonData, then read by the views and by
	 * DBOperateRunnable.
	 */
	private NewLookHouseInfo nNewLookHouseInfo=null;
	
/***********************override method************************************************************************************/
	
	@Override
	public void onClick(View arg0) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getIntentData();
		
		initView();  
		
		new LeJuAsyncTask().execute("");
		
	}
	
	/**
	 * 获取数据
	 */
	private void getIntentData(){
		Serializable ser = getIntent().getSerializableExtra("citybean");
		if(ser != null){
			CityBean cityBean = (CityBean) ser;
			CITY_NAME = cityBean.getCity_en();
		}
	}
	
	/**
	 * 初始化标题
	 */
	private void initView(){
		//标题
		titleView.setText(getString(R.string.str_my_buses));
		//右侧按钮
		hideButton(btnRight1);
		hideButton(btnRight2);
		//按钮
		btnLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NewLookHouseBusActivity.this.finish();
			}
		});
	}

/***************************Other methods*************************************************************************************/	
	
	/**
	 * 完善house信息
	 * @param aInfo
	 */
	public NewLookHouseInfo completeHouseInfoData(NewLookHouseInfo aInfo){
		NewLookHouseInfo new_info=new NewLookHouseInfo();
		final NewLookHouseSignInfoDao dao=new NewLookHouseSignInfoDao(this);
		
	    for(final NewLookHouseInfo.NewLookHouseParentItemInfo pInfo:aInfo.getListOfNewLookHouseParentItemInfo()){
			// Sign-up rows are matched by the line id converted to a string.
			List<NewLookHouseParentSignInfo.NewLookHouseSignInfo> list=dao.findBySpecifiedValue(LINE_ID, String.valueOf(pInfo.getId()));
			if(list==null||list.isEmpty()){
				new_info.getListOfNewLookHouseParentItemInfo().add(pInfo);
			}else{
				for(NewLookHouseParentSignInfo.NewLookHouseSignInfo
						newLookHouseSignInfo:list){
					// Each phone number gets its own clone, so the numbers do not overwrite one
					// another. A null clone is skipped, which drops that sign-up from the result.
					NewLookHouseInfo.NewLookHouseParentItemInfo parent_info=(NewLookHouseInfo.NewLookHouseParentItemInfo)pInfo.clone();
					if(parent_info!=null){
						parent_info.setPhone_number(newLookHouseSignInfo.getSign_phone_no());
						new_info.getListOfNewLookHouseParentItemInfo().add(parent_info)	;
					}
				}
			}
		}
		return new_info;
	}
	
	
	/**
	 * 从数据库中获取所有新表信息对象
	 * @return
	 */
	public NewLookHouseInfo getAllNewTableInfo(){ 
		NewLookHouseInfo nNewLookHouseInfo=new NewLookHouseInfo();
		NewLookHouseLineDao mNewLookHouseLineDao=new NewLookHouseLineDao(this);
		List<NewLookHouseInfo.NewLookHouseParentItemInfo> listOfNewLookHouseParentItemInfo=mNewLookHouseLineDao.findAll();
		if(!listOfNewLookHouseParentItemInfo.isEmpty()){
			for(NewLookHouseInfo.NewLookHouseParentItemInfo nInfo:listOfNewLookHouseParentItemInfo){
				NewLookHouseHouseDao mNewLookHouseHouseDao=new NewLookHouseHouseDao(this);
				// Houses are attached to the line objects the DAO returned, so each parent in the
				// result carries its children.
				final List<NewLookHouseChildItemInfo> listOfNewLookHouseChildItemInfo=mNewLookHouseHouseDao.findBySpecifiedValue(LINE_ID, nInfo.getId());
				for(NewLookHouseChildItemInfo mNewLookHouseChildItemInfo:listOfNewLookHouseChildItemInfo){
					nInfo.getListOfNewLookHouseChildInfoList().add(mNewLookHouseChildItemInfo);
				}
				nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().add(nInfo);
			}
		}
		
        return nNewLookHouseInfo;
	}
	
	
	/**
	 * 展示常规视图
	 */
	private void showNormalView(){
		busMainView=new NewLookHouseCollectView(this);
		busMainView.setData(nNewLookHouseInfo);
		addView(busMainView.fetchView());
		closeLoadDialog();
	}
	
	/**
	 * 展示无内容视图
	 */
	private void showNoContentView(){
		addView(View.inflate(this, R.layout.new_lookhouse_nocontent_collect, null));
		closeLoadDialog();
	}
	
	
	/**************************请求************************************************/
	/**
	 * 是否第一次进入已报名我要看房界面
	 */
	private boolean firstInLookHouseCollet(){
		// Reading the flag also clears it, so the old-table check in doInBackground happens on the
		// first entry only, unless the server request fails and sets the flag again.
		boolean status=SharedPrefUtil.get("leju_new_lookhouse_bus_enter_times", true);
		if(status){
			SharedPrefUtil.put("leju_new_lookhouse_bus_enter_times", false);
		}
		return status;
	}
	
	
	/**
	 * 请求最新的我要看房已报名信息,重新刷新展示数据显示
	 */
	private void requestForNewInfo(NeedInfo info){
		HttpRequestUtil hUtils = new HttpRequestUtil(NewLookHouseBusActivity.this);
		
		// Falls back to the app-wide city only here, because getIntentData sets no default.
		if(TextUtils.isEmpty(CITY_NAME)){
			CITY_NAME=AppContext.cityEN;
		}
		hUtils.put("city", CITY_NAME);
		hUtils.put("appkey", "YOUR_APP_KEY");
		// Old line ids are joined with commas by getLineString.
		hUtils.put("line",getLineString(info));
		
		hUtils.setRequestCallBack(new RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject obj) {
				// The view is shown before the database write starts; persisting runs on its own
				// thread.
				wrapperJsonData(obj);
				showContentView();
				operateDB();
			}
			
			@Override
			public void requestFailure(int type, String arg1) {
				// The first-entry flag is set again, so the next visit retries the old-table
				// request. Local data is still shown.
				SharedPrefUtil.put("leju_new_lookhouse_bus_enter_times", true);
				showContentView();
				doForFailRequest();
			}
			
			@Override
			public void indexCallBack(int index) {}
		});
		hUtils.doAsyncRequestGet(FromIndex.LOOK_HOUSE_INDEX, CITY_LINE_URL);
	}
	
	/**
	 * 步骤：EXE
	 * 展示视图
	 */
	private void showContentView(){
		// Either view path also closes the loading dialog.
		if(nNewLookHouseInfo==null||nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().isEmpty()){
			showNoContentView();
		}else{
			showNormalView();
		}
	}
	
	/**
	 * 格式化线路信息
	 * @param nInfo
	 * @return
	 */
	private String getLineString(NeedInfo nInfo){
		StringBuilder strBuilder=new StringBuilder();
		List<String> list=nInfo.getListOfLine();
		int length=list.size();
		// Example: ["3","8","12"] gives "3,8,12"; an empty list gives "".
		for(int i=0;i<length;i++){
			if(i!=0){
				strBuilder.append(",");
			}
			strBuilder.append(list.get(i));
		}
		return strBuilder.toString();
	}
	/**
	 * 步骤：EXE-1
	 * 包装json数据
	 */
	private void wrapperJsonData(JSONObject obj){
		// completeHouseInfoData always returns a new object, so after doInBackground the append
		// branch runs. Server lines are added after the local ones without comparing ids.
		if(nNewLookHouseInfo==null){
			nNewLookHouseInfo=CityLineOperate.getInstance().parseJsonArray(obj,CITY_NAME);
		}else{
			NewLookHouseInfo mInfo=CityLineOperate.getInstance().parseJsonArray(obj,CITY_NAME);
			if(mInfo!=null){
				nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().addAll(mInfo.getListOfNewLookHouseParentItemInfo());				
			}
		}
	}
	
	/**
	 * 步骤；EXE-2
	 * 操作数据库
	 */
	private void operateDB(){
		// Database writes run on a plain thread, off the UI thread.
		new Thread(new DBOperateRunnable(nNewLookHouseInfo)).start();
	}
	
	/**
	 * 删除旧表单
	 */
	private void deleteOldTable(){
		LookHouseDao mLookHouseDao=new LookHouseDao(this);
		// Called only after createNewTable returns true, which it does after inserting every item.
		mLookHouseDao.dropTable();
	}
	
	/************************请求结束*************************************/	
	
	/**
	 * 步骤：EXE-2-1
	 *创建新表单
	 */
	public boolean createNewTable(NewLookHouseInfo newLookHouseInfo){
		// Inserts every line and then each of its houses; a new house DAO is created per line.
		NewLookHouseLineDao mNewLookHouseLineDao=new NewLookHouseLineDao(this);
		for(NewLookHouseInfo.NewLookHouseParentItemInfo mInfo:newLookHouseInfo.getListOfNewLookHouseParentItemInfo()){
			mNewLookHouseLineDao.insert(mInfo);
			NewLookHouseHouseDao mNewLookHouseHouseDao=new NewLookHouseHouseDao(this);
			for(NewLookHouseInfo.NewLookHouseChildItemInfo info:mInfo.getListOfNewLookHouseChildInfoList()){
				mNewLookHouseHouseDao.insert(info);
			}
		}
		return true;
	}
	
	/**
	 * 对于请求失败进行的操作
	 */
	public void doForFailRequest(){ 
		closeLoadDialog();
		showToast(getString(R.string.network_fails));
	}

/*****************************CLASS***********************************/	
	
	class LeJuAsyncTask extends AsyncTask<String, String, NeedInfo>{

		@Override
		protected void onPreExecute() {
			showLoadDialog("");
			super.onPreExecute();
		}

		@Override
		protected NeedInfo doInBackground(String... params) {
			// Assigned on the background thread; onPostExecute reads it after this returns.
			nNewLookHouseInfo=completeHouseInfoData(getAllNewTableInfo());
			NeedInfo nNeedInfo=null;
			// Old-table ids are gathered only while the first-entry flag is set; reading the flag
			// clears it.
			if(firstInLookHouseCollet()){
				List<String> listOfLineId=getAllOldTableLineId();
				if(!listOfLineId.isEmpty()){
					nNeedInfo=new NeedInfo();
					nNeedInfo.getListOfLine().addAll(listOfLineId);
				}
			}
			// Null means no server request is needed: either not the first entry, or the old table
			// had no ids.
			return nNeedInfo;
		}
		
		@Override
		protected void onPostExecute(NeedInfo result) {
			if(result==null){
				if(nNewLookHouseInfo==null||nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().isEmpty()){
					showNoContentView();
				}else{
					showNormalView();
				}
			}else{
				// The loading dialog stays open until the request callback's view or failure path
				// closes it.
				requestForNewInfo(result);
			}
			super.onPostExecute(result);
		}
		
		/**
		 * 获取旧表单所有的线路ID
		 * @return
		 */
		private List<String> getAllOldTableLineId(){
			List<String> list=new ArrayList<String>();
			LookHouseDao dao=new LookHouseDao(NewLookHouseBusActivity.this);
			// Only the "id" column is requested from the old table.
			List<LookHouseSaveBean> listOfLookHouseSaveBean=dao.findBySpecifiedConditions(new String[]{LINE_LINE_ID});
			if(!listOfLookHouseSaveBean.isEmpty()){
				for(LookHouseSaveBean bean:listOfLookHouseSaveBean){
					list.add(bean.id);
				}
			}
			return list;
		}
		
		/**
		 * 根据线路ID(id)获取所有信息
		 * @param line_id
		 */
		public NewLookHouseInfo getNewTableInfoById(String line_id){
			// Builds a one-line info object holding that line and its houses from the new tables.
			NewLookHouseInfo nNewLookHouseInfo=new NewLookHouseInfo();
			NewLookHouseInfo.NewLookHouseParentItemInfo newLookHouseParentItemInfo=new NewLookHouseLineDao(NewLookHouseBusActivity.this).findById(line_id);
			newLookHouseParentItemInfo.getListOfNewLookHouseChildInfoList().addAll(new NewLookHouseHouseDao(NewLookHouseBusActivity.this).findBySpecifiedValue(LINE_ID, line_id));
			nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().add(newLookHouseParentItemInfo);
			return nNewLookHouseInfo;			
		}
		
	}
	
	class DBOperateRunnable implements Runnable{
		
		private NewLookHouseInfo info;
		
		public DBOperateRunnable(NewLookHouseInfo nNewLookHouseInfo){
			info=nNewLookHouseInfo;
		}
		
		@Override
		public void run() {
			// A null info writes nothing and leaves the old table in place.
			if(info!=null){
				if(createNewTable(info)){
					deleteOldTable(); 
				}
			}
		}
		
	}
	
	/**
	 * Carries the old line ids to requestForNewInfo; city is not read in the code here.
	 */
	class NeedInfo extends Entry{
		private static final long serialVersionUID = -2329392210076043831L;
		private String city="";
		private List<String> listOfLine=new ArrayList<String>();
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public List<String> getListOfLine() {
			return listOfLine;
		}
		public void setListOfLine(List<String> listOfLine) {
			this.listOfLine = listOfLine;
		}
	}

	/**
	 * 移除主视图展示
	 */
	public void removeListViewInLayout(){
		// The main view is removed only if it is attached, then the empty layout is added.
		if(busMainView!=null&&busMainView.fetchView().getParent()!=null){
			removeView(busMainView.fetchView());
		}
		showNoContentView();
	}
	
	
}
