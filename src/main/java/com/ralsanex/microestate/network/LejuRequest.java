/*
 * Builds the query parameters for each API endpoint and sends them through BaseRequest, returning
 * the response body as a string. Every method starts from a fresh list that always carries city
 * and appkey. Some methods add an id, or an agent id with ordering and paging values. The endpoint
 * addresses and the key are final fields, and one BaseRequest made in the constructor serves all
 * calls. Exceptions from BaseRequest pass straight through to the caller.
 */
package com.ralsanex.microestate.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LejuRequest {

	/**
	 * Sent as the appkey parameter on every request this class builds.
	 */
	private final String appkey = "YOUR_APP_KEY";
	

	/**
	 * The info endpoint is queried with city alone. The line endpoint below also takes an id.
	 */
	private final String lookhouse_url = "http://api.house-portal.example/api/v1_lookhouse/info.json";
	private final String lookhousealong_url = "http://api.house-portal.example/api/v1_lookhouse/line.json";

	/**
	 * Option dictionaries for the new-house, second-hand and rental search filters. Each is
	 * queried with only city and appkey.
	 */
	private final String newhousesearch_url = "http://api.house-portal.example/api/v1/xf/dict.json";
	private final String secondhousesearch_url = "http://api.house-portal.example/api/v1/esf/unit_option.json";
	private final String renthousesearch_url = "http://api.house-portal.example/api/v1/esf/house_option.json";

	/**
	 * Despite its name, getRealtorsRequest uses this endpoint to get the agent list.
	 * realtorshouse_url serves an agent's houses.
	 */
	private final String shake_url = "http://api.house-portal.example/api/v1/esf/shake.json";
	private final String realtorshouse_url = "http://api.house-portal.example/api/v1/esf/house_agent.json";

	/**
	 * Performs the HTTP call. It is created once per LejuRequest and shared by all of its methods.
	 */
	private BaseRequest baseRequest = null;

	public LejuRequest() {
		baseRequest = new BaseRequest();
	}

	public String getLookHouseRequest(String city) throws HttpException,
			IOException {
		// The ArrayList keeps insertion order, so BaseRequest receives the pairs in the order they
		// are added: city, then appkey.
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		return baseRequest.getRequestByHttpClient(strParams, lookhouse_url);
	}
	public String getLookHouseAlongRequest(String city,String id) throws HttpException,
			IOException {
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		// The id goes between city and appkey. Its value is passed through as given.
		strParams.add(new BasicNameValuePair("id", id));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		return baseRequest.getRequestByHttpClient(strParams, lookhousealong_url);
	}

	public String getNewHouseSearchRequest(String city) throws HttpException,
			IOException {
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		return baseRequest.getRequestByHttpClient(strParams, newhousesearch_url);
	}
	public String getSecondHouseSearchRequest(String city) throws HttpException,
			IOException {
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		return baseRequest.getRequestByHttpClient(strParams, secondhousesearch_url);
	}
	public String getRentHouseSearchRequest(String city) throws HttpException,
			IOException {
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		return baseRequest.getRequestByHttpClient(strParams, renthousesearch_url);
	}
	
	

	/**
	 * Sends only city and appkey. The endpoint is shake_url, not realtorshouse_url.
	 */
	public String getRealtorsRequest(String city) throws HttpException,IOException {
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		return baseRequest.getRequestByHttpClient(strParams, shake_url);
	}
	
	/**
	 * Sends six pairs: city and appkey first, then agentid, order, page and count. For example,
	 * page "2" with count "10" is sent exactly as those strings.
	 */
	public String getRealtorsHouseRequest(String city,String agentid,String order,String page,String count) throws HttpException,IOException {
		List<NameValuePair> strParams = new ArrayList<NameValuePair>();
		strParams.add(new BasicNameValuePair("city", city));
		strParams.add(new BasicNameValuePair("appkey", appkey));
		strParams.add(new BasicNameValuePair("agentid", agentid));
		strParams.add(new BasicNameValuePair("order", order));
		strParams.add(new BasicNameValuePair("page", page));
		strParams.add(new BasicNameValuePair("count", count));
		return baseRequest.getRequestByHttpClient(strParams, realtorshouse_url);
	}

}
