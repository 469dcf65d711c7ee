/*
 * Wraps one private SharedPreferences file used for login data, switches and string lists.
 * newInstance binds to the application context when there is one and records it in a static field,
 * which StringUtils reads to reach preferences without a Context. Values are stored with native
 * types where possible, and lists are stored as JSON text. Writes use apply, so they reach disk
 * asynchronously but are visible to later reads in the same process.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 封装：登录信息（islogin、userId、token、password）、各种开关和搜索历史
 */
public class ShareInfo {

    public static final String SHARE_NAME = "share_info";

    // 最近一次使用的 application context，供没有 Context 参数的工具方法使用（如 StringUtils.getMyUUID）
    private static volatile Context appContext;

    private final SharedPreferences preferences;

    private ShareInfo(Context context) {
        preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, but all wrappers share the same preferences file. Using the
     * application context keeps an Activity from being held in the static field.
     */
    public static ShareInfo newInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        appContext = app;
        return new ShareInfo(app);
    }

    static Context getAppContext() {
        return appContext;
    }

    /**
     * @return 保存的字符串；没有保存过时返回 null
     */
    public String getString(String key) {
        // Reading through getAll means a value stored as another type is converted instead of
        // throwing ClassCastException. For example, an int 5 saved under the key is returned as
        // "5".
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /**
     * @return 保存的布尔值；没有保存过时返回 false
     */
    public boolean getBoolean(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A String "true", in any case, also counts as true, so values saved through put's
        // toString fallback still read back.
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return false;
    }

    /**
     * 保存一个值，支持 String、Boolean、Integer、Long、Float；其他类型按 toString 保存，null 删除该项
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double or a List, are stored as their toString text and can be
            // read back only as strings.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取字符串列表（以 JSON 数组保存）
     *
     * @return 可修改的列表；没有保存过或内容无法解析时返回空列表
     */
    public List<String> getlist(String key) {
        String json = getString(key);
        List<String> list = null;
        if (json != null && json.length() > 0) {
            try {
                // The anonymous TypeToken carries the generic ArrayList<String> type to Gson. JSON
                // that is not an array, e.g. "{}", throws JsonSyntaxException and falls back to an
                // empty list.
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        if (list == null) {
            list = new ArrayList<String>();
        }
        return list;
    }

    /**
     * 保存字符串列表（JSON 数组），null 按空列表保存
     */
    public void putlist(String key, List<String> list) {
        if (list == null) {
            list = new ArrayList<String>();
        }
        // A null or empty list is stored as "[]", which getlist reads back as an empty list.
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
