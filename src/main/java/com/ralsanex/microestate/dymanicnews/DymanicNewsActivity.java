/*
 * Shows a city's news as five swipeable lists, the first fed by a subject feed and the other four
 * by per-subcolumn news requests, all sent to the same endpoint through HttpRequestUtil. onCreate
 * reads the city, builds the title, pager and lists, then requests page 1 of the subject feed,
 * whose response builds the radio tabs and is kept in the shared info field that later tab and
 * scroll requests read to find subcolumns. Radio buttons and pager pages are kept in step: a
 * checked button moves the pager, and a selected page checks its button, swaps the shared
 * footerView and loads that tab's first page. Parsed pages are cached per subcolumn by page
 * position in local_cache, and scrolling to the end of a list asks for the next page.
 */
package com.ralsanex.microestate.dymanicnews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.DymanicMainAdapter;
import com.ralsanex.microestate.adpter.DymanicOtherAdapter;
import com.ralsanex.microestate.custominterface.GetLocalCacheIndexListener;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.info.DymanicNewsInfo;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.LocalSubjectParentInfo;
import com.ralsanex.microestate.operate.DymanicNewsOperate;
import com.ralsanex.microestate.operate.DymanicSubjectOperate;
import com.ralsanex.microestate.personalcenter.util.Message;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.widget.DymanicNewsViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DymanicNewsActivity extends TitleActivity implements View.OnClickListener {
	/**
	 * English city code sent as the city parameter of both request kinds; CITY_CN is the display
	 * name stamped on parsed responses and sent with click data.
	 */
	private String CITY_NAME = "";
	private String CITY_CN = "";
	/**
	 * The five lists in pager order: index 0 is the main list, then dg, dz, dp and zc at 1 to 4;
	 * currentIndex, footerViews and the position arguments use the same indexes.
	 */
	private ListView listview_main;// 主页
	private ListView listview_dg;
	private ListView listview_dz;
	private ListView listview_dp;
	private ListView listview_zc;
	/**
	 * Backing list for the main adapter, built fresh with a single item by the first subject
	 * response.
	 */
	List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> subjecParentList;

	private DymanicNewsViewPager viewPager;
	private DymanicMainAdapter dAdapter;
	/**
	 * Footer that the scroll listener and the end-of-data checks act on; onPageSelected points it
	 * at the current page's footer, and it starts as the main list's footer.
	 */
	private View footerView;
	/**
	 * Footers in pager order, index 0 for the main list, so a tab position indexes its own footer.
	 */
	private List<View> footerViews = new ArrayList<View>();
	/**
	 * Keys of the form subcolumn_page for news requests in flight, so another scroll to the same
	 * page while one is pending sends nothing.
	 */
	private Set<String> pendingNewsRequests = new HashSet<String>();
	private ImageView mADView;
	/**
	 * Per-subcolumn list of parsed pages where slot n holds page n+1; cleared and set to null in
	 * onDestroy, which is why every reader checks it for null.
	 */
	private Map<String, List<DymanicNewsInfo>> local_cache = new HashMap<String, List<DymanicNewsInfo>>();

	private List<View> listViews;// ListViews的数组
	private ViewPager pager;
	/**
	 * Last page loaded for each list; a scroll listener asks for this plus one, and a counter is
	 * raised only when a "more" response for that list arrives.
	 */
	private int current_page_main = 1;
	private int current_page_dg = 1;
	private int current_page_dz = 1;
	private int current_page_dp = 1;
	private int current_page_zc = 1;

	private View mainView_tab;// 装dymanic_news_dh主页
	private View tab_view;
	private View pager_view;
	private DymanicOtherAdapter dAdapter_dg;
	private DymanicOtherAdapter dAdapter_dz;
	private DymanicOtherAdapter dAdapter_dp;
	private DymanicOtherAdapter dAdapter_zc;
	private List<DymanicNewsInfo.DymanicNewsItemInfo> list_dg = null;
	private List<DymanicNewsInfo.DymanicNewsItemInfo> list_dz = null;
	private List<DymanicNewsInfo.DymanicNewsItemInfo> list_dp = null;
	private List<DymanicNewsInfo.DymanicNewsItemInfo> list_zc = null;
	private List<DymanicNewsInfo.DymanicNewsItemInfo> list_more = null;// 更多
	private List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> list_more_main = null;
	/**
	 * Set when the feed has no more pages; the scroll listener reads it together with currDate to
	 * decide whether to show the footer.
	 */
	private boolean isOver;// 是否已无更多数据

	private GetLocalCacheIndexListener localCacheIndexListener = null;
	private List<RadioGroup> groupList = new ArrayList<RadioGroup>();// radiogroup
	/**
	 * Sent as last_date for the next main-list page; when it is empty, that request stops with a
	 * toast instead of being sent.
	 */
	private String currDate = "";// 主页最后一条数据的日期
	/**
	 * Lets only one subject request run at a time; each path in requestForSubjectInfo and its
	 * callbacks that runs after setting it also clears it.
	 */
	public boolean REQUEST_SUBJECT_STATUS = false;
	/**
	 * Latest parsed subject response; its title list maps a tab index to the subcolumn requested
	 * for that tab.
	 */
	DymanicNewsInfo info = null;
	/**
	 * Index of the checked radio button and of the current tab, 0 for the main list; derived from
	 * the button id minus one.
	 */
	private int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		
		initTitleView();
		initContentView();

		// Page 1 of the subject feed with no date and no subcolumn; status false shows the load
		// dialog and, on success, builds the tabs and adds the pager.
		requestForSubjectInfo(false, "", "", "1");
		showADView((ImageView) mainView_tab.findViewById(R.id.ad_top),
				1);
		showGuideView(R.drawable.dynamic_news_help,
				"leju_pref_field_help_dynamic_news");
		// When launched with a "news" message extra, its link opens in WebViewAct on top of this
		// screen right away.
		handleMsg(getIntent());
	}

	private void handleMsg(Intent newIntent) {
		if (newIntent !=null) {
			if (newIntent.hasExtra("news")) {
				Message msg = (Message) newIntent.getSerializableExtra("news");
				Intent intent = new Intent();
				intent.putExtra("url", msg.link);
				intent.putExtra("title",msg.title );
				intent.putExtra("come_from", getString(R.string.str_news_title, AppContext.cityCN));
				intent.setClass(this, WebViewAct.class);
				startActivity(intent);
			}
		}
	}

	// 获取DymanicNewsInfo第一个值,根据第一个值放到缓存
	private String getFirstSubcolumnText(DymanicNewsInfo info) {
		// An empty title list gives "", and the caller then skips caching.
		List<DymanicNewsInfo.DymanicNewsTitleInfo> list = info
				.getListOfDymanicNewsTitleInfo();
		return !list.isEmpty() ? list.get(0).getSubcolumn() : "";
	}

	// 从缓存数据中根据key获取DymanicNewsInfo
	public DymanicNewsInfo getDymanicInfoFromCache(String subcolumn,
			int page_index) {
		// Returns the cached page at the 0-based page_index only when the subcolumn's list is long
		// enough and the slot is non-null; padding slots are non-null, so they count as hits here.
		if (local_cache != null && local_cache.size() != 0
				&& local_cache.get(subcolumn) != null
				&& !local_cache.get(subcolumn).isEmpty()
				&& page_index < local_cache.get(subcolumn).size()
				&& local_cache.get(subcolumn).get(page_index) != null) {
			return local_cache.get(subcolumn).get(page_index);
		} else {
			return null;
		}
	}

	// 请求主页专题数据
	public void requestForSubjectInfo(final boolean status, String last_date,
			final String subcolumn, final String page_no) {
		// A call made while another subject request is running is dropped, not queued.
		if (!REQUEST_SUBJECT_STATUS) {
			REQUEST_SUBJECT_STATUS = true;
			// page_no is 1-based, so page "2" looks in slot 1.
			DymanicNewsInfo entry = getDymanicInfoFromCache(subcolumn,
					Integer.valueOf(page_no) - 1);
			// On a cache hit only the city fields are refreshed; no request is sent.
			if (entry != null) {
				entry.setCity_cn(CITY_CN);
				entry.setCity_en(CITY_NAME);
				REQUEST_SUBJECT_STATUS = false;
			} else {
				// Only the first load shows the dialog; "more" loads rely on the list footer.
				if (!status) {
					showLoadDialog("");
				}
				HttpRequestUtil hUtils = new HttpRequestUtil(this);
				hUtils.put("city", CITY_NAME);
				hUtils.put("count", "10");
				// 点击显示更多
				if (status) {
					if (TextUtils.isEmpty(last_date)) {
						isOver = true;
						Toast.makeText(this, "没有数据了", 0).show();
						if (footerView != null && footerView.isShown()) {
							footerView.setVisibility(View.GONE);
						}
						REQUEST_SUBJECT_STATUS = false;
						return;
					} else {
						isOver = false;
						hUtils.put("last_date", last_date);
					}
				} else {
					// The first load sends the date parameter, which is empty on onCreate's call.
					if (!TextUtils.isEmpty(last_date)) {
						isOver = false;
					}
					hUtils.put("date", last_date);
				}

				hUtils.put("page", page_no);
				// subcolumn is empty on the first load, so the parameter is left out there.
				if (!TextUtils.isEmpty(subcolumn))
					hUtils.put("subcolumn", subcolumn);
				hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

					@Override
					public void indexCallBack(int index) {
					}

					@Override
					public void requestSuccess(JSONObject json) {
						// More branch: appends the new page to the main adapter, advances
						// current_page_main and re-arms the scroll listener with the following
						// page number.
						if (status) {
							info = DymanicSubjectOperate.getInstance()
									.parseJsonObject(json);
							currDate = info.getLocalSubjectParentItemInfo()
									.getLast_date();

							// Example: the first load arms the listener for page 2; when page 2
							// arrives the counter becomes 2 and the listener is re-armed for page
							// 3.
							current_page_main = current_page_main + 1;
							initOnScrollListener(info, listview_main,
									current_page_main + 1);
							list_more_main = new ArrayList<LocalSubjectParentInfo.LocalSubjectParentItemInfo>();
							list_more_main.add(info
									.getLocalSubjectParentItemInfo());
							dAdapter.AddData(list_more_main);
							dAdapter.notifyDataSetChanged();
							// Uses the one-argument overload, so the footer's state afterwards
							// depends on whether it was showing.
							hideFootView(footerViews.get(0));

						} else {
							// First-load branch: builds the radio tabs from this response's
							// titles, then installs the main adapter and its scroll listener.
							info = DymanicSubjectOperate.getInstance()
									.parseJsonObject(json);

							subjecParentList = new ArrayList<LocalSubjectParentInfo.LocalSubjectParentItemInfo>();
							// 首次访问,生成radiogroup
							createRadioButton(info);
							subjecParentList.add(info
									.getLocalSubjectParentItemInfo());

							// 存放last_date字段
							currDate = info.getLocalSubjectParentItemInfo()
									.getLast_date();

							dAdapter = new DymanicMainAdapter(
									DymanicNewsActivity.this, subjecParentList);
							listview_main.setAdapter(dAdapter);

							initOnScrollListener(info, listview_main,
									current_page_main + 1);

							// Detaches pager_view from any earlier parent, because adding a view
							// that already has a parent throws.
							if (pager_view.getParent() != null) {
								((ViewGroup) pager_view.getParent())
										.removeView(pager_view);
							}
							addView(pager_view);
							closeLoadDialog();
						}
						info.setCity_cn(CITY_CN);
						info.setCity_en(CITY_NAME);
						// Cached under the first title's subcolumn, which is the key the next
						// main-page request looks up, since currentIndex is 0 on that tab.
						String column = getFirstSubcolumnText(info);
						if (!TextUtils.isEmpty(column))
							setHttpInfoToCache(column, page_no, info);
						REQUEST_SUBJECT_STATUS = false;
					}

					@Override
					public void requestFailure(int code, String msg) {
						// forRequestFailure also closes the dialog, through doForFailRequest.
						forRequestFailure(msg);
						REQUEST_SUBJECT_STATUS = false;
						closeLoadDialog();
					}
				});
				hUtils.doAsyncRequestGet(HttpRequestUtil.FromIndex.DYMANIC_NEWS,
						"news/news_list_v2_5.json");
			}

		}

	}

	/**
	 * @param subcolumn
	 * @param page_no
	 * @param position
	 * @param status
	 *            true 首次访问 ,false more
	 */
	public void requestForNewsInfo(final String subcolumn,
			final String page_no, final int position, final boolean status) {
		// A non-empty cached page ends the call here with no request and no list update.
		DymanicNewsInfo info = getHttpInfoFromCache(subcolumn,
				Integer.valueOf(page_no) - 1);

		if (info == null) {
			// 是否已无更多数据
			boolean isExitData = hideFooterLoad(page_no, position);

			// Page 100 or above counts as past the end, and no request is sent for it.
			final String requestKey = subcolumn + "_" + page_no;
			// add returns false when the key is already pending, so duplicates are skipped; both
			// callbacks remove the key, so a page can be asked for again after a failure.
			if (!isExitData && pendingNewsRequests.add(requestKey)) {
				// The dialog is shown only for a tab's first page.
				if (page_no.equals("1")) {
					showLoadDialog("");
				}
				HttpRequestUtil hUtils = new HttpRequestUtil(this);

				hUtils.put("city", CITY_NAME);
				hUtils.put("subcolumn", subcolumn);
				hUtils.put("count", "10");
				hUtils.put("page", page_no);
				hUtils.put("appkey", "YOUR_APP_KEY");
				hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

					@Override
					public void indexCallBack(int index) {
					}

					@Override
					public void requestSuccess(JSONObject json) {
						pendingNewsRequests.remove(requestKey);
						DymanicNewsInfo entry = DymanicNewsOperate
								.getInstance().parseJsonObject(json);
						// A null parse result is ignored.
						if (entry != null) {
							entry.setCity_cn(CITY_CN);
							entry.setCity_en(CITY_NAME);
							setHttpInfoToCache(subcolumn, page_no, entry);
							closeLoadDialog();
							// status true fills the tab for the first time; false appends to its
							// existing adapter.
							if (status) {
								initNewsAdapter(entry, position);
							} else {
								moreNewsAdapter(entry, position);
							}
						}
					}

					@Override
					public void requestFailure(int code, String msg) {
						pendingNewsRequests.remove(requestKey);
						forRequestFailure(msg);
						closeLoadDialog();
					}
				});
				hUtils.doAsyncRequestGet(HttpRequestUtil.FromIndex.DYMANIC_NEWS,
						"news/news_list_v2_5.json");
			}
		}
	}

	// 判断是否已无更多数据
	public boolean hideFooterLoad(String page_no, int position) {
		boolean isOver = false;
		// Sets both the field and the returned local. Page "100" returns true and hides the
		// footer; page "99" returns false and clears isOver.
		if (Integer.valueOf(page_no) >= 100) {
			this.isOver = true;
			Toast.makeText(this, "没有数据了", 0).show();
			if (footerView != null && footerView.isShown()) {
				footerView.setVisibility(View.GONE);
			}
			isOver = true;
		} else {
			this.isOver = false;
			isOver = false;
		}

		return isOver;
	}

	/**
	 * position is the tab index 1 to 4. Each branch replaces that tab's adapter only when the page
	 * has items, then wires item clicks and a scroll listener for the tab's counter plus one, so
	 * page 2 while counters are still 1.
	 */
	public void initNewsAdapter(DymanicNewsInfo entry, int position) {
		if (position == 1) {
			list_dg = entry.getListOfDymanicNewsItemInfo();
			if (list_dg != null && list_dg.size() > 0) {
				dAdapter_dg = new DymanicOtherAdapter(this, list_dg, "dg");
				listview_dg.setAdapter(dAdapter_dg);
				initItemClick(listview_dg);
				initOnScrollListener(entry, listview_dg, current_page_dg + 1);
			}
		}
		if (position == 2) {
			list_dz = entry.getListOfDymanicNewsItemInfo();
			if (list_dz != null && list_dz.size() > 0) {
				dAdapter_dz = new DymanicOtherAdapter(this, list_dz, "dz");
				listview_dz.setAdapter(dAdapter_dz);
				initItemClick(listview_dz);
				initOnScrollListener(entry, listview_dz, current_page_dz + 1);
			}
		}
		if (position == 3) {
			list_dp = entry.getListOfDymanicNewsItemInfo();
			if (list_dp != null && list_dp.size() > 0) {
				dAdapter_dp = new DymanicOtherAdapter(this, list_dp, "dp");
				listview_dp.setAdapter(dAdapter_dp);
				initItemClick(listview_dp);

				initOnScrollListener(entry, listview_dp, current_page_dp + 1);
			}
		}
		if (position == 4) {
			list_zc = entry.getListOfDymanicNewsItemInfo();
			if (list_zc != null && list_zc.size() > 0) {
				dAdapter_zc = new DymanicOtherAdapter(this, list_zc, "zc");
				listview_zc.setAdapter(dAdapter_zc);
				initItemClick(listview_zc);

				initOnScrollListener(entry, listview_zc, current_page_zc + 1);
			}
		}
	}

	/**
	 * Advances the tab's page counter before re-arming the listener: after page 2 of dg arrives
	 * the counter is 2 and the next scroll asks for 3. The footer index equals position because
	 * footerViews is in pager order.
	 */
	public void moreNewsAdapter(DymanicNewsInfo entry, int position) {
		if (position == 1) {
			current_page_dg = current_page_dg + 1;
			initOnScrollListener(entry, listview_dg, current_page_dg + 1);
			hideFootView(footerViews.get(1), entry);
			list_more = entry.getListOfDymanicNewsItemInfo();
			if (list_more != null && list_more.size() > 0) {
				// Appends to the adapter that initNewsAdapter built for this tab.
				dAdapter_dg.addData(list_more);
				dAdapter_dg.notifyDataSetChanged();
			}
		}
		if (position == 2) {
			current_page_dz = current_page_dz + 1;
			initOnScrollListener(entry, listview_dz, current_page_dz + 1);
			hideFootView(footerViews.get(2), entry);
			list_more = entry.getListOfDymanicNewsItemInfo();
			if (list_more != null && list_more.size() > 0) {
				dAdapter_dz.addData(list_more);
				dAdapter_dz.notifyDataSetChanged();
			}
		}
		if (position == 3) {
			current_page_dp = current_page_dp + 1;
			initOnScrollListener(entry, listview_dp, current_page_dp + 1);
			hideFootView(footerViews.get(3), entry);
			list_more = entry.getListOfDymanicNewsItemInfo();
			if (list_more != null && list_more.size() > 0) {
				dAdapter_dp.addData(list_more);
				dAdapter_dp.notifyDataSetChanged();
			}
		}
		if (position == 4) {
			current_page_zc = current_page_zc + 1;
			initOnScrollListener(entry, listview_zc, current_page_zc + 1);
			hideFootView(footerViews.get(4), entry);
			list_more = entry.getListOfDymanicNewsItemInfo();
			if (list_more != null && list_more.size() > 0) {
				dAdapter_zc.addData(list_more);
				dAdapter_zc.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Shows the footer while pages still bring items and hides it once a page comes back empty.
	 */
	public void hideFootView(View footview, DymanicNewsInfo entry) {
		if (entry.getListOfDymanicNewsItemInfo().isEmpty()) {
			footview.setVisibility(View.GONE);
		} else {
			footview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Flips the given footer: hidden if currently shown, shown otherwise.
	 */
	public void hideFootView(View footview) {
		if (footview != null && footview.isShown()) {
			footview.setVisibility(View.GONE);
		} else {
			footview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces any earlier listener on the list, so the page captured here is the one the next
	 * end-of-list scroll requests.
	 */
	public void initOnScrollListener(final Entry entry,
			final ListView listView, final int page) {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Acts only when scrolling stops.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Shows the current footer unless the feed is flagged over and currDate is
					// empty.
					if ((!isOver || !TextUtils.isEmpty(currDate))
							&& !footerView.isShown()) {
						footerView.setVisibility(View.VISIBLE);
					}

					int lastItemPosition = listView.getLastVisiblePosition();
					// With a footer added, getAdapter returns a wrapping adapter whose count
					// includes the footer, so this fires when the footer row is visible; 10 items
					// plus the footer give count 10, the footer's position.
					int count = listView.getAdapter().getCount() - 1;
					if (lastItemPosition >= count) {
						// The main tab pages through the subject feed by currDate; other tabs page
						// through news using the subcolumn at currentIndex in info's title list.
						if (currentIndex == 0) {
							requestForSubjectInfo(true, currDate, info
									.getListOfDymanicNewsTitleInfo()
									.get(currentIndex).getSubcolumn(),
									String.valueOf(page));
						} else {
							requestForNewsInfo(info
									.getListOfDymanicNewsTitleInfo()
									.get(currentIndex).getSubcolumn(), String
									.valueOf(page), currentIndex, false);
						}
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}

	private void forRequestFailure(String msg) {
		// A bare "{}" message is shown as the generic network-failure string.
		if ("{}".equals(msg)) {
			doForFailRequest(getString(R.string.network_fails));
		} else {
			doForFailRequest(msg);
		}
	}

	private void getIntentData() {
		Intent intent = getIntent();
		CITY_NAME = intent.getStringExtra("city_name");// 获取城市名称
		CITY_CN = intent.getStringExtra("city_cn");
		// A missing or empty extra falls back to AppContext's current city.
		if (CITY_NAME == null || TextUtils.isEmpty(CITY_NAME)) {
			CITY_NAME = AppContext.cityEN;
		}
		if (CITY_CN == null || TextUtils.isEmpty(CITY_CN)) {
			CITY_CN = AppContext.cityCN;
		}
	}

	// 请求失败的提示
	private void doForFailRequest(String str) {
		closeLoadDialog();
		showToast(str);
	}

	// 初始化head
	private void initTitleView() {
		hideButton(btnRight1);
		hideButton(btnRight2);
		btnLeft.setOnClickListener(this);
		// The title uses AppContext.cityCN rather than the CITY_CN read from the intent.
		titleView.setText(getString(R.string.str_news_title, AppContext.cityCN));
	}

	// 首次访问
	public void createRadioButton(DymanicNewsInfo info) {
		// 实例化
		RadioGroup rGroup = (RadioGroup) mainView_tab
				.findViewById(R.id.radioGroup);
		// One button is added per title, with ids starting at 1 through ++i, which
		// onCheckedChanged turns back into a 0-based index.
		int size = info.getListOfDymanicNewsTitleInfo().size();// 主标题数量
		int i = 0;
		// 循环实例化
		for (Iterator<DymanicNewsInfo.DymanicNewsTitleInfo> iterator = info
				.getListOfDymanicNewsTitleInfo().iterator(); iterator.hasNext();) {
			DymanicNewsInfo.DymanicNewsTitleInfo data = iterator.next();

			RadioButton rButton = (RadioButton) View.inflate(
					DymanicNewsActivity.this, R.layout.single_radiobutton, null);
			int screenWidth = AppContext.screenWidth;
			int dimensionPixelSize = getResources().getDimensionPixelSize(
					R.dimen.dymanic_rbtn_height);
			// Each button is a fifth of the screen width minus 5 pixels, so a 1080-pixel screen
			// gives 211-pixel buttons and five titles fill the row.
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(screenWidth / 5 - 5,
					dimensionPixelSize);
			rButton.setLayoutParams(lp);
			rButton.setId(++i);
			rButton.setText(subString(data.getValue(), 2));
			rButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.dymanic_rbtn_selector));
			rGroup.addView(rButton);
		}
		// groupList holds this one group, and onPageSelected reads it at index 0.
		groupList.add(rGroup);
		// 第一次默认选中第一元素
		if (rGroup.getChildCount() > 0) {
			((RadioButton) rGroup.getChildAt(0)).setChecked(true);
		}
		// The listener is attached after the default check, so checking the first button above
		// does not move the pager.
		initRadioListener(size, info);
	}

	// 添加radio监听
	private void initRadioListener(final int size, final DymanicNewsInfo entry) {
		((RadioGroup) mainView_tab.findViewById(R.id.radioGroup))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The third button, id 3, gives index 2 and shows page 2; an id above 5
						// changes currentIndex but leaves the page unchanged.
						currentIndex = checkedId - 1;
						if (currentIndex == 0) {
							pager.setCurrentItem(0);
						} else {
							if (currentIndex == 1) {
								pager.setCurrentItem(1);
							}
							if (currentIndex == 2) {
								pager.setCurrentItem(2);
							}
							if (currentIndex == 3) {
								pager.setCurrentItem(3);
							}
							if (currentIndex == 4) {
								pager.setCurrentItem(4);
							}
						}
					}
				});

	}

	public void setLocalCacheIndexListener(
			GetLocalCacheIndexListener localCacheIndexListener) {
		this.localCacheIndexListener = localCacheIndexListener;
	}

	/**
	 * Returns "" for null or empty input; longer text keeps its first two characters plus the
	 * ellipsis string, so a four-character label shows two characters and the ellipsis.
	 */
	private String subString(String str, int len) {
		String string = "";
		if (str != null && !TextUtils.isEmpty(str)) {
			if (str.length() > len) {
				string = str.substring(0, 2) + getString(R.string.str_ellipsis);
			} else {
				string = str;
			}
		}
		return string;
	}

	// 初始化内容
	private void initContentView() {
		// The tab header is added to the layout here, and pager_view is added later by the first
		// subject response.
		viewPager = new DymanicNewsViewPager(this);
		// 设置本地缓存size监听
		setLocalCacheIndexListener(getLocalCacheIndex());
		mainView_tab = View.inflate(this, R.layout.dynamic_news_dh, null);
		tab_view = mainView_tab;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(tab_view, params);
		pager_view = viewPager.getViewPager();
		LayoutInflater mInflater = getLayoutInflater();
		listViews = new ArrayList<View>();
		// Page 0 uses the main layout; pages 1 to 4 each inflate the other layout separately, so
		// each has its own list.
		View view1 = mInflater.inflate(R.layout.dynamic_news_main, null);// 得到第一个界面
		listview_main = (ListView) view1.findViewById(R.id.dymanic_listView);

		View view2 = mInflater.inflate(R.layout.dynamic_news_other, null);// 得到第二个界面
		listview_dg = (ListView) view2
				.findViewById(R.id.dymanic_other_listView);

		View view3 = mInflater.inflate(R.layout.dynamic_news_other, null);// 得到第三个界面
		listview_dz = (ListView) view3
				.findViewById(R.id.dymanic_other_listView);

		View view4 = mInflater.inflate(R.layout.dynamic_news_other, null);// 得到第四个界面
		listview_dp = (ListView) view4
				.findViewById(R.id.dymanic_other_listView);

		View view5 = mInflater.inflate(R.layout.dynamic_news_other, null);// 得到第五个界面
		listview_zc = (ListView) view5
				.findViewById(R.id.dymanic_other_listView);

		// 添加footerView
		footerView = View.inflate(this, R.layout.loading_item, null);
		footerView.setVisibility(View.VISIBLE);
		footerView.setClickable(false);
		footerView.setFocusable(false);
		// The main footer is stored at index 0 before the newFooterView calls add indexes 1 to 4,
		// which keeps footerViews in pager order.
		footerViews.add(footerView);

		// Footers are added before any adapter is set on these lists, which older ListView
		// versions require.
		listview_main.addFooterView(footerView);
		listview_main.setFooterDividersEnabled(false);

		listview_dg.addFooterView(newFooterView());
		listview_dg.setFooterDividersEnabled(false);

		listview_dz.addFooterView(newFooterView());
		listview_dz.setFooterDividersEnabled(false);

		listview_dp.addFooterView(newFooterView());
		listview_dp.setFooterDividersEnabled(false);

		listview_zc.addFooterView(newFooterView());
		listview_zc.setFooterDividersEnabled(false);

		listViews.add(view1);
		listViews.add(view2);
		listViews.add(view3);
		listViews.add(view4);
		listViews.add(view5);
		pager = (ViewPager) pager_view.findViewById(R.id.vPager);
		// Page order in listViews matches the radio button order.
		pager.setAdapter(new MyPagerAdapter(listViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Each call appends to footerViews, so the order of the calls sets each footer's index.
	 */
	private View newFooterView() {
		View footer = View.inflate(this, R.layout.loading_item, null);
		footer.setVisibility(View.VISIBLE);
		footer.setClickable(false);
		footer.setFocusable(false);
		footerViews.add(footer);
		return footer;
	}

	// 首次访问
	public void firstRequestNews(List<DymanicNewsInfo.DymanicNewsItemInfo> list, int postion) {
		// status is true only when the tab's list has never been set or holds no items, which routes
		// the response to initNewsAdapter. Otherwise it goes to moreNewsAdapter.
		boolean status = false;
		if (list != null && !list.isEmpty()) {
			if (list.size() > 0) {
				status = false;
			}
		} else {
			status = true;
		}
		requestForNewsInfo(info.getListOfDymanicNewsTitleInfo().get(postion)
				.getSubcolumn(), "1", postion, status);
	}

	// 缓存数据,(key-DymanicNewsInfo)
	private void setHttpInfoToCache(String subcolumn, String page_no,
			DymanicNewsInfo entry) {
		// Pages are cached by list position, not by key. A new subcolumn gets a list padded with
		// empty DymanicNewsInfo objects up to page_no - 1. For example, page "3" first gives
		// [empty, empty, entry]. An existing subcolumn gets the entry in the page's slot when
		// that slot exists (so a page 1 that came back empty is replaced), else appended.
		if (local_cache != null) {
			List<DymanicNewsInfo> list = null;// 初始化集合
			if (!local_cache.containsKey(subcolumn)) {
				list = new ArrayList<DymanicNewsInfo>();
				int location = Integer.valueOf(page_no) - 1;
				for (int i = list.size(); i <= location; i++) {
					list.add(new DymanicNewsInfo());
				}
				list.set(location, entry);
				local_cache.put(subcolumn, list);
			} else {
				list = local_cache.get(subcolumn);
				int location = Integer.valueOf(page_no) - 1;
				// Example: with only page 1 cached, page 3 finds no slot 2 and is appended at slot
				// 1.
				if (location < list.size()) {
					list.set(location, entry);
				} else {
					list.add(entry);
				}
			}
		}
	}

	// 从缓存获取数据
	public DymanicNewsInfo getHttpInfoFromCache(String subcolumn,
			int page_index) {
		DymanicNewsInfo info = null;
		// Unlike getDymanicInfoFromCache, a slot whose item list is empty counts as a miss, so
		// padding slots and empty pages are fetched again.
		if (local_cache != null && local_cache.size() != 0
				&& local_cache.get(subcolumn) != null
				&& !local_cache.get(subcolumn).isEmpty()
				&& page_index < local_cache.get(subcolumn).size()
				&& local_cache.get(subcolumn).get(page_index) != null
				&& !local_cache.get(subcolumn).get(page_index)
						.getListOfDymanicNewsItemInfo().isEmpty()) {
			// Slot 0 returns a new object that merges the items and titles of every cached page
			// for the subcolumn; any other slot returns the stored page itself.
			if (page_index == 0) {
				info = new DymanicNewsInfo();
				for (Iterator<DymanicNewsInfo> iterator = local_cache.get(
						subcolumn).iterator(); iterator.hasNext();) {
					DymanicNewsInfo entry = iterator.next();
					info.getListOfDymanicNewsItemInfo().addAll(
							entry.getListOfDymanicNewsItemInfo());
					info.getListOfDymanicNewsTitleInfo().addAll(
							entry.getListOfDymanicNewsTitleInfo());
					info.setLocalSubjectParentItemInfo(info
							.getLocalSubjectParentItemInfo());
				}
			} else {
				info = local_cache.get(subcolumn).get(page_index);
			}
		}
		return info;
	}

	@Override
	protected void onDestroy() {
		// local_cache is null afterwards, which the null checks in the cache helpers account for.
		local_cache.clear();
		local_cache = null;
		// Removes the handler held by the main adapter's pager before the activity is torn down.
		clearHandler();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the left title button is handled, and it closes the screen.
		case R.id.title_btn_left:
			DymanicNewsActivity.this.finish();
			break;

		default:
			break;
		}
	}

	// 返回指定key的本地缓存条数
	private GetLocalCacheIndexListener getLocalCacheIndex() {
		return new GetLocalCacheIndexListener() {

			@Override
			public int getLocalCacheSize(String subcolumn) {
				// Number of cached slots for the subcolumn, padding included, or 0 when it is
				// absent or the cache has been released.
				return local_cache != null
						&& local_cache.containsKey(subcolumn) ? local_cache
						.get(subcolumn).size() : 0;
			}
		};
	}

	// ViewPager适配器
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * Holds the five page views created once; the pager adds and removes them but they are
		 * never inflated again.
		 */
		public List<View> mListViews;
		private View mCurView;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		/**
		 * Inserts the page at child index 0 and returns the view itself as the key, which
		 * isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// Remembers the page currently in front for getCurPage.
			if (object != null && object instanceof View) {
				mCurView = (View) object;
			} else {
				mCurView = null;
			}
		}

		public View getCurPage() {
			return mCurView;
		}
	}

	// 页卡切换监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int ID, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int ID) {
			((RadioButton) groupList.get(0).getChildAt(ID)).setChecked(true);
			// Checks the matching radio button, whose listener then calls setCurrentItem for the
			// same page, and switches footerView first so the later checks act on this tab's
			// footer.
			footerView = footerViews.get(ID);
			if (ID != 0) {
				if (ID == 1) {
					// Page 0 loads nothing here; tabs 1 to 4 request page 1, which fills an empty
					// list or, on a cache miss, appends to a list that already holds items.
					firstRequestNews(list_dg, ID);
				} else if (ID == 2) {
					firstRequestNews(list_dz, ID);
				} else if (ID == 3) {
					firstRequestNews(list_dp, ID);
				} else if (ID == 4) {
					firstRequestNews(list_zc, ID);
				}
			}
		}
	}

	// 移除主页适配器中的handler
	public void clearHandler() {
		// Checks each link in the chain, so it does nothing before the first subject response has
		// created dAdapter.
		if (dAdapter != null && dAdapter.pager != null
				&& dAdapter.pager.handler != null) {
			dAdapter.pager.removeHandler();
		}
	}

	public void initItemClick(ListView listView) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only news-item rows open; the footer row has no item and is skipped.
				if (parent.getItemAtPosition(position)!=null&&parent.getItemAtPosition(position) instanceof DymanicNewsInfo.DymanicNewsItemInfo) {
					showItemContent(((DymanicNewsInfo.DymanicNewsItemInfo)parent.getItemAtPosition(position)).getLink(), ((DymanicNewsInfo.DymanicNewsItemInfo)parent.getItemAtPosition(position)).getTitle());
				}
			}
		});
	}

	private void showItemContent(String url,String title) {
	
		// Records the click before opening the link in WebViewAct.
		collectionData(url);
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title",title );
		intent.putExtra("come_from", getString(R.string.str_news_title, AppContext.cityCN));
		intent.setClass(this, WebViewAct.class);
		startActivity(intent);
		
	}

	private void collectionData(String url) {
		Map<String, String> collData = new HashMap<String, String>();
		collData.put("table", "news_click");
		// Refills the city values from AppContext if they are empty.
		if (TextUtils.isEmpty(CITY_NAME)) {
			CITY_NAME = AppContext.cityEN;
		}
		if (TextUtils.isEmpty(CITY_CN)) {
			CITY_CN = AppContext.cityCN;
		}
		collData.put("city", CITY_NAME);
		collData.put("city_name", CITY_CN);
		collData.put("news_url", url);

		RadioGroup rGroup = (RadioGroup) mainView_tab
				.findViewById(R.id.radioGroup);
		// The category is the text of the radio button at currentIndex, or "" when there is no
		// such child.
		RadioButton radioButton = (RadioButton) rGroup
				.getChildAt(currentIndex);
		if (radioButton != null)
			collData.put("news_category", radioButton.getText().toString());
		else
			collData.put("news_category", "");
		DataCollectionUtil.sendLejuData(this, collData);

	}
	

}
