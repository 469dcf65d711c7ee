// Stand-in routes of BoardRequestApi: the work boards ("boards": {boardId, enterpriseId, organId,
// boardName, boardDesc, boardBackground, deskId, archiveFlag, createIdentityId, createTime,
// members[{identityId, memberType 1 admin | 2 member, joinTime}], lists[{listId, listName}]}) the caller
// takes part in, per organisation or identity, archived or not; create and search; members and one
// member's detail; the archived cards of a board (rows of "tasks" with the boardId and archiveFlag 1).
package com.cytalin.standin;

import com.cytalin.unificationapilibrary.board.config.BoardHttpConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the board requests of a local test server by binding handlers on the given StandInServer
 * to the BoardHttpConfig paths, after calling initBoardHttpConfig. Each handler first resolves the
 * caller's identity and refuses boards or organisations outside its enterprise or membership with
 * Fail code 1001. The handlers then read the shared "boards" and "tasks" tables and return plain
 * maps, which board, member and CardRoutes.card build. Board lists are filtered by enterprise and
 * membership, and optionally by archive flag, organisation path and name or description keyword.
 * They are sorted newest first by comparing createTime strings. A new board is appended to the
 * "boards" table with its creator as the only member, of memberType 1.
 */
public class BoardRoutes {

    public static void register(final StandInServer s) {
        BoardHttpConfig.initBoardHttpConfig();

        // 我参与的已归档看板
        s.route(BoardHttpConfig.BOARD_GET_ARCHIVED_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                return boards(s, identity, null, "1", null);
            }
        });
        // 某身份参与的看板(未归档)
        s.route(BoardHttpConfig.BOARD_GET_MY_PARTY_LIST_BY_IDENTITY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                String identityId = c.param("identityId", "");
                JsonObject identity = identityId.isEmpty() ? CompassRoutes.identity(s, c) : s.find("identities", "identityId", identityId);
                if (identity == null || !StandInServer.str(user, "userId").equals(StandInServer.str(identity, "userId"))) {
                    throw new StandInServer.Fail(1001, "身份不存在");
                }
                return boards(s, identity, null, "0", null);
            }
        });
        // 按组织获取我参与的看板，archiveFlag 不传时含归档
        s.route(BoardHttpConfig.BOARD_GET_LIST_BY_ORGAN, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String organId = c.param("organId", "");
                if (!organId.isEmpty()) {
                    JsonObject organ = s.find("organs", "organId", organId);
                    if (organ == null || !StandInServer.str(organ, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))) {
                        throw new StandInServer.Fail(1001, "组织不存在");
                    }
                }
                return boards(s, identity, organId, c.param("archiveFlag", ""), null);
            }
        });
        // 新建看板
        s.route(BoardHttpConfig.BOARD_CREATE, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                if (StandInServer.str(identity, "enterpriseId").isEmpty()) {
                    throw new StandInServer.Fail(1001, "请先加入单位");
                }
                String name = c.param("boardName", "").trim();
                if (name.isEmpty()) {
                    throw new StandInServer.Fail(1001, "看板名称不能为空");
                }
                if (name.length() > 20) {
                    throw new StandInServer.Fail(1001, "看板名称不能超过20个字");
                }
                String organId = c.param("organId", StandInServer.str(identity, "organId"));
                JsonObject organ = s.find("organs", "organId", organId);
                if (organ == null || !StandInServer.str(organ, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))) {
                    throw new StandInServer.Fail(1001, "组织不存在");
                }
                JsonObject board = new JsonObject();
                board.addProperty("boardId", "B" + s.newId());
                board.addProperty("enterpriseId", StandInServer.str(identity, "enterpriseId"));
                board.addProperty("organId", organId);
                board.addProperty("boardName", name);
                board.addProperty("boardDesc", c.param("boardDesc", ""));
                board.addProperty("boardBackground", c.param("boardBackground", ""));
                board.addProperty("deskId", c.param("deskId", ""));
                board.addProperty("archiveFlag", "0");
                board.addProperty("createIdentityId", CompassRoutes.id(identity));
                board.addProperty("createTime", CompassRoutes.now());
                JsonArray members = new JsonArray();
                JsonObject admin = new JsonObject();
                admin.addProperty("identityId", CompassRoutes.id(identity));
                admin.addProperty("memberType", "1");
                admin.addProperty("joinTime", CompassRoutes.now());
                members.add(admin);
                board.add("members", members);
                board.add("lists", new JsonArray());
                s.table("boards").add(board);
                return board(s, identity, board);
            }
        });
        // 搜索我参与的看板(名称或描述包含关键字)
        s.route(BoardHttpConfig.BOARD_SEARCH, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String keyword = c.param("keyword", c.param("keyWord", "")).trim();
                if (keyword.isEmpty()) {
                    return new ArrayList<Object>();
                }
                return boards(s, identity, null, "", keyword);
            }
        });
        // 看板成员
        s.route(BoardHttpConfig.BOARD_GET_MEMBER_LIST_BY_BOARD, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject board = myBoard(s, identity, c.param("boardId", ""));
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : board.getAsJsonArray("members")) {
                    list.add(member(s, board, e.getAsJsonObject()));
                }
                return list;
            }
        });
        // 看板成员详情
        s.route(BoardHttpConfig.BOARD_GET_MEMBER_DETAIL, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject board = myBoard(s, identity, c.param("boardId", ""));
                String identityId = c.param("identityId", "");
                for (JsonElement e : board.getAsJsonArray("members")) {
                    if (identityId.equals(StandInServer.str(e.getAsJsonObject(), "identityId"))) {
                        return member(s, board, e.getAsJsonObject());
                    }
                }
                throw new StandInServer.Fail(1001, "该成员不在看板中");
            }
        });
        // 看板详情
        s.route(BoardHttpConfig.BOARD_GET_DETAIL, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                return board(s, identity, myBoard(s, identity, c.param("boardId", "")));
            }
        });
        // 看板上未归档的卡片(不含子卡片)，可按列表过滤
        s.route(BoardHttpConfig.BOARD_GET_CARD_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject board = myBoard(s, identity, c.param("boardId", ""));
                String listId = c.param("listId", "");
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("tasks")) {
                    JsonObject task = e.getAsJsonObject();
                    if (StandInServer.str(board, "boardId").equals(StandInServer.str(task, "boardId"))
                            && !"1".equals(StandInServer.str(task, "archiveFlag"))
                            && StandInServer.str(task, "parentId").isEmpty()
                            && (listId.isEmpty() || listId.equals(StandInServer.str(task, "listId")))) {
                        list.add(CardRoutes.card(s, identity, task));
                    }
                }
                return list;
            }
        });
        // 看板的归档卡片，按标题关键字过滤
        s.route(BoardHttpConfig.BOARD_GET_ARCHIVED_CARD_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject board = myBoard(s, identity, c.param("boardId", ""));
                String listId = c.param("listId", "");
                String keyWord = c.param("keyWord", c.param("keyword", "")).trim();
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("tasks")) {
                    JsonObject task = e.getAsJsonObject();
                    if (StandInServer.str(board, "boardId").equals(StandInServer.str(task, "boardId"))
                            && "1".equals(StandInServer.str(task, "archiveFlag"))
                            && (listId.isEmpty() || listId.equals(StandInServer.str(task, "listId")))
                            && (keyWord.isEmpty() || StandInServer.str(task, "taskTitle").contains(keyWord))) {
                        list.add(CardRoutes.card(s, identity, task));
                    }
                }
                return list;
            }
        });
    }

    /** Boards of the identity's enterprise it is a member of; filters: organ (and its sub-organs), archive flag, keyword. */
    private static List<Object> boards(StandInServer s, JsonObject identity, String organId, String archiveFlag, String keyword) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("boards")) {
            JsonObject board = e.getAsJsonObject();
            if (!StandInServer.str(board, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))
                    || memberRow(board, CompassRoutes.id(identity)) == null) {
                continue;
            }
            if (archiveFlag != null && !archiveFlag.isEmpty()
                    && !archiveFlag.equals("1".equals(StandInServer.str(board, "archiveFlag")) ? "1" : "0")) {
                continue;
            }
            if (organId != null && !organId.isEmpty()) {
                JsonObject organ = s.find("organs", "organId", StandInServer.str(board, "organId"));
                List<String> path = new ArrayList<String>();
                for (String part : StandInServer.str(organ, "organPath").split(",")) {
                    path.add(part.trim());
                }
                if (!path.contains(organId) && !organId.equals(StandInServer.str(board, "organId"))) {
                    continue;
                }
            }
            if (keyword != null && !keyword.isEmpty() && !StandInServer.str(board, "boardName").contains(keyword)
                    && !StandInServer.str(board, "boardDesc").contains(keyword)) {
                continue;
            }
            rows.add(board);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return StandInServer.str(b, "createTime").compareTo(StandInServer.str(a, "createTime"));
            }
        });
        List<Object> list = new ArrayList<Object>();
        for (JsonObject board : rows) {
            list.add(board(s, identity, board));
        }
        return list;
    }

    /** A board (BoardEntity) as the identity sees it. */
    private static Map<String, Object> board(StandInServer s, JsonObject identity, JsonObject board) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (String key : new String[]{"boardId", "boardName", "boardDesc", "boardBackground", "enterpriseId",
                "organId", "deskId", "createIdentityId", "createTime"}) {
            item.put(key, StandInServer.str(board, key));
        }
        item.put("archiveFlag", "1".equals(StandInServer.str(board, "archiveFlag")) ? "1" : "0");
        JsonObject company = s.find("companies", "enterpriseId", StandInServer.str(board, "enterpriseId"));
        item.put("enterpriseName", StandInServer.str(company, "enterpriseName"));
        JsonObject organ = s.find("organs", "organId", StandInServer.str(board, "organId"));
        item.put("organName", StandInServer.str(organ, "organName"));
        JsonObject me = memberRow(board, CompassRoutes.id(identity));
        item.put("memberType", StandInServer.str(me, "memberType"));
        item.put("memberCount", String.valueOf(board.getAsJsonArray("members").size()));
        int cards = 0;
        for (JsonElement e : s.table("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (StandInServer.str(board, "boardId").equals(StandInServer.str(task, "boardId"))
                    && !"1".equals(StandInServer.str(task, "archiveFlag"))) {
                cards++;
            }
        }
        item.put("cardCount", String.valueOf(cards));
        item.put("createName", CompassRoutes.nameOf(s, StandInServer.str(board, "createIdentityId")));
        return item;
    }

    /** A board member (BoardMemberEntity). */
    private static Map<String, Object> member(StandInServer s, JsonObject board, JsonObject row) {
        String identityId = StandInServer.str(row, "identityId");
        JsonObject identity = s.find("identities", "identityId", identityId);
        JsonObject user = CompassRoutes.userOf(s, identityId);
        JsonObject company = s.find("companies", "enterpriseId", StandInServer.str(identity, "enterpriseId"));
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("boardId", StandInServer.str(board, "boardId"));
        m.put("identityId", identityId);
        m.put("userId", StandInServer.str(user, "userId"));
        m.put("userName", StandInServer.str(user, "realName"));
        m.put("userPhoto", StandInServer.str(user, "userPhoto"));
        m.put("memberType", StandInServer.str(row, "memberType"));
        m.put("mobile", StandInServer.str(user, "mobile"));
        m.put("organName", StandInServer.str(identity, "organName"));
        m.put("postName", StandInServer.str(identity, "postName"));
        m.put("enterpriseName", StandInServer.str(company, "enterpriseName"));
        m.put("joinTime", StandInServer.str(row, "joinTime"));
        return m;
    }

    /** A board the identity is a member of; others are refused. */
    private static JsonObject myBoard(StandInServer s, JsonObject identity, String boardId) {
        JsonObject board = s.find("boards", "boardId", boardId);
        if (board == null || memberRow(board, CompassRoutes.id(identity)) == null) {
            throw new StandInServer.Fail(1001, "看板不存在或您不是看板成员");
        }
        return board;
    }

    static JsonObject memberRow(JsonObject board, String identityId) {
        JsonArray members = board.getAsJsonArray("members");
        if (members != null) {
            for (JsonElement e : members) {
                if (identityId.equals(StandInServer.str(e.getAsJsonObject(), "identityId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
