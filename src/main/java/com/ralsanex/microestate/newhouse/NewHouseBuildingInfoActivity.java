/*
 * Shows the detail page for one new-housing building. initViews builds the views, reads the
 * building id and city from a deep-link Uri or from intent extras, resolves a CityBean, and starts
 * an asynchronous GET for "xf/detail.json". onRequestSuccess parses the response's "entry" object
 * into the detail field, and fillData then fills each section or hides it when its data is
 * missing. One onClick handles most taps by view id: a branch either acts at once or leaves an
 * Intent that the end of onClick starts with mCityBean attached. Anything that reads detail has to
 * cope with it being null until the request succeeds.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.WeiboShareActivity;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.microestate.daobean.CityDao;
import com.ralsanex.microestate.daobean.NewHouseDao;
import com.ralsanex.microestate.daobean.NewLookHouseLineDao;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.newhouse.adapter.BannerAdapter;
import com.ralsanex.microestate.newhouse.bean.BuildingCommentBean;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean.Banner;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean.HouseType;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean.MainHX;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean.News;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean.Sales;
import com.ralsanex.microestate.newhouse.bean.GalleryTypeBean;
import com.ralsanex.microestate.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseSubmitLineActivity;
import com.ralsanex.microestate.personalcenter.view.NewHouseBean;
import com.ralsanex.microestate.preferential.HousePreferentialAct;
import com.ralsanex.microestate.renthouse.RentHouseLookRoutAct;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil.FromIndex;
import com.ralsanex.microestate.util.ShareUtils;
import com.ralsanex.microestate.view.JudgeBottomScrollView;
import com.ralsanex.microestate.view.JudgeBottomScrollView.ScrollViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.PageIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseBuildingInfoActivity extends WeiboShareActivity implements OnClickListener,
												   OnItemClickListener ,OnItemSelectedListener{
	/**
	 * Parent that fillData fills with one inflated row per house-type entry; it is hidden when
	 * there are none.
	 */
	private LinearLayout mHouseTypeLayout;
	private ImageView mBanner;
	private Gallery mBannerGallery;
	private PageIndicatorView mBannerPager;
	private TextView mPrice;
	private TextView mOpenTime;
	private TextView mCheckinTime;
	private TextView mRightTime;
	private TextView mDecorate;
	private TextView mPlotRatio;
	private TextView mGreenRatio;
	private TextView mHouseNum;
	private TextView mPropertyFee;
	private TextView mPropertyCompany;
	private TextView mDeveloper;
	private TextView salersMoreBtnText;
	private TextView mBuildingAddress;
	private TextView mPropertyType;
	private TextView mBuildingType;
	private TextView mBuildingFeature;
	private WebView mMapView;
	/**
	 * Stays null until onRequestSuccess parses a response, so every handler that can run before
	 * that must check it first.
	 */
	private BuildingDetailBean detail = null;
	/**
	 * Set in initViews from the screen width. They size the map container in pixels and, after
	 * division by density, the map image request.
	 */
	private int mapWidth=0, mapHeight=0;
	/**
	 * Comes from the Uri query "id" or the "hid" extra. It is sent as a request parameter and
	 * passed to the same-price and nearby lists, while other handlers use detail.hid from the
	 * response.
	 */
	private String hid;
	/**
	 * Created in initViews and again in onClick if still null. It backs the favourite toggle on
	 * btnRight1.
	 */
	private NewHouseDao newHouseDao;

	/**
	 * Used only by the weibo_share branch of onClick, as the link in both share templates.
	 */
	private static final String SHARE_WEIBO_URL = "http://m.app.example/web/app/detail.html?id=3&source=wb_share_click";

	private LinearLayout favoMoreParent;
	/**
	 * Holds sales consultants beyond the first three. The salers_more_btn branch toggles its
	 * visibility.
	 */
	private LinearLayout salerMoreLayout;
	private RelativeLayout mSamePriceHouse;
	private RelativeLayout mNearbyHouse;
	/**
	 * initViews assigns it from the "citybean" extra, from a CityDao lookup, or from a new bean
	 * holding AppContext.cityEN. Later code calls its getters without a null check.
	 */
	private CityBean mCityBean;

	/**
	 * Builds the page and starts the detail request, then hands a help drawable and a key string
	 * to showGuideView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		showGuideView(R.drawable.detail_collect_help, "leju_pref_field_help_detail_collect");
	}
	
	

	private void initViews() {
		// The findViewById calls below look up views in this layout, so it has to be added first.
		addDataLayout(R.layout.newhouse_activity_building_info, false);
		showButton(btnLeft,R.drawable.btn_back);
		showButton(btnRight1,R.drawable.collect);
		
		// Every id wired to this activity is handled by a case in onClick. Rows added later by
		// fillData are wired the same way.
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		btnRight2.setOnClickListener(this);
		findViewById(R.id.house_comment).setOnClickListener(this);
		findViewById(R.id.comments).setOnClickListener(this);
		findViewById(R.id.btn_calculator).setOnClickListener(this);
		findViewById(R.id.btn_phone).setOnClickListener(this);
		findViewById(R.id.building_location).setOnClickListener(this);

		findViewById(R.id.weibo_share).setOnClickListener(this);
		findViewById(R.id.tv_call).setOnClickListener(this);
		findViewById(R.id.same_price_house).setOnClickListener(this);
		findViewById(R.id.nearby_house).setOnClickListener(this);
		mBannerPager = (PageIndicatorView) findViewById(R.id.pagepoint);
		mBannerGallery = (Gallery) findViewById(R.id.banner_gallery);
		mBannerGallery.setOnItemClickListener(this);
		mBannerGallery.setOnItemSelectedListener(this);
		// The LayoutParams object is changed in place. The height is width / 1.3 truncated, so a
		// 1080 px screen gives 830 px.
		ViewGroup.LayoutParams  param = mBannerGallery.getLayoutParams();
		param.width = AppContext.screenWidth;
		param.height = (int) (AppContext.screenWidth / 1.3);
		
		mapWidth = AppContext.screenWidth;
		// Integer division happens before the multiply. A 1080 px width gives 360 * 2 = 720, and
		// 1000 gives 333 * 2 = 666.
		mapHeight = mapWidth / 3 * 2;
		View layout = findViewById(R.id.webview_layout);
		ViewGroup.LayoutParams mapParam = layout.getLayoutParams();
		mapParam.width = mapWidth;
		mapParam.height = mapHeight;
		
		mPrice = (TextView) findViewById(R.id.price);
		mHouseTypeLayout = (LinearLayout) findViewById(R.id.house_type_layout);
		mPropertyType = (TextView) findViewById(R.id.property_type);
		mBuildingType = (TextView) findViewById(R.id.building_type);
		mBuildingFeature = (TextView) findViewById(R.id.building_feature);
		mOpenTime = (TextView) findViewById(R.id.open_time);
		mCheckinTime = (TextView) findViewById(R.id.checkin_time);
		mRightTime = (TextView) findViewById(R.id.right_time);
		mDecorate = (TextView) findViewById(R.id.decorate);
		mPlotRatio = (TextView) findViewById(R.id.plot_ratio);
		mGreenRatio = (TextView) findViewById(R.id.green_ratio);
		mHouseNum = (TextView) findViewById(R.id.house_num);
		mPropertyFee = (TextView) findViewById(R.id.property_fee);
		mPropertyCompany = (TextView) findViewById(R.id.property_company);
		mDeveloper = (TextView) findViewById(R.id.developer);
		salersMoreBtnText = (TextView) findViewById(R.id.salers_more_btn);
		mSamePriceHouse = (RelativeLayout) findViewById(R.id.same_price_house);
		mNearbyHouse = (RelativeLayout) findViewById(R.id.nearby_house);
		favoMoreParent = (LinearLayout) findViewById(R.id.favourable_more_parent);
		salerMoreLayout = (LinearLayout) findViewById(R.id.salers_more_layout);
		mBuildingAddress = (TextView) findViewById(R.id.building_address);
		
		SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		// The drawer starts open.
		slidingDrawer.open();
		TextView title = (TextView) findViewById(R.id.title_textview);
		title.setText("楼盘详情");
		title.setSingleLine();
		title.setEllipsize(TruncateAt.END);
		
		
		// A deep-link Uri wins over extras. Its query parameters "city" and "id" map to city and
		// hid, while the extra path reads "city" and "hid".
		String city = null;
		Uri uri = getIntent().getData();
		if (uri != null) {
			city = uri.getQueryParameter("city");
			hid = uri.getQueryParameter("id");
			
		} else {
			if (getIntent().hasExtra("city")) {
				city = getIntent().getStringExtra("city");
			}
			hid = getIntent().getStringExtra("hid");
		}
		
		
		JudgeBottomScrollView view = (JudgeBottomScrollView)findViewById(R.id.data_bg_layout);
		// Fires on every scroll change. The page counts as at the bottom when the child's height
		// is at most the viewport height plus scrollY. The consultant guide is requested only once
		// detail has at least one consultant.
		view.setScrollViewListener(new ScrollViewListener() {
			
			@Override
			public void onScrollChanged(JudgeBottomScrollView scrollView, int x, int y, int oldx,
					int oldy) {
				if(scrollView.getChildAt(0).getMeasuredHeight()<=scrollView.getHeight()+scrollView.getScrollY()){
					if(detail!=null&&detail.salers!=null&&detail.salers.length>0){
						showGuideView(R.drawable.newhouse_salers_help, "leju_pref_field_help_newhouse_salers");
					}
					
				}
			}
		});

		// A serialized CityBean extra decides the city outright. Otherwise a "city" extra, if
		// present, replaces the value read from the Uri.
		mCityBean = (CityBean) getIntent().getSerializableExtra("citybean");
		if (mCityBean != null) {
			city = mCityBean.getCity_en();
		} else {
			if (getIntent().hasExtra("city")) {
				city = getIntent().getStringExtra("city");
			}
			CityDao dao = new CityDao(getApplicationContext());
			List<CityBean> tmpList = null;
			// Looks up by the city_py column, using the chosen city or else AppContext.cityEN.
			// Only the first match is kept.
			if(!TextUtils.isEmpty(city)){
				tmpList = dao.findBySpecifiedValue("city_py", city);
			}else{
				tmpList = dao.findBySpecifiedValue("city_py", AppContext.cityEN);
			}
			
			if (tmpList != null && tmpList.size() > 0) {
				mCityBean = tmpList.get(0);
			} else {
				mCityBean = new CityBean();
				mCityBean.setCity_en(AppContext.cityEN);
			}

		}
		// The request's city parameter falls back to AppContext.cityEN when nothing was found.
		if(TextUtils.isEmpty(city)){
			put("city", AppContext.cityEN);
		}else{
			put("city", city);
		}
		
		put("hid", hid);
		put("module", "baseinfo");

		// The result comes back through onRequestSuccess. Nothing that needs detail can run until
		// then.
		showLoadDialog();
		doAsyncRequestGet(FromIndex.NEW_HOUSE, "xf/detail.json", true , null);
		
		showADView((ImageView) mDataViewLayout.findViewById(R.id.newhouse_ad_bottom), 4);
		if (newHouseDao == null) {
			newHouseDao = new NewHouseDao(this);
		}
		
		// The favourite icon shows whether this hid is already stored. With no hid, the default
		// icon set above stays.
		if (!TextUtils.isEmpty(hid)) {
			boolean hasStored = newHouseDao.findById(hid) != null;
			if (hasStored) {
				showButton(btnRight1, R.drawable.has_collect);
			} else {
				showButton(btnRight1, R.drawable.collect);
			}
		}
		
	}
	
	
	/**
	 * Only the "entry" string is parsed with Gson. A missing key or bad JSON is printed and
	 * skipped, which leaves detail unchanged and fillData uncalled.
	 */
	@Override
	protected void onRequestSuccess(JSONObject obj) {
		if(obj!=null){
			try {
				detail = new Gson().fromJson(obj.getString("entry"), BuildingDetailBean.class);
				fillData();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fills each section from detail or hides it. The share button only appears once data exists,
	 * because the share branch needs detail.
	 */
	private void fillData(){
		if(detail!=null){
			showButton(btnRight2, R.drawable.assessment_activity_btn_share_selector);
			// The page indicator starts at 0 with one dot per banner. onItemSelected keeps it in
			// step with the gallery.
			if (detail.pic_header != null && detail.pic_header.length > 0) {
				
				mBannerGallery.setAdapter(new BannerAdapter(this, detail.pic_header));
				mBannerPager.setPropertise(detail.pic_header.length, 0);
			}
			mPrice.setText(detail.price_display);
			bindTextView(R.id.newhouse_name, detail.name);
			bindTextView(R.id.comments, "网友点评(" + detail.votecount + ")");
			
			//优惠楼盘
			LinearLayout favoParent = (LinearLayout) findViewById(R.id.favourable_parent);
			if (detail.sales!=null&&detail.sales.length>0){
				// Shows at most three offers. Each row and its image both carry the offer's index
				// as a tag, which onClick uses to look up detail.sales. With 5 offers, rows 0 to 2
				// appear and the more link is shown.
				for(int i=0;i<detail.sales.length&&i<3;i++){
					View favoItem = View.inflate(getApplicationContext(), R.layout.newhouse_activity_building_info_special_item, null);
					((TextView)favoItem.findViewById(R.id.favourable)).setText(detail.sales[i].title);
					favoItem.findViewById(R.id.favourable_layout).setTag(i);
					favoItem.findViewById(R.id.favourable_layout).setOnClickListener(this);
					
					favoItem.findViewById(R.id.new_house_get_preferential_image).setTag(i);
					favoItem.findViewById(R.id.new_house_get_preferential_image).setOnClickListener(this);
					
					((TextView)favoItem.findViewById(R.id.last_time)).setText("结束日期："+detail.sales[i].last_time);
					favoParent.addView(favoItem,new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
				if(detail.sales.length>3){//楼盘优惠大于3套，更多按钮显示出来
					View view = findViewById(R.id.favourable_more_layout);
					view.setOnClickListener(this);
					view.setVisibility(View.VISIBLE);
				}
			} else {
				favoParent.setVisibility(View.GONE);
			}
			//销售中心
			LinearLayout salerLayout = (LinearLayout) findViewById(R.id.salers_layout);
			// For each consultant, phone400 is preferred over phone. A consultant with neither is
			// skipped, and count advances only for rows actually added.
			if(detail.salers!=null&&detail.salers.length>0){
				int count = 0;
				findViewById(R.id.salers_parent).setVisibility(View.VISIBLE);
				int i=0;
				for(i = 0;i<detail.salers.length;i++){
					final String salersName = detail.salers[i].name;
					final String phone = detail.salers[i].phone;
					String phoneNum = null;
					if(!TextUtils.isEmpty(detail.salers[i].phone400)){
						phoneNum = detail.salers[i].phone400;
					}else if(!TextUtils.isEmpty(detail.salers[i].phone)){
						phoneNum = detail.salers[i].phone;
					}
					if(phoneNum!=null){
						View salersItem  = View.inflate(getApplicationContext(), R.layout.newhouse_activity_building_info_salers_item, null);
						((TextView)salersItem.findViewById(R.id.salers_name)).setText(detail.salers[i].name);
						if(!TextUtils.isEmpty(detail.salers[i].avatar)){
							new ImageViewAsyncLoadingTask().execute((ImageView)salersItem.findViewById(R.id.salers_person_image),
																	detail.salers[i].avatar, 
																	R.drawable.salers_person);
						}
						// A final copy is kept so the click listeners below can capture it. The
						// shown text turns commas into hyphens, so "400,123" reads "400-123".
						final String callPhoneNum = phoneNum;
						((TextView)salersItem.findViewById(R.id.phone_num)).setText(callPhoneNum.indexOf(",")!=-1?callPhoneNum.replace(",", "-"):callPhoneNum);
						salersItem.findViewById(R.id.message_btn).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The SMS goes to the plain phone field, not the preferred number,
								// and only when that field is non-empty. The message body is
								// formatted with the building name.
								if(!TextUtils.isEmpty(phone)){
									salersCollectionData(salersName, phone, "短信");
									ShareUtils.sendSMS(getApplicationContext(), phone, getString(R.string.newhouse_info__detail_salers_sms_body, detail.name));
								}
							}
						});
						salersItem.findViewById(R.id.phone_btn).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								salersCollectionData(salersName, callPhoneNum, "电话");
							    // The dialog gets the raw number for dialing and a display form in
							    // which each comma is replaced by a spaced separator.
							    new AlertDialogPhone(NewHouseBuildingInfoActivity.this, callPhoneNum, callPhoneNum.indexOf(",")!=-1?callPhoneNum.replace(",", " 转 "):callPhoneNum).show();
							}
						});
						
						// The first three added consultants go into the visible list; later ones
						// go into the collapsible salerMoreLayout.
						if(count<3){//前3个直接显示，其余放入“更多”中
							salerLayout.addView(salersItem,new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						}else{
							salerMoreLayout.addView(salersItem,new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						}
						count++;
					}
				}
				// The more button depends on the array length itself being above three.
				if(detail.salers.length>3){//销售中心大于3个，更多按钮显示出来
					View view = findViewById(R.id.salers_more_btn_layout);
					findViewById(R.id.salers_more_btn).setOnClickListener(this);
					view.setVisibility(View.VISIBLE);
				}
			}else{
				findViewById(R.id.salers_parent).setVisibility(View.GONE);
			}
			
			//楼盘动态
			if(detail.news!=null&&detail.news.length>0){
				LinearLayout newsLayout = (LinearLayout) findViewById(R.id.news_parent);
				int i=0;
				// Converts 10 dp to pixels for padding; at density 3 that is 30 px.
				int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
																10, getResources().getDisplayMetrics());
				
				for (final News newsItem : detail.news) {
					// i is incremented before the divider check, so i < length fails only for the
					// last item. Three news items get dividers after the first and second.
					i++;
					TextView tv = new TextView(getApplicationContext());
					tv.setText(newsItem.title);
					tv.setTag(newsItem);
					tv.setTextColor(Color.parseColor("#333333"));
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setTextSize(14);
					tv.setPadding(value,value,value,value);
					tv.setSingleLine();
					tv.setEllipsize(TruncateAt.END);//省略号
					tv.setCompoundDrawablePadding(20);
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.newhouse_icon_right), null);
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The News is read back from the view's tag. Nothing opens when its
							// url is empty.
							News news = (News) v.getTag();
							if (!TextUtils.isEmpty(news.url)) {
								Intent intent = new Intent(NewHouseBuildingInfoActivity.this,NewHouseNewsActivity.class);
								intent.putExtra("BuildingDetailBean", detail);
								intent.putExtra("url", news.url);
								startActivity(intent);
							}
						}
					});
					newsLayout.addView(tv,new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					if(i<detail.news.length){//最后一条不加分割线
						View divider = new View(getApplicationContext());
						divider.setBackgroundResource(R.drawable.assessment_list_divider);
						newsLayout.addView(divider,new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					}
				}
				
			}else{
				findViewById(R.id.news_parent).setVisibility(View.GONE);
			}
			
			//户型图
			if (detail.hx_type != null && detail.hx_type.length > 0) {
				for (HouseType type : detail.hx_type) {
					
					
					View item = getLayoutInflater().inflate(R.layout.newhouse_activity_building_info_housetype_item, null);
					((TextView) item.findViewById(R.id.label)).setText(type.text);
					// The tag is cast back to HouseType in onClick's house_type_item branch.
					item.setTag(type);
					item.setOnClickListener(this);
					mHouseTypeLayout.addView(item, new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					// Each entry is compared by equals with the last array element to decide
					// whether to hide that row's divider.
					if (type.equals(detail.hx_type[detail.hx_type.length - 1])) {
						item.findViewById(R.id.divider).setVisibility(View.GONE);
					}

				}
			}else{
				findViewById(R.id.house_type_layout).setVisibility(View.GONE);
			}
			
			
			//  看房通
			if (detail.lookhouse != null && detail.lookhouse.length > 0) {
				bindTextView(R.id.lookhouse_title, getString(R.string.str_lookhouse_signup));
				findViewById(R.id.line_lookhouse).setOnClickListener(this);
				findViewById(R.id.line_lookhouse).setTag(detail.lookhouse[0]);
				((TextView)findViewById(R.id.line_msg)).setText(detail.lookhouse[0].title);
				bindTextView(R.id.line_num, Html.fromHtml(getString(R.string.info_look_house_num, detail.lookhouse[0].apply_count)));
				bindTextView(R.id.line_time, Html.fromHtml(getString(R.string.info_look_house_time, detail.lookhouse[0].start_time)));
			}
			//我要看房
			else {
				// With no showings, the row gets its own listener from initClickListener rather
				// than this activity.
				initClickListener(findViewById(R.id.line_lookhouse));
				bindTextView(R.id.lookhouse_title, getString(R.string.str_user_decisin));
				((TextView)findViewById(R.id.line_msg)).setText(detail.name);
				bindTextView(R.id.line_time, getString(R.string.str_sign_this));
				if(!TextUtils.isEmpty(detail.kft_apply_count)){
					bindTextView(R.id.line_num, Html.fromHtml(getString(R.string.info_look_house_num, detail.kft_apply_count)));
				}
			}

			setTitle(detail.name);
			bindText(mPropertyType, detail.hometype);
			bindText(mBuildingType, detail.archtype);
			bindText(mBuildingFeature, detail.special);
			// bindText leaves a field's default text when the value is empty, except that open
			// time falls back to a fixed placeholder.
			bindText(mOpenTime, TextUtils.isEmpty(detail.opentime) ? "待定" : detail.opentime);
			bindText(mCheckinTime, detail.delivertime2);
			bindText(mRightTime, detail.property_duration);
			bindText(mDecorate, detail.fitment);
			bindText(mPlotRatio, detail.plotratio);
			bindText(mGreenRatio, detail.greenratio);
			bindText(mHouseNum, detail.plan_user_count);
			bindText(mPropertyFee, detail.property_fee);
			bindText(mPropertyCompany, detail.property_company);
			bindText(mDeveloper, detail.developer);
			bindText(mBuildingAddress, detail.address);
			
			bindTextView(R.id.open_time2, detail.opentime2);
			bindTextView(R.id.people_comm, Html.fromHtml(getString(R.string.info_house_people_comment, detail.vote,detail.votecount)));
			bindTextView(R.id.sina_house_comm_content, Html.fromHtml(getString(R.string.info_sina_house_comment_content, detail.comments)));
			bindTextView(R.id.advantage, detail.advantage);
			bindTextView(R.id.disadvantage, detail.disadvantage);
			bindTextView(R.id.updatedate, detail.updatedate);
			bindTextView(R.id.clicks, Html.fromHtml(getString(R.string.info_clicks, detail.clicks)).toString());
			
			if (detail != null && !TextUtils.isEmpty(detail.phone)) {
				if (detail.phone.indexOf("，") != -1) {
					detail.phone.replace("，", ",");
				}
			}
			// The traffic section is hidden entirely when there is no traffic text.
			if (!TextUtils.isEmpty(detail.traffic)) {
				bindTextView(R.id.traffic, detail.traffic);
			} else {
				findViewById(R.id.traffic_parent).setVisibility(View.GONE);
			}
			// Both coordinates must parse as doubles. On any failure the map stays empty, and its
			// overlay never gets a click listener.
			try {
				initMapView(Double.valueOf(detail.bmap_coordx2), Double.valueOf(detail.bmap_coordy2));	
			} catch (Exception e) {
				// 坐标缺失或格式错误时不显示地图
			}
			//网友点评
			addData2PeopleComment();
			//主力户型
			addData2MainTypeHouse();
			//价格趋势
			addData2PriceTrend();
		}
		
	}
	
	
	/**
	 * The section becomes visible only if at least one chart URL is present. The left button shows
	 * the building chart and is checked whenever that chart exists; the right button shows the
	 * city chart and is checked only when the building chart is missing.
	 */
	private void addData2PriceTrend(){
		if(!TextUtils.isEmpty(detail.city_price_ana)||!TextUtils.isEmpty(detail.house_price_ana)){
			if(!TextUtils.isEmpty(detail.house_price_ana)){
				RadioButton left = ((RadioButton)findViewById(R.id.rBtnLeft));
				left.setText(getString(R.string.main_house)+getString(R.string.main_house_price));
				new ImageViewAsyncLoadingTask().execute(((ImageView)findViewById(R.id.price_iView)),
						detail.house_price_ana,
						R.drawable.newhouse_building_info_banner_default,true);
				left.setVisibility(View.VISIBLE);
				left.setChecked(true);
			}
			if(!TextUtils.isEmpty(detail.city_price_ana)){
				RadioButton right = ((RadioButton)findViewById(R.id.rBtnRight));
				// The label uses the response's city name, falling back to AppContext.cityCN.
				if(TextUtils.isEmpty(detail.city_cn)){
					right.setText(AppContext.cityCN+getString(R.string.main_house_price));
				}else{
					right.setText(detail.city_cn+getString(R.string.main_house_price));
				}
				
				right.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(detail.house_price_ana)){
					right.setChecked(true);
				}
			}
			((RadioGroup)findViewById(R.id.price_rGroup)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(checkedId == R.id.rBtnLeft){
						new ImageViewAsyncLoadingTask().execute(((ImageView)findViewById(R.id.price_iView)),
								detail.house_price_ana,
								R.drawable.newhouse_building_info_banner_default,
								true);
					}else if(checkedId == R.id.rBtnRight){
						new ImageViewAsyncLoadingTask().execute(((ImageView)findViewById(R.id.price_iView)),
								detail.city_price_ana,
								R.drawable.newhouse_building_info_banner_default,
								true);
					}
					
				}
			});
			findViewById(R.id.price_trend_linear).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Adds one row per main layout, each showing its picture and description. The section is shown
	 * only when the array is non-empty.
	 */
	private void addData2MainTypeHouse(){
		MainHX[] main_hx = detail.main_hx;
		LinearLayout parent_layout = (LinearLayout)findViewById(R.id.main_type_linear);
		if(main_hx!=null&& main_hx.length>0){
			parent_layout.setVisibility(View.VISIBLE);
			for (int i = 0; i < main_hx.length; i++) {
				View child_layout = LayoutInflater.from(this).inflate(R.layout.main_housetype_layout, null);
				new ImageViewAsyncLoadingTask().execute((ImageView)child_layout.findViewById(R.id.iv_type), 
							main_hx[i].pic, R.drawable.main_type_default,true);
				((TextView)child_layout.findViewById(R.id.tv_type)).setText(main_hx[i].descrip);
				// The row stores its array index. The click handler re-reads detail.main_hx at
				// that index and opens the gallery with the layout's hometype as key, an empty
				// value and request 1.
				child_layout.setTag(i);
				child_layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						int k = (Integer) view.getTag();
						MainHX hx = detail.main_hx[k];
						Intent intent = new Intent();
						intent.setClass(NewHouseBuildingInfoActivity.this, GalleryActivity.class);
						intent.putExtra("title", "户型图");
						intent.putExtra("phone", detail.phone);
						intent.putExtra("hid", detail.hid);
						intent.putExtra("city", detail.city);
						intent.putExtra("id", hx.id);
						intent.putExtra("BuildingDetailBean", detail);
						GalleryTypeBean type = new GalleryTypeBean();
						type.key = hx.hometype;
						type.value = "";
						intent.putExtra("cur_type", type);
						intent.putExtra("request", 1);
						startActivity(intent);
					}
					
				});
				// The last row drops its divider.
				if(i==main_hx.length-1){
					child_layout.findViewById(R.id.view_divider).setVisibility(View.GONE);
				}
				parent_layout.addView(child_layout);
			}
		}
	}

	/**
	 * Wires the "want to view" row used when no showings exist. A tap opens
	 * NewLookHouseSubmitLineActivity with the building's hid, name and city and a source marker.
	 */
	private void initClickListener(View cView) {
		cView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = null;
				BuildingDetailBean.Showings lookhouse = new BuildingDetailBean.Showings();
				if (lookhouse != null) {
					intent = new Intent();
					intent.setClass(NewHouseBuildingInfoActivity.this,NewLookHouseSubmitLineActivity.class);

					NewLookHouseInfo.NewLookHouseParentItemInfo mInfo = new NewLookHouseInfo.NewLookHouseParentItemInfo();
					// An empty id becomes 0; otherwise Integer.valueOf parses it.
					mInfo.id = TextUtils.isEmpty(lookhouse.id) ? 0 : Integer.valueOf(lookhouse.id);
					mInfo.activity_id = lookhouse.activity_id;
					mInfo.setHouse_id(detail.hid);
					mInfo.setTitle(detail.name);
					mInfo.setFrom_where("NewHouseBuildingInfoActivity");
					mInfo.setCity_name(detail.city);

					intent.putExtra("NewLookHouseParentItemInfo", mInfo);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Appends one row per forum comment under people_comm_detail. Every row opens the same comment
	 * screen for the whole building.
	 */
	private void addData2PeopleComment(){
		if(detail.bbs_comments!=null&&detail.bbs_comments.length>0){
			LinearLayout lLayout = (LinearLayout) findViewById(R.id.people_comm_detail);
			for (int i = 0; i < detail.bbs_comments.length; i++) {
				BuildingCommentBean.BBSComment comments = detail.bbs_comments[i];
				View child = LayoutInflater.from(this).inflate(R.layout.newhouse_activity_building_comment_info_item, null);
				child.setFocusable(false);
				child.setClickable(false);
				// Date and username are joined with four spaces.
				bindText((TextView)child.findViewById(R.id.comment_time), comments.datetime+"    "+comments.username);
				bindText((TextView)child.findViewById(R.id.comment_title), comments.title);
				bindText((TextView)child.findViewById(R.id.comment_content), comments.content);
				((TextView)child.findViewById(R.id.comment_content)).setMaxLines(2);
				((TextView)child.findViewById(R.id.comment_content)).setEllipsize(TruncateAt.END);
				// The last comment drops its divider.
				if(i==detail.bbs_comments.length-1){
					child.findViewById(R.id.divider).setVisibility(View.GONE);
				}
				child.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(detail==null||TextUtils.isEmpty(detail.hid)){
							return;
						}
						Intent intent = new Intent(NewHouseBuildingInfoActivity.this,BuildingCommentInfoActivity.class);
						
						intent.putExtra("phone", detail.phone);
						intent.putExtra("hid", detail.hid);
						intent.putExtra("house_name", detail.name);
						intent.putExtra("city_cn", detail.city_cn);
						intent.putExtra("forum_id", detail.forum_id);
						intent.putExtra("city", detail.city);
						startActivity(intent);
					}
				});
				lLayout.addView(child);
			}
		}
	}
	
	
	/**
	 * Does nothing on null or empty text, so the layout's default text survives a missing field.
	 */
	private void bindText(TextView tv, String msg){
		if(!TextUtils.isEmpty(msg)){
			tv.setText(msg);
		}
	}
	/**
	 * Returns "" without offers. Otherwise it returns the first offer's title, plus a trailing
	 * comma when appendComma is set and the title is non-empty ("Discount" becomes "Discount,").
	 */
	private String getFirstSaleTile(boolean appendComma){
		String title = "";
		if (detail != null && detail.sales != null && detail.sales.length > 0) {
			title = detail.sales[0].title;
			if(!TextUtils.isEmpty(title)&&appendComma){
				title = title+",";
			}
			
		}
		return title;
	}
	
	/**
	 * Uses a fixed base address until both detail.hid and the city's English key are present. It
	 * then formats the touch_url string with city first and hid second.
	 */
	private String getTouchURL(){
		String url="http://m.app.example";
		if(detail!=null){
			if(!TextUtils.isEmpty(detail.hid)&&!TextUtils.isEmpty(mCityBean.getCity_en())){
				url = getString(R.string.touch_url,mCityBean.getCity_en(),detail.hid);
			}
		}
		return url;
	}
	
	/**
	 * Converts the pixel size to dp for the map request; 1080 x 720 px at density 3 gives 360 x
	 * 240. The overlay tap reuses the same coordinates.
	 */
	private void initMapView(final double x, final double y) {
		mMapView = (WebView) findViewById(R.id.webview);
		findViewById(R.id.webview_flow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLocationLine(x, y);
			}
		});
		Utils.MapUitls.getMapImageView((int)(mapWidth/AppContext.density), (int)(mapHeight/AppContext.density), x, y, mMapView);
	}
	
	/**
	 * Opens the route screen with the coordinates, index 2, the address, the phone and the
	 * CityBean. It reads detail, so it only runs after data loaded.
	 */
	private void startLocationLine(double x,double y){
		Intent intent = new Intent(this, RentHouseLookRoutAct.class);
		Bundle bundle = new Bundle();
		bundle.putDouble("x", x);
		bundle.putDouble("y", y);
		bundle.putInt("index", 2);
		bundle.putString("address", detail.address);
		bundle.putString("phone_no", detail.phone);
		bundle.putSerializable("CityBean", mCityBean);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * mMapView is set only if initMapView ran. The WebView is destroyed before the superclass
	 * teardown.
	 */
	@Override
	protected void onDestroy() {
		if (mMapView != null) {
			mMapView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Opens the building photo gallery at the tapped banner. The banner's key and value become the
	 * gallery's current type, and a position outside pic_header is ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(position>=0){
			if(detail!=null&&detail.pic_header!=null&&detail.pic_header.length>position){
				Banner banner = detail.pic_header[position];
				Intent intent = new Intent(this, GalleryActivity.class);
				intent.putExtra("phone", detail.phone);
				intent.putExtra("title", "楼盘图片");
				intent.putExtra("id", banner.id);
				intent.putExtra("hid", detail.hid);
				intent.putExtra("BuildingDetailBean", detail);
				intent.putExtra("city", detail.city);
				GalleryTypeBean type = new GalleryTypeBean();
				type.key = banner.key;
				type.value = banner.value;
				intent.putExtra("cur_type", type);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Keeps the dot indicator on the banner the gallery has selected.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			mBannerPager.setCurrentPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	
	/**
	 * Dispatches every tap by view id. An early return skips the shared Intent start at the end; a
	 * break with intent set lets the end start it.
	 */
	@Override
	public void onClick(View v) {
		
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		// Toggles the favourite. An existing record is deleted; otherwise a record built from
		// detail is inserted, the city is stored if missing, and an analytics event is sent.
		case R.id.title_btn_right1:
			//收藏
			if(newHouseDao==null){
				newHouseDao = new NewHouseDao(this);
			}
			// Nothing is stored before data loads or when the response has no hid.
			if(detail ==null ||TextUtils.isEmpty(detail.hid)){
				return;
			}
			NewHouseBean oldBean = (NewHouseBean) newHouseDao.findById(detail.hid);
			if(oldBean!=null){
				newHouseDao.delete(detail.hid);
				showToast("已取消收藏");
				showButton(btnRight1,R.drawable.collect);
			}else{
				NewHouseBean houseBean = new NewHouseBean();
				houseBean.address = detail.address;
				houseBean.district = detail.district;
				houseBean.id = detail.hid;
				houseBean.name = detail.name;
				houseBean.pic_s = detail.pic_thumb;
				houseBean.saletext = detail.saletext;
				houseBean.price_display = detail.price_display;
				houseBean.city = detail.city;

				// Joins every offer's string form with commas into tehuiinfo.
				StringBuilder sb = new StringBuilder();
				if(detail.sales!=null&&detail.sales.length>0){
					for (int i = 0; i < detail.sales.length; i++) {
						if(i==0){
							sb.append(detail.sales[i]);
						}else{
							sb.append(",").append(detail.sales[i]);
						}
					}
				}
				
				houseBean.tehuiinfo = sb.toString();
				newHouseDao.insert(houseBean);
				showToast("已加入收藏");
				showButton(btnRight1, R.drawable.has_collect);
				
				if (mCityBean != null) {
					// Inserts mCityBean into the city table only when its city_en key is not there
					// yet.
					CityDao cityDao = new CityDao(getApplicationContext(), AppContext.dbVersion);
					if (cityDao.findById(mCityBean.getCity_en()) == null) {
						cityDao.insert(mCityBean);
					}
				}
				
				Map<String, String> collData = new HashMap<String, String>();
				collData.put("table", "house_loupan_keep");
				collData.put("city", detail.city);
				collData.put("house_loupanid_keep", detail.hid);
				DataCollectionUtil.sendLejuData(this, collData);
			}
			
			break;
		case R.id.title_btn_right2:
			if (detail != null) {
				showShareList(new onShareTypeSelecedtListener() {
					
					@Override
					public Map<String, String> onShareTypeSelected(int type) {
						Map<String, String> map = new HashMap<String, String>();
						String platform = "";//区分分享平台
						switch (type) {
						// Type 1 formats a template with the name plus a comma, the feature text
						// or "", the first offer with a comma, and the touch URL.
						case 1:
							map.put("content", getString(R.string.newhouse_info_share_to_sina_weibo_v_2_8,
									(new StringBuilder()).append(detail.name).append(",").toString(),
									TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",",
									getFirstSaleTile(true),getTouchURL()));
							platform = "微博";
							break;
						case 2:
							map.put("title",detail.name);
							map.put("url", getTouchURL());
							// The content is empty whenever there is no feature text, even if an
							// offer exists.
							map.put("content", TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + "," + getFirstSaleTile(false));
							platform = "微信好友";
							break;
						case 3:
							map.put("url", getTouchURL());
							map.put("content", TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + "," + getFirstSaleTile(false));
							// Type 3 also puts the feature and first offer into the title after
							// the name.
							map.put("title", detail.name+(TextUtils.isEmpty(detail.special) ? "" : ",楼盘特色:" + detail.special + "," + getFirstSaleTile(false)));
							platform = "微信朋友圈";
							break;
						case 4:
							map.put("content", getString(R.string.newhouse_info_share_to_sms_v_2_8,(new StringBuilder()).append(detail.name).append(",").toString(),
									TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",", getFirstSaleTile(true), getTouchURL()));
							platform = "短信";
							break;
						default:
							break;
						}
						
						shareCollectionData(platform);
						return map;
					}
				});
			}
			break;
		// Uses a fixed fallback number until detail has a phone. Full-width commas become ASCII
		// commas, so "123，456" becomes "123,456" before the dialog builds its display form.
		case R.id.tv_call:  //电话
		case R.id.btn_phone:
			String phone = "400-000-0000";
			if(detail!=null&&!TextUtils.isEmpty(detail.phone)){
				if (detail.phone.indexOf("，") != -1) {
					phone = detail.phone.replace("，", ",");
				}else {
					phone = detail.phone;
				}
			}
			
			AlertDialogPhone phone2 = new AlertDialogPhone(this, phone, phone.indexOf(",")!=-1?phone.replace(",", " 转 "):phone);
			phone2.show();
			// A call event is reported each time the dialog opens.
			collectionData();
			break;
		case R.id.comments:
		case R.id.house_comment:
			// Leaves intent set so the shared tail starts the comment screen with the building
			// fields.
			if(detail==null||TextUtils.isEmpty(detail.hid)){
				return;
			}
			intent = new Intent(this, BuildingCommentInfoActivity.class);
			
			intent.putExtra("phone", detail.phone);
			intent.putExtra("hid", detail.hid);
			intent.putExtra("house_name", detail.name);
			intent.putExtra("city_cn", detail.city_cn);
			intent.putExtra("forum_id", detail.forum_id);
			intent.putExtra("city", detail.city);
			break;
		case R.id.weibo_share: //分享到微博
			if(detail!=null){
				// The share template includes the first offer's title when offers exist; otherwise
				// it uses the no-offer template.
				if (detail.sales != null && detail.sales.length > 0) {
					showShareToWeibo(getString(R.string.newhouse_building_detail_share_to_weibo_sale, detail.name, detail.sales[0].title, SHARE_WEIBO_URL), false);
				} else {
					showShareToWeibo(getString(R.string.newhouse_building_detail_share_to_weibo_no_sale, detail.name,SHARE_WEIBO_URL), false);
				}
			}
			break;
		case R.id.btn_calculator:
			// Sends an analytics event before opening the mortgage calculator.
			DataCollectionUtil.sendUMengData(this, "loupan_loan_calculate", "楼盘详情页房贷计算器点击");
			intent = new Intent(this,MortgageCalculatorAcitivity.class);
			break;
		case R.id.favourable_more_layout:
			 // This view only gets a listener inside fillData, so detail is already set when it is
			 // tapped.
			 intent = new Intent(this, HousePreferentialAct.class);
			 intent.putExtra("hId", detail.hid);
			 intent.putExtra("city", detail.city);
			break;
		case R.id.line_lookhouse: //看房通
			// Only the showings branch of fillData wires this row to this activity and sets its
			// tag. A missing tag does nothing.
			BuildingDetailBean.Showings lookhouse = (BuildingDetailBean.Showings)v.getTag();
			if(lookhouse!=null){
				try {
					NewLookHouseLineDao mNewLookHouseLineDao = new NewLookHouseLineDao(this);
					Object signedLine = mNewLookHouseLineDao.findById(lookhouse.id);
					// If this showing is already stored as signed up, a message appears and
					// nothing opens.
					if (signedLine == null) {
						// With both ids, the sign-up screen opens for this showing. Otherwise the
						// full showings list opens with a flag naming this source.
						if (!TextUtils.isEmpty(lookhouse.id) && !TextUtils.isEmpty(lookhouse.activity_id)) {
							NewLookHouseInfo.NewLookHouseParentItemInfo mInfo = new NewLookHouseInfo.NewLookHouseParentItemInfo();
							mInfo.id = TextUtils.isEmpty(lookhouse.id) ? 0 : Integer.valueOf(lookhouse.id);
							mInfo.activity_id = lookhouse.activity_id;
							mInfo.setFrom_where("NewHouseBuildingInfoActivity");
							mInfo.setCity_name(detail.city);
							mInfo.setCity_cn(detail.city_cn);
							mInfo.setTitle(lookhouse.title);
							mInfo.phone = detail.phone;
							intent = new Intent(this, ImmediatelySignUpActivity.class);
							intent.putExtra("NewLookHouseParentItemInfo", mInfo);
						}else{
							intent = new Intent(this, NewLookHouseActivity.class);
							intent.putExtra("FROM_NEWHOUSEBUILDINGINFOACTIVITY", true);
						}
					} else {
						Utils.showMsg(this, R.string.lookhouse_signup_success);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			
			}
			break;
		case R.id.building_location: //地图详情
			if(detail==null||TextUtils.isEmpty(detail.bmap_coordx2)){
				return;
			}
			// Only the x coordinate is checked up front. A missing or malformed coordinate leaves the tap without effect.
			try {
				startLocationLine(Double.valueOf(detail.bmap_coordx2), Double.valueOf(detail.bmap_coordy2));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.salers_more_btn:
			// Toggles the extra consultants and swaps the button's text and arrow to match.
			// setBounds is needed because setCompoundDrawables does not size the drawable itself.
			if(salerMoreLayout.getVisibility()==View.GONE){
				salerMoreLayout.setVisibility(View.VISIBLE);
				salersMoreBtnText.setText(getString(R.string.newhouse_info__detail_salers_hide));
				Drawable drawable = getResources().getDrawable(R.drawable.salers_arrow_up);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				salersMoreBtnText.setCompoundDrawables(null, null, drawable, null);
			}else{
				salerMoreLayout.setVisibility(View.GONE);
				salersMoreBtnText.setText(getString(R.string.newhouse_info__detail_salers_more));
				Drawable drawable = getResources().getDrawable(R.drawable.salers_arrow_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				salersMoreBtnText.setCompoundDrawables(null, null, drawable, null);
				
			}
			break;
		// Both list screens get the hid field from the launch intent, not detail.hid, so they work
		// before the response arrives.
		case R.id.same_price_house:   //同价位楼盘
			intent = new Intent(this,NearbyHouseListActivity.class);
			intent.putExtra("isFromNearby", false);
			intent.putExtra("hid", hid);
			break;
		case R.id.nearby_house:   //周边楼盘
			intent = new Intent(this,NearbyHouseListActivity.class);
			intent.putExtra("isFromNearby", true);
			intent.putExtra("hid", hid);
			break;
		case R.id.house_type_item:
			if(detail==null||TextUtils.isEmpty(detail.hid)){
				return;
			}
			// Opens the layout gallery filtered to the tapped HouseType, using its hometype as key
			// and its text as value.
			HouseType houseType = (HouseType) v.getTag();
			intent = new Intent(this, GalleryActivity.class);
			intent.putExtra("title", "户型图");
			intent.putExtra("phone", detail.phone);
			intent.putExtra("hid", detail.hid);
			intent.putExtra("city", detail.city);
			intent.putExtra("BuildingDetailBean", detail);
			GalleryTypeBean type = new GalleryTypeBean();
			type.key = houseType.hometype;
			type.value = houseType.text;
			intent.putExtra("cur_type", type);
			intent.putExtra("request", 1);
			break;
		case R.id.favourable_layout: //楼盘优惠
			if (detail.sales!=null&&detail.sales.length>0){
				// The tag is the offer index set in fillData. It is bounds-checked again against
				// the current sales array.
				int index = (Integer) v.getTag();
				if(index>=0&&index<detail.sales.length){
					skip2Preferential(detail.sales[index],false);
				}
			}
			break;
		case R.id.new_house_get_preferential_image: //使用优惠
			if (detail.sales!=null&&detail.sales.length>0){
				int index = (Integer) v.getTag();
				if(index>=0&&index<detail.sales.length){
					skip2Preferential(detail.sales[index],true);
				}
			}
			break;
		default:
			break;
		}
		// Starts the Intent a branch prepared, adding the city bean when present.
		if(intent!=null){
			if (mCityBean != null) {
				intent.putExtra("citybean", mCityBean);
			}
			startActivity(intent);
		}
	}

	private void shareCollectionData(String platform) {
		// Reports a share with city, building and platform. The building fields are included only
		// once detail exists.
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "loupan_detail_share");
		map.put("city", mCityBean.getCity_en());
		map.put("city_name", mCityBean.getCity_cn());
		if (detail != null) {
			map.put("loupan_id", detail.hid);
			map.put("loupan_name", detail.name);
		}
		map.put("platform", platform);
		DataCollectionUtil.sendLejuData(getApplicationContext(), map);
	}

	/**
	 * 上报点击某个置业顾问的电话或短信的信息
	 * 
	 * @param consultantName 置业顾问姓名
	 * @param telNum 联系电话
	 * @param contactWay 联系方式（电话或短信）
	 */
	private void salersCollectionData(String consultantName,String telNum,String contactWay) {
		// Optional fields are added only when non-empty, so the reported map can lack consultant
		// name, number or contact way.
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "loupan_consultant_contact");
		map.put("city", mCityBean.getCity_en());
		map.put("city_name", mCityBean.getCity_cn());
		if (detail != null) {
			map.put("loupan_id", detail.hid);
			map.put("loupan_name", detail.name);
		}
		if(!TextUtils.isEmpty(consultantName)){
			map.put("consultant_name", consultantName);
		}
		if(!TextUtils.isEmpty(telNum)){
			map.put("tel", telNum);
		}
		if(!TextUtils.isEmpty(contactWay)){
			map.put("contact_way", contactWay);
		}
		DataCollectionUtil.sendLejuData(getApplicationContext(), map);
	}
	private void collectionData() {
		// Reports a call with the current formatted time. The city and building fields are added
		// only when detail is set.
		Map<String, String> collData = new HashMap<String, String>();
		collData.put("table", "house_loupan_call");
		collData.put("house_loupan_calltime", Utils.getCurFormatDate());
		if (detail != null) {
			collData.put("city", detail.city);
			collData.put("city_name", detail.city_cn);
			collData.put("house_loupanid_call", detail.hid);
			collData.put("loupan_name", detail.name);
		}
		DataCollectionUtil.sendLejuData(this, collData);
	}
	
	// 楼盘详情 --> 立即使用（带优惠）
	private void skip2Preferential(Sales sale,boolean which_flag) {
		// Copies the offer into a TeHuiBean along with the building's name, city and hid.
		// which_flag is false for a tap on the offer row and true for its use image.
		Intent intent = new Intent(this, UsePreferentialActivity.class);
		TeHuiBean tBean = new TeHuiBean();
		tBean.id = sale.id;
		tBean.name = detail.name;
		tBean.title = sale.title;
		tBean.last_time = sale.last_time;
		tBean.price = sale.price;
		tBean.setInfo(sale.info);
		tBean.setCity_name(detail.city);
		tBean.setHouse_id(detail.hid);
		tBean.setWhich_flags(which_flag);
		intent.putExtra("TeHuiBean", tBean);
		startActivity(intent);
	}
	
}
