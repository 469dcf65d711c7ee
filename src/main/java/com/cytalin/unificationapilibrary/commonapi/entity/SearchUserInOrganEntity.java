/*
 * Holds one member found by the in-organisation search: identity, user, company and organisation
 * fields plus two display lines, all plain strings set through setters without checks.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 机构内搜索到的成员
 */
public class SearchUserInOrganEntity extends BaseEntity {
    /**
     * Identity id, kept separate from userId; Member also carries both.
     */
    private String identityId;
    private String userId;
    private String userName;
    /**
     * Separate from userName; neither setter fills the other, so a display needs its own fallback
     * when one is null.
     */
    private String realName;
    /**
     * In Member the same-named field is documented as an avatar file id.
     */
    private String userPhoto;
    /**
     * Stored as given; no formatting or validation happens here.
     */
    private String mobile;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Organisation within the company named by enterpriseId and enterpriseName.
     */
    private String organId;
    private String organName;
    private String postName;
    /**
     * Display text for the result's first line; SearchParamEntity.responseFirstLine holds strings
     * for the same line.
     */
    private String firstLine;
    /**
     * Second display line, paired with SearchParamEntity.responseSecondLine.
     */
    private String secondLine;

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }
}
