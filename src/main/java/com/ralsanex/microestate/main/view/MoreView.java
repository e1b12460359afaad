/*
 * Builds the "more" screen: three banner images and a grid of recommended apps, all filled from
 * one JSON request. loadAppList fetches the list only while no data is held and no request is
 * running. While it waits, the data area is hidden behind a loading indicator. onRequestSuccess
 * parses the "entry" object into appMap under the keys "pic" and "app", and fillAppData then binds
 * the banners and grid from that map. Banner taps and grid taps both read back from appMap and go
 * through showIsDownLoadDialog, which asks for confirmation and then starts an APK download and
 * sends an analytics event.
 */
package com.ralsanex.microestate.main.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

import leju.common.update.ApkDownloader;
import leju.common.update.AutoUpdate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreView extends LinearLayout implements View.OnClickListener,DialogInterface.OnCancelListener{
	private Context context;

	private ImageView adImage1;
	private ImageView adImage2;
	private ImageView adImage3;
	private GridView gridView;

	/**
	 * Key "pic" holds banner entries in response order, and the three images read indexes 0 to 2.
	 * Key "app" holds grid entries, whose indexes match grid positions. The map is null until the
	 * first successful response and is replaced as a whole on each success.
	 */
	private HashMap<String, ArrayList<AppRecommendBean>> appMap;
	private LinearLayout dataLinear;
	private RelativeLayout loadingContainer;
	private LinearLayout loadingLayout;
	private TextView appListErrorTv;
	private View mRoot;
	private ProgressDialog progressDialog = null;

	private AutoUpdate autoUpdate;

	private AppListAdapter appAdapter;

	/**
	 * Handle to the in-flight list request, so a new load can cancel an unfinished one.
	 */
	private Future mCurFuture;
	/**
	 * Reset to false on every load; while true, onSuccess drops the response without touching the
	 * UI.
	 */
	private boolean isRequestCancel = false;
	/**
	 * Height-to-width ratios of the banners. For example, 1040 px of usable width gives the large
	 * banner a height of 1040 * 0.43 = 447 px.
	 */
	private final float image1Ratio = 0.43f;
	private final float image2Ratio = 0.52f;
	/**
	 * Guards loadAppList against starting a second request; it is cleared in both callbacks.
	 */
	private boolean isLoadingAppList;

	public MoreView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		isLoadingAppList = false;
		// Passing this as the root attaches the inflated layout to this view, so the findViewById
		// calls below search it.
		mRoot = View.inflate(context, R.layout.main_act_more, this);
		dataLinear = (LinearLayout) findViewById(R.id.more_data_container);
		adImage1 = (ImageView) findViewById(R.id.main_act_more_adImage1);
		adImage2 = (ImageView) findViewById(R.id.main_act_more_adImage2);
		adImage3 = (ImageView) findViewById(R.id.main_act_more_adImage3);
		gridView = (GridView) findViewById(R.id.main_act_more_gridview);
		loadingContainer = (RelativeLayout) findViewById(R.id.more_loading_container);
		loadingLayout = (LinearLayout) findViewById(R.id.more_loading_item);
		appListErrorTv = (TextView) findViewById(R.id.more_app_list_error);

		LayoutParams adImageParams = (LayoutParams) adImage1.getLayoutParams();
		// The large banner spans the screen width minus the edge gap, and its height follows
		// image1Ratio.
		adImageParams.width = (int) (AppContext.screenWidth - AppContext.GAP_FROM_EDGE);
		adImageParams.height = (int) (adImageParams.width * image1Ratio);
		adImage1.setLayoutParams(adImageParams);

		LayoutParams adImageParams1 = (LayoutParams) adImage2.getLayoutParams();
		// The two small banners sit side by side with three 10dp gaps. For example, width 1040 and
		// a 30 px margin give (1040 - 90) / 2 = 475 px wide and 475 * 0.52 = 247 px high.
		float adImage2Margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		adImageParams1.width = (int) (AppContext.screenWidth - AppContext.GAP_FROM_EDGE - 3*adImage2Margin)/2;
		adImageParams1.height =(int)( adImageParams1.width * image2Ratio);
		adImage2.setLayoutParams(adImageParams1);

		// The third banner copies the second's size so the pair matches.
		LinearLayout.LayoutParams adImage3Params = (LinearLayout.LayoutParams) adImage3.getLayoutParams();
		adImage3Params.width = adImageParams1.width;
		adImage3Params.height = adImageParams1.height;
		adImage3.setLayoutParams(adImage3Params);

		adImage1.setOnClickListener(this);
		adImage2.setOnClickListener(this);
		adImage3.setOnClickListener(this);


		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				Logger.d("onItemClick");
				ArrayList<AppRecommendBean> appList = appMap.get("app");
				if (appList != null) {
					// Banners use analytics indexes 1 to 3, so grid items continue from 4; the
					// grid position itself is passed as the download id.
					int index = position+4;
					showIsDownLoadDialog(index,appList.get(position).getDownload_link(),appList.get(position).getTitle(),position);

				}
				
			}
		});
		
	}

	/**
	 * Listen to AD
	 */
	@Override
	public void onClick(View v) {
		// Banner clicks before a successful load, or with fewer banner entries than images, throw
		// inside this block and are dropped, so the tap does nothing.
		try {
			ArrayList<AppRecommendBean> appList = appMap.get("pic");
			String url = null;
			String title = null;
			int index = 0;
			int id = v.getId();
			// Maps each banner view to its entry in "pic" (0 to 2) and to its analytics index (1
			// to 3).
			switch (id) {
			case R.id.main_act_more_adImage1: {

				AppRecommendBean bean = appList.get(0);
				url = bean.getDownload_link();
				title = bean.getTitle();
				index = 1;
				break;
				} 
			case R.id.main_act_more_adImage2: {
				AppRecommendBean bean = appList.get(1);
				url = bean.getDownload_link();
				title = bean.getTitle();
				index =2;
				break;
				}
			case R.id.main_act_more_adImage3: {
				AppRecommendBean bean = appList.get(2);
				url = bean.getDownload_link();
				title = bean.getTitle();
				index = 3;
				break;
				}
			}
			// Only a non-blank link opens the prompt, with spaces stripped from the URL; the
			// clicked view's id becomes the download id.
			if (Utils.StringUitls.isNotBlank(url)) {
				showIsDownLoadDialog(index,url.replace(" ", ""), title,id);
			}

		} catch (Exception e) {
		}
	}
	

	/**
	 * Load recommended applications list
	 */
	public void loadAppList() {
		// A request is already running; its callbacks will update the screen.
		if (isLoadingAppList) {
			return;
		}
		// Loads only when nothing usable is held. A success whose entry has neither "pic" nor
		// "app" leaves an empty map, so a later call will fetch again.
		if (appMap == null || appMap.size()<=0) {
			if (appListErrorTv.getVisibility() == View.VISIBLE) {
				appListErrorTv.setVisibility(View.GONE);
			}
			isLoadingAppList = true;
		}else {
			return;
		}
		isRequestCancel = false;
		// Cancels any earlier unfinished request before issuing the new one.
		cancelCurRequest();
		dataLinear.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		mCurFuture = HttpUtils.get(StringConstants.APP_RECOMMENT_LIST_URL, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject obj) {
				Logger.d("[onSuccess]obj=" + obj);
				// The flag is cleared before the cancel check, so a dropped response still allows
				// the next load.
				isLoadingAppList = false;
				try {
					if (!isRequestCancel) {
						// "entry" present and non-null means data. Present but null shows the
						// inline error text. Absent means an error response, read as error_code
						// (default 0) plus an optional error message.
						if (obj.has("entry")) {
							if (!obj.isNull("entry")) {
								onRequestSuccess(obj);
							}else {
								showErrorApplistText("加载推荐应用列表失败\n请检查您的网络!");
							}
						} else {
							int code = 0;
							if (obj.has("error_code")) {
								code = obj.getInt("error_code");
							}
							if (!obj.isNull("error")) {
								onRequestFailure(code, obj.getString("error"));
								showToast(obj.getString("error"));
							} else {
								onRequestFailure(code, "{}");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure is reported with code 10001.
					onRequestFailure(10001, e.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				Logger.d("[onFailure]arg1=" + arg1);
				// Transport failures hide both the spinner and the grid and show the inline error
				// text instead.
				isLoadingAppList = false;
				loadingLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
				showErrorApplistText("加载推荐应用列表失败\n请检查您的网络!");
			}

		});
	}

	protected void onRequestSuccess(JSONObject obj) {
		// A fresh map on every success, so lists from earlier responses never mix with new ones.
		appMap = new HashMap<String, ArrayList<AppRecommendBean>>();
		JSONObject object = obj.optJSONObject("entry");
		if (object != null) {
			// Banner list
			JSONArray picArray = object.optJSONArray("pic");
			if (picArray != null) {
				ArrayList<AppRecommendBean> appList = new ArrayList<AppRecommendBean>();
				for (int i = 0; i < picArray.length(); i++) {
					JSONObject o = picArray.optJSONObject(i);
					// Array items that are not objects are skipped; missing fields become empty
					// strings through optString.
					if (o != null) {
						AppRecommendBean bean = new AppRecommendBean();
						bean.setTitle(o.optString("title"));
						bean.setPic(o.optString("pic"));
						bean.setDownload_link(o.optString("download_link"));
						appList.add(bean);
					}
				}
				appMap.put("pic", appList);
			}

			// application list
			JSONArray appArray = object.optJSONArray("app");
			if (appArray != null) {
				ArrayList<AppRecommendBean> appList = new ArrayList<AppRecommendBean>();
				for (int i = 0; i < appArray.length(); i++) {
					JSONObject o = appArray.optJSONObject(i);
					if (o != null) {
						AppRecommendBean bean = new AppRecommendBean();
						bean.setTitle(o.optString("title"));
						bean.setLogo(o.optString("logo"));
						bean.setDownload_link(o.optString("download_link"));
						appList.add(bean);
					}
				}
				appMap.put("app", appList);
			}
		}

		fillAppData();
	}

	/**
	 * fill information
	 */
	private void fillAppData() {
		// Reveals the data area and hides the loading container before binding.
		dataLinear.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
		try {
			if (appMap.get("app") != null) {
				appAdapter = new AppListAdapter(context, appMap.get("app"));
				gridView.setAdapter(appAdapter);
			}
			// Assumes at least three banner entries. With fewer, get throws and the catch below
			// ends binding, leaving any images already requested in place.
			if (appMap.get("pic") != null) {
				ArrayList<AppRecommendBean> picList = appMap.get("pic");
				ImageViewAsyncLoadingTask imageTask = new ImageViewAsyncLoadingTask();
				imageTask.execute(adImage1, picList.get(0).getPic(), R.drawable.main_ad_default_bg);
				imageTask.execute(adImage2, picList.get(1).getPic(), R.drawable.main_ad_default_bg);
				imageTask.execute(adImage3, picList.get(2).getPic(), R.drawable.main_ad_default_bg);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows one generic network toast whatever the code is, and logs the message.
	 */
	protected void onRequestFailure(int type, String message) {
		showToast("加载数据失败，请检查您的网络!");
		Utils.log(message);
	}

	private void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}

	private void showErrorApplistText(String text) {
		appListErrorTv.setVisibility(View.VISIBLE);
		appListErrorTv.setText(text);
	}

	/**
	 * Creates one dialog lazily and reuses it. An empty message falls back to a default text, and
	 * if the dialog is already showing only its message changes.
	 */
	public void showLoadDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		msg = TextUtils.isEmpty(msg) ? "加载中，请稍候..." : msg;
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}

	}

	/**
	 * Does nothing if the dialog was never created or is not showing.
	 */
	public void closeLoadDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	private void cancelCurRequest(){
		// Cancels only a request that is still pending, with interruption allowed.
		if (mCurFuture != null && !mCurFuture.isCancelled() && !mCurFuture.isDone()) {
			mCurFuture.cancel(true);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}


	/**
	 * GridView adapter
	 */
	class AppListAdapter extends BaseAdapter {
		/**
		 * Holds the list passed from appMap directly, so grid positions match appMap's "app"
		 * indexes.
		 */
		private Context context;
		private ArrayList<AppRecommendBean> list;
		private ImageViewAsyncLoadingTask loadingTask;

		public AppListAdapter(Context context, ArrayList<AppRecommendBean> list) {
			this.context = context;
			this.list = list;
			// One loading task serves every cell of this adapter.
			loadingTask = new ImageViewAsyncLoadingTask();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when the grid offers one and inflates only otherwise.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.more_gridview_item, null);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.more_gridview_item_image);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			// The icon is a square one fifth of the usable width; 1040 px gives 208 px.
			params.width = (int) ((AppContext.screenWidth - AppContext.GAP_FROM_EDGE) * 0.2);
			
			params.height = params.width;
			imageView.setLayoutParams(params);
			
			TextView text = (TextView) convertView.findViewById(R.id.more_gridview_item_text);
			text.setText(list.get(position).getTitle());
			// The logo is requested on every bind, so a recycled cell gets the logo for its new
			// position.
			loadingTask.execute(imageView, list.get(position).getLogo(), R.drawable.newhouse_image_thumb_default);
			return convertView;
		}

	}


	/**
	 * The index is used only in the analytics label, and apkId goes to the downloader. The context
	 * must be an Activity because of the cast below.
	 */
	private void showIsDownLoadDialog(final int index,final String url, final String title,final int apkId) {
		new AlertDialog.Builder(context).setTitle(R.string.prompt).setMessage("是否下载" + title).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A null URL only shows a toast; no download starts and no event is sent.
				if (url == null) {
					showToast("下载地址出错！");
				} else {
					ApkDownloader apkDownloader = new ApkDownloader((Activity) context, url, R.drawable.ic_launcher, title);
					apkDownloader.setApkId(apkId);
					apkDownloader.downLoadApp();
					DataCollectionUtil.sendUMengData(context, "more_recommendation", "应用推荐"+index);
				}

			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}
}
