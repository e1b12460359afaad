/*
 * Two requests share one onRequestSuccess, sending the code and checking it, told apart by
 * isVerifying, which each button sets just before its request. A successful check stores the
 * number and code in preferences, where SecondHandBuildingReportActivity looks for the number to
 * skip this screen. It then forwards a copy of the incoming intent to the report.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.DownCount;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.ralsanex.microestate.util.StringConstants;

import org.json.JSONObject;

/**
 * Binds a mobile number by SMS code before the first evaluation, then opens the report with the
 * extras it was given (NewHouseReportActivity for "isNew", else SecondHandHouseReportActivity).
 */
public class PhoneVerifyActivity extends AssessmentBaseActivity implements View.OnClickListener {

	private EditText mPhone, mCode;
	private Button mBtnRequestCode;
	private ImageView mStep;
	private boolean isVerifying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_phone_verfiy, true);
		setTitle("手机验证");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		mPhone = (EditText) findViewById(R.id.edit_phone);
		mCode = (EditText) findViewById(R.id.edit_code);
		mStep = (ImageView) findViewById(R.id.phone_verify_step);
		mBtnRequestCode = (Button) findViewById(R.id.btn_request_code);
		mBtnRequestCode.setOnClickListener(this);
		findViewById(R.id.btn_verify).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read for every click; the back button ignores it.
		String phone = mPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.btn_request_code:
			// Only the length is checked, exactly 11 characters after trimming; a 10-character
			// entry fails, while any 11 characters pass.
			if (phone.length() != 11) {
				showToast("请输入正确的手机号码");
				return;
			}
			isVerifying = false;
			// Reset before each request, so parameters of the other button's request are not sent
			// along.
			resetRequestParam();
			putCity();
			put("mobile", phone);
			doAsyncRequestGet(StringConstants.CMD_CRICXF_CODE);
			// The countdown starts as soon as the request is sent, not when it succeeds.
			new DownCount(this, 60000, 1000, mBtnRequestCode, mBtnRequestCode.getText().toString()).start();
			break;
		case R.id.btn_verify:
			String code = mCode.getText().toString().trim();
			if (phone.length() != 11 || TextUtils.isEmpty(code)) {
				showToast("请输入手机号码和验证码");
				return;
			}
			isVerifying = true;
			resetRequestParam();
			putCity();
			put("mobile", phone);
			put("code", code);
			doAsyncRequestGet(StringConstants.CMD_CRICXF_CHECK_CODE);
			break;
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		// A success while isVerifying is false answers the code request; the step image moves to
		// step 2.
		if (!isVerifying) {
			mStep.setImageResource(R.drawable.assessment_activity_phone_verfiy_step_2);
			showToast("验证码已发送");
			return;
		}
		mStep.setImageResource(R.drawable.assessment_activity_phone_verfiy_step_3);
		SharedPrefUtil.put(SharedPrefUtil.LEJU_PREF_FIELD_VERIFY_MOBILE, mPhone.getText().toString().trim());
		SharedPrefUtil.put(SharedPrefUtil.LEJU_PREF_FIELD_VERIFY_CODE, mCode.getText().toString().trim());
		// Copying the incoming intent keeps all its extras, such as isNew, unit_id, block_id,
		// room_id and address from the building report, for the report screen.
		Intent intent = new Intent(getIntent());
		// Defaults to the new-house report when isNew is absent.
		intent.setClass(this, getIntent().getBooleanExtra("isNew", true) ? NewHouseReportActivity.class
				: SecondHandHouseReportActivity.class);
		startActivity(intent);
		finish();
	}
}
