/*
 * Holds one company record, used both for applications to join a company and for company search
 * results, as flat String fields with getter/setter pairs. Any field the source leaves unset stays
 * null, so readers must null-check whichever fields their kind of record does not fill. Status and
 * time fields are strings too, so comparisons on them are text comparisons.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 单位(申请加入的单位、搜索到的单位)
 */
public class ApplyCompanyEntity extends BaseEntity {
    /**
     * Identifies the application, separate from enterpriseId, which identifies the company.
     */
    private String applyId;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Category code; enterpriseCategoryName below holds the matching display name, so compare
     * codes and show names.
     */
    private String enterpriseCategory;
    private String enterpriseCategoryName;
    /**
     * Status as text; compare with equals rather than parsing a number.
     */
    private String applyStatus;
    /**
     * A string, not a date type; sorting as text matches time order only if every value uses the
     * same fixed-width format.
     */
    private String applyTime;
    private String auditGroupId;
    /**
     * Province, city and district stay separate; a caller joining them for display must skip null
     * parts or the text "null" appears.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Organisation inside the company, distinct from enterpriseId.
     */
    private String organId;
    private String organName;
    private String realName;
    private String mobile;
    private String userPhoto;
    private String identityId;
    /**
     * Per the CommonHttpConfig notes, a company's businessDomainGateway can be the server URL that
     * CommonRequestApi methods put before a path.
     */
    private String businessDomainGateway;
    /**
     * Two levels of industry category name, stored as separate strings.
     */
    private String industryCategoryName1;
    private String industryCategoryName2;
    /**
     * Text like applyStatus, so compare with equals.
     */
    private String certificationStatus;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseCategory() {
        return enterpriseCategory;
    }

    public void setEnterpriseCategory(String enterpriseCategory) {
        this.enterpriseCategory = enterpriseCategory;
    }

    public String getEnterpriseCategoryName() {
        return enterpriseCategoryName;
    }

    public void setEnterpriseCategoryName(String enterpriseCategoryName) {
        this.enterpriseCategoryName = enterpriseCategoryName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAuditGroupId() {
        return auditGroupId;
    }

    public void setAuditGroupId(String auditGroupId) {
        this.auditGroupId = auditGroupId;
    }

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

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getBusinessDomainGateway() {
        return businessDomainGateway;
    }

    public void setBusinessDomainGateway(String businessDomainGateway) {
        this.businessDomainGateway = businessDomainGateway;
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

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }
}
