/*
 * Footer view where a user picks a route, calls customer service, or submits a name and phone
 * number to sign up. setData with a NewLookHouseInfo wires the call button, the submit button and
 * the route spinner. The spinner callback keeps _id and _name matched to the chosen route, and
 * submit reads them. The inflated layout is kept in mView and exposed through fetchView instead of
 * being added to this LinearLayout.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.custominterface.GenericItemViewListener;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseDistrictItemInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.microestate.newlookhouse.NewLookHouseActivity;
import com.ralsanex.microestate.renthouse.CustomSpinner;
import com.ralsanex.microestate.renthouse.CustomSpinner.ClickCallBack;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLookHouseNoContentView extends LinearLayout implements
		GenericItemViewListener {
	private View mView;
	private CustomSpinner spinner_see_route;
	/**
	 * Id and name of the selected route; they stay empty until setData supplies a district item,
	 * and submit refuses while _id is empty.
	 */
	private String _id = "";
	private String _name = "";
	private Context context;

	public NewLookHouseNoContentView(Context context) {
		this(context, null);
	}

	public NewLookHouseNoContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflated without a parent, so the host must place the result of fetchView itself.
		mView = View.inflate(context, R.layout.new_lookhouse_footer, null);
		initSpinner();
	}

	private void initSpinner() {
		spinner_see_route = new CustomSpinner(
				context,
				(LinearLayout) View.inflate(context,
						R.layout.new_lookhouse_spinner, null));
		// The spinner goes into the inflated layout's linear_parent container.
		LinearLayout parent = (LinearLayout) mView
				.findViewById(R.id.linear_parent);
		parent.addView(spinner_see_route);
	}

	/**
	 * Captures info from the current setData call; calling setData again replaces the click
	 * listener.
	 */
	private void initSubmitBtnListener(
			final NewLookHouseParentItemInfo info) {
		final EditText et_user_name = (EditText) mView
				.findViewById(R.id.et_user_name);
		final EditText et_user_no = (EditText) mView
				.findViewById(R.id.et_user_no);
		Button bt_submit = (Button) mView.findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Name, phone and a selected route id must all be non-empty; otherwise a long
				// toast is shown.
				if (!TextUtils.isEmpty(et_user_name.getText().toString())
						&& !TextUtils.isEmpty(et_user_no.getText().toString())
						&& !TextUtils.isEmpty(_id)) {
					// Analytics are sent before the request.
					sendAddLineData2UMeng(info, et_user_name.getText().toString(),et_user_no.getText().toString());
					// Only a NewLookHouseActivity host receives the request; with any other
					// context, analytics are sent but no request is made.
					if (context instanceof NewLookHouseActivity) {
						((NewLookHouseActivity) context)
								.requestForAddLookhouse(_id, et_user_name
										.getText().toString(),et_user_no.getText().toString());
					}
				} else {
					Toast.makeText(context,
							context.getString(R.string.str_submit_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Records the city, the selected route name and the entered contact details as a kft_advice
	 * entry through DataCollectionUtil.
	 */
	private void sendAddLineData2UMeng(NewLookHouseParentItemInfo info ,String name , String phone_no){
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "kft_advice");
		map.put("city_user", info.getCity_name());
		map.put("line_advice", _name);
		map.put("name", name);
		map.put("phone_number", phone_no);
		DataCollectionUtil.sendLejuData(context, map);
	}

	@Override
	public View fetchView() {
		return mView;
	}

	@Override
	public void setData(Entry entry) {
		// Entries of any other type are ignored.
		if (entry != null && entry instanceof NewLookHouseInfo) {
			NewLookHouseInfo nInfo = (NewLookHouseInfo) entry;
			refreshContentView(nInfo);
		}
	}

	/**
	 * A click sends a kft_call record, then opens a dialog for the given number.
	 */
	private void initCallListener(final NewLookHouseParentItemInfo info , final String phone_no) {
		RelativeLayout bt_call = (RelativeLayout) mView
				.findViewById(R.id.bt_default_call);
		bt_call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendData2UMeng(info);
				showAlertDialogPhone(phone_no);
			}
		});
	}

	private void showAlertDialogPhone(String phone_no) {
		AlertDialogPhone callDialog = new AlertDialogPhone(context, phone_no);
		callDialog.setMessage(phone_no);
		callDialog.show();
	}
	
	private void sendData2UMeng(NewLookHouseParentItemInfo info){
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "kft_call");
		map.put("city", info.getCity_name());
		map.put("city_name", info.getCity_cn());
		map.put("kft_line", info.getTitle());
		DataCollectionUtil.sendLejuData(context, map);
	}

	private void refreshContentView(NewLookHouseInfo nInfo) {
		initCallButton(nInfo);
		// The call button and submit both use the first parent item, so that list must not be
		// empty.
		initSubmitBtnListener(nInfo.getListOfNewLookHouseParentItemInfo().get(0));
		final List<NewLookHouseDistrictItemInfo> list = nInfo
				.getListOfNewLookHouseDistrictItemInfo();
		// With no districts, _id keeps its earlier value, so submit keeps failing if it was empty.
		if (!list.isEmpty()) {
			_id = list.get(0).getId();
			_name = list.get(0).getName();
			spinner_see_route.setDefalut(list.get(0).getName());
			spinner_see_route.setData(wrapperNameData(list));
			spinner_see_route.setClickCallBack(new ClickCallBack() {

				@Override
				public void onItemSelectedCallBack(DialogInterface dialog,
						int position) {
					// Positions index the same list the spinner names were built from; the bounds
					// check keeps an out-of-range position from throwing.
					if (position < list.size()) {
						_id = list.get(position).getId();
						_name = list.get(position).getName();
						spinner_see_route.setDefalut(list.get(position)
								.getName());
					}
				}
			});
		}
	}

	private void initCallButton(NewLookHouseInfo nInfo) {
		String service_no = nInfo.getNewHouseCustomerServiceInfo()
				.getService_phone_no();
		// An empty service number falls back to a fixed placeholder number.
		if(TextUtils.isEmpty(service_no)){
			service_no = "400-000-0000";
		}
		initCallListener(nInfo.getListOfNewLookHouseParentItemInfo().get(0),service_no);
		// Numbers longer than 16 characters are cut to 16 plus the ellipsis string, so a
		// 20-character number shows its first 16 characters.
		if(service_no.length() > 16){
			((TextView) mView.findViewById(R.id.text)).setText(context
					.getString(R.string.str_user_call_no,new StringBuilder(service_no
							.substring(0, 16)).append(
									context.getString(R.string.str_ellipsis))
							.toString()));
		}else{
			((TextView) mView.findViewById(R.id.text)).setText(context
					.getString(R.string.str_user_call_no,service_no));
		}
	}

	/**
	 * Names are kept in list order, so array index i matches list item i in the spinner callback.
	 */
	private String[] wrapperNameData(List<NewLookHouseDistrictItemInfo> list) {
		String[] str_array = new String[list.size()];
		int len = list.size();
		for (int i = 0; i < len; i++) {
			str_array[i] = list.get(i).getName();
		}
		return str_array;
	}
}
