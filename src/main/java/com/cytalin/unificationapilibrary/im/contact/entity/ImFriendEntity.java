/*
 * Plain data holder for one friend: user id, name, photo, identity id and enterprise id and name,
 * all strings with plain getters and setters. Unlike ImContactEntity it has no table mapping and
 * no equals override, so two instances are equal only when they are the same object.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 好友
 */
public class ImFriendEntity extends BaseEntity {

    /**
     * Named friendUserId, unlike the userId field of the other entities here.
     */
    private String friendUserId;//好友用户id
    private String userName;//好友名称
    private String userPhoto;//头像
    private String identityId;//身份id
    private String enterpriseId;//企业id
    private String enterpriseName;//企业名称

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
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
}
