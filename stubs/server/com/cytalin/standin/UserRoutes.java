// Stand-in routes of the user's identity privacy settings (ImContactRequestApi getUserIdentityPrivilegeInfo /
// modifyIdentityPrivilegeInfo, used by UserPrivilegeActivity). Flags live in the table "identityPrivileges"
// {identityId, phonePrivacyFlag, emailPrivacyFlag, sexPrivacyFlag}, "0" when never set.
// Also the account manager (bound login accounts, login devices), the password reset with a validate
// code and the account cancellation. A login device is a row of "loginDevices" {deviceId, userId,
// token, deviceType, deviceName, loginTime}, written by recordLogin when /registry/login answers;
// deleting it revokes its token.
package com.cytalin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserRoutes {

    static final String[] FLAGS = {"phonePrivacyFlag", "emailPrivacyFlag", "sexPrivacyFlag"};

    public static void register(final StandInServer s) {
        registerAccountRoutes(s);
        // 身份的隐私设置：返回 JSON 字符串
        s.route("/basic/auth/user/organuser/getIdentityPrivilege", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = ownIdentity(s, c);
                JsonObject row = s.find("identityPrivileges", "identityId", StandInServer.str(identity, "identityId"));
                JsonObject privilege = new JsonObject();
                for (String flag : FLAGS) {
                    String value = StandInServer.str(row, flag);
                    privilege.addProperty(flag, value.isEmpty() ? "0" : value);
                }
                return privilege.toString();
            }
        });
        // 修改隐私设置：identityPrivilege 为 JSON 字符串，只改其中给出的开关
        s.route("/basic/auth/user/organuser/modifyIdentityPrivilege", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject identity = ownIdentity(s, c);
                String text = c.param("identityPrivilege", "");
                JsonObject given;
                try {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (parsed.isJsonPrimitive()) {
                        parsed = JsonParser.parseString(parsed.getAsString());
                    }
                    given = parsed.getAsJsonObject();
                } catch (Exception e) {
                    throw new StandInServer.Fail(1001, "隐私设置格式错误");
                }
                String identityId = StandInServer.str(identity, "identityId");
                JsonObject row = s.find("identityPrivileges", "identityId", identityId);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("identityId", identityId);
                    for (String flag : FLAGS) {
                        row.addProperty(flag, "0");
                    }
                    s.table("identityPrivileges").add(row);
                }
                for (String flag : FLAGS) {
                    if (given.has(flag) && !given.get(flag).isJsonNull()) {
                        String value = given.get(flag).getAsString();
                        if (!"0".equals(value) && !"1".equals(value)) {
                            throw new StandInServer.Fail(1002, "隐私开关只能是0或1");
                        }
                        row.addProperty(flag, value);
                    }
                }
                return true;
            }
        });
    }

    /** Account manager, devices, password reset and cancellation. */
    static void registerAccountRoutes(final StandInServer s) {
        // 我绑定的登录账号：系统账号(loginName)、微信(wxOpenId)
        s.route("/registry/auth/registry/user/login/list", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                List<Object> list = new ArrayList<Object>();
                if (!StandInServer.str(user, "loginName").isEmpty()) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("loginType", "1");
                    item.put("loginName", StandInServer.str(user, "loginName"));
                    list.add(item);
                }
                if (!StandInServer.str(user, "wxOpenId").isEmpty()) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("loginType", "2");
                    item.put("loginName", StandInServer.str(user, "wxNickName"));
                    list.add(item);
                }
                return list;
            }
        });
        // 解除绑定 {loginType}
        s.route("/registry/auth/registry/user/login/unbinding", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                String loginType = c.param("loginType", "");
                String key = "1".equals(loginType) ? "loginName" : "2".equals(loginType) ? "wxOpenId" : null;
                if (key == null) {
                    throw new StandInServer.Fail(1001, "账号类型错误");
                }
                if (StandInServer.str(user, key).isEmpty()) {
                    throw new StandInServer.Fail(1002, "未绑定该账号");
                }
                user.addProperty(key, "");
                if ("2".equals(loginType)) {
                    user.addProperty("wxNickName", "");
                }
                return true;
            }
        });
        // 我的登录设备，本次请求的设备 currentFlag 为 "1"
        s.route("/registry/auth/user/device/getMyDeviceList", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                List<Object> list = new ArrayList<Object>();
                for (JsonObject device : devicesOf(s, StandInServer.str(user, "userId"))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("deviceId", StandInServer.str(device, "deviceId"));
                    item.put("deviceName", StandInServer.str(device, "deviceName"));
                    item.put("deviceType", StandInServer.str(device, "deviceType"));
                    item.put("loginTime", StandInServer.str(device, "loginTime"));
                    item.put("currentFlag", StandInServer.str(device, "token").equals(c.token()) ? "1" : "0");
                    list.add(item);
                }
                return list;
            }
        });
        // 删除登录设备 {deviceId}：该设备的 token 失效，本机不能删
        s.route("/registry/auth/user/device/delete", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                String deviceId = c.param("deviceId", "");
                for (JsonObject device : devicesOf(s, StandInServer.str(user, "userId"))) {
                    if (deviceId.equals(StandInServer.str(device, "deviceId"))) {
                        String token = StandInServer.str(device, "token");
                        if (token.equals(c.token())) {
                            throw new StandInServer.Fail(1002, "不能删除当前设备");
                        }
                        s.table("loginDevices").remove(device);
                        revoke(s, token);
                        return true;
                    }
                }
                throw new StandInServer.Fail(1001, "设备不存在");
            }
        });
        // 用验证码重设密码 {mobile, validateCode, password}
        s.route("/registry/unauth/registry/forgotPassword", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                String mobile = c.param("mobile", "");
                JsonObject user = s.find("users", "mobile", mobile);
                if (user == null) {
                    throw new StandInServer.Fail(1001, "手机号未注册");
                }
                JsonObject code = s.find("validateCodes", "mobile", mobile);
                if (code == null || StandInServer.str(code, "code").isEmpty()
                        || !StandInServer.str(code, "code").equals(c.param("validateCode", ""))) {
                    throw new StandInServer.Fail(1001, "验证码错误");
                }
                String password = c.param("password", "");
                if (!password.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{6,20}$")) {
                    throw new StandInServer.Fail(1002, "密码需为6-20位字母和数字的组合");
                }
                code.addProperty("code", "");
                user.addProperty("password", password);
                user.addProperty("hasPasswordFlag", true);
                return true;
            }
        });
        // 注销账号 {password}：核对密码后删除用户，所有登录失效
        s.route("/registry/auth/registry/cancellationAccount", new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                if (!StandInServer.str(user, "password").equals(c.param("password", ""))) {
                    throw new StandInServer.Fail(1001, "密码错误");
                }
                String userId = StandInServer.str(user, "userId");
                List<String> tokens = new ArrayList<String>();
                for (JsonElement e : s.table("sessions")) {
                    if (userId.equals(StandInServer.str(e.getAsJsonObject(), "userId"))) {
                        tokens.add(StandInServer.str(e.getAsJsonObject(), "token"));
                    }
                }
                for (String token : tokens) {
                    revoke(s, token);
                }
                for (JsonObject device : devicesOf(s, userId)) {
                    s.table("loginDevices").remove(device);
                }
                s.table("users").remove(user);
                return true;
            }
        });
    }

    /** Called by the login route: the new token becomes a login device of the user. */
    public static void recordLogin(StandInServer s, JsonObject user, String token, String deviceType) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "D" + s.newId());
        device.addProperty("userId", StandInServer.str(user, "userId"));
        device.addProperty("token", token);
        device.addProperty("deviceType", deviceType);
        device.addProperty("deviceName", "3".equals(deviceType) ? "Android手机" : "4".equals(deviceType) ? "iPhone" : "网页");
        device.addProperty("loginTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.table("loginDevices").add(device);
    }

    static List<JsonObject> devicesOf(StandInServer s, String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonArray rows = s.table("loginDevices");
        for (JsonElement e : rows) {
            if (userId.equals(StandInServer.str(e.getAsJsonObject(), "userId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The token no longer signs anyone in. */
    static void revoke(StandInServer s, String token) {
        s.tokens.remove(token);
        JsonObject session = s.find("sessions", "token", token);
        if (session != null) {
            s.table("sessions").remove(session);
        }
    }

    /** The identity named by identityId (the token's identity when absent); it must be the caller's. */
    static JsonObject ownIdentity(StandInServer s, StandInServer.Call c) {
        JsonObject user = c.requireUser();
        String identityId = c.param("identityId", "");
        JsonObject identity = identityId.isEmpty() ? RegisterRoutes.identityOf(s, c) : s.find("identities", "identityId", identityId);
        if (identity == null || !StandInServer.str(user, "userId").equals(StandInServer.str(identity, "userId"))) {
            throw new StandInServer.Fail(1001, "身份不存在");
        }
        return identity;
    }
}
