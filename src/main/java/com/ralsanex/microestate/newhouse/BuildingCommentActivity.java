/*
 * Shows a form for commenting on a building and posts it to the comments API. onCreate adds the
 * layout, with title and content fields, five rating bars, and back and submit buttons in the
 * title bar. On submit, the form is sent only if some text or rating was entered. All fields are
 * posted together with hid, city and forum_id from the launching Intent, while a loading dialog is
 * shown. A response with a non-null entry clears the form and closes the screen. Any other
 * response shows the server's error text or a fallback message.
 */
package com.ralsanex.microestate.newhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingCommentActivity extends NewHouseBaseActivity implements View.OnClickListener {
	
	private RatingBar mTraffic;
	private RatingBar mEnvironment;
	private RatingBar mPlan;
	private RatingBar mSetting;
	private RatingBar mDeveloper;
	private EditText mTitle;
	private EditText mContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
	
		// The findViewById lookups that follow expect the ids in this layout, so it is added
		// first.
		addDataLayout(R.layout.newhouse_activity_building_comment, true);
		setTitle("\u697c\u76d8\u8bc4\u8bba");
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.newhouse_activity_btn_submit_selector);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		
		mTraffic = (RatingBar) findViewById(R.id.traffic);
		mEnvironment= (RatingBar) findViewById(R.id.environment);
		mPlan= (RatingBar) findViewById(R.id.plan);
		mSetting= (RatingBar) findViewById(R.id.setting);
		mDeveloper= (RatingBar) findViewById(R.id.developer);
		mTitle = (EditText) findViewById(R.id.title);
		mContent = (EditText) findViewById(R.id.content);
		
		// Keeps the soft keyboard hidden when the screen opens, even though the form has text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			// submit only if some text was entered or at least one rating was given
			boolean flag = false;
			// The text is sent exactly as typed. Text made only of spaces counts as content,
			// because TextUtils.isEmpty checks only for empty or null.
			String message = mContent.getText().toString();
			if (!TextUtils.isEmpty(message)) {
				flag = true;
			}
			String subject = mTitle.getText().toString();
			// Once flag is true, the later checks are skipped, but every value below is still
			// added to the request.
			if (!flag && !TextUtils.isEmpty(subject)) {
				flag = true;
			}
					
			RequestParams params = new RequestParams(); 
			params.put("appkey", "YOUR_COMMENT_APP_KEY");
			// getStringExtra returns null when the launcher did not supply an extra, and that null
			// is what gets put here.
			params.put("hid",getIntent().getStringExtra("hid"));
			params.put("city",getIntent().getStringExtra("city"));
			params.put("forum_id",getIntent().getStringExtra("forum_id"));
			
			float jiaotong = mTraffic.getRating();
			// Only ratings of at least 1.0 count as input. With the default 0.0 on every bar and
			// both fields empty, the hint toast is shown and nothing is posted.
			if (!flag && jiaotong >= 1.0f) {
				flag = true;
			}
			// The float is sent as its Java string form, so a 4-star rating becomes "4.0" and 3.5
			// becomes "3.5".
			params.put("jiaotong", jiaotong + "");
			
			float huanjing = mEnvironment.getRating();
			if (!flag && huanjing >= 1.0f) {
				flag = true;
			}
			params.put("huanjing", huanjing + "");
			
			float guihua = mPlan.getRating();
			if (!flag && guihua >= 1.0f) {
				flag = true;
			}
			params.put("guihua", guihua + "");
			
			float peitao = mSetting.getRating();
			if (!flag && peitao >= 1.0f) {
				flag = true;
			}
			params.put("peitao", peitao + "");
			
			float kaifashang = mDeveloper.getRating();
			if (!flag && kaifashang >= 1.0f) {
				flag = true;
			}
			params.put("kaifashang", kaifashang + "");
			
			params.put("subject", subject);
			params.put("message", message);
			
			if (flag) {
				showLoadDialog("\u6b63\u5728\u63d0\u4ea4\u8bc4\u8bba\uff0c\u8bf7\u7a0d\u540e...");
				// The post runs asynchronously. Both callbacks close the loading dialog opened
				// just above.
				HttpUtils.post(StringConstants.BASE_URL + "xf/comments.json", params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						closeLoadDialog();
						try {
							// Success needs entry to be present and non-null. A present but null
							// entry only closes the dialog: no toast and no finish.
							if (response.has("entry")) {
								if (!response.isNull("entry")) {
									showToast("\u8bc4\u8bba\u63d0\u4ea4\u6210\u529f\uff01");

									// The fields are cleared before finish() closes the screen.
									mContent.setText("");
									mTitle.setText("");
									
									finish();
								}
							} else {
								if (response.has("error_code")) {
									int errorCode = response.getInt("error_code");
								}
								// isNull is also true when error is absent. Then the generic
								// failure message is shown instead of server text.
								if (!response.isNull("error")) {
									String errorText = response.getString("error");
									showToast(errorText);
								}else {
									showToast("\u53d1\u8868\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
								}
							}
						} catch (JSONException e1) {
							// A non-integer error_code makes getInt throw. It is only printed
							// here, so the user sees no message.
							e1.printStackTrace();
						}
					};
					
					@Override
					public void onFailure(Throwable error, String content) {
						// This handles network or HTTP failure, which shows the same generic
						// message as a response with no error text.
						showToast("\u53d1\u8868\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
						closeLoadDialog();
					};
				});
			}else {
				showToast("\u8bf7\u5148\u8bc4\u5206\u6216\u586b\u5199\u8bc4\u8bba\u5185\u5bb9");
			}
			
			break;
		}
	}

	/**
	 * Leaves the view's current text unchanged when the message is null or empty.
	 */
	private void bindText(TextView tv, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			tv.setText(msg);
		}
	}
	
}
