/*
 * Shows a paged list of new housing projects for one city, with a promo row and a filter bar
 * (area, price, order) as list headers, plus a floating copy of the filter bar over the list.
 * Filter choices are made on two linked wheels in a sliding drawer. Confirming a choice writes
 * request parameters with put, clears the rows and requests page one through doReuqestHouseList,
 * which sends a GET to "xf/lists.json". Replies arrive in onRequestSuccess or onRequestFailure,
 * which append rows or roll back mCurPage, and scrolling to the end asks for the next page while
 * fewer rows are loaded than the server total. Intents carrying "map" or "price" extras are
 * handled in onStart instead of the default first load, and a "nearby" area needs the current
 * location to be in the list's city.
 */
package com.ralsanex.microestate.newhouse;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.view.DictLayout;
import com.ralsanex.microestate.assessment.view.WrapSlidingDrawer;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.loaction.ReverseLookupLoacation;
import com.ralsanex.microestate.newhouse.adapter.HouseInfoAdapter;
import com.ralsanex.microestate.newhouse.bean.HouseInfo;
import com.ralsanex.microestate.newlookhouse.NewLookHouseActivity;
import com.ralsanex.microestate.preferential.HousePreferentialAct;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import leju.common.widget.AutoAlphaTextView;

import org.json.JSONObject;

/**
 * 功能:楼盘列表页
 */
public class NewHouseListFragment extends NewHouseBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,
        NewHouseActivity.OnDiceRequestComplateListener, OnWheelChangedListener {

    /**
     * Default labels for the two filter bars; resetDictLabel restores them, and onClick falls back
     * to them when the chosen text is "不限".
     */
    private final static String DEFAULT_AREA = "区域选择";
    private final static String DEFAULT_PRICE = "全部价格";
    private final static String DEFAULT_ORDER = "默认排序";

    /**
     * Request parameter names for the three filters, also passed to NewHouseActivity.requestDict
     * as the dictionary type and matched again in onRequestComplate.
     */
    private static final String mKeyArea = "district";
    private static final String mKeyPrice = "pricerange";
    private static final String mKeyOrder = "order";

    /**
     * Labels in the header filter bar and in its floating copy; every label change is written to
     * both so they show the same text.
     */
    private TextView mArea, mPrice, mOrder;
    private TextView mFlowArea, mFlowPrice, mFlowOrder;

    /**
     * Filter dictionaries, null until onRequestComplate stores them; onClick compares mLevel1Bean
     * with these by reference to know which filter the drawer was opened for.
     */
    private SearchConditionBean mDataArea, mDataPrice, mDataOrder;

    // 字典头部、悬浮字典头部、根布局、加载底部条、特惠看房团头部
    private View mHeaderDict, mHeaderFlowDict, mRoot, mLoadingFooter, mHeaderOther;
    private RelativeLayout goToPreferential, goToLookHouse;
    private WrapSlidingDrawer mSlidingDrawer;
    private ListView mListView;
    // 数据适配器.
    private HouseInfoAdapter mAdapter;
    // 数据块
    private List<HouseInfo> mDataList = new ArrayList<HouseInfo>();
    // 字典列表
    private SearchConditionBean mLevel1Bean, mLevel2Bean;

    /**
     * The second wheel shows the sub-dictionary of the entry selected on the first wheel, and it
     * is hidden when the first dictionary has no sub-dictionaries.
     */
    private WheelView mLevel1Wheel, mLevel2Wheel;

    /**
     * The adapters wrap mLevel1Data and mLevel2Data, which are cleared and refilled in place
     * before the adapters are notified, so those lists must not be replaced with new objects.
     */
    private WheelTextArrayAdapter mLevel1Adapter, mLevel2Adapter;

    private List<String> mLevel1Data, mLevel2Data;

    /**
     * Wheel positions picked so far; they are written back into the dictionaries' index only when
     * the drawer is confirmed.
     */
    private int mLevel1Index, mLevel2Index;

    // 已翻页
    private int mCurPage = 0;
    // 总记录数
    private int mTotalCount = 0;

    /**
     * City the list is for, resolved in onStart and passed on to the detail page.
     */
    private CityBean mCityBean;

    private AutoAlphaTextView mTips;
    private PopupWindow mTipsWin;

    // 是否重设请求参数
    private boolean resetParam = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.newhouse_activity_list, null);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content stays invisible until the first successful reply makes it visible in
        // onRequestSuccess.
        mRoot.findViewById(R.id.data_layout).setVisibility(View.INVISIBLE);

        mListView = (ListView) mRoot.findViewById(R.id.listView1);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        // 加载更多底部条
        mLoadingFooter = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
        // The footer is added before setAdapter and then left GONE; updateListFooterView removes
        // it and adds it again when a further page loads.
        mListView.addFooterView(mLoadingFooter);
        mLoadingFooter.setVisibility(View.GONE);
        mLoadingFooter.setBackgroundColor(getResources().getColor(R.color.white));

        // 右侧抽屉选择框
        mSlidingDrawer = (WrapSlidingDrawer) mRoot.findViewById(R.id.slidingdrawer);
        // The drawer starts closed; showDictSlectDialog opens it and the cancel and confirm
        // buttons close it.
        mSlidingDrawer.close();

        mLevel1Wheel = (WheelView) mRoot.findViewById(R.id.level_1);
        mLevel1Data = new ArrayList<String>();
        mLevel1Adapter = new WheelTextArrayAdapter(getActivity().getApplicationContext(), mLevel1Data, 22);
        mLevel1Wheel.setViewAdapter(mLevel1Adapter);
        // Both wheels report to onChanged, which tells them apart by view id.
        mLevel1Wheel.addChangingListener(this);
        mLevel2Wheel = (WheelView) mRoot.findViewById(R.id.level_2);
        mLevel2Data = new ArrayList<String>();
        mLevel2Adapter = new WheelTextArrayAdapter(getActivity().getApplicationContext(), mLevel2Data, 22);
        mLevel2Wheel.setViewAdapter(mLevel2Adapter);
        mLevel2Wheel.addChangingListener(this);

        mRoot.findViewById(R.id.cancel).setOnClickListener(this);
        mRoot.findViewById(R.id.confim).setOnClickListener(this);

        // 初始化条目头部字典选择控件
        mHeaderDict = LayoutInflater.from(getActivity()).inflate(R.layout.newhouse_activity_header_dict, null);
        // Each call wires one filter cell to onClick and keeps its label so the text can change
        // after a choice.
        mArea = parseDictLayout(mHeaderDict, R.id.dict_area, DEFAULT_AREA);
        mPrice = parseDictLayout(mHeaderDict, R.id.dict_price, DEFAULT_PRICE);
        mOrder = parseDictLayout(mHeaderDict, R.id.dict_order, DEFAULT_ORDER);

        // 初始化特惠、看房团按钮
        mHeaderOther = LayoutInflater.from(getActivity()).inflate(R.layout.newhouse_activity_header_other, null);
        goToPreferential = (RelativeLayout) mHeaderOther.findViewById(R.id.newhouse_preferential_relative);
        goToLookHouse = (RelativeLayout) mHeaderOther.findViewById(R.id.newhouse_lookhouse);
        goToPreferential.setOnClickListener(this);
        goToLookHouse.setOnClickListener(this);

        // 将头部条目添加到列表
        mListView.addHeaderView(mHeaderOther);
        // Headers are added in this order, so the promo row is list position 0 and this filter bar
        // position 1; onScroll relies on that to show the floating bar once the promo row has
        // scrolled away.
        mListView.addHeaderView(mHeaderDict);
        // 初始化列表
        mAdapter = new HouseInfoAdapter(getActivity(), mDataList);
        // The adapter works on mDataList itself; rows are added to that list and
        // notifyDataSetChanged is called, so the list is never reassigned.
        mListView.setAdapter(mAdapter);

        // The floating bar sits in the root layout and reuses the same cell ids, so onClick
        // handles clicks from both bars in one case each.
        mHeaderFlowDict = mRoot.findViewById(R.id.newhouse_flow_dict);

        mFlowArea = parseDictLayout(mHeaderFlowDict, R.id.dict_area, DEFAULT_AREA);
        mFlowPrice = parseDictLayout(mHeaderFlowDict, R.id.dict_price, DEFAULT_PRICE);
        mFlowOrder = parseDictLayout(mHeaderFlowDict, R.id.dict_order, DEFAULT_ORDER);

        mTips = new AutoAlphaTextView(getActivity());
        mTips.setBackgroundColor(Color.parseColor("#A9000000"));
        mTips.setTextColor(Color.parseColor("#FFFFFF"));
        mTips.setTextSize(14);
        mTips.setPadding(15, 15, 15, 15);

        mTipsWin = new PopupWindow(mTips);
        // The tip spans the full width, and because it takes no touches they go to the list
        // beneath it.
        mTipsWin.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTipsWin.setOutsideTouchable(false);
        mTipsWin.setTouchable(false);

        Intent intent = getActivity().getIntent();
        // With "map" or "price" extras, onStart builds the parameters and loads page one itself,
        // so the default load here is skipped to avoid a second request for the same page.
        if (!intent.hasExtra("map") && !intent.hasExtra("price")) {
            // 默认加载数据
            doReuqestHouseList();
        }
    }

    /**
     * Finds the DictLayout under root, routes its clicks to onClick, sets its label text and style
     * and returns that label.
     */
    private TextView parseDictLayout(View root, int layoutId, String label) {
        DictLayout dictlayout = (DictLayout) root.findViewById(layoutId);
        dictlayout.setOnClickListener(this);
        TextView tv = dictlayout.getLabel();
        tv.setText(label);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(14);
        return tv;
    }

    /**
     * Zeroing the index of the last drawer dictionaries makes the drawer open on their first entry
     * next time.
     */
    private void resetDictLabel() {
        mArea.setText(DEFAULT_AREA);
        mPrice.setText(DEFAULT_PRICE);
        mOrder.setText(DEFAULT_ORDER);
        mFlowArea.setText(DEFAULT_AREA);
        mFlowPrice.setText(DEFAULT_PRICE);
        mFlowOrder.setText(DEFAULT_ORDER);
         if (mLevel1Bean != null)
             mLevel1Bean.index = 0;
         if (mLevel2Bean != null)
             mLevel2Bean.index = 0;
    }

    /**
     * Redraws the rows whenever the fragment resumes.
     */
    public void onResume() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // A hidden fragment returns here before reading the intent, so any search extras stay on
        // it until onStart runs while visible.
        if (isHidden()) {
            return;
        }
        Intent intent = getActivity().getIntent();
        // A missing city, or one with an empty English name, is replaced by the app-wide city
        // values from AppContext.
        if (intent.hasExtra("citybean")) {
            mCityBean = (CityBean) intent.getSerializableExtra("citybean");
        }
        if (mCityBean == null || TextUtils.isEmpty(mCityBean.getCity_en())) {
            mCityBean = new CityBean();
            mCityBean.city_cn = AppContext.cityCN;
            mCityBean.setCity_en(AppContext.cityEN);
            mCityBean.x = String.valueOf(AppContext.cityX);
            mCityBean.y = String.valueOf(AppContext.cityY);
            mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
        }
        if (intent.hasExtra("map")) {
            HashMap<String, SearchConditionBean> map = (HashMap<String, SearchConditionBean>) intent.getSerializableExtra("map");
            if (map != null) {
                String keyword = intent.getStringExtra("keyword");

                // The extras are removed right after reading so a later onStart does not apply the
                // same search again and clear the list.
                intent.removeExtra("map");
                intent.removeExtra("keyword");

                // 重设请求参数
                resetRequestParam();

                reset();

                String nearby = null;

                // Each entry maps a parameter name to a dictionary whose index is the chosen
                // entry; index 0 counts as no choice. For example index 2 with keys [a, b, c] puts
                // key=c, while index 0 or index 3 puts nothing.
                Set<Entry<String, SearchConditionBean>> entrys = map.entrySet();
                Iterator<Entry<String, SearchConditionBean>> iter = entrys.iterator();
                while (iter.hasNext()) {
                    Entry<String, SearchConditionBean> entry = iter.next();
                    String key = entry.getKey();
                    SearchConditionBean bean = entry.getValue();
                    String value = null;
                    if (bean.index > 0) {
                        if (bean.keys != null && bean.keys.size() > bean.index) {
                            value = bean.keys.get(bean.index);
                            put(key, value);
                        }
                    }
                    // A chosen "nearby" value is held back for doRequestHouseListByDict, which
                    // needs coordinates; any other value looks up its sub-dictionary in mapArea
                    // and, by the same index rule, sets the "area" parameter.
                    if (value != null) {
                        if ("nearby".equals(value)) {
                            nearby = "nearby";
                        } else {
                            if (bean.mapArea != null && bean.mapArea.size() > 0) {
                                SearchConditionBean b = bean.mapArea.get(value);
                                if (b != null) {
                                    if (b.index > 0) {
                                        if (b.keys != null && b.keys.size() > b.index) {
                                            put("area", b.keys.get(b.index));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                resetDictLabel();

                if (!TextUtils.isEmpty(keyword)) {
                    put("keyword", keyword);
                }

                // Tags the request with its source as set from the search intent.
                put("source_mark", "SearchAct");

                // resetParam is held false so doRequestHouseListByDict keeps the parameters just
                // put; setting it true afterwards makes the next drawer choice clear these search
                // parameters first.
                if (!TextUtils.isEmpty(nearby)) {
                    resetParam = false;
                    doRequestHouseListByDict(mKeyArea, nearby);
                } else {
                    doReuqestHouseList();
                }
                resetParam = true;
            }
        } else if (intent.hasExtra("price")) {
            // The "price" path sets only a price and the city before loading page one, and then
            // arms resetParam in the same way.
            String price = intent.getStringExtra("price");
            intent.removeExtra("price");

            // 重设请求参数
            resetRequestParam();

            reset();

            if (!TextUtils.isEmpty(price)) {
                put("price", price);
            }

            putCity();

            doReuqestHouseList();

            resetParam = true;
        }
    }

    /**
     * 功能:重设数据
     *
     * @return:void
     */
    private void reset() {
        // Clears rows and paging together, so the next doReuqestHouseList raises mCurPage to 1 and
        // asks for page one.
        mDataList.clear();
        mCurPage = 0;
        mTotalCount = 0;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 功能:请求楼盘数据
     *
     * @return:void
     */
    private void doReuqestHouseList() {
        // The full loading view is shown only for the first page; later pages show the list footer
        // instead.
        if (mDataList.size() == 0) {
            showLoading();
        }
        // mCurPage rises before the request and falls again on failure or an unreadable reply. For
        // example, with 2 pages loaded a scroll makes it 3, and a failure puts it back to 2 so
        // page 3 is asked for again.
        mCurPage++;
        if (mCityBean != null && !TextUtils.isEmpty(mCityBean.getCity_en())) {
            put("city", mCityBean.getCity_en());
        } else {
            putCity();
        }
        put("page", String.valueOf(mCurPage));
        // Pages are 10 rows; onScroll stops asking once mDataList holds as many rows as the total
        // from the reply.
        put("count", "10");
        put("uuid", AppContext.IMEI);
        put("city_name", mCityBean == null ? AppContext.cityCN : mCityBean.city_cn);
        put("gather_x", AppContext.CURRENT_X);
        put("gather_y", AppContext.CURRENT_Y);
        put("system", String.valueOf(Build.VERSION.RELEASE));
        put("source", AppContext.CHANNEL_ID);
        put("v", AppContext.APP_VERSION);
        // The reply comes back in onRequestSuccess or onRequestFailure.
        doAsyncRequestGet("xf/lists.json");
    }

    /**
     * Applies one filter value and reloads from page one. When resetParam is set, all request
     * parameters are cleared first, which drops the conditions set by a search or price intent. A
     * "nearby" value needs coordinates, and the located city must equal mCityBean's city,
     * otherwise a tip is shown or locating starts and the request waits.
     */
    private void doRequestHouseListByDict(String key, String value) {
        // 重设请求参数
        if (resetParam) {
            resetParam = false;
            resetRequestParam();
        }

        boolean doRequest = true;

        // 获取坐标
        if ("nearby".equalsIgnoreCase(value)) {
            if (!TextUtils.isEmpty(AppContext.CURRENT_LOCATION_CITY_CN)) {
                if (AppContext.CURRENT_LOCATION_CITY_CN.equals(mCityBean.city_cn)) {
                    if (!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
                        put("coordx", AppContext.CURRENT_X);
                        put("coordy", AppContext.CURRENT_Y);
                    } else {
                        doRequest = false;
                        // On success the location callback calls this method again with the same
                        // key and value, holding resetParam false for that call, so the parameters
                        // already put for this request are not cleared.
                        startLocation(key, value);
                    }
                } else {
                    // The device is in a different city from the list, so no request is sent and
                    // the user is told.
                    doRequest = false;
                    showCityNotMatchTip();
                }
            } else {
                // No located city is known yet, so the request waits for a fresh location.
                doRequest = false;
                startLocation(key, value);
            }
        }

        if (doRequest) {
            // Rows and paging are cleared before the value is put, so the new filter replaces the
            // old one and paging starts at page one.
            reset();

            put(key, value);

            doReuqestHouseList();
        }

    }

    private void startLocation(final String key, final String value) {
        // Does nothing when detached or hidden; otherwise shows the reloading text and registers a
        // callback with the shared location instance.
        if (getActivity() != null && !isHidden()) {
            showLoading(getString(R.string.str_reloading));
            // 重新定位
            ReverseLookupLoacation loc = ReverseLookupLoacation.getInstance(getActivity());
            loc.addCallBack(new ReverseLookupLoacation.LocationCallBack() {

                @Override
                public void onCallBack(int statue) {
                    hideLoading();
                    // flag stays true only when a request followed; every other outcome shows the
                    // network failure message, unless the city mismatch dialog has already been
                    // shown.
                    boolean flag = true;
                    // 2 表示定位完成
                    if (statue == 2 && !isHidden()) {
                        // The city is checked again because the fresh location may be in another
                        // city.
                        if (AppContext.CURRENT_LOCATION_CITY_CN.equals(mCityBean.city_cn)) {
                            if (!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
                                // resetParam is restored after the nested call, so a pending reset
                                // still applies to the next filter choice.
                                boolean reset = resetParam;
                                resetParam = false;
                                doRequestHouseListByDict(key, value);
                                resetParam = reset;
                            } else {
                                flag = false;
                            }
                        } else {
                            flag = false;
                            showCityNotMatchTip();
                        }
                    } else {
                        flag = false;
                    }

                    if (!flag && getActivity() != null && !isHidden()) {
                        Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
                    }
                }

            }, true);
        }
    }

    // 当前是在别的城市
    private void showCityNotMatchTip() {
        // The dialog names the detected city and asks the user to switch city on the home page; it
        // appears only while attached and visible.
        if (getActivity() != null && !isHidden()) {
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("非常抱歉，检测到您的当前位置是“" + AppContext.CURRENT_LOCATION_CITY_CN + "”，与应用城市不统一，请返回首页切换城市。")
                    .setPositiveButton("我知道了", null).show();
        }
    }

    @Override
    protected void onRequestFailure(int code, String string) {
        super.onRequestFailure(code, string);
        mCurPage--;
        updateListFooterView(false);
    }

    @Override
    protected void onRequestSuccess(final JSONObject obj) {
        mRoot.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
        String string = null;
        try {
            // "entry" holds the rows as a JSON array string and "total" the server's full count; a
            // null "total" leaves the count at 0, which stops further paging. If "entry" is absent
            // the exception skips both reads and string stays null.
            string = obj.getString("entry");
            mTotalCount = 0;
            if (!obj.isNull("total")) {
                mTotalCount = Integer.valueOf(obj.getInt("total"));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        List<HouseInfo> data = null;
        if (string != null) {
            try {
                // Gson parses the rows into HouseInfo objects; a parse error leaves data null,
                // which rolls the page counter back below.
                data = new Gson().fromJson(string, new TypeToken<ArrayList<HouseInfo>>() {
                }.getType());
                // A page with rows is appended; an empty page shows the "nothing found" message
                // only when no rows are loaded yet.
                if (data.size() > 0) {
                    mDataList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    // Only for the first page and while visible, the promo row counts and the
                    // total tip are updated. For example lookhouse_count 3 gives "看房团 （共3条线路）",
                    // while 0 or a missing value gives just "看房团 ".
                    if (mCurPage <= 1 && isVisible()) {
                        int lookhouse_count = obj.optInt("lookhouse_count");
                        int equan_count = obj.optInt("equan_count");
                        ((TextView) mHeaderOther.findViewById(R.id.lookhouse_count)).setText(new StringBuilder("看房团 ")
                                .append(lookhouse_count > 0 ? ("（共" + lookhouse_count + "条线路）") : "").toString());
                        ((TextView) mHeaderOther.findViewById(R.id.equan_count)).setText(new StringBuilder("购房特惠 ")
                                .append(equan_count > 0 ? ("（共" + equan_count + "个特惠）") : "").toString());
                        // The handler closes the tip when its delayed message arrives, 500 ms
                        // after the tip is shown.
                        Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                mTipsWin.dismiss();
                            }
                        };
                        // The tip is placed at the left edge just below the bottom of the header
                        // filter bar, using its window position.
                        int[] location = new int[2];
                        mHeaderDict.getLocationInWindow(location);
                        mTips.setText("找到" + mTotalCount + "条楼盘数据");
                        mTipsWin.setAnimationStyle(R.style.AlphaExitPopupAnimation);
                        mTipsWin.showAtLocation(mHeaderDict, Gravity.LEFT | Gravity.TOP, 0, location[1] + mHeaderDict.getHeight());
                        mTipsWin.update();
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    if (mDataList.size() <= 0) {
                        Utils.showMsg(getActivity(), "没有找到相关楼盘数据");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A page whose rows could not be read is asked for again on the next scroll.
        if (data == null) {
            mCurPage--;
        }
        // The footer is hidden after every reply, whether or not rows were added.
        updateListFooterView(false);
    }

    /**
     * Showing the footer also requests the next page, but only when the footer is not already
     * visible, so repeated onScroll calls while a page loads send no further requests. The footer
     * is removed and added again to keep it last, and the list scrolls to it.
     */
    private void updateListFooterView(boolean visible) {
        if (visible) {
            if (mLoadingFooter.getVisibility() != View.VISIBLE) {
                if (mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mLoadingFooter);
                }
                mLoadingFooter.setVisibility(View.VISIBLE);
                mListView.addFooterView(mLoadingFooter);
                mListView.setSelection(mListView.getCount() - 1);
                doReuqestHouseList();
            }
        } else {
            if (mLoadingFooter.getVisibility() != View.GONE) {
                mLoadingFooter.setVisibility(View.GONE);
                mListView.removeFooterView(mLoadingFooter);
            }
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows carrying a ViewHolder with a HouseInfo open a detail page.
        HouseInfoAdapter.ViewHolder holder = (HouseInfoAdapter.ViewHolder) view.getTag();
        if (holder != null && holder.info != null) {
            // Top-placed projects send a collection event first; position counts the two header
            // rows, so the first project row, at position 2, is sent as order "3".
            if ("1".equals(holder.info.is_top)) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("table", "loupan_list_top");
                data.put("city", mCityBean.getCity_en());
                data.put("loupan_order", String.valueOf(position + 1));
                data.put("loupan_name", holder.info.name);
                DataCollectionUtil.sendLejuData(getActivity(), data);
            }
            // The detail page gets the project id, its name and the current city.
            Intent intent = new Intent(getActivity(), NewHouseBuildingInfoActivity.class);
            intent.putExtra("hid", holder.info.hid);
            intent.putExtra("name", holder.info.name);
            intent.putExtra("citybean", mCityBean);
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The floating bar shows once the first visible item is past the promo row, standing in
        // for the header bar as it scrolls out of view.
        if (mHeaderFlowDict != null) {
            if (firstVisibleItem >= 1) {
                mHeaderFlowDict.setVisibility(View.VISIBLE);
            } else {
                mHeaderFlowDict.setVisibility(View.INVISIBLE);
            }
        }
        // Reaching the last item while rows remain below the server total starts loading the next
        // page.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            if (mDataList.size() < mTotalCount) {
                updateListFooterView(true);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mSlidingDrawer.close();
                break;
            // Confirm writes the wheel positions into the dictionaries, builds the label as
            // "level1/level2" and takes the keys as parameter values. For example values "A" and
            // "B" give "A/B", while a second value of "不限" gives just "A"; with no sub-dictionary
            // level2 stays "".
            case R.id.confim:
                mSlidingDrawer.close();
                int index1 = mLevel1Index;
                int index2 = mLevel2Index;
                String text = "";
                String level1 = "";
                String level2 = "";
                if (mLevel1Bean != null) {
                    if (index1 >= 0 && index1 < mLevel1Bean.keys.size()) {
                        mLevel1Bean.index = index1;
                        text = mLevel1Bean.values.get(index1);
                        level1 = mLevel1Bean.keys.get(index1);
                    }
                }
                if (mLevel2Bean != null) {
                    if (index2 >= 0 && index2 < mLevel2Bean.keys.size()) {
                        mLevel2Bean.index = index2;
                        String tmp = mLevel2Bean.values.get(index2);
                        if (!"不限".equals(tmp)) {
                            text += "/" + tmp;
                        }
                        level2 = mLevel2Bean.keys.get(index2);
                    }
                }

                // The open filter is found by comparing mLevel1Bean with each loaded dictionary by
                // reference; if none matches, param stays "".
                String param = "";
                if (mLevel1Bean == mDataArea) {
                    // A chosen "不限" shows the default label instead of that text.
                    mArea.setText("不限".equals(text) ? DEFAULT_AREA : text);
                    mFlowArea.setText("不限".equals(text) ? DEFAULT_AREA : text);
                    param = mKeyArea;
                    // For the area filter the reset happens here, before "area" is put, so
                    // doRequestHouseListByDict finds resetParam false and keeps the sub-area
                    // value.
                    if (resetParam) {
                        resetParam = false;
                        resetRequestParam();
                    }
                    put("area", level2);
                } else if (mLevel1Bean == mDataPrice) {
                    mPrice.setText("不限".equals(text) ? DEFAULT_PRICE : text);
                    mFlowPrice.setText("不限".equals(text) ? DEFAULT_PRICE : text);
                    param = mKeyPrice;
                } else if (mLevel1Bean == mDataOrder) {
                    mOrder.setText("不限".equals(text) ? DEFAULT_ORDER : text);
                    mFlowOrder.setText("不限".equals(text) ? DEFAULT_ORDER : text);
                    param = mKeyOrder;
                }

                doRequestHouseListByDict(param, level1);

                break;
            // Dictionaries load on first click: the activity fetches them and calls
            // onRequestComplate, which opens the drawer; later clicks open it straight away.
            case R.id.dict_area:
                if (mDataArea == null) {
                    if (getActivity() != null) {
                        ((NewHouseActivity) getActivity()).requestDict(NewHouseListFragment.this, mKeyArea);
                    }
                } else {
                    showDictSlectDialog(mDataArea);
                }
                break;
            case R.id.dict_price:
                if (mDataPrice == null) {
                    if (getActivity() != null) {
                        ((NewHouseActivity) getActivity()).requestDict(NewHouseListFragment.this, mKeyPrice);
                    }
                } else {
                    showDictSlectDialog(mDataPrice);
                }
                break;
            case R.id.dict_order:
                if (mDataOrder == null) {
                    if (getActivity() != null) {
                        ((NewHouseActivity) getActivity()).requestDict(NewHouseListFragment.this, mKeyOrder);
                    }
                } else {
                    showDictSlectDialog(mDataOrder);
                }
                break;
            // The promo and tour header rows open their own screens with no extras.
            case R.id.newhouse_preferential_relative: // 特惠
                Intent i = new Intent(getActivity(), HousePreferentialAct.class);
                startActivity(i);
                break;
            case R.id.newhouse_lookhouse: // 看房团
                Intent l = new Intent(getActivity(), NewLookHouseActivity.class);
                startActivity(l);
                break;
        }

    }

    /**
     * A change on the first wheel resets the old entry's sub-dictionary index to 0 and loads the
     * new entry's sub-dictionary into the second wheel at its first item. If the first dictionary
     * has no sub-dictionaries the second wheel is hidden instead. A change on the second wheel is
     * recorded only while a sub-dictionary is shown.
     */
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int wheelId = wheel.getId();
        switch (wheelId) {
            case R.id.level_1:
                if (oldValue != newValue) {
                    mLevel1Index = newValue;

                    if (oldValue >= 0 && oldValue < mLevel1Bean.keys.size()) {
                        String key = mLevel1Bean.keys.get(oldValue);
                        SearchConditionBean bean = mLevel1Bean.mapArea.get(key);
                        if (bean != null) {
                            bean.index = 0;
                        }
                    }

                    if (mLevel1Bean.mapArea.size() > 0) {
                        if (newValue >= 0 && newValue < mLevel1Bean.keys.size()) {
                            String key = mLevel1Bean.keys.get(newValue);
                            mLevel2Bean = mLevel1Bean.mapArea.get(key);

                            mLevel2Data.clear();
                            // An entry with no sub-dictionary leaves the second wheel empty but
                            // still visible.
                            if (mLevel2Bean != null) {
                                mLevel2Bean.index = 0;
                                mLevel2Data.addAll(mLevel2Bean.values);
                                mLevel2Wheel.setCurrentItem(0);
                            }
                            mLevel2Adapter.notifyDataInvalidatedEvent();
                            // 显示二级选择
                            mLevel2Wheel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 无二级数据时隐藏
                        mLevel2Wheel.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.level_2:
                if (mLevel2Bean != null) {
                    mLevel2Index = newValue;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads a dictionary into the wheels at its saved positions and opens the drawer; empty
     * dictionaries and a hidden fragment are ignored. The wheel indexes start at the saved
     * positions, so confirming without moving the wheels applies the same choice again.
     */
    private void showDictSlectDialog(SearchConditionBean bean) {
        if (bean != null && bean.keys != null && bean.keys.size() > 0) {
            if (isHidden()) {
                return;
            }
            mLevel1Bean = null;
            mLevel2Bean = null;
            mLevel1Index = 0;
            mLevel2Index = 0;
            mLevel1Bean = bean;
            mLevel1Data.clear();
            mLevel1Data.addAll(bean.values);
            mLevel1Adapter.notifyDataInvalidatedEvent();
            mLevel1Index = bean.index;
            // l2Index stays -1 when there is no sub-dictionary, leaving the second wheel's
            // position and mLevel2Index at 0.
            int l2Index = -1;
            if (bean.mapArea.size() > 0) {
                mLevel2Wheel.setVisibility(View.VISIBLE);
                mLevel2Bean = bean.mapArea.get(bean.keys.get(bean.index));
                mLevel2Data.clear();
                if (mLevel2Bean != null) {
                    mLevel2Data.addAll(mLevel2Bean.values);
                    l2Index = mLevel2Bean.index;
                }
                mLevel2Adapter.notifyDataInvalidatedEvent();
            } else {
                mLevel2Wheel.setVisibility(View.GONE);
            }
            mLevel1Wheel.setCurrentItem(bean.index);
            if (l2Index != -1) {
                mLevel2Wheel.setCurrentItem(l2Index);
                mLevel2Index = mLevel2Bean.index;
            }
            mSlidingDrawer.open();
        }
    }

    /**
     * Called after NewHouseActivity.requestDict; the result is stored even when null, so the next
     * click asks again. A null result shows a message for that filter type, otherwise the drawer
     * opens.
     */
    public void onRequestComplate(SearchConditionBean bean, String dicttype) {

        // 设置一下筛选数据
        String showMsg = null;
        if (mKeyArea.equals(dicttype)) {
            mDataArea = bean;
            showMsg = "未获取到区域信息！";
        } else if (mKeyPrice.equals(dicttype)) {
            mDataPrice = bean;
            showMsg = "未获取到价格信息！";
        } else if (mKeyOrder.equals(dicttype)) {
            mDataOrder = bean;
            showMsg = "未获取到排序信息！";
        }

        // 判断返回内容
        if (bean == null) {
            if (getActivity() != null && !isHidden()) {
                Utils.showMsg(getActivity(), TextUtils.isEmpty(showMsg) ? "未获取到信息" : showMsg);
            }
            return;
        }

        // 显示选择抽屉
        showDictSlectDialog(bean);
    }
}
