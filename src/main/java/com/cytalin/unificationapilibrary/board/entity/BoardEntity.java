/*
 * Holds one board as the server sends it, plus one field set only on the client. It extends
 * BaseEntity and adds only private fields with direct getters and setters, with no parsing,
 * defaults or validation, so every field stays null until a setter or a deserializer fills it.
 * BoardInfoResponse carries one board and BoardListResponse carries a list of them.
 */
package com.cytalin.unificationapilibrary.board.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

/**
 * 看板
 * archiveFlag "1" 为已归档；memberType 为当前用户在看板中的角色(1 管理员, 2 成员)。
 * companyEntity 由客户端设置(我的看板按单位分组时使用)，服务端不返回。
 */
public class BoardEntity extends BaseEntity {

    /**
     * Every field here, ids and counts included, is a String, so comparisons need equals rather
     * than ==.
     */
    private String boardId;
    //看板名称
    private String boardName;
    //看板描述
    private String boardDesc;
    //背景图片文件id
    private String boardBackground;
    /**
     * Enterprise id and name sit side by side with nothing linking them, so when one changes the
     * other must be set too.
     */
    private String enterpriseId;
    private String enterpriseName;
    //所属组织
    private String organId;
    /**
     * organName is independent of organId; setting one never updates the other.
     */
    private String organName;
    //所在桌面
    private String deskId;
    //是否归档
    private String archiveFlag;
    //当前用户角色
    private String memberType;
    //成员数
    private String memberCount;
    //卡片数(不含归档)
    private String cardCount;
    private String createIdentityId;
    //创建人
    private String createName;
    /**
     * The creation time is kept as the raw string received; no format is parsed or checked here.
     */
    private String createTime;
    //所属单位(客户端)
    private CompanyEntity companyEntity;

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getBoardDesc() {
        return boardDesc;
    }

    public void setBoardDesc(String boardDesc) {
        this.boardDesc = boardDesc;
    }

    public String getBoardBackground() {
        return boardBackground;
    }

    public void setBoardBackground(String boardBackground) {
        this.boardBackground = boardBackground;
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

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getDeskId() {
        return deskId;
    }

    public void setDeskId(String deskId) {
        this.deskId = deskId;
    }

    public String getArchiveFlag() {
        return archiveFlag;
    }

    /**
     * The flag is a String, so a check for the archived value "1" must use equals; null is stored
     * as given.
     */
    public void setArchiveFlag(String archiveFlag) {
        this.archiveFlag = archiveFlag;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberCount() {
        return memberCount;
    }

    /**
     * Counts arrive as text, and Integer.parseInt throws NumberFormatException on null, an empty
     * string or a non-number, so check before parsing.
     */
    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getCreateIdentityId() {
        return createIdentityId;
    }

    public void setCreateIdentityId(String createIdentityId) {
        this.createIdentityId = createIdentityId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public CompanyEntity getCompanyEntity() {
        return companyEntity;
    }

    /**
     * Stores the given reference, not a copy, so later changes to that CompanyEntity show through
     * this board.
     */
    public void setCompanyEntity(CompanyEntity companyEntity) {
        this.companyEntity = companyEntity;
    }
}
