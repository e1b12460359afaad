/*
 * Shows a loan web page inside the title-bar screen, with back, forward and refresh buttons for
 * the page history. onCreate takes the city from the "city" extra, or AppContext.cityEN when that
 * is empty, and builds the page address from the loan URL constant, the IMEI and the city.
 * initView has to run before loadUrl, because it assigns the WebView and sets up its settings,
 * clients, download listener and proxy. The chrome client drives the progress bar and the screen
 * title. The view client keeps links inside the WebView, sends tel: links to the dialer and swaps
 * the back and forward button images after each page.
 */
package com.ralsanex.microestate.loan;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ralsanex.common.lrucache.PhoneStateUtils;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.preferential.WebViewProgressBar;
import com.ralsanex.microestate.util.StringConstants;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class LejuLoanActivity extends TitleActivity implements View.OnClickListener {
	private WebView webView;
	private WebViewProgressBar progressBar;
	private View mRootView;
	private ImageButton mWebViewLeft, mWebViewRight, mWebViewFlush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Neither right-hand title button is used; only the left one, which closes the screen,
		// stays.
		hideButton(btnRight2);
		hideButton(btnRight1);
		mRootView = View.inflate(this, R.layout.leju_loan_activity, null);
		addView(mRootView);
		String city = getIntent().getStringExtra("city");
		if (TextUtils.isEmpty(city)) {
			city = AppContext.cityEN;
		}
		initView();
		// The IMEI is appended right after the constant with no separator, and the city follows as
		// "&city=". With no "city" extra, the address ends in "&city=" plus AppContext.cityEN.
		loadUrl(StringConstants.LEJU_LOAN_URL + AppContext.IMEI + "&city="+city);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		// The WebView and progress bar come from the inflated root. The three navigation buttons
		// are found through the activity, which works because addView already attached that root.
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
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setSupportZoom(true);
		webSetting.setBlockNetworkLoads(false);
		webSetting.setSupportMultipleWindows(true);
		webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
		webSetting.setBlockNetworkImage(false);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		// Loading progress and page titles reach this activity through the chrome client below.
		webView.setWebChromeClient(new WebChromeClientRingTone());
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are not handled in the WebView. A non-empty URL is handed to the stock
				// browser activity, named by package and class. An empty URL, or a device without that
				// browser, is ignored.
				if (!TextUtils.isEmpty(url)) {
					Intent skip_intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					skip_intent.setAction("android.intent.action.VIEW");
					skip_intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");//指定浏览器   
					try {
						startActivity(skip_intent);
					} catch (ActivityNotFoundException e) {
						Logger.d("download", "stock browser not found");
					}
				}

			}
		});
		// This client handles every link, so navigation stays in this WebView instead of opening
		// another app.
		webView.setWebViewClient(new WebViewClientRingTone());
		setAuthHost(webView);
	}

	@SuppressWarnings("deprecation")
	private void loadUrl(String web_url) {
		webView.loadUrl(web_url);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The title's left button closes the screen. The other three buttons act only on the
		// WebView's own history.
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
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// destroy releases the WebView before the activity's own teardown runs.
			webView.destroy();
		}
		super.onDestroy();
	}

	private void setAuthHost(WebView view) {
		HttpHost proxy = null;
		// The network type is a numeric code from PhoneStateUtils. Codes 11, 21 and 31 share one
		// proxy host and 41 uses another, each on port 80. Any other code leaves proxy null.
		int netType = PhoneStateUtils.checkNetworkType(this);
		switch (netType) {
		case 11:
		case 21:
		case 31:
			Logger.d("webproxy", "set host is 10.0.0.172");
			// 10.0.0.172 代表代理服务器地址，80表示代理服务器的端口号
			proxy = new HttpHost("10.0.0.172", 80);
			// Stores empty credentials for the proxy host in the WebView's HTTP auth store.
			webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
			break;
		case 41:
			proxy = new HttpHost("10.0.0.200", 80);
			webView.setHttpAuthUsernamePassword("10.0.0.200", "", "", "");
			break;
		default:
			break;
		}

		// The chosen proxy, or null in the default case, is set as DEFAULT_PROXY on a client
		// created inside this method.
		HttpParams params = new BasicHttpParams();
		HttpClient client = new DefaultHttpClient(params);
		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	}

	@Override
	public void onBackPressed() {
		// The back key steps through the page history first and leaves the activity only when
		// there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	private class WebChromeClientRingTone extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// newProgress runs from 0 to 100 and goes to the bar unchanged.
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// An empty title is skipped, so the title bar keeps its previous text.
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}
			super.onReceivedTitle(view, title);
		}

	}

	private class WebViewClientRingTone extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Always returns true, so the WebView never navigates by itself. A tel: link opens the
			// dial screen with the number filled in; any other URL is loaded into the same view.
			// An empty URL is dropped.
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
			// The bar is hidden when a page finishes and shown again in onPageStarted.
			progressBar.setVisibility(View.GONE);
			// The plain drawable marks a button that has history to move through, and the "_press"
			// drawable marks one that has none.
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
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Load errors get only the default handling; no message is shown.
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
