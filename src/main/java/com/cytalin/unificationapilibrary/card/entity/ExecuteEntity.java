/*
 * Holds one node of a card's approval flow and serves as the element type of CardInfo's
 * executeList. All fields are Strings with plain getters and setters. The attachment field holds
 * JSON text, not objects, so its files can be reached only by parsing it.
 */
package com.cytalin.unificationapilibrary.card.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 审批流程中的一个节点(执行人)
 * attachment 为 JSON 字符串 {pictureList:[FileEntity], fileList:[FileEntity]}；签名为 base64(可带 data: 前缀)。
 */
public class ExecuteEntity extends BaseEntity {

    /**
     * executeId names the node, and taskId links it back to its card by id; the card object itself
     * is not referenced.
     */
    private String executeId;
    //卡片id
    private String taskId;
    //节点名称
    private String nodeName;
    private String userId;
    private String identityId;
    private String userName;
    private String userPhoto;
    //审批状态文字: 发起申请, 已同意, 已驳回, 审批中
    private String runningState;
    //处理时间
    private String applyTime;
    //审批意见
    private String commentContent;
    //意见签名
    private String commentSignature;
    //手写签名
    private String signature;
    //附件 JSON
    private String attachment;

    public String getExecuteId() {
        return executeId;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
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

    public String getRunningState() {
        return runningState;
    }

    public void setRunningState(String runningState) {
        // The running state holds display text, not a code, so matching it means comparing the
        // exact Chinese wording, and any change in that wording breaks such checks.
        this.runningState = runningState;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentSignature() {
        return commentSignature;
    }

    public void setCommentSignature(String commentSignature) {
        this.commentSignature = commentSignature;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        // A data: URI keeps its payload after the first comma, so that prefix must be cut off
        // before Base64 decoding; a bare base64 string decodes as is.
        this.signature = signature;
    }

    public String getAttachment() {
        return attachment;
    }

    /**
     * JSONObject throws JSONException on an empty string or malformed text, so check the value
     * before parsing it.
     */
    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
