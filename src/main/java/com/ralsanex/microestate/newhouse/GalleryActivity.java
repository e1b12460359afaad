/*
 * Shows a building's photos in a swipeable gallery, split into category tabs along the top.
 * onCreate picks the category list from the BuildingDetailBean extra, and initViews builds the
 * tabs and sends the first "xf/detail.json" request for the current category. onRequestSuccess
 * parses a GalleryBean, binds it to the gallery and caches it under the category key. Tapping
 * another tab either reuses that cache or sends a new request. Selecting an image updates the
 * caption and counter, and clicking one opens ImagePrevActivity.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.ImagePrevActivity;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.newhouse.adapter.GalleryAdapter;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean;
import com.ralsanex.microestate.newhouse.bean.GalleryBean;
import com.ralsanex.microestate.newhouse.bean.GalleryTypeBean;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.GalleryView;

import org.json.JSONObject;

/**
 * 楼盘图片相册、全部图片浏览
 */
public class GalleryActivity extends NewHouseBaseActivity implements
		View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Keys of the Intent extras read here; CUR_TYPE must carry a GalleryTypeBean, because
	 * initViews reads its key with no null check.
	 */
	public static final String CUR_TYPE = "cur_type";
	public static final String REQUEST_TYPE = "request";
	public static final String TITLE = "title";
	public static final String ID = "id"; // 上级页面点击的图片id
	public static final String TYPES = "types";

	/**
	 * With this many types or more, each tab gets a quarter of the screen and the rest scroll;
	 * with fewer, the tabs share the full width.
	 */
	public static final int MAX_TYPE_NUM_IN_SCREEN = 4; // 在屏幕中最多显示的图片类型个数

	/** 全部图片type */
	public static final int REQUEST_TYPE_ALL = 0;
	/** 户型图type */
	public static final int REQUEST_TYPE_HX = 1;

	private TextView mImageDesc;
	private TextView mImageNum;
	private TextView mComment;
	private View mCurViewType;
	/**
	 * Decides whether a tab's key is sent as "hometype" (with pictype "hx") or as "pictype".
	 */
	private int mRequestType = REQUEST_TYPE_ALL; // 请求类型
	private Gallery mGallery;
	private GalleryAdapter mGalleryAdapter;

	/**
	 * Parsed responses keyed by GalleryTypeBean.key, so going back to a tab rebinds without a new
	 * request.
	 */
	private Map<String, GalleryBean> mGalleryCache = new HashMap<String, GalleryBean>();

	private List<TextView> mViewTypes;
	private GalleryBean mCurGalleryBean;
	private GalleryTypeBean mCurType;
	private GalleryTypeBean[] mTypes;

	/**
	 * Lets the pre-draw listener in addImageType scroll to the selected tab only once.
	 */
	private boolean hasScroll = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.newhouse_activity_gallery, true);
		mRequestType = getIntent().getIntExtra(REQUEST_TYPE, REQUEST_TYPE_ALL);
		mCurType = (GalleryTypeBean) getIntent().getSerializableExtra(CUR_TYPE);

		String topTitle = getIntent().getStringExtra(TITLE);
		// Only the title "户型图" uses hx_type_list; an empty, "楼盘图片" or any other title uses
		// pic_type_list. Each branch reads the BuildingDetailBean extra directly, so it must be
		// present.
		if (TextUtils.isEmpty(topTitle)) {
			topTitle = "图片相册";
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).pic_type_list;
		} else if (getIntent().getStringExtra(TITLE).equals("楼盘图片")) {
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).pic_type_list;
		} else if (getIntent().getStringExtra(TITLE).equals("户型图")) {
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).hx_type_list;
		} else {
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).pic_type_list;
		}
		setTitle(topTitle);
		initViews();
	}

	/**
	 * 数据收集
	 */
	private void collectionData() {
		Serializable ser = getIntent().getSerializableExtra(
				"BuildingDetailBean");
		if (ser != null) {
			BuildingDetailBean detail = (BuildingDetailBean) ser;
			Map<String, String> collData = new HashMap<String, String>();
			collData.put("table",
					"house_loupan_call");
			collData.put("house_loupan_calltime", Utils.getCurFormatDate());
			if (detail != null) {
				collData.put("city", detail.city);
				collData.put("city_name",
						detail.city_cn);
				collData.put("house_loupanid_call", detail.hid);
				collData.put("loupan_name", detail.name);
			}

			DataCollectionUtil.sendLejuData(GalleryActivity.this, collData);
		}
	}

	/**
	 * addImageType has to run before the request parameters are set, because it may replace
	 * mCurType with the matching element of mTypes.
	 */
	private void initViews() {
		initFootCallView();
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1,
				R.drawable.newhouse_gallery_btn_all_image_selector);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		mImageDesc = (TextView) findViewById(R.id.image_desc);
		mImageNum = (TextView) findViewById(R.id.image_num);
		mComment = (TextView) findViewById(R.id.comment);
		mGallery = (GalleryView) findViewById(R.id.gallery);
		mGallery.setOnItemClickListener(this);
		mGallery.setOnItemSelectedListener(this);
		ViewGroup.LayoutParams param = mGallery.getLayoutParams();
		// The gallery spans the screen width, with height width/1.3; for example, 1080 px gives
		// 830 px.
		param.width = AppContext.screenWidth;
		param.height = (int) (AppContext.screenWidth / 1.3);

		mViewTypes = new ArrayList<TextView>();
		addImageType();
		put("city", getIntent().getStringExtra("city"));
		put("hid", getIntent().getStringExtra("hid"));
		// Floor-plan mode sends pictype "hx" plus the type as hometype; otherwise the type is the
		// pictype and the comment area is hidden.
		if (mRequestType == REQUEST_TYPE_HX) {
			put("pictype", "hx");
			put("hometype", mCurType.key);
		} else {
			put("pictype", mCurType.key);
			findViewById(R.id.comment_layout).setVisibility(View.GONE);
		}
		put("module", "pics");

		doAsyncRequestGet("xf/detail.json");
	}

	/**
	 * The call bar appears only when a non-empty "phone" extra is given; the dialog shows a comma
	 * as " 转 ", so "4008,123" is shown as "4008 转 123".
	 */
	private void initFootCallView() {

		final String phone = getIntent().getStringExtra("phone");
		if (!TextUtils.isEmpty(phone)) {
			((LinearLayout) findViewById(R.id.content))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new AlertDialogPhone(GalleryActivity.this, phone,
									phone.indexOf(",") != -1 ? phone.replace(
											",", " 转 ") : phone).show();
							collectionData();
						}
					});

			((LinearLayout) findViewById(R.id.content))
					.setVisibility(View.VISIBLE);

		}

	}

	private void addImageType() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.image_type_layout);
		float dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, this.getResources().getDisplayMetrics());
		// The divider is 1dp. For example, 2 types on a 1080 px screen at density 3 give (1080 −
		// 1·3)/2 = 538 px per tab.
		int minWidth = (int) ((AppContext.screenWidth - 3 * dividerWidth) / 4);
		if (mTypes.length < MAX_TYPE_NUM_IN_SCREEN)
			minWidth = (int) ((AppContext.screenWidth - (mTypes.length - 1)
					* dividerWidth) / mTypes.length);

		int index = 0;
		for (int i = 0; i < mTypes.length; i++) {
			GalleryTypeBean type = mTypes[i];
			TextView item = new TextView(getApplicationContext());
			item.setText(type.value);
			item.setMinimumWidth(minWidth);
			item.setTextSize(16);
			item.setGravity(Gravity.CENTER);
			item.setOnTouchListener(this);
			item.setTag(type);

			layout.addView(item, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			mViewTypes.add(item);

			// A divider goes between tabs only, never after the last one.
			if (i != mTypes.length - 1) {
				ImageView divider = new ImageView(getApplicationContext());
				divider.setBackgroundResource(R.drawable.newhouse_gallery_tag_divider);
				layout.addView(divider, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}

			// Highlights the tab that matches the incoming type and records its index for the
			// scroll below. If no key matches, index stays 0 and no tab is highlighted.
			if (mCurType != null && type.key.equals(mCurType.key)) {
				index = i;
				mCurType = type;
				item.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_focus);
				item.setTextColor(Color.parseColor("#4f76cf"));
				mCurViewType = item;
			} else {
				item.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_normal);
				item.setTextColor(Color.parseColor("#666666"));
			}
		}

		final int index2 = index;
		final HorizontalScrollView sv = (HorizontalScrollView) findViewById(R.id.scrollview);
		// Tab positions are known only after layout, so the scroll runs in a pre-draw callback. It
		// centres the tab: left − (screen − width)/2. For example, 800 − (1080 − 270)/2 = 395 px.
		// A tab at least as wide as the screen is aligned by its left edge instead.
		sv.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (!hasScroll) {
							hasScroll = true;

							// Returning false cancels this one draw pass. The listener stays
							// attached and returns true on every later call.
							if (index2 >= mViewTypes.size())
								return false;

							TextView tv = mViewTypes.get(index2);
							int scrollDis = 0;
							if (tv.getWidth() >= AppContext.screenWidth) {
								scrollDis = tv.getLeft();
							} else {
								scrollDis = tv.getLeft()
										- (AppContext.screenWidth - tv
												.getWidth()) / 2;
							}

							// Only positive distances scroll, so tabs that already fit near the
							// start stay put.
							if (scrollDis > 0)
								sv.smoothScrollBy(scrollDis, 0);
						}

						return true;
					}
				});
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		// A parse failure leaves mCurGalleryBean null, which shows a toast. The cache entry is
		// stored under whichever type is current when the response arrives.
		if (obj != null) {
			mCurGalleryBean = null;
			try {
				mCurGalleryBean = new Gson().fromJson(obj.toString(),
						GalleryBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mCurGalleryBean != null) {
				updateAdapter();
				mGalleryCache.put(mCurType.key, mCurGalleryBean);
			} else {
				showToast("加载失败，请稍后重试！");
			}
		}
	}

	/**
	 * The adapter is created once and gets new data on later tab switches. The ID extra is removed
	 * after its first use, so only the first load jumps to the image picked on the previous
	 * screen; later loads start at position 0.
	 */
	private void updateAdapter() {
		if (mGalleryAdapter == null) {
			mGalleryAdapter = new GalleryAdapter(getApplicationContext(),
					mCurGalleryBean.entry);
			mGallery.setAdapter(mGalleryAdapter);
		} else {
			mGalleryAdapter.updateDatas(mCurGalleryBean.entry);
		}

		// index is the 0-based gallery position; updateImageDesc gets it 1-based, or 0 for an
		// empty list.
		int index = 0;
		if (getIntent().hasExtra(ID)) {
			String id = getIntent().getStringExtra(ID);
			if (!TextUtils.isEmpty(id)) {
				getIntent().removeExtra(ID);
				if (mCurGalleryBean.entry != null)
					for (int i = 0; i < mCurGalleryBean.entry.length; i++) {
						if (id.equals(mCurGalleryBean.entry[i].id)) {
							index = i;
							break;
						}
					}
			}
		}

		mGallery.setSelection(index);
		index = mCurGalleryBean.entry != null
				&& mCurGalleryBean.entry.length != 0 ? index + 1 : 0;
		updateImageDesc(index);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		// Reuses this screen's own Intent, redirected to ImageThumbActivity, so the thumbnail
		// screen gets the same extras.
		case R.id.title_btn_right1:
			Intent intent = getIntent();
			intent.setClass(GalleryActivity.this, ImageThumbActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_UP and returns true, so every touch on a tab is consumed. An
		// uncached type updates only its own parameter; city, hid, module and pictype "hx" stay as
		// initViews set them.
		if (event.getAction() == MotionEvent.ACTION_UP)
			if (updateImageTypeState(v)) {
				mCurType = (GalleryTypeBean) v.getTag();
				mCurGalleryBean = mGalleryCache.get(mCurType.key);
				if (mCurGalleryBean != null) {
					updateAdapter();
				} else {
					if (mRequestType == REQUEST_TYPE_HX)
						put("hometype", mCurType.key);
					else
						put("pictype", mCurType.key);

					doAsyncRequestGet("xf/detail.json");
				}
			}

		return true;
	}

	/**
	 * Returns true only when a different tab is touched. It resets the old tab's style, then
	 * applies the focus style to the new one.
	 */
	private boolean updateImageTypeState(View v) {
		boolean update = false;
		if (v != mCurViewType) {
			update = true;
			if (mCurViewType != null) {
				mCurViewType
						.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_normal);
				((TextView) mCurViewType).setTextColor(Color
						.parseColor("#666666"));
			}

			mCurViewType = v;
			if (mCurViewType != null) {
				mCurViewType
						.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_focus);
				((TextView) mCurViewType).setTextColor(Color
						.parseColor("#4f76cf"));
			}
		}
		return update;
	}

	/**
	 * index is 1-based; 0 or out of range shows the type name as caption. The counter uses total,
	 * so index 3 with total 20 reads "3/20". The comment changes only when the new one is
	 * non-empty, otherwise the previous text stays.
	 */
	private void updateImageDesc(int index) {
		String desc = mCurType.value;
		if (mCurGalleryBean != null && mCurGalleryBean.entry != null
				&& index > 0 && index - 1 < mCurGalleryBean.entry.length) {
			desc = mCurGalleryBean.entry[index - 1].descrip;
			String tmpComment = mCurGalleryBean.entry[index - 1].huxing_comment;
			if (!TextUtils.isEmpty(tmpComment))
				mComment.setText(Html.fromHtml(tmpComment));
		}

		mImageDesc.setText(desc);
		mImageNum.setText(index + "/"
				+ (mCurGalleryBean == null ? 0 : mCurGalleryBean.total));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Gallery positions are 0-based and the counter is 1-based.
		updateImageDesc(position + 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing to do here...
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The ItemBean comes from the clicked view's tag; without one the click does nothing.
		GalleryBean.ItemBean bean = (GalleryBean.ItemBean) view.getTag();
		if (bean != null) {
			Intent intent = new Intent(
					GalleryActivity.this,
					ImagePrevActivity.class);
			intent.putExtra("title", mCurType.value);
			// Prefers the pic_s800 URL and falls back to pic when it is empty.
			intent.putExtra("url", TextUtils.isEmpty(bean.pic_s800) ? bean.pic
					: bean.pic_s800);
			startActivity(intent);
		}
	}
}
