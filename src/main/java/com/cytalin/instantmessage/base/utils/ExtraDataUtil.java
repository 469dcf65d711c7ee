/*
 * Holds in-memory values keyed by screen name and key, plus a shared pool for values put without a
 * screen. Every method is synchronized on the single instance. get can move a value from the
 * shared pool into the asking screen's group, so a shared value goes to the first screen that
 * reads it.
 */
package com.cytalin.instantmessage.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面之间传递的数据（不经 Intent），按目标界面的简单类名分组保存在内存里。
 * 目标界面关闭时由 CommonActivity 调用 removeAll 清掉自己那一组。
 * 不指定界面的 put(key, value) 存入公共组，任何界面 get 时自己那组没有该键就取公共组的值，取出后该值移入这个界面的组。
 */
public class ExtraDataUtil {

    private static final ExtraDataUtil INSTANCE = new ExtraDataUtil();

    // 界面名 -> (键 -> 值)，值可以为 null
    private final Map<String, Map<String, Object>> data = new HashMap<String, Map<String, Object>>();
    // 不指定界面的数据
    private final Map<String, Object> common = new HashMap<String, Object>();

    private ExtraDataUtil() {
    }

    public static ExtraDataUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String activityName, String key, Object value) {
        Map<String, Object> group = data.get(activityName);
        if (group == null) {
            group = new HashMap<String, Object>();
            data.put(activityName, group);
        }
        group.put(key, value);
    }

    /**
     * 不指定界面保存，供下一个打开的界面读取
     */
    public synchronized void put(String key, Object value) {
        common.put(key, value);
    }

    /**
     * @return 该界面保存的值；该界面没有这个键时取公共组的值；都没有时返回 null
     */
    public synchronized Object get(String activityName, String key) {
        Map<String, Object> group = data.get(activityName);
        // containsKey is used instead of a null check, so a stored null is returned as is and does
        // not fall through to the shared pool.
        if (group != null && group.containsKey(key)) {
            return group.get(key);
        }
        if (common.containsKey(key)) {
            // The shared value is removed and copied into this screen's group. A second screen
            // asking for the same key afterwards gets null unless it has its own.
            Object value = common.remove(key);
            put(activityName, key, value);
            return value;
        }
        return null;
    }

    public synchronized void remove(String activityName, String key) {
        Map<String, Object> group = data.get(activityName);
        if (group != null) {
            group.remove(key);
            // Empty groups are dropped so the outer map does not keep names with no data.
            if (group.isEmpty()) {
                data.remove(activityName);
            }
        }
    }

    /**
     * 清除某界面的全部数据
     */
    public synchronized void removeAll(String activityName) {
        data.remove(activityName);
    }
}
