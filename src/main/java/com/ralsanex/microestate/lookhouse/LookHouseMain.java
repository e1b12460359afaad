/*
 * Lists the house-viewing tours for the current city, or shows an empty-state panel with a call
 * button. onCreate inflates the layout, binds the views in init, sets the adapter and sends one
 * asynchronous request with the city. The response handler reads an "error" field first. Error
 * code 20003 swaps the list for the empty panel, and any other error shows its message. Without an
 * error, the parsed entries are added to the shared bean and the whole list is handed to the
 * adapter.
 */
package com.ralsanex.microestate.lookhouse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.BaseBean;
import com.ralsanex.microestate.bean.LookHouseBean;
import com.ralsanex.microestate.bean.LookHouseSubBean;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.lookhouse.adapter.LookHouseMainAdapter;
import com.ralsanex.microestate.network.LejuLib;
import com.ralsanex.microestate.network.Parse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class LookHouseMain extends TitleActivity implements View.OnClickListener {

	private ListView listHouse;

	private LookHouseMainAdapter houseMainAdapter;

	private View view = null;

	protected LejuLib lib;
	private BaseBean<LookHouseBean<LookHouseSubBean>> bean;
	private Parse parse;
	private LinearLayout nullDataContainer;
	private LinearLayout callBtn;
	private TextView tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = this.getLayoutInflater().inflate(R.layout.act_lookhousemain, null);
		this.addView(view);

		this.init();
		// The adapter gets the application context and also this activity.
		houseMainAdapter = new LookHouseMainAdapter(getApplicationContext(), this);
		listHouse.setAdapter(houseMainAdapter);

		bean = new BaseBean<LookHouseBean<LookHouseSubBean>>();

		this.showLoadDialog();
		this.pullData();
	}

	private void init() {
		titleView.setText("看房活动");
		this.hideButton(btnRight1);
		this.hideButton(btnRight2);

		listHouse = (ListView) view.findViewById(R.id.listHouse);
		// The empty panel's ids belong to a shared layout, so its background and texts are set to
		// this screen's resources. It becomes visible only on error code 20003.
		nullDataContainer = (LinearLayout) (view.findViewById(R.id.house_preferential_empty_linear));
		tipView = (TextView) view.findViewById(R.id.empty_data_tv);
		callBtn = (LinearLayout) view.findViewById(R.id.house_preferential_empty_btn);
		view.findViewById(R.id.empty_data_bg1).setBackgroundResource(R.drawable.look_house_empty_bg1);
		tipView.setText(R.string.look_house_empty_tip1);

		((TextView) view.findViewById(R.id.empty_data_tv1)).setText(R.string.preferential_empty_tip);
		callBtn.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.house_preferential_empty_btn:
			// A new dialog for the fixed hotline number is built on every click.
			PhoneDialog callDialog = new PhoneDialog(this, "400-000-0000");
			callDialog.disDialog();
			callDialog.callPhone();
			callDialog.show();
			break;
		default:
			break;
		}
	}

	// 网络请求
	private void pullData() {
		String url = "http://m.house-portal.example/api/v1_lookhouse/info.json";
		// 请求参数
		RequestParams params = new RequestParams();
		// The request carries only the city and app key, with no paging.
		params.put("city", AppContext.cityEN);
		params.put("appkey", "YOUR_APP_KEY");

		HttpUtils.get(url, params, jsonHander);
	}

	// 异步网络请求回调
	private JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(JSONObject json) {
			Log.i("zzz", "json = " + json.toString());
			// The dialog is closed before json is checked, so every success callback closes it.
			closeLoadDialog();
			if (json != null) {
				if (json.has("error")) {
					// The code and message are read from the same object that carries the "error"
					// field.
					int errorCode = (Integer) json.opt("error_code");
					String error = (String) json.opt("error");
					// 20003: no activities for this city
					if (errorCode == 20003) {
						nullDataContainer.setVisibility(View.VISIBLE);
						listHouse.setVisibility(View.GONE);
					} else {
						showToast(error);
					}

				} else {
					BaseBean<LookHouseBean<LookHouseSubBean>> tempBean = new BaseBean<LookHouseBean<LookHouseSubBean>>();
					try {
						if (parse == null) {
							parse = new Parse();
						}
						tempBean = parse.parseLookHouse(json.toString());

						if (tempBean.getEntry() != null) {
							// The first result becomes the entry list and later results are
							// appended to it. After lists of two and then three, the adapter
							// receives all five.
							if (bean.getEntry() == null) {
								bean.setEntry(tempBean.getEntry());
							} else {
								bean.getEntry().addAll(tempBean.getEntry());
							}
							houseMainAdapter.setData(bean.getEntry());
						}
					} catch (Exception e) {
					}

				}
			}
			super.onSuccess(json);
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			// Both failure callbacks close the loading dialog and show the network error toast.
			closeLoadDialog();
			super.onFailure(e, errorResponse);
			showToast(getString(R.string.network_fails));
		}

		@Override
		protected void handleFailureMessage(Throwable e, String responseBody) {
			super.handleFailureMessage(e, responseBody);
			closeLoadDialog();
			showToast(getString(R.string.network_fails));
		}

	};

}
