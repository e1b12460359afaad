/*
 * Shows a full-screen form where the user enters a name and mobile number to sign up for a
 * house-viewing line, then posts them to lookhouse/apply.json. The constructors only build the
 * view, so owners must call disDialog and applyLookHouse to wire the cancel and confirm buttons.
 * On confirm, the input is checked, a kft_apply record is sent, a loading dialog is shown and the
 * POST is started. The request callbacks close the loader and report the outcome to an
 * ImmediatelySignUpActivity host. The line-info constructor also wires a phone button that records
 * a kft_call record and dials the line's number.
 */
package com.ralsanex.microestate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseSaveBean;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseParentSignInfo;
import com.ralsanex.microestate.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请带看dialog
 */
public class ApplyLookHouseDialog extends Dialog implements DialogInterface.OnCancelListener {
	private EditText edName;
	private ImageButton imCancel;
	private ImageButton imConfirm;
	private EditText edPhone;
	private Activity mContext;
	/**
	 * Created on the first submit by showLoadDialog and reused after that; both request callbacks
	 * close it through closeLoadDialog.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Relative path, passed to doAsyncRequestPost together with FromIndex.LOOK_HOUSE_INDEX.
	 */
	private String APPLY_URL = "lookhouse/apply.json";
	private NewLookHouseInfo.NewLookHouseParentItemInfo mInfo;
	private LookHouseSaveBean mSubBean;

	/**
	 * Shows the bean's activity_name as the line title. Unlike the other constructor, it sets no
	 * click handler on the phone button.
	 */
	public ApplyLookHouseDialog(Activity context, LookHouseSaveBean subBean) {
		super(context, R.style.dialog_menu);
		this.mContext = context;
		this.mSubBean = subBean;
		setContentView(R.layout.dialog_apply_lookhouse);
		edName = (EditText) findViewById(R.id.edName);
		imCancel = (ImageButton) findViewById(R.id.imCancel);
		imConfirm = (ImageButton) findViewById(R.id.imConfirm);
		edPhone = (EditText) findViewById(R.id.edPhone);
		((TextView) findViewById(R.id.line_name)).setText(subBean.activity_name);
		setProperty();

	}

	public ApplyLookHouseDialog(Activity context, NewLookHouseInfo.NewLookHouseParentItemInfo info) {
		super(context, R.style.dialog_menu);
		this.mContext = context;
		this.mInfo = info;
		setContentView(R.layout.dialog_apply_lookhouse);
		edName = (EditText) findViewById(R.id.edName);
		imCancel = (ImageButton) findViewById(R.id.imCancel);
		imConfirm = (ImageButton) findViewById(R.id.imConfirm);
		edPhone = (EditText) findViewById(R.id.edPhone);
		((TextView) findViewById(R.id.line_name)).setText(info.getTitle());
		setProperty();
		initCallBtn(info);

	}

	/**
	 * The info is stored as the button's tag and read back on click, so the handler acts on
	 * whatever tag is set at that moment. A null tag makes the click do nothing.
	 */
	private void initCallBtn(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {
		findViewById(R.id.btn_phone).setTag(info);
		findViewById(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Object obj = findViewById(R.id.btn_phone).getTag();
				if (obj != null) {
					NewLookHouseInfo.NewLookHouseParentItemInfo nInfo = (NewLookHouseInfo.NewLookHouseParentItemInfo) obj;
					collectionData(nInfo);
					Intent intent = new Intent();
					// ACTION_CALL dials at once with no confirm screen, which Android allows only
					// with the CALL_PHONE permission.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + nInfo.phone));
					mContext.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Builds a kft_call record stamped with Utils.getCurFormatDate() and the line's city code,
	 * city name and title, then hands it to DataCollectionUtil.sendLejuData.
	 */
	private void collectionData(NewLookHouseInfo.NewLookHouseParentItemInfo parentInfo) {
		Map<String, String> collData = new HashMap<String, String>();
		collData.put("table", "kft_call");
		collData.put("house_loupan_calltime", Utils.getCurFormatDate());
		collData.put("city", parentInfo.getCity_name());
		collData.put("city_name", parentInfo.getCity_cn());
		collData.put("kft_line", parentInfo.getTitle());
		DataCollectionUtil.sendLejuData(mContext, collData);
	}

	/**
	 * Sets the window to the default display's full width and height; multiplying by 1 leaves the
	 * sizes unchanged.
	 */
	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		p.height = d.getHeight() * 1;
		p.width = d.getWidth() * 1;
		window.setAttributes(p);
	}

	/**
	 * The owner must call this or the cancel button does nothing. Passing true lets an
	 * ImmediatelySignUpActivity host tell a cancel apart from the false sent after a submit.
	 */
	public void disDialog() {
		imCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeDismissWay(true);
			}
		});
	}

	/**
	 * The owner must call this to wire the confirm button. The info given here, not mInfo, is what
	 * gets submitted.
	 */
	public void applyLookHouse(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {
		imConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = edName.getText().toString();
				String phone = edPhone.getText().toString();
				// A blank name stops here with a toast, and nothing is sent.
				if (!Utils.StringUitls.isNotBlank(name)) {
					Toast.makeText(mContext, mContext.getString(R.string.name_empty), Toast.LENGTH_LONG).show();
				} else if (Utils.StringUitls.isNotBlank(phone) && (phone.length() == 11 || Utils.isMobile(phone))) {
					// The record and the loader come first, then the request is started. The
					// dialog is closed right after pullData returns, not in a callback, so the
					// callbacks can run after the form is gone.
					sendData2UMeng(info, name, phone);
					showLoadDialog("");
					pullData(info);
					judgeDismissWay(false);
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.mobile_wrong),Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Builds a kft_apply record with the line's city, activity id, title and source page, plus the
	 * name and phone entered, and hands it to DataCollectionUtil.sendLejuData.
	 */
	private void sendData2UMeng(NewLookHouseInfo.NewLookHouseParentItemInfo info, String name, String phone) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "kft_apply");
		map.put("city", info.getCity_name());
		map.put("kft_id", info.getActivity_id());
		map.put("kft_line", info.getTitle());
		map.put("source_page", info.getFrom_where());
		map.put("name", name);
		map.put("phone_number", phone);
		DataCollectionUtil.sendLejuData(mContext, map);
	}

	/**
	 * 判定关闭的方式
	 */
	private void judgeDismissWay(boolean flag) {
		// An ImmediatelySignUpActivity host decides how to close through dismissListener; for any
		// other host this dialog is simply cancelled.
		if (mContext instanceof ImmediatelySignUpActivity) {
			((ImmediatelySignUpActivity) mContext).dismissListener(flag);
		} else {
			this.cancel();
		}
	}

	/**
	 * An empty msg falls back to R.string.str_loading, and this class only ever passes an empty
	 * string. Touching outside the loader does not close it.
	 */
	private void showLoadDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(mContext);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		String s = TextUtils.isEmpty(msg) ? mContext.getString(R.string.str_loading) : msg;
		progressDialog.setMessage(s);
		progressDialog.setOnCancelListener(this);
		progressDialog.show();
	}

	private void closeLoadDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Registered on the loading dialog, so cancelling the loader runs this no-op, and nothing here
	 * stops the request.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/*
	 * 提交用户信息
	 */
	private void pullData(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {
		// Posts the trimmed name and mobile, the activity id, the line id as a string,
		// AppContext.IMEI as machine_code, the city and an appkey.
		HttpRequestUtil hUtils = new HttpRequestUtil(mContext);
		hUtils.put("name", edName.getText().toString().trim());
		hUtils.put("mobile", edPhone.getText().toString().trim());
		hUtils.put("activity_id", info.getActivity_id());
		hUtils.put("line_id", String.valueOf(info.getId()));
		hUtils.put("machine_code", AppContext.IMEI);
		hUtils.put("city", info.getCity_name());
		hUtils.put("appkey", "YOUR_APP_KEY");
		hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject json) {
				closeLoadDialog();
				// JSONObject.NULL.equals is true both for a null reference and for JSON null, so
				// either one counts as a failed sign-up.
				if (JSONObject.NULL.equals(json)) {
					showFailMSG();
					return;
				}

				// Success needs an entry object whose status is exactly "succ". Any other value,
				// including a missing status, goes to the error branch.
				if (json.has("entry")
						&& json.optJSONObject("entry").optString("status", "").equals("succ")) {
					// For hosts other than ImmediatelySignUpActivity, success does nothing beyond
					// closing the loader.
					if (mContext instanceof ImmediatelySignUpActivity) {
						// Sign-ups from NewHouseBuildingInfoActivity make the host request line
						// info; all others go to doSuccessAction. Both get the same sign info.
						if (info.getFrom_where().equals("NewHouseBuildingInfoActivity")) {
							((ImmediatelySignUpActivity) mContext).requestForLineInfo(createNewLookHouseSignInfo());
						} else {
							((ImmediatelySignUpActivity) mContext).doSuccessAction(createNewLookHouseSignInfo());
						}
					}
				} else {
					// A non-empty error field from the server is shown as it is; otherwise the
					// generic sign-up-failed toast is used.
					String error = null;
					if (json.has("error")) {
						error = json.optString("error");
					}
					if (TextUtils.isEmpty(error)) {
						showFailMSG();
					} else {
						Utils.showMsg(getContext(), error);
					}
				}
			}

			// When the host is ImmediatelySignUpActivity, it is finished after the toast.
			private void showFailMSG() {
				Toast.makeText(mContext, mContext.getString(R.string.str_signup_failed), Toast.LENGTH_SHORT).show();
				if (mContext instanceof ImmediatelySignUpActivity) {
					((ImmediatelySignUpActivity) mContext).finishSignUpActivity();
				}
			}

			// Reads the phone field again when the response arrives, trimmed, and pairs it with
			// the line id from info.
			private NewLookHouseParentSignInfo.NewLookHouseSignInfo createNewLookHouseSignInfo() {
				NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo = new NewLookHouseParentSignInfo.NewLookHouseSignInfo();
				signInfo.setLine_id(String.valueOf(info.getId()));
				signInfo.setSign_phone_no(edPhone.getText().toString().trim());
				return signInfo;
			}

			@Override
			public void requestFailure(int type, String arg1) {

				closeLoadDialog();
				// An empty failure message is not shown, but a sign-up activity host is finished
				// either way.
				if (!TextUtils.isEmpty(arg1)) {
					Utils.showMsg(mContext, arg1);
				}
				if (mContext instanceof ImmediatelySignUpActivity) {
					((ImmediatelySignUpActivity)mContext).finishSignUpActivity();
				}
			}

			@Override
			public void indexCallBack(int arg2) {

			}
		});
		hUtils.doAsyncRequestPost(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, APPLY_URL);
	}

}
