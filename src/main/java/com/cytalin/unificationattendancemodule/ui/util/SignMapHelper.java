/*
 * Drives a Baidu map and a LocationClient for the sign-in screen. dingWei either takes an adjusted
 * place as the current point, stopping any running location, or draws the record markers and
 * starts or asks for a location fix. The listener turns each good fix into a type "1" PoiInfo and
 * hands it to setCurrent. setCurrent updates locationText, redraws every marker plus the current
 * one and moves the camera. mCurentInfo and overlayList are the shared state that drawOverlays
 * reads, and each redraw clears the map first. onDestroy unregisters the listener and stops
 * location.
 */
package com.cytalin.unificationattendancemodule.ui.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.entity.MyOverLayInfo;
import com.cytalin.unificationattendancemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到地图：定位当前位置（或使用微调后的位置）作为签到点（类型 "1"），
 * 并把签到记录（类型 "2"，带头像地址）标在地图上
 */
public class SignMapHelper {

    /**
     * Zoom level for every camera move this helper makes.
     */
    public static final float DEFAULT_ZOOM = 16f;

    /**
     * 百度定位成功的类型：61 GPS、66 离线、161 网络
     */
    private static final int TYPE_GPS_LOCATION = 61;
    private static final int TYPE_OFFLINE_LOCATION = 66;

    /**
     * True means a fix every 5000 ms and the client keeps running; false means one fix, after
     * which the listener stops the client.
     */
    private final boolean continuous;
    private final TextureMapView mapView;
    private final BaiduMap mBaiduMap;
    private final Activity activity;
    /**
     * Created on the first dingWei call that needs a real fix and set to null by onDestroy, so a
     * later dingWei builds a new one.
     */
    private LocationClient locationClient;
    private TextView locationText;
    private MyOverLayInfo mCurentInfo;
    /**
     * Never null, because setOverlayList turns null into an empty list.
     */
    private List<MyOverLayInfo> overlayList = new ArrayList<MyOverLayInfo>();

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after the activity has started finishing, or when there is no map,
            // are ignored.
            if (activity.isFinishing() || mBaiduMap == null) {
                return;
            }
            // After a failed fix the failure text is shown only if there is no current point yet,
            // so a place name already on screen is kept.
            if (location == null || !isSuccess(location.getLocType())) {
                LogUtils.paintE(true, "location failed", SignMapHelper.this);
                if (locationText != null && mCurentInfo == null) {
                    locationText.setText("定位失败，请点击定位重试");
                }
                return;
            }
            // The my-location layer gets the raw fix and its accuracy radius; the current-point
            // marker is drawn separately by setCurrent.
            mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build());
            PoiInfo poiInfo = new PoiInfo();
            // The place name comes from placeName; the address is the fix's address string, with
            // null turned into text by nullToString.
            poiInfo.name = placeName(location);
            poiInfo.address = StringUtils.nullToString(location.getAddrStr());
            poiInfo.location = new LatLng(location.getLatitude(), location.getLongitude());
            setCurrent(new MyOverLayInfo(poiInfo, "1"));
            // In single-shot mode the client stops after the first good fix; in continuous mode
            // every later fix calls setCurrent again and moves the camera.
            if (!continuous && locationClient != null) {
                locationClient.stop();
            }
        }
    };

    public SignMapHelper(boolean continuous, TextureMapView mapView, Activity activity) {
        this.continuous = continuous;
        this.mapView = mapView;
        this.activity = activity;
        this.mBaiduMap = mapView == null ? null : mapView.getMap();
        if (mapView != null) {
            mapView.showZoomControls(false);
        }
    }

    /**
     * 显示当前签到地点名称的控件
     */
    public void setLocationText(TextView locationText) {
        this.locationText = locationText;
    }

    /**
     * 当前签到点，未定位成功时为 null
     */
    public MyOverLayInfo getmCurentInfo() {
        return mCurentInfo;
    }

    /**
     * 要标在地图上的签到记录
     */
    public void setOverlayList(List<MyOverLayInfo> overlayList) {
        // The list is kept as given, not copied, so the caller's later changes show on the next
        // redraw.
        this.overlayList = overlayList == null ? new ArrayList<MyOverLayInfo>() : overlayList;
    }

    public List<MyOverLayInfo> getOverlayList() {
        return overlayList;
    }

    /**
     * 定位。poiInfo 不为空时（微调后的地点）直接用它作为签到点，否则重新定位当前位置
     */
    public void dingWei(MyOverLayInfo poiInfo) {
        // The given place is used only if it has a PoiInfo with a location; otherwise the method
        // falls through to a real location request.
        if (poiInfo != null && poiInfo.getPoiInfo() != null && poiInfo.getPoiInfo().location != null) {
            // A running client is stopped so a later fix cannot call setCurrent and replace the
            // chosen place.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
            setCurrent(poiInfo);
            return;
        }
        if (mBaiduMap != null) {
            // Turns on the my-location layer that setMyLocationData draws into.
            mBaiduMap.setMyLocationEnabled(true);
        }
        // 先把已有的点画出来，定位结果回来后再补上当前位置
        drawOverlays(true);
        // The client and its options are set up once; later calls reuse them.
        if (locationClient == null) {
            locationClient = new LocationClient(activity.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // bd09ll asks for Baidu's lat/lng coordinates, which the fixes are then placed on the
            // map with.
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            // 0 asks for a single fix and 5000 asks for one every 5000 ms.
            option.setScanSpan(continuous ? 5000 : 0);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);
        }
        // A client that is already running is asked for a fresh fix; otherwise starting it
        // triggers the first one.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    /**
     * 只显示签到记录，不定位，地图移到第一个点
     */
    public void showPointsInMap() {
        // drawOverlays(false) clears the map, so a current-point marker drawn earlier is removed
        // too.
        drawOverlays(false);
        if (mBaiduMap != null && !overlayList.isEmpty()) {
            MyOverLayInfo first = overlayList.get(0);
            // Only the first record is checked; if it has no location the camera stays put even
            // when later records have one.
            if (first.getPoiInfo() != null && first.getPoiInfo().location != null) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(first.getPoiInfo().location, DEFAULT_ZOOM));
            }
        }
    }

    /**
     * The caller must pass info with a non-null PoiInfo and location; both callers of setCurrent
     * make sure of this.
     */
    private void setCurrent(MyOverLayInfo info) {
        mCurentInfo = info;
        if (locationText != null) {
            locationText.setText(StringUtils.nullToString(info.getPoiInfo().name));
        }
        drawOverlays(true);
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(info.getPoiInfo().location, DEFAULT_ZOOM));
        }
    }

    /**
     * 清空地图后重画：签到记录（头像地址放在 extraInfo 的 imgUrl），需要时再加当前签到点
     */
    private void drawOverlays(boolean withCurrent) {
        if (mBaiduMap == null) {
            return;
        }
        // Everything is removed, the previous current marker included, so the full set is rebuilt
        // on each redraw.
        mBaiduMap.clear();
        for (MyOverLayInfo info : overlayList) {
            // Records without a PoiInfo or location are skipped, not drawn at a default place.
            if (info.getPoiInfo() == null || info.getPoiInfo().location == null) {
                continue;
            }
            Bundle extra = new Bundle();
            extra.putString("type", info.getType());
            extra.putString("imgUrl", info.getImgUrl());
            mBaiduMap.addOverlay(new MarkerOptions()
                    .position(info.getPoiInfo().location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_default_avator))
                    .title(info.getPoiInfo().name)
                    .extraInfo(extra));
        }
        // The current point uses a different icon, carries type "1" without imgUrl, and has zIndex
        // 1 so it sits above the record markers.
        if (withCurrent && mCurentInfo != null && mCurentInfo.getPoiInfo() != null && mCurentInfo.getPoiInfo().location != null) {
            Bundle extra = new Bundle();
            extra.putString("type", "1");
            mBaiduMap.addOverlay(new MarkerOptions()
                    .position(mCurentInfo.getPoiInfo().location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_normal))
                    .title(mCurentInfo.getPoiInfo().name)
                    .extraInfo(extra)
                    .zIndex(1));
        }
    }

    /**
     * 位置描述 "在XX附近" 取 XX 作为地点名，没有描述时用地址
     */
    public static String placeName(BDLocation location) {
        // The describe text is trimmed, then one leading "在" and one trailing "附近" are removed, so
        // "在图书馆附近" gives "图书馆". If nothing is left, the address string is used instead.
        String describe = StringUtils.nullToString(location.getLocationDescribe()).trim();
        if (describe.startsWith("在")) {
            describe = describe.substring(1);
        }
        if (describe.endsWith("附近")) {
            describe = describe.substring(0, describe.length() - 2);
        }
        return StringUtils.isBlank(describe) ? StringUtils.nullToString(location.getAddrStr()) : describe;
    }

    public static boolean isSuccess(int locType) {
        // Only the network, GPS and offline codes count as success; every other code, failure
        // codes included, returns false.
        return locType == BDLocation.TypeNetWorkLocation || locType == TYPE_GPS_LOCATION
                || locType == TYPE_OFFLINE_LOCATION;
    }

    /**
     * 界面销毁时调用：停止定位
     */
    public void onDestroy() {
        // The listener is unregistered before stopping so no late callback reaches it; nulling the
        // field lets a later dingWei build a new client.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        if (mBaiduMap != null) {
            // Turns off the my-location layer that dingWei turned on.
            mBaiduMap.setMyLocationEnabled(false);
        }
    }
}
