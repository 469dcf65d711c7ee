/*
 * Pairs a Baidu map PoiInfo with a marker type string and an optional avatar URL, so one object
 * describes a single map marker.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 地图标注点
 * <p>
 * type: 1 当前(微调后)位置, 2 签到记录位置
 */
public class MyOverLayInfo {

    private PoiInfo poiInfo;
    private String type;
    //标注上显示的头像地址
    private String imgUrl;

    /**
     * Only the point and the type are required here; imgUrl stays null until setImgUrl is called.
     */
    public MyOverLayInfo(PoiInfo poiInfo, String type) {
        this.poiInfo = poiInfo;
        this.type = type;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
