/*
 * Describes one company identity of a user, both as an ORMLite table row and as an in-memory
 * object carrying extra display data. Fields marked @DatabaseField are stored, with keyId as the
 * primary key that DbCompanyService's create-or-update and single-record lookup rely on. Unmarked
 * fields live only on the object and are gone once it is written and read back. Getters for most
 * stored text pass the value through StringUtils.nullToString, while the rest return the field as
 * it is, so those may give null.
 */
package com.cytalin.unificationapilibrary.login.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cytalin.instantmessage.base.base.BaseEntity;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;

import java.util.List;

/**
 * Column names follow the field names, and DbCompanyService queries them by string, so renaming
 * userId, enterpriseCategory or identityId breaks those queries.
 */
@DatabaseTable
public class CompanyEntity extends BaseEntity {

    private String cityName;

    private String districtName;

    /**
     * Held by reference: getTopOrganList returns this same list, so changes a caller makes to it
     * show up on this entity.
     */
    private List<OrganEntity> topOrganList;

    private String enterpriseCategoryName;

    private String industryCategoryName1;

    private String industryCategoryName2;

    private String provinceName;


    /**
     * Stored, and matched exactly by DbCompanyService when a category filter is given.
     */
    @DatabaseField
    private String enterpriseCategory;

    /**
     * Primary key: two objects with the same keyId map to the same row, so insert overwrites the
     * earlier one.
     */
    @DatabaseField(id = true)
    private String keyId;

    @DatabaseField
    private String enterpriseId;

    @DatabaseField
    private String enterpriseName;

    /**
     * Compared with the excluded id in getCompanyListByUserIdNotInCompany.
     */
    @DatabaseField
    private String identityId;

    @DatabaseField
    private String identityName;

    @DatabaseField
    private String identityPhoto;

    @DatabaseField
    private String organId;

    @DatabaseField
    private String organName;

    @DatabaseField
    private String businessDomainGateway;

    /**
     * The three task counters start at 0, so a new object stores zeros until they are set.
     */
    @DatabaseField
    private int taskCount = 0;

    @DatabaseField
    private int taskAlloteCount = 0;

    @DatabaseField
    private int taskdoingCount=0;

    /**
     * Owner of the row; listing and bulk deletion in DbCompanyService both filter on this column.
     */
    @DatabaseField
    private String userId;

    @DatabaseField
    private String certificationStatus;

    @DatabaseField
    private String certificationType;

    @DatabaseField
    private String postName;

    @DatabaseField
    private String followFlag;

    @DatabaseField
    private String lastestTemplateName;

    @DatabaseField
    private String topFlag;

    @DatabaseField
    private String homepageH5Url;

    /**
     * type and organPath are not stored, like the location and category names above.
     */
    private String type;

    private String organPath;


    public String getKeyId() {
        return StringUtils.nullToString(keyId);
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getEnterpriseId() {
        return StringUtils.nullToString(enterpriseId);
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return StringUtils.nullToString(enterpriseName);
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIdentityId() {
        return StringUtils.nullToString(identityId);
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getIdentityName() {
        return StringUtils.nullToString(identityName);
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityPhoto() {
        return StringUtils.nullToString(identityPhoto);
    }

    public void setIdentityPhoto(String identityPhoto) {
        this.identityPhoto = identityPhoto;
    }

    public String getOrganId() {
        return StringUtils.nullToString(organId);
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return StringUtils.nullToString(organName);
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getBusinessDomainGateway() {
        return StringUtils.nullToString(businessDomainGateway);
    }

    public void setBusinessDomainGateway(String businessDomainGateway) {
        this.businessDomainGateway = businessDomainGateway;
    }

    /**
     * Counters are primitive ints, so they are returned directly and can never be null.
     */
    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getUserId() {
        return StringUtils.nullToString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCertificationStatus() {
        return StringUtils.nullToString(certificationStatus);
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getCertificationType() {
        return StringUtils.nullToString(certificationType);
    }

    public void setCertificationType(String certificationType) {
        this.certificationType = certificationType;
    }

    public String getPostName() {
        return StringUtils.nullToString(postName);
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getTaskAlloteCount() {
        return taskAlloteCount;
    }

    public void setTaskAlloteCount(int taskAlloteCount) {
        this.taskAlloteCount = taskAlloteCount;
    }

    public int getTaskdoingCount() {
        return taskdoingCount;
    }

    public void setTaskdoingCount(int taskdoingCount) {
        this.taskdoingCount = taskdoingCount;
    }

    public String getFollowFlag() {
        return StringUtils.nullToString(followFlag);
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }

    /**
     * From here on the getters return the raw field with no nullToString step, so callers must
     * expect null.
     */
    public String getLastestTemplateName() {
        return lastestTemplateName;
    }

    public void setLastestTemplateName(String lastestTemplateName) {
        this.lastestTemplateName = lastestTemplateName;
    }

    /**
     * Not stored, so this is null after a reload from the table unless it is set again.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getEnterpriseCategoryName() {
        return enterpriseCategoryName;
    }

    public void setEnterpriseCategoryName(String enterpriseCategoryName) {
        this.enterpriseCategoryName = enterpriseCategoryName;
    }

    public String getIndustryCategoryName1() {
        return industryCategoryName1;
    }

    public void setIndustryCategoryName1(String industryCategoryName1) {
        this.industryCategoryName1 = industryCategoryName1;
    }

    public String getIndustryCategoryName2() {
        return industryCategoryName2;
    }

    public void setIndustryCategoryName2(String industryCategoryName2) {
        this.industryCategoryName2 = industryCategoryName2;
    }

    /**
     * A stored column, yet returned raw, so it can be null, unlike userId.
     */
    public String getEnterpriseCategory() {
        return enterpriseCategory;
    }

    public void setEnterpriseCategory(String enterpriseCategory) {
        this.enterpriseCategory = enterpriseCategory;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public List<OrganEntity> getTopOrganList() {
        return topOrganList;
    }

    /**
     * Replaces the held reference; nothing here copies the list.
     */
    public void setTopOrganList(List<OrganEntity> topOrganList) {
        this.topOrganList = topOrganList;
    }

    /**
     * Persisted like enterpriseCategory, and also returned without null conversion.
     */
    public String getHomepageH5Url() {
        return homepageH5Url;
    }

    public void setHomepageH5Url(String homepageH5Url) {
        this.homepageH5Url = homepageH5Url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Not stored; exists only on objects built in memory.
     */
    public String getOrganPath() {
        return organPath;
    }

    public void setOrganPath(String organPath) {
        this.organPath = organPath;
    }

}
