/*
 * Hosts one WebView that shows an ad page. onCreate builds the layout and wires the toolbar
 * buttons, WebView settings and clients in initView, then loads the URL from the "url" extra. The
 * two inner clients share the activity's fields. The view client keeps every navigation inside
 * this WebView, or sends tel: links to the dialer. It also shows and hides the progress bar and
 * swaps the back/forward images when a page finishes. The chrome client feeds load progress and a
 * shortened title, and cancels every JavaScript dialog. Downloads are handed to a browser
 * component, and the WebView is destroyed with the activity.
 */
package com.ralsanex.microestate.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.PhoneStateUtils;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.WeiboShareActivity;
import com.ralsanex.microestate.preferential.WebViewProgressBar;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * 
 * 显示广告的WebView的界面
 * 
 */
public class ADActivity extends WeiboShareActivity implements View.OnClickListener {

	private View mRootView;
	private ImageButton mWebViewLeft;
	private ImageButton mWebViewRight;
	private ImageButton mWebViewFlush;
	private WebViewProgressBar progressBar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideButton(btnRight1);
		hideButton(btnRight2);
		
		mRootView = View.inflate(this, R.layout.scan_code_webview, null);
		addView(mRootView);
		initTitle();
		// initView must run before loadUrl, because it is what assigns webView and attaches its
		// clients.
		initView();
		Bundle bundle = getIntent().getExtras();
		// The URL comes from the "url" extra, which ADUtils.clickAD sets for ads of type "http".
		String url = bundle.getString("url");
		loadUrl(url);
	}

	private void initTitle() {
		ImageView advBottom = (ImageView) mRootView.findViewById(R.id.newhouse_ad_bottom);
		// The bottom ad image in this layout is hidden on this screen.
		advBottom.setVisibility(View.GONE);
	}

	private void initView() {

		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);

		webView = (WebView) mRootView.findViewById(R.id.scan_code_webView);
		progressBar = (WebViewProgressBar) mRootView.findViewById(R.id.scan_code_progress);
		mWebViewLeft = (ImageButton) findViewById(R.id.webView_left);
		mWebViewRight = (ImageButton) findViewById(R.id.webView_right);
		mWebViewFlush = (ImageButton) findViewById(R.id.webView_flush);
		mWebViewLeft.setOnClickListener(this);
		mWebViewRight.setOnClickListener(this);
		mWebViewFlush.setOnClickListener(this);
		webView.setFocusable(true);

		WebSettings webSetting = webView.getSettings();
		// JavaScript runs with automatic popups and multiple windows allowed, while file access is
		// switched off.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setSupportZoom(true);
		webSetting.setBlockNetworkLoads(false);
		webSetting.setSupportMultipleWindows(true);
		webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
		webSetting.setBlockNetworkImage(false);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClientRingTone());
		// Any non-empty download URL is handed to one fixed browser component; an empty URL, or a
		// device without that component, is ignored.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				if (!TextUtils.isEmpty(url)) {
					Intent skip_intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					skip_intent.setAction("android.intent.action.VIEW");
					skip_intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
					try {
						startActivity(skip_intent);
					} catch (ActivityNotFoundException e) {
						Logger.d("devlog", "browser activity not found");
					}
				}
			}
		});
		webView.setWebViewClient(new WebViewClientRingTone());
		setAuthHost(webView);
	}

	private void loadUrl(String web_url) {
		webView.loadUrl(web_url);
	}

	/**
	 * The title's left button closes the screen; the three toolbar buttons step back, step forward
	 * or reload in the WebView's history.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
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
		}

	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView's history, so the activity only closes when no earlier page
		// remains.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	private class WebViewClientRingTone extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true for every URL keeps navigation here: tel: links open the dialer with
			// the number filled in, other URLs load into this same view, and an empty URL loads
			// nothing.
			if (!TextUtils.isEmpty(url)) {
				if (url.startsWith("tel:")) {
					Intent skip_intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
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

			// Runs after each page load, so the button images follow the history: the normal
			// drawable when a move is possible, the _press drawable when it is not.
			if (webView.canGoBack()) {
				mWebViewLeft.setBackgroundResource(R.drawable.webview_back);
			} else {
				mWebViewLeft.setBackgroundResource(R.drawable.webview_back_press);
			}
			if (webView.canGoForward()) {
				mWebViewRight.setBackgroundResource(R.drawable.webview_forward);
			} else {
				mWebViewRight.setBackgroundResource(R.drawable.webview_forward_press);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The bar appears at each page start, fills through onProgressChanged and is hidden
			// again in onPageFinished.
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	private class WebChromeClientRingTone extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			showJsAlert(message, result);
			// Returning true tells the WebView the dialog is handled, so it shows none of its own.
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			showJsAlert(message, result);
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
			showJsAlert(message, result);
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Titles are cut by subString before they become the activity title.
			setTitle(subString(title));
			super.onReceivedTitle(view, title);
		}

	}

	/** JS 弹框不做任何展示 */
	private void showJsAlert(String message, Object result) {
		// Every alert, confirm and prompt is cancelled without being shown. JsPromptResult is a
		// subclass of JsResult, so prompts take this path too, and in the page a confirm reads as
		// declined.
		if (result instanceof JsResult) {
			((JsResult) result).cancel();
		}
	}

	private void setAuthHost(WebView view) {
		String ip = null;
		HttpHost proxy = null;
		Context context = this;
		// For network type codes 11, 21, 31 and 41, HTTP-auth credentials are registered on the
		// WebView for a fixed host, and an HttpHost on port 80 is built. Any other code leaves
		// proxy null.
		int netType = PhoneStateUtils.checkNetworkType(context);
		switch (netType) {
		case 11:
		case 21:
		case 31:
			ip = "10.0.0.172";
			Logger.d("devlog", "set host is 10.0.0.172");
			proxy = new HttpHost(ip, 80);
			webView.setHttpAuthUsernamePassword(ip, "", "", "");
			break;
		case 41:
			ip = "10.0.0.200";
			proxy = new HttpHost(ip, 80);
			webView.setHttpAuthUsernamePassword(ip, "", "", "");
			break;
		default:
			break;
		}

		// The proxy, or null when no case matched, becomes the default route of a newly built
		// HttpClient.
		HttpParams params = new BasicHttpParams();
		HttpClient client = new DefaultHttpClient(params);
		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	}

	@Override
	protected void onDestroy() {
		// The WebView is released before the superclass teardown. The null check covers a destroy
		// that comes before initView has run.
		if (webView != null)
			webView.destroy();
		super.onDestroy();
	}

	private String subString(String str) {
		// Null or empty titles become "". Longer than eight characters, a title keeps its first
		// eight plus the ellipsis string: "ABCDEFGHIJ" (10) becomes "ABCDEFGH" followed by it,
		// while an eight-character title is returned unchanged.
		if (str == null || TextUtils.isEmpty(str)) {
			str = "";
			return str;
		}
		if (str.length() > 8) {
			str = str.substring(0, 8) + getString(R.string.str_ellipsis);
		}
		return str;
	}

}
