/*
 * Turns a city line JSON response into a NewLookHouseInfo tree: each line becomes a parent item
 * stamped with the caller's city name, and its houses become child items under it. The object form
 * also collects districts and a service phone. Two public entry points read the top-level "entry"
 * value, either as an array of line objects or as one object with "district", "line" and "other"
 * members, and both hand off to the same private builders. Missing keys take org.json's opt
 * defaults (empty string, 0), and array elements that are not JSON objects are skipped rather than
 * failing the parse.
 */
package com.ralsanex.microestate.operate;

import com.ralsanex.microestate.info.NewLookHouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析
 */
public class CityLineOperate {

    /**
     * Created eagerly when the class loads. The class has no mutable fields, so callers can share
     * this one instance.
     */
    private static final CityLineOperate mCityLineOperate = new CityLineOperate();

    private CityLineOperate() {
    }

    public static CityLineOperate getInstance() {
        return mCityLineOperate;
    }

    /**
     * Expects "entry" to be an array of line objects. Returns null when "entry" is absent or not
     * an array, and otherwise a fresh info object, even if every element is skipped. json itself
     * must be non-null, since it is dereferenced directly.
     */
    public NewLookHouseInfo parseJsonArray(JSONObject json, String city_name) {
        NewLookHouseInfo nInfo = null;
        JSONArray jo = json.optJSONArray("entry");
        // JSONObject.NULL.equals also returns true for a plain Java null, which optJSONArray
        // returns on a missing or mistyped key. So this one test covers both cases.
        if (!JSONObject.NULL.equals(jo)) {
            nInfo = new NewLookHouseInfo();
            int length = jo.length();
            for(int i=0;i<length;i++){
                // optJSONObject yields null for a non-object element, and the single-object
                // parseLineInfo then returns an empty list. As a result, each element adds zero or
                // one parent item, kept in array order.
                nInfo.getListOfNewLookHouseParentItemInfo().addAll(parseLineInfo(jo.optJSONObject(i),city_name));
            }
            return nInfo;
        }
        return nInfo;
    }

    /**
     * Expects "entry" to be one object and returns null when it is absent or not an object. The
     * districts, lines and service phone are filled independently, so a missing member just leaves
     * that part empty.
     */
    public NewLookHouseInfo parseJsonObject(JSONObject json, String city_name) {
        NewLookHouseInfo nInfo = null;
        JSONObject jo = json.optJSONObject("entry");
        if (!JSONObject.NULL.equals(jo)) {
            nInfo = new NewLookHouseInfo();
            nInfo.getListOfNewLookHouseDistrictItemInfo().addAll(parseDistrictInfo(jo.optJSONArray("district")));
            nInfo.getListOfNewLookHouseParentItemInfo().addAll(parseLineInfo(jo.optJSONArray("line"),city_name));
            // The return value is discarded. The call only writes the phone into the customer
            // service object that nInfo already holds.
            parseOtherJsonObject(jo.optJSONObject("other"), nInfo.getNewHouseCustomerServiceInfo());
            return nInfo;
        }
        return nInfo;
    }


    /**
     * Builds one parent item from a single line object. It returns a list (empty on null) so the
     * caller can addAll without a null check.
     */
    private List<NewLookHouseInfo.NewLookHouseParentItemInfo> parseLineInfo(JSONObject jObj,String city_name){
        List<NewLookHouseInfo.NewLookHouseParentItemInfo> listOfNewLookHouseParentItemInfo = new ArrayList<>();
        if (!JSONObject.NULL.equals(jObj)){
            NewLookHouseInfo.NewLookHouseParentItemInfo cPInfo = new NewLookHouseInfo.NewLookHouseParentItemInfo();
            cPInfo.setCity_name(city_name);
            cPInfo.setId(jObj.optInt("id"));
            cPInfo.setActivity_id(jObj.optString("activity_id"));
            cPInfo.setTitle(jObj.optString("title"));
            cPInfo.setApply_count(jObj.optInt("apply_count"));
            cPInfo.setStart_time(jObj.optString("start_time"));
            cPInfo.setEnd_time(jObj.optString("end_time"));
            cPInfo.setApply_end_time(jObj.optString("apply_end_time"));
            cPInfo.setLine_time(jObj.optString("line_time"));
            cPInfo.setApply_end_time_cn(jObj.optString("apply_end_time_cn"));
            cPInfo.setPhone(jObj.optString("phone"));
            cPInfo.setCount(jObj.optInt("count"));
            cPInfo.setContent(jObj.optString("content"));

            // Every house under this line gets the line's "id" as its line_id, with 0 when the key
            // is missing. For example, a line with id 12 gives children whose line_id is "12".
            cPInfo.getListOfNewLookHouseChildInfoList().addAll(parseHouseInfo(jObj.optJSONArray("house"),jObj.optInt("id",0)));
            listOfNewLookHouseParentItemInfo.add(cPInfo);
        }
        return listOfNewLookHouseParentItemInfo;
    }

    private NewLookHouseInfo.NewHouseCustomerServiceInfo parseOtherJsonObject(JSONObject json, NewLookHouseInfo.NewHouseCustomerServiceInfo info){
        if (!JSONObject.NULL.equals(json)) {
            info.setService_phone_no(json.optString("phone"));
        }
        return info;
    }

    /**
     * Same field mapping as the single-object overload, applied to each object element of the
     * array in order. A null array or a non-object element adds nothing.
     */
    private List<NewLookHouseInfo.NewLookHouseParentItemInfo> parseLineInfo(JSONArray jsonArray,String city_name){
        List<NewLookHouseInfo.NewLookHouseParentItemInfo> listOfNewLookHouseParentItemInfo = new ArrayList<>();
        if (!JSONObject.NULL.equals(jsonArray)) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jObj = jsonArray.optJSONObject(i);
                if (!JSONObject.NULL.equals(jObj)) {
                    NewLookHouseInfo.NewLookHouseParentItemInfo cPInfo = new NewLookHouseInfo.NewLookHouseParentItemInfo();
                    cPInfo.setCity_name(city_name);
                    cPInfo.setId(jObj.optInt("id"));
                    cPInfo.setActivity_id(jObj.optString("activity_id"));
                    cPInfo.setTitle(jObj.optString("title"));
                    cPInfo.setApply_count(jObj.optInt("apply_count"));
                    cPInfo.setStart_time(jObj.optString("start_time"));
                    cPInfo.setEnd_time(jObj.optString("end_time"));
                    cPInfo.setApply_end_time(jObj.optString("apply_end_time"));
                    cPInfo.setLine_time(jObj.optString("line_time"));
                    cPInfo.setApply_end_time_cn(jObj.optString("apply_end_time_cn"));
                    cPInfo.setPhone(jObj.optString("phone"));
                    cPInfo.setCount(jObj.optInt("count"));
                    cPInfo.setContent(jObj.optString("content"));

                    cPInfo.getListOfNewLookHouseChildInfoList().addAll(parseHouseInfo(jObj.optJSONArray("house"),jObj.optInt("id",0)));
                    listOfNewLookHouseParentItemInfo.add(cPInfo);
                }
            }
            return listOfNewLookHouseParentItemInfo;
        }
        return listOfNewLookHouseParentItemInfo;
    }


    /**
     * Builds child house items for one line. _id is the parent line's id, copied into each child
     * as a string so the child can be traced back to its line. Returns an empty list for a null
     * array.
     */
    private List<NewLookHouseInfo.NewLookHouseChildItemInfo> parseHouseInfo(JSONArray jsonArray,int _id){
        List<NewLookHouseInfo.NewLookHouseChildItemInfo> listOfNewLookHouseChildItemInfo = new ArrayList<>();
        if (!JSONObject.NULL.equals(jsonArray)) {
            int length = jsonArray.length();
            for (int j = 0; j < length; j++) {
                JSONObject jsonObject = jsonArray.optJSONObject(j);
                if (!JSONObject.NULL.equals(jsonObject)) {
                    NewLookHouseInfo.NewLookHouseChildItemInfo nCInfo = new NewLookHouseInfo.NewLookHouseChildItemInfo();
                    // Both id and hid are taken from the "hid" key, so the two always match; the
                    // house object has no separate "id" field read.
                    nCInfo.setId(jsonObject.optInt("hid"));
                    nCInfo.setLine_id(String.valueOf(_id));
                    nCInfo.setHid(jsonObject.optInt("hid"));
                    nCInfo.setX(jsonObject.optString("x"));
                    nCInfo.setY(jsonObject.optString("y"));
                    nCInfo.setCity_code(jsonObject.optString("city_code"));
                    nCInfo.setName(jsonObject.optString("name"));
                    nCInfo.setBuy(jsonObject.optString("buy"));
                    nCInfo.setPic_s320(jsonObject.optString("pic_s320"));
                    nCInfo.setGoldeye_area(jsonObject.optString("goldeye_area"));
                    nCInfo.setPrice(jsonObject.optString("price"));
                    listOfNewLookHouseChildItemInfo.add(nCInfo);
                }
            }
            return listOfNewLookHouseChildItemInfo;
        }
        return listOfNewLookHouseChildItemInfo;
    }

    /**
     * Reads district entries as name/id string pairs and skips non-object elements. Ids stay as
     * strings here, unlike the int ids of lines and houses.
     */
    private List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> parseDistrictInfo(JSONArray jArray){
        List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> listOfNewLookHouseDistrictItemInfo = new ArrayList<>();
        if (!JSONObject.NULL.equals(jArray)) {
            int length = jArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObj = jArray.optJSONObject(i);
                if (!JSONObject.NULL.equals(jsonObj)) {
                    NewLookHouseInfo.NewLookHouseDistrictItemInfo nDInfo = new NewLookHouseInfo.NewLookHouseDistrictItemInfo();
                    nDInfo.setName(jsonObj.optString("name"));
                    nDInfo.setId(jsonObj.optString("id"));
                    listOfNewLookHouseDistrictItemInfo.add(nDInfo);
                }
            }
            return listOfNewLookHouseDistrictItemInfo;
        }
        return listOfNewLookHouseDistrictItemInfo;
    }
}
