/*
 * Maps one ORMLite row in the local database. Each instance is one row, and the four status fields
 * record whether a section of the card detail view is open or closed.
 */
package com.cytalin.unificationapilibrary.card.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 卡片详情各区域的展开状态(本地库)
 * <p>
 * 一行对应 登录用户 + 卡片 + saveType；状态 "1" 为展开，其他为收起。
 * CardDbService 按列 loginUserId、cardId、saveType 查询。
 */
@DatabaseTable
public class CardExpandStatusEntity extends BaseEntity {

    /**
     * generatedId lets the database assign the key on insert, so the int reads 0 before that.
     * ORMLite creates rows through a no-argument constructor, here the implicit one, so adding a
     * constructor with arguments needs an explicit empty one beside it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Without columnName, each column takes its field's name, and the lookups by loginUserId,
     * cardId and saveType rely on that. Renaming a field renames its column, which leaves older
     * rows and those queries behind.
     */
    @DatabaseField
    private String loginUserId;

    @DatabaseField
    private String cardId;

    /**
     * saveType is free text, and rows that differ only in it are separate rows, so one card can
     * hold several sets of states.
     */
    @DatabaseField
    private String saveType;

    //申请表单
    @DatabaseField
    private String applyFormExpandStatus;

    //审批流程
    @DatabaseField
    private String applyTraceExpandStatus;

    //子卡片
    @DatabaseField
    private String cardChildExpandStatus;

    //附件
    @DatabaseField
    private String attachmentExpandStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSaveType() {
        return saveType;
    }

    public void setSaveType(String saveType) {
        this.saveType = saveType;
    }

    public String getApplyFormExpandStatus() {
        return applyFormExpandStatus;
    }

    public void setApplyFormExpandStatus(String applyFormExpandStatus) {
        this.applyFormExpandStatus = applyFormExpandStatus;
    }

    public String getApplyTraceExpandStatus() {
        return applyTraceExpandStatus;
    }

    public void setApplyTraceExpandStatus(String applyTraceExpandStatus) {
        this.applyTraceExpandStatus = applyTraceExpandStatus;
    }

    public String getCardChildExpandStatus() {
        return cardChildExpandStatus;
    }

    public void setCardChildExpandStatus(String cardChildExpandStatus) {
        this.cardChildExpandStatus = cardChildExpandStatus;
    }

    public String getAttachmentExpandStatus() {
        return attachmentExpandStatus;
    }

    public void setAttachmentExpandStatus(String attachmentExpandStatus) {
        this.attachmentExpandStatus = attachmentExpandStatus;
    }
}
