/*
 * Lists the discounts saved on the device and lets the user remove them or claim one through a
 * verification flow. On creation it builds the DAOs, runs a first-entry database step, and when
 * that step signals completion through cInterface, mHandler calls loadData and closes the loading
 * dialog. loadData joins sign rows with offer rows on a worker thread and hands the result back to
 * the UI thread. Tapping an offer with no stored claim opens an apply dialog; the server then
 * either sends a code to verify in a second dialog or returns the claim directly. Both paths end
 * in intent2YhDetail. The dialogs and their request callbacks share the dialog view fields and
 * cityEn.
 */
package com.ralsanex.microestate.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.HousePreferentialSignInfo;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.daobean.HousePreferentialSignDao;
import com.ralsanex.microestate.daobean.HouseTehuiDao;
import com.ralsanex.microestate.daobean.UsePreferentialDao;
import com.ralsanex.microestate.dialog.CustomDialog;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.personalcenter.adapter.PreferentialCollectionAdapter;
import com.ralsanex.microestate.preferential.HousePreferentialAct;
import com.ralsanex.microestate.preferential.HousePreferntialDetailAct;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;
import com.ralsanex.microestate.preferential.parse.HousePreferentialParser;
import com.ralsanex.microestate.renthouse.util.CustomEditTextFilter;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HousePreferentialSignDaoUtils;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 内容摘要：我的口袋优惠
 */
public class PreferentialCollectionAct extends TitleActivity {
	
	private View mRoot;
	private ArrayList<TeHuiBean> list;
	private ListView listView;
	private PreferentialCollectionAdapter adapter;
	private RelativeLayout noRecord;
	/**
	 * Used as the context menu item ids, so onContextItemSelected tells the two menu entries apart
	 * by these values.
	 */
	private final int DELETE_SINGLE_ITEM = 0;
	private final int DELETE_ALL_ITEM = 1;
	private UsePreferentialDao usePreferentialDao;
	
	private HousePreferentialSignDao mHousePreferentialSignDao = null;
	/**
	 * Sent by cInterface once the first-entry database work finishes; mHandler reacts only to this
	 * code.
	 */
	private static final int MSG_SUCCESS = 10001;
	/**
	 * Created on the UI thread, so loadData and closeLoadDialog run there even when doAfter is
	 * called from another thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SUCCESS) { 
				loadData(); 
				closeLoadDialog();
			}
		}
	};
	
	HousePreferentialSignDaoUtils.DoAfterDBOperationInterface cInterface = new HousePreferentialSignDaoUtils.DoAfterDBOperationInterface() {
		
		@Override
		public void doAfter() {
			mHandler.sendEmptyMessage(MSG_SUCCESS);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的口袋优惠");
		hideButton(btnRight2);
		btnRight1.setBackgroundResource(R.drawable.more_yh_btn);
		mRoot = View.inflate(this, R.layout.preferential_collection, null);
		addView(mRoot);
		listView = (ListView) mRoot.findViewById(R.id.preferential_collection_listview);
		noRecord = (RelativeLayout) mRoot.findViewById(R.id.rvNull);
		showLoadDialog();
		doForDB();
		setListener();
	}
	
	/**
	 * The three DAOs must exist before doForFirstIn is called, because its completion leads to
	 * loadData, which reads mHousePreferentialSignDao and tehuiDao.
	 */
	private void doForDB() {
		mHousePreferentialSignDao = new HousePreferentialSignDao(this);
		tehuiDao = new HouseTehuiDao(this);
		usePreferentialDao = new UsePreferentialDao(this);
		HousePreferentialSignDaoUtils.getInstance(cInterface).doForFirstIn(mHousePreferentialSignDao, tehuiDao);
	}
	
	@Override
	protected void onDestroy() {
		// Drops a pending MSG_SUCCESS so loadData does not run against a destroyed activity.
		mHandler.removeMessages(MSG_SUCCESS);
		mHandler = null;
		super.onDestroy();
	}
	
	private void setListener() {
		btnRight1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DataCollectionUtil.sendUMengData(PreferentialCollectionAct.this, "discount_more_click", "更多优惠点击量");
				Intent intent = new Intent(PreferentialCollectionAct.this, HousePreferentialAct.class);
				startActivity(intent);
			}
		});
		
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A stored claim for this offer id means it was already claimed, so the detail
				// page opens directly; otherwise the apply dialog opens with source code 3, which
				// getFrom reports as the discount list page.
				UsePreferentialBean usePreferentialBean = usePreferentialDao.findById(list.get(position).getId());
				if(usePreferentialBean == null){
					showUseYouhuiDialog(list.get(position),3); //value 3 表示特惠列表
				}else{
					Intent intent = new Intent(PreferentialCollectionAct.this,HousePreferntialDetailAct.class);
					intent.putExtra("usepreferential", usePreferentialBean);
					startActivity(intent);
				}
			}
		});
		
		// Long-pressing a row opens the menu built in onCreateContextMenu, and the choice is
		// handled in onContextItemSelected.
		this.registerForContextMenu(listView);  
	}
	
	private void loadData() {
		// The list is created once and reused, because the adapter keeps this same reference and
		// redraws from it after clear and addAll.
		if(list == null){
			list = new ArrayList<TeHuiBean>();
		}
		
		
		// This handler is created on the calling thread, the UI thread here, so handleMessage runs
		// there. The worker thread below only reads the rows and posts them in a message, and the
		// list is refilled here.
		final Handler getDataFromDb = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				list.clear();
				list.addAll((List<TeHuiBean>) msg.obj);
				// The adapter is built only on the first load; later loads refill the shared list
				// and notify it.
				if (adapter == null) {
					adapter = new PreferentialCollectionAdapter(list, PreferentialCollectionAct.this);
				}
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);

				// With no rows, the empty-state layout replaces the list view.
				if (list == null || list.size() == 0) {
					noRecord.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					noRecord.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
				// Clearing the shared flag stops onResume from reloading again until another
				// screen sets it.
				HousePreferentialAct.isDatabaseChanged = false;
			}
		};
		// 从数据库中取数据
		new Thread() {
			public void run() {
				// Runs off the UI thread so the database reads do not block it; sign rows come
				// back newest-first by the DAO's descending order.
				List<HousePreferentialSignInfo> listOfHousePreferentialSignInfo = mHousePreferentialSignDao.findAllByDesc();
				List<TeHuiBean> listOfTeHuiBean = new ArrayList<TeHuiBean>();
				// One entry is added per sign row whose foreign key matches a stored offer, and
				// the signer's name and phone are copied onto it; sign rows with no matching offer
				// are skipped.
				for (HousePreferentialSignInfo info : listOfHousePreferentialSignInfo) {				
					TeHuiBean bean= tehuiDao.findById(info.getForeign_key());
					if (bean != null) {
						bean.setSign_name(info.getSign_name());
						bean.setSign_number(info.getSign_tel_number());
						listOfTeHuiBean.add(bean);
					}
				}

				getDataFromDb.obtainMessage(0, listOfTeHuiBean).sendToTarget();
			};
		}.start();
	}
	@Override  
	public boolean onContextItemSelected(MenuItem item) {  
	    int itemId = item.getItemId();  
		// 得到当前被选中的item信息  
	    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();  
	    int position = menuInfo.position;
	    Logger.d("menuInfo.id=" + menuInfo.id);
	    Logger.d("menuInfo.position=" + menuInfo.position);
		// DELETE_SINGLE_ITEM removes only this row's sign record; any other id, here
		// DELETE_ALL_ITEM, empties both tables.
		if (itemId == DELETE_SINGLE_ITEM) {
			// Counts the sign rows for this offer before deleting, so the code knows whether the
			// offer row itself must go.
			List<HousePreferentialSignInfo> listOfInfo = mHousePreferentialSignDao.findBySpecifiedValue("foreign_key", list.get(position).getId());
			if (listOfInfo != null && !listOfInfo.isEmpty()) {
				// Matching on foreign key, name and phone together removes only the sign row shown
				// in this list entry.
				Map<String, String> map = new HashMap<String, String>();
				map.put("foreign_key", list.get(position).getId());
				map.put("sign_name", list.get(position).getSign_name());
				map.put("sign_tel_number", list.get(position).getSign_number());
				mHousePreferentialSignDao.deleteByParams(map);
				// The size is taken before the delete: with two sign rows for an offer, one is
				// removed and the offer stays; with one, the offer row is deleted too.
				if (listOfInfo.size() == 1) {
					tehuiDao.delete(list.get(position).getId());
				}
			}
		} else {
			tehuiDao.deleteAll();
			mHousePreferentialSignDao.deleteAll();
		}
		// Reloads from the database so the list and the empty state reflect the deletion.
		loadData();
	    return super.onContextItemSelected(item);
	}
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The item ids here are the DELETE constants, with order values 0 and 1 placing single
		// delete first.
		menu.add(0, DELETE_SINGLE_ITEM, 0, "删除此条收藏");
		menu.add(0, DELETE_ALL_ITEM, 1, "删除全部收藏");
	}

	 @Override
	    protected void onResume() {
	        super.onResume();
	        // Reloads only when HousePreferentialAct has flagged a database change; loadData's
	        // result handler resets the flag.
	        if (HousePreferentialAct.isDatabaseChanged) {
	        	Logger.d("on resume ====HousePreferentialAct.isDatabaseChanged");
				loadData();
			}
	   }
	
	 /**
	  * Assigned in doForDB and read by loadData, the delete menu and intent2YhDetail.
	  */
	 private HouseTehuiDao tehuiDao;

	/**
	 * City sent with the apply, verify and resend requests and with the analytics event, set by
	 * each call to showUseYouhuiDialog.
	 */
	private String cityEn;
	public void showUseYouhuiDialog(final TeHuiBean bean,final int from){
		// A value that splits into exactly two comma parts supplies the city from its second part,
		// e.g. "a,b" gives "b"; anything else falls back to AppContext.cityEN.
		String[] succAndCity = bean.getSucc().split(",");
		if(succAndCity != null && succAndCity.length == 2){
			cityEn = succAndCity[1];
		}else{
			cityEn = AppContext.cityEN;
		}
		final Dialog dialog = new CustomDialog(this,R.layout.use_youhui);
		dialog.show();
		
		TextView tip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
		// These views are stored in instance fields because useYouhui and its callbacks read them;
		// each new dialog overwrites them.
		loadingLayout = (LinearLayout) dialog.findViewById(R.id.send_yz_loading_item);
		TextView progressTV = (TextView) dialog.findViewById(R.id.progress_tv);
		progressTV.setText(R.string.getting);
		btnLinear = (LinearLayout) dialog.findViewById(R.id.use_yh_btn_linear);
		name = (EditText) dialog.findViewById(R.id.use_youhui_name);
		num = (EditText) dialog.findViewById(R.id.use_youhui_num);
		CustomEditTextFilter ChEnfilter=new CustomEditTextFilter();//中英
		ChEnfilter.setAllowedCharactersCallBack(new CustomEditTextFilter.AllowedCharactersCallBack() {
			
			@Override
			public boolean isAllowed(char c) {
				// Accepts characters inside this numeric range and ASCII letters A–Z and a–z,
				// rejecting digits, spaces and punctuation in the name field.
				if (c>=19968&&c<=40869 || c>='A' && c<='Z' ||  c>='a' && c<='z') {
					return true;
				}
				return false;
			}
		});
		name.setFilters(new InputFilter[] {ChEnfilter});
		id = (EditText) dialog.findViewById(R.id.use_youhui_id);
		CustomEditTextFilter filter = new CustomEditTextFilter();
		filter.setAcceptedChars(acceptChars);
		// The ID field takes only the digits and x/X from acceptChars, capped at 18 characters,
		// the longer length isUserDetailCorrect accepts.
		id.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(18)});
		SharedPreferences preferences = getSharedPreferences("leju", MODE_PRIVATE);
		String userInfo = preferences.getString("preferentialuserinfo", "");
		// Prefills the form from the comma-joined "name,id,mobile" string that useYouhui saves, in
		// that order.
		if(Utils.StringUitls.isNotBlank(userInfo)){
			String[] infos = userInfo.split(",");
			name.setText(infos[0]);
			id.setText(infos[1]);
			num.setText(infos[2]);
		}
		tip.setText(String.format(getString(R.string.use_youhui_tip), bean.getName()));
		dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request object exists only after a first submit, so cancel checks for null
				// before aborting it.
				if(useYouhuiHttp != null){
					useYouhuiHttp.cancelCurRequest();
				}
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.use_yh_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent until name, ID and mobile pass validation; a failing field shows
				// its own toast.
				if(isUserDetailCorrect(name.getText().toString(), id.getText().toString(), num.getText().toString())){
					try {
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// Failure to hide the keyboard is ignored so the submission still goes
						// ahead.
						inputMethodManager.hideSoftInputFromWindow(name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e) {					}
					loadingLayout.setVisibility(View.VISIBLE);
					btnLinear.setVisibility(View.GONE);
					// The loading view is shown and the buttons hidden first; the request
					// callbacks restore them on failure.
					useYouhui(dialog,bean,name.getText().toString(),id.getText().toString(),num.getText().toString(),bean.getId(),bean.getPrice());
					String eventId = "discount_get_use";
					HashMap<String, String> dataMap = new HashMap<String, String>();
					dataMap.put("table", "discount_get");
					dataMap.put("discountid_get", bean.getId());
					dataMap.put("loupan_name", bean.getName());
					dataMap.put("discount_name", bean.getTitle());
					// getFrom maps the source code to a page label, e.g. 3 gives the discount list
					// label.
					dataMap.put("source_page", getFrom(from));
					dataMap.put("name", name.getText().toString());
					dataMap.put("id_number", id.getText().toString());
					dataMap.put("phone_number", num.getText().toString());
					dataMap.put("v", Utils.getVersion(PreferentialCollectionAct.this));
					dataMap.put("city", cityEn);
					DataCollectionUtil.sendLejuData(PreferentialCollectionAct.this, dataMap);
					DataCollectionUtil.sendUMengData(PreferentialCollectionAct.this,eventId,getString(R.string.get_now));
				}
			}
		});
	}
	
	private EditText name;
	private EditText id;
	private EditText num;
	private HttpRequestUtil useYouhuiHttp;
	private LinearLayout loadingLayout;
	private LinearLayout btnLinear;
	
	private void useYouhui(final Dialog dialog,final TeHuiBean teHuiBean,String nameStr,String idStr,String numStr,String youhuiId,String price){
		loadingLayout.setVisibility(View.VISIBLE);
		// Inputs stay disabled while the apply request runs and are re-enabled only by
		// requestFailure.
		name.setEnabled(false);
		id.setEnabled(false);
		num.setEnabled(false);
		
		SharedPreferences preferences = getSharedPreferences("leju", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Saved as "name,id,mobile" so the next apply dialog can split it back into the three
		// fields.
		editor.putString("preferentialuserinfo", new StringBuilder(String.valueOf(nameStr)).append(",").append(idStr).append(",").append(numStr).toString());
		editor.commit();
		
		//统计
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("table", "discount_information");
		dataMap.put("discount_use_name", nameStr);
		dataMap.put("discount_use_sfz", idStr);
		dataMap.put("discount_use_sjh", numStr);
		DataCollectionUtil.sendLejuData(this, dataMap);
		
		// One request object is reused across applies, and resetRequestParam clears the previous
		// call's parameters before new ones are added.
		if(useYouhuiHttp == null){
			useYouhuiHttp= new HttpRequestUtil(this);
		}
		useYouhuiHttp.resetRequestParam();
		useYouhuiHttp.put("city", cityEn);
		useYouhuiHttp.put("id", idStr);
		useYouhuiHttp.put("name", nameStr);
		useYouhuiHttp.put("mobile", numStr);
		useYouhuiHttp.put("equan_id", youhuiId);
		useYouhuiHttp.put("price", price);
		useYouhuiHttp.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject obj) {
				Logger.d("result=" + obj.toString());
				// The apply dialog closes on any successful response, before the entry is
				// inspected; if entry is missing, nothing more happens.
				dialog.dismiss();
				JSONObject subJsonObj = obj.optJSONObject("entry");
				if(subJsonObj != null){
					String checkcode = subJsonObj.optString("checkcode");
					String ticket = subJsonObj.optString("ticket");
					// checkcode "1" means the server wants an SMS code, so the ticket and mobile
					// go to the verification dialog; any other value is treated as a completed
					// claim and parsed from the response.
					if("1".equals(checkcode)){
						showYZDialog(teHuiBean,ticket,numStr);
					}else{
						//当前用户有口袋优惠
						UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(obj);
						intent2YhDetail(teHuiBean, usePreferentialBean);
					}
				}
			}
			
			@Override
			public void requestFailure(int type, String message) {
				// Restores the form for another try: loading hidden, buttons shown, fields
				// editable.
				useYouhuiHttp.showToast(message);
				loadingLayout.setVisibility(View.GONE);
				btnLinear.setVisibility(View.VISIBLE);
				name.setEnabled(true);
				id.setEnabled(true);
				num.setEnabled(true);
			}
			
			@Override
			public void indexCallBack(int index) {
				switch (index) {
				default:
					break;
				}
			}
		});
		useYouhuiHttp.doAsyncRequestPost(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,"tehui/equan_apply.json");
	}
	
	/**
	 * Runs a countdown over a button, disabling it and showing the remaining seconds, then
	 * restores its text, size and enabled state.
	 */
	class DownCount extends CountDownTimer{
		private Button btn;
		private String btnText;
		public DownCount(long millisInFuture, long countDownInterval, Button btn,String text) {
			super(millisInFuture, countDownInterval);
			this.btn = btn;
			btnText = text;
		}
		
		@Override
		public void onFinish() {
			btn.setText(btnText);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.middle_text_size));
			btn.setEnabled(true);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates the seconds, e.g. 59990 ms remaining shows 59.
			btn.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append("秒后重新获取验证码"));
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.smallest_text_size));
			// Disabling on every tick means a callback that re-enables the button mid-countdown is
			// undone by the next tick, within one interval.
			btn.setEnabled(false);
			int time = (int) (millisUntilFinished / 1000);
		} 
	}
	
	private void showYZDialog(final TeHuiBean teHuiBean,final String ticket,final String mobile){
		final Dialog yzDialog = new CustomDialog(this,R.layout.preferential_yz);
		yzDialog.show();
		//ui
		final EditText yzText = (EditText) yzDialog.findViewById(R.id.preferential_yz_code);
		final Button resendYzBtn = (Button) yzDialog.findViewById(R.id.yz_resend_btn);
		final LinearLayout yzCodeErrorLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_code_error_linear);
		final TextView yzCodeErrorTV = (TextView) yzDialog.findViewById(R.id.preferential_yz_result);
		final Button sendYzBtn = (Button) yzDialog.findViewById(R.id.send_yz_btn);
		final LinearLayout btnLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_btn_linear);
		
		TextView progressTV = (TextView) yzDialog.findViewById(R.id.progress_tv);
		progressTV.setText(R.string.sending);
		final LinearLayout loadingLayout = (LinearLayout) yzDialog.findViewById(R.id.send_yz_loading_item);
		// Two separate request objects are used, one to check the entered code and one to resend
		// it, so each has its own callback and can be cancelled on its own.
		final HttpRequestUtil yzRequest = new HttpRequestUtil(this);
		yzRequest.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject obj) {
				Logger.d("result=" + obj.toString());
				if (obj != null) {
					JSONObject subObject = obj.optJSONObject("entry");
					if (subObject != null) {
						String status = subObject.optString("status");
						// Status "1" means the code was accepted: the claim is parsed, the offer
						// saved and the detail page opened before the dialog closes.
						if ("1".equals(status)) {
							UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(obj);
							intent2YhDetail(teHuiBean, usePreferentialBean);
							yzDialog.dismiss();
						} else {
							String errorMsg = subObject.optString("msg");
							String statusCode = subObject.optString("status");
							// On a rejected code the server's message is shown and the buttons and
							// resend option return so the user can retry.
							resendYzBtn.setEnabled(true);
							yzCodeErrorLinear.setVisibility(View.VISIBLE);
							btnLinear.setVisibility(View.VISIBLE);
							loadingLayout.setVisibility(View.GONE);
							yzCodeErrorTV.setText(errorMsg);
						}
					}
				}
			}
			
			@Override
			public void requestFailure(int type, String message) {
				// On a network failure the controls come back but no error text is shown.
				resendYzBtn.setEnabled(true);
				btnLinear.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
			}
			
			@Override
			public void indexCallBack(int index) {
				
			}
		});
		
		final HttpRequestUtil resendYzCode = new HttpRequestUtil(this);
		resendYzCode.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject obj) {
				Logger.d("result=" + obj.toString());
				JSONObject subObject= obj.optJSONObject("entry");
				if(subObject != null){
					String msg = subObject.optString("msg");
					String status = subObject.optString("status");
					// Both outcomes toast the server message; only a non-"1" status also shows it
					// in the error area.
					if ("1".equals(status)) {
						Toast.makeText(PreferentialCollectionAct.this, msg,1).show();
					} else {
						yzCodeErrorLinear.setVisibility(View.VISIBLE);
						yzCodeErrorTV.setText(msg);
						Toast.makeText(PreferentialCollectionAct.this, msg, 1).show();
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
		// Dismissing with back or outside touch aborts both pending requests, the same as the
		// cancel button.
		yzDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
			}
		});
		
		resendYzBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resendYzCode.put("city",cityEn);
				resendYzCode.put("mobile",mobile);
				resendYzCode.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,"tehui/get_msg_code.json");
				// Starts a 60-second countdown with one-second ticks that keeps resend disabled
				// until it ends.
				DownCount downCount = new DownCount(60000, 1000, resendYzBtn,getString(R.string.resend));
				downCount.start();
			}
		});
		
		sendYzBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank code is rejected with a toast; otherwise the resend button is disabled
				// and the loading view shown until the check returns.
				if(Utils.StringUitls.isNotBlank(yzText.getText().toString())){
					resendYzBtn.setEnabled(false);
					btnLinear.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					yzRequest.put("city",cityEn);
					yzRequest.put("msg_code",yzText.getText().toString());
					yzRequest.put("mobile",mobile);
					// The ticket from the apply response links this check to that apply request.
					yzRequest.put("ticket",ticket);
					yzRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,"tehui/checkcode.json");
				}else{
					Toast.makeText(PreferentialCollectionAct.this,R.string.yz_code_empty, 1).show();
				}
			}
		});
		
		yzDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
				yzDialog.dismiss();
			}
		});
	}
	
	private void intent2YhDetail(final TeHuiBean teHuiBean,UsePreferentialBean usePreferentialBean){
		// Inserts the offer if it is not stored yet, otherwise updates it, so a claimed offer is
		// kept in the local offer table.
		TeHuiBean beanDao = tehuiDao.findById(teHuiBean.getId());
		if(beanDao == null){
			tehuiDao.insert(teHuiBean);
		}else{
			tehuiDao.update(teHuiBean);
		}
		Intent intent = new Intent(PreferentialCollectionAct.this,HousePreferntialDetailAct.class);
		intent.putExtra("usepreferential", usePreferentialBean);
		startActivity(intent);
	}
	
	/**
	 * Digits plus x and X, used as the allowed input for the ID field.
	 */
	private char[] acceptChars ={'0','1','2','3','4','5','6','7','8','9','x','X'};
	/**
	 * Checks name, then ID, then mobile, and stops at the first failure with a long toast; e.g. a
	 * 17-character ID fails the 15-or-18 length rule even though it passes the input filter.
	 */
	private boolean isUserDetailCorrect(String name,String id,String num){
		boolean rs = false;
		if(!Utils.StringUitls.isNotBlank(name)){
			Toast.makeText(PreferentialCollectionAct.this, R.string.name_empty, 1).show();
		}else if(!Utils.StringUitls.isNotBlank(id) || (id.length() != 15 && id.length() != 18)){
			Toast.makeText(this, R.string.p_id_wrong, 1).show();
		}else if(!Utils.StringUitls.isNotBlank(num) || num.length() != 11 || !Utils.isMobile(num)){
			Toast.makeText(this, R.string.mobile_wrong, 1).show();
		}else{
			rs = true;
		}
		return rs;
	}
	
	/**
	 * Turns the dialog's source code into the page label sent with the claim event; codes other
	 * than 1–4 give null.
	 */
	private String getFrom(int from){
		String fromStr = null;
		switch (from) {
		case 1:
			fromStr = "楼盘详情页";
			break;
		case 2:
			fromStr = "楼盘_特惠说明";
			break;
		case 3:
			fromStr = "特惠列表";
			break;
		case 4:
			fromStr = "特惠说明";
			break;

		default:
			break;
		}
		Logger.d("from=" + fromStr);
		return fromStr;
	}
}
