/*
 * Plain data holder for one friend request: requester id, name and photo, target user id and name,
 * reason, status and time, all as strings. It has no database annotations and no logic beyond
 * getters and setters; ImAddFriendApplyResponse carries a list of these as its payload.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 好友申请
 */
public class ImAddFriendApplyEntity extends BaseEntity {

    private String applyId;//申请id
    private String applyUserId;//申请人用户id
    private String applyUserName;//申请人名称
    private String applyUserPhoto;//申请人头像
    private String targetUserId;//被申请人用户id
    private String targetUserName;//被申请人名称
    private String applyReason;//申请理由
    /**
     * The status is a string, so code checking it compares the text "0", "1" or "2", not an int.
     */
    private String applyStatus;//状态 0待处理 1同意 2拒绝
    /**
     * The time is stored exactly as supplied; nothing here parses it or checks its format.
     */
    private String applyTime;//申请时间

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyUserPhoto() {
        return applyUserPhoto;
    }

    public void setApplyUserPhoto(String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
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
}
