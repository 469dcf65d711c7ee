package com.cytalin.compasscenter;


import com.cytalin.standin.StandInServer;
import com.cytalin.standin.StandInServerRule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;



/**
 * Signs a seeded user in through the login screen, as the app does, so the screens under test find
 * the stored user, identity and token.
 */
public class CompassTestSupport {

    public static void login(String mobile, String password) throws Exception {
        StandInServerRule.login(mobile, password);
    }

    /** The first row of the server table whose two fields have the values, or null. */
    public static JsonObject row(StandInServer server, String table, String k1, String v1, String k2, String v2) {
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (v1.equals(StandInServer.str(row, k1)) && (k2 == null || v2.equals(StandInServer.str(row, k2)))) {
                return row;
            }
        }
        return null;
    }
}
