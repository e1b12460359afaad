/*
 * Shows the comments on one building in a list and loads ten per page from xf/get_comments.json
 * through HttpRequestUtil. onCreate builds the title bar, reads the city and house id from the
 * intent, adds a hidden list with a loading footer, and requests page one. The first non-empty
 * reply fills the list, works out the page count, installs the scroll listener and makes the list
 * visible. Later replies are appended. When scrolling stops with the footer in view, the listener
 * requests the next page unless one is loading, or it removes the footer once all pages are shown.
 * isLoading is shared by the request callbacks and the listener.
 */
package com.ralsanex.microestate.newhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.newhouse.adapter.CommentAdapter;
import com.ralsanex.microestate.newhouse.bean.BuildingCommentBean;
import com.ralsanex.microestate.newhouse.bean.CommentsParentInfo;
import com.ralsanex.microestate.operate.MoreCommentOperate;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.List;

import org.json.JSONObject;

public class MoreCommentsActivity extends TitleActivity implements
		View.OnClickListener {
	private ListView mListView;
	private View footerView;
	/**
	 * Pages shown so far; it rises only when a reply has comments, so after a failure the same
	 * page is requested again on the next scroll.
	 */
	private int current_page = 0;
	/**
	 * Total pages, derived from the server count in initListViewData; it stays 0 until then.
	 */
	private int page_count = 0;
	/**
	 * Set when a request starts and cleared by each callback, so the scroll listener starts at
	 * most one request at a time.
	 */
	private boolean isLoading = false;

	private final String REQUEST_INFO_URL = "xf/get_comments.json";
	private String STR_CITY = "";
	private String HOUSE_ID = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleView();
		getIntentData();
		initContentView();
		requestHttpInfo(current_page + 1);

	}

	private void initTitleView() {
		btnLeft.setOnClickListener(this);
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
		titleView.setText(getString(R.string.str_house_comments));
	}

	private void getIntentData() {
		STR_CITY = getIntent().getStringExtra("STR_CITY");
		HOUSE_ID = getIntent().getStringExtra("HOUSE_ID");
	}

	public void requestHttpInfo(int page_no) {
		// Only the first page uses the load dialog; later pages rely on the list footer.
		if (page_no == 1) {
			showLoadDialog();
		}
		isLoading = true;
		HttpRequestUtil utils = new HttpRequestUtil(MoreCommentsActivity.this);
		utils.put("appkey", "YOUR_APP_KEY");
		utils.put("hid", HOUSE_ID);
		utils.put("city", STR_CITY);
		utils.put("page", String.valueOf(page_no));
		// Page size of 10, which must match the divisor in getPageCount.
		utils.put("count", "10");
		utils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(final JSONObject obj) {
				isLoading = false;
				CommentsParentInfo info = MoreCommentOperate.getInstance()
						.parseJsonObject(obj);
				if ((info != null)
						&& (info.getListOfBBSComment().size() > 0)) {
					// current_page of 0 means this is the first page, which also sets up the page
					// count and the listener; later pages only append.
					if (current_page > 0) {
						current_page++;
						getListViewAdapter().add(
								info.getListOfBBSComment());
					} else {
						current_page++;
						initListViewData(info);
					}
				}
				closeLoadDialog();
			}

			@Override
			public void requestFailure(final int type, String arg1) {
				isLoading = false;
				// A reply body of {} is shown as the network failure message instead of the raw
				// text.
				if ("{}".equals(arg1)) {
					doForFailRequest(getString(R.string.network_fails));
				} else {
					doForFailRequest(arg1);
				}
			}

			@Override
			public void indexCallBack(final int index) {
				// Every reply ends with REQUEST_FINISH, also one with a null entry that calls neither
				// callback above, so the footer can ask for the page again.
				if (index == HttpRequestUtil.RequestCallBack.REQUEST_FINISH) {
					isLoading = false;
				}
			}

		});
		utils.doAsyncRequestGet(HttpRequestUtil.FromIndex.MORE_COMMENTS, REQUEST_INFO_URL);
	}

	/**
	 * Adds the first page and computes page_count; nothing happens and the list stays hidden if
	 * the comment list is null or empty.
	 */
	private void initListViewData(CommentsParentInfo parentInfo) {
		if (parentInfo != null) {
			List<BuildingCommentBean.BBSComment> listOfEntry = parentInfo
					.getListOfBBSComment();
			if ((listOfEntry != null) && (listOfEntry.size() > 0)) {
				if (getListViewAdapter() != null) {
					getListViewAdapter().add(listOfEntry);
				}
				// Without a page count, no scroll listener is installed and only the first page is
				// ever shown.
				if (!TextUtils.isEmpty(parentInfo.getPage_count())) {
					page_count = getPageCount(parentInfo.getPage_count());
					initOnScrollListener();
				}
				mListView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Rounds up the comment total to pages of 10: "25" gives 25 % 10 = 5 > 0, so 2 + 1 = 3, while
	 * "30" gives 3; Integer.valueOf throws NumberFormatException on non-numeric text.
	 */
	private int getPageCount(String str_count) {
		int count = Integer.valueOf(str_count) % 10 > 0 ? Integer
				.valueOf(str_count) / 10 + 1 : Integer.valueOf(str_count) / 10;
		return count;
	}

	private void initContentView() {
		mListView = createListView();
		mListView.setVisibility(View.GONE);
		addView(mListView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private ListView createListView() {
		ListView lv = new ListView(this);
		lv.setPadding(0, 10, 0, 0);
		lv.setCacheColorHint(getResources().getColor(R.color.transparent));
		lv.setBackgroundColor(getResources().getColor(R.color.transparent));
		lv.setClickable(false);
		lv.setFocusable(false);
		lv.setSelector(R.color.transparent);
		lv.setFastScrollEnabled(true);
		lv.setDivider(null);
		// Adding the footer before setAdapter makes ListView wrap the adapter in a
		// HeaderViewListAdapter, which getListViewAdapter relies on.
		lv.addFooterView(initFooterView());

		lv.setAdapter(new CommentAdapter(this));
		return lv;
	}

	private View initFooterView() {
		footerView = View.inflate(this, R.layout.loading_item, null);
		footerView.setVisibility(View.VISIBLE);
		footerView.setClickable(false);
		footerView.setFocusable(false);
		footerView.setEnabled(false);
		return footerView;
	}

	private void doForFailRequest(final String msg) {
		closeLoadDialog();
		showToast(msg);
	}

	/**
	 * Unwraps the HeaderViewListAdapter to reach the CommentAdapter; it returns null before an
	 * adapter is set.
	 */
	public CommentAdapter getListViewAdapter() {
		return (mListView == null) || (mListView.getAdapter() == null) ? null
				: (CommentAdapter) ((HeaderViewListAdapter) mListView
						.getAdapter()).getWrappedAdapter();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void initOnScrollListener() {
		if (mListView != null) {
			mListView
					.setOnScrollListener(new AbsListView.OnScrollListener() {

						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
						}

						@Override
						public void onScrollStateChanged(
								final AbsListView view, final int scrollState) {
							// The footer sits at the index equal to the comment count, so with 10
							// comments it is position 10 and this holds once it is on screen.
							if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
									&& (mListView.getLastVisiblePosition() >= getListViewAdapter()
											.getCount())) {
								// More pages remain and none is loading, so request current_page +
								// 1; otherwise every page is shown and the footer is removed.
								if (current_page < page_count) {
									if (!isLoading) {
										addData2Adapter(current_page);
									}
								} else {
									removeFooterView();
								}
							}
						}

						private void addData2Adapter(int current_page) {

							requestHttpInfo(current_page + 1);

						}

						private void removeFooterView() {
							if ((mListView.getFooterViewsCount() > 0)
									&& (footerView != null)) {
								mListView.removeFooterView(footerView);
							}
						}

					});
		}
	}
}
