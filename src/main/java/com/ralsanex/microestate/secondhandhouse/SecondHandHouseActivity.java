/*
 * Shows a city's second-hand house listings as a list fragment and a map fragment stacked in a
 * ViewFlipper, switched from the title bar. onCreate stops early when the city has no such data or
 * the device is offline, resolves the city, builds both fragments, then applies search conditions
 * taken from the intent. Conditions arrive either as a ready map extra or are fetched through
 * SearchConditionsHandler, whose callback pushes them into both fragments. onNewIntent runs the
 * same condition logic for a new search, and public static fields keep the current city, price and
 * application context.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.search.SearchActivity;
import com.ralsanex.microestate.search.handler.SearchConditionsHandler;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;

public class SecondHandHouseActivity extends TitleActivity implements View.OnClickListener {
    public static boolean isFormSearch;
    /**
     * Reassigned from the intent's price extra only when no condition map is supplied, so a
     * map-based intent leaves the previous value in place.
     */
    public static String price;
    public static String keyWord = null;
    public static Context mContext = null;
    /**
     * Set in onCreate before initView, which uses it for the title, and pullConditons, which uses
     * its English name.
     */
    public static CityBean cityBean = null;
    CommunityFragment listFragment;
    ViewFlipper mViewFlipper = null;
    MapFragment mapFragment = null;
    /**
     * Toggle counter whose parity picks the analytics event: the first press adds two (0 to 1 for
     * the lazy map init, then 1 to 2), so 2 is even and logs list-to-map; the second press gives
     * 3, odd, and logs map-to-list.
     */
    int changeCount = 0;
    boolean isfnishLoad = false;
    HashMap<String, SearchConditionBean> map = null;
    /**
     * Used when no price is given: once conditions are fetched, the list applies them and pulls
     * data, and the map receives the same conditions.
     */
    SearchConditionsHandler.SearchCallBack callBack = new SearchConditionsHandler.SearchCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onRequest(HashMap<String, SearchConditionBean> conditons, int districtIndex) {
            SecondHandHouseActivity.this.listFragment.initConditonsAndPullData(SecondHandHouseActivity.this.getApplicationContext(), conditons);
            SecondHandHouseActivity.this.mapFragment.initConditons(conditons);
        }
    };
    /**
     * Used when the list has already pulled data by price, so the fetched conditions are only
     * stored and no second pull starts.
     */
    SearchConditionsHandler.SearchCallBack onlySetcallBack = new SearchConditionsHandler.SearchCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onRequest(HashMap<String, SearchConditionBean> conditons, int districtIndex) {
            SecondHandHouseActivity.this.listFragment.initConditons(conditons);
            SecondHandHouseActivity.this.mapFragment.initConditons(conditons);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any view is built; finishing and returning here leaves no fragments or
        // conditions set up.
        if (!enable()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        cityBean = getCityBean(intent);
        initView();
        // Conditions load only when online, and mContext is assigned only on this path.
        if (Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
            mContext = getApplicationContext();
            initConditons(intent);
        }
    }

    /**
     * Reads the serializable city extra; when there are no extras or no city, it builds a bean
     * from the AppContext city, turning its coordinates into strings.
     */
    private CityBean getCityBean(Intent intent) {
        CityBean bean = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bean = (CityBean) bundle.getSerializable("city");
        }
        if (bean == null) {
            bean = new CityBean();
            bean.city_cn = AppContext.cityCN;
            bean.setCity_en(AppContext.cityEN);
            bean.x = String.valueOf(AppContext.cityX);
            bean.y = String.valueOf(AppContext.cityY);
        }
        return bean;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        setTitle(cityBean.city_cn + "-" + "二手房");
        this.btnLeft.setOnClickListener(this);
        View content = getLayoutInflater().inflate(R.layout.activity_secondhandhouse, null);
        addView(content);
        this.btnRight1.setBackgroundResource(R.drawable.rent_house_search);
        this.btnRight2.setBackgroundResource(R.drawable.rent_house_map);
        this.btnRight2.setOnClickListener(this);
        this.btnRight1.setOnClickListener(this);
        this.mViewFlipper = (ViewFlipper) findViewById(R.id.secondhandhouse_viewflipper);
        this.mapFragment = new MapFragment();
        this.listFragment = new CommunityFragment();
        // The list is added first, so it is child 0 and the map child 1; onClick relies on that
        // order.
        this.fragmentTransaction.add(R.id.secondhandhouse_viewflipper, this.listFragment);
        this.fragmentTransaction.add(R.id.secondhandhouse_viewflipper, this.mapFragment);
        this.fragmentTransaction.commit();
        if (this.mapFragment != null) {
            this.mapFragment.reFresh();
        }
    }

    /**
     * Returns true only when the current city supports second-hand data and a network is
     * available, otherwise shows a toast naming the reason.
     */
    private boolean enable() {
        boolean z = false;
        if (!AppContext.isSupportSecondHouse) {
            showToast("抱歉，当前城市没有二手房数据。");
        } else if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
            showToast("没有可用的连接，请检查网络！");
        } else {
            z = true;
        }
        return z;
    }

    @Override
    protected void onNewIntent(Intent data) {
        // Conditions are applied first, then the new extras are merged into the stored intent so
        // later getIntent calls see them.
        initConditons(data);
        getIntent().putExtras(data);
        super.onNewIntent(data);
    }

    private void initConditons(Intent intent) {
        HashMap<String, SearchConditionBean> map = (HashMap) intent.getSerializableExtra("map");
        String keyword = intent.getStringExtra("keyword");
        // A ready condition map skips the fetch: the list pulls with the map and keyword, and the
        // map fragment gets the same conditions.
        if (map != null) {
            this.listFragment.initConditonsAndPullData(getApplicationContext(), map, keyword);
            this.mapFragment.initConditons(map);
            return;
        }
        price = intent.getStringExtra("price");
        // Empty or missing price lets the fetched conditions drive the pull; a price makes the
        // list pull at once and the fetch only fills in conditions.
        if (TextUtils.isEmpty(price)) {
            pullConditons(this.callBack);
        } else {
            this.listFragment.initConditonsAndPullData(getApplicationContext(), price);
            pullConditons(this.onlySetcallBack);
        }
    }

    private void pullConditons(SearchConditionsHandler.SearchCallBack mCallBack) {
        new SearchConditionsHandler(getApplicationContext(), cityBean.getCity_en(), 1, mCallBack).requestConditions();
    }

    @Override
    public void OnLoadFailed() {
        super.OnLoadFailed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                return;
            default:
                return;
            case R.id.title_btn_right1:
                // Child 0 is the list, so this tags the search click with the page it came from.
                if (this.mViewFlipper.getDisplayedChild() == 0) {
                    DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_list_search", "二手房列表页搜索点击");
                } else {
                    DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_map_search", "二手房地图页搜索点击");
                }
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("entrance", "second_hand_house");
                startActivity(intent);
                return;
            case R.id.title_btn_right2:
                DataCollectionUtil.sendUMengData(getApplicationContext(), "");
                // The map is initialized lazily on the first switch
                if (this.changeCount == 0) {
                    this.changeCount++;
                    this.mapFragment.init();
                }
                this.changeCount++;
                this.mViewFlipper.showNext();
                // On the map page the button shows the category icon for returning to the list, on
                // the list page the map icon.
                if (this.mViewFlipper.getDisplayedChild() == 1) {
                    showButton(this.btnRight2, R.drawable.btn_category);
                } else {
                    showButton(this.btnRight2, R.drawable.rent_house_map);
                }
                if (this.changeCount % 2 == 0) {
                    DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_mode_change", "二手房列表页切换地图");
                    return;
                } else {
                    DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_mode_change", "二手房地图页切换列表");
                    return;
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key; it finishes the activity and reports the event as handled.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }
}
