/*
 * Maps one chat message to a row of the ORMLite table tb_immessage, keyed by messageId, and also
 * serves as a BaseEntity for network data. Every stored column is a String, including the status
 * and count values, so callers compare text such as "1" rather than numbers. The selected flag
 * lives only in memory for multi-select and is never written to the table.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 聊天消息实体类(本地按messageId保存)
 */
@DatabaseTable(tableName = "tb_immessage")
public class ImChatMessageEntity extends BaseEntity {

    /**
     * id = true makes messageId the table's primary key, so no two rows can share it, and
     * ORMLite's id-based lookups, updates and deletes need it to be non-null. No columnName is
     * given on any field, so each field name is its column name, and renaming a field changes the
     * schema.
     */
    @DatabaseField(id = true)
    private String messageId;//消息id
    @DatabaseField
    private String historyId;//当前用户的消息记录id
    @DatabaseField
    private String recordId;//所属会话id(sessionId)
    @DatabaseField
    private String userSessionId;//当前用户的会话id
    @DatabaseField
    private String fromObjectId;//发送人用户id
    @DatabaseField
    private String fromObjectName;//发送人名称
    @DatabaseField
    private String fromObjectPhoto;//发送人头像
    /**
     * Kept as raw JSON text. Nothing here parses or checks its shape, so callers must do that.
     */
    @DatabaseField
    private String messageContent;//消息内容(JSON)
    @DatabaseField
    private String messageContentType;//内容类型
    @DatabaseField
    private String messageType;//消息类型
    @DatabaseField
    private String sendTime;//发送时间
    /**
     * Stored as a String, so checks must compare the text "0", "1" or "-1". A null value matches
     * none of them.
     */
    @DatabaseField
    private String sendStatus;//发送状态 0发送中 1成功 -1失败
    /**
     * A count held as text. Callers must parse it before doing arithmetic, and a null or
     * non-numeric value fails integer parsing.
     */
    @DatabaseField
    private String readCount;//已读人数
    /**
     * JSON text describing a local file. It is stored as a column, so it comes back with the row.
     */
    @DatabaseField
    private String localFileExtra;//本地文件信息(JSON)
    @DatabaseField
    private String enterpriseId;//企业id
    @DatabaseField
    private String enterpriseName;//企业名称
    @DatabaseField
    private String unreadFlag;//未读标记
    @DatabaseField
    private String processStatus;//处理状态
    private boolean selected;//多选时是否选中

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getFromObjectId() {
        return fromObjectId;
    }

    public void setFromObjectId(String fromObjectId) {
        this.fromObjectId = fromObjectId;
    }

    public String getFromObjectName() {
        return fromObjectName;
    }

    public void setFromObjectName(String fromObjectName) {
        this.fromObjectName = fromObjectName;
    }

    public String getFromObjectPhoto() {
        return fromObjectPhoto;
    }

    public void setFromObjectPhoto(String fromObjectPhoto) {
        this.fromObjectPhoto = fromObjectPhoto;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getLocalFileExtra() {
        return localFileExtra;
    }

    public void setLocalFileExtra(String localFileExtra) {
        this.localFileExtra = localFileExtra;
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

    public String getUnreadFlag() {
        return unreadFlag;
    }

    public void setUnreadFlag(String unreadFlag) {
        this.unreadFlag = unreadFlag;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
