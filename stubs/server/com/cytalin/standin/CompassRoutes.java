// Stand-in routes of CompassRequestApi (the task centre "待办中心"): the caller's task tabs, counted and
// paged from the "tasks" collection for the identity the token acts as; the caller's own categories
// (rename, delete, copy/move/remove tasks); follow and unfollow. Also the task helpers that
// CardRoutes, BoardRoutes and AttendanceRoutes share (identity of the call, names, file entries).
//
// A task row: {taskId, enterpriseId, taskTitle, taskDesc, taskType, taskTemplate, taskStatus (0 to
// receive, 1 to do, 2 ongoing, 3 done, 4 suspended), taskPriority, applicationId, startTime, endTime,
// createTime, createIdentityId, memberIdentityIds[], candidateIdentityIds[] (who may receive a status-0
// task; empty = anyone of the enterprise), unreadIdentityIds[], boardId, listId, parentId, archiveFlag,
// reportCount, fileIds[], businessType, businessId, executeList[]}.
package com.cytalin.standin;

import com.cytalin.unificationapilibrary.compass.config.CompassHttpConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompassRoutes {

    /** The tabs of the task centre, by list path. */
    private static final String UNDO = "undo";
    private static final String UNALLOCATE = "unallocate";
    private static final String ONGOING = "ongoing";
    private static final String FINISHED = "finished";
    private static final String SUSPEND = "suspend";
    private static final String CONCERNED = "concerned";
    private static final String UNREAD = "unread";
    private static final String CATEGORY = "category";

    public static void register(final StandInServer s) {
        CompassHttpConfig.initCompassHttp();

        // 我的自定义分类
        s.route(CompassHttpConfig.COMPASS_GET_CATEGORY_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                List<Object> list = new ArrayList<Object>();
                for (JsonObject category : categories(s, id(identity))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("categoryId", StandInServer.str(category, "categoryId"));
                    item.put("categoryName", StandInServer.str(category, "categoryName"));
                    item.put("taskCount", String.valueOf(tasksOf(s, identity, CATEGORY, StandInServer.str(category, "categoryId")).size()));
                    list.add(item);
                }
                return list;
            }
        });
        // 各状态的任务数
        s.route(CompassHttpConfig.COMPASS_GET_TASK_COUNT, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                return counts(s, identity(s, c), true);
            }
        });
        // 某单位中我的任务数(首页角标)
        s.route(CompassHttpConfig.COMPASS_GET_TASK_COUNT_BY_COMPANY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                String enterpriseId = c.param("enterpriseId", "");
                JsonObject identity = identityInEnterprise(s, user, enterpriseId);
                if (identity == null) {
                    throw new StandInServer.Fail(1001, "您不是该单位的成员");
                }
                return counts(s, identity, false);
            }
        });
        // 某身份的任务数
        s.route(CompassHttpConfig.COMPASS_GET_TASK_COUNT_BY_IDENTITY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject identity = s.find("identities", "identityId", c.param("identityId", ""));
                if (identity == null || !StandInServer.str(user, "userId").equals(StandInServer.str(identity, "userId"))) {
                    throw new StandInServer.Fail(1001, "身份不存在");
                }
                return counts(s, identity, false);
            }
        });

        // 各标签的分页列表
        listRoute(s, CompassHttpConfig.COMPASS_GET_UNDO_TASK_LIST, UNDO);
        listRoute(s, CompassHttpConfig.COMPASS_GET_ALLOT_TASK_LIST, UNALLOCATE);
        listRoute(s, CompassHttpConfig.COMPASS_GET_ON_DOING_TASK_LIST, ONGOING);
        listRoute(s, CompassHttpConfig.COMPASS_GET_DONE_TASK_LIST, FINISHED);
        listRoute(s, CompassHttpConfig.COMPASS_SUSPEND_TASK, SUSPEND);
        listRoute(s, CompassHttpConfig.COMPASS_GET_FOLLOW_TASK_LIST, CONCERNED);
        listRoute(s, CompassHttpConfig.COMPASS_GET_MY_UNREAD_TASK_LIST, UNREAD);
        listRoute(s, CompassHttpConfig.COMPASS_GET_TASK_BY_CATEGORY, CATEGORY);

        // 关注 / 取消关注
        s.route(CompassHttpConfig.COMPASS_FOLLOW_TASK, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                follow(s, identity, visibleTask(s, identity, c.param("taskId", "")), true);
                return true;
            }
        });
        s.route(CompassHttpConfig.COMPASS_CANCEL_FOLLOW_TASK, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                follow(s, identity, visibleTask(s, identity, c.param("taskId", "")), false);
                return true;
            }
        });
        s.route(CompassHttpConfig.COMPASS_BATCH_FOLLOW_TASK, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                List<String> ids = ids(c, "taskList");
                if (ids.isEmpty()) {
                    throw new StandInServer.Fail(1001, "请选择任务");
                }
                for (String taskId : ids) {
                    follow(s, identity, visibleTask(s, identity, taskId), true);
                }
                return ids.size();
            }
        });
        s.route(CompassHttpConfig.COMPASS_BATCH_CANCEL_FOLLOW_TASK, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                List<String> ids = ids(c, "taskIdList");
                if (ids.isEmpty()) {
                    throw new StandInServer.Fail(1001, "请选择任务");
                }
                for (String taskId : ids) {
                    follow(s, identity, visibleTask(s, identity, taskId), false);
                }
                return ids.size();
            }
        });

        // 改名 / 删除分类
        s.route(CompassHttpConfig.COMPASS_UPDATE_CATEGORY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                JsonObject category = category(s, identity, c.param("categoryId", ""));
                String name = checkCategoryName(s, identity, c.param("newCategoryName", "").trim(), category);
                category.addProperty("categoryName", name);
                return true;
            }
        });
        s.route(CompassHttpConfig.COMPASS_DEL_CATEGORY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                JsonObject category = category(s, identity, c.param("categoryId", ""));
                s.table("compassCategories").remove(category);
                return true;
            }
        });

        // 分类中的任务：移除、批量移除、移动、复制
        s.route(CompassHttpConfig.COMPASS_DEL_TASK_IN_CATEGORY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                JsonObject category = category(s, identity, c.param("categoryId", ""));
                String taskId = c.param("taskId", "");
                if (!remove(category.getAsJsonArray("taskIds"), taskId)) {
                    throw new StandInServer.Fail(1001, "任务不在该分类中");
                }
                return true;
            }
        });
        s.route(CompassHttpConfig.COMPASS_DEL_TASK_BATCH_IN_CATEGORY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                JsonObject category = category(s, identity, c.param("categoryId", ""));
                int removed = 0;
                for (String taskId : ids(c, "taskList")) {
                    if (remove(category.getAsJsonArray("taskIds"), taskId)) {
                        removed++;
                    }
                }
                if (removed == 0) {
                    throw new StandInServer.Fail(1001, "请选择分类中的任务");
                }
                return removed;
            }
        });
        s.route(CompassHttpConfig.COMPASS_MOVE_TASK_TO_CATEGORY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                JsonObject to = category(s, identity, c.param("toCategoryId", ""));
                String fromId = c.param("fromCategoryId", "");
                // 来源是固定标签(-1 至 -7)或为空时只加入目标分类
                JsonObject from = fromId.isEmpty() || fromId.startsWith("-") ? null : category(s, identity, fromId);
                List<String> ids = ids(c, "taskIdList");
                if (ids.isEmpty()) {
                    throw new StandInServer.Fail(1001, "请选择任务");
                }
                for (String taskId : ids) {
                    visibleTask(s, identity, taskId);
                    if (from != null && from != to) {
                        remove(from.getAsJsonArray("taskIds"), taskId);
                    }
                    addOnce(to.getAsJsonArray("taskIds"), taskId);
                }
                return ids.size();
            }
        });
        s.route(CompassHttpConfig.COMPASS_COPY_TASK_TO_CATEGORY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                JsonObject to = category(s, identity, c.param("categoryId", ""));
                List<String> ids = ids(c, "taskList");
                if (ids.isEmpty()) {
                    throw new StandInServer.Fail(1001, "请选择任务");
                }
                for (String taskId : ids) {
                    visibleTask(s, identity, taskId);
                    addOnce(to.getAsJsonArray("taskIds"), taskId);
                }
                return ids.size();
            }
        });
    }

    /** A paged task list of one tab: {list, pageNum, pageSize (= number of pages), total}. */
    private static void listRoute(final StandInServer s, String path, final String tab) {
        s.route(path, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = identity(s, c);
                String categoryId = null;
                if (CATEGORY.equals(tab)) {
                    categoryId = StandInServer.str(category(s, identity, c.param("categoryId", "")), "categoryId");
                }
                List<JsonObject> all = new ArrayList<JsonObject>();
                for (JsonObject task : tasksOf(s, identity, tab, categoryId)) {
                    if (matches(s, identity, task, c)) {
                        all.add(task);
                    }
                }
                // 新建的在前
                Collections.sort(all, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        int byTime = StandInServer.str(b, "createTime").compareTo(StandInServer.str(a, "createTime"));
                        return byTime != 0 ? byTime : StandInServer.str(a, "taskId").compareTo(StandInServer.str(b, "taskId"));
                    }
                });
                int pageNum = number(c.param("pageNum"), 1);
                int pageSize = number(c.param("pageSize"), 15);
                List<Object> list = new ArrayList<Object>();
                for (int i = (pageNum - 1) * pageSize; i >= 0 && i < all.size() && i < pageNum * pageSize; i++) {
                    Map<String, Object> item = taskItem(s, identity, all.get(i));
                    item.put("categoryId", categoryId == null ? "" : categoryId);
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                data.put("pageNum", pageNum);
                data.put("pageSize", Math.max(1, (all.size() + pageSize - 1) / pageSize));
                data.put("total", all.size());
                return data;
            }
        });
    }

    /** The filter of the list body: priority, source application, read state, end-date range, title. */
    private static boolean matches(StandInServer s, JsonObject identity, JsonObject task, StandInServer.Call c) {
        String priority = c.param("taskPriority", "");
        if (!priority.isEmpty() && !priority.equals(StandInServer.str(task, "taskPriority"))) {
            return false;
        }
        String applicationId = c.param("applicationId", "");
        if (!applicationId.isEmpty() && !applicationId.equals(StandInServer.str(task, "applicationId"))) {
            return false;
        }
        String unreadFlag = c.param("unreadFlag", "");
        if (!unreadFlag.isEmpty() && !unreadFlag.equals(contains(task.getAsJsonArray("unreadIdentityIds"), id(identity)) ? "1" : "0")) {
            return false;
        }
        String endDay = StandInServer.str(task, "endTime");
        endDay = endDay.length() >= 10 ? endDay.substring(0, 10) : endDay;
        String begin = c.param("endTimeBegin", "");
        String end = c.param("endTimeEnd", "");
        if (!begin.isEmpty() && (endDay.isEmpty() || endDay.compareTo(begin) < 0)) {
            return false;
        }
        if (!end.isEmpty() && (endDay.isEmpty() || endDay.compareTo(end) > 0)) {
            return false;
        }
        String title = c.param("taskTitle", "").trim();
        return title.isEmpty() || StandInServer.str(task, "taskTitle").contains(title);
    }

    /** The tasks of a tab for the identity (categoryId only for the category tab). */
    static List<JsonObject> tasksOf(StandInServer s, JsonObject identity, String tab, String categoryId) {
        String me = id(identity);
        List<String> followed = followed(s, me);
        JsonObject category = null;
        if (CATEGORY.equals(tab)) {
            for (JsonObject row : categories(s, me)) {
                if (StandInServer.str(row, "categoryId").equals(categoryId)) {
                    category = row;
                }
            }
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (!visible(task, identity) || "1".equals(StandInServer.str(task, "archiveFlag"))) {
                continue;
            }
            String status = StandInServer.str(task, "taskStatus");
            boolean member = isMember(task, me);
            boolean in;
            if (UNDO.equals(tab)) {
                in = member && "1".equals(status);
            } else if (UNALLOCATE.equals(tab)) {
                in = "0".equals(status) && mayReceive(task, identity);
            } else if (ONGOING.equals(tab)) {
                in = member && "2".equals(status);
            } else if (FINISHED.equals(tab)) {
                in = member && "3".equals(status);
            } else if (SUSPEND.equals(tab)) {
                in = member && "4".equals(status);
            } else if (CONCERNED.equals(tab)) {
                in = followed.contains(StandInServer.str(task, "taskId"));
            } else if (UNREAD.equals(tab)) {
                in = contains(task.getAsJsonArray("unreadIdentityIds"), me);
            } else {
                in = category != null && contains(category.getAsJsonArray("taskIds"), StandInServer.str(task, "taskId"));
            }
            if (in) {
                list.add(task);
            }
        }
        return list;
    }

    /** The count map of the task centre; the per-company badge needs only the first three. */
    static Map<String, Object> counts(StandInServer s, JsonObject identity, boolean all) {
        Map<String, Object> counts = new LinkedHashMap<String, Object>();
        counts.put("undoTaskCount", tasksOf(s, identity, UNDO, null).size());
        counts.put("unallocateTaskCount", tasksOf(s, identity, UNALLOCATE, null).size());
        counts.put("ongoingTaskCount", tasksOf(s, identity, ONGOING, null).size());
        if (all) {
            counts.put("finishedTaskCount", tasksOf(s, identity, FINISHED, null).size());
            counts.put("suspendTaskCount", tasksOf(s, identity, SUSPEND, null).size());
            counts.put("concernedTaskCount", tasksOf(s, identity, CONCERNED, null).size());
            counts.put("unreadTaskCount", tasksOf(s, identity, UNREAD, null).size());
        }
        return counts;
    }

    /** One row of a task list (CompassTaskEntity), flags computed for the identity. */
    static Map<String, Object> taskItem(StandInServer s, JsonObject identity, JsonObject task) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (String key : new String[]{"taskId", "taskTitle", "taskDesc", "taskType", "taskTemplate", "taskStatus",
                "taskPriority", "applicationId", "startTime", "endTime", "createTime", "createIdentityId",
                "enterpriseId", "boardId", "reportCount"}) {
            item.put(key, StandInServer.str(task, key));
        }
        item.put("taskPriorityName", priorityName(s, StandInServer.str(task, "taskPriority")));
        JsonObject app = s.find("apps", "applicationId", StandInServer.str(task, "applicationId"));
        item.put("applicationName", StandInServer.str(app, "applicationName"));
        item.put("createName", nameOf(s, StandInServer.str(task, "createIdentityId")));
        JsonObject company = s.find("companies", "enterpriseId", StandInServer.str(task, "enterpriseId"));
        item.put("enterpriseName", StandInServer.str(company, "enterpriseName"));
        JsonObject board = s.find("boards", "boardId", StandInServer.str(task, "boardId"));
        item.put("boardName", StandInServer.str(board, "boardName"));
        StringBuilder names = new StringBuilder();
        for (String memberId : strings(task.getAsJsonArray("memberIdentityIds"))) {
            names.append(names.length() > 0 ? "," : "").append(nameOf(s, memberId));
        }
        item.put("memberNames", names.toString());
        item.put("concernedFlag", followed(s, id(identity)).contains(StandInServer.str(task, "taskId")) ? "1" : "0");
        item.put("unreadFlag", contains(task.getAsJsonArray("unreadIdentityIds"), id(identity)) ? "1" : "0");
        return item;
    }

    private static void follow(StandInServer s, JsonObject identity, JsonObject task, boolean on) {
        String taskId = StandInServer.str(task, "taskId");
        JsonObject found = null;
        for (JsonElement e : s.table("compassFollows")) {
            JsonObject row = e.getAsJsonObject();
            if (id(identity).equals(StandInServer.str(row, "identityId")) && taskId.equals(StandInServer.str(row, "taskId"))) {
                found = row;
            }
        }
        if (on && found == null) {
            JsonObject row = new JsonObject();
            row.addProperty("identityId", id(identity));
            row.addProperty("taskId", taskId);
            row.addProperty("followTime", now());
            s.table("compassFollows").add(row);
        } else if (!on && found != null) {
            s.table("compassFollows").remove(found);
        }
    }

    private static List<String> followed(StandInServer s, String identityId) {
        List<String> ids = new ArrayList<String>();
        for (JsonElement e : s.table("compassFollows")) {
            JsonObject row = e.getAsJsonObject();
            if (identityId.equals(StandInServer.str(row, "identityId"))) {
                ids.add(StandInServer.str(row, "taskId"));
            }
        }
        return ids;
    }

    private static List<JsonObject> categories(StandInServer s, String identityId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("compassCategories")) {
            JsonObject row = e.getAsJsonObject();
            if (identityId.equals(StandInServer.str(row, "identityId"))) {
                if (!row.has("taskIds") || !row.get("taskIds").isJsonArray()) {
                    row.add("taskIds", new JsonArray());
                }
                list.add(row);
            }
        }
        return list;
    }

    /** The identity's own category; a missing or foreign one is refused. */
    private static JsonObject category(StandInServer s, JsonObject identity, String categoryId) {
        for (JsonObject row : categories(s, id(identity))) {
            if (StandInServer.str(row, "categoryId").equals(categoryId)) {
                return row;
            }
        }
        throw new StandInServer.Fail(1001, "分类不存在");
    }

    private static String checkCategoryName(StandInServer s, JsonObject identity, String name, JsonObject self) {
        if (name.isEmpty()) {
            throw new StandInServer.Fail(1001, "分类名称不能为空");
        }
        if (name.length() > 10) {
            throw new StandInServer.Fail(1001, "名称不能超过10个字");
        }
        for (JsonObject row : categories(s, id(identity))) {
            if (row != self && name.equals(StandInServer.str(row, "categoryName"))) {
                throw new StandInServer.Fail(1001, "分类名称已存在");
            }
        }
        return name;
    }

    // ---- shared helpers (also used by CardRoutes, BoardRoutes, AttendanceRoutes) ----

    /** The identity the call's token acts as (its session's identity, else the user's default one). */
    static JsonObject identity(StandInServer s, StandInServer.Call c) {
        JsonObject user = c.requireUser();
        JsonObject session = s.find("sessions", "token", c.token());
        JsonObject identity = session == null ? null : s.find("identities", "identityId", StandInServer.str(session, "identityId"));
        if (identity == null) {
            identity = s.find("identities", "identityId", StandInServer.str(user, "identityId"));
        }
        if (identity == null) {
            throw new StandInServer.Fail(1001, "当前身份不存在");
        }
        return identity;
    }

    /** The user's member identity in the enterprise, or null. */
    static JsonObject identityInEnterprise(StandInServer s, JsonObject user, String enterpriseId) {
        for (JsonElement e : s.table("identities")) {
            JsonObject row = e.getAsJsonObject();
            if (StandInServer.str(user, "userId").equals(StandInServer.str(row, "userId"))
                    && !enterpriseId.isEmpty() && enterpriseId.equals(StandInServer.str(row, "enterpriseId"))) {
                return row;
            }
        }
        return null;
    }

    static String id(JsonObject identity) {
        return StandInServer.str(identity, "identityId");
    }

    /** The user row behind an identity id, or null. */
    static JsonObject userOf(StandInServer s, String identityId) {
        JsonObject identity = s.find("identities", "identityId", identityId);
        return identity == null ? null : s.find("users", "userId", StandInServer.str(identity, "userId"));
    }

    static String nameOf(StandInServer s, String identityId) {
        return StandInServer.str(userOf(s, identityId), "realName");
    }

    /** A task the identity may see (same enterprise and member, creator or possible receiver). */
    static boolean visible(JsonObject task, JsonObject identity) {
        if (!StandInServer.str(task, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))) {
            return false;
        }
        String me = id(identity);
        return isMember(task, me) || me.equals(StandInServer.str(task, "createIdentityId"))
                || ("0".equals(StandInServer.str(task, "taskStatus")) && mayReceive(task, identity));
    }

    static JsonObject visibleTask(StandInServer s, JsonObject identity, String taskId) {
        JsonObject task = s.find("tasks", "taskId", taskId);
        if (task == null || !visible(task, identity)) {
            throw new StandInServer.Fail(1001, "任务不存在");
        }
        return task;
    }

    static boolean isMember(JsonObject task, String identityId) {
        return contains(task.getAsJsonArray("memberIdentityIds"), identityId);
    }

    static boolean mayReceive(JsonObject task, JsonObject identity) {
        JsonArray candidates = task.getAsJsonArray("candidateIdentityIds");
        return StandInServer.str(task, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))
                && (candidates == null || candidates.size() == 0 || contains(candidates, id(identity)));
    }

    static String priorityName(StandInServer s, String value) {
        for (JsonElement e : s.table("dicts")) {
            JsonObject dict = e.getAsJsonObject();
            if ("task_priority".equals(StandInServer.str(dict, "dictType")) && value.equals(StandInServer.str(dict, "value"))) {
                return StandInServer.str(dict, "label");
            }
        }
        return "";
    }

    /** A FileEntity of a stored file: {fileId, fileName, fileSize, fileType, showPath}. */
    static Map<String, Object> fileEntry(StandInServer s, String fileId) {
        JsonObject file = s.find("files", "fileId", fileId);
        String name = StandInServer.str(file, "fileName");
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("fileId", fileId);
        item.put("fileName", name);
        item.put("fileSize", StandInServer.str(file, "fileSize"));
        item.put("fileType", name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "");
        item.put("showPath", s.baseUrl() + "/storage/unauth/download/" + fileId);
        return item;
    }

    static boolean isImage(StandInServer s, String fileId) {
        JsonObject file = s.find("files", "fileId", fileId);
        String type = StandInServer.str(file, "contentType");
        String name = StandInServer.str(file, "fileName").toLowerCase();
        return type.startsWith("image/") || name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif");
    }

    /** Ids of a request: a JSON array, a JSON array in a string, or a comma-separated string. */
    static List<String> ids(StandInServer.Call c, String key) {
        List<String> ids = new ArrayList<String>();
        JsonObject body = c.bodyObject();
        JsonElement value = body.has(key) ? body.get(key) : null;
        if (value == null || value.isJsonNull()) {
            String text = c.query.get(key);
            if (text == null) {
                return ids;
            }
            text = text.trim();
            if (text.startsWith("[")) {
                try {
                    value = JsonParser.parseString(text);
                } catch (Exception e) {
                    value = null;
                }
            }
            if (value == null || !value.isJsonArray()) {
                for (String part : text.split(",")) {
                    if (!part.trim().isEmpty()) {
                        ids.add(part.trim());
                    }
                }
                return ids;
            }
        }
        if (value.isJsonPrimitive()) {
            String text = value.getAsString().trim();
            if (text.startsWith("[")) {
                value = JsonParser.parseString(text);
            } else {
                for (String part : text.split(",")) {
                    if (!part.trim().isEmpty()) {
                        ids.add(part.trim());
                    }
                }
                return ids;
            }
        }
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                    ids.add(e.getAsString());
                }
            }
        }
        return ids;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<String>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    static boolean contains(JsonArray array, String value) {
        return strings(array).contains(value);
    }

    static boolean remove(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    static void addOnce(JsonArray array, String value) {
        if (!contains(array, value)) {
            array.add(value);
        }
    }

    static int number(String text, int fallback) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
