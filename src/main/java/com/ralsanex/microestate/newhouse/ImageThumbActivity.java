/*
 * Shows a grid of gallery thumbnails for one building and loads them page by page from
 * xf/detail.json with module allpic and 27 items per page. initViews fills the shared request
 * parameters from the intent and asks for page one. onRequestSuccess parses each reply with Gson,
 * reads the total once and appends the entries to mDatas, which backs GridAdapter. When the grid
 * is scrolled to its last cell and fewer items than the total are loaded, onScroll shows
 * mLoadingView, and that call also fires the next page request. Because both reply paths hide the
 * view again, its visibility keeps only one page request running at a time.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.ImagePrevActivity;
import com.ralsanex.microestate.newhouse.bean.GalleryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ImageThumbActivity extends NewHouseBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	private GridView mGridView;
	private View mLoadingView;
	private GridAdapter mGridAdapter;
	/**
	 * Number of the last page requested; doPageRequest raises it before sending, and the failure
	 * paths lower it again so the next scroll asks for the same page.
	 */
	private int mCurPage = 0;
	/**
	 * Total reported by the server; while it is 0, onScroll never loads more, so a missing or
	 * non-numeric total stops paging after page one.
	 */
	private int mTotalCount = 0;
	/**
	 * Page size sent as the count parameter.
	 */
	private static final String COUNT = "27";
	private List<GalleryBean.ItemBean> mDatas = new ArrayList<GalleryBean.ItemBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.newhouse_activity_image_thumb, false);
		initViews();
	}

	private void initViews() {
		setTitle("全部图片");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.gridView1);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnScrollListener(this);
		mGridAdapter = new GridAdapter();
		mGridView.setAdapter(mGridAdapter);
		mLoadingView = findViewById(R.id.loading_layout);
		mLoadingView.setVisibility(View.GONE);
		put("city", getIntent().getStringExtra("city"));
		put("hid", getIntent().getStringExtra("hid"));
		// A request extra of 1 limits the gallery to pictype hx; any other value, or none, leaves
		// pictype out.
		if (getIntent().getIntExtra("request", 0) == 1) {
			put("pictype", "hx");
		}
		put("module", "allpic");
		put("count", COUNT);
		// The first page uses the request's own progress display (show true); mLoadingView stays
		// hidden and is used only for later pages.
		doPageRequest(true);
	}

	private void doPageRequest(boolean show) {
		// Raised before the request is sent, so page numbers start at 1.
		mCurPage++;
		put("page", String.valueOf(mCurPage));
		doAsyncRequestGet("xf/detail.json", show);
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		if (obj != null) {
			GalleryBean bean = null;
			try {
				bean = new Gson().fromJson(obj.toString(), GalleryBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bean != null) {
				// Read only while still 0, so later replies cannot change the total once it is
				// known.
				if (mTotalCount == 0 && !TextUtils.isEmpty(bean.total)) {
					try {
						mTotalCount = Integer.valueOf(bean.total);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				// An empty or missing entry array adds nothing and leaves the page number raised.
				if (bean.entry != null && bean.entry.length > 0) {
					mDatas.addAll(Arrays.asList(bean.entry));
					mGridAdapter.notifyDataSetChanged();
				}
			} else {
				// The reply could not be parsed, so the page number is lowered and the same page
				// is asked for again.
				mCurPage--;
				showToast("加载失败，请稍后重试！");
			}
		}
		// Hiding the loading view is what allows onScroll to start the next request.
		updateLoadingView(false);
	}

	@Override
	protected void onRequestFailure(int type, String arg1) {
		super.onRequestFailure(type, arg1);
		mCurPage--;
		updateLoadingView(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tag is the item that getView stored for this cell.
		Object obj = view.getTag();
		if (obj != null) {
			GalleryBean.ItemBean bean = (GalleryBean.ItemBean) obj;
			Intent intent = new Intent(this, ImagePrevActivity.class);
			// Opens the large picture when there is one, and otherwise the plain one.
			intent.putExtra("url", TextUtils.isEmpty(bean.pic_s800) ? bean.pic
					: bean.pic_s800);
			startActivity(intent);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This runs on every scroll callback, but updateLoadingView only sends a request when the
		// loading view is not already visible.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			if (mDatas.size() < mTotalCount) {
				updateLoadingView(true);
			}
		}
	}

	/**
	 * Visible means a page request is running; showing the view and sending the request happen
	 * together, so a second call while it is visible does nothing.
	 */
	private void updateLoadingView(boolean visible) {
		if (visible) {
			if (mLoadingView.getVisibility() != View.VISIBLE) {
				mLoadingView.setVisibility(View.VISIBLE);
				doPageRequest(false);
			}
		} else {
			if (mLoadingView.getVisibility() != View.GONE) {
				mLoadingView.setVisibility(View.GONE);
			}
		}
	}

	class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions give null, so no tag is set for them.
			if (position >= 0 && position < getCount()) {
				return mDatas.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view;
			if (convertView == null) {
				view = new ImageView(getApplicationContext());
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The cell is 100 x 71 dp converted to pixels; at density 2.0 that gives 200 x
				// 142, and the int cast truncates any fraction.
				view.setLayoutParams(new AbsListView.LayoutParams((int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
								getResources().getDisplayMetrics()),
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 71,
								getResources().getDisplayMetrics())));
				view.setBackgroundColor(Color.parseColor("#FFBB55"));
			} else {
				view = (ImageView) convertView;
			}
			// Setting the tag on every bind keeps a recycled view tied to its current item for
			// onItemClick.
			view.setTag(getItem(position));
			// A new load starts on every bind, with the default drawable passed along with the
			// picture URL.
			new ImageViewAsyncLoadingTask().execute(view,
					mDatas.get(position).pic,
					R.drawable.newhouse_image_thumb_default);
			return view;
		}
	}
}
