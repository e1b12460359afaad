/*
 * Home screen activity: it shows the chosen city in MainContentViewContainer and keeps the
 * container registered for message-center changes from onCreate until onDestroy.
 * CityUtils.updateCity is started with a callback that shows the city again once it completes.
 * Intents from a push notification or with a tip extra are handled both on first start and through
 * onNewIntent. A city picked in SwitchCityAct comes back through onActivityResult, and back goes
 * through an exit dialog that saves the message list.
 */
package com.ralsanex.microestate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.impl.BasicActivity;
import com.ralsanex.microestate.main.view.MainContentViewContainer;
import com.ralsanex.microestate.personalcenter.MessageCenterAct;
import com.ralsanex.microestate.personalcenter.util.MessageCenterUtil;
import com.ralsanex.microestate.service.PushMessage;
import com.ralsanex.microestate.service.PushService;
import com.ralsanex.microestate.util.CityUtils;
import com.ralsanex.microestate.util.SharedPrefUtil;

import java.util.ArrayList;

/**
 * The launcher: the home page with its two side menus (MainContentViewContainer). Also opened by
 * a push notification (the message goes to the message center) and by the repayment reminder.
 */
public class MainActivity extends BasicActivity {
	/**
	 * The city list of SwitchCityAct, kept once loaded.
	 */
	public static ArrayList<CityBean> CITY_LIST;
	/**
	 * Extra holding the CityBean that SwitchCityAct returns (request 10, result 100).
	 */
	public static final String CITY_LIST_KEY = "city_list_key";
	/**
	 * leju_pref key of the chosen city: "cityCN,cityEN,esf,cityX,cityY,ljd".
	 */
	public static final String SAVE_CITY_KEY = "save_city_key";

	private MainContentViewContainer mContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Looked up before showCity and the listener registration, both of which use it.
		mContainer = (MainContentViewContainer) findViewById(R.id.main_content_view);
		showCity();
		// Paired with removeMessageChangeListener in onDestroy.
		MessageCenterUtil.getInstance(getApplicationContext()).addMessageChangeListener(mContainer);
		// Refreshes the saved city's flags (second-hand, 乐居贷), which decide the home page entries.
		CityUtils.updateCity(this, new CityUtils.CityUpdateListener() {
			@Override
			public void onCityUpdateComplate(int errorCode) {
				showCity();
			}
		});
		// Runs after the container is set up, so the message center or the reminder dialog opens
		// over a ready home page.
		handleIntent(getIntent());
		showGuide();
		PushService.actionStartService(this);
	}

	/**
	 * The home page's guide, shown over it on the first start until it is tapped.
	 */
	private void showGuide() {
		// The flag is stored as the text "true" or "false"; a missing value counts as "false",
		// that is, a first start.
		if ("false".equals(SharedPrefUtil.get(SharedPrefUtil.LEJU_PREF_FIELD_HELP_MAIN, "false"))) {
			// Written before the guide is shown, so it appears at most once, even if the app is
			// left before it is tapped.
			SharedPrefUtil.put(SharedPrefUtil.LEJU_PREF_FIELD_HELP_MAIN, "true");
			// Added to the window's content frame, so the guide covers the whole activity, side
			// menus included.
			final ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
			final ImageView guide = new ImageView(this);
			guide.setBackgroundResource(R.drawable.main_help);
			content.addView(guide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			guide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					content.removeView(guide);
				}
			});
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Both cases can apply to one intent; each is checked on its own.
	 */
	private void handleIntent(Intent intent) {
		if (intent.getBooleanExtra(PushService.FROM_MESSAGE, false)) {
			// Saved before MessageCenterAct starts, so the list it opens with already holds the
			// new message.
			MessageCenterUtil.getInstance(this).savePushMessage(
					(PushMessage) intent.getSerializableExtra(PushService.PUSH_MESSAGE));
			startActivity(new Intent(this, MessageCenterAct.class));
		}
		String tip = intent.getStringExtra("tip");
		// Only an intent that carries a tip, such as the repayment reminder, shows the dialog; a
		// plain launch has none.
		if (tip != null) {
			new AlertDialog.Builder(this).setTitle(R.string.repayment_remind).setMessage(tip)
					.setPositiveButton(R.string.dialog_ok, null).show();
		}
	}

	private void showCity() {
		// A blank city name is skipped, so the container keeps its current text until a city is
		// known.
		if (Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
			mContainer.updateCity(AppContext.cityCN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a city picked in SwitchCityAct (request 10, result 100) counts; any other result
		// leaves the city as it is.
		if (requestCode == 10 && resultCode == 100 && data != null) {
			CityUtils.changeLEJUCityInfo((CityBean) data.getSerializableExtra(CITY_LIST_KEY));
			showCity();
		}
	}

	@Override
	public void onBackPressed() {
		// DIALOG_EXIT, showDialog and OnAppExitListener belong to BasicActivity; super is not
		// called, so back here always goes through the exit dialog.
		showDialog(DIALOG_EXIT, "提示", "确定要退出微房产吗？", new OnAppExitListener() {
			@Override
			public void onAppExit() {
				// Saves the message list before the process ends.
				MessageCenterUtil.getInstance(MainActivity.this).destory();
			}
		});
	}

	@Override
	protected void onDestroy() {
		MessageCenterUtil.getInstance(this).removeMessageChangeListener(mContainer);
		super.onDestroy();
	}
}
