/*
 * One application entry as held in app lists: AppResponse carries a list of them and
 * AppcategoryEntity groups them under a category. Besides the display fields it stores the open
 * type, route name, entry URL and local H5 key and URL, which AppInfoEntity also carries. Every
 * field is a String with a plain getter and setter and no checks, so ids and numbers arrive as
 * text.
 */
package com.cytalin.unificationapilibrary.application.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 应用
 */
public class AppEntity extends BaseEntity {
    /**
     * Two separate ids are kept, the app's own and its market id; neither is derived from the
     * other here.
     */
    private String applicationId;
    private String marketApplicationId;
    private String applicationName;
    private String applicationIcon;
    private String applicationDesc;
    private String componentId;
    /**
     * A code held as text, so compare it with equals against a string rather than as a number.
     */
    private String applicationOpenType;
    private String applicationRouteName;
    private String applicationEntryUrl;
    private String applicationH5LocalKey;
    private String applicationH5LocalUrl;
    /**
     * Points to a category by id; AppcategoryEntity has a field of the same name.
     */
    private String categoryId;
    /**
     * Held as a String, so ordering by it as text puts "10" before "9"; parse it to a number
     * before sorting.
     */
    private String showOrder;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getMarketApplicationId() {
        return marketApplicationId;
    }

    public void setMarketApplicationId(String marketApplicationId) {
        this.marketApplicationId = marketApplicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationIcon() {
        return applicationIcon;
    }

    public void setApplicationIcon(String applicationIcon) {
        this.applicationIcon = applicationIcon;
    }

    public String getApplicationDesc() {
        return applicationDesc;
    }

    public void setApplicationDesc(String applicationDesc) {
        this.applicationDesc = applicationDesc;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getApplicationOpenType() {
        return applicationOpenType;
    }

    public void setApplicationOpenType(String applicationOpenType) {
        this.applicationOpenType = applicationOpenType;
    }

    public String getApplicationRouteName() {
        return applicationRouteName;
    }

    public void setApplicationRouteName(String applicationRouteName) {
        this.applicationRouteName = applicationRouteName;
    }

    public String getApplicationEntryUrl() {
        return applicationEntryUrl;
    }

    public void setApplicationEntryUrl(String applicationEntryUrl) {
        this.applicationEntryUrl = applicationEntryUrl;
    }

    public String getApplicationH5LocalKey() {
        return applicationH5LocalKey;
    }

    public void setApplicationH5LocalKey(String applicationH5LocalKey) {
        this.applicationH5LocalKey = applicationH5LocalKey;
    }

    public String getApplicationH5LocalUrl() {
        return applicationH5LocalUrl;
    }

    public void setApplicationH5LocalUrl(String applicationH5LocalUrl) {
        this.applicationH5LocalUrl = applicationH5LocalUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }
}
