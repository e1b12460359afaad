/*
 * Shows one web page in an in-app WebView under a shared title bar, with back, forward and reload
 * buttons and an ad strip at the bottom. The URL, share title and caption come from the starting
 * intent's extras. Page and chrome callbacks drive the progress bar, the navigation icons and the
 * share button. A scroll listener and a Handler share the height fields, so the ad strip slides in
 * as the page nears its end and hides once the bottom is reached. Each share records one
 * data-collection event for the chosen platform.
 */
package com.ralsanex.microestate.preferential;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsanex.common.lrucache.PhoneStateUtils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.WeiboShareActivity;
import com.ralsanex.microestate.dymanicnews.MyWebView;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * webview公用布局
 */
public class WebViewAct extends WeiboShareActivity implements View.OnClickListener{

	private MyWebView webView;
	private WebViewProgressBar progressBar;
	/**
	 * The "come_from" extra; when set it becomes the fixed title and page titles no longer replace
	 * it.
	 */
	private String COME_FROM = "";
	/**
	 * Share title: the "title" extra, or the first page title received when that extra is empty.
	 */
	private String title = "";
	private String url = "";
	private ImageButton mWebViewLeft,mWebViewRight,mWebViewFlush;
	
	private View mRootView;
	private ImageView mAdView;
	private RelativeLayout webview_bottom;
	
	/**
	 * Pixel heights shared by the scroll listener and the handler; webViewHeight stays 0 until
	 * message 1 finds the view laid out.
	 */
	private int offset, currHeight, webViewHeight, totalHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除title分享按钮
		hideButton(btnRight2);
		
		mRootView = View.inflate(this, R.layout.scan_code_webview, null);
		addView(mRootView);
		mAdView = (ImageView)mRootView.findViewById(R.id.newhouse_ad_bottom);
		
		initTitle();
		initView();
		
		// getExtras() is expected to be non-null here, since initTitle has already read from it.
		url = getIntent().getExtras().getString("url");
		title = getIntent().getExtras().getString("title");
		loadUrl(url);
		// Before layout the view height is 0, so measuring is deferred for 200 ms to handler
		// message 1.
		if(webView.getHeight() == 0){
			handler.sendEmptyMessageDelayed(1, 200);
		}
		
	}
	
	private void initShareView(){
		//显示分享按钮
		showButton(btnRight1, R.drawable.assessment_activity_btn_share_selector);
		btnRight1.setOnClickListener(this);
	}
	
	private void initTitle() {
		COME_FROM = getIntent().getExtras().getString("come_from");
		if(TextUtils.isEmpty(COME_FROM)){
			hideButton(btnRight1);
		} else {
			titleView.setText(COME_FROM);
		}
	}

	/**
	 * JavaScript, automatic window opening and multiple windows are on, and file access is off.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		webView = (MyWebView) mRootView.findViewById(R.id.scan_code_webView);
		progressBar = (WebViewProgressBar) mRootView.findViewById(R.id.scan_code_progress);
		webview_bottom = (RelativeLayout)mRootView.findViewById(R.id.webview_bottom);
		mWebViewLeft = (ImageButton)findViewById(R.id.webView_left);
		mWebViewRight = (ImageButton)findViewById(R.id.webView_right);
		mWebViewFlush = (ImageButton)findViewById(R.id.webView_flush);
		mWebViewLeft.setOnClickListener(this);
		mWebViewRight.setOnClickListener(this);
		mWebViewFlush.setOnClickListener(this);
		webView.setFocusable(true);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setSupportZoom(true);
		webSetting.setBlockNetworkLoads(false);
		webSetting.setSupportMultipleWindows(true);
		webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
		webSetting.setBlockNetworkImage(false); // 是否显示图片
		webSetting.setPluginState(WebSettings.PluginState.ON); // 加载插件
		webView.setWebChromeClient(new WebChromeClientRingTone());
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype, long contentLength) {
				if (!TextUtils.isEmpty(url)) {
					Intent skip_intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					skip_intent.setAction(Intent.ACTION_VIEW);
					// Names the platform browser component directly, so the download URL is handed
					// to that component and not to a chooser.
					skip_intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					try {
						startActivity(skip_intent);
					} catch (ActivityNotFoundException e) {
						// No stock browser on this device: the download is ignored.
						e.printStackTrace();
					}

				}
			}

		});
		webView.setWebViewClient(new WebViewClientRingTone());
		setAuthHost(webView);
		//底部广告条根据滑动动态改变位置
		webViewScroolChangeListener();
	}
	
	private void webViewScroolChangeListener(){
		webView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
			
			@Override
			public void onSChanged(int l, int t, int oldl, int oldt, boolean isup) {
				// offset is how far the visible bottom is from the end of the content, negative
				// while content remains below.
				totalHeight = (int) (webView.getContentHeight() * webView.getScale());
				currHeight = webViewHeight + webView.getScrollY();
				offset = currHeight - totalHeight;
				
				if(isup){
					handler.sendEmptyMessageDelayed(0, 100);
				}

				// Scrolling past the end is clamped to 0 so the strip never moves above its
				// resting place.
				if(offset > 0){
					offset = 0;
				}
				// With a 100 px ad, 3000 px content, webViewHeight 1000 and scrollY 1950, offset
				// is -50, so the strip is hidden and gets margin -50. At scrollY 1500 offset is
				// -500, which is clamped to -100.
				if(offset >= -mAdView.getHeight()){
					showADView(mAdView, View.GONE);
				} else {
					offset = -mAdView.getHeight();
				}
				setLayoutY(mAdView, offset);
			}
		});
	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){//广告条
				int y = webView.getScrollY();
				currHeight = webViewHeight + y;
				// Once the visible bottom reaches the content end, the strip is hidden and further
				// queued checks are dropped.
				if(totalHeight<=currHeight){//webview下滑后要知道何时隐藏广告显示底部bar,让对应物体回到原位刚好隐藏广告条
					showADView(mAdView, View.GONE);
					mAdView.setPadding(0, 0, 0, 0);
					removeMessages(0);
				}
			} else if(msg.what == 1){//设置网页高度
				// Tries only once; if the view still has no height, webViewHeight stays 0.
				if (webView.getHeight() != 0) {
					// Includes the bottom bar so the visible bottom is measured to the bottom of
					// the button row.
					webViewHeight = webView.getHeight() + webview_bottom.getHeight();
					removeMessages(1);
				}
			}
		}
	};
	
	/**
	 * 通过修改底部 margin 来改变某个view的位置
	 * 
	 * @param view
	 * @param y
	 *            偏移值
	 */
	public void setLayoutY(View view, int y) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, y);
		// The params become LinearLayout ones, so the bottom margin only applies if the view sits
		// in a LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}
	
	private void loadUrl(String web_url) {
		webView.loadUrl(web_url);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_btn_left:
			WebViewAct.this.finish();
			break;
			
		case R.id.title_btn_right1:
			showShareList(new onShareTypeSelecedtListener() {
				
				@Override
				public Map<String, String> onShareTypeSelected(int type) {
					Map<String, String> map = new HashMap<String, String>();
					String platform = "";
					switch (type) {
					case 1:// 微博
						map.put("content", getString(R.string.house_news_share_to_sina_weibo_v_2_8, title, url));
						platform = "微博";
						break;
						
					case 2:// 微信朋友
					case 3:// 微信朋友圈
						map.put("title",title);
						map.put("url",url);
						map.put("content",title);
						if(type == 2){
							platform = "微信好友";
						} else {
							platform = "微信朋友圈";
						}
						break;
					case 4://短信分享
						map.put("content", getString(R.string.house_news_share_to_sina_weibo_v_2_8, title, url));
						platform = "短信";
						break;
						
					default:
						break;
					}
					shareCollectionData(platform);
					return map;
				}
			});
			
			break;
			
		case R.id.webView_left:
			webView.goBack();
			break;
			
		case R.id.webView_right:
			webView.goForward();
			break;
			
		case R.id.webView_flush:
			webView.reload();
			break;

		default:
			break;
		}
	}
	/**
	 * 收集分享数据
	 * @param platform 微信好友
			   微信朋友圈
			   短信  
			   微博分享
	 */
	private void shareCollectionData(String platform){
		// Every share is recorded in the same table with the current city, page URL, share title
		// and platform label.
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "zixun_detail_share");
		map.put("city", AppContext.cityEN);
		map.put("city_name", AppContext.cityCN);
		map.put("url", url);
		map.put("title",title);
		map.put("platform", platform);
		DataCollectionUtil.sendLejuData(getApplicationContext(), map);
	}
	
	@Override
	public void onBackPressed() {
		// Walks back through the page history before leaving the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	private class WebViewClientRingTone extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!TextUtils.isEmpty(url)) {
				if (url.startsWith("tel:")) {
					Intent skip_intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(skip_intent);
				} else {
					view.loadUrl(url);
				}
			}
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
			// The icons signal which navigation is possible; the buttons still call goBack and
			// goForward either way.
			if(webView.canGoBack()){
				mWebViewLeft.setBackgroundResource(R.drawable.webview_back);
			} else {
				mWebViewLeft.setBackgroundResource(R.drawable.webview_back_press);
			}
			
			if(webView.canGoForward()){
				mWebViewRight.setBackgroundResource(R.drawable.webview_forward);
			} else {
				mWebViewRight.setBackgroundResource(R.drawable.webview_forward_press);
			}
			initShareView();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	private class WebChromeClientRingTone extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);//更新进度
		}


		@Override
		public boolean onJsAlert(WebView view, String url, String message,
								 JsResult result) {
			showJsAlert(message, result);
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
								   JsResult result) {
			showJsAlert(message, result);
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
								  String defaultValue, JsPromptResult result) {
			showJsAlert(message, result);
			return true;
		}


		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The page title is cut to 8 characters; it replaces the bar text only when no
			// come_from caption was given.
			if(TextUtils.isEmpty(COME_FROM)){
				setTitle(subString(title));
			}
			
			// Only the first received title is kept, so the share title does not change as the
			// user navigates.
			if(TextUtils.isEmpty(WebViewAct.this.title)){
				WebViewAct.this.title = title;
			}
			
			super.onReceivedTitle(view, title);
		}
	}

	/**
	 * 代理设置
	 */
	@SuppressWarnings("deprecation")
	private void setAuthHost(WebView view) {
		int netType = PhoneStateUtils.checkNetworkType(this);
		HttpHost proxy = null;
		switch (netType) {
			case 11:
			case 21:
			case 31:
				proxy = new HttpHost("10.0.0.172", 80);
				webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
				break;
			case 41:
				proxy = new HttpHost("10.0.0.200", 80);
				webView.setHttpAuthUsernamePassword("10.0.0.200", "", "", "");
				break;
		}
		
		HttpParams params = new BasicHttpParams();
		HttpClient client = new DefaultHttpClient(params);
		client.getParams().setParameter("http.route.default-proxy", proxy);
	}
	
	@Override
	protected void onDestroy() {
		if(webView != null){
			// Destroyed before super.onDestroy so the view's resources are freed while the
			// activity still exists.
			webView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Null or empty input gives ""; longer than 8 characters keeps the first 8 plus an ellipsis,
	 * so "ABCDEFGHIJ" becomes "ABCDEFGH" and the ellipsis string.
	 */
	private String subString(String value){
		if(value == null || TextUtils.isEmpty(value)){
			value = "";
		} else if (value.length() > 8) {
			value = value.substring(0, 8) + getString(R.string.str_ellipsis);
		}
		return value;
	}
	
	
	/**
	 * Cancels the script's alert, confirm or prompt without showing any dialog; a JsPromptResult
	 * is also a JsResult, so prompts are cancelled too.
	 */
	private void showJsAlert(String message, final Object result) {
		if (result instanceof JsResult) {
			((JsResult) result).cancel();
		}
	}
	

}
