/*
 * Plain holder for one app comment: who wrote it (userId, userName, userPhoto), which application
 * it is on, its text, score and creation time. Every field is a String with a matching getter and
 * setter and no checks, so any parsing or formatting is left to the code that reads it.
 */
package com.cytalin.unificationapilibrary.application.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 应用评论
 */
public class AppCommentEntity extends BaseEntity {
    private String commentId;
    private String applicationId;
    private String userId;
    private String userName;
    private String userPhoto;
    private String commentContent;
    /**
     * Stored as text; nothing here checks that it is a number or limits its range.
     */
    private String commentScore;
    /**
     * Kept as the text received; no date format is enforced here.
     */
    private String createTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
