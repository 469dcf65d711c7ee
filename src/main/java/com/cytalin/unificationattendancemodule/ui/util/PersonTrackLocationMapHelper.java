/*
 * Puts sign-in markers on the Baidu map of a TextureMapView. Each showMap call adds one numbered
 * marker and moves the camera to it. Callers reach mBaiduMap directly, for example to clear the
 * map before adding points. With a null map view every method does nothing.
 */
package com.cytalin.unificationattendancemodule.ui.util;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cytalin.unificationattendancemodule.R;

/**
 * 足迹地图：每个签到点一个标记（头像地址放在 extraInfo 的 imgUrl），地图移到最后标出的点
 */
public class PersonTrackLocationMapHelper {

    /**
     * Zoom level used each time the camera moves to a new marker.
     */
    public static final float DEFAULT_ZOOM = 15f;

    public BaiduMap mBaiduMap;
    private final TextureMapView mapView;
    private final Activity activity;
    private final boolean continuous;

    public PersonTrackLocationMapHelper(boolean continuous, TextureMapView mapView, Activity activity) {
        this.continuous = continuous;
        this.mapView = mapView;
        this.activity = activity;
        // A null map view leaves mBaiduMap null, and showMap and onDestroy then return without
        // doing anything.
        this.mBaiduMap = mapView == null ? null : mapView.getMap();
        if (mapView != null) {
            mapView.showZoomControls(false);
        }
    }

    /**
     * 标出一个签到点
     */
    public void showMap(double latitude, double longitude, String headimg) {
        if (mBaiduMap == null) {
            return;
        }
        LatLng point = new LatLng(latitude, longitude);
        Bundle extra = new Bundle();
        extra.putString("imgUrl", headimg);
        // 序号按地图上已有的点数算，界面清空地图后从 1 重新开始
        int index = mBaiduMap.getOverlays().size() + 1;
        extra.putInt("index", index);
        // The icon is always the default avatar drawable; the avatar URL travels only in the
        // extraInfo "imgUrl" key and is not loaded here. The title is the marker's number as text.
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_default_avator))
                .title(String.valueOf(index))
                .extraInfo(extra));
        // The camera moves to every new point, so after several calls the map shows the last point
        // added.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, DEFAULT_ZOOM));
    }

    public void onDestroy() {
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }
}
