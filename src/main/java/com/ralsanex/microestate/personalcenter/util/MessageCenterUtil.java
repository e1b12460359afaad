/*
 * Keeps the app's message-center list in one shared instance. On creation it loads a cached
 * message list (sorted by Message.compareTo) and a cached push list from files, then fetches more
 * with an HTTP GET whose JSON "entry" array is parsed into messages. Fetched or pushed messages
 * are merged by id, re-sorted, trimmed to 50 and written back to the cache file. Every change ends
 * in performListener, which marks messages found in the push list as read, counts unread ones and
 * calls each listener. destory saves, cancels the request and clears the singleton so the next
 * getInstance builds a fresh one.
 */
package com.ralsanex.microestate.personalcenter.util;

import android.content.Context;

import com.google.gson.Gson;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.service.PushMessage;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以单例模式实现
 */
public class MessageCenterUtil implements HttpRequestUtil.RequestCallBack {
	private static final String MESSAGE_CACHE_FILE = "new_message_cache.dat";
	private static final String PUSH_MESSAGE_CACHE_FILE = "push_message_cache.dat";
	private static final String DATA_VERSION_NAME = "message_center_data_version_name";
	private static final int DATA_VERSION_VALUE = 1;
	/**
	 * Cap applied after each merge: after sorting, entries past this count are cut from the end,
	 * e.g. 48 cached plus 5 new gives 53, and the last 3 in sort order are removed.
	 */
	private static final int MAX_MSG_CACHE_COUNT = 50;// 最大缓存消息数量

	/**
	 * Created lazily by getInstance with no locking, and reset to null by destory.
	 */
	private static MessageCenterUtil mMsgUtil;
	private List<OnMessageChangeListener> mListeners;
	private Context mContext;
	private HttpRequestUtil mRequest;
	private List<Message> mDatas;
	private List<Message> mPushDatas;

	private MessageCenterUtil(Context context) {
		mContext = context;
		mRequest = new HttpRequestUtil(context);
		mRequest.put("uuid", AppContext.IMEI);
		mRequest.setRequestCallBack(this);
		mListeners = new ArrayList<OnMessageChangeListener>();
		readCache();
	}

	/**
	 * Only the first call's context is kept; later contexts are ignored until destory clears the
	 * instance.
	 */
	public static MessageCenterUtil getInstance(Context context) {
		if (mMsgUtil == null) {
			mMsgUtil = new MessageCenterUtil(context);
		}
		return mMsgUtil;
	}

	/**
	 * Does nothing if no instance exists yet, so getInstance must have been called first.
	 */
	public static void requestMessage() {
		if (mMsgUtil != null) {
			mMsgUtil.pushData();
		}
	}

	private void readCache() {
		Object o = Utils.readObject(mContext, MESSAGE_CACHE_FILE);
		if (o != null && o instanceof ArrayList<?>) {
			// Message.compareTo orders by id descending ignoring case, with empty ids last, so the
			// newest ids lead the list.
			mDatas = (ArrayList<Message>) o;

			Collections.sort(mDatas);

		}

		o = Utils.readObject(mContext, PUSH_MESSAGE_CACHE_FILE);
		if (o != null && o instanceof ArrayList<?>) {
			mPushDatas = (ArrayList<Message>) o;
		}

		// A missing or unreadable cache file leaves an empty list, so later code never needs null
		// checks on either list.
		if (mDatas == null) {
			mDatas = new ArrayList<Message>();
		}

		if (mPushDatas == null) {
			mPushDatas = new ArrayList<Message>();
		}
	}

	/**
	 * Returns the live list, not a copy, so callers see later merges, deletions and trims.
	 */
	public List<Message> getMessage() {
		return mDatas;
	}

	/**
	 * 把某条消息置为已读
	 * 
	 * @param msg
	 */
	public void readMsg(Message msg) {
		if (msg != null) {
			// indexOf relies on Message.equals, which matches by id and returns false for an empty
			// id, so such a message is never found and nothing changes.
			int index = mDatas.indexOf(msg);

			if (index != -1) {
				mDatas.get(index).isRead = true;
				// An empty array tells listeners that no new messages arrived while still
				// refreshing the unread count.
				performListener(new Message[0], null);
				Utils.persistObject(mContext, MESSAGE_CACHE_FILE, mDatas);
			}
		}
	}

	private void updateDateVersion() {
		if (mContext != null) {
			int versionOld = 0;
			try {
				versionOld = Integer.valueOf(SharedPrefUtil.get(
						DATA_VERSION_NAME, "1"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			if (versionOld < DATA_VERSION_VALUE) {
				SharedPrefUtil.put(DATA_VERSION_NAME,
						String.valueOf(DATA_VERSION_VALUE));
			}
		}
	}

	public void addMessageChangeListener(OnMessageChangeListener listener) {
		if (listener != null) {
			mListeners.add(listener);
			performListener(new Message[0], null);
		}
	}

	public void removeMessageChangeListener(OnMessageChangeListener listener) {
		mListeners.remove(listener);
	}

	private void pushData() {
		Logger.i("message:发起一次消息请求...监听器个数：" + mListeners.size());
		mRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.MESSAGE_CENTER, "push/message.json");
	}

	@Override
	public void indexCallBack(int index) {

	}

	@Override
	public void requestSuccess(JSONObject obj) {
		if (mListeners != null) {

			Logger.i("message:请求成功...监听器个数：" + mListeners.size());
			boolean failure = true;
			try {
				if (obj.has("entry") && !obj.isNull("entry")) {
					// Gson maps each JSON object in entry onto the Message fields by name.
					Message[] msgArr = new Gson().fromJson(
							obj.getString("entry"), Message[].class);
					addMessages(msgArr);
					performListener(msgArr, null);
					failure = false;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Reached when entry is missing or null or a JSONException occurs; listeners then
				// get a null array plus the error text.
				if (failure) {
					performListener(null, "加载数据失败，请检查您的网络!");
				}
			}
		}
	}

	private void performListener(Message[] msgs, String errorMsg) {
		if (mListeners != null) {

			int count = 0;
			for (Message msg : mDatas) {

				// contains uses Message.equals, so any message whose id is in the push list is
				// forced to read before counting; this flag change is not written to the cache
				// here.
				if (mPushDatas.contains(msg)) {
					msg.isRead = true;
				}

				if (!msg.isRead) {
					count++;
				}
			}
			for (OnMessageChangeListener l : mListeners) {
				if (l != null) {
					l.onMessageChange(msgs, count, errorMsg);
				}
			}

		}
	}

	/**
	 * 添加消息进集合
	 * 
	 * @param msgArr
	 */
	private void addMessages(Message[] msgArr) {
		boolean tag = false;
		if (msgArr != null && msgArr.length > 0) {

			for (Message msg : msgArr) {
				// Duplicate ids are skipped both against the stored list and within msgArr, since
				// each added message is present before the next check.
				if (!mDatas.contains(msg)) {
					mDatas.add(0, msg);
					tag = true;
				}
			}

			// Sorting and trimming run even when nothing was added, but the file is rewritten only
			// when at least one message was new.
			Collections.sort(mDatas);

			// 只保留排在前面的 MAX_MSG_CACHE_COUNT 条
			while (mDatas.size() > MAX_MSG_CACHE_COUNT) {
				mDatas.remove(mDatas.size() - 1);
			}

		}

		if (tag) {
			save();
		}
	}

	@Override
	public void requestFailure(int type, String message) {
		Logger.i("message:请求失败...监听器个数：" + mListeners.size());
		performListener(null, "加载数据失败，请检查您的网络!");
	}

	public void destory() {
		Logger.i("message:销毁工具类...");
		save();
		if (mRequest != null) {
			mRequest.cancelCurRequest();
		}
		// With the listener list null, performListener and requestSuccess skip notification if a
		// late response arrives.
		mListeners.clear();
		mListeners = null;
		mRequest = null;
		mContext = null;
		mMsgUtil = null;
	}

	public void delete(Message msg) {
		if (msg != null) {
			if (mDatas.remove(msg)) {
				save();
				performListener(new Message[0], null);
			}
		}
	}

	public void delete(int index) {
		if (index >= 0 && index < mDatas.size()) {
			mDatas.remove(index);
			save();
			performListener(new Message[0], null);
		}
	}

	public void clear() {
		mDatas.clear();
		save();
		performListener(new Message[0], null);
	}

	private void save() {
		Utils.persistObject(mContext, MESSAGE_CACHE_FILE, mDatas);
	}

	public void savePushMessage(PushMessage msg) {
		if (msg != null) {
			// A push message is merged like fetched ones; addMessages itself never notifies, so
			// the next call updates listeners.
			addMessages(new Message[] { msg });
			performListener(new Message[0], null);
		}
	}

	public interface OnMessageChangeListener {
		/**
		 * 当消息列表出现更改时，对监听器进行回调。
		 * 
		 * @param msgArr
		 *            本次新加载的消息，出错时为null
		 * @param msgCount
		 *            当前未阅读消息的数量
		 * @param message
		 *            在加载中出现的错误信息
		 */
		public void onMessageChange(Message[] msgArr, int msgCount,
				String message);
	}
}
