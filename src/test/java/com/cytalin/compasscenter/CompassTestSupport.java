package com.cytalin.compasscenter;

import android.widget.EditText;

import com.cytalin.standin.StandInServer;
import com.cytalin.standin.StandInServerRule;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * Signs a seeded user in through the login screen, as the app does, so the screens under test find
 * the stored user, identity and token.
 */
public class CompassTestSupport {

    public static void login(String mobile, String password) throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        StandInServerRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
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
