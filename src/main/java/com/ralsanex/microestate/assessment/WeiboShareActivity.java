/*
 * Offers a share menu and routes the chosen text to a target. showShareList opens a dialog of four
 * share buttons plus close. Each button maps to a type number, asks the listener for a map of
 * content, title and url, and appends the url when the content lacks it. Weibo text then goes
 * through an editing dialog, SMS through ShareUtils, and both WeChat types straight to sendText.
 * showShareToWeibo also ends in sendText's ACTION_SEND chooser, so every path except SMS lets the
 * user pick the receiving app.
 */
package com.ralsanex.microestate.assessment;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.ShareUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base screen with sharing: a share list (Weibo, WeChat friend, WeChat timeline, SMS) whose text
 * goes to the system share chooser (ACTION_SEND), or to the SMS composer.
 */
public class WeiboShareActivity extends AssessmentBaseActivity {

	/** Weibo posts are limited to 140 characters. */
	private static final int WEIBO_MAX_LENGTH = 140;

	/**
	 * Called from the dialog's click after the dialog is dismissed; the returned map must not be
	 * null, since its entries are read straight away.
	 */
	public interface onShareTypeSelecedtListener {
		/**
		 * @param type 1 微博, 2 微信好友, 3 微信朋友圈, 4 短信
		 * @return "content", and optionally "title" and "url"
		 */
		Map<String, String> onShareTypeSelected(int type);
	}

	/**
	 * WeChat friend and timeline (types 2 and 3) get weixinContent, while Weibo and SMS get
	 * weiboContent; no title or url is given.
	 */
	public void showShareList(final String weiboContent, final String weixinContent) {
		showShareList(new onShareTypeSelecedtListener() {
			@Override
			public Map<String, String> onShareTypeSelected(int type) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("content", type == 2 || type == 3 ? weixinContent : weiboContent);
				return map;
			}
		});
	}

	public void showShareList(final onShareTypeSelecedtListener listener) {
		// A new dialog on each call; the single listener below serves all five buttons and
		// dismisses the dialog first.
		final Dialog dialog = new Dialog(this, R.style.dialog_menu);
		dialog.setContentView(R.layout.pop_share_list_layout);
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int type;
				switch (v.getId()) {
				case R.id.share_weibo:
					type = 1;
					break;
				case R.id.share_weixin:
					type = 2;
					break;
				case R.id.share_weixin_timeline:
					type = 3;
					break;
				case R.id.share_sms:
					type = 4;
					break;
				// Any other view, here share_close, only dismisses the dialog and never calls the
				// listener.
				default:
					return;
				}
				Map<String, String> map = listener.onShareTypeSelected(type);
				String content = map.get("content");
				String url = map.get("url");
				// The url is appended once, after a space, only when the content does not already
				// contain it; e.g. content "abc" with url u gives "abc u", and an empty or null
				// content gives just u.
				if (!TextUtils.isEmpty(url) && (content == null || !content.contains(url))) {
					content = TextUtils.isEmpty(content) ? url : content + " " + url;
				}
				// Type 1 opens the editable Weibo dialog without the image area instead of sending
				// directly; the title is used only for the two WeChat types.
				if (type == 1) {
					showShareToWeibo(content, false);
				} else if (type == 4) {
					ShareUtils.sendSMS(WeiboShareActivity.this, null, content);
				} else {
					sendText(map.get("title"), content);
				}
			}
		};
		dialog.findViewById(R.id.share_weibo).setOnClickListener(click);
		dialog.findViewById(R.id.share_weixin).setOnClickListener(click);
		dialog.findViewById(R.id.share_weixin_timeline).setOnClickListener(click);
		dialog.findViewById(R.id.share_sms).setOnClickListener(click);
		dialog.findViewById(R.id.share_close).setOnClickListener(click);
		dialog.show();
	}

	/**
	 * Lets the user edit the Weibo text (word count shows what is left of 140) before sharing it.
	 * 
	 * @param showImage whether the image area of the layout is shown
	 */
	public void showShareToWeibo(String content, boolean showImage) {
		final Dialog dialog = new Dialog(this, R.style.dialog_menu);
		dialog.setContentView(R.layout.pop_weibo_share_layout);
		final EditText edit = (EditText) dialog.findViewById(R.id.share_content);
		final TextView wordNum = (TextView) dialog.findViewById(R.id.share_word_num);
		dialog.findViewById(R.id.share_image_layout).setVisibility(showImage ? View.VISIBLE : View.GONE);
		// Registered before setText so the counter is filled for the initial content too.
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows how many characters are left, negative when over; e.g. 150 characters show
				// -10.
				wordNum.setText(String.valueOf(WEIBO_MAX_LENGTH - s.length()));
			}
		});
		edit.setText(content);
		dialog.findViewById(R.id.share_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Over-long text keeps the dialog open with a toast so the user can shorten it;
				// exactly 140 characters is accepted.
				if (edit.length() > WEIBO_MAX_LENGTH) {
					showToast("分享内容不能超过" + WEIBO_MAX_LENGTH + "字");
					return;
				}
				dialog.dismiss();
				sendText(null, edit.getText().toString());
			}
		});
		dialog.findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void sendText(String subject, String text) {
		// Plain-text send wrapped in a chooser, so the user picks the app every time; the subject
		// extra is added only when a title is given.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (!TextUtils.isEmpty(subject)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "分享"));
	}
}
