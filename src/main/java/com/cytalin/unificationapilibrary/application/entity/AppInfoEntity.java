/*
 * Full details of one application, carried as the data of AppInfoResponse. It shares ten fields
 * with AppEntity, among them both ids and the opening fields. It drops componentId, categoryId and
 * showOrder, and adds applicationVersion, categoryName, developerName and addFlag. Every field is
 * a String with a plain getter and setter; nothing is parsed or checked here.
 */
package com.cytalin.unificationapilibrary.application.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 应用详情：applicationOpenType 为 2001 时打开本地页面
 */
public class AppInfoEntity extends BaseEntity {
    private String applicationId;
    private String marketApplicationId;
    private String applicationName;
    private String applicationIcon;
    private String applicationDesc;
    /**
     * Text as received; compared as Strings, "1.10" would sort before "1.9".
     */
    private String applicationVersion;
    /**
     * Compare by string value, e.g. "2001".equals(getApplicationOpenType()), which also copes with
     * a null field; == on Strings compares references.
     */
    private String applicationOpenType;
    private String applicationRouteName;
    private String applicationEntryUrl;
    private String applicationH5LocalKey;
    private String applicationH5LocalUrl;
    /**
     * The category arrives as a name, not an id, so it can be shown without looking up a category
     * list.
     */
    private String categoryName;
    private String developerName;
    /**
     * A flag held as text rather than a boolean, so any test on it is a string comparison.
     */
    private String addFlag;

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

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
    }
}
