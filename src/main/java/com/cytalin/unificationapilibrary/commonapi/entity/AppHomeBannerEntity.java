/*
 * Holds one carousel banner as plain strings with getter/setter pairs and no logic.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 个人中心轮播图
 */
public class AppHomeBannerEntity extends BaseEntity {
    private String bannerId;
    private String bannerTitle;
    private String bannerImg;
    /**
     * Kept separate from the skip fields below; nothing here decides which one a tap uses.
     */
    private String bannerUrl;
    /**
     * Raw text, unparsed here, like componentSkipMobile in MyBusinessEntity, which holds JSON; a
     * reader decoding it must cope with empty or malformed values.
     */
    private String bannerSkipMobile;
    /**
     * Paired with bannerSkipMobile and likewise kept as unparsed text.
     */
    private String bannerSkipArgs;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerSkipMobile() {
        return bannerSkipMobile;
    }

    public void setBannerSkipMobile(String bannerSkipMobile) {
        this.bannerSkipMobile = bannerSkipMobile;
    }

    public String getBannerSkipArgs() {
        return bannerSkipArgs;
    }

    public void setBannerSkipArgs(String bannerSkipArgs) {
        this.bannerSkipArgs = bannerSkipArgs;
    }
}
