// Stand-in routes of AttendanceRequestApi: outdoor sign-ins ("attendanceSignins", created with place,
// remarks and uploaded photo ids), listed for today, a day or a month; day and month statistics and
// the four rankings, computed from the groups' rules ("attendanceGroups": {attendgroupId, enterpriseId,
// attendgroupName, workStartTime, workEndTime, memberIdentityIds[]}) and the punch records
// ("attendancePunchRecords": {recordId, identityId, punchDate, punchInTime, punchOutTime}); the
// missed-punch and business-trip applications shown in approval cards. A member id is an identity id.
package com.cytalin.standin;

import com.cytalin.unificationapilibrary.attendance.config.AttendanceHttpConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AttendanceRoutes {

    public static void register(final StandInServer s) {
        AttendanceHttpConfig.initAttendanceHttp();

        // 外勤签到
        s.route(AttendanceHttpConfig.ATTENDANCE_CREATE_SIGN, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                if (StandInServer.str(identity, "enterpriseId").isEmpty()) {
                    throw new StandInServer.Fail(1001, "请先加入单位");
                }
                String locationName = c.param("locationName", "").trim();
                if (locationName.isEmpty()) {
                    throw new StandInServer.Fail(1001, "地理位置信息未获取到，无法签到");
                }
                String lat = c.param("locationLat", "");
                String lon = c.param("locationLon", "");
                try {
                    Double.parseDouble(lat);
                    Double.parseDouble(lon);
                } catch (Exception e) {
                    throw new StandInServer.Fail(1001, "签到坐标无效");
                }
                JsonArray fileIds = new JsonArray();
                for (String fileId : CompassRoutes.ids(c, "fileIds")) {
                    if (s.find("files", "fileId", fileId) == null) {
                        throw new StandInServer.Fail(1001, "照片不存在: " + fileId);
                    }
                    fileIds.add(fileId);
                }
                String now = CompassRoutes.now();
                JsonObject sign = new JsonObject();
                sign.addProperty("keyId", "S" + s.newId());
                sign.addProperty("identityId", CompassRoutes.id(identity));
                sign.addProperty("enterpriseId", StandInServer.str(identity, "enterpriseId"));
                sign.addProperty("signinDate", now.substring(0, 10));
                sign.addProperty("signinTime", now);
                sign.addProperty("locationName", locationName);
                sign.addProperty("locationAddr", c.param("locationAddr", ""));
                sign.addProperty("locationLat", lat);
                sign.addProperty("locationLon", lon);
                sign.addProperty("remarks", c.param("remarks", ""));
                sign.add("fileIds", fileIds);
                s.table("attendanceSignins").add(sign);
                return StandInServer.str(sign, "keyId");
            }
        });
        // 今日我的签到
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_SIGN_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String now = CompassRoutes.now();
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("systemTime", now);
                data.put("signinList", signins(s, CompassRoutes.id(identity), now.substring(0, 10), false));
                return data;
            }
        });
        // 成员某日足迹(时间先后)
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_MEMBER_SIGN_FOOT_MARK_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject member = member(s, identity, c.param("memberId", ""));
                String day = date(c.param("strDate", ""));
                return track(s, member, signins(s, CompassRoutes.id(member), day, true));
            }
        });
        // 成员某月签到(新的在前)
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_MY_SIGN_HISTORY_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject member = member(s, identity, c.param("memberId", ""));
                String month = month(c.param("strMonth", ""));
                return track(s, member, signins(s, CompassRoutes.id(member), month, false));
            }
        });
        // 一条签到记录(同单位可见)
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_SIGN_DETAIL, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                JsonObject row = s.find("attendanceSignins", "keyId", c.param("keyId", ""));
                if (row == null || !StandInServer.str(row, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))) {
                    throw new StandInServer.Fail(1001, "签到记录不存在");
                }
                return signinEntry(s, row);
            }
        });
        // 补卡申请详情
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_BUKA_APPLY_DETAIL, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                CompassRoutes.identity(s, c);
                JsonObject row = s.find("attendanceSupplements", "id", c.param("id", ""));
                if (row == null) {
                    throw new StandInServer.Fail(1001, "补卡申请不存在");
                }
                return pick(row, "id", "supplementTime", "supplementType", "reason");
            }
        });
        // 出差申请详情
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_BUSSINESS_TRIP_APPLY_DETAIL, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                CompassRoutes.identity(s, c);
                JsonObject row = s.find("attendanceBusinessTrips", "id", c.param("id", ""));
                if (row == null) {
                    throw new StandInServer.Fail(1001, "出差申请不存在");
                }
                return pick(row, "id", "locationName", "days", "startTime", "endTime", "reason");
            }
        });
        // 考勤组
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_ATTEND_GROUP_LIST, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                List<Object> list = new ArrayList<Object>();
                for (JsonObject group : groups(s, identity, "")) {
                    Map<String, Object> item = pick(group, "attendgroupId", "attendgroupName", "workStartTime", "workEndTime");
                    item.put("memberCount", String.valueOf(CompassRoutes.strings(group.getAsJsonArray("memberIdentityIds")).size()));
                    list.add(item);
                }
                return list;
            }
        });
        // 日统计
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_DAY_STATISTICS, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String day = date(c.param("strDate", ""));
                List<Object> attended = new ArrayList<Object>();
                List<Object> late = new ArrayList<Object>();
                List<Object> absent = new ArrayList<Object>();
                List<Object> signed = new ArrayList<Object>();
                List<Object> notSigned = new ArrayList<Object>();
                List<Object> earlyLeave = new ArrayList<Object>();
                List<Object> trips = new ArrayList<Object>();
                List<Object> lack = new ArrayList<Object>();
                List<String[]> members = members(s, identity, c.param("attendgroupId", ""));
                for (String[] m : members) {
                    JsonObject punch = punch(s, m[0], day);
                    JsonObject group = s.find("attendanceGroups", "attendgroupId", m[1]);
                    if (punch == null || StandInServer.str(punch, "punchInTime").isEmpty()) {
                        absent.add(memberEntry(s, m[0]));
                    } else {
                        Map<String, Object> entry = memberEntry(s, m[0]);
                        entry.put("signinDate", day);
                        entry.put("signinTime", day + " " + StandInServer.str(punch, "punchInTime") + ":00");
                        attended.add(entry);
                        if (lateMinutes(group, punch) > 0) {
                            late.add(entry);
                        }
                        if (earlyLeaves(group, punch)) {
                            earlyLeave.add(entry);
                        }
                        // 有上班卡没有下班卡
                        if (StandInServer.str(punch, "punchOutTime").isEmpty()) {
                            lack.add(entry);
                        }
                    }
                    if (onTrip(s, m[0], day)) {
                        trips.add(memberEntry(s, m[0]));
                    }
                    List<Object> mine = signins(s, m[0], day, true);
                    signed.addAll(mine);
                    if (mine.isEmpty()) {
                        notSigned.add(memberEntry(s, m[0]));
                    }
                }
                Map<String, Object> statistics = new LinkedHashMap<String, Object>();
                statistics.put("totalCount", String.valueOf(members.size()));
                statistics.put("attendanceCount", String.valueOf(attended.size()));
                statistics.put("attendanceOutCount", String.valueOf(members.size() - notSigned.size()));
                statistics.put("lateCount", String.valueOf(late.size()));
                statistics.put("earlyLeaveCount", String.valueOf(earlyLeave.size()));
                statistics.put("absentCount", String.valueOf(absent.size()));
                statistics.put("tripCount", String.valueOf(trips.size()));
                statistics.put("lackCount", String.valueOf(lack.size()));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("strDate", day);
                data.put("statistics", statistics);
                data.put("attendanceList", attended);
                data.put("lateList", late);
                data.put("earlyLeaveList", earlyLeave);
                data.put("absentList", absent);
                data.put("tripList", trips);
                data.put("lackList", lack);
                data.put("signinList", signed);
                data.put("noSigninList", notSigned);
                return data;
            }
        });
        // 月统计
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_MONTH_STATISTICS, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String month = month(c.param("strMonth", ""));
                int lateTotal = 0;
                int earlyTotal = 0;
                int signTotal = 0;
                List<Object> list = new ArrayList<Object>();
                List<String[]> members = members(s, identity, c.param("attendgroupId", ""));
                for (String[] m : members) {
                    JsonObject group = s.find("attendanceGroups", "attendgroupId", m[1]);
                    int days = 0;
                    int lateCount = 0;
                    int lateMinutes = 0;
                    int early = 0;
                    int workMinutes = 0;
                    for (JsonObject punch : punches(s, m[0], month)) {
                        if (StandInServer.str(punch, "punchInTime").isEmpty()) {
                            continue;
                        }
                        days++;
                        int minutes = lateMinutes(group, punch);
                        if (minutes > 0) {
                            lateCount++;
                            lateMinutes += minutes;
                        }
                        if (earlyLeaves(group, punch)) {
                            early++;
                        }
                        workMinutes += workMinutes(punch);
                    }
                    int signs = signins(s, m[0], month, true).size();
                    lateTotal += lateCount;
                    earlyTotal += early;
                    signTotal += signs;
                    Map<String, Object> entry = memberEntry(s, m[0]);
                    entry.put("attendanceDays", String.valueOf(days));
                    entry.put("lateCount", String.valueOf(lateCount));
                    entry.put("lateMinutes", String.valueOf(lateMinutes));
                    entry.put("earlyLeaveCount", String.valueOf(early));
                    entry.put("signinCount", String.valueOf(signs));
                    entry.put("workHours", hours(workMinutes));
                    list.add(entry);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("strMonth", month);
                data.put("memberCount", String.valueOf(members.size()));
                data.put("lateCount", String.valueOf(lateTotal));
                data.put("earlyLeaveCount", String.valueOf(earlyTotal));
                data.put("signinCount", String.valueOf(signTotal));
                data.put("memberList", list);
                return data;
            }
        });

        // 早到榜(日)：上班打卡时间早的在前
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_RANK_EARLY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String day = date(c.param("strDate", ""));
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (String[] m : members(s, identity, c.param("attendgroupId", ""))) {
                    JsonObject punch = punch(s, m[0], day);
                    if (punch != null && !StandInServer.str(punch, "punchInTime").isEmpty()) {
                        Map<String, Object> row = rankEntry(s, m);
                        row.put("signTime", StandInServer.str(punch, "punchInTime"));
                        row.put("statValue", StandInServer.str(punch, "punchInTime") + " 到岗");
                        row.put("sortKey", StandInServer.str(punch, "punchInTime"));
                        rows.add(row);
                    }
                }
                return rank(day, rows, true);
            }
        });
        // 迟到榜(日)：迟到时间长的在前
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_RANK_LATE_DAY, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String day = date(c.param("strDate", ""));
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (String[] m : members(s, identity, c.param("attendgroupId", ""))) {
                    JsonObject punch = punch(s, m[0], day);
                    JsonObject group = s.find("attendanceGroups", "attendgroupId", m[1]);
                    int minutes = punch == null ? 0 : lateMinutes(group, punch);
                    if (minutes > 0) {
                        Map<String, Object> row = rankEntry(s, m);
                        row.put("signTime", StandInServer.str(punch, "punchInTime"));
                        row.put("lateMinutes", String.valueOf(minutes));
                        row.put("lateCount", "1");
                        row.put("statValue", "迟到" + minutes + "分钟");
                        row.put("sortKey", String.format(Locale.ROOT, "%08d", minutes));
                        rows.add(row);
                    }
                }
                return rank(day, rows, false);
            }
        });
        // 迟到榜(月)：迟到次数多的在前，次数相同比时长
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_RANK_LATE, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String month = month(c.param("strMonth", ""));
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (String[] m : members(s, identity, c.param("attendgroupId", ""))) {
                    JsonObject group = s.find("attendanceGroups", "attendgroupId", m[1]);
                    int count = 0;
                    int minutes = 0;
                    for (JsonObject punch : punches(s, m[0], month)) {
                        int late = lateMinutes(group, punch);
                        if (late > 0) {
                            count++;
                            minutes += late;
                        }
                    }
                    if (count > 0) {
                        Map<String, Object> row = rankEntry(s, m);
                        row.put("lateCount", String.valueOf(count));
                        row.put("lateMinutes", String.valueOf(minutes));
                        row.put("statValue", "迟到" + count + "次，共" + minutes + "分钟");
                        row.put("sortKey", String.format(Locale.ROOT, "%04d%08d", count, minutes));
                        rows.add(row);
                    }
                }
                return rank(month, rows, false);
            }
        });
        // 勤奋榜(月)：工作时长长的在前
        s.route(AttendanceHttpConfig.ATTENDANCE_GET_RANK_OVER, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = CompassRoutes.identity(s, c);
                String month = month(c.param("strMonth", ""));
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (String[] m : members(s, identity, c.param("attendgroupId", ""))) {
                    int minutes = 0;
                    for (JsonObject punch : punches(s, m[0], month)) {
                        minutes += workMinutes(punch);
                    }
                    if (minutes > 0) {
                        Map<String, Object> row = rankEntry(s, m);
                        row.put("workHours", hours(minutes));
                        row.put("statValue", "工作" + hours(minutes) + "小时");
                        row.put("sortKey", String.format(Locale.ROOT, "%08d", minutes));
                        rows.add(row);
                    }
                }
                return rank(month, rows, false);
            }
        });
    }

    /** {strDate, rankList} sorted by sortKey (ascending or descending) and numbered from 1. */
    private static Map<String, Object> rank(String period, List<Map<String, Object>> rows, final boolean ascending) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int byKey = String.valueOf(a.get("sortKey")).compareTo(String.valueOf(b.get("sortKey")));
                if (!ascending) {
                    byKey = -byKey;
                }
                return byKey != 0 ? byKey : String.valueOf(a.get("memberId")).compareTo(String.valueOf(b.get("memberId")));
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).remove("sortKey");
            rows.get(i).put("rankNum", String.valueOf(i + 1));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("strDate", period);
        data.put("rankList", rows);
        return data;
    }

    private static Map<String, Object> rankEntry(StandInServer s, String[] m) {
        Map<String, Object> row = memberEntry(s, m[0]);
        JsonObject group = s.find("attendanceGroups", "attendgroupId", m[1]);
        row.put("attendgroupId", m[1]);
        row.put("attendgroupName", StandInServer.str(group, "attendgroupName"));
        row.put("signTime", "");
        row.put("lateMinutes", "0");
        row.put("lateCount", "0");
        row.put("workHours", "0");
        return row;
    }

    /** The attendance groups of the identity's enterprise (one, when an id other than "attend_group_all" is given). */
    private static List<JsonObject> groups(StandInServer s, JsonObject identity, String attendgroupId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("attendanceGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (StandInServer.str(group, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))
                    && (attendgroupId.isEmpty() || "attend_group_all".equals(attendgroupId)
                    || attendgroupId.equals(StandInServer.str(group, "attendgroupId")))) {
                list.add(group);
            }
        }
        if (list.isEmpty() && !attendgroupId.isEmpty() && !"attend_group_all".equals(attendgroupId)) {
            throw new StandInServer.Fail(1001, "考勤组不存在");
        }
        return list;
    }

    /** {identityId, attendgroupId} of every member of the groups, each member once. */
    private static List<String[]> members(StandInServer s, JsonObject identity, String attendgroupId) {
        List<String[]> list = new ArrayList<String[]>();
        List<String> seen = new ArrayList<String>();
        for (JsonObject group : groups(s, identity, attendgroupId)) {
            for (String memberId : CompassRoutes.strings(group.getAsJsonArray("memberIdentityIds"))) {
                if (!seen.contains(memberId)) {
                    seen.add(memberId);
                    list.add(new String[]{memberId, StandInServer.str(group, "attendgroupId")});
                }
            }
        }
        return list;
    }

    /** The member asked for (the caller when blank), of the caller's enterprise. */
    private static JsonObject member(StandInServer s, JsonObject identity, String memberId) {
        if (memberId == null || memberId.isEmpty() || "null".equals(memberId)) {
            return identity;
        }
        JsonObject member = s.find("identities", "identityId", memberId);
        if (member == null || !StandInServer.str(member, "enterpriseId").equals(StandInServer.str(identity, "enterpriseId"))) {
            throw new StandInServer.Fail(1001, "成员不存在");
        }
        return member;
    }

    private static Map<String, Object> memberEntry(StandInServer s, String identityId) {
        JsonObject identity = s.find("identities", "identityId", identityId);
        JsonObject user = CompassRoutes.userOf(s, identityId);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("memberId", identityId);
        m.put("memberName", StandInServer.str(user, "realName"));
        m.put("memberPhoto", StandInServer.str(user, "userPhoto"));
        m.put("organName", StandInServer.str(identity, "organName"));
        return m;
    }

    private static Map<String, Object> track(StandInServer s, JsonObject member, List<Object> signins) {
        Map<String, Object> data = memberEntry(s, CompassRoutes.id(member));
        data.put("signinList", signins);
        return data;
    }

    /** Sign-ins of the member whose date starts with the day or month, as SigninList entries. */
    private static List<Object> signins(StandInServer s, String identityId, String period, boolean oldestFirst) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("attendanceSignins")) {
            JsonObject row = e.getAsJsonObject();
            if (identityId.equals(StandInServer.str(row, "identityId")) && StandInServer.str(row, "signinDate").startsWith(period)) {
                rows.add(row);
            }
        }
        final int order = oldestFirst ? 1 : -1;
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return order * StandInServer.str(a, "signinTime").compareTo(StandInServer.str(b, "signinTime"));
            }
        });
        List<Object> list = new ArrayList<Object>();
        for (JsonObject row : rows) {
            list.add(signinEntry(s, row));
        }
        return list;
    }

    /** A stored sign-in as a SigninList entry, with its photos. */
    private static Map<String, Object> signinEntry(StandInServer s, JsonObject row) {
        Map<String, Object> entry = memberEntry(s, StandInServer.str(row, "identityId"));
        for (String key : new String[]{"keyId", "signinDate", "signinTime", "locationName", "locationAddr",
                "locationLat", "locationLon", "remarks"}) {
            entry.put(key, StandInServer.str(row, key));
        }
        List<String> fileIds = CompassRoutes.strings(row.getAsJsonArray("fileIds"));
        StringBuilder joined = new StringBuilder();
        List<Object> files = new ArrayList<Object>();
        for (String fileId : fileIds) {
            joined.append(joined.length() > 0 ? "," : "").append(fileId);
            files.add(CompassRoutes.fileEntry(s, fileId));
        }
        entry.put("fileIds", joined.toString());
        entry.put("outsideAttachmentList", files);
        entry.put("showDateText", false);
        return entry;
    }

    /** Whether a business trip of the member covers the day (yyyy-MM-dd). */
    private static boolean onTrip(StandInServer s, String identityId, String day) {
        for (JsonElement e : s.table("attendanceBusinessTrips")) {
            JsonObject row = e.getAsJsonObject();
            String start = StandInServer.str(row, "startTime");
            String end = StandInServer.str(row, "endTime");
            if (identityId.equals(StandInServer.str(row, "identityId")) && start.length() >= 10 && end.length() >= 10
                    && start.substring(0, 10).compareTo(day) <= 0 && end.substring(0, 10).compareTo(day) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject punch(StandInServer s, String identityId, String day) {
        for (JsonElement e : s.table("attendancePunchRecords")) {
            JsonObject row = e.getAsJsonObject();
            if (identityId.equals(StandInServer.str(row, "identityId")) && day.equals(StandInServer.str(row, "punchDate"))) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> punches(StandInServer s, String identityId, String month) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("attendancePunchRecords")) {
            JsonObject row = e.getAsJsonObject();
            if (identityId.equals(StandInServer.str(row, "identityId")) && StandInServer.str(row, "punchDate").startsWith(month)) {
                list.add(row);
            }
        }
        return list;
    }

    /** Minutes the punch-in is after the group's start of work (0 when on time or without punch-in). */
    private static int lateMinutes(JsonObject group, JsonObject punch) {
        int in = minutes(StandInServer.str(punch, "punchInTime"));
        int start = minutes(StandInServer.str(group, "workStartTime"));
        return in < 0 || start < 0 ? 0 : Math.max(0, in - start);
    }

    private static boolean earlyLeaves(JsonObject group, JsonObject punch) {
        int out = minutes(StandInServer.str(punch, "punchOutTime"));
        int end = minutes(StandInServer.str(group, "workEndTime"));
        return out >= 0 && end >= 0 && out < end;
    }

    private static int workMinutes(JsonObject punch) {
        int in = minutes(StandInServer.str(punch, "punchInTime"));
        int out = minutes(StandInServer.str(punch, "punchOutTime"));
        return in < 0 || out < 0 ? 0 : Math.max(0, out - in);
    }

    /** "HH:mm" (or "HH:mm:ss") as minutes of the day; -1 when blank or malformed. */
    private static int minutes(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String hours(int minutes) {
        return String.format(Locale.ROOT, "%.1f", minutes / 60.0);
    }

    /** A yyyy-MM-dd day (today when blank); other forms are refused. */
    private static String date(String text) {
        if (text == null || text.trim().isEmpty() || "null".equals(text)) {
            return LocalDate.now().toString();
        }
        try {
            return LocalDate.parse(text.trim().length() > 10 ? text.trim().substring(0, 10) : text.trim()).toString();
        } catch (Exception e) {
            throw new StandInServer.Fail(1001, "日期格式应为 yyyy-MM-dd");
        }
    }

    /** A yyyy-MM month (this month when blank); other forms are refused. */
    private static String month(String text) {
        if (text == null || text.trim().isEmpty() || "null".equals(text)) {
            return YearMonth.now().toString();
        }
        try {
            return YearMonth.parse(text.trim().substring(0, Math.min(7, text.trim().length())),
                    DateTimeFormatter.ofPattern("yyyy-MM")).toString();
        } catch (Exception e) {
            throw new StandInServer.Fail(1001, "月份格式应为 yyyy-MM");
        }
    }

    private static Map<String, Object> pick(JsonObject row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String key : keys) {
            m.put(key, StandInServer.str(row, key));
        }
        return m;
    }
}
