/*
 * Shows the personal center as a fixed menu in a ListView. Each row is a map holding a drawable
 * id, a string id and optional extras, and PersonalAdapter renders it. onItemClick turns list
 * positions into screens, so the row order built in init and the case numbers must change
 * together. Row 4 is a spacer, and row 6 runs an update check behind a progress dialog whose
 * outcome returns through oncheckResult. updateMsgUnreadNum writes a badge count into the
 * message-center row's map and redraws the list.
 */
package com.ralsanex.microestate.main.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.calculator.RepayRemindActivity;
import com.ralsanex.microestate.message.MsgSettingActivity;
import com.ralsanex.microestate.more.AboutAct;
import com.ralsanex.microestate.more.SwitchCityAct;
import com.ralsanex.microestate.newlookhouse.NewLookHouseBusActivity;
import com.ralsanex.microestate.personalcenter.AssessmentRecordAct;
import com.ralsanex.microestate.personalcenter.CollectionRecord;
import com.ralsanex.microestate.personalcenter.MessageCenterAct;
import com.ralsanex.microestate.personalcenter.PreferentialCollectionAct;
import com.ralsanex.microestate.update.AutoUpdateBy91;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class PersonalCenterView extends LinearLayout implements AdapterView.OnItemClickListener, DialogInterface.OnCancelListener, AutoUpdateBy91.OnCheckUpDateListener  {
	private View mRoot;
	private ListView listView;
	/**
	 * Row order here equals the click positions handled in onItemClick.
	 */
	private ArrayList<HashMap<String, Object>> list;
	private PersonalAdapter adapter;
	private ProgressDialog progressDialog = null;
	private Context context;
	private static final String UNREAD_MSG_NUM = "unread_num";
	private Future mCurFuture;
	/**
	 * Kept as a field so updateMsgUnreadNum can write into this row's map after init.
	 */
	private HashMap<String, Object> mMsgCenterMap;
	
	
	

	public PersonalCenterView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PersonalCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		mRoot = View.inflate(context, R.layout.main_my_personal_center, this);
		listView = (ListView) findViewById(R.id.main_personal_center_listview);
		listView.setOnItemClickListener(this);
		// Data populated in listview
		list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("image", R.drawable.main_personal_center_preferential_icon);
		hashMap.put("name", R.string.my_preferential);
		list.add(hashMap);
		HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
		hashMap1.put("image", R.drawable.main_personal_center_look_house_icon);
		hashMap1.put("name", R.string.str_my_buses);
		
		list.add(hashMap1);
		HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
		hashMap2.put("image", R.drawable.main_personal_center_assessment_icon);
		hashMap2.put("name", R.string.my_assessment);
		list.add(hashMap2);
		HashMap<String, Object> hashMap3 = new HashMap<String, Object>();
		hashMap3.put("image", R.drawable.main_personal_center_collection_icon);
		hashMap3.put("name", R.string.my_collection);
		list.add(hashMap3);
		HashMap<String, Object> hashMap4 = new HashMap<String, Object>();
		// An image of -1 marks a spacer row. The adapter draws it as a blank band, and onItemClick
		// has no case 4, so tapping it does nothing.
		hashMap4.put("image", -1);
		hashMap4.put("name", -1);
		list.add(hashMap4);
		HashMap<String, Object> hashMap5 = new HashMap<String, Object>();
		hashMap5.put("image", R.drawable.main_personal_center_remind_icon);
		hashMap5.put("name", R.string.repayment_remind);
		list.add(hashMap5);
		HashMap<String, Object> hashMap6 = new HashMap<String, Object>();
		hashMap6.put("image", R.drawable.main_personal_center_version_icon);
		hashMap6.put("name", R.string.version_update);
		// Rows with "rightText" show that text on the right instead of the arrow drawable.
		hashMap6.put("rightText", Utils.getVersion(getContext()));
		list.add(hashMap6);		
		HashMap<String, Object> hashMap7 = new HashMap<String, Object>();
		hashMap7.put("image", R.drawable.main_more_switch_city);
		hashMap7.put("name", R.string.switch_city);
		list.add(hashMap7);
		// The message center is position 8; the badge count is added to this same map later.
		mMsgCenterMap = new HashMap<String, Object>();
		mMsgCenterMap.put("image", R.drawable.main_personal_center_message_center_icon);
		mMsgCenterMap.put("name", R.string.my_msg_center);
		list.add(mMsgCenterMap);
		HashMap<String, Object> hashMap9 = new HashMap<String, Object>();
		hashMap9.put("image", R.drawable.main_more_about_icon);
		hashMap9.put("name", R.string.about_us);
		list.add(hashMap9);
		HashMap<String, Object> hashMap10 = new HashMap<String, Object>();
		// A zero image id makes setBackgroundResource clear the icon background for the settings
		// row.
		hashMap10.put("image", 0);
		hashMap10.put("name", R.string.system_setting);
		list.add(hashMap10);
		adapter = new PersonalAdapter();
		listView.setAdapter(adapter);
	}
	public void updateMsgUnreadNum(int num){
		// Any count of zero or less shows no badge. notifyDataSetChanged re-renders every row,
		// since getView builds rows from the maps each time.
		mMsgCenterMap.put(UNREAD_MSG_NUM, num);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Check version updates
	 */
	private void checkUpdate() {
		// The progress dialog opens first and is closed in oncheckResult.
		showLoadDialog("正在检查更新，请稍候...");
		// Requires the hosting context to be MainActivity.
		new AutoUpdateBy91((MainActivity)context ,this).checkUpdate();
	}

	@Override
	public boolean oncheckResult(boolean isChecked, boolean isNeedUpdate, String webUrl, String upDateInfo) {
		// The dialog closes on every outcome. A failed check or an up-to-date result shows an
		// alert and returns true; false is returned only when a check succeeded and an update is
		// needed.
		closeLoadDialog();
		boolean isUpdate;
		if (!isChecked) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("检测失败，请检查您的网络后重试！").setNegativeButton("  确  定  ", null).show();
			isUpdate = true;
		} else if (!isNeedUpdate) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("您现在已经是最新版本！").setNegativeButton("  确  定  ", null).show();
			isUpdate = true;
		} else {
			isUpdate = false;
		}
		return isUpdate;

	}

	public void showLoadDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		msg = TextUtils.isEmpty(msg) ? "加载中，请稍候..." : msg;
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}

	}

	public void closeLoadDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	private void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stays null for rows that do not open a screen (the spacer and the update row), so
		// nothing is started below.
		Intent intent = null;
		switch (position) {
		case 0:
			intent = new Intent(context, PreferentialCollectionAct.class);
			break;
		case 1:
			intent = new Intent(context, NewLookHouseBusActivity.class);				
			break;
		case 2:
			intent = new Intent(context, AssessmentRecordAct.class);
			break;
		case 3:
			intent = new Intent(context, CollectionRecord.class);
			break;
		case 5:
			intent = new Intent(context, RepayRemindActivity.class);
			DataCollectionUtil.sendUMengData(this.getContext(), "usercenter_reminder_click", "还款提醒点击量");
			break;

		case 6:
			// The update check runs only when a network is available; otherwise a toast asks the
			// user to enable it.
			if(Utils.ConnectNetwork.checkNetwork(this.getContext())){
				checkUpdate();
			}else{
				showToast("请先开启您的网络！");
			}
			break;
		case 7:
			// The city switch is started for a result with request code 10 through MainActivity.
			// It returns early to skip the plain startActivity below.
			Intent intent1 = new Intent(context, SwitchCityAct.class);
			((MainActivity)context).startActivityForResult(intent1,10);
			return;
		case 8:
			intent = new Intent(context, MessageCenterAct.class);
			break;
		case 9:
			intent = new Intent(context, AboutAct.class);
			break;
		case 10:
			intent = new Intent(context, MsgSettingActivity.class);
			break;
		}
		if(intent!=null){
			context.startActivity(intent);
		}
		
	}

	class PersonalAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, so the badge and the right-side state
			// never carry over between rows.
			View view = View.inflate(getContext(), R.layout.my_personal_center_item, null);
			Map<String, Object> map = list.get(position);
			ImageView image;
			TextView name;
			// Every row map must hold an Integer "image", or unboxing here fails.
			if ((Integer) map.get("image") != -1) {
				image = (ImageView) view.findViewById(R.id.personal_center_item_image);
				name = (TextView) view.findViewById(R.id.personal_center_item_name);
				image.setBackgroundResource((Integer) map.get("image"));
				name.setText((Integer) map.get("name"));
				// An optional drawable shown at the end of the name text.
				if (map.containsKey("nameRightIcon")) {
					name.setCompoundDrawablesWithIntrinsicBounds(0, 0, (Integer) map.get("nameRightIcon"), 0);
				}

				if (map.containsKey(UNREAD_MSG_NUM)) {
					int num = (Integer) map.get(UNREAD_MSG_NUM);
					// Only a positive count shows the badge with its number.
					if (num > 0) {
						TextView numView = (TextView) view.findViewById(R.id.unread_num);
						numView.setVisibility(View.VISIBLE);
						numView.setText(String.valueOf(num));
					}
				}
				if (map.containsKey("rightText")) {
					((TextView) view.findViewById(R.id.personal_center_item_right)).setText((String) map.get("rightText"));
				} else {
					view.findViewById(R.id.personal_center_item_right).setBackgroundResource(R.drawable.personal_center_item_right_in);
				}
			} else {
				// The spacer is a 55dp band; at density 3 that is 165 px.
				view.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, PersonalCenterView.this.getResources().getDisplayMetrics()));
				view.setBackgroundResource(R.drawable.main_personal_center_bg);
			}
			return view;
		}
	}

}
