// Stand-in routes of the user's identity privacy settings (ImContactRequestApi getUserIdentityPrivilegeInfo /
// modifyIdentityPrivilegeInfo, used by UserPrivilegeActivity). Flags live in the table "identityPrivileges"
// {identityId, phonePrivacyFlag, emailPrivacyFlag, sexPrivacyFlag}, "0" when never set.
package com.cytalin.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UserRoutes {

    static final String[] FLAGS = {"phonePrivacyFlag", "emailPrivacyFlag", "sexPrivacyFlag"};

    public static void register(final StandInServer s) {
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
