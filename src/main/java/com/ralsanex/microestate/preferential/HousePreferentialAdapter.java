/*
 * Binds a list of discount offers to list rows and runs the flow for claiming one. Each row shows
 * the offer's picture, name, count, average price, title and end time. Taps open a phone dialog,
 * the building detail screen, a description dialog, or the claim dialog. The claim dialog checks
 * the name, ID and mobile number, saves them to shared preferences, and posts them. The reply
 * either opens the detail screen at once or first asks for an SMS code. On success the offer and
 * the sign-up details are written to local tables before the detail activity starts. The claim
 * dialog stores its views and request object in adapter fields, and useYouhui and its callbacks
 * read them, so showUseYouhuiDialog must run first.
 */
package com.ralsanex.microestate.preferential;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.HousePreferentialSignInfo;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.daobean.HousePreferentialSignDao;
import com.ralsanex.microestate.daobean.HouseTehuiDao;
import com.ralsanex.microestate.daobean.UsePreferentialDao;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.dialog.CustomDialog;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;
import com.ralsanex.microestate.preferential.parse.HousePreferentialParser;
import com.ralsanex.microestate.renthouse.util.CustomEditTextFilter;
import com.ralsanex.microestate.renthouse.util.CustomEditTextFilter.AllowedCharactersCallBack;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.DownCount;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.HttpRequestUtil.FromIndex;
import com.ralsanex.microestate.util.HttpRequestUtil.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HousePreferentialAdapter extends BaseAdapter {

	private ArrayList<TeHuiBean> list;
	private Context context;
	private ImageViewAsyncLoadingTask imageLoadingTask;
	private String cityEn;
	/**
	 * Source code for the claim flow. Rows pass it straight to the claim dialog, the description
	 * dialog turns it into 2 or 4, and getFrom maps 1 to 4 onto analytics labels.
	 */
	private int from;

	public HousePreferentialAdapter(Context context, ArrayList<TeHuiBean> list, String cityEn, int from) {
		this.context = context;
		this.list = list;
		this.cityEn = cityEn;
		this.from = from;
		// The image loader and both DAOs are built once here and reused for every row and every
		// claim.
		imageLoadingTask = new ImageViewAsyncLoadingTask();
		usePreferentialDao = new UsePreferentialDao(context);
		tehuiDao = new HouseTehuiDao(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are never asked for a position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row inflates the layout and caches its child views in a ViewHolder tag. A recycled
		// row reads the same holder back instead of calling findViewById again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.house_preferential_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.house_preferential_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.house_preferential_item_unit_name);
			holder.count = (TextView) convertView.findViewById(R.id.house_preferential_item_unit_count);
			holder.price = (TextView) convertView.findViewById(R.id.house_preferential_item_unit_price);
			holder.youhuiContent = (TextView) convertView.findViewById(R.id.house_preferential_item_content);
			holder.time = (TextView) convertView.findViewById(R.id.house_preferential_item_time);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.house_preferential_item_relative);
			holder.call = (LinearLayout) convertView.findViewById(R.id.linear_call);
			holder.getNow = (Button) convertView.findViewById(R.id.house_preferential_item_get);
			holder.tehuiInfo = (LinearLayout) convertView.findViewById(R.id.house_preferential_item_linear3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LayoutParams params = holder.imageView.getLayoutParams();
		// The image is 75% of the screen width, with a height of 75% of that width. For a
		// 1080-pixel screen: 1080*0.75 = 810 wide and 1080*0.5625 = 607.5, truncated to 607 high.
		params.width = (int) (AppContext.screenWidth * 0.75);
		params.height = (int) (AppContext.screenWidth * 0.75 * 0.75);
		holder.imageView.setLayoutParams(params);
		imageLoadingTask.execute(holder.imageView, list.get(position).getPic(),
				R.drawable.newhouse_activity_housetype_image_default);
		holder.name.setText(list.get(position).getName());
		holder.count.setText(list.get(position).getCount());
		holder.price.setText(list.get(position).getPrice_avg());
		holder.youhuiContent.setText(list.get(position).getTitle());
		holder.time.setText(list.get(position).getEnd_time());
		// Listeners are set again on every bind because recycled rows carry the previous item's
		// listeners. Each listener captures the final position of this bind.
		holder.call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Logger.d("callonClick");
				HashMap<String, String> dataMap1 = new HashMap<String, String>();
				dataMap1.put("table", "discount_call");
				dataMap1.put("discountid_call", list.get(position).getId());
				dataMap1.put("city", cityEn);
				dataMap1.put("discount_call_time", Utils.getCurFormatDate());
				DataCollectionUtil.sendLejuData(context, dataMap1);

				String phone = "400-000-0000";
				// The default number is kept when the item or its phone is empty. Full-width
				// commas become ASCII commas, so both kinds of separator end up as one form.
				if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).phone)) {
					if (list.get(position).phone.indexOf("，") != -1) {
						phone = list.get(position).phone.replace("，", ",");
					} else {
						phone = list.get(position).phone;
					}
				}

				// The dialog receives the number to dial and a separate display string. In the
				// display string each comma is replaced by a spaced separator word, so "123,45" is
				// shown with that word between 123 and 45.
				new AlertDialogPhone(context, phone, phone.indexOf(",") != -1 ? phone.replace(",", " 转 ") : phone)
						.show();
			}

		});

		holder.getNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showUseYouhuiDialog(list.get(position), from);
			}
		});

		holder.imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only a tap on the picture sends the ranking analytics event, and only for pinned
				// items. Both the picture and the detail area then open the building screen.
				sendLejuData(list.get(position), position);
				intent2HouseDetail(list.get(position));
			}
		});

		holder.detailLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				intent2HouseDetail(list.get(position));
			}
		});

		holder.tehuiInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDescriptionDialog(list.get(position));
			}
		});
		return convertView;
	}

	/**
	 * The CityBean carries only the English city code; its Chinese name is left empty.
	 */
	private void intent2HouseDetail(TeHuiBean bean) {
		Intent intent = new Intent(context, NewHouseBuildingInfoActivity.class);
		intent.putExtra("hid", bean.getHouse_id());
		intent.putExtra("name", bean.name);
		intent.putExtra("city", cityEn);
		CityBean cBean = new CityBean();
		cBean.setCity_cn("");
		cBean.setCity_en(cityEn);
		intent.putExtra("citybean", cBean);
		context.startActivity(intent);
	}

	private void sendLejuData(TeHuiBean bean, int index) {
		// Only items whose is_sort is "1" are logged. The order field is 1-based, so position 0 is
		// sent as "1". The city comes from the AppContext globals, not the cityEn field.
		if ("1".equals(bean.getIs_sort())) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("table", "discount_list_top");
			map.put("loupan_id", bean.getHouse_id());
			map.put("loupan_name", bean.getName());
			map.put("discount_name", bean.getTitle());
			map.put("discount_order", String.valueOf(index + 1));
			map.put("city", AppContext.cityEN);
			map.put("city_name", AppContext.cityCN);
			DataCollectionUtil.sendLejuData(context, map);
		}
	}

	/**
	 * Caches a row's child views so recycled rows skip the lookups.
	 */
	class ViewHolder {
		public ImageView imageView;
		public TextView name;
		public TextView count;
		public TextView price;
		public TextView youhuiContent;
		public TextView time;
		public LinearLayout call;
		public Button getNow;
		public RelativeLayout detailLayout;
		public LinearLayout tehuiInfo;
		
	}

	/**
	 * Shows the offer's info text in a scrollable dialog. Its action button opens the claim dialog
	 * with a source code derived from the adapter's own from value.
	 */
	public void showDescriptionDialog(final TeHuiBean bean) {
		final CustomDialog descriptionDialog = new CustomDialog(context, R.layout.yh_description);
		descriptionDialog.show();
		((TextView) descriptionDialog.findViewById(R.id.yh_description_tv)).setText(bean.getInfo());
		((TextView) descriptionDialog.findViewById(R.id.yh_description_tv))
				.setMovementMethod(ScrollingMovementMethod.getInstance());
		descriptionDialog.findViewById(R.id.yh_description_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				descriptionDialog.dismiss();

			}
		});

		descriptionDialog.findViewById(R.id.yh_description_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// From 1 (the building page) becomes 2; any other value becomes 4. getFrom turns
				// these into the labels sent to analytics.
				int fromIndex = 2;
				if (from == 1) {
					fromIndex = 2;
				} else {
					fromIndex = 4;
				}
				showUseYouhuiDialog(bean, fromIndex);
				descriptionDialog.dismiss();
			}
		});
	}

	/**
	 * Sets up the claim dialog. It reassigns the name, id, num, loadingLayout and btnLinear
	 * fields, which useYouhui and its failure callback read later. The from parameter shadows the
	 * field and is used only for the analytics source label.
	 */
	public void showUseYouhuiDialog(final TeHuiBean bean, final int from) {
		final CustomDialog dialog = new CustomDialog(context, R.layout.use_youhui);
		dialog.show();
		TextView tip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
		loadingLayout = (LinearLayout) dialog.findViewById(R.id.send_yz_loading_item);
		((TextView) dialog.findViewById(R.id.progress_tv)).setText(R.string.getting);
		btnLinear = (LinearLayout) dialog.findViewById(R.id.use_yh_btn_linear);
		name = (EditText) dialog.findViewById(R.id.use_youhui_name);
		num = (EditText) dialog.findViewById(R.id.use_youhui_num);
		CustomEditTextFilter ChEnfilter = new CustomEditTextFilter();
		ChEnfilter.setAllowedCharactersCallBack(new AllowedCharactersCallBack() {

			// only CJK ideographs and Latin letters are allowed in the name
			@Override
			public boolean isAllowed(char c) {
				if ((c >= 0x4E00 && c <= 0x9FA5) || (c >= 65 && c <= 90) || (c >= 97 && c <= 122)) {
					return true;
				}

				return false;
			}
		});
		name.setFilters(new InputFilter[] { ChEnfilter });
		id = (EditText) dialog.findViewById(R.id.use_youhui_id);
		CustomEditTextFilter filter = new CustomEditTextFilter();
		filter.setAcceptedChars(acceptChars);
		// The ID field accepts only the characters in acceptChars and at most 18 of them. This cap
		// matches the 15- or 18-character lengths that isUserDetailCorrect accepts.
		id.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(18) });
		String userInfo = context.getSharedPreferences("leju", Activity.MODE_PRIVATE).getString(
				"preferentialuserinfo", "");
		if (Utils.StringUitls.isNotBlank(userInfo)) {
			// The stored value is the "name,id,mobile" string written by useYouhui. Its three
			// parts fill the three fields in that order.
			String[] infos = userInfo.split(",");
			name.setText(infos[0]);
			id.setText(infos[1]);
			num.setText(infos[2]);
		}
		tip.setText(String.format(context.getString(R.string.use_youhui_tip), bean.getName()));
		dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The request object exists only after a first claim attempt. Cancelling aborts
				// any pending claim before the dialog closes.
				if (useYouhuiHttp != null) {
					useYouhuiHttp.cancelCurRequest();
				}
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.use_yh_ok).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only valid input goes on. The keyboard is hidden, the buttons are swapped for
				// the loading view, and the request is sent. Then the analytics events are logged
				// with the entered values and the source label.
				if (isUserDetailCorrect(name.getText().toString(), id.getText().toString(), num.getText().toString())) {
					hideSoftInput(context, name);
					loadingLayout.setVisibility(View.VISIBLE);
					btnLinear.setVisibility(View.GONE);
					useYouhui(dialog, bean, name.getText().toString(), id.getText().toString(), num.getText()
							.toString(), bean.getId(), bean.getPrice());
					String eventId = "discount_get_use";
					HashMap<String, String> dataMap = new HashMap<String, String>();
					dataMap.put("table", "discount_get");
					dataMap.put("discountid_get", bean.getId());
					dataMap.put("loupan_id", bean.getHouse_id());
					dataMap.put("discount_name", bean.getTitle());
					dataMap.put("source_page", getFrom(from));
					dataMap.put("name", name.getText().toString());
					dataMap.put("id_number", id.getText().toString());
					dataMap.put("phone_number", num.getText().toString());
					dataMap.put("v", Utils.getVersion(context));
					dataMap.put("city", cityEn);
					DataCollectionUtil.sendLejuData(context, dataMap);

					DataCollectionUtil.sendUMengData(context, eventId, context.getString(R.string.get_now));
				}

			}
		});
	}

	/**
	 * Created on the first claim and reused for later ones; useYouhui clears its parameters before
	 * each request.
	 */
	private HttpRequestUtil useYouhuiHttp;
	private LinearLayout loadingLayout;

	private EditText name;

	private EditText id;

	private EditText num;

	private LinearLayout btnLinear;

	private UsePreferentialDao usePreferentialDao;

	private HouseTehuiDao tehuiDao;

	/**
	 * Character set accepted by the ID field's input filter.
	 */
	private char[] acceptChars = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x78, 0x58 };

	/**
	 * Locks the inputs and saves the user's details for next time. It logs them, fills and posts
	 * the claim request, and routes the reply either to the code dialog or to the detail screen.
	 */
	private void useYouhui(final Dialog dialog, final TeHuiBean teHuiBean, final String nameStr, final String idStr,
			final String numStr, String youhuiId, String price) {
		loadingLayout.setVisibility(View.VISIBLE);
		name.setEnabled(false);
		id.setEnabled(false);
		num.setEnabled(false);
		SharedPreferences preferences = context.getSharedPreferences("leju", Activity.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Joined with commas so showUseYouhuiDialog can split the value back into its three
		// fields.
		editor.putString("preferentialuserinfo", nameStr + "," + idStr + "," + numStr);
		editor.commit();

		HashMap<String, String> dataMap1 = new HashMap<String, String>();
		dataMap1.put("table", "discount_information");
		dataMap1.put("discount_use_name", nameStr);
		dataMap1.put("discount_use_sfz", idStr);
		dataMap1.put("discount_use_sjh", numStr);
		DataCollectionUtil.sendLejuData(context, dataMap1);

		if (useYouhuiHttp == null) {
			useYouhuiHttp = new HttpRequestUtil(context);
		}

		// The request object is shared across claims, so the previous claim's parameters are
		// cleared before new ones are added.
		useYouhuiHttp.resetRequestParam();
		useYouhuiHttp.put("city", cityEn);
		useYouhuiHttp.put("id", idStr);
		useYouhuiHttp.put("name", nameStr);
		useYouhuiHttp.put("mobile", numStr);
		useYouhuiHttp.put("equan_id", youhuiId);
		useYouhuiHttp.put("price", price);
		// The name and number stay on the bean so that intent2YhDetail, through saveSignInfo2DB,
		// can store them with the offer's id.
		teHuiBean.setSign_name(nameStr);
		teHuiBean.setSign_number(numStr);
		useYouhuiHttp.setRequestCallBack(new RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject obj) {
				Logger.d("result=" + obj.toString());
				dialog.dismiss();
				// The claim dialog is already dismissed here. A checkcode of "1" means the server
				// wants an SMS code and supplies a ticket for it; any other value is treated as
				// granted. With no entry object, nothing further happens.
				JSONObject subJsonObj = obj.optJSONObject("entry");
				if (subJsonObj != null) {
					String checkcode = subJsonObj.optString("checkcode");
					String ticket = subJsonObj.optString("ticket");
					if ("1".equals(checkcode)) {
						showYZDialog(teHuiBean, ticket, numStr);
					} else {
						UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(obj);
						intent2YhDetail(teHuiBean, usePreferentialBean);
					}
				}
			}

			@Override
			public void requestFailure(int type, String errMsg) {
				useYouhuiHttp.showToast(errMsg);
				loadingLayout.setVisibility(View.GONE);
				btnLinear.setVisibility(View.VISIBLE);
				name.setEnabled(true);
				id.setEnabled(true);
				num.setEnabled(true);
			}

			@Override
			public void indexCallBack(int index) {
				switch (index) {

				}
			}
		});
		useYouhuiHttp.doAsyncRequestPost(FromIndex.PREFERENTIAL_INDEX, "tehui/equan_apply.json");
	}

	@SuppressLint("NewApi")
	private void showYZDialog(final TeHuiBean teHuiBean, final String ticket, final String mobile) {
		final CustomDialog yzDialog = new CustomDialog(context, R.layout.preferential_yz);
		yzDialog.show();
		final EditText yzText = (EditText) yzDialog.findViewById(R.id.preferential_yz_code);
		final Button resendYzBtn = (Button) yzDialog.findViewById(R.id.yz_resend_btn);
		final LinearLayout yzCodeErrorLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_code_error_linear);
		final TextView yzCodeErrorTV = (TextView) yzDialog.findViewById(R.id.preferential_yz_result);
		final Button sendYzBtn = (Button) yzDialog.findViewById(R.id.send_yz_btn);
		final LinearLayout btnLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_btn_linear);
		((TextView) yzDialog.findViewById(R.id.progress_tv)).setText(R.string.sending);
		final LinearLayout loadingLayout = (LinearLayout) yzDialog.findViewById(R.id.send_yz_loading_item);

		final HttpRequestUtil yzRequest = new HttpRequestUtil(context);
		yzRequest.setRequestCallBack(new RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject obj) {
				Logger.d("result=" + obj.toString());
				if (obj != null) {
					JSONObject subObject = obj.optJSONObject("entry");
					if (subObject != null) {
						String status = subObject.optString("status");
						// Status "1" finishes the claim the same way as an immediate grant. Any
						// other status shows the server's message and restores the buttons,
						// including resend, so the user can retry.
						if ("1".equals(status)) {
							UsePreferentialBean usePreferentialBean = HousePreferentialParser
									.usePreferntialParser(obj);
							intent2YhDetail(teHuiBean, usePreferentialBean);
							yzDialog.dismiss();
						} else {
							String errorMsg = subObject.optString("msg");
							subObject.optString("status");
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
			public void requestFailure(int type, String errMsg) {
				// A transport failure only restores the buttons; no message is shown.
				resendYzBtn.setEnabled(true);
				btnLinear.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
			}

			@Override
			public void indexCallBack(int index) {

			}
		});

		final HttpRequestUtil resendYzCode = new HttpRequestUtil(context);
		resendYzCode.setRequestCallBack(new RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject obj) {
				Logger.d("result=" + obj.toString());
				JSONObject subObject = obj.optJSONObject("entry");
				if (subObject != null) {
					String msg = subObject.optString("msg");
					String status = subObject.optString("status");
					if ("1".equals(status)) {
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
					} else {
						yzCodeErrorLinear.setVisibility(View.VISIBLE);
						yzCodeErrorTV.setText(msg);
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
					}

				}
			}

			@Override
			public void requestFailure(int type, String errMsg) {

			}

			@Override
			public void indexCallBack(int index) {

			}
		});

		// Cancelling the dialog (for example with the back key) aborts both requests, so their
		// callbacks do not touch a closed dialog.
		yzDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
			}
		});

		resendYzBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				resendYzCode.put("city", cityEn);
				resendYzCode.put("mobile", mobile);
				resendYzCode.doAsyncRequestGet(FromIndex.PREFERENTIAL_INDEX, "tehui/get_msg_code.json");
				// The countdown runs for 60000 ms in 1000 ms steps on the resend button, that is,
				// 60 one-second ticks, with the resend text passed in.
				DownCount downCount = new DownCount(context, 60000, 1000, resendYzBtn, context.getString(R.string.resend));
				downCount.start();

			}
		});

		sendYzBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A blank code only shows a toast. Otherwise resend is disabled while the check
				// runs, and both callbacks of the check request enable it again.
				if (!Utils.StringUitls.isNotBlank(yzText.getText().toString())) {
					Toast.makeText(context, R.string.yz_code_empty, Toast.LENGTH_LONG).show();
				} else {
					hideSoftInput(context, resendYzBtn);
					resendYzBtn.setEnabled(false);
					btnLinear.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					yzRequest.put("city", cityEn);
					yzRequest.put("msg_code", yzText.getText().toString());
					yzRequest.put("mobile", mobile);
					yzRequest.put("ticket", ticket);
					yzRequest.doAsyncRequestGet(FromIndex.PREFERENTIAL_INDEX, "tehui/checkcode.json");
				}
			}
		});

		yzDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
				yzDialog.dismiss();
			}
		});
	}

	/**
	 * Records the sign-up against the offer id. The new info is inserted when no row has that
	 * foreign key. Otherwise it is inserted only when the list holds no element equal to it, which
	 * depends on HousePreferentialSignInfo's equals.
	 */
	private void saveSignInfo2DB(TeHuiBean bean) {
		HousePreferentialSignInfo info = new HousePreferentialSignInfo();
		info.setForeign_key(bean.getId());
		info.setSign_name(bean.getSign_name());
		info.setSign_tel_number(bean.getSign_number());
		HousePreferentialSignDao dao = new HousePreferentialSignDao(context);
		List<HousePreferentialSignInfo> list = dao.findBySpecifiedValue("foreign_key", info.getForeign_key());
		if (list == null || list.isEmpty()) {
			dao.insert(info);
		} else {
			if (!list.contains(info)) {
				dao.insert(info);
			}
		}
	}

	private void intent2YhDetail(TeHuiBean bean, UsePreferentialBean usePreferentialBean) {
		// ASCII commas in the old succ value become full-width commas, then a comma and the city
		// code are appended. Null succ with city "bj" gives ",bj"; "a,b" gives "a，b,bj".
		bean.setSucc((bean.getSucc() == null ? "" : bean.getSucc().replace(",", "，")) + "," + cityEn);
		// Upsert by offer id: insert when absent, otherwise update the stored row.
		TeHuiBean beanDao = tehuiDao.findById(bean.getId());
		if (beanDao == null) {
			tehuiDao.insert(bean);
		} else {
			tehuiDao.update(bean);
		}

		saveSignInfo2DB(bean);

		Intent intent = new Intent(context, HousePreferntialDetailAct.class);
		// The offer's phone is copied onto the parsed result before it travels in the intent to
		// the detail screen.
		usePreferentialBean.setPhone(bean.getPhone());
		intent.putExtra("usepreferential", usePreferentialBean);
		context.startActivity(intent);
	}

	/**
	 * The checks run in order, and only the first failure shows its toast. The name must be
	 * non-blank. The ID must be 15 or 18 characters. The mobile must be exactly 11 characters and
	 * pass Utils.isMobile. For example, a 17-character ID shows the ID toast and returns false.
	 */
	private boolean isUserDetailCorrect(String name, String id, String num) {
		if (!Utils.StringUitls.isNotBlank(name)) {
			Toast.makeText(context, R.string.name_empty, Toast.LENGTH_LONG).show();
		} else if (!Utils.StringUitls.isNotBlank(id) || (id.length() != 15 && id.length() != 18)) {
			Toast.makeText(context, R.string.p_id_wrong, Toast.LENGTH_LONG).show();
		} else if (!Utils.StringUitls.isNotBlank(num) || num.length() != 11 || !Utils.isMobile(num)) {
			Toast.makeText(context, R.string.mobile_wrong, Toast.LENGTH_LONG).show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Maps source codes 1 to 4 onto the labels sent as source_page. Any other value leaves the
	 * label null.
	 */
	private String getFrom(int from) {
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
		}
		Logger.d("from=" + fromStr);
		return fromStr;
	}

	/**
	 * Any exception while hiding the keyboard is caught and ignored, so it never escapes into the
	 * click handlers that call this.
	 */
	private void hideSoftInput(Context context, View view) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
}
