/*
 * Lets the user pick a city and returns the pick to the caller through setResult(100) with the
 * CityBean under MainActivity.CITY_LIST_KEY. The list is taken from the shared
 * MainActivity.CITY_LIST when that is filled; otherwise a server request fills it in
 * onRequestSuccess, which parses, sorts, caches and saves it to the database on a background
 * thread. Location comes from LejuLocationClient, and a coordinate lookup then writes the city
 * into AppContext statics and the current-city bean. fillInCityData puts that bean at row 0,
 * copies the statics into it and builds the adapter, which also builds the letter index used by
 * the side letter bar.
 */
package com.ralsanex.microestate.more;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils.StringUitls;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentBaseActivity;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.daobean.CityDao;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCityAct extends AssessmentBaseActivity implements View.OnClickListener {

    private View mRoot;

    private Handler handler;
    private OverlayThread overlayThread;
    private TextView overlay;
    private LetterListView letterView;
    /**
     * Maps a first letter to the row where a group with that letter starts; written by the
     * CityListAdapter constructor and read when the letter bar is touched.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same length as the list, holding a letter only at indexes where a new letter group starts
     * and null everywhere else.
     */
    private String[] sections;
    private ListView listView;
    private CityListAdapter adapter;

    /**
     * After fillInCityData runs, row 0 is the current-city bean, then the hot cities, then all
     * cities. The object is shared with MainActivity.CITY_LIST, so changes made here are seen on
     * the next open.
     */
    private ArrayList<CityBean> cityList;
    private ArrayList<CityBean> hotList;
    private LejuLocationClient locationClient;

    private Intent intent;
    private CityBean currentCityBean;
    private final String noCurrentCityTips = "正在定位城市";

    private final String IS_IN_SITE = "1";
    /**
     * isInSite value that marks a located city as not covered; item clicks compare against it.
     */
    private final String NO_IN_SITE = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showButton(btnLeft, R.drawable.btn_back);
        showButton(btnRight1, R.drawable.get_location_btn);
        setTitle("城市切换");

        intent = getIntent();

        mRoot = View.inflate(this, R.layout.switch_city, null);

        handler = new Handler();
        overlayThread = new OverlayThread();

        addView(mRoot);

        initView();

        try {
            // A cached list skips the network request; an empty or missing cache triggers
            // loadCityData, whose reply arrives in onRequestSuccess.
            if (MainActivity.CITY_LIST == null || MainActivity.CITY_LIST.size() == 0) {
                loadCityData();
            } else {
                cityList = MainActivity.CITY_LIST;
                fillInCityData();
            }
            //获取实时的城市信息
            if (!StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_CN)
                    || !StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_EN)) {
                // Locates only when the Chinese or the English name of the located city is still
                // blank, so a city found on an earlier visit is reused.
                getLocation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);

        Logger.d("onCreateonCreate");

    }

    private void initView() {

        listView = (ListView) mRoot.findViewById(R.id.switch_city_listview);
        overlay = (TextView) mRoot.findViewById(R.id.switch_city_overlay);
        letterView = (LetterListView) mRoot.findViewById(R.id.switch_city_letter_View);
        letterView.setOnTouchingLetterChangedListener(new LetterListViewListener());

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cityList directly, which works because the adapter was
                // built on this same list object.
                CityBean bean = cityList.get(position);
                // Refuses the located row once a lookup has set AppContext.IS_IN_SITE and this row
                // is marked "0" (not covered); other rows pass straight through.
                if ((bean.isCurrentCity()) && AppContext.IS_IN_SITE != null && !"".equals(AppContext.IS_IN_SITE)
                        && bean.getIsInSite().equals(NO_IN_SITE)) {
                    showToast(R.string.no_open_city_tip);
                } else {
                    // Rows that lack either name are ignored, e.g. the placeholder row that reads
                    // the locating text before any English name is known.
                    if (StringUitls.isNotBlank(bean.getCity_cn()) && StringUitls.isNotBlank(bean.getCity_en())) {

                        // Reports the chosen city code, name and device model through
                        // DataCollectionUtil before returning.
                        Map<String, String> collData = new HashMap<String, String>();
                        collData.put("table", "city_change");//用户更新的数据表名
                        collData.put("city_code", bean.getCity_en());//城市拼音名称
                        collData.put("city_name", bean.getCity_cn());//城市中文名称
                        collData.put("model", Build.MODEL);//手机型号
                        DataCollectionUtil.sendLejuData(getApplicationContext(), collData);//数据更新

                        Intent intent = new Intent();
                        intent.putExtra(MainActivity.CITY_LIST_KEY, bean);
                        // Result code 100 with the bean is what the caller receives; the list is
                        // not touched.
                        setResult(100, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void loadCityData() {
        // The reply reaches onRequestSuccess or onRequestFailure, both overridden below.
        doAsyncRequestGet(HttpRequestUtil.FromIndex.HOME, StringConstants.CMD_ALL_CITY_LIST_URL, true, null);
    }

    @Override
    protected void onRequestSuccess(JSONObject obj) {
        Logger.d("content=" + obj.toString());
        if (obj != null) {

            try {

                // "entry" holds every city and "hot_city" the hot ones, flagged so the adapter can
                // give them their own header. A missing key throws, and then cityList keeps its
                // previous value.
                cityList = getCitysList(obj.getJSONArray("entry"), false);
                hotList = getCitysList(obj.getJSONArray("hot_city"), true);

                // 将数据保存到数据库
                save2DB(new ArrayList<CityBean>(cityList));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (cityList != null) {
            // Both lists are sorted by pinyin before the hot list is put in front. fillInCityData
            // then adds the current row before them, so the hot block always starts at position 1,
            // which is the position getView checks for the hot header.
            Collections.sort(cityList, new CityComparator());

            if (hotList != null) {

                Collections.sort(hotList, new CityComparator());

                cityList.addAll(0, hotList);
            }
            // Cached so the next open of this screen skips the request.
            MainActivity.CITY_LIST = cityList;

            fillInCityData();
        }
    }

    /**
     * Orders cities by their city_py strings with a Collator for the default locale.
     */
    class CityComparator implements Comparator<CityBean> {
        private Collator collator = Collator.getInstance();

        @Override
        public int compare(CityBean lhs, CityBean rhs) {
            CharSequence lpinyin = lhs.getCity_py();
            CharSequence rpinyin = rhs.getCity_py();
            return collator.compare(lpinyin, rpinyin);
        }

    }

    /**
     * Each array element becomes a CityBean. optString yields an empty string for a missing key,
     * an element that is not an object is skipped by the catch, and x/y are set only when a "map"
     * object is present.
     */
    private ArrayList<CityBean> getCitysList(JSONArray array, boolean isHotCity) {

        ArrayList<CityBean> cityLists = new ArrayList<CityBean>();

        for (int i = 0; i < array.length(); i++) {

            CityBean bean = new CityBean();

            JSONObject cityObject;
            try {

                cityObject = (JSONObject) array.getJSONObject(i);

                bean.setCity_cn(cityObject.optString("city_cn"));
                bean.setCity_en(cityObject.optString("city_en"));
                bean.setCity_pub(cityObject.optString("city_pub"));
                bean.setCity_py(cityObject.optString("city_py"));
                bean.setEsf(cityObject.optString("esf"));
                bean.setLjd(cityObject.optString("ljd"));
                JSONObject mapObject = cityObject.optJSONObject("map");
                if (mapObject != null) {
                    bean.setX(mapObject.optString("x"));
                    bean.setY(mapObject.optString("y"));
                }
                // These flags decide which header getView draws for the row.
                bean.setCurrentCity(false);
                bean.setHotCity(isHotCity);
                cityLists.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cityLists;
    }

    /**
     * Ensures row 0 is the current-city bean, copies the located data from the AppContext statics
     * into it, and rebuilds the adapter together with its letter index.
     */
    private void fillInCityData() {
        try {

            if (cityList != null && cityList.size() > 0) {
                // A list taken from MainActivity.CITY_LIST already carries the current row from an
                // earlier visit, so this check stops a second one being inserted.
                if (!cityList.get(0).isCurrentCity()) {
                    if (currentCityBean == null) {
                        currentCityBean = new CityBean();
                    }
                    cityList.add(0, currentCityBean);
                }
            }

            // currentCityBean now points at the list's row 0 whether it was just inserted or
            // cached, so the back-button logic and later location updates edit the row that is
            // shown.
            currentCityBean = cityList.get(0);

            // Until a location is known the row shows the locating text; it has no English name
            // yet, so clicks on it are ignored.
            String s = StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_CN) ? AppContext.CURRENT_LOCATION_CITY_CN
                    : "正在定位城市...";
            currentCityBean.setCity_cn(s);
            currentCityBean.setCurrentCity(true);
            // Each field below is overwritten only when its static has a value, so data from an
            // earlier lookup stays in place otherwise.
            if (StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_EN)) {
                currentCityBean.setCity_en(AppContext.CURRENT_LOCATION_CITY_EN);
            }

            if (AppContext.IS_IN_SITE != null && !"".equals(AppContext.IS_IN_SITE)) {
                currentCityBean.setIsInSite(AppContext.IS_IN_SITE);
            }

            if (StringUitls.isNotBlank(AppContext.CURRENT_ESF)) {
                currentCityBean.setEsf(AppContext.CURRENT_ESF);
            }
            if (StringUitls.isNotBlank(AppContext.CURRENT_LJD)) {
                currentCityBean.setLjd(AppContext.CURRENT_LJD);
            }
            if (StringUitls.isNotBlank(AppContext.CURRENT_CITY_CENTER_X)) {
                currentCityBean.setX(AppContext.CURRENT_CITY_CENTER_X);
            }

            if (StringUitls.isNotBlank(AppContext.CURRENT_CITY_CENTER_Y)) {
                currentCityBean.setY(AppContext.CURRENT_CITY_CENTER_Y);
            }
            // A new adapter is built each time so that alphaIndexer and sections match the current
            // row order.
            adapter = new CityListAdapter(this, cityList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRequestFailure(int type, String message) {
        super.onRequestFailure(type, message);
    }

    /**
     * For each bean with a non-empty id, inserts it when findById returns null and updates it
     * otherwise; beans with a blank id are skipped.
     */
    private void save2DB(final ArrayList<CityBean> list) {
        new Thread() {
            @Override
            public void run() {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {

                        CityDao cityDao = new CityDao(getApplicationContext(), AppContext.dbVersion);

                        if (!TextUtils.isEmpty(list.get(i).id) && cityDao.findById(list.get(i).id) == null) {

                            cityDao.insert(list.get(i));

                        } else if (!TextUtils.isEmpty(list.get(i).id) && cityDao.findById(list.get(i).id) != null) {
                            cityDao.update(list.get(i));
                        }
                    }

                }

            }

        }.start();

    }

    class CityListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityBean> list;

        /**
         * Walks the list once, storing a letter wherever it differs from the previous row's
         * letter. A letter that starts a group again later overwrites the earlier index: for hot
         * rows B at 1 and S at 2, then all-city rows A at 3 and B at 4, B maps to 1 and then to 4,
         * so the letter bar jumps into the all-city block.
         */
        public CityListAdapter(Context context, List<CityBean> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;

            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {

                // 当前汉语拼音首写字母
                String currentStr = getAlpha(list.get(i));
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)) : " ";
                if (!previewStr.equals(currentStr)) {
                    alphaIndexer.put(currentStr, i);
                    sections[i] = currentStr;
                }
            }
        }

        @Override
        public int getCount() {
            Logger.d("list.size=" + list.size());
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the inflated row and its ViewHolder from the tag when convertView is given, and
         * sets the header's visibility on every call, because a reused row may carry the previous
         * row's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.all_city_list_item, null);

                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.all_city_list_item_alpha);
                holder.name = (TextView) convertView.findViewById(R.id.all_city_list_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CityBean bean = list.get(position);
            holder.name.setText(bean.getCity_cn());

            if (bean.isCurrentCity()) {

                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText("当前城市(定位)");

            } else if (bean.isHotCity()) {

                // Only the first hot row, at position 1 right after the current row, shows the
                // hot-city header.
                if (position == 1) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.alpha.setText("热门城市");
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }

            } else {

                // A normal row shows its letter when that letter differs from the previous row's.
                String currentStr = getAlpha(list.get(position));
                String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1)) : " ";
                boolean isShow = false;
                if (!previewStr.equals(currentStr)) {
                    isShow = true;
                }

                // The row right after the current-city row always gets a header, even when both
                // letters match, e.g. a current city starting with B followed by a listed city
                // starting with B.
                if (position != 0 && list.get(position - 1).isCurrentCity()) {
                    if (list.get(position - 1).isCurrentCity() != list.get(position).isCurrentCity()) {
                        isShow = true;
                    }
                }

                if (isShow) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }

            }
            return convertView;
        }
    }

    private class ViewHolder {
        TextView alpha;
        TextView name;
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
        /**
         * Letters with no group in alphaIndexer are ignored; otherwise the list scrolls to the
         * stored row.
         */
        @Override
        public void onTouchingLetterChanged(String s) {

            Logger.d("s=" + s);
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                listView.setSelection(position);

            }

        }
    }

    /**
     * Uppercases the first character of the pinyin, falling back to the English name, so "beijing"
     * gives "B"; a null bean or one with both fields blank gives "#".
     */
    private String getAlpha(CityBean bean) {

        String key = "#";

        if (bean == null) {
            return key;
        }

        if (StringUitls.isNotBlank(bean.getCity_py())) {

            key = String.valueOf(bean.getCity_py().charAt(0)).toUpperCase();

        } else if (StringUitls.isNotBlank(bean.getCity_en())) {

            key = String.valueOf(bean.getCity_en().charAt(0)).toUpperCase();
        }

        return key;
    }

    /**
     * Runnable that hides the letter overlay view.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_btn_left:
                // When no city has been chosen yet (AppContext.cityEN is blank), the located city
                // is returned, but only if it has both names and isInSite is "1". In every other
                // case the screen closes without setting a result.
                if (!StringUitls.isNotBlank(AppContext.cityEN) && currentCityBean != null
                        && StringUitls.isNotBlank(currentCityBean.getCity_cn())
                        && StringUitls.isNotBlank(currentCityBean.getCity_en())) {
                    if ("1".equals(currentCityBean.getIsInSite())) {
                        intent.putExtra(MainActivity.CITY_LIST_KEY, currentCityBean);
                        setResult(100, intent);
                    }
                }
                finish();
                break;
            case R.id.title_btn_right1:
                // Starts a new location request on demand, even when a city is already known.
                showToast("正在进行定位...");
                getLocation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed");
        // Applies the same return rule as the left title button, so both ways out behave alike.
        if (!StringUitls.isNotBlank(AppContext.cityEN)
                && currentCityBean != null && StringUitls.isNotBlank(currentCityBean.getCity_cn())
                && StringUitls.isNotBlank(currentCityBean.getCity_en())) {
            if ("1".equals(currentCityBean.getIsInSite())) {
                intent.putExtra(MainActivity.CITY_LIST_KEY, currentCityBean);
                setResult(100, intent);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {

        Logger.d("onDestroy");

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter = null;

        super.onDestroy();
    }

    /**
     * 获取位置信息
     */
    private void getLocation() {
        locationClient = LejuLocationClient.getInstance(getApplicationContext());
        locationClient.addListenner(new LejuLocationClient.AllLocationDataCallBack() {
            @Override
            public void allLocationDataCallBack(BDLocation location) {
                if (location != null) {
                    switch (location.getLocType()) {
                        case BDLocation.TypeGpsLocation:
                        case BDLocation.TypeCacheLocation:
                            loadCurrentLoctionData(location.getLatitude(), location.getLongitude());
                            break;
                        case BDLocation.TypeNetWorkLocation:
                            loadCurrentLoctionData(location.getLatitude(), location.getLongitude());
                            break;
                        case BDLocation.TypeCriteriaException:
                            showToast("定位失败！！！");
                            break;
                        case BDLocation.TypeNetWorkException:
                            showToast("您现在没有有效的网络，定位失败！！！");
                            break;
                        default:
                            showToast("定位失败！！！");
                            break;
                    }
                } else {
                    showToast("定位失败！！！");
                }
            }
        });

    }

    /**
     * Resolves coordinates to a city on the server; the reply is handled in the callbacks below.
     */
    private void loadCurrentLoctionData(double lat, double lon) {

        RequestParams params = new RequestParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("lat", lat + "");// 纬度
        params.put("lng", lon + "");// 经度
        params.put("is_all", "0");
        HttpUtils.get(StringConstants.BASE_URL + StringConstants.CMD_LOCATION_ALL_CITY, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Logger.d("content=" + content);

                if (StringUitls.isNotBlank(content)) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(content);
                        Logger.d("content=" + obj.toString());
                        if (obj != null) {

                            try {
                                if (obj.has("entry")) {
                                    JSONObject subObject = obj.getJSONObject("entry");

                                    // Stored in AppContext statics, so that fillInCityData, the
                                    // onCreate location check and later screens see the located
                                    // city.
                                    AppContext.CURRENT_LOCATION_CITY_CN = subObject.optString("city_cn");
                                    AppContext.CURRENT_LOCATION_CITY_EN = subObject.optString("city_en");
                                    AppContext.IS_IN_SITE = subObject.optString("is_site_city");
                                    AppContext.CURRENT_ESF = subObject.optString("esf");
                                    AppContext.CURRENT_LJD = subObject.optString("ljd");
                                    
                                    // The bean may still be null when the city list has not
                                    // loaded; fillInCityData later inserts this same bean at row
                                    // 0.
                                    if(currentCityBean == null){
                                    	currentCityBean = new CityBean();
                                    }

                                    currentCityBean.setCity_cn(AppContext.CURRENT_LOCATION_CITY_CN);
                                    currentCityBean.setCity_en(AppContext.CURRENT_LOCATION_CITY_EN);
                                    currentCityBean.setIsInSite(AppContext.IS_IN_SITE);
                                    currentCityBean.setEsf(subObject.optString("esf"));
                                    currentCityBean.setLjd(subObject.optString("ljd"));

                                    JSONObject mapObject = subObject.optJSONObject("map");
                                    if (mapObject != null) {
                                        AppContext.CURRENT_CITY_CENTER_X = mapObject.optString("x");
                                        AppContext.CURRENT_CITY_CENTER_Y = mapObject.optString("y");
                                        currentCityBean.setX(AppContext.CURRENT_CITY_CENTER_X);
                                        currentCityBean.setY(AppContext.CURRENT_CITY_CENTER_Y);
                                    }
                                    
                                    // Redraws the list so that row 0, which is this bean, shows
                                    // the new name.
                                    if(cityList != null && adapter != null){
                                    	adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Without "entry", the server's "error" text is shown as a
                                    // toast.
                                    String errorMsg = obj.optString("error");
                                    showToast(errorMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // On a failed request the response body is shown as a toast.
                showToast(content);
            }
        });

    }
}
