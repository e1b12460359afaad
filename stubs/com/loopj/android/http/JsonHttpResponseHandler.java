// Stand-in for the JSON response handler of the app's loopj android-async-http fork.
package com.loopj.android.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {
	/** A 2xx response whose body is a JSON object. */
	public void onSuccess(JSONObject response) {
	}

	public void onSuccess(int statusCode, JSONObject response) {
		onSuccess(response);
	}

	/** A failure whose body is a JSON object (a 2xx body that is not a JSON object fails too). */
	public void onFailure(Throwable e, JSONObject errorResponse) {
	}

	public void onFailure(Throwable e, JSONArray errorResponse) {
	}

	/** Passes the body to onFailure as a JSON object, a JSON array, or else as text. */
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		Object json = null;
		try {
			json = parse(responseBody);
		} catch (JSONException ignored) {
			// not JSON: reported as text
		}
		if (json instanceof JSONObject) {
			onFailure(e, (JSONObject) json);
		} else if (json instanceof JSONArray) {
			onFailure(e, (JSONArray) json);
		} else {
			onFailure(e, responseBody);
		}
	}

	@Override
	Runnable successCallback(final int statusCode, final String body) {
		Object json;
		Throwable error;
		try {
			json = parse(body);
			error = new JSONException("Response is not a JSON object: " + body);
		} catch (JSONException e) {
			json = null;
			error = e;
		}
		final Object response = json;
		final Throwable failure = error;
		return new Runnable() {
			@Override
			public void run() {
				if (response instanceof JSONObject) {
					onSuccess(statusCode, (JSONObject) response);
				} else {
					handleFailureMessage(failure, body);
				}
			}
		};
	}

	/** The JSON object or array the text holds, or null for other text. */
	private static Object parse(String text) throws JSONException {
		String t = text == null ? "" : text.trim();
		if (t.startsWith("{") || t.startsWith("[")) {
			return new JSONTokener(t).nextValue();
		}
		return null;
	}
}
