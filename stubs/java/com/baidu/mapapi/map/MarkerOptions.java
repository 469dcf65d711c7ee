// Stand-in for the Baidu Map SDK's MarkerOptions (com.baidu.mapapi.map), a vendor map service that is not rebuilt.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Holds only position, icon, title, extra info, z-index and visibility; the SDK's MarkerOptions
 * has more options, such as anchor and draggable.
 */
public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private Bundle extraInfo;
    private int zIndex;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        Marker marker = new Marker();
        marker.setPosition(position);
        marker.setIcon(icon);
        marker.setTitle(title);
        marker.setExtraInfo(extraInfo);
        marker.setZIndex(zIndex);
        marker.setVisible(visible);
        return marker;
    }
}
