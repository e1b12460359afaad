/*
 * Base activity that manages a shared loading ProgressDialog, toasts, single-choice dialogs and
 * alert dialogs whose buttons depend on a dialog type, and reports lifecycle events to Umeng
 * analytics. Alert dialogs go through MyAlertDialogFragment, which rebuilds its content from its
 * argument bundle. A load-failure confirmation calls back into the host's OnLoadFailed hook. An
 * exit confirmation runs cleanup and then kills the process. onDestroy sets a finished flag that
 * closeLoadDialog checks, and it cancels this activity's pending HttpUtils requests.
 */
package com.ralsanex.microestate.impl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.loopj.android.http.HttpUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Suppresses the lint check for the argument constructor of MyAlertDialogFragment, which keeps
 * its values in the fragment's arguments so the framework can re-create it.
 */
@SuppressLint("ValidFragment")
public class BasicActivity extends FragmentActivity implements OnCancelListener{
	/**
	 * Created once and reused by both showSingeChoiceDialog overloads, so each call replaces the
	 * items and listener set by the previous call.
	 */
	private AlertDialog.Builder builder;
	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	//加载中Dialog,通过 showLoadDialog() 显示,在不需要时候调用 closeLoadDialog()进行关闭
	protected ProgressDialog progressDialog = null; 
	//该BasicActivity下的子类的Activity是否被销毁
	private boolean isFinish = false;
	public BasicActivity() {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Umeng error reporting is registered before the framework's onCreate runs.
		MobclickAgent.onError(this);
		super.onCreate(savedInstanceState);
		// Cleared on each creation so closeLoadDialog works again for the new instance.
		isFinish = false;
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Set before the requests are cancelled, so any closeLoadDialog call that follows skips
		// dismissing the dialog of a destroyed window.
		isFinish = true;
		// Asks HttpUtils to cancel the requests associated with this activity, so their callbacks
		// do not reach a destroyed screen.
		HttpUtils.cancelRequest(this);
		super.onDestroy();
	}

	/**
	 * Uses the application context, so the toast holds no reference to the activity.
	 */
	public void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int strId) {
		Toast.makeText(getApplicationContext(), strId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Chooses which button handlers MyAlertDialogFragment.onCreateDialog attaches.
	 */
	public static final int DIALOG_LOADFAILED = 0, DIALOG_EXIT = 1;

	public void showLoadFailDialog() {
		DialogFragment newFragment = new MyAlertDialogFragment(DIALOG_LOADFAILED, "温馨提示", "好像你的网络不是很给力，稍候再试一下吧!");
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	public void showDialog(int dialogType, String title, String msg) {
		DialogFragment newFragment = new MyAlertDialogFragment(dialogType, title, msg);
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	public interface OnAppExitListener {
		public void onAppExit();
	}

	/**
	 * The listener is kept only in the fragment's field, not in its argument bundle, and runs
	 * first in the exit sequence.
	 */
	public void showDialog(int dialogType, String title, String msg, OnAppExitListener listener) {
		MyAlertDialogFragment newFragment = new MyAlertDialogFragment(dialogType, title, msg);
		newFragment.setExitListener(listener);
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Preselects index 1, the second item, so strs needs at least two entries for a visible
	 * preselection.
	 */
	public void showSingeChoiceDialog(String[] strs, OnClickListener onClickListener) {
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
		}
		builder.setSingleChoiceItems(strs, 1, onClickListener);
		builder.show();
	}

	public void showSingeChoiceDialog(String[] strs, int selectIndex, OnClickListener onClickListener) {
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
		}
		builder.setSingleChoiceItems(strs, selectIndex, onClickListener);
		builder.show();
	}

	public static class MyAlertDialogFragment extends DialogFragment {
		OnAppExitListener mExitListener;
		int type = 0;
		String title = null, message = null;
		int iconId = 0;

		/** Used by the framework to re-create the dialog after rotation or a process restore. */
		public MyAlertDialogFragment() {
		}

		/**
		 * Values go into the argument bundle rather than fields, so onCreateDialog can read them
		 * again when the framework re-creates the fragment through the empty constructor.
		 */
		public MyAlertDialogFragment(int dialogType, String title, String msg) {
			Bundle args = new Bundle();
			args.putInt("type", dialogType);
			args.putString("title", title);
			args.putString("message", msg);
			setArguments(args);
		}

		public void setExitListener(OnAppExitListener l) {
			mExitListener = l;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Fields are reloaded from the arguments on every dialog build.
			type = getArguments().getInt("type");
			title = getArguments().getString("title");
			message = getArguments().getString("message");
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			switch (type) {
			case DIALOG_LOADFAILED:
				// The positive button is labelled cancel and does nothing, and the negative button
				// carries the confirm action.
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// User clicked cancel button
					}
				});
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// User clicked ok button
						switch (type) {
						case DIALOG_LOADFAILED:
							((BasicActivity) getActivity()).OnLoadFailed();
							break;
						case DIALOG_EXIT:
							Process.killProcess(Process.myPid()); // 结束进程之 前可以把你程序的注销或者退出代码放在这段代码之前
							break;
						}
					}
				});
				break;
			case DIALOG_EXIT:
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// User clicked cancel button
					}
				});
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Order matters: listener, map manager shutdown, preference commit, then
						// killProcess, since nothing after killProcess runs.
						if (mExitListener != null) {
							mExitListener.onAppExit();
						}
						if (AppContext.mBMapMan != null) {
							AppContext.mBMapMan.stop();
							AppContext.mBMapMan.destroy();
							AppContext.mBMapMan = null;
						}
						// 提交偏好设置
						SharedPrefUtil.commit(getActivity());
						Process.killProcess(Process.myPid()); // 结束进程之
																// 前可以把你程序的注销或者退出代码放在这段代码之前
					}
				});
				break;
			}
			// A null title or message leaves that part of the builder unset, so no empty header is
			// shown.
			if (title != null) {
				builder.setTitle(title);
			}
			if (message != null) {
				builder.setMessage(message);
			}
			if (iconId != 0) {
				builder.setIcon(iconId);
			}
			return builder.create();
		}
	}

	/**
	 * Hook that subclasses override to retry after the user confirms the load-failure dialog; the
	 * default does nothing.
	 */
	public void OnLoadFailed() {
	}

	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	/**
	 * An empty message makes showLoadDialog substitute its default text.
	 */
	public void showLoadDialog() {
		showLoadDialog("");
	}
	/**
	 * 显示加载动画进度框
	 *
	 * @param msg
	 *            提示信息
	 */
	public void showLoadDialog(String msg) {
		try {
			// Created lazily once and reused, so every caller shares one progress dialog.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
			}

			// For example, "" or null becomes the built-in loading text, while "Saving" is shown
			// as given.
			msg = TextUtils.isEmpty(msg) ? "加载中，请稍候..." : msg;
			progressDialog.setMessage(msg);
			// If the dialog is already visible, only its text changes, so repeated calls never
			// stack dialogs.
			if (!progressDialog.isShowing()) {
				progressDialog.setOnCancelListener(this);
				progressDialog.show();
			}
		} catch (Exception e) {
			// Failures here, such as showing while the window is gone, are printed instead of
			// crashing the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏加载动画进度框
	 */
	public void closeLoadDialog() {
		if (!isFinish && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Receives back-button cancellation of the progress dialog; subclasses override it to stop the
	 * related work.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
