/*
 * Wraps one Baidu LocationClient in a process-wide singleton and hands each location fix to the
 * callers registered for it. Registering a listener of either kind adds it to its list and calls
 * start, which asks for a fix only when none is pending. When the fix arrives, both lists are
 * snapshotted and emptied, the client is stopped, and each snapshot entry is called once.
 */
package com.ralsanex.microestate.loaction;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 百度定位工具类
 */
public class LejuLocationClient {
    /**
     * Set by both the constructor and getInstance; the first context supplied is the one the
     * client keeps.
     */
    private static LejuLocationClient client = null;

    ArrayList<OnLocationListener> locationListeners = new ArrayList<OnLocationListener>();
    ArrayList<AllLocationDataCallBack> allLocationDataCallBacks = new ArrayList<AllLocationDataCallBack>();

    /**
     * 判断是否正在定位
     */
    boolean isLoacationing = false;

    /**
     * 百度定位客户端
     */
    private LocationClient mLocClient;

    /**
     * Each fix is delivered once. Both listener lists are emptied and the client is stopped
     * before the listeners are called, so a caller must register again for the next fix, and may
     * do so from inside its callback.
     */
    BDLocationListener listener = new BDLocationListener() {

        @Override
        public void onReceivePoi(BDLocation poi) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // This flag is cleared only here, so until a fix arrives every start call does nothing
            // beyond what is already running.
            isLoacationing = false;

            double lat = location.getLatitude();
            double lon = location.getLongitude();

            // Degrees are scaled to integer millionths for GeoPoint, e.g. 39.915123 becomes
            // 39915123; the cast drops any further digits.
            int aLat = (int) (lat * 1E6);
            int aLon = (int) (lon * 1E6);

            GeoPoint geoPoint = new GeoPoint(aLat, aLon);

            // Snapshots let a listener register again during dispatch: the new entry lands in the
            // emptied live list and waits for the next fix instead of joining this loop.
            ArrayList<OnLocationListener> currentListeners = new ArrayList<OnLocationListener>(locationListeners);
            ArrayList<AllLocationDataCallBack> currentCallBacks = new ArrayList<AllLocationDataCallBack>(allLocationDataCallBacks);
            locationListeners.clear();
            allLocationDataCallBacks.clear();
            // Stopping here also lets the next start call restart the client, because
            // isLoacationing was already reset above.
            mLocClient.stop();

            for (OnLocationListener localtionListenner : currentListeners) {
                localtionListenner.onGeoPoint(geoPoint, lat, lon);
            }

            for (AllLocationDataCallBack dataCallBack : currentCallBacks) {
                dataCallBack.allLocationDataCallBack(location);
            }

        }
    };

    private LejuLocationClient(Context applicationContext) {
        if (mLocClient == null) {
            mLocClient = new LocationClient(applicationContext); // 声明LocationClient类
            mLocClient.registerLocationListener(listener); // 注册监听函数
            setOption();
        }
        if (client == null) {
            client = this;
        }
    }

    public static LejuLocationClient getInstance(Context applicationContext) {
        if (client == null) {
            client = new LejuLocationClient(applicationContext);
        }
        return client;
    }

    public interface OnLocationListener {
        void onGeoPoint(GeoPoint data, double aLat, double aLon);
    }

    public interface AllLocationDataCallBack {

        void allLocationDataCallBack(BDLocation bdLocation);
    }

    /**
     * 添加监听,如果没在定位,则启动定位
     */
    public void addListenner(OnLocationListener onLocationListener) {
        // Null is rejected at once, before it could be stored and fail later during dispatch.
        if (onLocationListener == null) throw new NullPointerException("onLocationListener must not null");
        locationListeners.add(onLocationListener);
        // If a fix is already pending, start does nothing and this listener simply joins that fix.
        start();
    }

    public void addListenner(AllLocationDataCallBack allLocationDataCallBack) {
        if (allLocationDataCallBack == null)
            throw new NullPointerException("allLocationDataCallBack must not null");
        allLocationDataCallBacks.add(allLocationDataCallBack);
        start();
    }

    /**
     * 移除监听
     */
    public void removeListenner(OnLocationListener onLocationListener) {
        // Only affects a pending fix; after dispatch the lists are already empty.
        locationListeners.remove(onLocationListener);
    }

    public void removeListenner(AllLocationDataCallBack allLocationDataCallBack) {
        allLocationDataCallBacks.remove(allLocationDataCallBack);
    }

    public void start() {
        if (!isLoacationing) {
            isLoacationing = true;
            mLocClient.start();
            mLocClient.requestLocation();
        }
    }

    /**
     * 设置百度地图属性
     */
    private void setOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setProdName("微房产");
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setScanSpan(50);// 设置发起定位请求的间隔时间
        option.disableCache(true);// 禁止启用缓存定位
        mLocClient.setLocOption(option);
    }

}
