/*
 * Checks the local database for a stored line entry, or for a phone sign-up on that line.
 * findLineById runs the line lookup on a background thread and posts the result to a main-thread
 * Handler, which either asks the listener to refresh or shows the signup-success toast.
 * findLineByLineId and judgeExitsPhoneNo run the same kind of lookups synchronously on the
 * caller's thread.
 */
package com.ralsanex.microestate.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.custominterface.OnFindFinishRefreshListener;
import com.ralsanex.microestate.daobean.NewLookHouseLineDao;
import com.ralsanex.microestate.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseParentSignInfo;

import java.util.ArrayList;

/**
 * 该类　描述 ：根据线路ID判断数据库中是否存在该数据
 */
@SuppressWarnings("deprecation")
public class LJFindDataByIDUtils {
	private static final int MSG_SUCCESS = -10001;
	private OnFindFinishRefreshListener listener;
	private Context context;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = null;

	public LJFindDataByIDUtils(Context context,
			OnFindFinishRefreshListener listener) {
		this.context = context;
		this.listener = listener;
		initHandler();
	}

	private void initHandler() {
		// Bound to the main looper, so the listener and the toast run on the UI thread whichever
		// thread posts the message.
		mHandler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SUCCESS:
					// msg.obj 为 true 表示数据库中不存在该线路
					if (msg.obj != null && context != null) {
						boolean isExist = (Boolean) msg.obj;

						// A line not yet stored triggers the listener refresh; a line already
						// stored shows the signup-success toast instead.
						if (isExist) {
							if (listener != null) {
								listener.onRefreshView();
							}
						} else {
							String content = context
								.getString(R.string.lookhouse_signup_success);

							showToast(content);

						}
					}
					break;
				}
			}
		};
	}

	/**
	 * Leaves mHandler null, so findLineById must not be called again on this instance.
	 */
	public void removeHandler() {
		mHandler.removeMessages(MSG_SUCCESS);
		mHandler = null;
	}

	/**
	 * 在子线程中判断数据库中是否存在该线路id
	 * */
	public void findLineById(final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = mHandler.obtainMessage(MSG_SUCCESS);
				msg.obj = judgeExistID(entry);
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	public boolean findLineByLineId(final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		return judgeExistID(entry);
	}

	/**
	 * 数据库中不存在该线路id时返回 true
	 * */
	private boolean judgeExistID(final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		boolean isExit = false;

		// Creates a new DAO on each call; the return value inverts the lookup, so a missing id
		// yields true.
		NewLookHouseLineDao mNewLookHouseLineDao = new NewLookHouseLineDao(
			context);

		isExit = (mNewLookHouseLineDao.findById(entry.getId()) != null);

		return !isExit;
	}

	/**
	 * 根据线路id判断是否存在该手机号
	 * */
	public boolean judgeExitsPhoneNo(NewLookHouseInfo.NewLookHouseParentItemInfo entry,
			String phone_no) {
		boolean isExist = false;
		NewLookHouseSignInfoDao mNewLookHouseSignInfoDao = new NewLookHouseSignInfoDao(
			context);
		ArrayList<NewLookHouseParentSignInfo.NewLookHouseSignInfo> signinfo = mNewLookHouseSignInfoDao
			.findBySpecifiedValue("line_id", "" + entry.getId());

		if (signinfo != null && !signinfo.isEmpty()) {
			loop: for (NewLookHouseParentSignInfo.NewLookHouseSignInfo info : signinfo) {
				// phone_no must be non-null once any sign-up rows exist for the line; the first
				// match ends the scan.
				if (info != null && phone_no.equals(info.getSign_phone_no())) {
					isExist = true;
					break loop;
				}
			}
		}
		return isExist;
	}

	private void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
