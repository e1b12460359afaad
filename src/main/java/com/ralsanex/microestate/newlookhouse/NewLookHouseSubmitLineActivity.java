/*
 * Shows a viewing-intention sign-up form as a dialog over an empty, transparent, full-screen
 * layout. onCreate reads the intent item before createDialog, because building the dialog content
 * reads its title. Confirm checks that the name, phone and house id are not empty, then posts them
 * with the city and device code. A progress dialog covers the request. An "error" key in the reply
 * shows a toast, and entry 1 shows a success dialog. Closing the form dialog, the back key with no
 * progress showing, and the success dialog's controls all lead to finish.
 */
package com.ralsanex.microestate.newlookhouse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.widget.NewLeJuDialog;

import java.io.Serializable;

import org.json.JSONObject;

public class NewLookHouseSubmitLineActivity extends Activity {

	/** 相应数据实例
	 * */
	private NewLookHouseInfo.NewLookHouseParentItemInfo info;

	/** 看房意向报名接口
	 * */
	private static final String LOOKHOUSE_INTENTION_TOF = "lookhouse/intention_apply.json";

	/**
	 * Sent as the city parameter; initCityName falls back to AppContext.cityEN when the item has
	 * no city name.
	 */
	private String CITY_NAME = "";

	/** 提交进度条
	 * */
	private ProgressDialog progressDialog;

	private HttpRequestUtil hUtils;

	/** 提交界面
	 * */
	private NewLeJuDialog nDialog;

	/** 提交成功
	 * */
	private NewLeJuDialog successDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createParentView());
		info = initIntentData();
		initCityName();
		createDialog();
	}

	/** 初始化城市名，为空时使用当前城市
	 * */
	private void initCityName() {
		// Needs a non-null info, so the intent must carry the item extra.
		CITY_NAME = info.getCity_name();

		if (TextUtils.isEmpty(CITY_NAME)) {

			CITY_NAME = AppContext.cityEN;
		}
	}

	/** 获取页面提交需要的数据 desc:
	 */
	private NewLookHouseInfo.NewLookHouseParentItemInfo initIntentData() {

		Serializable o = getIntent().getSerializableExtra(
				"NewLookHouseParentItemInfo");
		// Returns null when the extra is absent or holds another type.
		if (o != null && o instanceof NewLookHouseInfo.NewLookHouseParentItemInfo) {
			return (NewLookHouseInfo.NewLookHouseParentItemInfo) o;
		}
		return null;
	}

	/** 创建父容器 desc:
	 */
	private LinearLayout createParentView() {

		LinearLayout lLayout = new LinearLayout(NewLookHouseSubmitLineActivity.this);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lLayout.setLayoutParams(lParams);
		// The empty layout is transparent, so only the dialog is visible.
		lLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		return lLayout;
	}

	/** 创建提交界面 desc:
	 */
	private void createDialog(){

		nDialog = new NewLeJuDialog(NewLookHouseSubmitLineActivity.this,
				createDialogContentView(), R.style.NewLuJuDialog);
		// However the form dialog closes, the activity ends with it.
		nDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				finish();
			}
		});
		nDialog.show();
	}

	/** 创建dialog 内容容器 desc:
	 */
	private View createDialogContentView() {

		View contentView = LayoutInflater.from(
				NewLookHouseSubmitLineActivity.this).inflate(
				R.layout.dialog_apply_lookhouse, null);
		// The phone button in the shared layout is hidden on this screen.
		contentView.findViewById(R.id.btn_phone).setVisibility(View.GONE);
		((TextView) contentView.findViewById(R.id.line_name)).setText(info
                .getTitle());
		initCancelBtnListener(contentView);
		initSubmitBtnListener(contentView);

		return contentView;
	}

	/** 创建解散按钮监听 desc:
	 */
	private void initCancelBtnListener(View view) {
		((ImageButton) view.findViewById(R.id.imCancel))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (nDialog != null) {
							nDialog.dismiss();
						}
					}
				});
	}

	/** 创建提交监听 desc:
	 */
	private void initSubmitBtnListener(View view) {

		final EditText et_user_name = ((EditText) view.findViewById(R.id.edName));
		final EditText et_user_no = ((EditText) view.findViewById(R.id.edPhone));
		((ImageButton) view.findViewById(R.id.imConfirm))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only emptiness is checked; the name and phone contents are not validated
						// further.
						if (!TextUtils.isEmpty(et_user_name.getText()
								.toString())
								&& !TextUtils.isEmpty(et_user_no.getText()
										.toString())
								&& !TextUtils.isEmpty(info.getHouse_id())) {
							//提交报名
							requestForAddLookhouse(info.getHouse_id(),
									et_user_name.getText().toString(), et_user_no
											.getText().toString());
						} else {
							showToast(getString(R.string.str_submit_error));
						}
					}
				});
	}

	// 提交看房意向报名的网络方法
	public void requestForAddLookhouse(String id, String name, String mobile) {
		// 请求参数

		showLoadDialog(getString(R.string.str_loading));
		// A new helper replaces the field on each submit, and the progress dialog's cancel
		// listener reads the field when it fires, so cancelling targets the latest request.
		hUtils = new HttpRequestUtil(this);
		hUtils.put("city", CITY_NAME);
		hUtils.put("appkey", "YOUR_APP_KEY");
		hUtils.put("hid", id);
		hUtils.put("name", name);
		hUtils.put("mobile", mobile);
		// The code parameter carries the device IMEI.
		hUtils.put("code", DeviceInfo.getIMEI(this));

		hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject json) {
				closeLoadDialog();
				// JSONObject.NULL.equals is true for a null reply too, so a missing body only
				// closes the progress dialog.
				if (!JSONObject.NULL.equals(json)) {
					if (json.has("error")) {
						showToast((String) json.opt("error"));
					} else {

						// Replies without "error" whose entry is not 1 change nothing on screen.
						if (judgeSubmitStatus(json.optInt("entry")))
							showSuccessDialog();
					}
				}
			}

			@Override
			public void requestFailure(int type, String arg1) {
				closeLoadDialog();

				showToast(getString(R.string.network_fails));

			}

			@Override
			public void indexCallBack(int index) {
			}
		});

		hUtils.doAsyncRequestPost(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX,
				LOOKHOUSE_INTENTION_TOF);
	}

	/**
	 * 判断提交状态
	 */
	private boolean judgeSubmitStatus(int status) {
		// Only 1 counts as success; a missing entry reads as 0 through optInt.
		if (status == 1) {
			return true;
		} else {
			return false;
		}
	}

	private void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	private void showLoadDialog(String msg) {
		// A hidden existing dialog is shown again with its old message; otherwise a new one is
		// built with msg.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(msg);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					// Cancelling the progress dialog aborts the request held in hUtils.
					hUtils.cancelCurRequest();
				}
			});
			progressDialog.show();
		}
	}

	private void closeLoadDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 提交成功 desc:
	 */
	private void showSuccessDialog() {

		if (successDialog != null && !successDialog.isShowing()) {
			successDialog.show();
		}
		// A new success dialog is built on every call and replaces the field.
		View cView = View.inflate(this, R.layout.newlookhouse_sbumitline_dialog,
				null);
		successDialog = new NewLeJuDialog(this, cView, R.style.NewLuJuDialog);

		((Button) cView.findViewById(R.id.btn_dismiss))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// 提交成功后关闭Dialog
						if (successDialog != null && successDialog.isShowing()) {
							successDialog.dismiss();
						}
						// finish ends the activity even though the form dialog's own dismiss
						// listener is not involved here.
						finish();
					}
				});

		successDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {

				// Dismissing the form dialog triggers its listener, which also calls finish.
				if (nDialog != null && nDialog.isShowing()) {
					nDialog.dismiss();
				}
				finish();
			}
		});

		successDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed and routed to dismissDialog; other keys return false
		// without calling super.
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dismissDialog();
			flag = true;
			break;
		default:
			break;
		}

		return flag;
	}

	/**
	 * 关闭dialog
	 */
	private void dismissDialog(){
		// The progress dialog is closed first; only when it is not showing does the back key close
		// the form and end the activity.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}else if(nDialog.isShowing()){
			nDialog.dismiss();
			finish();
		}
	}
}
