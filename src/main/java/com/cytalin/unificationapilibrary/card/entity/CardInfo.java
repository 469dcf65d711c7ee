/*
 * Holds one card with everything the detail view shows. The scalar fields are all Strings, and
 * five lists hold assignees, approval steps, comments, attachments and child cards. Nothing here
 * parses, defaults or validates, so every field reads null until set. childList holds CardInfo
 * again, so cards form a tree, and any walk over the children has to recurse.
 */
package com.cytalin.unificationapilibrary.card.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 卡片(任务)详情
 * taskStatus: 0 待分配, 1 待办, 2 进行中, 3 已完成, 4 挂起；taskTemplate 1001 为审批卡片。
 * 审批卡片: businessType(buka 补卡, businesstrip 出差) + businessId 为审批单id，applyFormUrl 为表单页面地址。
 */
public class CardInfo extends BaseEntity {

    /**
     * The task id is the value that the detail, archive and receive calls in CardRequestApi take
     * as their taskId parameter.
     */
    private String taskId;
    private String taskTitle;
    private String taskDesc;
    private String taskType;
    /**
     * Template and status codes are strings, so a check such as the approval template "1001" must
     * use equals and compare text, not numbers.
     */
    private String taskTemplate;
    private String taskStatus;
    /**
     * The priority code and its display name are separate fields; nothing here maps one to the
     * other, so both must be set together.
     */
    private String taskPriority;
    private String taskPriorityName;
    /**
     * Start and end times are raw strings, and no order between them is checked. Comparing them as
     * text matches time order only when both use the same fixed-width format.
     */
    private String startTime;
    private String endTime;
    //汇报数
    private String reportCount;
    //创建人身份id
    private String identityId;
    /**
     * The creator is recorded twice, by user id here and by identity id above, and neither is
     * derived from the other.
     */
    private String createUserId;
    //创建人
    private String createName;
    //创建时间
    private String createDate;
    private String enterpriseId;
    /**
     * boardId and boardName, like listId and listName, are stored copies, so renaming a board
     * elsewhere leaves them unchanged.
     */
    private String boardId;
    private String boardName;
    //看板列
    private String listId;
    private String listName;
    //父卡片
    private String parentId;
    //1 已归档
    private String archiveFlag;
    private String concernedFlag;
    /**
     * unreadFlag is only a stored value; here it changes only through setUnreadFlag.
     */
    private String unreadFlag;
    /**
     * businessType codes are compared as text, and String.equals is case-sensitive, so a case
     * difference makes two codes unequal.
     */
    private String businessType;
    private String businessId;
    //审批状态: 1 审批中, 2 已通过, 3 已驳回
    private String applyStatus;
    /**
     * The form URL is stored as received; it is not built from businessId here.
     */
    private String applyFormUrl;
    //执行人
    private List<Member> taskUserList;
    //审批流程
    private List<ExecuteEntity> executeList;
    //评论
    private List<CardCommentEntity> commentList;
    //附件
    private List<FileEntity> attachmentList;
    //子卡片
    private List<CardInfo> childList;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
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

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getArchiveFlag() {
        return archiveFlag;
    }

    public void setArchiveFlag(String archiveFlag) {
        this.archiveFlag = archiveFlag;
    }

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Approval status is separate from taskStatus, and the two are not kept in step here.
     */
    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyFormUrl() {
        return applyFormUrl;
    }

    public void setApplyFormUrl(String applyFormUrl) {
        this.applyFormUrl = applyFormUrl;
    }

    public List<Member> getTaskUserList() {
        return taskUserList;
    }

    /**
     * Every list setter stores the reference, not a copy. A null list and an empty list stay
     * distinct, so check both before iterating.
     */
    public void setTaskUserList(List<Member> taskUserList) {
        this.taskUserList = taskUserList;
    }

    /**
     * Approval steps stay in the order received; nothing here sorts them by applyTime.
     */
    public List<ExecuteEntity> getExecuteList() {
        return executeList;
    }

    public void setExecuteList(List<ExecuteEntity> executeList) {
        this.executeList = executeList;
    }

    public List<CardCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CardCommentEntity> commentList) {
        this.commentList = commentList;
    }

    /**
     * Card attachments and comment files share the FileEntity type.
     */
    public List<FileEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<FileEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<CardInfo> getChildList() {
        return childList;
    }

    /**
     * A recursion over childList stops only where a child's list is null or empty; this class sets
     * no depth limit.
     */
    public void setChildList(List<CardInfo> childList) {
        this.childList = childList;
    }
}
