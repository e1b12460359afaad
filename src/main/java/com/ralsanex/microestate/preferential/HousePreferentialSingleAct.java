/*
 * Shows one discount offer, lets the user call about it or read its description, and applies for
 * it with a name, ID number and mobile number. The offer is fetched as JSON from a URL built in
 * handleIntent from the launching intent, and the parsed bean is then shared by the click
 * handlers. Applying goes through useYouhui and, if the server asks for it, through an SMS
 * verification dialog. On success, intent2YhDetail stores the offer and the signer in local tables
 * and opens the detail screen. onCreate must build the views and the DAO before handleIntent runs,
 * because loading writes to both.
 */
package com.ralsanex.microestate.preferential;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.ralsanex.microestate.bean.HousePreferentialSignInfo;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.daobean.HousePreferentialSignDao;
import com.ralsanex.microestate.daobean.HouseTehuiDao;
import com.ralsanex.microestate.dialog.CustomDialog;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;
import com.ralsanex.microestate.preferential.parse.HousePreferentialParser;
import com.ralsanex.microestate.renthouse.ShowDialogTools;
import com.ralsanex.microestate.renthouse.util.CustomEditTextFilter;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.DownCount;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the current offer, city and request state that the dialogs and network
 * callbacks read and write.
 */
public class HousePreferentialSingleAct extends TitleActivity implements OnClickListener{

	/**
	 * Compared with the int extra "type" in the new-house route; when it matches, loadData inserts
	 * the fetched offer into the local table.
	 */
	public static final int IS_SAVE_TYPE = 1;
	
	private View mRoot;
	private RelativeLayout preferentialContainer;
	private LinearLayout call;
	private Button getNow;
	private LinearLayout tehuiInfo;
	private ImageView imageView;
	private ImageView arrow;
	private TextView name;
	private TextView price;
	private TextView count;
	private TextView time;
	private TextView youhuiContent;
	private TextView yh_tele_tv;
	private RelativeLayout detailLayout;
	private TextView tip;
	/**
	 * Offer from the last successful loadData; it stays null until then, so the detail, call and
	 * get clicks check for null first.
	 */
	private TeHuiBean bean;
	private boolean isGetted = false;
	/**
	 * Set by handleIntent before loadData reads it; onCreate resets it to false.
	 */
	private boolean isSave = false;
	/**
	 * City code sent with every request; it comes from the scanned URL's query, an extra, or the
	 * intent data URI.
	 */
	private String mcity = "";
	
	private TextView userName;
	private TextView id;
	private TextView num;
	/**
	 * Set by showUseYouhuiDialog and used by useYouhui, so the apply dialog must be shown before
	 * an apply request starts.
	 */
	private LinearLayout loadingLayout = null;
	
	private LinearLayout btnLinear;
	private HouseTehuiDao tehuiDao;
	/**
	 * Created once on the first apply and reused afterwards; its parameters are reset before each
	 * apply, and the dialog's cancel button aborts its current request.
	 */
	private HttpRequestUtil useYouhuiHttp = null;
	
	private String url;
	/**
	 * Values of the "index" extra that choose how handleIntent builds the request URL.
	 */
	public static final int FROM_SCAN_CODE = 0X000A;
	public static final int FROM_NEW_HOUSE = 0X000B;
	/**
	 * Picks the data source: the extras route runs when the string extra "type" is blank, and the
	 * intent-data route runs when it is present. If neither applies, nothing is loaded and the
	 * card keeps its empty layout.
	 */
	private void handleIntent(Intent intent){
		Bundle extras = intent.getExtras();
		String stParam=intent.getStringExtra("type");
		if (extras != null && !Utils.StringUitls.isNotBlank(stParam)) {
			int fromIndex = extras.getInt("index");
			if(fromIndex == FROM_SCAN_CODE){
				String tp_url = extras.getString("url");
				if(Utils.StringUitls.isNotBlank(tp_url)){
					this.url = tp_url;
					try {
						// If the scanned URL cannot be parsed, the error is printed, mcity keeps
						// its earlier value, and loading still goes ahead.
						Uri uri = Uri.parse(url);
						this.mcity = uri.getQueryParameter("city");
					} catch (Exception e) {
						e.printStackTrace();
					}
					loadData();
				} else {
					// A scan with no URL shows the scanner's message in the tip view and hides the
					// offer card instead of loading anything.
					String str = extras.getString("str");
					tip.setText(str);
					tip.setVisibility(View.VISIBLE);
					preferentialContainer.setVisibility(View.GONE);
				}
			} else if(fromIndex == FROM_NEW_HOUSE){
				this.mcity = extras.getString("city");
				// The serialized sales entry only supplies its id; for example city "bj" and id
				// "123" produce a query ending in "&city=bj&id=123".
				BuildingDetailBean.Sales bean = (BuildingDetailBean.Sales) extras.getSerializable("info");
				if(extras.getInt("type") == IS_SAVE_TYPE){
					this.isSave= true;
				}
				this.url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX)
						+ "tehui/equaninfo.json?appkey=YOUR_APP_KEY&city=" + mcity
						+ "&id=" + bean.id;
				loadData();
			}
		}else if(Utils.StringUitls.isNotBlank(stParam)){
			 // Deep-link route: city and id are read from the data URI's query parameters, and
			 // nothing is loaded when the URI is absent.
			 Uri data =  intent.getData();
			 if(data!=null){
				 String city =  data.getQueryParameter("city");
				 String id =  data.getQueryParameter("id");
			     this.mcity=city;
		         this.url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX)
								+ "tehui/equaninfo.json?appkey=YOUR_APP_KEY&city=" + mcity
								+ "&id=" + id;
				 loadData();
			 }
		}
	}
	
	/**
	 * GETs url while the loading dialog is shown. The parser returns a map that holds either
	 * "error_code" and "error", or "bean", and the success handler branches on which keys are
	 * present.
	 */
	private void loadData(){
		showLoadDialog();
		HttpUtils.get(url, null, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(String content) {
				Logger.d("content====" + content);
				closeLoadDialog();
				HashMap<String, Object> resultMap = HousePreferentialParser
						.singlePreferentialParser(content);
				if(resultMap.containsKey("error_code")){
					String error_code = (String) resultMap.get("error_code");
					String error = (String) resultMap.get("error");
					showToast(error);
				} else {
					bean = (TeHuiBean) resultMap.get("bean");
					if(bean != null){
				
						// Loads the picture asynchronously, showing the default drawable until it
						// arrives.
						new ImageViewAsyncLoadingTask()
								.execute(imageView, bean.getPic(),
										R.drawable.newhouse_activity_housetype_image_default);
						
						name.setText(bean.getName());
						count.setText(bean.getCount());
						price.setText(bean.getPrice_avg());
						youhuiContent.setText(bean.getTitle());
						time.setText(bean.getEnd_time());
						if(!TextUtils.isEmpty(bean.getPhone())){
							String tp_phone_no = bean.getPhone();
							// Cuts long numbers to 16 characters; for example, a 20-character
							// phone string keeps only its first 16.
							if(tp_phone_no.length() > 16){
								tp_phone_no = tp_phone_no.substring(0, 16);
							}
							// Characters 0 to 4 of the formatted text are coloured light grey; the
							// phone text in the resource's placeholder keeps the default colour.
							yh_tele_tv.setText(createSpannbleString(getString(R.string.str_user_call_no, tp_phone_no), 0, 4, getResources().getColor(R.color.light_grey)));
						
						}
						// Inserting before the lookup below means a saved offer is found at once,
						// so the button shows the "use" label.
						if(isSave){
							tehuiDao.insert(bean);
						}
						// The button label depends only on whether the offer id is already in the
						// local table, which intent2YhDetail fills after a successful apply.
						TeHuiBean teHuiBean = (TeHuiBean) tehuiDao.findById(bean.getId());
						if(teHuiBean == null){
							getNow.setText("立即获取");
							isGetted=false;
						}else{
							getNow.setText("立即使用");
							isGetted=true;
						}								
					}else{
						showToast("没有优惠详情！");
					}
				}
			}
			
			// The span is exclusive at both ends; setSpan throws if end_pos is past the text
			// length, so the formatted string must be at least 4 characters long.
			private SpannableString createSpannbleString(String value, int start_pos, int end_pos, int color) {
				SpannableString return_value = new SpannableString(value);
				return_value.setSpan(new ForegroundColorSpan(color), start_pos, end_pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return return_value;
			}

			// Closes the loading dialog and shows the generic network-failure text.
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				closeLoadDialog();
				showToast(getString(R.string.network_fails));
			}

			@Override
			protected void handleFailureMessage(Throwable e, String responseBody) {
				super.handleFailureMessage(e, responseBody);
				showToast(getString(R.string.network_fails));
			}

		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isSave = false;
		
		mRoot = View.inflate(this, R.layout.house_preferential_single, null);
		setTitle("购房特惠");
		// Both right-hand title buttons are hidden; only the left back button is wired in
		// setListener.
		hideButton(btnRight1);
		hideButton(btnRight2);
		tehuiDao = new HouseTehuiDao(this);
		addView(mRoot);
		initView();
		setListener();
		handleIntent(getIntent());
	}
	
	/**
	 * Looks up the card's views from the inflated root and sizes the picture.
	 */
	private void initView(){
		preferentialContainer = (RelativeLayout) mRoot.findViewById(R.id.house_preferential_item_container);
		imageView = (ImageView) mRoot.findViewById(R.id.house_preferential_item_image);
		arrow = (ImageView) mRoot.findViewById(R.id.house_preferential_item_aaaaaa);
		name = (TextView) mRoot.findViewById(R.id.house_preferential_item_unit_name);
		count = (TextView) mRoot.findViewById(R.id.house_preferential_item_unit_count);
		price = (TextView) mRoot.findViewById(R.id.house_preferential_item_unit_price);
		youhuiContent = (TextView) mRoot.findViewById(R.id.house_preferential_item_content);
		time = (TextView) mRoot.findViewById(R.id.house_preferential_item_time);
		detailLayout = (RelativeLayout) mRoot.findViewById(R.id.house_preferential_item_relative);
		call = (LinearLayout) mRoot.findViewById(R.id.linear_call);
		yh_tele_tv = (TextView) mRoot.findViewById(R.id.yh_tele_tv);
		getNow = (Button) mRoot.findViewById(R.id.house_preferential_item_get);
		tehuiInfo = (LinearLayout) mRoot.findViewById(R.id.house_preferential_item_linear3);
		arrow.setVisibility(View.GONE);
		tip = (TextView) mRoot.findViewById(R.id.house_preferential_tip);
		// The width is read before layout has run, so it is normally 0; it is only logged.
		int width = mRoot.getWidth();
		Logger.d("width===" + width);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Sizes the image to the screen width minus 60 dp at a 4:3 ratio; for example, a 1080 px
		// screen at density 3 gives 1080 − 180 = 900 px wide and 675 px high.
		params.width = AppContext.screenWidth - Utils.dp2px(this, 60);
		params.height = (int) (params.width * 0.75);
		imageView.setLayoutParams(params);
		
	}
	
	/**
	 * Every listener is this activity, so onClick dispatches by view id.
	 */
	private void setListener(){
		call.setOnClickListener(this);
		getNow.setOnClickListener(this);
		tehuiInfo.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
	}
	
	/**
	 * Shows the offer's info text with a single close button whose handler does nothing itself.
	 */
	private void showYouhuiDialog(TeHuiBean bean){
		
		ShowDialogTools.showDialog(this, "优惠说明：", bean.getInfo(), "关闭", null,  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}, null);
	}
	
	/**
	 * Builds the apply form, pre-fills it from the last saved entry, and wires cancel and OK. The
	 * dialog's loading and button rows are stored in fields so useYouhui and its callback can
	 * toggle them.
	 */
	private void showUseYouhuiDialog(final TeHuiBean bean){
		final CustomDialog dialog = new CustomDialog(this, R.layout.use_youhui);
		dialog.show();
		TextView tip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
		loadingLayout = (LinearLayout) dialog.findViewById(R.id.send_yz_loading_item);
		((TextView)dialog.findViewById(R.id.progress_tv)).setText(R.string.getting);
		btnLinear = (LinearLayout) dialog.findViewById(R.id.use_yh_btn_linear);
		name = (EditText) dialog.findViewById(R.id.use_youhui_name);
		num = (EditText) dialog.findViewById(R.id.use_youhui_num);
		
		// Name accepts only Chinese characters and Latin letters
		CustomEditTextFilter	ChEnfilter=	new CustomEditTextFilter();
		ChEnfilter.setAllowedCharactersCallBack(new CustomEditTextFilter.AllowedCharactersCallBack() {
			
			@Override
			public boolean isAllowed(char c) {
				// Accepts CJK unified ideographs from 0x4E00 to 0x9FA5 plus ASCII letters; a digit
				// such as '5', a space or a comma is rejected.
				if (c >= 0x4E00 && c <= 0x9FA5) {
					return true;
				} else if (c >= 'A' && c <= 'Z') {
					return true;
				} else if (c >= 'a' && c <= 'z') {
					return true;
				} else {
					return false;
				}				
			}
			});
            name.setFilters(new InputFilter[]{ChEnfilter});

		id = (EditText) dialog.findViewById(R.id.use_youhui_id);
	
		CustomEditTextFilter filter = new CustomEditTextFilter();
		// The ID field admits only digits and x or X, capped at 18 characters; isUserDetailCorrect
		// then also rejects any length other than 15 or 18.
		filter.setAcceptedChars(acceptChars);
		id.setFilters(new InputFilter[]{ filter, new InputFilter.LengthFilter(18)});
		// The saved value is the "name,id,mobile" string that useYouhui writes, and it is split
		// back into the three fields by position.
		String spInfo = getSharedPreferences("leju", Context.MODE_PRIVATE).getString("preferentialuserinfo", "");
		if(Utils.StringUitls.isNotBlank(spInfo)){
			String[] infos = spInfo.split(",");
			name.setText(infos[0]);
			id.setText(infos[1]);
			num.setText(infos[2]);
		}
		// Fills the tip's format placeholder with the offer name.
		tip.setText(String.format(getString(R.string.use_youhui_tip), bean.getName()));
		dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Aborts an apply request still in flight before closing, so its callback does not
				// update the dismissed dialog.
				if(useYouhuiHttp != null){
					useYouhuiHttp.cancelCurRequest();
				}
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.use_yh_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only valid input proceeds: the keyboard is hidden, the buttons are swapped for
				// the progress row, the apply is sent, and an analytics event is recorded.
				if(isUserDetailCorrect(name.getText().toString(), id.getText().toString(), num.getText().toString())){
					hideSoftInput(HousePreferentialSingleAct.this, name);
					loadingLayout.setVisibility(View.VISIBLE);
					btnLinear.setVisibility(View.GONE);
					useYouhui(dialog, bean, name.getText().toString(), id.getText().toString(), num.getText().toString() , bean.getId(), bean.getPrice());
					String eventId="discount_get_use";
					DataCollectionUtil.sendUMengData(HousePreferentialSingleAct.this, eventId, getString(R.string.get_now));
				}
			}
		});
	}

	/**
	 * Checks name, then ID, then mobile, and shows a toast for the first failure only. For
	 * example, a 17-character ID fails the 15-or-18 rule, and a 10-digit mobile fails the 11-digit
	 * rule.
	 */
	private boolean isUserDetailCorrect(String name, String id, String num) {
		boolean isCorrect = false;
		
		if(!Utils.StringUitls.isNotBlank(name)){
			Toast.makeText(this, R.string.name_empty, Toast.LENGTH_LONG).show();
		}else if(!Utils.StringUitls.isNotBlank(id) || (id.length() != 15 && id.length() != 18)){
			Toast.makeText(this, R.string.p_id_wrong, Toast.LENGTH_LONG).show();
		}else if(!Utils.StringUitls.isNotBlank(num) || num.length() != 11 || !Utils.isMobile(num)){
			Toast.makeText(this, R.string.mobile_wrong, Toast.LENGTH_LONG).show();
		}else{
			isCorrect = true;
		}
		
		return isCorrect;
	}
	
	/**
	 * Any exception from the input method service is swallowed, so hiding the keyboard never
	 * interrupts the caller.
	 */
	private void hideSoftInput(Context context,View view){
		try {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}
	/**
	 * Characters allowed in the ID field.
	 */
	private char[] acceptChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', 'x', 'X' };
	/**
	 * Locks the fields, saves the entry for pre-filling, reports it to data collection, and POSTs
	 * the apply. The callback either opens the SMS-code dialog or goes straight to the detail
	 * screen.
	 */
	private void useYouhui(final Dialog dialog, final TeHuiBean teHuiBean, final String nameStr, final String idStr, final String numStr, final String youhuiId , final String price) {
		loadingLayout.setVisibility(View.VISIBLE);
		name.setEnabled(false);
		id.setEnabled(false);
		num.setEnabled(false);
		SharedPreferences preferences = getSharedPreferences("leju", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored comma-joined because showUseYouhuiDialog splits on commas; the name and ID input
		// filters admit no comma.
		editor.putString("preferentialuserinfo", new StringBuilder(String.valueOf(nameStr)).append(",").append(idStr).append(",").append(numStr).toString());
		editor.commit();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("table", "discount_information");
		hashMap.put("discount_use_name",nameStr);
		hashMap.put("discount_use_sfz", idStr);
		hashMap.put("discount_use_sjh", numStr);
		DataCollectionUtil.sendLejuData(this, hashMap);
		if (useYouhuiHttp == null) {
			useYouhuiHttp = new HttpRequestUtil(this);
		}
		// Clears the parameters of any earlier attempt, since the same request object is reused.
		useYouhuiHttp.resetRequestParam();
		useYouhuiHttp.put("city", mcity);
		// "id" carries the user's ID number; the offer id is sent as "equan_id".
		useYouhuiHttp.put("id", idStr);
		useYouhuiHttp.put("name", nameStr);
		useYouhuiHttp.put("mobile", numStr);
		useYouhuiHttp.put("equan_id", youhuiId);
		useYouhuiHttp.put("price", price);
		// The signer's name and number ride on the bean so saveSignInfo2DB can store them after
		// success.
		teHuiBean.setSign_name(nameStr);
		teHuiBean.setSign_number(numStr);
		useYouhuiHttp.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void indexCallBack(int index) {

				switch (index) {
				default:
					break;
				}
			}

			@Override
			public void requestSuccess(JSONObject result) {
				Logger.d("result=" + result.toString());
				// The apply dialog closes on any success response; when "entry" is missing,
				// nothing else happens.
				dialog.dismiss();
				JSONObject subJsonObj = result.optJSONObject("entry");
				if (subJsonObj != null) {
					String checkcode = subJsonObj.optString("checkcode");
					String ticket = subJsonObj.optString("ticket");
					// A checkcode of "1" means the server wants an SMS code, and its ticket is
					// passed on for the check request; any other value is treated as applied.
					if ("1".equals(checkcode)) {// 需要验证码
						
						showYZDialog(teHuiBean, ticket ,numStr);
					} else {
						UsePreferentialBean usepre = HousePreferentialParser
								.usePreferntialParser(result);
						// 跳到详细界面
						intent2YhDetail(teHuiBean,usepre);
					}
				}
			}

			@Override
			public void requestFailure(int type, String failureString) {
				// Restores the buttons and re-enables the fields so the user can correct the entry
				// and retry.
				useYouhuiHttp.showToast(failureString);
				loadingLayout.setVisibility(View.GONE);
				btnLinear.setVisibility(View.VISIBLE);

				name.setEnabled(true);
				id.setEnabled(true);
				num.setEnabled(true);
			}
		});
		useYouhuiHttp.doAsyncRequestPost(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/equan_apply.json");

	}
	/**
	 * Verification dialog with two independent requests: yzRequest checks the entered code against
	 * the ticket, and resendYzCode asks for a new SMS. Canceling or closing the dialog aborts
	 * both.
	 */
	private void showYZDialog(final TeHuiBean teHuiBean, final String ticket ,final String mobile) {
		final CustomDialog yzDialog = new CustomDialog(HousePreferentialSingleAct.this, R.layout.preferential_yz);
		yzDialog.show();

		final EditText yzText = (EditText) yzDialog.findViewById(R.id.preferential_yz_code);
		final Button resendYzBtn = (Button) yzDialog.findViewById(R.id.yz_resend_btn);
		final LinearLayout yzCodeErrorLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_code_error_linear);
		final TextView yzCodeErrorTV = (TextView) yzDialog.findViewById(R.id.preferential_yz_result);
		Button sendYzBtn = (Button) yzDialog.findViewById(R.id.send_yz_btn);
		final LinearLayout btnLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_btn_linear);
		((TextView) yzDialog.findViewById(R.id.progress_tv)).setText(R.string.sending);
		final LinearLayout loadingLayout = (LinearLayout) yzDialog.findViewById(R.id.send_yz_loading_item);
		
		final HttpRequestUtil yzRequest = new HttpRequestUtil(HousePreferentialSingleAct.this);
		yzRequest.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void indexCallBack(int index) {
			}

			@Override
			public void requestSuccess(JSONObject result) {
				Logger.d("result=" + result.toString());
				if (result != null) {
					JSONObject subObject = result.optJSONObject("entry");
					if (subObject != null) {

						String status = subObject.optString("status");
						// Status "1" accepts the code and opens the detail screen; any other
						// status shows the server's message and restores the buttons so the user
						// can retry or resend.
						if ("1".equals(status)) {
							UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(result);
							intent2YhDetail(teHuiBean, usePreferentialBean);
							yzDialog.dismiss();
						} else {
							String errorMsg = subObject.optString("msg");
							String errorCode = subObject.optString("status");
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
			public void requestFailure(int type, String failureString) {
				// On a network failure the buttons return without any error text.
				resendYzBtn.setEnabled(true);
				btnLinear.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);

			}
		});
		final HttpRequestUtil resendYzCode = new HttpRequestUtil(HousePreferentialSingleAct.this);
		resendYzCode.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
						@Override
						public void indexCallBack(int index) {
			
						}
			
						@Override
						public void requestSuccess(JSONObject result) {
							Logger.d("result=" + result.toString());
							JSONObject subObject = result.optJSONObject("entry");
							if (subObject != null) {
			
								String msg = subObject.optString("msg");
								String status = subObject.optString("status");
								// On success, only a toast is shown; on failure, the message also
								// appears in the dialog's error row.
								if ("1".equals(status)) {
			
									Toast.makeText(HousePreferentialSingleAct.this, msg, Toast.LENGTH_LONG).show();
			
								} else {
									yzCodeErrorLinear.setVisibility(View.VISIBLE);
									yzCodeErrorTV.setText(msg);
									Toast.makeText(HousePreferentialSingleAct.this, msg, Toast.LENGTH_LONG).show();
								}
							}
			
						}
			
						@Override
						public void requestFailure(int type, String failureString) {
			
						}
			});
		yzDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();

			}
		});
		resendYzBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Parameters are put again on each click into the same request object, so a new
				// value replaces the previous one.
				resendYzCode.put("city", mcity);
				resendYzCode.put("mobile", mobile);
				resendYzCode.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/get_msg_code.json");

				String resend = getResources().getString(R.string.resend);
				// Starts a countdown on the resend button of 60,000 ms in 1,000 ms steps, that is
				// 60 ticks, with the resend label passed in.
				DownCount downCount = new DownCount(HousePreferentialSingleAct.this, 60 * 1000, 1 * 1000, resendYzBtn, resend);
				downCount.start();

			}
		});
		sendYzBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty code only shows a toast; no request is sent.
				if (!Utils.StringUitls.isNotBlank(yzText.getText().toString())) {
					Toast.makeText(HousePreferentialSingleAct.this, R.string.yz_code_empty, Toast.LENGTH_LONG).show();

				} else {
					hideSoftInput(HousePreferentialSingleAct.this, resendYzBtn);
					// Resend is disabled while the check runs and re-enabled by either failure
					// path of the check callback.
					resendYzBtn.setEnabled(false);
					btnLinear.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					yzRequest.put("city", mcity);
					yzRequest.put("msg_code", yzText.getText().toString());
					yzRequest.put("mobile", mobile);
					yzRequest.put("ticket", ticket);
					yzRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/checkcode.json");

				}

			}
		});
		yzDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
				yzDialog.dismiss();

			}
		});
			
	}
	/**
	 * Records the success locally and opens the detail screen. ASCII commas already in succ become
	 * full-width commas so that the appended "," is the only ASCII separator before the city; for
	 * example, "a,b" with city "bj" becomes "a，b,bj", and null becomes ",bj".
	 */
	private void intent2YhDetail(TeHuiBean teHuiBean, UsePreferentialBean usePreferentialBean) {
		teHuiBean.setSucc((teHuiBean.getSucc() == null ? "" : teHuiBean.getSucc().replace(",", "，")) + "," + mcity);
		// Inserts or updates by offer id, so repeated applies keep one row per offer.
		TeHuiBean beanDao = (TeHuiBean) tehuiDao.findById(teHuiBean.getId());
		if(beanDao == null){
			tehuiDao.insert(teHuiBean);
		}else{
			tehuiDao.update(teHuiBean);
		}
		//将签到信息保存到数据库中
		saveSignInfo2DB(teHuiBean);
		
		
		Intent intent = new Intent(HousePreferentialSingleAct.this,HousePreferntialDetailAct.class);
		
		// The detail screen receives the offer's phone through the parsed result bean.
		usePreferentialBean.setPhone(teHuiBean.getPhone());
		intent.putExtra("usepreferential", usePreferentialBean);
		startActivity(intent);
	}
	/**
	 * 将签到信息保存到数据库中
	 * @param teHuiBean
	 */
	private void saveSignInfo2DB(TeHuiBean teHuiBean) {
		//创建要保存的签到信息的实体类对象
		HousePreferentialSignInfo info = new HousePreferentialSignInfo();
		info.setForeign_key(teHuiBean.getId());
		info.setSign_name(teHuiBean.getSign_name());
		info.setSign_tel_number(teHuiBean.getSign_number());
		HousePreferentialSignDao signDao = new HousePreferentialSignDao(this);
		
		//获取数据库中该特惠对应的签到信息
		List<HousePreferentialSignInfo> allInfos = signDao.findBySpecifiedValue("foreign_key", info.getForeign_key());
		//判断保存到数据库的签到信息是否已经存在了
		if(allInfos == null || allInfos.isEmpty()){
			signDao.insert(info);
		}else if(!allInfos.contains(info)){
			signDao.insert(info);
		} 
	}

	private void postUseTehui(String nameStr, String idStr, String numStr ,String youhuiId , String price){
		RequestParams params = new RequestParams();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("city", AppContext.cityEN);
		params.put("id", idStr);
		params.put("name", nameStr);
		params.put("mobile", numStr);
		params.put("equan_id", youhuiId);
		params.put("price", price);
		showLoadDialog();
		HttpUtils.post(StringConstants.BASE_URL + "tehui/apply.json", params, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(JSONObject response) {
				try {
					if(response.has("entry")){
                    	if(response.isNull("entry")){
                    		
                    	}else{
                    		Logger.d("the result is ===" + response.toString());
                    		UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(response);
                    		Intent intent = new Intent(HousePreferentialSingleAct.this,HousePreferntialDetailAct.class);
                    		intent.putExtra("usepreferential", usePreferentialBean);
                    		intent.putExtra("city", mcity);
                    		startActivity(intent);
                    	}
                    }else{
                    	int errorCode = 0;
                    	if(response.has("error_code")){
                    		errorCode = response.getInt("error_code");
                    	}
                    	if(response.isNull("error")){
                    		showToast("使用特惠券失败，请稍后重试！");
                    	}else{
                    		showToast(response.getString("error"));
                    	}
                    }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				closeLoadDialog();
			}
			@Override
			public void onFailure(Throwable error, String response) {
				closeLoadDialog();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left://返回
			finish();
			break;
		
		case R.id.house_preferential_item_linear3://详细
			if(bean != null){
				showYouhuiDialog(bean);
			}
			break;
		case R.id.linear_call://电话
		Logger.d("callonClick");
		
		// Calls only when a phone is present, first logging the offer id, current time and city to
		// data collection.
		if(bean != null && Utils.StringUitls.isNotBlank(bean.getPhone())){
			
			final HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("table", "discount_call");
			hashMap.put("discountid_call", bean.getId());
			hashMap.put("discount_call_time",Utils.getCurFormatDate());
			hashMap.put("city", mcity);
			DataCollectionUtil.sendLejuData(HousePreferentialSingleAct.this, hashMap);
			PhoneDialog dialog = new PhoneDialog(this, bean.getPhone());
			dialog.disDialog();
			dialog.callPhone();
			dialog.show();
		}
		break;
		 case R.id.house_preferential_item_get://使用特惠券
		    
			 // Always opens the apply form, whatever the button label says.
			 if(bean != null){
			 showUseYouhuiDialog(bean);
		 }
			break;
		
		default:
			break;
		}
	}
	
}
