/*
 * Wraps a Baidu LocationClient that the constructor sets up for high-accuracy, GCJ-02 coordinates
 * with address lookup and GPS, repeating every 10000 ms. startLocation registers an internal
 * listener that caches the latest non-null result, plus the caller's listener, then starts the
 * client if needed and asks for a fix. stopLocation stops the client and unregisters the internal
 * listener and every listener added since. The single-request flag is only stored and returned
 * here.
 */
package com.welnotix.android.framework.support.lbs;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

public final class BDLBSManager {

    private static final String TAG = "BDLBSManager";

    private LocationClient mLocationClient;

    private boolean mSingleRequestFlag = false;

    private BDLocation mLocation;

    private static final String COORD_TYPE_GCJ = "gcj02";// 国测局经纬度坐标

    private static final String COORD_TYPE_BD0911 = "bd09ll";// 百度经纬度坐标

    private static final String COORD_TYPE_BD09 = "bd09";// 百度墨卡托坐标

    private static final int REQUEST_INTERVAL = 10000;

    // 通过GPS定位结果
    private static final int CODE_GPS_SUCCESS = 61;
    // 通过网络定位结果
    private static final int CODE_NETWORK_SUCCESS = 161;

    public BDLBSManager(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置百度定位的返回坐标系:火星坐标系（国测局坐标）
        option.setCoorType(COORD_TYPE_GCJ);
        // Baidu's scan span is in milliseconds, so periodic results come at most every 10 seconds.
        option.setScanSpan(REQUEST_INTERVAL);
        option.setNeedDeviceDirect(false);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    public void setSingleRequest(boolean flag) {
        mSingleRequestFlag = flag;
    }

    public boolean isSingleRequest() {
        return mSingleRequestFlag;
    }

    /**
     * Only location types 61 and 161 count as success; a null location or any other code, such as
     * 62, gives false.
     */
    public boolean isLocationSuccess(final BDLocation location) {
        return location != null
                && (location.getLocType() == CODE_GPS_SUCCESS || location.getLocType() == CODE_NETWORK_SUCCESS);
    }

    public BDLocation getLocation() {
        return mLocation;
    }

    /**
     * mBDLocationListener is registered again on each call, before the caller's listener, and the
     * caller's listener is kept in mListeners so stopLocation can remove it.
     */
    public void startLocation(final BDLocationListener listener) {
        mListeners.add(listener);
        mLocationClient.registerLocationListener(mBDLocationListener);
        mLocationClient.registerLocationListener(listener);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        mLocationClient.requestLocation();
    }

    /**
     * mLocation is not cleared here, so getLocation still returns the last cached result after
     * stopping.
     */
    public void stopLocation() {
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mBDLocationListener);
        for (BDLocationListener listener : mListeners) {
            mLocationClient.unRegisterLocationListener(listener);
        }
        mListeners.clear();
    }

    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();

    /**
     * This caches any non-null result, even one that isLocationSuccess would reject, so
     * getLocation may return a failed fix.
     */
    private BDLocationListener mBDLocationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location != null) {
                mLocation = location;
            }

        }

    };

}
