// Stand-in for the request parameters of the app's loopj android-async-http fork: ordered key/value pairs.
package com.loopj.android.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/** Sets key to value; a null key or value is ignored. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	/** Gives key a new value (same as put). */
	public void replaceKey(String key, String value) {
		put(key, value);
	}

	public void remove(String key) {
		params.remove(key);
	}

	/** The pairs as a UTF-8 URL-encoded query, k1=v1&k2=v2 (no leading "?"). */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
