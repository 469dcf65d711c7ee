/*
 * Holds one group's details as a plain bean: each field has a getter and setter that store and
 * return the value with no checks or conversion, so flags, role and ids stay exactly the strings
 * that were set, and any field never set reads as null.
 */
package com.cytalin.unificationapilibrary.im.group.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 群详情
 */
public class ImGroupInfoEntity extends BaseEntity {

    private String groupId;//群id(即会话id)
    private String groupName;//群名称
    private String nickName;//我在群里的昵称
    private String groupAnnouncement;//群公告
    /**
     * Stored as text, not a boolean; nothing here interprets it, so callers compare the string
     * themselves, and the same holds for addUserFlag and userType.
     */
    private String autoAuditFlag;//入群自动审核 1开启
    private String addUserFlag;//成员可邀请 1开启
    private String userType;//我的角色 1成员 2管理员
    private String createBy;//创建人用户id
    /**
     * Held by reference: setUserList keeps the caller's list and getUserList hands back that same
     * list, so edits through either are shared.
     */
    private List<ImGroupMemEntity> userList;//群成员

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupAnnouncement() {
        return groupAnnouncement;
    }

    public void setGroupAnnouncement(String groupAnnouncement) {
        this.groupAnnouncement = groupAnnouncement;
    }

    public String getAutoAuditFlag() {
        return autoAuditFlag;
    }

    public void setAutoAuditFlag(String autoAuditFlag) {
        this.autoAuditFlag = autoAuditFlag;
    }

    public String getAddUserFlag() {
        return addUserFlag;
    }

    public void setAddUserFlag(String addUserFlag) {
        this.addUserFlag = addUserFlag;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public List<ImGroupMemEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<ImGroupMemEntity> userList) {
        this.userList = userList;
    }
}
