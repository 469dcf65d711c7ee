// Stand-in routes of ApplicationRequestApi and PayRequestApi: app categories, the market, the user's own apps
// (table "myApps" {userId, marketApplicationId}, added and removed per user), app details, components,
// comments; payment options and order pay info. The pay info is what the WeChat/Alipay SDK would be handed;
// their stand-ins never report a payment, so an order stays unpaid here.
// It also serves a plain H5 page under /h5/ (the entry URLs it hands out) with a small page-side jsbridge.
package com.cytalin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the app-market and payment routes on a StandInServer, plus the helpers they share. The
 * handlers read and write the server's JSON tables (apps, appCategories, myApps, appComments,
 * components, payments, payOrders) in place, so a change made by one call is seen by the next.
 */
public class AppRoutes {

    /**
     * Fields copied as strings into each entry that app() builds. Routes that add fields such as
     * addFlag or categoryName put them after these. Since app() fills a LinkedHashMap, this
     * array's order is the key order of every app entry.
     */
    static final String[] APP_FIELDS = {"applicationId", "marketApplicationId", "applicationName", "applicationIcon",
            "applicationDesc", "componentId", "categoryId", "applicationOpenType", "applicationRouteName",
            "applicationEntryUrl", "applicationH5LocalKey", "applicationH5LocalUrl", "showOrder"};

    /**
     * Every handler captures the same s, so all of them work on one set of tables. Errors are
     * thrown as StandInServer.Fail with a numeric code and a message, not returned.
     */
    public static void register(final StandInServer s) {
        // 各 H5 应用入口页(服务端给出的 /h5/... 地址)
        s.route("/h5/", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                return h5Page(c);
            }
        });
        // 应用分类及其下的应用
        s.route("/basic/auth/application/category/getCategoryList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                // requireUser is called only as a check; its result is unused because the category
                // list is the same for every caller.
                c.requireUser();
                List<Object> list = new ArrayList<Object>();
                // Each category scans the whole apps table again, so the cost is categories times
                // apps. An app whose categoryId matches no category is left out. A category with
                // no apps still appears, with an empty applicationList.
                for (JsonElement e : s.table("appCategories")) {
                    JsonObject category = e.getAsJsonObject();
                    List<Object> apps = new ArrayList<Object>();
                    for (JsonElement ae : s.table("apps")) {
                        if (StandInServer.str(category, "categoryId").equals(StandInServer.str(ae.getAsJsonObject(), "categoryId"))) {
                            apps.add(app(s, ae.getAsJsonObject()));
                        }
                    }
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("categoryId", StandInServer.str(category, "categoryId"));
                    item.put("categoryName", StandInServer.str(category, "categoryName"));
                    item.put("applicationList", apps);
                    list.add(item);
                }
                return list;
            }
        });
        // 我添加的应用
        s.route("/basic/auth/application/getMyApplicationList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                List<Object> list = new ArrayList<Object>();
                // Only this user's myApps rows are kept, in the order they were added, and each is
                // resolved to its app by market id. A row whose app is no longer in apps is
                // skipped without error.
                for (JsonElement e : s.table("myApps")) {
                    JsonObject mine = e.getAsJsonObject();
                    if (StandInServer.str(user, "userId").equals(StandInServer.str(mine, "userId"))) {
                        JsonObject app = s.find("apps", "marketApplicationId", StandInServer.str(mine, "marketApplicationId"));
                        if (app != null) {
                            list.add(app(s, app));
                        }
                    }
                }
                return list;
            }
        });
        // 应用集市：可按分类、名称筛选
        s.route("/basic/auth/application/market/getMarketApplicationList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                String categoryId = c.param("categoryId", "");
                // keyword falls back to applicationName when absent, and only the chosen value is
                // trimmed: applicationName=' mail ' gives 'mail'. categoryId is not trimmed and
                // must match exactly.
                String keyword = c.param("keyword", c.param("applicationName", "")).trim();
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("apps")) {
                    JsonObject app = e.getAsJsonObject();
                    // An empty filter means no filter. The name test is a case-sensitive substring
                    // match, so keyword 'ma' matches 'Email' but not 'MAIL'.
                    if (!categoryId.isEmpty() && !categoryId.equals(StandInServer.str(app, "categoryId"))) continue;
                    if (!keyword.isEmpty() && !StandInServer.str(app, "applicationName").contains(keyword)) continue;
                    Map<String, Object> item = app(s, app);
                    // addFlag is '1' when this user already has a myApps row for the app's market
                    // id, else '0'.
                    item.put("addFlag", mine(s, user, StandInServer.str(app, "marketApplicationId")) != null ? "1" : "0");
                    list.add(item);
                }
                return list;
            }
        });
        // 全部应用
        s.route("/basic/auth/application/getAllApplicationList", new StandInServer.Handler() {
            // No requireUser call here, unlike the other app routes.
            public Object handle(StandInServer.Call c) {
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : s.table("apps")) {
                    list.add(app(s, e.getAsJsonObject()));
                }
                return list;
            }
        });
        // 应用详情(两个地址：按应用 id 或集市应用 id)
        StandInServer.Handler detail = new StandInServer.Handler() {
            // findApp accepts either id on either path, so both registered paths answer the same
            // way.
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject app = findApp(s, c);
                Map<String, Object> info = app(s, app);
                info.put("applicationVersion", StandInServer.str(app, "applicationVersion"));
                info.put("developerName", StandInServer.str(app, "developerName"));
                // categoryName is looked up in appCategories through the app's categoryId, since
                // the app row stores only the id.
                JsonObject category = s.find("appCategories", "categoryId", StandInServer.str(app, "categoryId"));
                info.put("categoryName", StandInServer.str(category, "categoryName"));
                info.put("addFlag", mine(s, user, StandInServer.str(app, "marketApplicationId")) != null ? "1" : "0");
                return info;
            }
        };
        s.route("/basic/auth/application/getApplicationDetail", detail);
        s.route("/basic/auth/application/market/getApplicationDetailByMarket", detail);
        // 组件信息(全部为字符串)
        s.route("/basic/auth/component/getComponentById", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                // An absent componentId searches for ''. An unknown id fails with 1001.
                JsonObject component = s.find("components", "componentId", c.param("componentId", ""));
                if (component == null) {
                    throw new StandInServer.Fail(1001, "组件不存在");
                }
                return RegisterRoutes.strings(component);
            }
        });
        // 从集市添加应用
        s.route("/basic/auth/application/market/addApplication", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                // The app may be named by either id, but the new row stores its market id, which
                // is the key mine() and getMyApplicationList match on.
                JsonObject app = findApp(s, c);
                String marketId = StandInServer.str(app, "marketApplicationId");
                // A second add of the same app fails with 1002 instead of creating a duplicate
                // row, which keeps mine() to at most one match.
                if (mine(s, user, marketId) != null) {
                    throw new StandInServer.Fail(1002, "应用已添加");
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", StandInServer.str(user, "userId"));
                row.addProperty("marketApplicationId", marketId);
                s.table("myApps").add(row);
                return true;
            }
        });
        // 从我的应用中删除
        s.route("/basic/auth/application/deleteMyApplication", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject app = findApp(s, c);
                JsonObject row = mine(s, user, StandInServer.str(app, "marketApplicationId"));
                if (row == null) {
                    throw new StandInServer.Fail(1002, "应用未添加");
                }
                // JsonArray.remove drops the first element equal to the row mine() found.
                // Duplicates are refused on add, so that is this user's single row.
                s.table("myApps").remove(row);
                return true;
            }
        });
        // 应用评论(分页，新的在前)
        s.route("/basic/auth/application/comment/getCommentList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                JsonObject app = findApp(s, c);
                List<Object> all = new ArrayList<Object>();
                JsonArray comments = s.table("appComments");
                // The loop walks from the end because comment/create appends: comments added as A,
                // B, C are listed C, B, A. Paging is then done by RegisterRoutes.page.
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject comment = comments.get(i).getAsJsonObject();
                    if (StandInServer.str(app, "applicationId").equals(StandInServer.str(comment, "applicationId"))) {
                        all.add(comment);
                    }
                }
                return RegisterRoutes.page(c, all);
            }
        });
        // 发表评论
        s.route("/basic/auth/application/comment/create", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject app = findApp(s, c);
                // The content is trimmed first, so a comment of only spaces counts as empty and
                // fails with 1001.
                String content = c.param("commentContent", "").trim();
                if (content.isEmpty()) {
                    throw new StandInServer.Fail(1001, "评论内容不能为空");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("commentId", s.newId());
                comment.addProperty("applicationId", StandInServer.str(app, "applicationId"));
                comment.addProperty("userId", StandInServer.str(user, "userId"));
                // The name and photo are copied from the user record when the comment is posted.
                // Later profile changes do not reach existing comments.
                comment.addProperty("userName", StandInServer.str(user, "realName"));
                comment.addProperty("userPhoto", StandInServer.str(user, "userPhoto"));
                comment.addProperty("commentContent", content);
                // commentScore is stored as the string that was sent, or '5' when absent.
                comment.addProperty("commentScore", c.param("commentScore", "5"));
                // Formatted in the server's default time zone.
                comment.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                s.table("appComments").add(comment);
                return true;
            }
        });
        // 充值金额选项
        s.route("/erp/pay/auth/payment/getPaymentList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                c.requireUser();
                List<Object> list = new ArrayList<Object>();
                // Payment rows are returned as the stored elements, not as copies built field by
                // field.
                for (JsonElement e : s.table("payments")) {
                    list.add(e);
                }
                return list;
            }
        });
        // 订单支付信息：1 微信(调起参数 JSON)，2 支付宝(订单串)；订单在这里不会变为已支付
        s.route("/erp/pay/auth/order/getOrderPayInfo", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                JsonObject order = s.find("payOrders", "orderId", c.param("orderId", ""));
                // A missing order and another user's order both fail with the same 1001. Only
                // payStatus '0' may get pay info; any other status fails with 1002.
                if (order == null || !StandInServer.str(user, "userId").equals(StandInServer.str(order, "userId"))) {
                    throw new StandInServer.Fail(1001, "订单不存在");
                }
                if (!"0".equals(StandInServer.str(order, "payStatus"))) {
                    throw new StandInServer.Fail(1002, "订单已支付或已关闭");
                }
                String paymentType = c.param("paymentType", "");
                // Each call makes a new prepayId and writes it and paymentType onto the order
                // before the type is checked, so an unsupported type is recorded and then fails
                // with 1003. payStatus is not changed here, so the same order can ask for pay info
                // again.
                String prepayId = "standin" + s.newId();
                order.addProperty("paymentType", paymentType);
                order.addProperty("prepayId", prepayId);
                // For type '1', the WeChat request is returned as a JSON string whose keys
                // correspond to PayReq's fields. timestamp is whole Unix seconds: 12345678 ms
                // gives '12345'.
                if ("1".equals(paymentType)) {
                    JsonObject req = new JsonObject();
                    req.addProperty("appid", "wx28801");
                    req.addProperty("partnerid", "standin");
                    req.addProperty("prepayid", prepayId);
                    req.addProperty("package", "Sign=WXPay");
                    req.addProperty("noncestr", s.newId());
                    req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    req.addProperty("sign", "standin-unsigned");
                    return req.toString();
                } else if ("2".equals(paymentType)) {
                    // For type '2', an Alipay-style key=value string is joined with &, and the
                    // order's values are inserted as stored, without encoding.
                    return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + StandInServer.str(order, "orderId")
                            + "&total_amount=" + StandInServer.str(order, "orderAmount") + "&subject=" + StandInServer.str(order, "orderTitle")
                            + "&prepay_id=" + prepayId + "&sign=standin-unsigned";
                }
                throw new StandInServer.Fail(1003, "不支持的支付方式");
            }
        });
    }

    /** An app's fields; an entry URL written as a path ("/h5/...") points at this server. */
    static Map<String, Object> app(StandInServer s, JsonObject app) {
        // Every APP_FIELDS key is present in the result, each value read through str.
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (String key : APP_FIELDS) {
            item.put(key, StandInServer.str(app, key));
        }
        String entry = StandInServer.str(app, "applicationEntryUrl");
        // A relative entry such as '/h5/mail' becomes baseUrl() + '/h5/mail', so the client loads
        // it from this server and h5Page answers. Absolute URLs are kept as stored.
        if (entry.startsWith("/")) {
            item.put("applicationEntryUrl", s.baseUrl() + entry);
        }
        return item;
    }

    /**
     * A plain H5 page for every entry URL under /h5/ that the server hands out: a title from the path, the
     * query, and a small WebViewJavascriptBridge (the yy:// protocol of the app's jsbridge) that asks the
     * app for userInfo once loaded and shows the answer.
     */
    static StandInServer.Raw h5Page(StandInServer.Call c) {
        String path = c.path;
        // The path must be at least as long as '/h5/'. The app name is the first segment after it:
        // '/h5/mail/inbox' and '/h5/mail' both give 'mail', and '/h5/' gives ''.
        String name = path.substring("/h5/".length());
        int slash = name.indexOf('/');
        String app = slash < 0 ? name : name.substring(0, slash);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> q : c.query.entrySet()) {
            // The token parameter is kept off the page. Every other key and value is HTML-escaped
            // and followed by <br>.
            if (!"token".equals(q.getKey())) {
                query.append(escape(q.getKey())).append('=').append(escape(q.getValue())).append("<br>");
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(app) + "</title></head><body>"
                + "<h3 id=\"app\">" + escape(app) + "</h3>"
                + "<p id=\"path\">" + escape(path) + "</p>"
                + "<p id=\"query\">" + query + "</p>"
                + "<p id=\"user\"></p>"
                + "<script>" + BRIDGE_JS
                + "WebViewJavascriptBridge.callHandler('userInfo','',function(d){"
                + "try{var u=JSON.parse(d);document.getElementById('user').innerText=u.userId||'';}catch(e){}});"
                + "</script></body></html>";
        // Raw carries the page as UTF-8 bytes with an HTML content type.
        return new StandInServer.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The page side of the yy:// bridge: queue, fetch, answers and handlers. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var q=[],h={},cb={},id=1;"
            + "function go(){var f=document.createElement('iframe');f.style.display='none';f.src='yy://__QUEUE_MESSAGE__/';"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={callHandler:function(n,d,c){var m={handlerName:n,data:d};"
            + "if(c){var k='cb_'+(id++)+'_'+Date.now();cb[k]=c;m.callbackId=k;}q.push(m);go();},"
            + "registerHandler:function(n,f){h[n]=f;},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];var f=document.createElement('iframe');"
            + "f.style.display='none';f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);document.documentElement.appendChild(f);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);if(m.responseId){var c=cb[m.responseId];"
            + "if(c){c(m.responseData);delete cb[m.responseId];}return;}var f=h[m.handlerName];"
            + "var r=m.callbackId?function(d){q.push({responseId:m.callbackId,responseData:d});go();}:function(){};"
            + "if(f)f(m.data,r);}};})();";

    static String escape(String text) {
        // Escapes & first, so the entities added by the later replacements are not escaped again.
        // null gives ''.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The app named by applicationId or marketApplicationId (a component id of an app component is its market id). */
    static JsonObject findApp(StandInServer s, StandInServer.Call c) {
        // The id comes from the first parameter present among marketApplicationId, applicationId
        // and componentId. It is tried as a market id, then as an application id: applicationId=7
        // is first looked up as market id 7.
        String id = c.param("marketApplicationId", c.param("applicationId", c.param("componentId", "")));
        JsonObject app = s.find("apps", "marketApplicationId", id);
        if (app == null) {
            app = s.find("apps", "applicationId", id);
        }
        if (app == null) {
            // No match by either id fails with 1001, so findApp never returns null to its callers.
            throw new StandInServer.Fail(1001, "应用不存在");
        }
        return app;
    }

    /**
     * Scans all of myApps for this user's row with the given market id, or returns null. The id
     * must not be null, since equals is called on it.
     */
    static JsonObject mine(StandInServer s, JsonObject user, String marketApplicationId) {
        for (JsonElement e : s.table("myApps")) {
            JsonObject row = e.getAsJsonObject();
            if (StandInServer.str(user, "userId").equals(StandInServer.str(row, "userId"))
                    && marketApplicationId.equals(StandInServer.str(row, "marketApplicationId"))) {
                return row;
            }
        }
        return null;
    }
}
