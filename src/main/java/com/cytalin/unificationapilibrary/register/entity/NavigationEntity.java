/*
 * Describes one navigation entry as an ORMLite table row, with a string primary key and plain
 * string columns that say where an app entry lives, how it opens and where it is shown. Each field
 * is reached only through its getter and setter.
 */
package com.cytalin.unificationapilibrary.register.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * No table name is given, so ORMLite names the table after the class.
 */
@DatabaseTable
public class NavigationEntity extends BaseEntity {
    /**
     * The primary key is a caller-supplied string, not generated; createOrUpdate and
     * queryForSameId in DbNavigactionService match rows on it, so it must be set before either
     * call.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String applicationEntryUrl;//	string	true	无	应用入口地址
    @DatabaseField
    private String applicationH5LocalKey;//	string	true	无	h5本地版本key
    @DatabaseField
    private String applicationH5LocalUrl;//	string	true	无	h5本地版本url
    @DatabaseField
    private String applicationOpenType;//	string	true	无	应用打开方式：1原生 2H5
    @DatabaseField
    private String applicationRouteName;//	string	true	无	应用路由
    @DatabaseField
    private String deviceType;//	string	true	无	分享平台id
    @DatabaseField
    private String marketApplicationIcon;//	string	true	无	应用图标地址
    @DatabaseField
    private String marketApplicationName;//	string	true	无	应用名称
    /**
     * Kept as a string, so ordering by this column is textual rather than numeric.
     */
    @DatabaseField
    private String showOrder;//	string	true	无	显示顺序
    /**
     * Columns take the field names, which is why getAppList in DbNavigactionService can filter and
     * sort with the literals "userId", "identityId" and "showOrder"; renaming any of these fields
     * breaks that query.
     */
    @DatabaseField
    private String userId;
    /**
     * Together with userId, this narrows the list returned by getAppList to one identity.
     */
    @DatabaseField
    private String identityId;//用户身份id

    public String getId() {
        return id;
    }

    /**
     * getNavigaction sets only this on a probe entity before looking a row up by id.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMarketApplicationIcon() {
        return marketApplicationIcon;
    }

    public void setMarketApplicationIcon(String marketApplicationIcon) {
        this.marketApplicationIcon = marketApplicationIcon;
    }

    public String getMarketApplicationName() {
        return marketApplicationName;
    }

    public void setMarketApplicationName(String marketApplicationName) {
        this.marketApplicationName = marketApplicationName;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }
}
