/*
 * Shows a development's location page. It requests "xf/detail.json" with module "location" using
 * the "city" and "hid" extras. It binds name, price, attention count, opening time, address and
 * traffic from the reply's "entry" object. It then draws a map into a WebView sized to the screen
 * width at a 3:2 ratio. The map step runs only when both coordinate strings parse as doubles, and
 * tapping the map overlay opens RentHouseLookRoutAct with those coordinates. onDestroy destroys
 * the WebView when the map was set up.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.renthouse.RentHouseLookRoutAct;

import org.json.JSONObject;

/**
 * 楼盘位置
 */
public class BuildingLocationActivity extends NewHouseBaseActivity implements OnClickListener {

    /**
     * Assigned only in initMapView, so it stays null when no map was built.
     */
    private WebView mMapView;
    /**
     * Map size in pixels, derived from the screen width in initViews.
     */
    private int mapWidth = 0;
    private int mapHeight = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    private void initViews() {
        addDataLayout(R.layout.newhouse_activity_building_location);

        // 初始化标题栏
        setTitle("楼盘位置");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        
        //设置地图的比例
        mapWidth = AppContext.screenWidth;
        // Integer division truncates before doubling: width 1080 gives 720, and 1081 also gives
        // 360*2 = 720.
        mapHeight = mapWidth / 3 * 2;

        View layout = findViewById(R.id.webview_layout);
        // The existing params object is edited in place to set the map container's size.
        ViewGroup.LayoutParams mapParam = layout.getLayoutParams();
        mapParam.width = mapWidth;
        mapParam.height = mapHeight;

        doRequestLocation();
    }

    /** 请求楼盘位置 */
    private void doRequestLocation() {
        showLoadDialog();
        put("module", "location");
        // The extras are read directly here and are not stored on the activity.
        put("city", getIntent().getStringExtra("city"));
        put("hid", getIntent().getStringExtra("hid"));
        doAsyncRequestGet("xf/detail.json");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        }
    }

    @Override
    protected void onRequestSuccess(JSONObject obj) {
        // Declared outside the try so the map step can use it; the catch returns, so loc is
        // definitely assigned when the second try runs.
        final BuildingLocation loc;
        try {
            loc = new Gson().fromJson(obj.getJSONObject("entry").toString(), BuildingLocation.class);
            // A null parse result skips both the text and the map.
            if (loc == null) return;
            
            if (!TextUtils.isEmpty(loc.pic_thumb)) { // 图
                new ImageViewAsyncLoadingTask().execute((ImageView) findViewById(R.id.image), loc.pic_thumb,
                        R.drawable.newhouse_image_thumb_default);
            }
            bindTextView(R.id.name, loc.name);// 名称
            bindTextView(R.id.price, loc.price_avg);// 价格
            bindTextView(R.id.focus, loc.clicks + "人关注");// 关注
            bindTextView(R.id.sale_time, loc.opentime2);// 开盘时间
            bindTextView(R.id.location, loc.address);// 地址
            bindTextView(R.id.traffic, loc.name + "周边交通：");// 周边交通
            bindTextView(R.id.traffic_info, loc.traffic);// 交通详细信息

        } catch (Exception e) {
            Utils.log("解析失败：" + e.getMessage());
            // On a parse failure it shows a retry message and returns, so no map is built.
            Utils.showMsg(this, "加载失败，请重试!");
            return;
        }
        
        try {
            // Double.valueOf throws on a null or non-numeric string; the empty catch then leaves
            // the page without a map or tap handler.
            final double x = Double.valueOf(loc.bmap_coordx2);
            final double y = Double.valueOf(loc.bmap_coordy2);
            initMapView(x,y,loc);
        } catch (Exception e) {
        }
    }
    
    @Override
    protected void onDestroy() {
     // 销毁WebView地图
        if (mMapView != null) {
            // Only non-null once initMapView has run.
            mMapView.destroy();
        }
        super.onDestroy();
    }

    
    //设置页面WebView地图
    private void initMapView(final double x,final double y,final BuildingLocation loc){
        mMapView = (WebView) findViewById(R.id.webview);
        // The click listener goes on the webview_flow view rather than on the WebView itself.
        findViewById(R.id.webview_flow).setOnClickListener(new OnClickListener() {  //点击跳到大地图
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuildingLocationActivity.this,
                        RentHouseLookRoutAct.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("x", x);
                bundle.putDouble("y", y);
                // Extras passed: the two coordinates, index 2 and the address, under the keys
                // RentHouseLookRoutAct reads.
                bundle.putInt("index", 2);
                bundle.putString("address", loc.address);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        
        // Converts the pixel size to density-independent units, e.g. 1080x720 pixels at density
        // 3.0 becomes 360x240.
        Utils.MapUitls.getMapImageView((int)(mapWidth / AppContext.density),
                (int)(mapHeight / AppContext.density), x, y, mMapView);
    }
    
    
    /**
     * Gson target for the "entry" object: each public field matches a JSON key, and all values
     * stay strings, including the coordinates parsed later.
     */
    class BuildingLocation {

        public String hid;
        public String name;
        public String price_avg;
        public String clicks;
        public String pic_thumb;
        public String opentime2;
        public String address;
        public String traffic;
        public String bmap_coordx2;
        public String bmap_coordy2;

        /**
         * Gson fills the fields directly, and none of these accessors are called in this file.
         */
        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice_avg() {
            return price_avg;
        }

        public void setPrice_avg(String price_avg) {
            this.price_avg = price_avg;
        }

        public String getClicks() {
            return clicks;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public String getPic_thumb() {
            return pic_thumb;
        }

        public void setPic_thumb(String pic_thumb) {
            this.pic_thumb = pic_thumb;
        }

        public String getOpentime2() {
            return opentime2;
        }

        public void setOpentime2(String opentime2) {
            this.opentime2 = opentime2;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTraffic() {
            return traffic;
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

        public String getBmap_coordx2() {
            return bmap_coordx2;
        }

        public void setBmap_coordx2(String bmap_coordx2) {
            this.bmap_coordx2 = bmap_coordx2;
        }

        public String getBmap_coordy2() {
            return bmap_coordy2;
        }

        public void setBmap_coordy2(String bmap_coordy2) {
            this.bmap_coordy2 = bmap_coordy2;
        }


    }
}
