/*
 * Turns server JSON for a special-offer service into beans for the app. singlePreferentialParser
 * returns a map rather than throwing: it holds either the server's error pair or a "bean" entry
 * built from the "entry" object, and it is left empty when parsing fails partway.
 * usePreferntialParser reads the same "entry" object leniently, so missing fields become empty
 * strings. If "entry" itself is absent, it returns a bean with no fields set. Neither method keeps
 * state between calls.
 */
package com.ralsanex.microestate.preferential.parse;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HousePreferentialParser {

	/**
	 * Callers tell the outcome by key. "error_code" means the server reported an error, "bean"
	 * means success, and neither means the text was not valid JSON or a required field was
	 * missing.
	 */
	public static HashMap<String, Object> singlePreferentialParser(String json) {
		Logger.d("json=" + json);
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject obj = new JSONObject(json);
			boolean hasErrorCode = obj.has("error_code");
			// An error response is recognised only by the presence of error_code. Both it and
			// error must be readable, because getString throws on a missing key, and the throw
			// happens before anything is put, so the map stays empty.
			if (hasErrorCode) {
				String error_code = obj.getString("error_code");
				String error = obj.getString("error");
				map.put("error_code", error_code);
				map.put("error", error);
			} else {
				JSONObject entry = obj.getJSONObject("entry");

				TeHuiBean bean = new TeHuiBean();
				bean.setId(entry.getString("id"));// 主键 特色服务id
				bean.setTitle(entry.getString("title"));// 标题
				bean.setPic(entry.getString("pic"));// 图片
				bean.setName(entry.getString("name"));// 名称
				bean.setPrice_avg(entry.getString("price_avg"));// 均价
				bean.setCount(entry.getString("count"));// 数量 特惠服务数量
				bean.setLast_time(entry.getString("last_time"));
				bean.setAppraise(entry.getString("appraise"));
				bean.setInfo(entry.getString("info"));// 详情
				bean.setSucc(entry.getString("succ"));// 成功案例
				bean.setPhone(entry.getString("phone"));// 预约电话

				bean.setHouse_id(entry.getString("house_id"));// 特惠服务 关联

				bean.setPrice(entry.getString("price"));// 特惠价格
				// end_time and is_sort use optString, so when absent they become empty strings
				// instead of aborting the parse like the getString fields above.
				bean.setEnd_time(entry.optString("end_time"));
				bean.setIs_sort(entry.optString("is_sort"));
				map.put("bean", bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * 解析优惠特惠使用页面的信息
	 */
	public static UsePreferentialBean usePreferntialParser(JSONObject obj) {
		UsePreferentialBean preferentialBean = new UsePreferentialBean();
		JSONObject object;
		try {
			// optJSONObject gives null when entry is missing. The resulting NullPointerException
			// is caught below, so the caller still receives a bean, just with no fields set.
			object = obj.optJSONObject("entry");
			preferentialBean.setId(object.optString("id"));
			preferentialBean.setInfo(object.optString("info"));
			preferentialBean.setName(object.optString("name"));
			preferentialBean.setOrder_number(object.optString("order_number"));
			preferentialBean.setPhone(object.optString("phone"));
			preferentialBean.setPrice_avg(object.optString("price_avg"));
			preferentialBean.setQrcode_url(object.optString("qrcode_url"));
			preferentialBean.setTitle(object.optString("title"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return preferentialBean;
	}

}
