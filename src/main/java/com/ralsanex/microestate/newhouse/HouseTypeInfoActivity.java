/*
 * Shows one floor-plan type: it requests module "housetype" for the city, hid and hometype extras,
 * then fills in the building header and a gallery of plan images from the response. Selecting a
 * gallery item updates the counter, description and comment, and clicking one opens
 * ImagePrevActivity with the larger URL.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.ImagePrevActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 户型信息
 */
public class HouseTypeInfoActivity extends NewHouseBaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener {

	private Gallery mHouseTypeImageLayout;
	private TextView mHouseTypeMsg;
	private TextView mImageCountView;
	private TextView mComment;
	/**
	 * Computed in initViews and applied to each inflated item's image, so every item matches the
	 * gallery's size.
	 */
	int width,height;
	/**
	 * Taken from the length of the raw hx_pics array and used as the counter's total.
	 */
	private int imageCount;

	private HouseTypeImageAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.newhouse_activity_housetype);
		setTitle("户型");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		mHouseTypeMsg = (TextView) findViewById(R.id.housetype_msg);
		mImageCountView = (TextView) findViewById(R.id.image_count);
		mComment = (TextView) findViewById(R.id.comment);
		mHouseTypeImageLayout = (Gallery) findViewById(R.id.housetype_img_layout);
		ViewGroup.LayoutParams params = mHouseTypeImageLayout.getLayoutParams();
		// With a 10dp margin at density 3 (30 px) on 1080 px: width is 1050, and height is
		// (int)(1050/4.0·3) − 30 = 787 − 30 = 757.
		int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
		params.width = width = AppContext.screenWidth - margin;
		params.height = height = (int) (params.width / 4.0 * 3) - margin;
		mHouseTypeImageLayout.setOnItemSelectedListener(this);
		mHouseTypeImageLayout.setOnItemClickListener(this);
		
		doRequestHouseType();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}

	/**
	 * 请求户型图信息
	 */
	private void doRequestHouseType() {
		showLoadDialog();
		put("module", "housetype");
		put("city", getIntent().getStringExtra("city"));
		put("hid", getIntent().getStringExtra("hid"));
		put("hometype",
				getIntent().getStringExtra("hometype"));
		doAsyncRequestGet("xf/detail.json");

	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {

		try {
			// getJSONObject and getString throw when "entry" or "pic_thumb" is missing, which
			// jumps to the fail dialog; fields already set stay shown.
			JSONObject entryObj = obj.getJSONObject("entry");
				String pic_thumb_url = entryObj.getString("pic_thumb");
				
				if (!TextUtils.isEmpty(pic_thumb_url)) {
					ImageViewAsyncLoadingTask imageLoadingTask = new ImageViewAsyncLoadingTask();
					imageLoadingTask
							.execute((ImageView) findViewById(R.id.image),
									pic_thumb_url,
									R.drawable.newhouse_image_thumb_default);
				}
				
				// isNull skips keys that are absent or JSON null, so these header fields are
				// optional.
				if (!entryObj.isNull("name")) {// 楼盘名
					((TextView) findViewById(R.id.name)).setText(entryObj
							.getString("name"));
				}
				
				if (!entryObj.isNull("ejscore")) {// 评分
					((TextView) findViewById(R.id.level)).setText(entryObj
							.getString("ejscore"));
				}

				if (!entryObj.isNull("opentime2")) { // 开盘时间
					((TextView) findViewById(R.id.sale_time))
							.setText(entryObj.getString("opentime2"));
				}

				if (!entryObj.isNull("price_avg")) {// 价格
					((TextView) findViewById(R.id.price))
							.setText(entryObj.getString("price_avg"));
				}
				
				if (!entryObj.isNull("clicks")) {// 关注人数
					((TextView) findViewById(R.id.focus))
					.setText(entryObj.getString("clicks")+"人关注");
				}
				
				// Gson maps each array element onto HouseTypeImageBean. The adapter is set only
				// for a non-empty result, and the count is updated whenever the array is
				// non-empty.
				if(!entryObj.isNull("hx_pics")){
					JSONArray arr = entryObj.getJSONArray("hx_pics");
					if(arr != null && arr.length() > 0){
						Gson gson = new Gson();
						HouseTypeImageBean[] htib = gson.fromJson(arr.toString(), HouseTypeImageBean[].class);
						if(htib != null && htib.length > 0){
							mAdapter = new HouseTypeImageAdapter(htib);
							mHouseTypeImageLayout.setAdapter(mAdapter);
							
						}
						
						imageCount = arr.length();
					}
				}

		} catch (JSONException e) {
			e.printStackTrace();
			showLoadFailDialog();
		}
	}

	@Override
	protected void onResume() {
		// Refreshes the gallery before super.onResume, so the items are bound again and their
		// images reloaded on return.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}

		super.onResume();
	}

	/**
	 * Wraps the parsed array. New item views get the computed image size, and recycled views are
	 * reused. Each bind tags the view with its bean and starts an async load of bean.pic with a
	 * default placeholder; a null bean yields a null view.
	 */
	class HouseTypeImageAdapter extends BaseAdapter {
		private HouseTypeImageBean[] htibs;

		public HouseTypeImageAdapter(HouseTypeImageBean[] arr) {
			htibs = arr;

		}

		@Override
		public int getCount() {
			return htibs.length;
		}

		@Override
		public Object getItem(int position) {
			return htibs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			HouseTypeImageBean bean = (HouseTypeImageBean) getItem(position);
			if (bean != null) {
				if (convertView == null) {
					view = View
							.inflate(HouseTypeInfoActivity.this,
									R.layout.newhouse_activity_housetype_image_item,
									null);
					
					ViewGroup.LayoutParams params = view.findViewById(R.id.image).getLayoutParams();
					params.width = width;
					params.height = height;
					
				} else {
					view = convertView;
				}
				view.setTag(bean);
				new ImageViewAsyncLoadingTask().execute(
						(ImageView) view.findViewById(R.id.image), bean.pic,
						R.drawable.newhouse_activity_housetype_image_default, true);
			}

			return view;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		if (mAdapter != null) {
			HouseTypeImageBean bean = (HouseTypeImageBean) mAdapter
					.getItem(position);
			if (bean != null) {
				// Position 1 of 5 shows as "2/5".
				mImageCountView.setText(position + 1 + "/" + imageCount);
				mHouseTypeMsg.setText(bean.descrip);
				mComment.setText(bean.huxing_comment);
				
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing to do here...
	}

	/**
	 * Field names match the JSON keys of each hx_pics element, because Gson fills them by name.
	 */
	class HouseTypeImageBean {
		public String descrip;
		public String pic;
		public String pic_s800;
		public String huxing_comment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mAdapter != null) {
			HouseTypeImageBean bean = (HouseTypeImageBean) mAdapter
					.getItem(position);
			if (bean != null) {
				Intent intent = new Intent(
						HouseTypeInfoActivity.this,
						ImagePrevActivity.class);
				intent.putExtra("title", "户型图");
				// Prefers the pic_s800 URL and falls back to pic when it is empty.
				intent.putExtra("url", TextUtils.isEmpty(bean.pic_s800) ? bean.pic
						: bean.pic_s800);
				startActivity(intent);
			}
		}
		
	}
}
