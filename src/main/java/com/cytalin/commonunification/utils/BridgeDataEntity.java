/*
 * Carries the arguments an H5 page sends to native code over the jsbridge as one flat bean, filled
 * by name from the page's JSON. Every field is private, has a plain getter and setter, and is
 * never validated or converted. Flags and numbers are kept as Strings, so callers compare flags
 * such as "1" as text and parse numbers themselves. The collections (params, selectList, userList)
 * are stored and handed back by reference. Each bridge method reads only the fields it needs.
 */
package com.cytalin.commonunification.utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * H5 通过 jsbridge 传给原生的数据（JSON 按字段名解析），各方法只用到其中一部分字段
 */
public class BridgeDataEntity implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding fields later does not by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 类型（各方法自定义含义）
     */
    private String type;
    /**
     * 跳转目标类型
     */
    private String targetType;
    /**
     * 跳转地址
     */
    private String targetJumpUrl;
    /**
     * 标题
     */
    private String title;
    /**
     * 提示内容
     */
    private String msg;
    /**
     * 名称
     */
    private String name;
    /**
     * id
     */
    private String id;
    /**
     * 数据
     */
    private String data;
    /**
     * 关键字
     */
    private String keyStr;
    /**
     * 返回时是否刷新，1 刷新
     */
    private String refresh;
    /**
     * 页面参数
     */
    private Map params;
    /**
     * 链接
     */
    private String linkStr;
    /**
     * 本地页面包名
     */
    private String localKey;
    /**
     * 本地页面地址
     */
    private String localUrl;
    /**
     * 是否拼接 token，1 拼接
     */
    private String tokenFlag;
    /**
     * 是否显示原生标题栏
     */
    private String showNativeTop;
    /**
     * 是否隐藏原生标题栏
     */
    private String hiddenBarFlag;
    /**
     * 业务 id
     */
    private String businessId;
    /**
     * 业务参数（JSON 字符串）
     */
    private String businessArgs;
    /**
     * 任务 id
     */
    private String taskId;
    /**
     * 流程定义 id
     */
    private String definitionId;
    /**
     * 流程定义编码
     */
    private String definitionCode;
    /**
     * 会话 id
     */
    private String sessionId;
    /**
     * 用户会话 id
     */
    private String userSessionId;
    /**
     * 会话类型
     */
    private String sessionType;
    /**
     * 会话名称
     */
    private String sessionName;
    /**
     * 会话的消息网关地址
     */
    private String messageGatewayUrl;
    /**
     * 身份 id
     */
    private String identityId;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 是否单选，1 单选
     */
    private String singleFlag;
    /**
     * 选人时默认按 userId，1 是
     */
    private String fromUserIdFlag;
    /**
     * 组织类型
     */
    private String organType;
    /**
     * 已选中的 id
     */
    private List<String> selectList;
    /**
     * 人员列表
     */
    private List<Map<String, String>> userList;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件地址
     */
    private String fileUrl;
    /**
     * base64 数据（可带 data:...;base64, 前缀）
     */
    private String dataStream;
    /**
     * base64 语音数据
     */
    private String voiceData;
    /**
     * 纬度
     */
    private String t;
    /**
     * 经度
     */
    private String l;
    /**
     * 订单 id
     */
    private String orderId;
    /**
     * 支付方式，1 微信 2 支付宝
     */
    private String paymentType;

    /**
     * No field has a default, so every getter returns null when the page's JSON left that key out;
     * callers must check for null before use.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetJumpUrl() {
        return targetJumpUrl;
    }

    public void setTargetJumpUrl(String targetJumpUrl) {
        this.targetJumpUrl = targetJumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    /**
     * The refresh flag is a String where "1" means refresh; writing "1".equals(getRefresh())
     * treats a null value as not set without a NullPointerException.
     */
    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    /**
     * A raw Map with no type parameters: keys and values come back as Object, so callers cast each
     * entry and get unchecked warnings where they use it.
     */
    public Map getParams() {
        return params;
    }

    /**
     * Keeps the caller's map object itself, so later changes to that map are visible through
     * getParams.
     */
    public void setParams(Map params) {
        this.params = params;
    }

    public String getLinkStr() {
        return linkStr;
    }

    public void setLinkStr(String linkStr) {
        this.linkStr = linkStr;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /**
     * Same String-flag pattern as refresh: only the text "1" asks for the token to be appended,
     * and null means not set.
     */
    public String getTokenFlag() {
        return tokenFlag;
    }

    public void setTokenFlag(String tokenFlag) {
        this.tokenFlag = tokenFlag;
    }

    public String getShowNativeTop() {
        return showNativeTop;
    }

    public void setShowNativeTop(String showNativeTop) {
        this.showNativeTop = showNativeTop;
    }

    /**
     * showNativeTop and hiddenBarFlag are independent fields that nothing here reconciles, so a
     * caller that reads both decides which one wins.
     */
    public String getHiddenBarFlag() {
        return hiddenBarFlag;
    }

    public void setHiddenBarFlag(String hiddenBarFlag) {
        this.hiddenBarFlag = hiddenBarFlag;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * businessArgs stays unparsed JSON text; callers that need its fields parse it themselves and
     * must handle malformed or empty input.
     */
    public String getBusinessArgs() {
        return businessArgs;
    }

    public void setBusinessArgs(String businessArgs) {
        this.businessArgs = businessArgs;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public String getDefinitionCode() {
        return definitionCode;
    }

    public void setDefinitionCode(String definitionCode) {
        this.definitionCode = definitionCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getMessageGatewayUrl() {
        return messageGatewayUrl;
    }

    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * singleFlag is also text: compare it with "1" rather than parsing it as a number.
     */
    public String getSingleFlag() {
        return singleFlag;
    }

    public void setSingleFlag(String singleFlag) {
        this.singleFlag = singleFlag;
    }

    public String getFromUserIdFlag() {
        return fromUserIdFlag;
    }

    public void setFromUserIdFlag(String fromUserIdFlag) {
        this.fromUserIdFlag = fromUserIdFlag;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing ids through it changes this
     * entity's selection.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    /**
     * Each user is a String-to-String map, and the keys are whatever the H5 side sent; nothing
     * here fixes or checks them.
     */
    public List<Map<String, String>> getUserList() {
        return userList;
    }

    public void setUserList(List<Map<String, String>> userList) {
        this.userList = userList;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Because the value may still carry a data:...;base64, header, decoders must drop everything
     * up to the first comma before base64 decoding.
     */
    public String getDataStream() {
        return dataStream;
    }

    public void setDataStream(String dataStream) {
        this.dataStream = dataStream;
    }

    public String getVoiceData() {
        return voiceData;
    }

    public void setVoiceData(String voiceData) {
        this.voiceData = voiceData;
    }

    /**
     * Returned exactly as sent, still a String; numeric parsing and handling of a
     * NumberFormatException are left to callers.
     */
    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    /**
     * Like getT, this returns raw text that callers must parse themselves.
     */
    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * paymentType is a String code, so compare it as text ("1", "2") and not as an int.
     */
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
