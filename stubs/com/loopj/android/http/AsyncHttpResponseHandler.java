// Stand-in for the response handler of the app's loopj android-async-http fork: callbacks run on the main thread.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** Before the request is sent. */
	public void onStart() {
	}

	/** A 2xx response, with its body. */
	public void onSuccess(String content) {
	}

	/** No response or a non-2xx one; content is the response body, or null if none arrived. */
	public void onFailure(Throwable error, String content) {
	}

	protected void handleFailureMessage(Throwable e, String responseBody) {
		onFailure(e, responseBody);
	}

	/** Called on the request thread: the main-thread work for a 2xx response. */
	Runnable successCallback(int statusCode, final String body) {
		return new Runnable() {
			@Override
			public void run() {
				onSuccess(body);
			}
		};
	}

	void sendStart() {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				onStart();
			}
		});
	}

	void sendSuccess(int statusCode, String body) {
		MAIN.post(successCallback(statusCode, body));
	}

	void sendFailure(final Throwable e, final String body) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				handleFailureMessage(e, body);
			}
		});
	}
}
