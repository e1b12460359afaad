/*
 * Shows one rental listing's details: it takes the house id and city either from a serialized
 * search bean or from a link's query parameters, requests the detail JSON, and fills the inflated
 * layout from the parsed bean. The stored detailBean becomes the shared state for the gallery, the
 * map, the expandable description, the SMS and call buttons, and the favourite toggle. Those click
 * handlers check for a missing bean because the request is asynchronous. The favourite state is
 * kept in RentHouseDao, keyed by houseId, and each save or call also sends an analytics record
 * through DataCollectionUtil.
 */
package com.ralsanex.microestate.renthouse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHouseDetailGalleryAdapter;
import com.ralsanex.microestate.assessment.AssessmentBaseActivity;
import com.ralsanex.microestate.bean.RentHouseDetailBean;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.daobean.RentHouseDao;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;

import leju.common.widget.PageIndicatorView;

import org.json.JSONObject;

/**
 * 租房以及详情界面
 */
public class RentHouseDetailActivity extends AssessmentBaseActivity implements View.OnClickListener {

    /**
     * Shows a static map image for the listing's coordinates; it is destroyed in onDestroy.
     */
    private WebView mMapView;

    private TextView houseTip, price, houseArea, huxing, direction, zhuangxiu, floor, time, description, block, xiaoqu,
            subway, bus, location, school, shop, hospital, company, agent, num;
    private PageIndicatorView pagePoint;
    private RentHouseDetailGalleryAdapter adapter;
    private Gallery smallImage;
    /**
     * Shared by reference with the gallery adapter, and passed as the full-size list to
     * RentHouseBigPicAct.
     */
    private ArrayList<String> picList;// 大图路径
    private ImageButton sendMsg, callBtn;
    private ImageView locationImageView, agentImage, expandImageView;
    private RelativeLayout trafficLinear;
    private LinearLayout descriptionContainer;
    /**
     * Stays null until a parsed response arrives, and every click path that reads it runs only
     * after it is set.
     */
    private RentHouseDetailBean detailBean;// 详情数据
    /**
     * Comes from the launching intent or is built from detailBean when the user first saves the
     * listing; a null value also means the title city must come from the response.
     */
    private RentHouseZWSearchBean rentHouseBean;
    private RentHouseDao rentHouseDao;
    private View view;
    private String cityCN, cityEN;
    private String houseId;
    /**
     * Number of description lines shown while collapsed; the toggle in onClick switches between
     * this value and 500.
     */
    private final int descriptionMaxLines = 5;
    /**
     * True while the description is expanded, so each tap on the text or its container flips it.
     */
    private boolean isExpand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showButton(btnRight1, R.drawable.collect);
        showButton(btnLeft, R.drawable.btn_back);
        // The app-wide city is the default, and the intent's bean or link can override it.
        cityEN = AppContext.cityEN;
        cityCN = AppContext.cityCN;
        setTitle("租房-详情");
        Intent intent = getIntent();
        rentHouseBean = (RentHouseZWSearchBean) intent.getSerializableExtra("renthousebean");
        // There are two ways in: a search result bean under "renthousebean", or a link whose
        // "city" and "id" query parameters are read when a non-blank "type" extra is present.
        if (rentHouseBean != null) {
            houseId = rentHouseBean.getId();
            // The bean's city names replace the defaults only when they are non-blank, so a partly
            // filled bean keeps the app-wide city.
            if (Utils.StringUitls.isNotBlank(rentHouseBean.getCityCN())) {
                cityCN = rentHouseBean.getCityCN();
            }
            if (Utils.StringUitls.isNotBlank(rentHouseBean.getCityEN())) {
                cityEN = rentHouseBean.getCityEN();
            }
            setTitle(cityCN + "-租房-详情");
        } else {
            String isFromMain = intent.getStringExtra("type");
            if (Utils.StringUitls.isNotBlank(isFromMain)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // On the link path only the English city name is set, so cityCN keeps the app
                    // default until setDetailData replaces it from the response.
                    cityEN = uri.getQueryParameter("city");
                    houseId = uri.getQueryParameter("id");
                }
            }
        }

        // The layout must be added before initView runs, because two of its lookups use the
        // activity's findViewById and find nothing until the view is attached.
        view = View.inflate(this, R.layout.rent_house_detail, null);
        addView(view);
        initView();
        initData();
        // The request is sent before the listeners are wired; it is asynchronous, so the listeners
        // are in place before any response is handled.
        loadHouseDetail();
        setViewListener();
        // Shows the saved icon at start if this house is already in the local favourites table.
        if (!TextUtils.isEmpty(houseId)) {
            rentHouseDao = new RentHouseDao(getApplicationContext());
            if (rentHouseDao.findById(houseId) != null) {
                btnRight1.setBackgroundResource(R.drawable.has_collect);
            }
        }

    }

    private void setViewListener() {
        // Keeps the page indicator dot in step with the centred gallery image.
        smallImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                pagePoint.setCurrentPosition(arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        smallImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(RentHouseDetailActivity.this, RentHouseBigPicAct.class);
                intent.putExtra("curPosition", arg2);
                intent.putStringArrayListExtra("piclist", picList);
                intent.putStringArrayListExtra("smallpiclist", detailBean.getPics_thum());
                startActivity(intent);
            }
        });
        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        trafficLinear.setOnClickListener(this);
        locationImageView.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        callBtn.setOnClickListener(this);
        description.setOnClickListener(this);
        descriptionContainer.setOnClickListener(this);
    }

    /**
     * Looks up every view once; most lookups are scoped to the inflated view.
     */
    private void initView() {
        smallImage = (Gallery) view.findViewById(R.id.rent_house_small_imageview);
        pagePoint = (PageIndicatorView) view.findViewById(R.id.rent_house_detail_pagepoint);
        houseTip = (TextView) view.findViewById(R.id.rent_house_detail_housename);
        price = (TextView) view.findViewById(R.id.rent_house_detail_price);
        houseArea = (TextView) view.findViewById(R.id.rent_house_detail_area);
        huxing = (TextView) view.findViewById(R.id.rent_house_detail_houseStyle);
        direction = (TextView) view.findViewById(R.id.rent_house_detail_housedrection);
        zhuangxiu = (TextView) view.findViewById(R.id.rent_house_detail_zhuangxiu);
        floor = (TextView) view.findViewById(R.id.rent_house_detail_floor);
        time = (TextView) view.findViewById(R.id.rent_house_detail_time);
        descriptionContainer = (LinearLayout) view.findViewById(R.id.rent_house_detail_description_container);
        description = (TextView) view.findViewById(R.id.rent_house_detail_house_description);
        xiaoqu = (TextView) view.findViewById(R.id.rent_house_detail_xiaoqu);
        block = (TextView) view.findViewById(R.id.rent_house_detail_block);
        subway = (TextView) view.findViewById(R.id.rent_house_detail_subway);
        bus = (TextView) view.findViewById(R.id.rent_house_detail_bus);
        location = (TextView) view.findViewById(R.id.rent_house_detail_location);
        school = (TextView) view.findViewById(R.id.rent_house_detail_school);
        shop = (TextView) view.findViewById(R.id.rent_house_detail_shop);
        hospital = (TextView) view.findViewById(R.id.rent_house_detail_hospital);
        trafficLinear = (RelativeLayout) findViewById(R.id.rent_house_detail_location_linear);
        locationImageView = (ImageView) findViewById(R.id.rent_house_detail_location_image);
        company = (TextView) view.findViewById(R.id.rent_house_detail_company);
        agent = (TextView) view.findViewById(R.id.rent_house_detail_fabu_name);
        num = (TextView) view.findViewById(R.id.rent_house_detail_call_num);
        mMapView = (WebView) view.findViewById(R.id.rent_house_detail_webview);
        sendMsg = (ImageButton) view.findViewById(R.id.rent_house_detail_send_msg);
        callBtn = (ImageButton) view.findViewById(R.id.rent_house_detail_call_num_btn);
        agentImage = (ImageView) view.findViewById(R.id.rent_house_detail_touxiang);
        expandImageView = (ImageView) view.findViewById(R.id.rent_house_detail_house_expand);
    }

    private void initData() {
        isExpand = false;
    }

    /**
     * 请求详情数据
     */
    private void loadHouseDetail() {
        put("city", cityEN);
        if (Utils.StringUitls.isNotBlank(houseId)) {
            put("houseid", houseId);
        }
        showLoadDialog();
        doAsyncRequestGet(StringConstants.HOUSE_DETAIL_URL);
    }

    @Override
    protected void onRequestSuccess(JSONObject obj) {
        Logger.d("json result=" + obj.toString());
        closeLoadDialog();
        // This local variable shadows the field, and setDetailData copies it into the field only
        // when parsing gave a non-null bean.
        RentHouseDetailBean detailBean = RentHouseParseUtil.parseRentHouseDetail(obj.toString());
        setDetailData(detailBean);
    }

    @Override
    protected void onRequestFailure(int type, String arg1) {
        // On failure the screen keeps its empty layout, detailBean stays null, and the guarded
        // click handlers do nothing.
        super.onRequestFailure(type, arg1);
        Logger.d("json result=" + arg1);
        closeLoadDialog();
    }

    /**
     * 设置界面显示数据
     * @param detailBean
     */
    private void setDetailData(RentHouseDetailBean detailBean) {
        if (detailBean != null) {
            this.detailBean = detailBean;
            picList = detailBean.getPics();
            adapter = new RentHouseDetailGalleryAdapter(this, picList);
            smallImage.setAdapter(adapter);
            // Sizes the indicator to the picture count with the first dot selected.
            pagePoint.setPropertise(picList.size(), 0);

            houseTip.setText(detailBean.getTitle());
            price.setText(detailBean.getRentprice());
            houseArea.setText(detailBean.getArea() + "平米");
            huxing.setText(detailBean.getRoomtype());
            direction.setText(detailBean.getDirection());
            zhuangxiu.setText(detailBean.getFitment());
            floor.setText(detailBean.getFloor());
            time.setText(detailBean.getInputdate());
            description.setText(detailBean.getDesc());
            xiaoqu.setText(detailBean.getUnit_name());
            block.setText(detailBean.getBlock());
            subway.setText(detailBean.getSubway());
            bus.setText(detailBean.getBus());
            location.setText(detailBean.getAddress());
            school.setText(detailBean.getSchool());
            shop.setText(detailBean.getShop());
            hospital.setText(detailBean.getHospital());
            company.setText(detailBean.getConpany());
            agent.setText(detailBean.getAgent());
            num.setText(detailBean.getMobile());
            // A link launch gives only the English city name, so the display name and the title
            // come from the response here.
            if (rentHouseBean == null) {
                cityCN = detailBean.getCity();
                setTitle(detailBean.getCity() + "-租房-详情");
            }

            // Posted so the check runs after layout, when getLineCount is known; before that it
            // returns 0, which is why zero lines is excluded. A description of 1 to 5 lines fits
            // while collapsed, so the expand arrow is hidden and the container is disabled.
            description.post(new Runnable() {
                @Override
                public void run() {
                    int line = description.getLineCount();
                    if (line > 0 && line <= descriptionMaxLines) {
                        expandImageView.setVisibility(View.GONE);
                        descriptionContainer.setEnabled(false);
                    }
                }
            });

            // Loads the agent photo into its ImageView in the background.
            new ImageViewAsyncLoadingTask().execute(agentImage, detailBean.getPicagent());// 加载经纪人图片

            // Converts the screen width from pixels to density-independent units, with a map one
            // third as tall; for example 1080 px at density 3.0 gives width 360 and height 120.
            int width = (int) (AppContext.screenWidth / AppContext.density);
            int height = width / 3;
            // A coordinate string that is not a number throws here; catching it leaves the map
            // empty while the rest of the already bound screen stays as it is.
            try {
                if (Utils.StringUitls.isNotBlank(detailBean.getX()) && Utils.StringUitls.isNotBlank(detailBean.getY())) {
                    Utils.MapUitls.getMapImageView(width, height, Double.valueOf(detailBean.getX()),
                            Double.valueOf(detailBean.getY()), mMapView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示拨打电话的提示框
     * 
     * @param context
     * @param tel
     *            电话号码
     */
    private void showCallDialog(Context context, String tel) {
        PhoneDialog callDialog = new PhoneDialog(context, tel);
        callDialog.callPhone();
        callDialog.disDialog();
        callDialog.setTipText(getString(R.string.call_tip));
        callDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.title_btn_left:// 返回
            finish();
            break;
        // Toggles the favourite: it looks the id up in the DAO, inserts when the id is absent and
        // deletes when it is present, and switches the icon to match.
        case R.id.title_btn_right1:// 收藏
            // The DAO is created lazily, because onCreate creates it only when houseId was
            // non-empty.
            if (rentHouseDao == null) {
                rentHouseDao = new RentHouseDao(RentHouseDetailActivity.this);
            }
            RentHouseZWSearchBean bean = rentHouseDao.findById(houseId);
            if (bean == null) {
                // After a link launch there is no search bean, so one is built from the loaded
                // detail; if the detail has not loaded yet, nothing is saved.
                if (rentHouseBean == null && detailBean != null) {
                    rentHouseBean = new RentHouseZWSearchBean();
                    rentHouseBean.setId(houseId);
                    rentHouseBean.setMobile(detailBean.getMobile());
                    rentHouseBean.setTitle(detailBean.getTitle());
                    rentHouseBean.setRoomtype(detailBean.getRoomtype());
                    rentHouseBean.setPrice(detailBean.getRentprice());
                    rentHouseBean.setPic(detailBean.getPic_thum());
                    rentHouseBean.setUnit(detailBean.getUnit_name());
                    rentHouseBean.setRenttype(detailBean.getRenttype());
                }

                if (rentHouseBean != null) {
                    // The current city names are stamped on every saved entry, so the favourites
                    // list can show or reopen it in the right city.
                    rentHouseBean.setCityCN(cityCN);
                    rentHouseBean.setCityEN(cityEN);
                    Utils.showMsg(RentHouseDetailActivity.this, "已加入收藏");
                    rentHouseDao.insert(rentHouseBean);
                    btnRight1.setBackgroundResource(R.drawable.has_collect);

                    // Records the save with the house id and city for analytics; removing a
                    // favourite sends no record.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("table", "zufang_detail_keep");
                    map.put("zf_fy_id", houseId);
                    map.put("city", cityEN);
                    DataCollectionUtil.sendLejuData(RentHouseDetailActivity.this, map);
                }

            } else {
                rentHouseDao.delete(houseId);
                Utils.showMsg(RentHouseDetailActivity.this, "已取消收藏");
                btnRight1.setBackgroundResource(R.drawable.collect);
            }
            break;
        case R.id.rent_house_detail_description_container:
        case R.id.rent_house_detail_house_description:
            // Collapsing restores the five-line limit, and expanding raises the limit to 500
            // lines, which shows the full description in practice.
            if (isExpand) {
                isExpand = false;
                description.setMaxLines(descriptionMaxLines);
                expandImageView.setBackgroundResource(R.drawable.down_in_icon);
            } else {
                isExpand = true;
                description.setMaxLines(500);
                expandImageView.setBackgroundResource(R.drawable.assessment_right_in_icon);
            }
            break;
        case R.id.rent_house_detail_location_linear:
        case R.id.rent_house_detail_location_image:
            Logger.d("onClick go to RentHouseLookRoutAct");
            // Opens the route screen only when both coordinates are present; index 1 and the
            // Chinese city name are passed along with them.
            if (detailBean != null && Utils.StringUitls.isNotBlank(detailBean.getX())
                    && Utils.StringUitls.isNotBlank(detailBean.getY())) {
                Intent intent = new Intent(RentHouseDetailActivity.this, RentHouseLookRoutAct.class);
                Bundle bundle = new Bundle();
                try {
                    bundle.putDouble("x", Double.valueOf(detailBean.getX()));
                    bundle.putDouble("y", Double.valueOf(detailBean.getY()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                }
                bundle.putInt("index", 1);
                bundle.putString("address", detailBean.getAddress());
                bundle.putString("city", cityCN);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
        case R.id.rent_house_detail_send_msg:
            // Does nothing until the detail has loaded and has a mobile number.
            if (detailBean != null && Utils.StringUitls.isNotBlank(detailBean.getMobile())) {
                
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("table", "message_click");
                map.put("message_source_page", "RentHouseDetailActivity");
                map.put("message_click_time", Utils.getCurFormatDate());
                DataCollectionUtil.sendLejuData(RentHouseDetailActivity.this, map);
                
                // Opens the SMS app addressed to the listing's mobile through a smsto: URI, with
                // the message body taken from a string resource.
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                String phoneNumber = detailBean.getMobile();
                Uri uri = Uri.parse("smsto:" + phoneNumber);
                mIntent.setData(uri);
                mIntent.putExtra("sms_body", getString(R.string.rent_house_detail_sms_body));// 短信内容
                startActivity(mIntent);
            }
            break;
        case R.id.rent_house_detail_call_num_btn:
            // The analytics record holds the mobile number, but the dialog is given the two
            // extension fields joined by a comma rather than that mobile.
            if (detailBean != null && Utils.StringUitls.isNotBlank(detailBean.getMobile())) {
                
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("table", "zf_call");
                map.put("call_source_page", "RentHouseDetailActivity");
                map.put("zf_call_time", Utils.getCurFormatDate());
                map.put("zf_call_sjh", detailBean.getMobile());
                map.put("zf_call_xqid", houseId);
                map.put("zf_call_xqname", detailBean.getUnit_name());
                map.put("city", cityEN);
                map.put("city_name", cityCN);
                map.put("realtor", detailBean.getAgent());
                DataCollectionUtil.sendLejuData(RentHouseDetailActivity.this, map);
                
                showCallDialog(this, detailBean.getExt_number1() + "," + detailBean.getExt_number2());
            }
            break;
        default:
            break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after a successful load; refreshing it on return redraws the
        // gallery items.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {

        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is being torn down.
        if (mMapView != null) {
            mMapView.destroy();
        }
        super.onDestroy();
    }

}
