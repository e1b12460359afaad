/*
 * Coordinates the update prompts as a process-wide singleton whose static activity is replaced on
 * every getInstance call. requestUpdateInfo stores the dialog texts and asks the update SDK about
 * the package. Its callback then opens either the 91 choice dialog or the plain confirm dialog.
 * The buttons of both dialogs start a download: the plain path fetches the APK from lejuAppUrl,
 * and the 91 path either updates through an installed 91 client or installs it first. Callers must
 * set lejuAppUrl before any dialog can download.
 */
package com.ralsanex.microestate.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.nd.android.smartupdate.CallbackListener;
import com.nd.android.smartupdate.Response;
import com.nd.android.smartupdate.UpdateManager;

import leju.common.update.ApkDownloader;

/***
 * 
 * 检查更新
 * 
 */
public class UpdateApplication {
	final String packageName = "com.ralsanex.microestate";
	static final String ID = "YOUR_91_APP_ID";

	/**
	 * Written by the SDK callback and read when the 91 button is tapped, so it reflects the latest
	 * response.
	 */
	boolean is91Installed = false;
	Dialog mDialog = null;
	/**
	 * Static and overwritten by each getInstance call, so callbacks, dialogs and downloads all use
	 * the most recently passed activity.
	 */
	static Activity activity = null;
	/**
	 * Empty until setLejuAppUrl is called, and any direct download uses whatever value it holds at
	 * click time.
	 */
	private static String lejuAppUrl = "";
	public static void setLejuAppUrl(String url){
		UpdateApplication.lejuAppUrl = url;
	}
	/**
	 * A code_update of 2 selects the 91 dialog, and a code_installed of 2 or 3 marks the client as
	 * present. Any other code falls back to the plain confirm dialog. Both use the title and
	 * message stored by requestUpdateInfo.
	 */
	CallbackListener mCallbackListener = new CallbackListener() {

		@Override
		public void callback(Response response) {
			if(activity == null || activity.isFinishing())
			{
				return;
			}
			if (response.code_update == 2) {
				if(response.code_installed == 2 ||  response.code_installed == 3){
					is91Installed = true;
				}
				else{
					is91Installed = false;
				}
				show91UpdateDialog(activity, dialogTitle, dialogMessage);
			} else {
				showLejuUpdateDialog(activity, dialogTitle, dialogMessage);
			}
		}
	};

	private static UpdateApplication updateApplication = null;
	private static UpdateManager updateManager = null;
	
	private UpdateApplication() {
	}
	
	/**
	 * Only the first call creates the instance and initialises the UpdateManager with that context
	 * and ID. Later calls just swap the stored activity.
	 */
	public static UpdateApplication getInstance(Activity context) {
		activity = context;
		if (updateApplication == null) {
			updateApplication = new UpdateApplication();
			updateManager = UpdateManager.getInstance();
			updateManager.init(context, ID);
		}
		return updateApplication;
	}

	/**
	 * 请求更新
	 * 
	 */
	public void requestUpdateInfo(Activity activity, CharSequence title, CharSequence message) {
		// The texts are saved first because the SDK answers later through mCallbackListener, which
		// reads these fields.
		dialogMessage = message;
		dialogTitle = title;
		updateManager.requestUpdateInfo(activity, mCallbackListener);
	}

	/**
	 * 直接下载更新
	 */
	private void downLoadApp() {

		// Uses the application context so the update is not tied to the dialog's activity.
		updateManager.update(activity.getApplicationContext(), packageName,
				null);
	}

	private CharSequence dialogMessage;
	private CharSequence dialogTitle;
	/**
	 * 安装91并更新
	 * 
	 */
	private void down91AndApp() {
		updateManager.install91AndUpdate(activity, packageName, null, null);
	}

	/**
	 * 显示91更新选择对话框
	 * 
	 * @param activity
	 */
	private void show91UpdateDialog(final Activity activity) {
		show91UpdateDialog(activity, null, null);
	}

	/**
	 * 显示91更新选择对话框
	 * 
	 * @param activity
	 */
	private void show91UpdateDialog(final Activity activity, CharSequence title, CharSequence message) {
		// All three buttons share onClickListener, which dispatches on the view id. The default
		// text in textView2 is replaced only by a non-empty message.
		View view = activity.getLayoutInflater().inflate(
				R.layout.updatedialog, null);
		view.findViewById(R.id.dialog_91update).setOnClickListener(
				onClickListener);
		view.findViewById(R.id.dialog_lejuupdate).setOnClickListener(
				onClickListener);
		view.findViewById(R.id.dialog_cancel)
				.setOnClickListener(onClickListener);
		if(message != null && message.length() > 0){
			TextView textView = (TextView) view.findViewById(R.id.textView2);
			textView.setText(message);
		}
		// Kept in a field so the shared click listener can dismiss it.
		mDialog = new Dialog(activity);
		mDialog.setContentView(view);
		if(title != null && title.length() > 0){
			mDialog.setTitle(title);
		}
		else{
			mDialog.setTitle("提示");
		}
		mDialog.show();
	}

	public void showLejuUpdateDialog(final Activity activity){
		showLejuUpdateDialog(activity, null, null);
	}
	
	/**
	 * An empty or null message or title falls back to fixed default text. Confirm dismisses the
	 * dialog and downloads from lejuAppUrl, and cancel only dismisses.
	 */
	public void showLejuUpdateDialog(final Activity activity, CharSequence title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if(message != null && message.length() != 0)
			builder.setMessage(message);
		else
			builder.setMessage("发现新版本，是否需要更新？");
		
		if(title != null && title.length() != 0)
			builder.setTitle(title);
		else
			builder.setTitle("提示");
		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloadLejuApk();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every button closes the choice dialog before acting, including cancel.
			mDialog.dismiss();
			switch (v.getId()) {
			case R.id.dialog_lejuupdate:
				downloadLejuApk();
				break;
			case R.id.dialog_91update:
				// With a 91 client present the SDK updates directly; otherwise it installs the
				// client first and then updates.
				if (is91Installed) {
					downLoadApp();
				}
				else{
					down91AndApp();
				}
				break;
			case R.id.dialog_cancel:
				break;
			default:
				break;
			}
		}

	};
	

private void downloadLejuApk(){
	// Uses the static activity and lejuAppUrl as they stand when the button is tapped.
	ApkDownloader apkDownloader = new ApkDownloader(activity, lejuAppUrl, R.drawable.ic_launcher, "微房产");
	apkDownloader.downLoadApp();
}
}
