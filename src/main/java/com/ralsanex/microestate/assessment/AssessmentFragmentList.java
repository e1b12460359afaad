/*
 * Shows a paged, searchable list of assessed estates for the city held in AssessmentActivity.
 * Above the list sit a header of city links and region shortcuts and a row of four filter labels,
 * and a copy of that row floats at the top once the list header scrolls away. doReuqestHouseList
 * bumps mCurPage and adds paging fields before each GET, onRequestSuccess appends the items and
 * records mTotalCount, and onScroll asks for the next page while fewer than mTotalCount items are
 * loaded. Filter options come from a separate options request that is cached per city in
 * AssessmentActivity.mOptionCache and chosen on one or two wheels in a bottom popup. Confirming a
 * choice, searching or changing city empties the list and starts again from page one.
 */
package com.ralsanex.microestate.assessment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.adapter.AssessmentListAdapter;
import com.ralsanex.microestate.assessment.adapter.DictWheelAdapter;
import com.ralsanex.microestate.assessment.bean.AssessmentListItemBean;
import com.ralsanex.microestate.assessment.view.DictLayout;
import com.ralsanex.microestate.assessment.view.PinnedHeaderListView;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import leju.common.widget.AutoAlphaTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own item, click, scroll and wheel listener, so one onClick switch on view id
 * serves every view it registers: header links, filter labels, region cells, popup buttons and the
 * no-data phone row.
 */
public class AssessmentFragmentList extends AssessmentBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener, OnWheelChangedListener {

    private View mRoot;
    private PinnedHeaderListView mListView;
    private TextView mCity, mHeaderPrice, mHeaderBuilding, mHeaderOrder, mHeaderLocation, mFlowHeaderPrice, mFlowHeaderBuilding, mFlowHeaderOrder, mFlowHeaderLocation;
    private View mFlowHeaderDict, mHeaderOther, mHeaderDict, mNoData;
    private TextView mNoDatatext;
    private RelativeLayout mNoDataPhone;
    private TextView mCityPrice;
    private LinearLayout mRegionShowLayout, mRegionHideLayout;
    private ImageView mRegionDownUp;
    private TextView mRegionDownUpText;
    /**
     * Region names from the first response that carries a region array; null means not loaded for
     * this city, and onCityChange sets it back to null so the next response rebuilds the
     * shortcuts.
     */
    private String[] mRegions;
    private View mLoadingFooter;
    /**
     * The same list object is handed to the adapter, so it is only cleared and appended in place,
     * never replaced.
     */
    private List<AssessmentListItemBean> mDataList = new ArrayList<AssessmentListItemBean>();
    private AssessmentListAdapter mAdapter;
    /**
     * Last page requested; 0 means none yet. It is raised before each request and lowered again on
     * failure.
     */
    private int mCurPage = 0;
    /**
     * Total item count from the last response's count.total; paging stops once mDataList holds
     * this many items.
     */
    private int mTotalCount = 0;
    private EditText mContent;
    /**
     * Search box text captured when submit is pressed; every later page request sends it as
     * keyword.
     */
    private String mKeyword;
    private AutoAlphaTextView mTips;

    private PopupWindow mPopuWin;
    private WheelView mLevel1Wheel, mLevel2Wheel;
    private List<DictWheelAdapter.Dict> mLevel1Data, mLevel2Data;
    private DictWheelAdapter mLevel1Adapter, mLevel2Adapter;
    /**
     * Options for the current city. It is the object stored in mOptionCache, so the selection
     * indexes written into it persist for that city.
     */
    private Option mOptions;
    /**
     * The option group whose popup is open; onChanged writes wheel positions into it and the
     * confim button reads them back.
     */
    private OptionItem mCurOptionItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.assessment_activity_list, null);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView = (PinnedHeaderListView) mRoot.findViewById(R.id.listView1);
        mListView.setOnScrollListener(this);
        mCity = (TextView) mRoot.findViewById(R.id.city_select);
        mCity.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mHeaderOther = LayoutInflater.from(getActivity()).inflate(R.layout.assessment_activity_list_header_other, null);
        mCityPrice = (TextView) mHeaderOther.findViewById(R.id.city_price);
        mHeaderOther.findViewById(R.id.ad).setOnClickListener(this);
        mHeaderOther.findViewById(R.id.city_price_analyse).setOnClickListener(this);
        mHeaderOther.findViewById(R.id.block_more_layout).setOnClickListener(this);
        mRegionShowLayout = (LinearLayout) mHeaderOther.findViewById(R.id.block_show);
        mRegionHideLayout = (LinearLayout) mHeaderOther.findViewById(R.id.block_hide);
        mRegionDownUp = (ImageView) mHeaderOther.findViewById(R.id.block_down_up);
        mRegionDownUpText = (TextView) mHeaderOther.findViewById(R.id.block_down_up_text);
        ImageView ad = (ImageView) mHeaderOther.findViewById(R.id.ad);
        // The banner fills the screen width at a width-to-height ratio of 4.7, e.g. width 1080
        // gives (int)(1080 / 4.7) = 229 pixels high.
        ViewGroup.LayoutParams param = ad.getLayoutParams();
        param.width = AppContext.screenWidth;
        param.height = (int) (AppContext.screenWidth / 4.7);
        mHeaderDict = LayoutInflater.from(getActivity()).inflate(R.layout.assessment_activity_list_header_dict, null);
        // Each filter label starts with its default text; updateDictLabel later overwrites it with
        // the chosen entry.
        mHeaderPrice = parseDictLayout(mHeaderDict, R.id.price_layout, "全部价格");
        mHeaderBuilding = parseDictLayout(mHeaderDict, R.id.building_layout, "全部楼盘");
        mHeaderLocation = parseDictLayout(mHeaderDict, R.id.location_layout, "全部区域");
        mHeaderOrder = parseDictLayout(mHeaderDict, R.id.order_layout, "默认排序");

        mLoadingFooter = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
        // mHeaderOther becomes list position 0 and mHeaderDict position 1. The footer is added
        // once and then hidden, and updateListFooterView removes and re-adds it as pages load.
        mListView.addHeaderView(mHeaderOther);
        mListView.addHeaderView(mHeaderDict);
        mListView.addFooterView(mLoadingFooter);
        mLoadingFooter.setVisibility(View.GONE);

        // The floating filter row lives in the root layout outside the list and stays hidden until
        // onScroll reports the pinned state.
        mFlowHeaderDict = mRoot.findViewById(R.id.flow_layout);
        mFlowHeaderDict.setVisibility(View.GONE);
        mFlowHeaderBuilding = parseDictLayout(mFlowHeaderDict, R.id.flow_building_layout, "全部楼盘");
        mFlowHeaderLocation = parseDictLayout(mFlowHeaderDict, R.id.flow_location_layout, "全部区域");
        mFlowHeaderPrice = parseDictLayout(mFlowHeaderDict, R.id.flow_price_layout, "全部价格");
        mFlowHeaderOrder = parseDictLayout(mFlowHeaderDict, R.id.flow_order_layout, "默认排序");

        // The no-data view is added as a list header only after an empty first page, and
        // doReuqestHouseList removes it before every request.
        mNoData = LayoutInflater.from(getActivity()).inflate(R.layout.assessment_activity_list_no_data, null);
        mNoDatatext=(TextView)mNoData.findViewById(R.id.assessment_no_data_text);
        mNoDataPhone = (RelativeLayout) mNoData.findViewById(R.id.assessment_no_data_phone);
        mNoDataPhone.setOnClickListener(this);
        Spanned sp = Html.fromHtml("抱歉, 未找到您要评估的小区, 若需上门评估请致电 <Font color='#4a7cc0'>4000000000</Font>");
        mNoDatatext.setText(sp);
        mAdapter = new AssessmentListAdapter(getActivity(), mDataList);
        // 1 matches the position of mHeaderDict, the second header added above.
        mAdapter.setFlowPosition(1);
        mListView.setAdapter(mAdapter);
        mTips = (AutoAlphaTextView) mRoot.findViewById(R.id.tips);
        mRoot.findViewById(R.id.submit).setOnClickListener(this);
        mContent = (EditText) mRoot.findViewById(R.id.content);
        mContent.clearFocus();
        // Keeps the soft keyboard closed when the screen opens, even though the search box is
        // present.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ((AssessmentActivity) getActivity()).showGuideView(R.drawable.assessment_activity_list_flow, "leju_pref_field_help_assessment_list");
        // With no city chosen yet, the city picker opens first (request 110) and the list loads
        // only once onActivityResult reports a change; otherwise the list loads from page one
        // straight away.
        if (TextUtils.isEmpty(AssessmentActivity.mCityEN)) {
            Intent intent = new Intent(getActivity(), CitySelectActivity.class);
            startActivityForResult(intent, 110);
        } else {
            resetRequestParams();
            doReuqestHouseList();
        }

        updateCityLabel();
    }

    @Override
    public void onResume() {
        // Redraws the rows on each return to the screen.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A late options answer is dropped, and its dialog closed.
        mDictLoadingCancel = true;
        if (mDictLoadingFuture != null) {
            mDictLoadingFuture.cancel(true);
        }
        if (mDictLoadingDialog != null && mDictLoadingDialog.isShowing()) {
            mDictLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Registers this fragment as the label's click listener, so a tap reaches onClick and opens
     * the filter popup. It also gives the label its default text in grey at size 14, and returns
     * it so updateDictLabel can change it.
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
     * When the fragment is shown again, the displayed city is compared with
     * AssessmentActivity.mCityCN. If the city was changed elsewhere while the fragment was hidden,
     * everything is reloaded through onCityChange.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String city = mCity.getText().toString();
            if (!AssessmentActivity.mCityCN.equals(city)) {
                onCityChange();
            }
        }
    }

    /**
     * Both labels are null until onActivityCreated has inflated the layout, hence the checks.
     */
    private void updateCityLabel() {
        if (mCity != null) {
            mCity.setText(AssessmentActivity.mCityCN);
        }
        if (mCityPrice != null) {
            mCityPrice.setText("解读" + AssessmentActivity.mCityCN + "房价");
        }
    }

    /**
     * 请求房子列表分页数据
     */
    private void doReuqestHouseList() {
        // The full loading view is shown only for a first page; later pages rely on the list
        // footer instead.
        if (mDataList.size() == 0) {
            showLoading();
        }
        if (mListView != null) {
            mListView.removeHeaderView(mNoData);
        }
        // The page is raised before it is sent, so after a reset (mCurPage 0) the first request
        // asks for page 1, with 10 items per page.
        mCurPage++;
        putCity();
        put("keyword", mKeyword);
        put("page", String.valueOf(mCurPage));
        put("pagesize", "10");
        // The device id is added only while the fragment is attached to an activity.
        if (getActivity() != null) {
            put("uuid", AppContext.IMEI);
        }
        put("gather_x", AppContext.CURRENT_X);
        put("gather_y", AppContext.CURRENT_Y);
        doAsyncRequestGet("cricxf/search.json");
    }

    /**
     * An empty value removes the key so that filter no longer applies; otherwise the key is set.
     * Callers reset the page first, so the request starts again at page 1.
     */
    private void doRequestHouseListByDict(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            put(key, value);
        } else {
            remove(key);
        }
        doReuqestHouseList();
    }

    /**
     * 重置列表页数为0, 和清空列表数据
     */
    private void resetCurPage() {
        // Cleared in place because the adapter holds this same list.
        mDataList.clear();
        mCurPage = 0;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all request parameters and the loaded list, then sets category to an empty string so
     * the next request starts unfiltered.
     */
    private void resetRequestParams() {
        resetRequestParam();
        resetCurPage();
        put("category", "");
    }

    /**
     * Built once, on the first filter tap. Both wheels report to onChanged, and the confim and
     * cancel buttons report to onClick.
     */
    private void setupLevelPopuWin() {
        View layout = View.inflate(getActivity(), R.layout.assessment_activity_two_level_dict, null);
        mLevel1Wheel = (WheelView) layout.findViewById(R.id.level_1);
        mLevel1Data = new ArrayList<DictWheelAdapter.Dict>();
        mLevel1Adapter = new DictWheelAdapter(getActivity(), mLevel1Data);
        mLevel1Wheel.setViewAdapter(mLevel1Adapter);
        mLevel1Wheel.addChangingListener(this);

        mLevel2Wheel = (WheelView) layout.findViewById(R.id.level_2);
        mLevel2Data = new ArrayList<DictWheelAdapter.Dict>();
        mLevel2Adapter = new DictWheelAdapter(getActivity(), mLevel2Data);
        mLevel2Wheel.setViewAdapter(mLevel2Adapter);
        mLevel2Wheel.addChangingListener(this);

        layout.findViewById(R.id.confim).setOnClickListener(this);
        layout.findViewById(R.id.cancel).setOnClickListener(this);

        mPopuWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopuWin.setClippingEnabled(false);
        mPopuWin.setFocusable(true);
        mPopuWin.setOutsideTouchable(false);
        mPopuWin.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
    }

    /**
     * Maps the tapped label, in either the list header or the floating copy, to one of the four
     * option groups. An unknown id keeps the previous mCurOptionItem.
     */
    private void showLevelPop(int id) {
        switch (id) {
        case R.id.building_layout:
        case R.id.flow_building_layout:
            mCurOptionItem = mOptions.category;
            break;
        case R.id.price_layout:
        case R.id.flow_price_layout:
            mCurOptionItem = mOptions.price;
            break;
        case R.id.location_layout:
        case R.id.flow_location_layout:
            mCurOptionItem = mOptions.local;
            break;
        case R.id.order_layout:
        case R.id.flow_order_layout:
            mCurOptionItem = mOptions.sort;
            break;
        }
        if (mPopuWin == null) {
            setupLevelPopuWin();
        }
        // A group that failed to parse is null, so its popup never opens.
        if (mCurOptionItem != null) {
            mLevel1Data.clear();
            mLevel1Data.addAll(mCurOptionItem.dicts);
            mLevel1Adapter.notifyDataInvalidatedEvent();
            // The first wheel starts at the group's saved index, so reopening the popup shows the
            // last choice.
            mLevel1Wheel.setCurrentItem(mCurOptionItem.index, true);

            if (mLevel2Data != null) {
                mLevel2Data.clear();
            }
            // Only local is built with dicts2. Its second wheel lists the districts of the
            // selected first-level entry at that entry's own saved index: with local.index 2, it
            // shows dicts2.get(2).dicts at dicts2.get(2).index.
            if (mCurOptionItem.dicts2 != null) {
                mLevel2Wheel.setVisibility(View.VISIBLE);
                mLevel2Data.clear();
                mLevel2Data.addAll(mCurOptionItem.dicts2.get(mCurOptionItem.index).dicts);
                mLevel2Adapter.notifyDataInvalidatedEvent();
                mLevel2Wheel.setCurrentItem(mCurOptionItem.dicts2.get(mCurOptionItem.index).index, true);
            } else {
                mLevel2Wheel.setVisibility(View.GONE);
            }
            // Shown at the bottom-left of the window anchored to the list, and only when not
            // already showing.
            if (!mPopuWin.isShowing()) {
                mPopuWin.showAtLocation(mListView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            }
        }
    }

    /**
     * The four filter groups of one city. reset moves every selection back to the first entry,
     * including each district level under local.
     */
    class Option implements Serializable {
        private static final long serialVersionUID = 5228691860067306136L;
        public OptionItem category;
        public OptionItem local;
        public OptionItem price;
        public OptionItem sort;

        public void reset() {
            if (category != null) {
                category.index = 0;
            }
            if (local != null) {
                local.index = 0;
                if (local.dicts2 != null && local.dicts2.size() > 0) {
                    for (OptionItem level : local.dicts2) {
                        level.index = 0;
                    }
                }
            }
            if (price != null) {
                price.index = 0;
            }
            if (sort != null) {
                sort.index = 0;
            }
        }
    }

    /**
     * field is the request parameter key and defaultLabel the text shown for an all choice. dicts
     * feeds the first wheel, and dicts2, when present, holds one sub-item per dicts entry in the
     * same order. index is the current selection.
     */
    class OptionItem implements Serializable {
        private static final long serialVersionUID = 2724540331962237970L;
        public String field;
        public String defaultLabel;
        public List<DictWheelAdapter.Dict> dicts;
        public List<OptionItem> dicts2;
        public int index;
    }

    /**
     * A first-wheel change stores the new index and refills the second wheel from the matching
     * sub-item, scrolled back to its top. A second-wheel change stores its index in the sub-item
     * of the current first-level entry, after a bounds check.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
        case R.id.level_1:
            if (oldValue != newValue && mCurOptionItem != null) {
                mCurOptionItem.index = newValue;
                if (mCurOptionItem.dicts2 != null) {
                    mLevel2Data.clear();
                    mLevel2Data.addAll(mCurOptionItem.dicts2.get(newValue).dicts);
                    mLevel2Wheel.setCurrentItem(0, true);
                    mLevel2Adapter.notifyDataInvalidatedEvent();
                }
            }
            break;
        case R.id.level_2:
            if (mCurOptionItem != null && mCurOptionItem.dicts2 != null) {
                if (mCurOptionItem.index >= 0 && mCurOptionItem.index < mCurOptionItem.dicts2.size()) {
                    mCurOptionItem.dicts2.get(mCurOptionItem.index).index = newValue;
                }
            }
            break;
        }
    }

    @Override
    protected void onRequestFailure(int code, String string) {
        super.onRequestFailure(code, string);
        // The failed page is asked for again on the next attempt.
        if (mCurPage > 0) {
            mCurPage--;
        }
        // Hiding the footer clears the in-progress mark, so reaching the list end again retries.
        updateListFooterView(false);
    }

    /**
     * Reads entry.list as raw JSON text and count.total into mTotalCount. Region names are read
     * only when mRegions is still null, which limits them to once per city. A JSON error is
     * logged, and whatever list text was read before it is still used.
     */
    @Override
    protected void onRequestSuccess(JSONObject obj) {
        String string = null;
        try {
            JSONObject entry = obj.getJSONObject("entry");
            if (entry != null) {
                string = entry.getString("list");
            }
            if (!entry.isNull("count")) {
                this.mTotalCount = entry.getJSONObject("count").getInt("total");
            }
            if (mRegions == null) {
                if (!entry.isNull("region")) {
                    mRegions = new Gson().fromJson(entry.getString("region"), String[].class);
                    setUpRegions();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (string != null) {
            List<AssessmentListItemBean> data = new Gson().fromJson(string, new TypeToken<ArrayList<AssessmentListItemBean>>() {}.getType());
            // An empty page shows the no-data header only when nothing is loaded at all and the
            // current city supports it. An empty later page just ends paging.
            if (data.size() > 0) {
                mDataList.addAll(data);
                mAdapter.notifyDataSetChanged();
            } else {
                if (mDataList.size() <= 0&&AssessmentActivity.City.isSupportLjd()) {
                    mListView.addHeaderView(mNoData);
                }
            }
        }
        // Hiding the footer here ends the in-progress state, so onScroll may ask for the next
        // page.
        updateListFooterView(false);
    }

    /**
     * Region names fill rows of three cells. Rows starting at index 0 and 3 go to the visible
     * layout, and rows from index 6 on go to the hidden one toggled by block_more_layout. With 8
     * regions, the row at index 6 holds regions 6 and 7, and its third cell keeps its layout
     * default. Each used cell is tagged with its region name for onClick.
     */
    private void setUpRegions() {
        if (mRegions != null) {
            mRegionShowLayout.removeAllViews();
            mRegionHideLayout.removeAllViews();
            View item = null;
            int resId = R.id.block_1, layoutId = R.id.block_1_layout;
            for (int i = 0; i < mRegions.length; i++) {
                if (i % 3 == 0) {
                    item = View.inflate(getActivity(), R.layout.assessment_activity_list_header_other_block_item, null);
                    if (i > 5) {
                        mRegionHideLayout.addView(item);
                    } else {
                        mRegionShowLayout.addView(item);
                    }
                }
                switch (i % 3) {
                case 0:
                    resId = R.id.block_1;
                    layoutId = R.id.block_1_layout;
                    break;
                case 1:
                    resId = R.id.block_2;
                    layoutId = R.id.block_2_layout;
                    break;
                case 2:
                    resId = R.id.block_3;
                    layoutId = R.id.block_3_layout;
                    break;
                }
                View regionView = item.findViewById(layoutId);
                regionView.setVisibility(View.VISIBLE);
                regionView.setTag(mRegions[i]);
                regionView.setOnClickListener(this);
                ((TextView) item.findViewById(resId)).setText(mRegions[i]);
            }
        }
    }

    /**
     * Footer visibility is the in-progress mark. A true call starts a load only when the footer is
     * hidden and the list is not empty, so repeated onScroll calls cause one request. The footer
     * is removed and re-added so it stays last, and the list scrolls onto it before the next page
     * is requested. A false call hides and removes it.
     */
    private void updateListFooterView(boolean visible) {
        if (visible) {
            if (mLoadingFooter.getVisibility() != View.VISIBLE && mDataList.size() > 0) {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows carry no ViewHolder tag, so a tap on them falls through.
        AssessmentListAdapter.ViewHolder holder = (AssessmentListAdapter.ViewHolder) view.getTag();
        if (holder != null && holder.info != null) {
            Intent intent = null;
            // Category "1" opens the new-building report and any other value opens the second-hand
            // report. Nothing starts when the unit id is empty.
            if ("1".equals(holder.info.category)) {
                intent = new Intent(getActivity(), NewBuildingReportActivity.class);//新房报告   
            } else {
                intent = new Intent(getActivity(), SecondHandBuildingReportActivity.class);//二手房报告 
            }
            if (!TextUtils.isEmpty(holder.info.unit_id)) {
                intent.putExtra("id", holder.info.unit_id);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ad:
            Intent demo = new Intent(getActivity(), HouseEvaluationReportDemoActivity.class);
            demo.putExtra("new", true);
            startActivity(demo);
            break;
        case R.id.cancel:
            if (mPopuWin.isShowing()) {
                mPopuWin.dismiss();
            }
            break;
        case R.id.city_select:
            if (getActivity() != null) {
                DataCollectionUtil.sendUMengData(getActivity(), "fangjia_list_citychange", "房价列表页城市切换");
            }
            Intent city = new Intent(getActivity(), CitySelectActivity.class);
            startActivityForResult(city, 110);
            break;
        // A search keeps the current filter parameters, because resetCurPage only empties the list
        // and page counter. It then sends the keyword to the search analytics.
        case R.id.submit:
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
            mKeyword = mContent.getText().toString();
            resetCurPage();
            doReuqestHouseList();
            if(getActivity() != null){
                final Map<String,String> collData=new HashMap<String, String>();
                collData.put("table", "evaluate_search");
                collData.put("mode", "list");
                collData.put("pg_city", AssessmentActivity.mCityEN);
                collData.put("pg_searchword", mKeyword);
                DataCollectionUtil.sendLejuData(getActivity(), collData);
            }
            break;
        case R.id.flow_building_layout:
        case R.id.flow_location_layout:
        case R.id.flow_price_layout:
        case R.id.flow_order_layout:
        case R.id.building_layout:
        case R.id.location_layout:
        case R.id.price_layout:
        case R.id.order_layout:
            // Uses the cached options for this city. If none are cached, or they lack local, they
            // are fetched first, and requestDict opens the popup once they arrive.
            mOptions = AssessmentActivity.mOptionCache.get(AssessmentActivity.mCityEN);
            if (mOptions == null || mOptions.local == null) {
                requestDict(v.getId());
            } else {
                showLevelPop(v.getId());
            }
            break;
        case R.id.city_price_analyse:// 城市price
            Intent intent = new Intent(getActivity(), HousePriceAnalyseActivity.class);
            intent.putExtra("city", AssessmentActivity.mCityEN);
            startActivity(intent);
            break;
        // Expands only when hidden region rows exist; a second tap collapses them again.
        case R.id.block_more_layout:
            if (mRegionHideLayout.getVisibility() != View.VISIBLE) {
                if (mRegionHideLayout.getChildCount() > 0) {
                    mRegionHideLayout.setVisibility(View.VISIBLE);
                    mRegionDownUp.setImageResource(R.drawable.assessment_activity_list_block_up);
                    mRegionDownUpText.setText("点击收起更多区域");
                }
            } else {
                mRegionHideLayout.setVisibility(View.GONE);
                mRegionDownUp.setImageResource(R.drawable.assessment_activity_list_block_down);
                mRegionDownUpText.setText("点击查看更多区域");

            }
            break;
        case R.id.block_1_layout:
        case R.id.block_2_layout:
        case R.id.block_3_layout:
            // The tag set in setUpRegions carries the region name to the analysis screen.
            String reg = (String) v.getTag();
            Intent regIntent = new Intent(getActivity(), HousePriceAnalyseActivity.class);
            regIntent.putExtra("city", AssessmentActivity.mCityEN);
            regIntent.putExtra("region", reg);
            startActivity(regIntent);
            break;
        case R.id.assessment_no_data_phone:
            new AlertDialogPhone(getActivity(), "4000000000", "4000000000").show();
            break;

        case R.id.confim:
            if (mPopuWin.isShowing()) {
                mPopuWin.dismiss();
            }
            if (mCurOptionItem != null) {
                String label = null;
                String value = null;
                String name = null;
                // The first-level entry gives label, value and the parameter name. A value of all,
                // or the unrestricted label, shows the group's default label instead.
                if (mCurOptionItem.index >= 0 && mCurOptionItem.index < mCurOptionItem.dicts.size()) {
                    label = mCurOptionItem.dicts.get(mCurOptionItem.index).name;
                    value = mCurOptionItem.dicts.get(mCurOptionItem.index).value;
                    name = mCurOptionItem.field;
                    if ("all".equalsIgnoreCase(value) || "不限".equalsIgnoreCase(label)) {
                        label = mCurOptionItem.defaultLabel;
                    }
                }
                updateDictLabel(mCurOptionItem.field, label);

                // Only local has a second level. There the district choice replaces the value and
                // name, and replaces the label unless it is itself an all choice. E.g. region A
                // with district all leaves label A and sends local=all.
                if (mCurOptionItem.dicts2 != null && mCurOptionItem.dicts2.size() > 0) {
                    if (mCurOptionItem.index >= 0 && mCurOptionItem.index < mCurOptionItem.dicts2.size()) {
                        OptionItem level = mCurOptionItem.dicts2.get(mCurOptionItem.index);
                        String label2 = level.dicts.get(level.index).name;
                        value = level.dicts.get(level.index).value;
                        name = level.field;
                        if ("all".equalsIgnoreCase(value) || "不限".equals(label2)) {
                        } else {
                            label = label2;
                        }
                        updateDictLabel(name, label);
                    }
                }
                // The list is reset and requested again only when both a parameter name and a
                // value were found.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    resetCurPage();
                    doRequestHouseListByDict(name, value);
                }
            }
            break;
        }
    }

    /**
     * Writes the same text to the list-header label and its floating copy, so the two rows always
     * match. Unknown fields are ignored.
     */
    private void updateDictLabel(String field, String label) {
        if ("category".equals(field)) {//楼盘字段
            mHeaderBuilding.setText(label);
            mFlowHeaderBuilding.setText(label);
        } else if ("local".equals(field)) {//区域字段
            mHeaderLocation.setText(label);
            mFlowHeaderLocation.setText(label);
        } else if ("price".equals(field)) {//价格字段
            mHeaderPrice.setText(label);
            mFlowHeaderPrice.setText(label);
        } else if ("sort".equals(field)) {//排序字段
            mHeaderOrder.setText(label);
            mFlowHeaderOrder.setText(label);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on a result code of 110 from the picker, whatever the request code, and only when
        // it reports city_change as true.
        if (resultCode == 110 && data != null) {
            boolean isChange = data.getBooleanExtra("city_change", false);
            if (isChange) {
                onCityChange();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onCityChange() {
        updateCityLabel();
        mRegions = null;
        // The old city's options are reset before being dropped. Because the same object stays in
        // the cache, that city's wheels start at their first entries next time, and its labels and
        // parameters go back to defaults.
        if (mOptions != null) {
            mOptions.reset();
            resetDict(mOptions.category);
            resetDict(mOptions.local);
            resetDict(mOptions.price);
            resetDict(mOptions.sort);
        }
        // May be null until a filter tap fetches the new city's options.
        mOptions = AssessmentActivity.mOptionCache.get(AssessmentActivity.mCityEN);
        mCurOptionItem = null;
        mRegionShowLayout.removeAllViews();
        mRegionHideLayout.removeAllViews();
        resetRequestParams();
        doReuqestHouseList();
    }

    /**
     * Puts the group's label back to its default and drops its request parameter.
     */
    private void resetDict(OptionItem level) {
        if (level != null) {
            updateDictLabel(level.field, level.defaultLabel);
            remove(level.field);
        }
    }

    /**
     * The dialog is created once and reused. mDictLoadingCancel becomes true once an answer is
     * handled, the dialog is cancelled or the fragment is destroyed, so each options request is
     * acted on at most once. mDictLoadingFuture lets a cancel stop the request.
     */
    private ProgressDialog mDictLoadingDialog;
    private boolean mDictLoadingCancel;
    private Future mDictLoadingFuture;

    /**
     * dict is the id of the tapped filter label; its popup opens once the options arrive.
     */
    private void requestDict(final int dict) {
        RequestParams params = new RequestParams();
        params.put("city", AssessmentActivity.mCityEN);
        params.put("appkey", "YOUR_APP_KEY");
        if (mDictLoadingDialog == null) {
            mDictLoadingDialog = new ProgressDialog(getActivity());
            mDictLoadingDialog.setCanceledOnTouchOutside(false);
            mDictLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mDictLoadingCancel = true;
                    if (mDictLoadingFuture != null && !mDictLoadingFuture.isCancelled() && !mDictLoadingFuture.isDone()) {
                        mDictLoadingFuture.cancel(true);
                        mDictLoadingFuture = null;
                    }
                }
            });
            mDictLoadingDialog.setMessage("加载中，请稍候...");
        }
        if (!mDictLoadingDialog.isShowing()) {
            mDictLoadingDialog.show();
        }

        // Cleared just before sending, so an earlier cancel does not block this answer.
        mDictLoadingCancel = false;
        mDictLoadingFuture = HttpUtils.get(HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.ASSESSMENT) + "cricxf/options.json", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The flag is set first, so a later failure callback for the same request does
                // nothing.
                if (!mDictLoadingCancel) {
                    mDictLoadingCancel = true;
                    if (mDictLoadingDialog != null && mDictLoadingDialog.isShowing()) {
                        mDictLoadingDialog.dismiss();
                    }
                    try {
                        // Without entry, any error text from the answer is shown instead.
                        // category, price and sort each become null if their key is missing or
                        // does not parse.
                        if (obj.has("entry")) {
                            if (!obj.isNull("entry")) {
                                JSONObject entryObj = obj.getJSONObject("entry");
                                mOptions = new Option();
                                mOptions.category = paresLevel(entryObj, "category", "category", "全部楼盘");
                                mOptions.price = paresLevel(entryObj, "price", "price", "全部价格");
                                mOptions.sort = paresLevel(entryObj, "sort", "sort", "默认排序");
                                JSONArray arr = entryObj.getJSONArray("local");
                                // Each local entry whose district list parses becomes a first-level
                                // item, using name as both label and value. Its district list becomes
                                // the matching second-level OptionItem, which also uses field local.
                                if (arr != null && arr.length() > 0) {
                                    OptionItem local = new OptionItem();
                                    local.field = "local";
                                    local.defaultLabel = "全部区域";
                                    local.dicts = new ArrayList<DictWheelAdapter.Dict>();
                                    local.dicts2 = new ArrayList<OptionItem>();
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject localObj = arr.getJSONObject(i);
                                        OptionItem subLevel = paresLevel(localObj, "district", "local", "全部区域");
                                        String name = localObj.getString("name");
                                        if (subLevel != null) {
                                            local.dicts2.add(subLevel);
                                            local.dicts.add(new DictWheelAdapter.Dict(name, name));
                                        }
                                    }
                                    mOptions.local = local;
                                }
                                // Cached before the popup opens, so later taps for this city skip
                                // the request.
                                AssessmentActivity.mOptionCache.put(AssessmentActivity.mCityEN, mOptions);
                                showLevelPop(dict);
                            }
                        } else {
                            if (obj.has("error_code")) {
                                obj.getInt("error_code");
                            }
                            if (!obj.isNull("error")) {
                                Utils.showMsg(getActivity(), obj.getString("error"));
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or JSON error shows the same network failure message as a
                        // failed request.
                        e.printStackTrace();
                        Utils.showMsg(getActivity(), "加载数据失败，请检查您的网络!");
                    }
                }
            }

            @Override
            protected void handleFailureMessage(Throwable e, String responseBody) {
                // The same once-only guard as onSuccess, so a late or cancelled failure shows
                // nothing.
                if (!mDictLoadingCancel) {
                    mDictLoadingCancel = true;
                    if (mDictLoadingDialog != null && mDictLoadingDialog.isShowing()) {
                        mDictLoadingDialog.dismiss();
                    }
                    Utils.showMsg(getActivity(), "加载数据失败，请检查您的网络!");
                }
            }
        });
    }

    /**
     * Builds one option group from the JSON text stored under name, tagging it with field and def.
     * A missing key or bad JSON returns null, which callers use to skip the group.
     */
    private OptionItem paresLevel(JSONObject obj, String name, String field, String def) {
        OptionItem level = null;
        try {
            level = new OptionItem();
            level.field = field;
            level.defaultLabel = def;
            level.dicts = new Gson().fromJson(obj.getString(name), new TypeToken<ArrayList<DictWheelAdapter.Dict>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            level = null;
        }
        return level;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mAdapter != null) {
            // The adapter's pinned state for the first visible row drives the floating filter row:
            // 0 hides it, 1 shows it, and any other value leaves it as it is.
            switch (mAdapter.getPinnedHeaderState(firstVisibleItem)) {
            case 0:// pinned header gone
                mFlowHeaderDict.setVisibility(View.GONE);
                break;
            case 1:// pinned header visible
                mFlowHeaderDict.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }
        // getCount includes the headers and footer, so this fires when the last row of any kind is
        // visible. More is requested only while fewer than mTotalCount items are loaded, and
        // updateListFooterView drops calls made while a load is already showing its footer.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && mDataList.size() < mTotalCount) {
            updateListFooterView(true);
        }
    }
}
