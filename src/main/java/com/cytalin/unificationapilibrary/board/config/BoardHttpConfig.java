package com.cytalin.unificationapilibrary.board.config;

/**
 * des:公告榜模块接口配置
 * <p>
 * Bare paths: BoardRequestApi prefixes them with its ConfigServer's URL (the user's business
 * gateway, or a company's businessDomainGateway). Boards belong to the collaboration (task)
 * service, under "/task/auth/board/".
 */
public final class BoardHttpConfig {

    // 获取已归档的公告榜列表
    public static String BOARD_GET_ARCHIVED_LIST;
    // 获取公告榜成员列表
    public static String BOARD_GET_MEMBER_LIST_BY_BOARD;
    // 根据身份获取我参与的公告榜列表
    public static String BOARD_GET_MY_PARTY_LIST_BY_IDENTITY;
    // 按组织获取我参与的看板列表(含归档)
    public static String BOARD_GET_LIST_BY_ORGAN;
    // 新建看板
    public static String BOARD_CREATE;
    // 搜索看板
    public static String BOARD_SEARCH;
    // 看板成员详情
    public static String BOARD_GET_MEMBER_DETAIL;
    // 看板的归档卡片列表
    public static String BOARD_GET_ARCHIVED_CARD_LIST;
    // 看板详情
    public static String BOARD_GET_DETAIL;
    // 看板的卡片列表(未归档)
    public static String BOARD_GET_CARD_LIST;

    /**
     * Assigns every path. Fields are null until this runs.
     */
    public static void initBoardHttpConfig() {
        BOARD_GET_ARCHIVED_LIST = "/task/auth/board/getArchivedBoardList";
        BOARD_GET_MEMBER_LIST_BY_BOARD = "/task/auth/board/member/getMemberListByBoard";
        BOARD_GET_MY_PARTY_LIST_BY_IDENTITY = "/task/auth/board/getMyPartyBoardListByIdentity";
        BOARD_GET_LIST_BY_ORGAN = "/task/auth/board/getBoardListByOrgan";
        BOARD_CREATE = "/task/auth/board/create";
        BOARD_SEARCH = "/task/auth/board/search";
        BOARD_GET_MEMBER_DETAIL = "/task/auth/board/member/getMemberDetail";
        BOARD_GET_ARCHIVED_CARD_LIST = "/task/auth/board/card/getArchivedCardList";
        BOARD_GET_DETAIL = "/task/auth/board/getBoardDetail";
        BOARD_GET_CARD_LIST = "/task/auth/board/card/getCardList";
    }
}
