/*
 * Wraps the board service's HTTP endpoints as static calls that each take a ConfigServer, a header
 * map and a listener. Every read goes through the private get helper, which joins the server URL
 * with a path from BoardHttpConfig and sends params as query values; createBoard alone posts a
 * JSON body. Both routes first pass headers and params through toStringMap. They report to the
 * listener with the parsed response on success or null on failure. The paths are null until
 * BoardHttpConfig.initBoardHttpConfig has run, so it must be called before any method here.
 */
package com.cytalin.unificationapilibrary.board;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.board.config.BoardHttpConfig;
import com.cytalin.unificationapilibrary.board.response.BoardInfoResponse;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.board.response.BoardMemberInfoResponse;
import com.cytalin.unificationapilibrary.board.response.BoardMemberResponse;
import com.cytalin.unificationapilibrary.card.response.CardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 看板模块接口
 * <p>
 * 地址 = configServer.getServerUrl()(用户业务网关，或单位的 businessDomainGateway) + BoardHttpConfig 中的路径。
 * Map 参数拼在地址后(GET)，JSONObject 作为请求体(POST)。失败时回调 null。
 */
public final class BoardRequestApi {

    /**
     * 我参与的已归档看板
     */
    public static void getArchivedBoardList(@NonNull ConfigServer configServer, Map headers,
                                            final RequestListener<BoardListResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_ARCHIVED_LIST, BoardListResponse.class, headers, null, requestListener);
    }

    /**
     * 看板成员列表
     *
     * @param params {boardId}
     */
    public static void getMemberListByBoard(@NonNull ConfigServer configServer, Map headers, Map params,
                                            final RequestListener<BoardMemberResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_MEMBER_LIST_BY_BOARD, BoardMemberResponse.class, headers, params, requestListener);
    }

    /**
     * 某身份参与的看板(未归档)
     *
     * @param params {identityId}
     */
    public static void getMyPartyBoardListByIdentity(@NonNull ConfigServer configServer, Map headers, Map params,
                                                     final RequestListener<BoardListResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_MY_PARTY_LIST_BY_IDENTITY, BoardListResponse.class, headers, params, requestListener);
    }

    /**
     * 按组织获取我参与的看板
     *
     * @param params {organId(不传为当前单位全部), archiveFlag(不传为含归档, 0 未归档, 1 已归档)}
     */
    public static void getBoardListByOrgan(@NonNull ConfigServer configServer, Map headers, Map params,
                                           final RequestListener<BoardListResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_LIST_BY_ORGAN, BoardListResponse.class, headers, params, requestListener);
    }

    /**
     * 新建看板，创建人为管理员
     *
     * @param body {boardName, boardDesc, organId, deskId, boardBackground}
     */
    public static void createBoard(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                   final RequestListener<BoardInfoResponse> requestListener) {
        // Builds the URL the same way get does, so initBoardHttpConfig must have run first.
        // Headers are converted to strings, while the JSON body is passed on as it is.
        new Request<BoardInfoResponse>().loadDataJsonByPost(configServer.getServerUrl() + BoardHttpConfig.BOARD_CREATE,
                null, body, BoardInfoResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BoardInfoResponse>() {
                    @Override
                    public void onSuccess(BoardInfoResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Failures reported by Request reach the listener as null, so callers must
                        // null-check the response before reading it.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 按名称搜索我参与的看板
     *
     * @param params {keyword}
     */
    public static void searchBoard(@NonNull ConfigServer configServer, Map headers, Map params,
                                   final RequestListener<BoardListResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_SEARCH, BoardListResponse.class, headers, params, requestListener);
    }

    /**
     * 看板成员详情
     *
     * @param params {boardId, identityId}
     */
    public static void getBoardMemberDetail(@NonNull ConfigServer configServer, Map headers, Map params,
                                            final RequestListener<BoardMemberInfoResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_MEMBER_DETAIL, BoardMemberInfoResponse.class, headers, params, requestListener);
    }

    /**
     * 看板的归档卡片
     *
     * @param params {boardId, listId(可空), keyWord(按标题过滤，可空)}
     */
    public static void getArchivedCardList(@NonNull ConfigServer configServer, Map headers, Map params,
                                           final RequestListener<CardListResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_ARCHIVED_CARD_LIST, CardListResponse.class, headers, params, requestListener);
    }

    /**
     * 看板详情
     *
     * @param params {boardId}
     */
    public static void getBoardDetail(@NonNull ConfigServer configServer, Map headers, Map params,
                                      final RequestListener<BoardInfoResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_DETAIL, BoardInfoResponse.class, headers, params, requestListener);
    }

    /**
     * 看板的卡片(未归档)
     *
     * @param params {boardId, listId 可选}
     */
    public static void getCardListByBoard(@NonNull ConfigServer configServer, Map headers, Map params,
                                          final RequestListener<CardListResponse> requestListener) {
        get(configServer, BoardHttpConfig.BOARD_GET_CARD_LIST, CardListResponse.class, headers, params, requestListener);
    }

    /**
     * Shared GET route for every read method. The listener is raw, so the Class passed in must
     * match the response type the caller's listener expects; nothing here checks that they agree.
     */
    private static void get(ConfigServer configServer, String path, Class clazz, Map headers, Map params,
                            final RequestListener requestListener) {
        // A null params map, as getArchivedBoardList passes, stays null after toStringMap and is
        // handed to Request as null.
        new Request<Object>().loadDataByPathQueryGet(configServer.getServerUrl() + path, clazz,
                null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The raw listener lets one helper serve all response types; the object
                        // handed on is whatever Request produced for clazz.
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
        // A null map stays null rather than becoming empty, so Request sees the same absence the
        // caller gave.
        if (map == null) {
            return null;
        }
        // LinkedHashMap keeps entries in the order the caller's map yielded them.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            // Keys and values go through String.valueOf, so an Integer value 42 becomes "42". A
            // null value stays null instead of becoming the text "null", while a null key does
            // become "null".
            result.put(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
        return result;
    }
}
