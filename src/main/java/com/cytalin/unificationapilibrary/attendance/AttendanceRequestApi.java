/*
 * Wraps the attendance endpoints as static calls. One method posts a sign-in body and one builds a
 * photo URL; the rest delegate to the private get helper, each with its own path constant and
 * response class. Each network call converts the raw header and parameter maps through
 * toStringMap, sends one Request, and forwards the parsed response or null to the listener.
 * Because the listener and maps are raw types, nothing checks at compile time that the response
 * class matches the listener's type; a mismatched pair only fails when the callback casts the
 * object.
 */
package com.cytalin.unificationapilibrary.attendance;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.attendance.config.AttendanceHttpConfig;
import com.cytalin.unificationapilibrary.attendance.response.ApplyBukaDetailInfoResponse;
import com.cytalin.unificationapilibrary.attendance.response.ApplyBussinessTripDetailInfoResponse;
import com.cytalin.unificationapilibrary.attendance.response.AttendGroupListResponse;
import com.cytalin.unificationapilibrary.attendance.response.DayStatisticsResponse;
import com.cytalin.unificationapilibrary.attendance.response.MonthStatisticsResponse;
import com.cytalin.unificationapilibrary.attendance.response.RankDataResponse;
import com.cytalin.unificationapilibrary.attendance.response.SignDetailResponse;
import com.cytalin.unificationapilibrary.attendance.response.SignResponse;
import com.cytalin.unificationapilibrary.attendance.response.TrackByTeamResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 考勤模块接口
 * <p>
 * 地址 = configServer.getServerUrl()(用户业务网关，审批详情可为单位网关) + AttendanceHttpConfig 中的路径。
 * Map 参数拼在地址后(GET)，JSONObject 作为请求体(POST)。失败时回调 null。
 */
public final class AttendanceRequestApi {

    /**
     * 外勤签到
     *
     * @param body {locationName, locationAddr, locationLat, locationLon, remarks, fileIds(逗号分隔)}
     */
    public static void createAttendanceSign(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                            final RequestListener requestListener) {
        // The JSON body is sent as given while only the headers go through toStringMap. The reply
        // is parsed as plain BaseResponse, so this caller gets no typed data beyond that class.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + AttendanceHttpConfig.ATTENDANCE_CREATE_SIGN,
                null, body, BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // requestListener is called without a null check, so callers must pass
                        // one.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // A network error reaches the listener as null, the same failure value the
                        // get helper uses.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 签到照片地址
     *
     * @param configUrl 网关地址
     * @param fileId    文件id
     */
    public static String getAttendShowImg(@NonNull String configUrl, String fileId) {
        // Plain concatenation: no separator is added between the URL, the path and the id, and a
        // null fileId appends the text "null".
        return configUrl + AttendanceHttpConfig.ATTENDANCE_SHOW_IMG + fileId;
    }

    /**
     * 今日我的外勤签到 {systemTime, signinList}
     */
    public static void getAttendanceSignList(@NonNull ConfigServer configServer, Map headers,
                                             final RequestListener<SignResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_SIGN_LIST, SignResponse.class, headers, null, requestListener);
    }

    /**
     * 补卡申请详情
     *
     * @param params {id}
     */
    public static void getBuKaApplyDetail(@NonNull ConfigServer configServer, Map headers, Map params,
                                          final RequestListener<ApplyBukaDetailInfoResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_BUKA_APPLY_DETAIL, ApplyBukaDetailInfoResponse.class, headers, params, requestListener);
    }

    /**
     * 出差申请详情
     *
     * @param params {id}
     */
    public static void getBussinessTripApplyDetail(@NonNull ConfigServer configServer, Map headers, Map params,
                                                   final RequestListener<ApplyBussinessTripDetailInfoResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_BUSSINESS_TRIP_APPLY_DETAIL, ApplyBussinessTripDetailInfoResponse.class, headers, params, requestListener);
    }

    /**
     * 成员某日的签到足迹
     *
     * @param params {strDate(yyyy-MM-dd), memberId(不传为自己)}
     */
    public static void getMemberSignFootMarkList(@NonNull ConfigServer configServer, Map headers, Map params,
                                                 final RequestListener<TrackByTeamResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_MEMBER_SIGN_FOOT_MARK_LIST, TrackByTeamResponse.class, headers, params, requestListener);
    }

    /**
     * 成员某月的签到记录
     *
     * @param params {strMonth(yyyy-MM), memberId(不传为自己)}
     */
    public static void getMySignHistoryList(@NonNull ConfigServer configServer, Map headers, Map params,
                                            final RequestListener<TrackByTeamResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_MY_SIGN_HISTORY_LIST, TrackByTeamResponse.class, headers, params, requestListener);
    }

    /**
     * 早到榜(日)
     *
     * @param params {strDate, attendgroupId(不传为全部考勤组)}
     */
    public static void getRankEarly(@NonNull ConfigServer configServer, Map headers, Map params,
                                    final RequestListener<RankDataResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_RANK_EARLY, RankDataResponse.class, headers, params, requestListener);
    }

    /**
     * 迟到榜(日)
     *
     * @param params {strDate, attendgroupId}
     */
    public static void getRankLateDay(@NonNull ConfigServer configServer, Map headers, Map params,
                                      final RequestListener<RankDataResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_RANK_LATE_DAY, RankDataResponse.class, headers, params, requestListener);
    }

    /**
     * 迟到榜(月)
     *
     * @param params {strMonth, attendgroupId}
     */
    public static void getRankLate(@NonNull ConfigServer configServer, Map headers, Map params,
                                   final RequestListener<RankDataResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_RANK_LATE, RankDataResponse.class, headers, params, requestListener);
    }

    /**
     * 勤奋榜(月)
     *
     * @param params {strMonth, attendgroupId}
     */
    public static void getRankOver(@NonNull ConfigServer configServer, Map headers, Map params,
                                   final RequestListener<RankDataResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_RANK_OVER, RankDataResponse.class, headers, params, requestListener);
    }

    /**
     * 日统计
     *
     * @param params {strDate, attendgroupId(不传为全部考勤组)}
     */
    public static void getDayStatistics(@NonNull ConfigServer configServer, Map headers, Map params,
                                        final RequestListener<DayStatisticsResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_DAY_STATISTICS, DayStatisticsResponse.class, headers, params, requestListener);
    }

    /**
     * 月统计
     *
     * @param params {strMonth, attendgroupId(不传为全部考勤组)}
     */
    public static void getMonthStatistics(@NonNull ConfigServer configServer, Map headers, Map params,
                                          final RequestListener<MonthStatisticsResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_MONTH_STATISTICS, MonthStatisticsResponse.class, headers, params, requestListener);
    }

    /**
     * 我所在单位的考勤组
     */
    public static void getAttendGroupList(@NonNull ConfigServer configServer, Map headers,
                                          final RequestListener<AttendGroupListResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_ATTEND_GROUP_LIST, AttendGroupListResponse.class, headers, null, requestListener);
    }

    /**
     * 一条签到记录的详情，参数 keyId
     */
    public static void getSignDetail(@NonNull ConfigServer configServer, Map headers, Map params,
                                     final RequestListener<SignDetailResponse> requestListener) {
        get(configServer, AttendanceHttpConfig.ATTENDANCE_GET_SIGN_DETAIL, SignDetailResponse.class, headers, params, requestListener);
    }

    /**
     * Shared GET helper. clazz decides how the reply is parsed and must match the listener's type,
     * since both are raw here. params is null for calls that send none, such as the sign list and
     * the attend group list.
     */
    private static void get(ConfigServer configServer, String path, Class clazz, Map headers, Map params,
                            final RequestListener requestListener) {
        // Each call makes a new Request. The URL is the server URL followed directly by the path,
        // and both maps are converted, with a null map staying null.
        new Request<Object>().loadDataByPathQueryGet(configServer.getServerUrl() + path, clazz,
                null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The parsed object is passed on unchecked; only clazz determines its
                        // type.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // An error becomes null, so every listener must check for null before
                        // reading.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    //调用方传入的 Map 值可能不是字符串，统一转为字符串
    private static Map<String, String> toStringMap(Map map) {
        // A null map stays null rather than becoming empty, so calls that send no params pass null
        // on unchanged.
        if (map == null) {
            return null;
        }
        // LinkedHashMap keeps the keys in the order the caller's map iterates them, so a
        // LinkedMap's insertion order survives.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            // Keys and values go through String.valueOf, so {id=42} with an Integer 42 becomes
            // {"id"="42"}. A null value stays null rather than becoming "null", while a null key
            // becomes "null". Keys with the same text, such as Integer 1 and "1", collapse into
            // one entry, and the one iterated later wins.
            result.put(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
        return result;
    }
}
