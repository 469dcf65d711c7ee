/*
 * Holds one group member as a plain bean; every accessor stores or returns its field unchanged,
 * with no validation, and unset string fields read as null.
 */
package com.cytalin.unificationapilibrary.im.group.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 群成员
 */
public class ImGroupMemEntity extends BaseEntity {

    private String identityId;//身份id
    private String userId;//用户id
    private String userNickName;//群昵称
    private String identityPhoto;//头像
    /**
     * Role kept as text; no method here parses or checks it, so any string set is returned as is.
     */
    private String userType;//角色 1成员 2管理员
    private String userSessionId;//成员的会话id
    private String enterpriseName;//企业名称
    /**
     * The one non-string field: it starts false on construction and changes only through
     * setSelected.
     */
    private boolean selected;//是否选中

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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getIdentityPhoto() {
        return identityPhoto;
    }

    public void setIdentityPhoto(String identityPhoto) {
        this.identityPhoto = identityPhoto;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
