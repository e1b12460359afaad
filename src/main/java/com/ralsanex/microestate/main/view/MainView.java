/*
 * Builds the slidable home screen: a left edge shadow, the inflated main content and a right edge
 * shadow, with the content split by screen height into bands holding a title bar, an auto-paging
 * ad strip and a paged grid of feature buttons. Construction runs init, which measures the
 * shadows, inflates and sizes the layout, then wires listeners, sends a device report and starts
 * location. A location fix writes coordinates into AppContext, resends the report and asks the
 * server for the located city, whose fields also land in AppContext. updateCityCN, called from
 * outside, rebuilds the grid from AppContext support flags and reloads the ads. Clicks go through
 * onClick by view id, grid buttons by the label in their tag.
 */
package com.ralsanex.microestate.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.ad.ADUtils;
import com.ralsanex.microestate.ad.AdBean;
import com.ralsanex.microestate.assessment.AssessmentActivity;
import com.ralsanex.microestate.assessment.CitySelectActivity;
import com.ralsanex.microestate.augmentedreality.AugmentedReality;
import com.ralsanex.microestate.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.microestate.calculator.RepayRemindActivity;
import com.ralsanex.microestate.calculator.TaxCalculatorActivity;
import com.ralsanex.microestate.dymanicnews.DymanicNewsActivity;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.loan.LejuLoanActivity;
import com.ralsanex.microestate.more.SwitchCityAct;
import com.ralsanex.microestate.newhouse.NewHouseActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseActivity;
import com.ralsanex.microestate.preferential.HousePreferentialAct;
import com.ralsanex.microestate.preferential.ScanCodeAct;
import com.ralsanex.microestate.renthouse.RentHouseListActivity;
import com.ralsanex.microestate.search.SearchActivity;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.shake.ShakeAct;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.PageIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面滑动的View，包括左侧边栏、中间的内容、右侧边栏
 * 
 */
public class MainView extends MainSlideBaseView implements View.OnClickListener {
	/**
	 * Width of each edge shadow in dp; initValue converts it to pixels, e.g. 24 px at a density of
	 * 3.
	 */
	private final int EDGE_SHADOW_WIDTH = 8;// 阴影部分的宽度是8dp
	private final String AD_INDEX = "ad_index";
	/**
	 * Icon selectors for the home grid, parallel to mBeanTextArr by index; updateHomePage loops
	 * over this array's length and reads the text array at the same index, so both must keep the
	 * same length and order.
	 */
	private static int[] mBeanBgResIdArr = new int[] { R.drawable.home_page_icon_news_selector, // 房产资讯
			R.drawable.home_page_icon_assessment_selector, // 房价评估
			R.drawable.home_page_icon_mortgage_selector, // 贷款计算
			R.drawable.home_page_icon_tax_selector, // 税费计算
			R.drawable.home_page_icon_newhouse_selector, // 找新房
			R.drawable.home_page_icon_secondhouse_selector, // 二手房
			R.drawable.home_page_icon_renthouse_selector, // 租房
			R.drawable.home_page_icon_preferential_selector, // 购房特惠
			R.drawable.home_page_icon_lookhouse_selector, // 看房团
			R.drawable.home_page_icon_augmentedreality_selector, // 实景看房
			R.drawable.home_page_icon_shake_selector, // 摇经纪人
			R.drawable.home_page_icon_remind_selector, // 还款提醒
			R.drawable.home_page_icon_loan_selector };// 乐居贷

	/**
	 * Labels for the home grid; each label also becomes the button tag that onClick compares
	 * against, so a label changed here must be changed in onClick too.
	 */
	private static String[] mBeanTextArr = new String[] { "房产资讯", "房价评估", "贷款计算", "税费计算", "找新房", "二手房", "租房", "购房特惠", "看房团", "实景看房", "摇经纪人",
			"还款提醒", "乐居贷" };
	/**
	 * Ad width as a fraction of screen width; with a 1080 px screen the pager is 1080 * 15/16 =
	 * 1012 px wide.
	 */
	private float adWidthScreenWidthRatio = 15 / 16f;
	/**
	 * Width divided by height of the ad pager; a 1012 px width gives 1012 / 2.77 = 365 px of
	 * height.
	 */
	private float adWidthHeightRatio = 2.77f;
	/**
	 * Delay in milliseconds between automatic ad page turns.
	 */
	private final int UPDATE_TIME = 5000;
	/**
	 * Direction of the automatic ad paging: true moves to the next page, false to the previous;
	 * flipped at the first and last page so the pager bounces back and forth.
	 */
	private boolean isAdd = true;
	private PageIndicatorView pagepoint;
	private LejuLocationClient locationClient;
	private RelativeLayout adContainer;
	private Context context;
	private int edgeShadowWidth;

	private Button cityBtn;
	private Button leftSlideBtn;
	private Button rightSlideBtn;

	/**
	 * Touch point of the last down event, or the last move outside the home grid, in this view's
	 * coordinates; used by onInterceptTouchEvent to get the horizontal drag direction.
	 */
	int lastX;
	private HashMap<String, ArrayList<AdBean>> adMap;
	private ArrayList<AdBean> adList;
	private MainAdAdapter adAdapter;
	private ViewPager adPager;

	private ArrayList<HomePageBean> homePageViewList;
	private TextView tv_msg_num;
	private LinearLayout searchLinear;
	private LinearLayout maintRoot;
	private LinearLayout moduleView1;
	private LinearLayout moduleView3;
	private LinearLayout moduleView4;
	private LinearLayout moduleView5;
	private LinearLayout titleLinear;
	private HomePage mHomePage;
	private PageIndicatorView homePageIndicator;
	private View mRoot;
	int lastY;
	private int module1 = 115;
	private int module2 = 250;
	private int module3 = 420;
	private int module4 = 50;
	private int module5 = 85;
	/**
	 * Share of the usable screen height given to the title band; module33 and module44 do the same
	 * for the third and fourth bands, and the fifth band takes the remainder.
	 */
	private float module11 = 0.125f;
	private float module22 = 0.26f;
	private float module33 = 0.72f;
	private float module44 = 0.0523f;
	private float module55 = 0.072f;

	public MainView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * The order matters: edgeShadowWidth must exist before the shadows are added, and the layout
	 * must be inflated before initMainView finds its views and setMainViewListener wires them.
	 * Children end up as left shadow, content, right shadow.
	 */
	private void init() {
		initValue();// 初始化一些需要的参数
		addLeftEdgeShadowView();// 在左侧添加一个阴影view
		addMainView();// 添加中间的主页面View
		addRightEdgeShadowView();
		initMainView(); // 初始化主页面View
		setMainViewListener();// 设置主页面View的一些监听
	}

	/**
	 * 初始化一些需要的参数
	 */
	private void initValue() {
		// 将8dp转成换成px单位
		edgeShadowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EDGE_SHADOW_WIDTH, context
				.getResources().getDisplayMetrics());
	}

	/***
	 * 添加窗口左边的阴影部分
	 */
	private void addLeftEdgeShadowView() {
		// A fixed-width, full-height strip with a gradient background forms the shadow at the left
		// edge.
		ImageView leftImageView = new ImageView(context);
		leftImageView.setBackgroundResource(R.drawable.left_gradient_drawable);
		addView(leftImageView, new ViewGroup.LayoutParams(edgeShadowWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/***
	 * 添加窗口右边的阴影部分
	 */
	private void addRightEdgeShadowView() {
		ImageView leftImageView = new ImageView(context);
		leftImageView.setBackgroundResource(R.drawable.right_gradient_drawable);
		addView(leftImageView, new ViewGroup.LayoutParams(edgeShadowWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/***
	 * 添加主界面View
	 */
	private void addMainView() {
		// Resets the ad paging to go forward and creates the cache that loadAd fills.
		isAdd = true;
		adMap = new HashMap<String, ArrayList<AdBean>>();
		// Because a root is passed, the layout is attached to this view as its next child, between
		// the two shadows.
		mRoot = View.inflate(context, R.layout.main_view, this);
	}

	/**
	 * A count of zero or less hides the badge entirely instead of showing the number.
	 */
	public void updateMsgUnreadNum(int count) {
		tv_msg_num.setText(String.valueOf(count));
		tv_msg_num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/***
	 * 初始化主界面View的View
	 */
	private void initMainView() {
		cityBtn = (Button) findViewById(R.id.main_location_city_btn);
		leftSlideBtn = (Button) findViewById(R.id.main_act_my_persenal_center_btn);
		rightSlideBtn = (Button) findViewById(R.id.main_act_more_btn);
		tv_msg_num = (TextView) findViewById(R.id.tv_msg_num);
		searchLinear = (LinearLayout) findViewById(R.id.main_search_linear);
		titleLinear = (LinearLayout) findViewById(R.id.main_view_title_linear);
		adContainer = (RelativeLayout) findViewById(R.id.main_ad_container);
		pagepoint = (PageIndicatorView) findViewById(R.id.main_ad_pagepoint);
		homePageIndicator = (PageIndicatorView) findViewById(R.id.main_home_page_pagepoint);
		mHomePage = (HomePage) findViewById(R.id.main_home_page);

		moduleView1 = (LinearLayout) findViewById(R.id.main_view_title_linear);
		moduleView3 = (LinearLayout) findViewById(R.id.main_module3);
		moduleView4 = (LinearLayout) findViewById(R.id.main_module4);
		moduleView5 = (LinearLayout) findViewById(R.id.main_module5);

		// Band heights are written back into the existing layout params of each module, so the
		// layout XML decides everything except height.
		ViewGroup.LayoutParams l1 = moduleView1.getLayoutParams();
		ViewGroup.LayoutParams l3 = moduleView3.getLayoutParams();
		ViewGroup.LayoutParams l4 = moduleView4.getLayoutParams();
		ViewGroup.LayoutParams l5 = moduleView5.getLayoutParams();

		// 减去状态栏的高度
		int statuesHeight = getStatusBarHeight();
		Logger.d("kestrel", "statuesHeight = " + statuesHeight);
		int screenHeight = AppContext.screenHeight;
		// When the reflective lookup fails it returns 0, and a fixed 40 px is used so the bands
		// never claim the status bar area.
		if (statuesHeight == 0) {
			statuesHeight = 40;
		}
		int validateScreenHeight = screenHeight - statuesHeight;

		// module1
		l1.height = (int) (module11 * validateScreenHeight);
		moduleView1.setLayoutParams(l1);

		// module3
		l3.height = (int) (module33 * validateScreenHeight);
		moduleView3.setLayoutParams(l3);

		// module4
		l4.height = (int) (module44 * validateScreenHeight);
		moduleView4.setLayoutParams(l4);

		// module5
		l5.height = validateScreenHeight - l1.height - l3.height - l4.height;
		moduleView5.setLayoutParams(l5);

		initAdView();
	}

	/***
	 * 初始化首页广告：广告宽高按比例，每UPDATE_TIME翻一页，来回翻
	 */
	private void initAdView() {
		// The pager is created in code and placed in adContainer with a size derived from the
		// screen width, so its height follows a fixed aspect ratio.
		adPager = new ViewPager(context);
		int adWidth = (int) (AppContext.screenWidth * adWidthScreenWidthRatio);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, (int) (adWidth / adWidthHeightRatio));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Index 0 keeps the page points above the pager.
		adContainer.addView(adPager, 0, params);
		adPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the dot indicator in step with both swipes and the timed paging.
				pagepoint.setCurrentPosition(position);
			}
		});
		// Starts a self-repeating timer on this view's handler; it reposts itself every
		// UPDATE_TIME ms for as long as the view's handler keeps running, even while no ads are
		// loaded.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// With no list or a single ad there is nothing to page, so only the repost
				// happens. With three ads the pages go 0, 1, 2, 1, 0, 1 and so on.
				if (adList != null && adList.size() > 1) {
					int index = adPager.getCurrentItem();
					if (index == 0) {
						isAdd = true;
					} else if (index == adList.size() - 1) {
						isAdd = false;
					}
					adPager.setCurrentItem(isAdd ? index + 1 : index - 1);
				}
				postDelayed(this, UPDATE_TIME);
			}
		}, UPDATE_TIME);
	}

	/***
	 * 设置主界面View的一些监听器
	 */
	private void setMainViewListener() {
		cityBtn.setOnClickListener(this);
		searchLinear.setOnClickListener(this);

		// If the current screen is 1 the button snaps back through snapToDestination, otherwise it
		// slides to the left screen; the right button does the same for screen 2 and the right
		// screen.
		leftSlideBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCurrentScreen == 1) {
					snapToDestination();
				} else {
					snapToLeftScreen();
				}

			}
		});
		rightSlideBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCurrentScreen == 2) {
					snapToDestination();
				} else {
					snapToRightScreen();
				}

			}
		});

		// The first report goes out before location, so its coordinates may still be empty and are
		// sent as "0".
		sendData();
		// 定位城市
		getLocation();

		// The list must exist before updateHomePage, which clears and refills it.
		homePageViewList = new ArrayList<HomePageBean>();
		updateHomePage();

		// After each grid swipe the indicator is told the total and current screen so its dots
		// match.
		mHomePage.setScrollListener(new HomePage.ScrollListener() {
			@Override
			public void onScrollFinishied(int totalScreen, int currentScreen) {
				homePageIndicator.setPropertise(totalScreen, currentScreen);
			}
		});

		mRoot.findViewById(R.id.main_act_scan_btn).setOnClickListener(this);
	}

	/**
	 * Rebuilds the grid from scratch: entries are dropped when AppContext says the current city
	 * lacks second-hand support or loan support, a fresh adapter is set, and the grid and its
	 * indicator return to screen 0.
	 */
	private void updateHomePage() {
		homePageViewList.clear();
		mHomePage.removeAllViews();
		for (int i = 0; i < mBeanBgResIdArr.length; i++) {
			boolean isSupport = true;
			// Second-hand, rental, agent shake and live view all depend on the same
			// isSupportSecondHouse flag.
			if ((mBeanTextArr[i].equals("二手房") || mBeanTextArr[i].equals("租房") || "摇经纪人".equals(mBeanTextArr[i]) || "实景看房"
					.equals(mBeanTextArr[i])) && !AppContext.isSupportSecondHouse) {
				isSupport = false;
			}
			if (mBeanTextArr[i].equals("乐居贷") && !AppContext.isSupportLJD) {
				isSupport = false;
			}

			if (isSupport) {
				HomePageBean bean = new HomePageBean();
				bean.backgroundId = mBeanBgResIdArr[i];
				bean.text = mBeanTextArr[i];
				homePageViewList.add(bean);
			}
		}
		HomePageAdapter adapter = new HomePageAdapter();
		mHomePage.setAdapter(adapter);
		mHomePage.setToScreen(0);
		homePageIndicator.setPropertise(mHomePage.getTotalScreen(), 0);
	}

	/**
	 * Called when the city changes, so the grid is refiltered for the new city's flags and its ads
	 * are fetched.
	 */
	public void updateCityCN(String city) {
		cityBtn.setText(city);
		updateHomePage();
		loadAd();
	}

	/***
	 * 加载当前城市的首页广告（index/ad.json，不带page参数）
	 */
	private void loadAd() {
		// Page 0 requests the home ads. On success the list is copied into adList, cached under
		// AD_INDEX, and a new adapter and indicator replace the old ones, which also resets paging
		// to the first ad.
		new ADUtils().asyncRequestAD(context, 0, new ADUtils.OnRequestADComplateListener() {
			@Override
			public void onRequestADComplate(int code, List<AdBean> list) {
				// A failed request leaves the strip as it is.
				if (code == 0) {
					adList = new ArrayList<AdBean>(list);
					adMap.put(AD_INDEX, adList);
					adAdapter = new MainAdAdapter(context, adList);
					adPager.setAdapter(adAdapter);
					pagepoint.setPropertise(adList.size(), 0);
				}
			}
		});
	}

	private void getLocation() {
		// getInstance returns a shared client; each call of getLocation adds another listener to
		// it.
		locationClient = LejuLocationClient.getInstance(context);
		locationClient.addListenner(new LejuLocationClient.AllLocationDataCallBack() {
			@Override
			public void allLocationDataCallBack(BDLocation location) {
				if (location != null) {
					int result = location.getLocType();// 定位结果

					switch (result) {
					// These three result codes count as a successful fix; every other code, and a
					// null location, only shows a failure toast.
					case 61:
					case 65:
					case 161:
						// 获取用户所在的经纬度
						AppContext.CURRENT_Y = String.valueOf(location.getLatitude());// 纬度
						AppContext.CURRENT_X = String.valueOf(location.getLongitude());// 经度
						// 发送定位数据
						sendData();

						String address = location.getAddrStr();
						// The address toast is skipped when the address is empty or is the literal
						// text "null".
						if (!TextUtils.isEmpty(address) && !"null".equalsIgnoreCase(address)) {
							showToast("定位位置:" + location.getAddrStr());
						}
						// 加载定位的城市
						loadCurrentLoctionData(location.getLatitude(), location.getLongitude());

						break;
					case 62:
						showToast("定位失败！！！");

						break;
					case 63:
						showToast("您现在没有有效的网络，定位失败！！！");

						break;
					default:
						// 定位失败!
						showToast("定位失败！！！");

						break;

					}
				} else {
					showToast("定位失败！！！");

				}

			}
		});

	}

	/**
	 * Builds one report from device, coordinate, channel and city values and hands it to
	 * DataCollectionUtil. Missing coordinates are sent as "0"; the city fields are passed as they
	 * are, even when no city is chosen yet.
	 */
	public void sendData() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("table", "basic_information");
		map.put("uuid", DeviceInfo.getIMEI(context));
		map.put("gather_x", TextUtils.isEmpty(AppContext.CURRENT_X) ? "0" : AppContext.CURRENT_X);// 经度
		map.put("gather_y", TextUtils.isEmpty(AppContext.CURRENT_Y) ? "0" : AppContext.CURRENT_Y);// 纬度
		map.put("model", Build.MANUFACTURER + " " + Build.MODEL);// 用户手机型号
		map.put("download_channels", Utils.getChannel(getContext(), "UMENG_CHANNEL"));// 用户来源的渠道
		map.put("city_code", AppContext.cityEN);// 城市英文名
		map.put("city_name", AppContext.cityCN);// 城市中文名

		DataCollectionUtil.sendLejuData(context, map);
	}

	/**
	 * One grid entry: the icon selector and the label that doubles as the click tag.
	 */
	class HomePageBean {
		public int backgroundId;
		public String text;
	}

	/**
	 * Serves the filtered homePageViewList to the HomePage grid; the list must not change while
	 * the grid shows this adapter.
	 */
	class HomePageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return homePageViewList.size();
		}

		@Override
		public Object getItem(int position) {
			return homePageViewList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item is inflated for every call and convertView is not reused.
			View view = View.inflate(getContext(), R.layout.home_page_item, null);
			Button btn = (Button) view.findViewById(R.id.home_page_item_btn);
			TextView tv = (TextView) view.findViewById(R.id.home_page_item_text);

			HomePageBean bean = homePageViewList.get(position);
			btn.setBackgroundResource(bean.backgroundId);
			tv.setText(bean.text);
			// The label stored as the tag lets the single onClick tell grid buttons apart, since
			// they all share one view id.
			btn.setTag(bean.text);
			btn.setOnClickListener(MainView.this);
			return view;
		}
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The base class decides first; the switch below may override that result for down and
		// move events, while up keeps it.
		boolean isIntercept = super.onInterceptTouchEvent(ev);
		int action = ev.getAction();
		int curPointX = (int) ev.getX();
		int curPointY = (int) ev.getY();
		Utils.log("main:action=" + action + ", intercept:" + isIntercept);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = curPointX;
			lastY = curPointY;
			// On a down event this view claims the gesture unless the current screen is 3, where
			// children get the touch.
			isIntercept = mCurrentScreen == 3 ? false : true;
			break;

		case MotionEvent.ACTION_MOVE:
			Rect homePageOutRect = new Rect();
			mHomePage.getGlobalVisibleRect(homePageOutRect);// 大区域
			// A drag that began inside the grid on screen 3 is handed over only when the grid is
			// at an end and the drag points outward; elsewhere the reference point just follows
			// the finger.
			if (homePageOutRect.contains(lastX, lastY) && mCurrentScreen == 3) {
				isIntercept = isIntercept(curPointX, curPointY, lastX, lastY, mHomePage, mHomePage.getTotalScreen());
			} else {
				lastX = curPointX;
				lastY = curPointY;
			}

			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return isIntercept;

	}

	/**
	 * Returns true only when the inner pager cannot move further in the drag direction. Example: 3
	 * screens, 720 px wide: scrollX at or past 1440 with a leftward drag (xdiff < 0), or scrollX
	 * at or below 0 with a rightward drag, lets the parent take the touch.
	 */
	private boolean isIntercept(int curPointX, int curPointY, int lastPointX, int lastPointY, ViewGroup view,
			int viewGroupChildCount) {
		boolean isIntercept = false;
		int xdiff = curPointX - lastPointX;
		int scrollX = view.getScrollX();
		Utils.log("main:scrollX=" + scrollX + ", width=" + view.getWidth() + ", viewPage=" + viewGroupChildCount
				+ ", xdiff=" + xdiff);
		// A count of 0 is treated as one screen so the end position is 0 instead of a negative
		// width.
		if (scrollX >= (viewGroupChildCount == 0 ? 0 : viewGroupChildCount - 1) * view.getWidth() && xdiff < 0) {
			isIntercept = true;
			Utils.log("main:isIntercept=true");
		} else if (scrollX <= 0 && xdiff > 0) {
			isIntercept = true;
			Utils.log("main:isIntercept=true");
		} else {
			isIntercept = false;
			Utils.log("main:isIntercept=false");
		}

		return isIntercept;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		String dataCollection = "";
		// Every path that reaches the bottom reports this event id with the label set by its case;
		// paths that return early report nothing.
		String eventId = "index_entrance_click";
		int id = v.getId();
		Logger.d("kestrel", "id = " + id);
		switch (id) {
		case R.id.main_act_scan_btn:
			dataCollection = "扫码入口";
			// Most entries require a chosen city; without one a toast is shown and the method
			// returns before any event is sent.
			if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
				showToast(R.string.no_choose_city_tips);
				return;
			} else {
				intent = new Intent(context, ScanCodeAct.class);
			}
			break;

		case R.id.main_location_city_btn:
			eventId = "index_city_change";
			dataCollection = "城市切换";
			// The city button reports its own event and returns, so the shared report at the end
			// is skipped.
			DataCollectionUtil.sendUMengData(context, eventId, dataCollection);
			Intent intent1 = new Intent(context, SwitchCityAct.class);
			((MainActivity) context).startActivityForResult(intent1, 10);
			return;
		case R.id.main_search_linear:
			dataCollection = "搜索入口";
			if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
				showToast(R.string.no_choose_city_tips);
				return;
			} else {
				intent = new Intent(context, SearchActivity.class);
			}
			break;
		case R.id.main_act_my_persenal_center_btn:
			if (mCurrentScreen == 1) {
				snapToDestination();
			} else {
				snapToLeftScreen();
			}
			break;
		case R.id.main_act_more_btn:
			if (mCurrentScreen == 2) {
				snapToDestination();
			} else {
				snapToRightScreen();
			}
			break;

		case R.id.home_page_item_btn:
			String tag = (String) v.getTag();
			if ("房价评估".equals(tag)) {
				dataCollection = "房价评估入口";
				// Assessment checks its own city field instead of AppContext.cityCN; with none set
				// the city picker opens first, told through the extra that it was started from the
				// home screen.
				if (Utils.StringUitls.isNotBlank(AssessmentActivity.mCityEN)) {
					intent = new Intent(context, AssessmentActivity.class);
				} else {
					intent = new Intent(context, CitySelectActivity.class);
					intent.putExtra("index", "mainActivity");
				}

			} else if ("贷款计算".equals(tag)) {
				dataCollection = "房贷计算入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, MortgageCalculatorAcitivity.class);
				}

			} else if ("税费计算".equals(tag)) {
				dataCollection = "税费计算入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, TaxCalculatorActivity.class);
				}
			} else if ("房产资讯".equals(tag)) {
				dataCollection = "房产资讯入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, DymanicNewsActivity.class);
				}
			} else if ("找新房".equals(tag)) {
				dataCollection = "找新房入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, NewHouseActivity.class);
				}
			} else if ("租房".equals(tag)) {
				dataCollection = "租房入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, RentHouseListActivity.class);
				}
			} else if ("二手房".equals(tag)) {
				dataCollection = "找二手房入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, SecondHandHouseActivity.class);
				}
			} else if ("购房特惠".equals(tag)) {
				dataCollection = "购房特惠入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, HousePreferentialAct.class);
				}
			} else if ("实景看房".equals(tag)) {
				dataCollection = "实景扫描入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, AugmentedReality.class);
				}
			} else if ("摇经纪人".equals(tag)) {
				dataCollection = "摇经纪人入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, ShakeAct.class);
				}
			} else if ("看房团".equals(tag)) {
				dataCollection = "看房团入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, NewLookHouseActivity.class);
				}
			} else if ("还款提醒".equals(tag)) {
				dataCollection = "款款提醒入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, RepayRemindActivity.class);
				}
			} else if ("乐居贷".equals(tag)) {
				dataCollection = "乐居贷入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				} else {
					intent = new Intent(context, LejuLoanActivity.class);
				}
			}
			break;
		}
		// Sent even when no activity starts, for example for the slide buttons or an unknown tag,
		// in which case dataCollection is empty.
		DataCollectionUtil.sendUMengData(context, eventId, dataCollection);
		if (intent != null) {
			context.startActivity(intent);
		}

	}

	private void showToast(String str) {
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}

	private void showToast(int strId) {
		Toast.makeText(context, strId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the status bar height from the platform's internal dimension class by reflection; any
	 * failure is caught and 0 is returned, which initMainView replaces with 40.
	 */
	public int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {

			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/***
	 * 加载当前定位的城市
	 */
	private void loadCurrentLoctionData(double lat, double lon) {
		RequestParams params = new RequestParams();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("lat", lat + "");
		params.put("lng", lon + "");
		// is_all is sent as "0" on every call, the coordinates as their decimal text.
		params.put("is_all", "0");

		HttpUtils.get(StringConstants.BASE_URL + StringConstants.CMD_LOCATION_ALL_CITY, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						Logger.d("content=" + content);
						if (Utils.StringUitls.isNotBlank(content)) {
							try {
								JSONObject obj;
								obj = new JSONObject(content);
								Logger.d("content=" + obj.toString());
								if (obj != null) {
									try {
										if (obj.has("entry")) {
											JSONObject subObject = obj.getJSONObject("entry");
											// 获取正式网站本地城市
											AppContext.CURRENT_LOCATION_CITY_CN = subObject.optString("city_cn");
											AppContext.CURRENT_LOCATION_CITY_EN = subObject.optString("city_en");
											AppContext.IS_IN_SITE = subObject.optString("is_site_city");
											AppContext.CURRENT_ESF = subObject.optString("esf");
											AppContext.CURRENT_LJD = subObject.optString("ljd");

											// The map center is optional; when the map object is
											// missing the previous center values stay in
											// AppContext.
											JSONObject mapObject = subObject.optJSONObject("map");
											if (mapObject != null) {
												AppContext.CURRENT_CITY_CENTER_X = mapObject.optString("x");
												AppContext.CURRENT_CITY_CENTER_Y = mapObject.optString("y");
											}
										} else {
											// A reply without an entry is only logged with its
											// error text, leaving every AppContext value
											// unchanged.
											String errorMsg = obj.optString("error");
											Logger.d("errorMsg=" + errorMsg);
										}
									} catch (org.json.JSONException e) {
										e.printStackTrace();
									}
								}
							} catch (JSONException e1) {

								e1.printStackTrace();
							}

						}

					}

					@Override
					public void onFailure(Throwable error, String content) {
						// A failed request is only logged, so the located city stays as it was
						// before.
						Logger.d("errorContent=" + content);

					}

				});

	}
}
