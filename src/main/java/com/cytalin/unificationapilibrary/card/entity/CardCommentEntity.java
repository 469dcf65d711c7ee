/*
 * Holds one comment on a card and serves as the element type of CardInfo's commentList. It has
 * String fields and a FileEntity attachment list, with only plain getters and setters.
 */
package com.cytalin.unificationapilibrary.card.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 卡片评论
 */
public class CardCommentEntity extends BaseEntity {

    /**
     * Ids and the creation time are raw strings; nothing here parses or validates them.
     */
    private String commentId;
    private String taskId;
    private String userId;
    private String identityId;
    /**
     * userName and userPhoto are values held on the comment itself; changing a user elsewhere does
     * not update them here.
     */
    private String userName;
    private String userPhoto;
    private String commentContent;
    private String createTime;
    //评论附件
    private List<FileEntity> fileList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<FileEntity> getFileList() {
        return fileList;
    }

    /**
     * Stores the list reference as given. A null list and an empty list stay different, so callers
     * must handle both before iterating.
     */
    public void setFileList(List<FileEntity> fileList) {
        this.fileList = fileList;
    }
}
