/*
 * Holds one user's string attributes (ids, names, photo, mobile and enterprise) plus one boolean
 * flag. Each sits behind a plain getter and setter, with no validation, formatting or derived
 * values.
 */
package com.cytalin.unificationapilibrary.login.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 按手机号查到的用户
 */
public class UserInfoEntity extends BaseEntity {
    /**
     * All string fields start out null, so callers reading any of them, for example getRealName,
     * must allow for null until a setter has run.
     */
    private String userId;
    private String identityId;
    private String userName;
    private String realName;
    private String userPhoto;
    private String mobile;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * This is a primitive boolean, so it reads false unless set and cannot hold an unknown state.
     */
    private boolean inOraganFlag;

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

    /**
     * The boolean getter uses the is prefix and keeps the field's spelling exactly, so renaming
     * either side breaks the getter and field pairing.
     */
    public boolean isInOraganFlag() {
        return inOraganFlag;
    }

    public void setInOraganFlag(boolean inOraganFlag) {
        this.inOraganFlag = inOraganFlag;
    }
}
