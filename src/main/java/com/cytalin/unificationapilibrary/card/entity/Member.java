/*
 * Holds one member of a card as plain string fields with getter/setter pairs and no checks;
 * CardMemberResponse carries a list of these as its data.
 */
package com.cytalin.unificationapilibrary.card.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 卡片(任务)成员
 */
public class Member extends BaseEntity {

    //身份id
    private String identityId;
    private String userId;
    private String userName;
    //头像文件id
    private String userPhoto;
    private String organName;
    //成员类型: 1 创建人, 2 执行人
    private String memberType;
    //与该成员的会话id(没有时为空)
    private String userSessionId;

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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    /**
     * Returns the type as text, so compare it with "1" or "2" using equals, never as a number; the
     * setter accepts any other string too.
     */
    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    /**
     * Null until set and possibly empty, so test for both before using it as a session id.
     */
    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }
}
