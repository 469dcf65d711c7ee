/*
 * Maps one chat session row of the local tb_imrecord table through ORMLite, with keyId as the
 * primary key. Every stored column is kept as a String, counts, flags and times included, so
 * callers convert values themselves. Fields with @DatabaseField are persisted. isSelected,
 * userListMap and headerMap are not, and live only on the in-memory object. Most getters pass the
 * field through StringUtils.nullToString. The target, enterprise, user, identity, gateway-URL and
 * sessionNameSub getters return the raw field, which is null on a new object until set.
 */
package com.cytalin.unificationapilibrary.im.record.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cytalin.instantmessage.base.base.BaseEntity;
import com.cytalin.instantmessage.base.utils.StringUtils;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 聊天记录实体类
 */
@DatabaseTable(tableName = "tb_imrecord")
public class ImRecord extends BaseEntity {

    /**
     * id = true makes keyId the primary key of tb_imrecord. ORMLite lookups, updates and deletes
     * by id go through this value, and two records with the same keyId refer to one row.
     */
    @DatabaseField(id = true)
    private String keyId;

    //-------------------------------------------------------------------------
    @DatabaseField(defaultValue = "")
    private String sessionId;
    @DatabaseField(defaultValue = "")
    private String userSessionId;
    @DatabaseField(defaultValue = "")
    private String sessionType;//会话类型
    @DatabaseField(defaultValue = "")
    private String sessionName;//会话名称
    @DatabaseField(defaultValue = "")
    private String lastestContent;//最近一条消息内容
    @DatabaseField(defaultValue = "")
    private String lastestMessageTime;//消息发送时间
    /**
     * The unread count is stored as text, not a number, so code that shows or totals it must parse
     * it. The column default is an empty string, which a parse has to allow for.
     */
    @DatabaseField(defaultValue = "")
    private String unreadCount;//会话未读数量
    @DatabaseField(defaultValue = "")
    private String sessionStatus;//会话状态
    @DatabaseField(defaultValue = "")
    private String targetUserId;//targetUserId
    @DatabaseField(defaultValue = "")
    private String targetEnterpriseId;//targetEnterpriseId
    @DatabaseField(defaultValue = "")
    private String targetEnterpriseName;//targetEnterpriseName
    @DatabaseField(defaultValue = "")
    private String sessionPhoto;//会话头像
    /**
     * The top flag and the disturb switch are also strings. This class neither checks nor
     * restricts the values callers put in them.
     */
    @DatabaseField(defaultValue = "")
    private String topFlag;//置顶标记
    @DatabaseField(defaultValue = "")
    private String disturbSwitch;// 消息免打扰开关
    @DatabaseField(defaultValue = "")
    private String businessId;//业务id
    @DatabaseField(defaultValue = "")
    private String businessArgs;//业务参数
    @DatabaseField(defaultValue = "")
    private String sessionNameSub;//组织名称子属性
    @DatabaseField(defaultValue = "")
    private String enterpriseId;//机构id
    @DatabaseField(defaultValue = "")
    private String userEnterpriseId;//登录人机构id
    @DatabaseField(defaultValue = "")
    private String userId;//用户id
    @DatabaseField(defaultValue = "")
    private String loginUserId;//登录人用户id
    @DatabaseField(defaultValue = "")
    private String identityId;//身份id
    @DatabaseField(defaultValue = "")
    private String loginIdentityId;//登陆人身份id
    @DatabaseField(defaultValue = "")
    private String messageGatewayUrl;
    //-------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    private boolean isSelected = false;

    /**
     * Insertion-ordered commons-collections LinkedMap of per-user maps, filled through putToMap.
     * It is not a column, so a record that ORMLite builds from the table starts with a new, empty
     * map.
     */
    private Map userListMap = new LinkedMap();
    /**
     * Maps a user id to a head image path. It is declared Map<String, String> over a raw LinkedMap
     * and is not persisted either.
     */
    private Map<String, String> headerMap = new LinkedMap();

    //是否显示成员昵称
    @DatabaseField(defaultValue = "1")
    private String nicknameSwitch;


    @DatabaseField(defaultValue = "")
    private String parentId;//父级ID

    //-------------------------------------------------------------------------
    public String getKeyId() {
        // The main session getters that follow all pass their field through the same nullToString
        // wrapper.
        return StringUtils.nullToString(keyId);
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getSessionId() {
        return StringUtils.nullToString(sessionId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserSessionId() {
        return StringUtils.nullToString(userSessionId);
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getSessionType() {
        return StringUtils.nullToString(sessionType);
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionName() {
        return StringUtils.nullToString(sessionName);
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getLastestContent() {
        return StringUtils.nullToString(lastestContent);
    }

    public void setLastestContent(String lastestContent) {
        this.lastestContent = lastestContent;
    }

    public String getLastestMessageTime() {
        return StringUtils.nullToString(lastestMessageTime);
    }

    public void setLastestMessageTime(String lastestMessageTime) {
        this.lastestMessageTime = lastestMessageTime;
    }

    public String getUnreadCount() {
        return StringUtils.nullToString(unreadCount);
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getSessionStatus() {
        return StringUtils.nullToString(sessionStatus);
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    /**
     * Returns the raw field without nullToString, so a record whose target user id was never
     * assigned yields null here.
     */
    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetEnterpriseId() {
        return targetEnterpriseId;
    }

    public void setTargetEnterpriseId(String targetEnterpriseId) {
        this.targetEnterpriseId = targetEnterpriseId;
    }

    public String getTargetEnterpriseName() {
        return targetEnterpriseName;
    }

    public void setTargetEnterpriseName(String targetEnterpriseName) {
        this.targetEnterpriseName = targetEnterpriseName;
    }

    public String getSessionPhoto() {
        return StringUtils.nullToString(sessionPhoto);
    }

    public void setSessionPhoto(String sessionPhoto) {
        this.sessionPhoto = sessionPhoto;
    }

    public String getTopFlag() {
        return StringUtils.nullToString(topFlag);
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getDisturbSwitch() {
        return StringUtils.nullToString(disturbSwitch);
    }

    public void setDisturbSwitch(String disturbSwitch) {
        this.disturbSwitch = disturbSwitch;
    }

    public String getBusinessId() {
        return StringUtils.nullToString(businessId);
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessArgs() {
        return StringUtils.nullToString(businessArgs);
    }

    public void setBusinessArgs(String businessArgs) {
        this.businessArgs = businessArgs;
    }

    /**
     * Selection state used by list screens. It is not a column, so it is false on every newly
     * built or freshly loaded record.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The keyId parameter is only a map key. It is unrelated to this record's keyId field, which
     * it shadows. Putting a key that already exists replaces its value and keeps its position in
     * the LinkedMap. The return value is the live userListMap, the same object getUserListMap
     * hands out, so changes made through it change this record.
     */
    public Map putToMap(String keyId, Map map) {
        userListMap.put(keyId, map);
        return userListMap;
    }

    public Map getUserListMap() {
        return userListMap;
    }

    public String getParentId() {
        return StringUtils.nullToString(parentId);
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * The column defaults to "1" while the other columns default to empty. An object built in
     * memory without setting the field still goes through nullToString here.
     */
    public String getNicknameSwitch() {
        return StringUtils.nullToString(nicknameSwitch);
    }

    public void setNicknameSwitch(String nicknameSwitch) {
        this.nicknameSwitch = nicknameSwitch;
    }

    public String getSessionNameSub() {
        return sessionNameSub;
    }

    public void setSessionNameSub(String sessionNameSub) {
        this.sessionNameSub = sessionNameSub;
    }

    /**
     * A later call with the same userId overwrites the earlier path.
     */
    public void putHeaderMap(String userId, String headPath) {
        headerMap.put(userId, headPath);
    }

    /**
     * Returns null when no path was stored for userId, which always holds for a record just read
     * from the database because headerMap is not persisted.
     */
    public String getHeaderMap(String userId) {
        return headerMap.get(userId);
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getMessageGatewayUrl() {
        return messageGatewayUrl;
    }

    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    public String getUserEnterpriseId() {
        return userEnterpriseId;
    }

    public void setUserEnterpriseId(String userEnterpriseId) {
        this.userEnterpriseId = userEnterpriseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getLoginIdentityId() {
        return loginIdentityId;
    }

    public void setLoginIdentityId(String loginIdentityId) {
        this.loginIdentityId = loginIdentityId;
    }
}
