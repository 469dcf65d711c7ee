package com.cytalin.unificationapilibrary.compass.config;

/**
 * des:待办中心(罗盘)模块接口配置
 * <p>
 * Bare paths: CompassRequestApi prefixes them with its ConfigServer's URL (the user's business
 * gateway, or a company's businessDomainGateway for the per-company counts). Everything sits in
 * the task service, under "/task/auth/compass/".
 */
public final class CompassHttpConfig {

    // 获取待办分类列表
    public static String COMPASS_GET_CATEGORY_LIST;
    // 获取各状态任务数量
    public static String COMPASS_GET_TASK_COUNT;
    // 根据企业获取任务数量
    public static String COMPASS_GET_TASK_COUNT_BY_COMPANY;
    // 根据身份获取任务数量
    public static String COMPASS_GET_TASK_COUNT_BY_IDENTITY;
    // 待办任务列表-分页
    public static String COMPASS_GET_UNDO_TASK_LIST;
    // 待领取任务列表-分页
    public static String COMPASS_GET_ALLOT_TASK_LIST;
    // 进行中任务列表-分页
    public static String COMPASS_GET_ON_DOING_TASK_LIST;
    // 已完成任务列表-分页
    public static String COMPASS_GET_DONE_TASK_LIST;
    // 挂起任务列表-分页
    public static String COMPASS_SUSPEND_TASK;
    // 关注任务列表-分页
    public static String COMPASS_GET_FOLLOW_TASK_LIST;
    // 未读任务列表-分页
    public static String COMPASS_GET_MY_UNREAD_TASK_LIST;
    // 分类下任务列表-分页
    public static String COMPASS_GET_TASK_BY_CATEGORY;
    // 关注任务
    public static String COMPASS_FOLLOW_TASK;
    // 取消关注任务
    public static String COMPASS_CANCEL_FOLLOW_TASK;
    // 批量关注任务
    public static String COMPASS_BATCH_FOLLOW_TASK;
    // 批量取消关注任务
    public static String COMPASS_BATCH_CANCEL_FOLLOW_TASK;
    // 删除分类
    public static String COMPASS_DEL_CATEGORY;
    // 修改分类名称
    public static String COMPASS_UPDATE_CATEGORY;
    // 从分类中移除任务
    public static String COMPASS_DEL_TASK_IN_CATEGORY;
    // 从分类中批量移除任务
    public static String COMPASS_DEL_TASK_BATCH_IN_CATEGORY;
    // 移动任务到分类
    public static String COMPASS_MOVE_TASK_TO_CATEGORY;
    // 复制任务到分类
    public static String COMPASS_COPY_TASK_TO_CATEGORY;

    /**
     * Assigns every path. Fields are null until this runs.
     */
    public static void initCompassHttp() {
        COMPASS_GET_CATEGORY_LIST = "/task/auth/compass/category/getCategoryList";
        COMPASS_GET_TASK_COUNT = "/task/auth/compass/getTaskCount";
        COMPASS_GET_TASK_COUNT_BY_COMPANY = "/task/auth/compass/getTaskCountByEnterprise";
        COMPASS_GET_TASK_COUNT_BY_IDENTITY = "/task/auth/compass/getTaskCountByIdentity";
        // The list paths take paging {pageNum, pageSize} and a filter, and answer a page of tasks.
        COMPASS_GET_UNDO_TASK_LIST = "/task/auth/compass/undo/listByPage";
        COMPASS_GET_ALLOT_TASK_LIST = "/task/auth/compass/unallocate/listByPage";
        COMPASS_GET_ON_DOING_TASK_LIST = "/task/auth/compass/ongoing/listByPage";
        COMPASS_GET_DONE_TASK_LIST = "/task/auth/compass/finished/listByPage";
        COMPASS_SUSPEND_TASK = "/task/auth/compass/suspend/listByPage";
        COMPASS_GET_FOLLOW_TASK_LIST = "/task/auth/compass/concerned/listByPage";
        COMPASS_GET_MY_UNREAD_TASK_LIST = "/task/auth/compass/unread/listByPage";
        COMPASS_GET_TASK_BY_CATEGORY = "/task/auth/compass/category/task/listByPage";
        COMPASS_FOLLOW_TASK = "/task/auth/compass/follow";
        COMPASS_CANCEL_FOLLOW_TASK = "/task/auth/compass/cancelFollow";
        COMPASS_BATCH_FOLLOW_TASK = "/task/auth/compass/batchFollow";
        COMPASS_BATCH_CANCEL_FOLLOW_TASK = "/task/auth/compass/batchCancelFollow";
        COMPASS_DEL_CATEGORY = "/task/auth/compass/category/delete";
        COMPASS_UPDATE_CATEGORY = "/task/auth/compass/category/modify";
        COMPASS_DEL_TASK_IN_CATEGORY = "/task/auth/compass/category/task/delete";
        COMPASS_DEL_TASK_BATCH_IN_CATEGORY = "/task/auth/compass/category/task/deleteBatch";
        COMPASS_MOVE_TASK_TO_CATEGORY = "/task/auth/compass/category/task/move";
        COMPASS_COPY_TASK_TO_CATEGORY = "/task/auth/compass/category/task/copy";
    }
}
