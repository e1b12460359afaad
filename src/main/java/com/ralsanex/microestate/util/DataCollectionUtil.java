/*
 * Holds static hooks for sending event data under an event id, a label or a key-value map; every
 * method body is empty, so calls have no effect.
 */
package com.ralsanex.microestate.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于数据收集的工具类
 * 
 */
public class DataCollectionUtil {

	private static final String REQUEST_URL = "http://m.placeholder.example/api/gather/add.json";

	public static void sendUMengData(Context context, String event_id,
			HashMap<String, String> map) {
	}

	public static void sendUMengData(Context context, String event_id,
			String label) {
	}

	public static void sendUMengData(Context context, String event_id) {
	}

	public static void sendLejuData(Context context, Map<String, String> map) {
	}
}
