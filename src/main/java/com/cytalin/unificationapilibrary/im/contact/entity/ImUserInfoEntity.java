/*
 * Plain data holder for one user's profile: id, real name, mobile, photo, sex, email, ID card
 * number and signature, all as strings. ImUserInfoResponse uses it as its payload type; it has no
 * database mapping and no logic beyond getters and setters.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 用户信息
 */
public class ImUserInfoEntity extends BaseEntity {

    private String userId;//用户id
    private String realName;//姓名
    private String mobile;//手机号
    private String userPhoto;//头像
    /**
     * Sex is a free string; this class applies no code table or validation to it.
     */
    private String userSex;//性别
    private String email;//邮箱
    /**
     * Stored and returned as given; no masking or format check is done here.
     */
    private String idCard;//身份证号
    private String signature;//个性签名

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
