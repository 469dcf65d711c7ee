/*
 * Holds one user from a message's read or unread list, and MsgReadUserResponse carries a list of
 * these. All fields are plain strings, with no checks and no persistence.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 消息已读/未读人员
 */
public class MsgReadUserEntity extends BaseEntity {

    private String userId;//用户id
    private String userName;//用户名称
    private String userPhoto;//头像
    private String identityId;//身份id
    /**
     * Kept as the text received and never parsed here, so sorting by it is string sorting unless
     * callers convert it first.
     */
    private String readTime;//已读时间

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

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
