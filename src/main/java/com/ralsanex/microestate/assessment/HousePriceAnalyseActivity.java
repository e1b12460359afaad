/*
 * Requests price-analysis data for a whole city, or for one region in it, from
 * "cricxf/city_info.json". It then shows the name, price, description and trend image, plus extra
 * indicators when a region is set. Request parameters are kept on the base activity through put
 * and remove. The reply arrives in onRequestSuccess, which parses the "entry" object into mBean
 * and calls fillData. The region list from the first reply that has one is kept in mRegions and
 * mNames and offered in a single-choice dialog. Picking a different entry changes city and region
 * and repeats the request.
 */
package com.ralsanex.microestate.assessment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.ad.ADUtils;
import com.ralsanex.microestate.ad.AdBean;
import com.ralsanex.microestate.assessment.bean.HousePriceAnalyseBean;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * 房价分析
 * 
 * 
 */
public class HousePriceAnalyseActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private HousePriceAnalyseBean mBean;
    private String city, region;
    private View mSubLayout, mRegionDataLayout;
    private TextView mNameView;
    private ImageView mPriceView;
    /**
     * Position of the current region in mNames, used as the dialog's checked item. It stays 0
     * until a reply's region list contains a name equal to region.
     */
    private int mIndex;
    private String[] mNames;
    private HousePriceAnalyseBean.Region[] mRegions;
    private Future mFuture;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addDataLayout(R.layout.assessment_activity_houseprice_analyse);
        setTitle("房价分析");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        findViewById(R.id.region_layout).setOnClickListener(this);
        mNameView = (TextView) findViewById(R.id.region_list);
        mPriceView = (ImageView) findViewById(R.id.price_trend);
        mRegionDataLayout = (View) findViewById(R.id.region_data_layout);
        // city and region come from the caller. An empty or missing region means the whole-city
        // analysis.
        city = getIntent().getStringExtra("city");
        region = getIntent().getStringExtra("region");
        doRequestPriceAnalyse();
        showGuideView(R.drawable.assessment_activity_price_analyse_flow, "leju_pref_field_help_price_analyse");
        showADView((ImageView) findViewById(R.id.ad), 32);// 32表示房价分析页
        mSubLayout = (View) findViewById(R.id.sub_layout);
    }

    /**
     * 请求房价分析数据<br>
     */
    private void doRequestPriceAnalyse() {
        // Parameters persist on the base activity between requests. region is removed when empty
        // so that a region from an earlier request is not sent with a whole-city request.
        put("city", city);
        if (!TextUtils.isEmpty(region)) {
            put("region", region);
        } else {
            remove("region");
        }
        doAsyncRequestGet("cricxf/city_info.json");
        if (!TextUtils.isEmpty(region)) {
            mNameView.setText(region);
        } else {
            mNameView.setText("区域板块选择");
        }
    }

    @Override
    protected void onResume() {
        // Reloads the trend image on every resume once data has arrived, using the same default
        // drawable as fillData.
        if (mPriceView != null && mBean != null) {
            new ImageViewAsyncLoadingTask().execute(mPriceView, mBean.price_list_url, R.drawable.assessment_activity_price_trend_default);
        }
        super.onResume();
    }

    /**
     * 设置房价数据<br>
     * 
     * 先清空，然后再重新设置
     */
    @Override
    protected void onRequestSuccess(org.json.JSONObject obj) {
        if (obj != null) {
            try {
                // mBean is cleared before parsing, so a failed parse leaves it null and the "no
                // data" toast below fires.
                mBean = null;
                mBean = new Gson().fromJson(obj.getString("entry"), HousePriceAnalyseBean.class);
                fillData();
                org.json.JSONObject entry = obj.getJSONObject("entry");
                // The region list is parsed only while mRegions is still null, so later region
                // requests keep the first list. For example, if region is "X" and the list names
                // are A, B, X, then mIndex becomes 2.
                if (mRegions == null && !entry.isNull("region_list")) {
                    mRegions = new Gson().fromJson(entry.getString("region_list"), HousePriceAnalyseBean.Region[].class);
                    if (mRegions != null && mRegions.length > 0) {
                        mNames = new String[mRegions.length];
                        for (int i = 0; i < mRegions.length; i++) {
                            mNames[i] = mRegions[i].region_name;
                            if (!TextUtils.isEmpty(region) && region.equals(mNames[i])) {
                                mIndex = i;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in parsing or filling hides the data layout instead of showing
                // partial values.
                hideDataLayout();
                e.printStackTrace();
            }
            if (mBean == null) {
                showToast("没有找到数据!");
            }
        }
    };

    private void fillData() {
        if (mBean != null) {
            // The Chinese city name is prefixed only for a region. A whole-city title is just
            // mBean.name followed by "房价分析".
            bindTextView(R.id.name, (TextUtils.isEmpty(region) ? "" : AssessmentActivity.mCityCN) + mBean.name + "房价分析");
            bindTextView(R.id.price, mBean.price + "   " + mBean.price_ratio);
            bindTextView(R.id.desc, mBean.desc);
            mPriceView.setOnClickListener(this);
            new ImageViewAsyncLoadingTask().execute(mPriceView, mBean.price_list_url, R.drawable.assessment_activity_price_trend_default);
            if (!TextUtils.isEmpty(region)) {
                mRegionDataLayout.setVisibility(View.VISIBLE);
                bindTextView(R.id.eszzgpl, mBean.eszzgpl);
                bindTextView(R.id.yesfzzxslb, mBean.yesfzzxslb);
                bindTextView(R.id.csfjsrb, mBean.csfjsrb);
                bindTextView(R.id.csfjzjb, mBean.csfjzjb);
                bindTextView(R.id.ejindex, mBean.ejindex);
            } else {
                mRegionDataLayout.setVisibility(View.GONE);
            }
            // Sizes mSubLayout to the space left below the region selector, through
            // initLayoutParams.
            mSubLayout.setLayoutParams(initLayoutParams(findViewById(R.id.region_layout)));
        }
    }

    private FrameLayout.LayoutParams initLayoutParams(View view) {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Height is the screen height minus the view's bottom, the top of the window's visible
        // frame and the header's bottom. For example, 1920 − 300 − 75 − 150 gives 1395 pixels.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppContext.screenHeight - view.getBottom() - frame.top - headerView.getBottom());
    }

    /**
     * 设置TextView文本
     * 
     * @param tvid
     * @param text
     */
    @Override
    protected void bindTextView(int tvid, CharSequence text) {
        ((TextView) findViewById(tvid)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.region_layout:
            if (mNames != null) {
                // The dialog acts only when the choice differs from mIndex. It hides the current
                // data, takes the chosen entry's city code and region name, and requests again.
                showSingeChoiceDialog(mNames, mIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mIndex != which) {
                            mIndex = which;
                            hideDataLayout();
                            city = mRegions[which].city_code;
                            region = mRegions[which].region_name;
                            // A city code of "all" stands for the whole city. It is replaced by
                            // AssessmentActivity.mCityEN and region is cleared, so the request
                            // drops its region parameter.
                            if ("all".equalsIgnoreCase(city)) {
                                city = AssessmentActivity.mCityEN;
                                region = null;
                            }
                            doRequestPriceAnalyse();
                        }
                    }
                });
            } else {
                showToast("未获取到区域板块");
            }
            break;
        case R.id.price_trend:
            // The full-size preview opens only after data has loaded, because the URL comes from
            // mBean.
            if (mBean != null) {
                Intent intent = new Intent(this, ImagePrevActivity.class);
                intent.putExtra("title", "价格走势");
                intent.putExtra("url", mBean.price_list_url);
                startActivity(intent);
            }
            break;
        case R.id.ad: {
            try {
                // The AdBean is read from the view's tag. Any failure in the cast or the click is
                // caught, and the analytics event below is sent either way.
                AdBean obj = (AdBean) v.getTag();
                ADUtils.clickAD(this, obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataCollectionUtil.sendUMengData(getApplicationContext(), "fangjia_ad_click", "房价分析页广告点击量");
        }
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
    	  // A pending task is cancelled only if it is still running, before the activity is torn
    	  // down.
    	  if(mFuture!=null && !mFuture.isCancelled() && !mFuture.isDone()){
    		  mFuture.cancel(true);
    			mFuture = null;
    	  }
    	super.onDestroy();
    }
}
