// Stand-in routes of CommonRequestApi: data sync, file content (base64), home ads and banners, the home
// template data, "my business" groups, and the in-unit member search with its per-category search config.
package com.cytalin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonRoutes {

    public static void register(final StandInServer s) {
        // 同步用户业务数据：记下同步的身份与时间
        s.route("/basic/auth/user/dataSync", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject identity = RegisterRoutes.identityOf(s, c);
                JsonObject row = new JsonObject();
                row.addProperty("userId", StandInServer.str(user, "userId"));
                row.addProperty("identityId", StandInServer.str(identity, "identityId"));
                row.addProperty("syncTime", System.currentTimeMillis());
                s.table("dataSyncs").add(row);
                return true;
            }
        });
        // 文件内容(base64)：读存储服务的 files 表
        s.route("/storage/auth/getFileData", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) throws Exception {
                c.requireUser();
                String fileId = c.param("fileId", "");
                JsonObject file = s.find("files", "fileId", fileId);
                if (file == null) {
                    throw new StandInServer.Fail(1001, "文件不存在");
                }
                String base64 = StandInServer.str(file, "base64");
                if (base64.isEmpty()) {
                    base64 = StandInServer.str(file, "data");
                }
                if (base64.isEmpty() && !StandInServer.str(file, "path").isEmpty()) {
                    base64 = Base64.getEncoder().encodeToString(Files.readAllBytes(new File(StandInServer.str(file, "path")).toPath()));
                }
                if (base64.isEmpty() && file.has("content")) {
                    base64 = Base64.getEncoder().encodeToString(StandInServer.str(file, "content").getBytes(StandardCharsets.UTF_8));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("fileId", fileId);
                data.put("data", base64);
                return data;
            }
        });
        // 首页广告：本应用、当前单位(或不限单位)的广告分类
        s.route("/basic/auth/advert/getHomeAdList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                String appKey = c.param("app_key", "");
                String enterpriseId = StandInServer.str(RegisterRoutes.identityOf(s, c), "enterpriseId");
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("adCategories")) {
                    JsonObject row = e.getAsJsonObject();
                    String rowEnterprise = StandInServer.str(row, "enterpriseId");
                    if (appKey.equals(StandInServer.str(row, "appKey")) && (rowEnterprise.isEmpty() || rowEnterprise.equals(enterpriseId))) {
                        list.add(row);
                    }
                }
                return list;
            }
        });
        // 个人中心轮播图
        s.route("/basic/auth/advert/getHomeBannerList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                String appKey = c.param("app_key", "");
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("banners")) {
                    JsonObject row = e.getAsJsonObject();
                    if (appKey.equals(StandInServer.str(row, "appKey"))) {
                        list.add(row);
                    }
                }
                return list;
            }
        });
        // 首页模板数据：当前身份的概况(全部为字符串)
        s.route("/basic/auth/template/getIndexTemplateMobileData", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject identity = RegisterRoutes.identityOf(s, c);
                JsonObject company = s.find("companies", "enterpriseId", StandInServer.str(identity, "enterpriseId"));
                int myApps = 0;
                for (JsonElement e : s.table("myApps")) {
                    if (StandInServer.str(user, "userId").equals(StandInServer.str(e.getAsJsonObject(), "userId"))) {
                        myApps++;
                    }
                }
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("userId", StandInServer.str(user, "userId"));
                data.put("realName", StandInServer.str(user, "realName"));
                data.put("identityId", StandInServer.str(identity, "identityId"));
                data.put("enterpriseId", StandInServer.str(identity, "enterpriseId"));
                data.put("enterpriseName", StandInServer.str(company, "enterpriseName"));
                data.put("organName", StandInServer.str(identity, "organName"));
                data.put("postName", StandInServer.str(identity, "postName"));
                data.put("personalCenter", String.valueOf(identity.has("personalCenter") && identity.get("personalCenter").getAsBoolean()));
                data.put("myAppCount", String.valueOf(myApps));
                data.put("unitCount", String.valueOf(RegisterRoutes.userCompanies(s, user, false).size()));
                return data;
            }
        });
        // 我的业务分组及其组件
        s.route("/basic/auth/component/getMyBusinessRootList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("businessRoots")) {
                    JsonObject root = e.getAsJsonObject().deepCopy();
                    JsonArray components = new JsonArray();
                    for (JsonElement ce : s.table("components")) {
                        JsonObject component = ce.getAsJsonObject();
                        if (StandInServer.str(root, "moduleId").equals(StandInServer.str(component, "moduleId"))) {
                            // an H5 load path written as "/h5/..." points at this server
                            JsonObject copy = component.deepCopy();
                            copy.addProperty("componentSkipMobile", StandInServer.str(component, "componentSkipMobile")
                                    .replace("\"loadPath\":\"/h5/", "\"loadPath\":\"" + s.baseUrl() + "/h5/"));
                            components.add(copy);
                        }
                    }
                    root.add("componentList", components);
                    list.add(root);
                }
                return list;
            }
        });
        // 单位的搜索配置(按单位类型)
        s.route("/registry/auth/enterprise/search/getSearchColumnByEnterpriseId", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                JsonObject company = s.find("companies", "enterpriseId", c.param("enterpriseId", ""));
                if (company == null) {
                    throw new StandInServer.Fail(1001, "单位不存在");
                }
                JsonObject config = s.find("searchConfigs", "enterpriseCategory", StandInServer.str(company, "enterpriseCategory"));
                if (config == null) {
                    config = new JsonObject();
                    config.addProperty("enterpriseCategory", StandInServer.str(company, "enterpriseCategory"));
                    config.add("responseFirstLine", new JsonArray());
                    config.add("responseSecondLine", new JsonArray());
                    config.add("searchColumnList", new JsonArray());
                    config.add("searchFastList", new JsonArray());
                }
                return config;
            }
        });
        // 机构内搜索：单位成员按关键字、条件列、快捷分类过滤，分页
        s.route("/basic/auth/user/organuser/searchInOrgan", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                JsonObject body = c.bodyObject();
                String enterpriseId = c.param("enterpriseId", "");
                JsonObject company = s.find("companies", "enterpriseId", enterpriseId);
                if (company == null) {
                    throw new StandInServer.Fail(1001, "单位不存在");
                }
                String organId = c.param("organId", "");
                String keyword = c.param("keyword", "").trim();
                Map<String, String> filters = new LinkedHashMap<String, String>();
                if (body.has("searchColumnList") && body.get("searchColumnList").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("searchColumnList")) {
                        JsonObject column = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                        if (!StandInServer.str(column, "searchKey").isEmpty() && !StandInServer.str(column, "searchValue").isEmpty()) {
                            filters.put(StandInServer.str(column, "searchKey"), StandInServer.str(column, "searchValue"));
                        }
                    }
                }
                JsonObject config = s.find("searchConfigs", "enterpriseCategory", StandInServer.str(company, "enterpriseCategory"));
                String fastCode = c.param("fastSearchCode", "");
                if (!fastCode.isEmpty() && config != null && config.has("searchFastList")) {
                    for (JsonElement e : config.getAsJsonArray("searchFastList")) {
                        JsonObject fast = e.getAsJsonObject();
                        if (fastCode.equals(StandInServer.str(fast, "searchCode"))) {
                            filters.put(StandInServer.str(fast, "filterKey"), StandInServer.str(fast, "filterValue"));
                        }
                    }
                }
                List<String> firstLine = lines(body, "responseFirstLine", config);
                List<String> secondLine = lines(body, "responseSecondLine", config);
                List<Object> all = new ArrayList<Object>();
                for (JsonElement e : s.table("identities")) {
                    JsonObject identity = e.getAsJsonObject();
                    if (!enterpriseId.equals(StandInServer.str(identity, "enterpriseId")) || RegisterRoutes.isGuest(identity)) {
                        continue;
                    }
                    JsonObject member = s.find("users", "userId", StandInServer.str(identity, "userId"));
                    if (member == null) {
                        continue;
                    }
                    if (!organId.isEmpty() && !("," + StandInServer.str(s.find("organs", "organId", StandInServer.str(identity, "organId")), "organPath") + ",").contains("," + organId + ",")) {
                        continue;
                    }
                    Map<String, String> row = memberRow(s, identity, member, company);
                    if (!keyword.isEmpty() && !(row.get("realName").contains(keyword) || row.get("mobile").contains(keyword)
                            || row.get("organName").contains(keyword) || row.get("postName").contains(keyword))) {
                        continue;
                    }
                    boolean match = true;
                    for (Map.Entry<String, String> filter : filters.entrySet()) {
                        String actual = row.containsKey(filter.getKey()) ? row.get(filter.getKey()) : StandInServer.str(identity, filter.getKey());
                        if (!filter.getValue().equals(actual)) {
                            match = false;
                        }
                    }
                    if (!match) {
                        continue;
                    }
                    row.put("firstLine", join(row, firstLine));
                    row.put("secondLine", join(row, secondLine));
                    all.add(row);
                }
                return RegisterRoutes.page(c, all);
            }
        });
    }

    /** A member as SearchUserInOrganEntity fields; a phone the member keeps private is left out. */
    static Map<String, String> memberRow(StandInServer s, JsonObject identity, JsonObject member, JsonObject company) {
        JsonObject privacy = s.find("identityPrivileges", "identityId", StandInServer.str(identity, "identityId"));
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("identityId", StandInServer.str(identity, "identityId"));
        row.put("userId", StandInServer.str(member, "userId"));
        row.put("userName", StandInServer.str(member, "realName"));
        row.put("realName", StandInServer.str(member, "realName"));
        row.put("userPhoto", StandInServer.str(member, "userPhoto"));
        row.put("mobile", "1".equals(StandInServer.str(privacy, "phonePrivacyFlag")) ? "" : StandInServer.str(member, "mobile"));
        row.put("enterpriseId", StandInServer.str(company, "enterpriseId"));
        row.put("enterpriseName", StandInServer.str(company, "enterpriseName"));
        row.put("organId", StandInServer.str(identity, "organId"));
        row.put("organName", StandInServer.str(identity, "organName"));
        row.put("postId", StandInServer.str(identity, "postId"));
        row.put("postName", StandInServer.str(identity, "postName"));
        return row;
    }

    static List<String> lines(JsonObject body, String key, JsonObject config) {
        JsonArray array = body.has(key) && body.get(key).isJsonArray() && body.getAsJsonArray(key).size() > 0
                ? body.getAsJsonArray(key) : config != null && config.has(key) ? config.getAsJsonArray(key) : new JsonArray();
        List<String> list = new ArrayList<String>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    static String join(Map<String, String> row, List<String> keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            String value = row.get(key);
            if (value != null && !value.isEmpty()) {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(value);
            }
        }
        return text.toString();
    }
}
