package com.cytalin.unificationimmodule.ui.chatrecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.standin.StandInServer;
import com.cytalin.standin.StandInServerRule;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the chat tests share: logging in through the login screen, acting as the other user straight
 * against the stand-in backend, and reading what a screen shows.
 */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** Logs in through the login screen and waits until the login is stored. */
    static DbUser login(String mobile, String password) throws Exception {
        return StandInServerRule.login(mobile, password);
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** A token for another seeded user, so a test can act as that user against the backend. */
    static String tokenOf(StandInServer server, String userId) {
        String token = "test-token-" + userId;
        server.tokens.put(token, userId);
        return token;
    }

    /** POSTs a JSON body as the token's user and returns the answer's data. */
    static JsonElement post(StandInServer server, String token, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        }
        JsonObject answer = JsonParser.parseString(new String(buffer.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (answer.get("status").getAsInt() != 200) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer.get("data");
    }

    /** Every text shown under the view, depth first. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of every row the list's adapter would show, laid out one by one. */
    static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(String.join(" | ", texts(row)));
        }
        return out;
    }

    /** Starts the screen the intent names. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
