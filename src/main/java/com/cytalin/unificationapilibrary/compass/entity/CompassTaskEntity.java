/*
 * Carries one task-center task as parsed from a list page, plus two fields the client fills while
 * showing it. Every server value is kept as a String, including status, priority, flags and
 * counts. Checks must therefore compare text, for example "1".equals(getUnreadFlag()), and any
 * number parse of reportCount must cope with null or non-numeric text. No field is derived from
 * another: each getter returns exactly what was set or parsed.
 */
package com.cytalin.unificationapilibrary.compass.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 待办中心任务
 * <p>
 * taskStatus: 0 待领取(待分配), 1 待办, 2 进行中, 3 已完成, 4 挂起。
 * concernedFlag / unreadFlag: "1" 表示已关注 / 未读。
 * taskOptionType 由客户端按标签设置: 0 关注, 1 领取, 2 关注+删除(自定义分类)。
 */
public class CompassTaskEntity extends BaseEntity {

    /**
     * The id the follow, cancel-follow and category calls in CompassRequestApi take as taskId.
     */
    private String taskId;
    //任务标题
    private String taskTitle;
    //任务描述
    private String taskDesc;
    //任务类型: 1 普通卡片, 2 审批卡片
    private String taskType;
    //任务模板: 1001 审批
    private String taskTemplate;
    //任务状态
    private String taskStatus;
    //优先级
    private String taskPriority;
    /**
     * Stored separately from taskPriority; nothing here keeps the two in step.
     */
    private String taskPriorityName;
    //来源应用
    private String applicationId;
    private String applicationName;
    /**
     * Start, end and create times are plain strings in whatever format the server sends; nothing
     * here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String createTime;
    //创建人
    private String createName;
    private String createIdentityId;
    /**
     * Enterprise id and name are independent strings, and either can be null without the other.
     */
    private String enterpriseId;
    private String enterpriseName;
    //所属看板
    private String boardId;
    private String boardName;
    //执行人名称,逗号分隔
    private String memberNames;
    //汇报数
    private String reportCount;
    //是否关注
    private String concernedFlag;
    //是否未读
    private String unreadFlag;
    //所在自定义分类
    private String categoryId;
    //列表操作类型(客户端)
    private String taskOptionType;
    //多选时是否选中(客户端)
    private boolean selected;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskTemplate() {
        return taskTemplate;
    }

    public void setTaskTemplate(String taskTemplate) {
        this.taskTemplate = taskTemplate;
    }

    /**
     * Returns the raw code. Status 4 arrives as the text "4", so a switch over it must use string
     * cases.
     */
    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskPriority() {
        return taskPriority;
    }

    public void setTaskPriority(String taskPriority) {
        this.taskPriority = taskPriority;
    }

    public String getTaskPriorityName() {
        return taskPriorityName;
    }

    public void setTaskPriorityName(String taskPriorityName) {
        this.taskPriorityName = taskPriorityName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Because endTime is a string, sorting or range checks on it need parsing by the caller.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateIdentityId() {
        return createIdentityId;
    }

    public void setCreateIdentityId(String createIdentityId) {
        this.createIdentityId = createIdentityId;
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

    /**
     * One comma-separated string; splitting on "," gives one entry per executor name.
     */
    public String getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    /**
     * Compare with "1" as text; a null flag simply fails "1".equals(...).
     */
    public String getConcernedFlag() {
        return concernedFlag;
    }

    public void setConcernedFlag(String concernedFlag) {
        this.concernedFlag = concernedFlag;
    }

    public String getUnreadFlag() {
        return unreadFlag;
    }

    public void setUnreadFlag(String unreadFlag) {
        this.unreadFlag = unreadFlag;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Values follow the class note but as strings, for example "2" for follow plus delete in a
     * custom category.
     */
    public String getTaskOptionType() {
        return taskOptionType;
    }

    public void setTaskOptionType(String taskOptionType) {
        this.taskOptionType = taskOptionType;
    }

    /**
     * False for every newly created or parsed task until the client selects it, since a boolean
     * field starts false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
