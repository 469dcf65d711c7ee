/*
 * Converts between Maps and plain objects in both directions. Map to object goes through Gson: the
 * map becomes a JSON tree that is then bound to the target class, so keys must match the class's
 * serialized field names. Object to map reads declared fields by reflection. It walks from the
 * concrete class up through its superclasses until it reaches a platform class.
 */
package com.cytalin.instantmessage.base.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map 与实体对象互转
 */
public class MapUtil {

    private static final String TAG = "MapUtil";

    /**
     * Map 转实体：按字段名取值（经 Gson 转换，数字、布尔、字符串之间可互转）
     *
     * @return 实体；map 为 null 或无法转换时返回 null
     */
    public static <T> T convertMapToObj(Map map, Class<T> cls) {
        if (map == null || cls == null) {
            return null;
        }
        // Building a tree and then binding it lets Gson coerce values, e.g. the String "12" or the
        // Double 12.0 can fill an int field. Values Gson cannot coerce raise JsonParseException
        // (JsonSyntaxException is a subclass of it); both caught exception types end in null
        // instead of propagating.
        try {
            Gson gson = new Gson();
            JsonElement tree = gson.toJsonTree(map);
            return gson.fromJson(tree, cls);
        } catch (JsonParseException e) {
            Log.e(TAG, "转换失败: " + cls.getSimpleName() + ", " + e.getMessage());
            return null;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "转换失败: " + cls.getSimpleName() + ", " + e.getMessage());
            return null;
        }
    }

    /**
     * 实体转 Map：字段名 -> 字段值（含父类字段，不含 static、transient 字段，值为 null 的字段不放入）。
     * 传入 Map 时返回其副本；null 或 String 等基础类型返回空 Map。
     */
    public static Map<String, Object> convertObjectToMap(Object obj) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        if (obj == null) {
            return result;
        }
        // Map keys are turned into strings with String.valueOf and null values are dropped, e.g.
        // {1=a, 2=null} becomes {"1"=a}.
        if (obj instanceof Map) {
            for (Object entry : ((Map) obj).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getValue() != null) {
                    result.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            return result;
        }
        Class<?> cls = obj.getClass();
        // The walk stops at the first class in java., javax., android., androidx. or kotlin., so
        // fields of Object and of framework base classes are never read. This is why a String
        // argument yields an empty map.
        while (cls != null && !isPlatformClass(cls)) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Because null values are never put, a null subclass field does not block a
                // same-named superclass field, and that superclass value is used instead.
                if (result.containsKey(field.getName())) {
                    // 子类字段优先
                    continue;
                }
                try {
                    // setAccessible lets private fields be read. A failure here or in get is
                    // logged, and only that field is left out.
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        result.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "无法读取字段: " + field.getName());
                } catch (RuntimeException e) {
                    Log.w(TAG, "无法读取字段: " + field.getName() + ", " + e);
                }
            }
            cls = cls.getSuperclass();
        }
        return result;
    }

    /**
     * Matches on the package-name prefix of the fully qualified class name.
     */
    private static boolean isPlatformClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }
}
