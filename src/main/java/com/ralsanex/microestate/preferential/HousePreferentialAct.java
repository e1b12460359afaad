/*
 * Shows the available offers for a city, optionally narrowed to one house id, as a swipeable
 * gallery with an "n/total" counter. onCreate reads the extras, falls back to AppContext.cityEN
 * for the city, builds the views and attaches listeners, then either fills the gallery from the
 * static mapData cache or requests tehui/equan.json. fillInData is the single point where a list
 * is cached, bound through a HousePreferentialAdapter, selected at the starting index and
 * optionally opened in a description or usage dialog. The gallery switch listener reads the
 * listData field, so that field must hold the bound list for the counter to stay correct.
 */
package com.ralsanex.microestate.preferential;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentBaseActivity;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.daobean.HousePreferentialSignDao;
import com.ralsanex.microestate.daobean.HouseTehuiDao;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.preferential.view.PreferentialGallery;
import com.ralsanex.microestate.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HousePreferentialSignDaoUtils;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 购房特惠首页
 */
public class HousePreferentialAct extends AssessmentBaseActivity {

    private PreferentialGallery gallery;
    private TextView tv;
    private LinearLayout nullDataContainer, callBtn;
    // 传递过来的参数变量
    private String cityEn, hId, hName;
    // 代表gallery当前显示的是第几个view。
    private int index;
    // style == 1,说明是以dialog，显示的特惠说明，style ==2,说明是以dialog，显示的优惠使用方法
    private int style;
    public static final int DESCRIPTION_DIALOG = 1;
    public static final int USE_DIALOG = 2;

    /**
     * Root view inflated in onCreate; every child lookup goes through it.
     */
    private View view;
    /**
     * Created on the first loadData call and reused after that; its parameters are put again
     * before each request.
     */
    private HttpRequestUtil requestUtil;
    /**
     * Last list given to the gallery; onSwitched uses its size as the total shown in the counter.
     */
    private ArrayList<TeHuiBean> listData;
    private HousePreferentialAdapter adapter;
    /**
     * Static, so it is shared by every instance of this activity and outlives each one; keys are
     * cityEn followed by hId, e.g. city "A" with hId "7" gives "A7", and city "A" with no hId
     * gives "A".
     */
    private static HashMap<String, ArrayList<TeHuiBean>> mapData;
    public static boolean isDatabaseChanged = false;

    /**
     * Origin codes handed to the adapter; fillInData passes 1 when an hId was supplied and 3 when
     * it was not.
     */
    public static final int FROM_HOUSE_DETAIL_INDEX = 1;
    public static final int FROM_HOUSE_DETAIL_DESCRIPTION_INDEX = 2;
    public static final int FROM_HOUSE_PREFERENTIAL_INDEX = 3;
    public static final int FROM_HOUSE_PREFERENTIAL_DESCRIPTION_INDEX = 4;

    private HousePreferentialSignDao mHousePreferentialSignDao = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the extras are read, so the sign DAO field is set before any later step.
        doForDB();
        // 取出传递过来的参数
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, index and style stay 0, so the gallery opens on the first item and no
        // dialog is shown.
        if (bundle != null) {
            cityEn = bundle.getString("city");
            hId = bundle.getString("hId");
            hName = bundle.getString("hName");
            // getInt yields 0 for a missing key, which selects the first item.
            index = bundle.getInt("index");
            style = bundle.getInt("style");
        }

        // An empty or missing city extra falls back to the app-wide current city.
        if (TextUtils.isEmpty(cityEn)) {
            cityEn = AppContext.cityEN;
        }

        view = View.inflate(this, R.layout.house_preferential, null);
        showButton(btnLeft, R.drawable.btn_back);
        showButton(btnRight1, R.drawable.scan_code_btn);
        setTitle("购房特惠");
        addView(view);

        gallery = (PreferentialGallery) view.findViewById(R.id.house_preferential_gallery);
        tv = (TextView) view.findViewById(R.id.house_preferential_curposition);
        nullDataContainer = (LinearLayout) view.findViewById(R.id.house_preferential_empty_linear);
        callBtn = (LinearLayout) view.findViewById(R.id.house_preferential_empty_btn);
        view.findViewById(R.id.empty_data_bg1).setBackgroundResource(R.drawable.preferential_empty_bg1);
        ((TextView) view.findViewById(R.id.empty_data_tv)).setText(R.string.preferential_empty_tip1);
        ((TextView) view.findViewById(R.id.empty_data_tv1)).setText(R.string.preferential_empty_tip);
        // The empty-state block starts hidden; only a load that returns no data or fails with type
        // 20003 makes it visible, with its call button already showing.
        nullDataContainer.setVisibility(View.GONE);
        callBtn.setVisibility(View.VISIBLE);
        showGuideView(R.drawable.house_preferential_flow, "leju_pref_field_help_price_analyse");
        // Listeners are attached before any adapter is set, so the counter is in place for the
        // first switch.
        setViewListener();
        // Must be built the same way as in fillInData, or cache lookups would miss what fillInData
        // stored.
        String dataKey = cityEn + (hId == null ? "" : hId);
        // A request is made only when there is no cache or no entry for this city and house.
        if ((mapData == null) || (!mapData.containsKey(dataKey))) {
            loadData();
        } else {
            // The cache path never shows the empty-state block, because fillInData stores only
            // non-empty lists.
            listData = mapData.get(dataKey);
            fillInData(listData);
        }
    }

    /*************************************
     * 处理数据库需要的变量
     ******************************************/
    private void doForDB() {
        // 初始化一些对象
        mHousePreferentialSignDao = new HousePreferentialSignDao(this);
        HouseTehuiDao mHouseTehuiDao = new HouseTehuiDao(this);
        HousePreferentialSignDaoUtils.getInstance(null).doForFirstIn(mHousePreferentialSignDao, mHouseTehuiDao);
    }

    private void loadData() {
        if (requestUtil == null) {
            requestUtil = new HttpRequestUtil(this);
        }
        requestUtil.put("city", cityEn);
        if (!TextUtils.isEmpty(hId)) {
            requestUtil.put("hid", hId);
        }
        // The callback runs once the request finishes, and only then are listData and the gallery
        // filled.
        requestUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject obj) {
                // The parser returns a map; its "list" entry holds the offers and may be null.
                HashMap<String, Object> map = RentHouseParseUtil.parseTehuiData(obj);
                listData = ((ArrayList<TeHuiBean>) map.get("list"));

                // Called even for an empty or null list, so the adapter is bound and the counter
                // reads "0/0" before the gallery is swapped for the empty state.
                fillInData(listData);

                if (listData == null || listData.size() == 0) {
                    nullDataContainer.setVisibility(View.VISIBLE);
                    gallery.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailure(int type, final String arg1) {
                // Failure type 20003 gets the same empty-state view as an empty list; any other
                // type shows the message as a toast and leaves the layout unchanged.
                if (type == 20003) {
                    nullDataContainer.setVisibility(View.VISIBLE);
                    gallery.setVisibility(View.GONE);
                } else {
                    showToast(arg1);
                }
            }

            @Override
            public void indexCallBack(int index) {
                // The parameter hides the index field; 0 opens the loading dialog, 1 closes it,
                // and other values are ignored.
                switch (index) {
                    case 0:
                        showLoadDialog();
                        break;
                    case 1:
                        closeLoadDialog();
                        break;
                }
            }
        });
        requestUtil.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/equan.json");
    }

    private void setViewListener() {
        gallery.setOnViewSwitchListener(new PreferentialGallery.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                // position is zero-based, so the third of five items shows "3/5".
                tv.setText((position + 1) + "/" + listData.size());
                // Colours from the slash to the end of the text: for "3/5" that is indexOf 1 to
                // length 3, which covers "/5".
                Utils.StringUitls.setTextIntervalColor(tv.getText().toString().indexOf("/"), tv.getText().toString().length(), getResources().getColor(R.color.preferential_tv_color), tv);
            }
        });
        btnRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan event is reported before the scan screen opens.
                DataCollectionUtil.sendUMengData(HousePreferentialAct.this, "discount_scan", "扫码次数");
                Intent intent = new Intent(HousePreferentialAct.this, ScanCodeAct.class);
                startActivity(intent);
            }
        });
        // The back button only finishes this activity.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        callBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhoneDialog callDialog = new PhoneDialog(HousePreferentialAct.this, "400-555-0100");
                callDialog.disDialog();
                callDialog.callPhone();
                callDialog.show();
            }
        });
    }

    /**
     * The parameter hides the field of the same name; callers pass either the freshly parsed list
     * or the cached one.
     */
    private void fillInData(ArrayList<TeHuiBean> listData) {
        if (mapData == null) {
            mapData = new HashMap<String, ArrayList<TeHuiBean>>();
        }
        String dataKey = cityEn + (hId == null ? "" : hId);
        int from = FROM_HOUSE_DETAIL_INDEX;
        if (hId == null) {
            from = FROM_HOUSE_PREFERENTIAL_INDEX;
        }
        // An existing non-null entry is never replaced, and empty or null lists are never stored,
        // so a city with no offers is requested again on the next visit.
        if (!mapData.containsKey(dataKey) || mapData.get(dataKey) == null) {
            if (listData != null && listData.size() > 0) {
                mapData.put(dataKey, listData);
            }
        }

        adapter = new HousePreferentialAdapter(HousePreferentialAct.this, listData, cityEn, from);
        gallery.setAdapter(adapter);
        // index comes from the extras and is not checked against the list size here.
        gallery.setSelection(index);
        // 根据style展示对应的Dialog
        if (style == DESCRIPTION_DIALOG && listData != null && listData.size() > 0) {
            adapter.showDescriptionDialog(listData.get(index));
        } else if (style == USE_DIALOG && listData != null && listData.size() > 0) {
            adapter.showUseYouhuiDialog(listData.get(index), 1);
        }
        // A null or empty list shows "0/0"; otherwise the counter starts at index+1, e.g. index 0
        // with 4 items gives "1/4".
        if (listData == null || listData.size() == 0) {
            tv.setText("0/0");
        } else {
            tv.setText((index + 1) + "/" + listData.size());
        }
        Utils.StringUitls.setTextIntervalColor(tv.getText().toString().indexOf("/"), tv.getText().toString().length(), getResources().getColor(R.color.preferential_tv_color), tv);
    }

    public static char[] personalIdChars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X'};
}
