/*
 * Holds one member of a board. BoardMemberInfoResponse carries one and BoardMemberResponse carries
 * a list; the class has only String fields with plain getters and setters and no logic, so unset
 * fields read as null.
 */
package com.cytalin.unificationapilibrary.board.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 看板成员
 * memberType: 1 管理员(创建人), 2 成员
 */
public class BoardMemberEntity extends BaseEntity {

    /**
     * Ties the member to a board by id only; no BoardEntity reference is kept.
     */
    private String boardId;
    //身份id
    private String identityId;
    /**
     * userId and identityId are independent fields, and neither is derived from the other here.
     */
    private String userId;
    private String userName;
    //头像文件id
    private String userPhoto;
    //成员类型
    private String memberType;
    private String mobile;
    private String organName;
    private String postName;
    private String enterpriseName;
    //加入时间
    private String joinTime;

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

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

    public String getMemberType() {
        return memberType;
    }

    /**
     * The member type is text, so role values such as "1" must be compared with equals.
     */
    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    /**
     * The join time is kept as the raw server string, so sorting members by it compares text, not
     * dates.
     */
    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }
}
