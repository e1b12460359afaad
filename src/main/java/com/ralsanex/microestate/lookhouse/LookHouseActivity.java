/*
 * Shows one house-viewing tour. The tour's details go in a list header, its houses fill the list,
 * and a footer holds phone and apply buttons. onCreate reads the id, house_name and cityCode
 * extras, binds the views, and starts an asynchronous request whose handler fills the shared bean
 * and all the views. The bean has no entry until that response arrives, so the click handlers
 * check it first and do nothing while it is missing. Applying checks LookHouseDao for an earlier
 * sign-up with the same entry id, and both calling and applying send a statistics record through
 * DataCollectionUtil.
 */
package com.ralsanex.microestate.lookhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.BaseOtherBean;
import com.ralsanex.microestate.bean.LookHouseAlongBean;
import com.ralsanex.microestate.bean.LookHouseAlongSubBean;
import com.ralsanex.microestate.bean.LookHouseSaveBean;
import com.ralsanex.microestate.daobean.LookHouseDao;
import com.ralsanex.microestate.dialog.ApplyLookHouseDialog;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.lookhouse.adapter.LookHouseAlongAdapter;
import com.ralsanex.microestate.network.Parse;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LookHouseActivity extends TitleActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private String id;
	private String house_name;
	private String cityCode;
	private TextView tvContent;
	private TextView tvCount;
	private TextView tvName;
	private TextView tvTitle;
	private TextView tvActivityTime;
	private TextView tvEndTime;
	private TextView tvApplyCount;
	private Button btnPhone;
	private Button btnApply;
	private ListView listAlong;
	private LookHouseAlongAdapter alongAdapter;
	private View view = null;
	private View headerView = null;
	private View footView=null;
	private BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> bean;
	private LinearLayout tvLinearLayout;
	private Parse parse;
	private ApplyLookHouseDialog applyLookHouseDialog;
	private PhoneDialog phoneDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The header and footer are inflated before init, because init looks up most of its views
		// inside them.
		view = this.getLayoutInflater().inflate(R.layout.act_lookhouseactivity, null);
		headerView = this.getLayoutInflater().inflate(R.layout.view_lookhouse_top, null);
		footView = this.getLayoutInflater().inflate(R.layout.view_lookhouse_bottom, null);
		this.addView(view);

		id = this.getIntent().getStringExtra("id");
		house_name = this.getIntent().getStringExtra("house_name");
		// cityCode can be missing or the literal text "null"; pullData falls back to
		// AppContext.cityEN in both cases.
		cityCode = getIntent().getStringExtra("cityCode");
		init();
		alongAdapter = new LookHouseAlongAdapter(this);
		// The header and footer are added before setAdapter, as older ListView versions require.
		// The header also shifts every list position by one.
		listAlong.addHeaderView(headerView);
		listAlong.addFooterView(footView);
		listAlong.setAdapter(alongAdapter);

		// The bean starts without an entry and gets one only from a successful response in
		// jsonHander.
		bean = new BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>();
		this.showLoadDialog();
		this.pullData();
	}

	private void init()
	{
		titleView.setText("看房活动");
		this.hideButton(btnRight1);
		this.hideButton(btnRight2);
		this.setBackgroudColor(this.getResources().getColor(R.color.white));

		listAlong = (ListView) view.findViewById(R.id.listAlong);

		tvCount = (TextView) (headerView.findViewById(R.id.tvCount));
		tvName = (TextView) (headerView.findViewById(R.id.tvName));
		tvTitle = (TextView) (headerView.findViewById(R.id.tvTitle));
		tvActivityTime = (TextView) (headerView.findViewById(R.id.tvStartTime));
		tvEndTime = (TextView) (headerView.findViewById(R.id.tvEndTime));
		tvApplyCount = (TextView) (headerView.findViewById(R.id.tvApplyCount));
		tvContent = (TextView) (headerView.findViewById(R.id.tvContent));
		tvLinearLayout = (LinearLayout) (headerView.findViewById(R.id.activity_description_linear));
		
		btnPhone = (Button) (footView.findViewById(R.id.btnPhone));
		btnApply = (Button) (footView.findViewById(R.id.btnApply));

		btnLeft.setOnClickListener(this);
		btnPhone.setOnClickListener(this);
		btnApply.setOnClickListener(this);
		tvLinearLayout.setOnClickListener(this);
		
		
		listAlong.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.listAlong:

			// position 0 is the header view
			if (position != 0 && position < parent.getCount() - listAlong.getFooterViewsCount()) {
				Intent intent = new Intent(LookHouseActivity.this, NewHouseBuildingInfoActivity.class);
				intent.putExtra("city", bean.getEntry().getHouse().get(position-1).getCity_code());
				intent.putExtra("hid", bean.getEntry().getHouse().get(position-1).getHid());
				startActivity(intent);
			}
			

			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_btn_left:
			this.finish();
			break;
		case R.id.btnPhone:
			if (bean != null)
			{
				// The dialog is built once, with the phone number present at the first click, and
				// reused afterwards. With no entry yet, the click returns before any statistics
				// are sent.
				if (phoneDialog == null)
				{
					if (bean.getEntry() == null)
					{
						return;
					}
					phoneDialog = new PhoneDialog(this, bean.getEntry().getPhone());
				}
				phoneDialog.disDialog();
				phoneDialog.callPhone();
				phoneDialog.show();
				// The call statistics record uses AppContext.cityEN, not the cityCode extra, plus
				// the activity id and the current formatted time.
				Map<String, String> map = new HashMap<String, String>();
				map.put("table", "kft_call");
				map.put("city", AppContext.cityEN);
				map.put("kftid_call", bean.getEntry().getActivity_id());
				Log.i("zzz", "id1 = " + bean.getEntry().getActivity_id());
				map.put("kft_call_time", Utils.getCurFormatDate());
				DataCollectionUtil.sendLejuData(getApplicationContext(), map);
			}

			break;
		case R.id.btnApply:
			if (bean != null)
			{
				LookHouseDao dao = new LookHouseDao(this);
				if(bean.getEntry()!=null){
					// An earlier local record under the same entry id only shows a toast, and no
					// statistics are sent.
					LookHouseSaveBean savedBean=dao.findById(bean.getEntry().getId());
					if(savedBean!=null){
						showToast("该看房团您已报名成功");
						return;
					}
					// The apply statistics go out before the dialog is shown. The record takes its
					// line name from the house_name extra and its city from AppContext.cityEN.
					Map<String, String> map = new HashMap<String, String>();
					map.put("table", "kft_apply");
					map.put("kftid_apply", bean.getEntry().getActivity_id());
					map.put("city", AppContext.cityEN);
					DataCollectionUtil.sendLejuData(this.getApplicationContext(), map);
					LookHouseSaveBean saveBean = new LookHouseSaveBean();
					saveBean.activity_id = bean.getEntry().getActivity_id();
					saveBean.activity_name = bean.getEntry().getActivity_name();
					saveBean.id = bean.getEntry().getId();
					saveBean.line_title = bean.getEntry().getTitle();
					saveBean.line_dese = bean.getEntry().getDesc();
					saveBean.line_name = house_name;
					saveBean.city_code = AppContext.cityEN;
					
					// The dialog is created once, holding the saveBean built on that first click;
					// later clicks reuse it.
					if (applyLookHouseDialog == null)
					{
						applyLookHouseDialog = new ApplyLookHouseDialog(this, saveBean);
					}
					applyLookHouseDialog.disDialog();
				}
				
			}
			break;
		case R.id.activity_description_linear:
			if (bean != null && bean.getEntry() != null)
			{
				// Shows the full activity description. The OK button has no action of its own and
				// only closes the dialog.
				new AlertDialog.Builder(this).setTitle(R.string.look_house_activity_info_tip).setMessage(bean.getEntry().getContent()).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
			}

			break;
		default:
			break;
		}
	}

	// 网络请求
	private void pullData()
	{
		String url = "http://m.house-portal.example/api/v1_lookhouse/line.json";
		// 请求参数
		RequestParams params = new RequestParams();
		// A cityCode of "" or "null" sends AppContext.cityEN as the city instead.
		params.put("id", id);
		Log.i("zzz", "cityCode = " + cityCode);
		if (!TextUtils.isEmpty(cityCode) && !cityCode.equals("null"))
		{
			params.put("city", cityCode);
		}
		else
		{
			params.put("city", AppContext.cityEN);
		}
		params.put("appkey", "YOUR_APP_KEY");

		// Returns at once; the response arrives later in jsonHander.
		HttpUtils.get(url, params, jsonHander);
	}

	// 异步网络请求回调
	private JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler()
	{
		@Override
		public void onSuccess(JSONObject json)
		{
			Log.i("zzz", "json = " + json.toString());
			if (json != null)
			{
				BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> tempBean = new BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>();
				try
				{
					if (parse == null)
					{
						parse = new Parse();
					}

					// A parse exception is caught and printed. The loading dialog still closes
					// below, and the views keep their earlier text.
					tempBean = parse.parseLookHouseAlong(json.toString());
					if (tempBean.getEntry() != null)
					{
						if (bean.getEntry() == null)
						{
							bean.setEntry(tempBean.getEntry());
						}
						else
						{
							// Each response replaces the whole entry.
							bean.setEntry(tempBean.getEntry());
						}
						
						tvContent.setText(bean.getEntry().getContent());
						// The header decorates some values: an apply count of 12 shows "12位", and
						// a count of 3 shows "(3个)".
						tvApplyCount.setText(bean.getEntry().getApply_count()+"位");
						tvEndTime.setText(bean.getEntry().getApply_end_time());
						tvActivityTime.setText(bean.getEntry().getActivity_time());
						tvName.setText(bean.getEntry().getActivity_name());
						tvTitle.setText("("+bean.getEntry().getTitle()+")");
						tvCount.setText("("+bean.getEntry().getCount()+"个)");
						btnPhone.setText(bean.getEntry().getPhone());
						
						// The adapter gets the same house list that onItemClick indexes into, so
						// the positions match.
						alongAdapter.setData(bean.getEntry().getHouse());
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// The dialog is closed here only when json is not null.
				closeLoadDialog();
			}
			super.onSuccess(json);
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse)
		{
			// Both failure callbacks close the loading dialog and show the same network error
			// toast.
			closeLoadDialog();
			super.onFailure(e, errorResponse);
			showToast(getString(R.string.network_fails));
		}

		@Override
		protected void handleFailureMessage(Throwable e, String responseBody)
		{
			super.handleFailureMessage(e, responseBody);
			closeLoadDialog();
			showToast(getString(R.string.network_fails));
		}

	};

}
