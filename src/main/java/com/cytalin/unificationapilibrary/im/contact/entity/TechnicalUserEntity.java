/*
 * Plain data holder for one support person, with identity id, user id, display name, photo and
 * phone number as strings and plain getters and setters; no database mapping or equality override.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 技术支持人员
 */
public class TechnicalUserEntity extends BaseEntity {

    private String identityId;//身份id
    private String userId;//用户id
    /**
     * Name and photo are called identityName and identityPhoto here, not userName and userPhoto as
     * in the contact and friend entities.
     */
    private String identityName;//名称
    private String identityPhoto;//头像
    private String mobile;//电话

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

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityPhoto() {
        return identityPhoto;
    }

    public void setIdentityPhoto(String identityPhoto) {
        this.identityPhoto = identityPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
