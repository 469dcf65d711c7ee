/*
 * Turns each task-center call into one HTTP request. Every public method only picks a
 * CompassHttpConfig path and a response class, then hands them to get, post or postPage. Those
 * build the URL, stringify the header and query maps through toStringMap, and pass the parsed
 * object, or null, to the caller's RequestListener. No state is kept between calls, and each
 * request uses a new Request instance. CompassHttpConfig.initCompassHttp must run before any call:
 * the paths are static fields that start as null, and string concatenation would then append the
 * text "null" to the server URL.
 */
package com.cytalin.unificationapilibrary.compass;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.compass.config.CompassHttpConfig;
import com.cytalin.unificationapilibrary.compass.resonance.CompassCategoryResponse;
import com.cytalin.unificationapilibrary.compass.resonance.CompassDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 待办中心(罗盘)模块接口
 * <p>
 * 地址 = configServer.getServerUrl() + CompassHttpConfig 中的路径(用户业务网关，按单位统计时为单位的
 * businessDomainGateway)。Map 参数拼在地址后(GET)，JSONObject 作为请求体(POST)；列表接口的分页
 * 参数 {pageNum, pageSize} 拼在地址后，筛选条件作为请求体。失败时回调 null。
 */
public final class CompassRequestApi {

    /**
     * 获取我的自定义分类列表
     */
    public static void getCompassCategoryList(@NonNull ConfigServer configServer, Map headers,
                                              final RequestListener<CompassCategoryResponse> requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_GET_CATEGORY_LIST, CompassCategoryResponse.class, headers, null, requestListener);
    }

    /**
     * 获取各状态的任务数量 {undoTaskCount, unallocateTaskCount, ongoingTaskCount, finishedTaskCount,
     * suspendTaskCount, concernedTaskCount, unreadTaskCount}
     */
    public static void getCompassTaskCount(@NonNull ConfigServer configServer, Map headers,
                                           final RequestListener<BaseResponse<Map<String, Double>, String>> requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_GET_TASK_COUNT, BaseResponse.class, headers, null, requestListener);
    }

    /**
     * 按单位获取任务数量
     *
     * @param params {enterpriseId}
     */
    public static void getCompassTaskCountByCompany(@NonNull ConfigServer configServer, Map headers, Map params,
                                                    final RequestListener<BaseResponse<Map<String, Double>, String>> requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_GET_TASK_COUNT_BY_COMPANY, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 按身份获取任务数量
     *
     * @param params {identityId}
     */
    public static void getCompassTaskCountByIdentity(@NonNull ConfigServer configServer, Map headers, Map params,
                                                     final RequestListener<BaseResponse<Map<String, Double>, String>> requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_GET_TASK_COUNT_BY_IDENTITY, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 待办列表
     *
     * @param pageParams {pageNum, pageSize}
     * @param filter     {taskPriority, applicationId, unreadFlag, endTimeBegin, endTimeEnd, taskTitle}
     */
    public static void getCompassUndoTaskList(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                              final RequestListener<CompassDataResponse> requestListener) {
        // Paging goes to the query and the filter to the body. For example, pageParams {pageNum=2,
        // pageSize=20} with Integer values reach the query as "2" and "20", and the reply is
        // parsed as CompassDataResponse.
        postPage(configServer, CompassHttpConfig.COMPASS_GET_UNDO_TASK_LIST, headers, pageParams, filter, requestListener);
    }

    /**
     * 待领取列表
     */
    public static void getCompassAllotTaskList(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                               final RequestListener<CompassDataResponse> requestListener) {
        // Same paged pipeline as the to-do list with only the path changed, so the filter keys
        // this list accepts are not checked here.
        postPage(configServer, CompassHttpConfig.COMPASS_GET_ALLOT_TASK_LIST, headers, pageParams, filter, requestListener);
    }

    /**
     * 进行中列表
     */
    public static void getCompassOnDoingTaskList(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                                 final RequestListener<CompassDataResponse> requestListener) {
        // Shares postPage with the other list methods, so any change to paging or body handling
        // there affects all eight of them.
        postPage(configServer, CompassHttpConfig.COMPASS_GET_ON_DOING_TASK_LIST, headers, pageParams, filter, requestListener);
    }

    /**
     * 已完成列表
     */
    public static void getCompassDoneTaskList(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                              final RequestListener<CompassDataResponse> requestListener) {
        postPage(configServer, CompassHttpConfig.COMPASS_GET_DONE_TASK_LIST, headers, pageParams, filter, requestListener);
    }

    /**
     * 挂起列表
     */
    public static void suspendCompassTask(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                          final RequestListener<CompassDataResponse> requestListener) {
        // Goes through postPage, so the reply is a CompassDataResponse page rather than a plain
        // BaseResponse.
        postPage(configServer, CompassHttpConfig.COMPASS_SUSPEND_TASK, headers, pageParams, filter, requestListener);
    }

    /**
     * 关注的列表
     */
    public static void getCompassFollowTaskList(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                                final RequestListener<CompassDataResponse> requestListener) {
        postPage(configServer, CompassHttpConfig.COMPASS_GET_FOLLOW_TASK_LIST, headers, pageParams, filter, requestListener);
    }

    /**
     * 未读列表
     */
    public static void getCompassMyUnReadTaskList(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                                  final RequestListener<CompassDataResponse> requestListener) {
        postPage(configServer, CompassHttpConfig.COMPASS_GET_MY_UNREAD_TASK_LIST, headers, pageParams, filter, requestListener);
    }

    /**
     * 自定义分类下的任务列表
     *
     * @param filter 含 categoryId
     */
    public static void getCompassTaskByCategory(@NonNull ConfigServer configServer, Map headers, Map pageParams, JSONObject filter,
                                                final RequestListener<CompassDataResponse> requestListener) {
        // The filter is sent as given, so the caller must put categoryId into it; nothing here
        // adds or validates it.
        postPage(configServer, CompassHttpConfig.COMPASS_GET_TASK_BY_CATEGORY, headers, pageParams, filter, requestListener);
    }

    /**
     * 关注任务
     *
     * @param params {taskId}
     */
    public static void followCompassTask(@NonNull ConfigServer configServer, Map headers, Map params,
                                         final RequestListener requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_FOLLOW_TASK, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 取消关注任务
     *
     * @param params {taskId}
     */
    public static void cancelFollowCompassTask(@NonNull ConfigServer configServer, Map headers, Map params,
                                               final RequestListener requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_CANCEL_FOLLOW_TASK, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 批量关注
     *
     * @param body {taskList:[taskId]}
     */
    public static void batchFollowCompassTask(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                              final RequestListener requestListener) {
        // Passes null as the query, so toStringMap returns null and all data travels in the JSON
        // body. The reply is parsed only as a plain BaseResponse.
        post(configServer, CompassHttpConfig.COMPASS_BATCH_FOLLOW_TASK, BaseResponse.class, headers, null, body, requestListener);
    }

    /**
     * 批量取消关注
     *
     * @param body {taskIdList:[taskId]}
     */
    public static void batchCancelFollowCompassTask(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                                    final RequestListener requestListener) {
        // The body is forwarded untouched, so the caller must use taskIdList here, while batch
        // follow expects taskList.
        post(configServer, CompassHttpConfig.COMPASS_BATCH_CANCEL_FOLLOW_TASK, BaseResponse.class, headers, null, body, requestListener);
    }

    /**
     * 删除分类
     *
     * @param params {categoryId}
     */
    public static void delCategoryInCompass(@NonNull ConfigServer configServer, Map headers, Map params,
                                            final RequestListener requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_DEL_CATEGORY, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 修改分类名称
     *
     * @param body {categoryId, newCategoryName}
     */
    public static void updateCategoryInCompass(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                               final RequestListener requestListener) {
        // Renaming uses a POST body, whereas deleting a category goes through get with query
        // params.
        post(configServer, CompassHttpConfig.COMPASS_UPDATE_CATEGORY, BaseResponse.class, headers, null, body, requestListener);
    }

    /**
     * 从分类中移除任务
     *
     * @param params {categoryId, taskId}
     */
    public static void delTaskInCategory(@NonNull ConfigServer configServer, Map headers, Map params,
                                         final RequestListener requestListener) {
        get(configServer, CompassHttpConfig.COMPASS_DEL_TASK_IN_CATEGORY, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 从分类中批量移除任务
     *
     * @param body {categoryId, taskList:[taskId]}
     */
    public static void delTaskBatchInCategory(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                              final RequestListener requestListener) {
        // Batch removal needs both categoryId and the task list inside the body; nothing is put in
        // the query.
        post(configServer, CompassHttpConfig.COMPASS_DEL_TASK_BATCH_IN_CATEGORY, BaseResponse.class, headers, null, body, requestListener);
    }

    /**
     * 移动任务到分类
     *
     * @param body {fromCategoryId, toCategoryId, taskIdList:[taskId]}
     */
    public static void moveTaskToCategory(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                          final RequestListener requestListener) {
        // Both source and target category ids travel in the body alongside the task ids.
        post(configServer, CompassHttpConfig.COMPASS_MOVE_TASK_TO_CATEGORY, BaseResponse.class, headers, null, body, requestListener);
    }

    /**
     * 复制任务到分类
     *
     * @param body {categoryId, taskList:[taskId]}
     */
    public static void copyTaskToCategory(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                          final RequestListener requestListener) {
        post(configServer, CompassHttpConfig.COMPASS_COPY_TASK_TO_CATEGORY, BaseResponse.class, headers, null, body, requestListener);
    }

    //分页列表：分页参数拼在地址后，筛选条件作为请求体
    private static void postPage(ConfigServer configServer, String path, Map headers, Map pageParams, JSONObject filter,
                                 final RequestListener<CompassDataResponse> requestListener) {
        // Fixes the response class to CompassDataResponse and reuses post, with the paging map as
        // the query and the filter as the body.
        post(configServer, path, CompassDataResponse.class, headers, pageParams, filter, requestListener);
    }

    /**
     * The URL is the server URL plus the path with no separator added, so paths must start with
     * "/" as the CompassHttpConfig values do.
     */
    private static void get(ConfigServer configServer, String path, Class clazz, Map headers, Map params,
                            final RequestListener requestListener) {
        // Request is typed as Object because clazz decides the parsed type at run time. Headers
        // and params are copied by toStringMap before the call, so the caller's maps are only
        // read.
        new Request<Object>().loadDataByPathQueryGet(configServer.getServerUrl() + path, clazz,
                null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The parsed object is handed on through a raw listener. Because of
                        // erasure, a mismatch between clazz and the listener's declared type only
                        // shows when the caller casts or reads the data.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Failure is reported as null with no error detail, so every caller must
                        // null-check before reading the response.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    private static void post(ConfigServer configServer, String path, Class clazz, Map headers, Map query, JSONObject body,
                             final RequestListener requestListener) {
        // Query and headers are stringified separately. A null query stays null, which is what the
        // batch and category-edit methods pass.
        new Request<Object>().loadDataJsonByPost(configServer.getServerUrl() + path, toStringMap(query), body,
                clazz, toStringMap(headers),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // requestListener must not be null: both callbacks call it directly, and a
                        // null listener throws NullPointerException inside the network callback.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    //调用方传入的 Map 值可能不是字符串，统一转为字符串
    private static Map<String, String> toStringMap(Map map) {
        // A null map stays null rather than becoming empty, so Request receives null for absent
        // headers or queries.
        if (map == null) {
            return null;
        }
        // LinkedHashMap keeps the iteration order of the input map, so a LinkedHashMap argument
        // yields keys in the order they were put.
        Map<String, String> result = new LinkedHashMap<String, String>();
        // Keys are stringified too. Two keys that print the same, such as Integer 1 and String
        // "1", collide, and the one iterated later wins.
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            // Null values stay null here, whereas ImChatRequestApi's version turns them into empty
            // strings. Numeric values print as Java does, so Double 3.0 becomes "3.0", not "3".
            result.put(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
        return result;
    }
}
