/*
 * Drives a Baidu map view for chat locations. dingWei starts or re-triggers a LocationClient, and
 * its listener records the fix, sets the my-location data, draws a marker and reports to the
 * MapListener. showMap only draws a marker at the coordinates it is given. The client is created
 * on the first dingWei and reused: in one-shot mode it stops after the first successful fix, and
 * in continuous mode it keeps reporting every 5 s. onDestroy unregisters and stops the client, and
 * a later dingWei builds a new one.
 */
package com.cytalin.commonunification.utils;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.utils.LogUtils;

/**
 * 聊天里的位置：定位当前位置（发送位置）或在地图上显示给定的位置
 */
public class ChatMapHelper {

    /**
     * 地图缩放级别
     */
    public static final float DEFAULT_ZOOM = 17f;

    /**
     * 百度定位成功的类型：61 GPS、66 离线、161 网络
     */
    private static final int TYPE_GPS_LOCATION = 61;
    /**
     * The network success code is taken from the SDK constant BDLocation.TypeNetWorkLocation
     * inside isSuccess, not from a local constant.
     */
    private static final int TYPE_OFFLINE_LOCATION = 66;

    private final boolean continuous;
    private final TextureMapView mapView;
    private final BaiduMap baiduMap;
    private final Activity activity;
    private LocationClient locationClient;
    private MapListener mapListener;
    /**
     * Only successful fixes set this field, so a failure leaves the previous value in place.
     */
    private BDLocation lastLocation;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results that arrive once the activity is finishing, or when there is no map, are
            // dropped before any listener call, so a helper built with a null map view never
            // reports results.
            if (activity.isFinishing() || baiduMap == null) {
                return;
            }
            if (location == null || !isSuccess(location.getLocType())) {
                // A null location is reported to resultFailed as -1; otherwise the SDK's own type
                // code is passed on, which is any code other than the three accepted by isSuccess.
                int type = location == null ? -1 : location.getLocType();
                LogUtils.paintE(true, "location failed, type=" + type, ChatMapHelper.this);
                if (mapListener != null) {
                    mapListener.resultFailed(type);
                }
                return;
            }
            lastLocation = location;
            baiduMap.setMyLocationData(new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build());
            showPoint(location.getLatitude(), location.getLongitude());
            // One-shot mode stops the client after the first success; a later dingWei then takes
            // the start() branch again because the client is no longer started.
            if (!continuous && locationClient != null) {
                locationClient.stop();
            }
            if (mapListener != null) {
                mapListener.resultSuccess(location);
            }
        }
    };

    /**
     * 定位结果回调
     */
    public interface MapListener {
        void resultSuccess(BDLocation location);

        void resultFailed(int locType);
    }

    /**
     * 只关心部分结果时继承它
     */
    public static class SimpleMapListener implements MapListener {
        @Override
        public void resultSuccess(BDLocation location) {
        }

        @Override
        public void resultFailed(int locType) {
        }
    }

    /**
     * @param continuous 是否持续定位（false 时定位成功一次就停止）
     * @param mapView    地图
     * @param activity   所在界面
     */
    public ChatMapHelper(boolean continuous, TextureMapView mapView, Activity activity) {
        this.continuous = continuous;
        this.mapView = mapView;
        this.activity = activity;
        // Null when no map view is given; every drawing path checks this field and then does
        // nothing.
        this.baiduMap = mapView == null ? null : mapView.getMap();
        if (mapView != null) {
            mapView.showZoomControls(false);
        }
    }

    public void setSignMapListener(MapListener mapListener) {
        this.mapListener = mapListener;
    }

    /**
     * 定位当前位置，结果交给 MapListener，并在地图上标出
     */
    public void dingWei() {
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);
        }
        // The client is created and the listener registered only once, until onDestroy clears the
        // field, so repeated dingWei calls never register the listener twice.
        if (locationClient == null) {
            locationClient = new LocationClient(activity.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Fixes arrive in Baidu's bd09ll coordinates; coordinates passed to showMap must use
            // the same system for the markers to line up.
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            // A scan span of 5000 ms gives a fix about every 5 s in continuous mode, and 0 asks
            // for a single fix.
            option.setScanSpan(continuous ? 5000 : 0);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);
        }
        // A client that is already running only needs a fresh request; otherwise start() begins
        // locating and triggers the first result.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    /**
     * 在地图上显示给定位置
     */
    public void showMap(double latitude, double longitude) {
        showPoint(latitude, longitude);
    }

    /**
     * 最近一次定位结果，没有时为 null
     */
    public BDLocation getLastLocation() {
        return lastLocation;
    }

    private void showPoint(double latitude, double longitude) {
        if (baiduMap == null) {
            return;
        }
        LatLng point = new LatLng(latitude, longitude);
        // clear() removes every overlay, so only one marker is ever shown and each new point
        // replaces the previous one.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_normal)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, DEFAULT_ZOOM));
    }

    private static boolean isSuccess(int locType) {
        return locType == BDLocation.TypeNetWorkLocation || locType == TYPE_GPS_LOCATION
                || locType == TYPE_OFFLINE_LOCATION;
    }

    /**
     * 界面销毁时调用：停止定位
     */
    public void onDestroy() {
        // Unregisters the listener and stops the client, then drops it so that a later dingWei
        // creates and registers a new one.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        // With the listener cleared, results that still arrive are not passed on to the caller.
        mapListener = null;
    }
}
