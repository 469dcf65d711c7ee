/*
 * Checks whether a string is a syntactically valid JSON object or JSON array. It first makes a
 * cheap check on the first and last characters of the trimmed text, then uses org.json parsing as
 * the final test. Both methods return false rather than throwing.
 */
package com.cytalin.instantmessage.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 字符串校验
 */
public class JsonValidator {

    /**
     * 是否为 JSON 对象字符串（"{...}"），数组、普通文字和 null 都为 false
     */
    public boolean isJsonObject(String str) {
        if (str == null) {
            return false;
        }
        String text = str.trim();
        // The trimmed text must start and end with a brace. For example, " {"a":1} " passes this
        // check, while "[1]" or plain text fails here without being parsed.
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return false;
        }
        try {
            // Only whether parsing succeeds matters; the parsed object is discarded.
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 是否为 JSON 数组字符串（"[...]"），对象、普通文字和 null 都为 false
     */
    public boolean isJsonArr(String str) {
        if (str == null) {
            return false;
        }
        String text = str.trim();
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return false;
        }
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
