/*
 * Wraps the remote house-data API in one shared object, exposing one method per query. Each method
 * asks LejuRequest for the raw JSON text of a response, logs it under the tag "zzz", and hands it
 * to Parse, which turns it into the matching bean type. The constructor builds a single
 * LejuRequest and a single Parse that every later call reuses. Nothing is caught here, so HTTP and
 * I/O failures from the request layer reach the caller before any parsing happens.
 */
package com.ralsanex.microestate.network;

import android.content.Context;
import android.util.Log;

import com.ralsanex.microestate.bean.BaseBean;
import com.ralsanex.microestate.bean.BaseOtherBean;
import com.ralsanex.microestate.bean.HouseSearchBean;
import com.ralsanex.microestate.bean.LookHouseAlongBean;
import com.ralsanex.microestate.bean.LookHouseAlongSubBean;
import com.ralsanex.microestate.bean.LookHouseBean;
import com.ralsanex.microestate.bean.LookHouseSubBean;
import com.ralsanex.microestate.bean.RealtorsHouseBean;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;

import java.io.IOException;

import org.apache.http.HttpException;
import org.json.JSONException;

public class LejuLib {
	private LejuRequest lejuRequest;
	private Parse parse;
	/**
	 * Created lazily by getInstance and only ever assigned there, so there is at most one instance
	 * per process.
	 */
	private static LejuLib lejuLib;

	private LejuLib(Context context) {
		lejuRequest = new LejuRequest();
		parse = new Parse();
	}
	/**
	 * Synchronized so that two threads making the first call at the same time cannot both see null
	 * and build two instances. The context passed on any call after the first has no effect,
	 * because the instance already exists.
	 */
	public synchronized static LejuLib getInstance(Context context) {
		if (lejuLib == null) {
			lejuLib = new LejuLib(context);
		}
		return lejuLib;
	}

	/**
	 * Fetches the look-house data for one city and returns it as parsed beans. If the request
	 * throws, parsing is never reached.
	 */
	public BaseBean<LookHouseBean<LookHouseSubBean>> getLookHouse(Context context,String city)
			throws HttpException, IOException, JSONException {
		String json = lejuRequest.getLookHouseRequest(city);
		Log.i("zzz", "json = " + json);
		return parse.parseLookHouse(json);
	}
	/**
	 * Same flow as getLookHouse, but it sends an extra id to the line endpoint and returns a
	 * BaseOtherBean instead.
	 */
	public BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> getLookHouseAlong(Context context,String city, String id)
			throws HttpException, IOException, JSONException {
		String json = lejuRequest.getLookHouseAlongRequest(city,id);
		Log.i("zzz", "json = " + json);
		return parse.parseLookHouseAlong(json);
	}

	public BaseOtherBean<HouseSearchBean> getNewHouseSearch(Context context,String city)
			throws HttpException, IOException, JSONException {
		String json = lejuRequest.getNewHouseSearchRequest(city);
		Log.i("zzz", "json = " + json);
		return parse.parseHouseSearch(json);
	}
	
	/**
	 * Fetches a city's agent list. The request goes to the endpoint LejuRequest chooses for
	 * realtors.
	 */
	public BaseBean<Agent> getRealtors(Context context,String city)
			throws HttpException, IOException, JSONException {
		String json = lejuRequest.getRealtorsRequest(city);
		Log.i("zzz", "json = " + json);
		return parse.parseRealtors(json);
	}
	/**
	 * The order, page and count arguments are strings and are forwarded unchanged as query
	 * parameters. No checks are made on them here.
	 */
	public BaseBean<RealtorsHouseBean> getRealtorsHouse(Context context,String city,String agentid,String order,String page,String count)
			throws HttpException, IOException, JSONException {
		String json = lejuRequest.getRealtorsHouseRequest(city,agentid,order,page,count);
		Log.i("zzz", "json = " + json);
		return parse.parseRealtorsHouse(json);
	}


}
