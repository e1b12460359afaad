/*
 * Each call builds a new DefaultHttpClient and runs the request on the calling thread, so it must
 * not run on the UI thread. The body is decoded as UTF-8.
 */
package com.ralsanex.microestate.network;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Blocking GET with the parameters as the query; returns the body, or throws on a status other
 * than 200.
 */
public class BaseRequest {

	public String getRequestByHttpClient(List<NameValuePair> params, String url) throws HttpException,
			IOException {
		// A question mark is always appended, even when params is empty, so url must not already
		// carry a query. For example, a parameter q with the value a b becomes ?q=a+b.
		HttpGet get = new HttpGet(url + "?" + URLEncodedUtils.format(params, "UTF-8"));
		HttpResponse response = new DefaultHttpClient().execute(get);
		int code = response.getStatusLine().getStatusCode();
		if (code != HttpStatus.SC_OK) {
			// The message holds the status code and the base url, without the query.
			throw new HttpException("HTTP " + code + " for " + url);
		}
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
