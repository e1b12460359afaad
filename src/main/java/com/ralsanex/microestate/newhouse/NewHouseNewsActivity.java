/*
 * Inflates the news layout into the title frame, sets the title from the building extra when it is
 * present, keeps only the back button, and then loads the url extra into the web view. A
 * WebViewClient shows the load dialog when a page starts and closes it when the page finishes, so
 * each redirect or followed link repeats that pair. The web view is destroyed in onDestroy before
 * the base class's onDestroy runs.
 */
package com.ralsanex.microestate.newhouse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.newhouse.bean.BuildingDetailBean;

/**
 * 楼盘新闻: shows one news item of a building (extra "url") under the building's name (extra
 * "BuildingDetailBean").
 */
public class NewHouseNewsActivity extends TitleActivity implements OnClickListener {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(View.inflate(this, R.layout.newhouse_activity_building_news, null));
		BuildingDetailBean detail = (BuildingDetailBean) getIntent().getSerializableExtra("BuildingDetailBean");
		// Without the building extra, the title stays as TitleActivity left it.
		if (detail != null) {
			setTitle(detail.name);
		}
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight1);
		hideButton(btnRight2);

		mWebView = (WebView) findViewById(R.id.wv_content);
		// Because a WebViewClient is set, followed links load inside this view and are not handed
		// to another app.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showLoadDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				closeLoadDialog();
			}
		});
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		mWebView.destroy();
		super.onDestroy();
	}
}
