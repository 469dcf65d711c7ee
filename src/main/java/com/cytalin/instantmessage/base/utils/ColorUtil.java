/*
 * Turns color strings and color resources into ARGB ints, falling back to transparent instead of
 * throwing on bad strings.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

/**
 * 颜色工具
 */
public class ColorUtil {

    /**
     * 颜色串转颜色值，"#568ddf"、"568ddf"、"#AARRGGBB" 都可以；无法解析时返回透明色
     */
    public static int convertToColorInt(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        // The '#' is added so bare hex parses. A color name such as red becomes "#red", which is
        // rejected and returns transparent.
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            Log.e("ColorUtil", "无法解析的颜色: " + color);
            return Color.TRANSPARENT;
        }
    }

    /**
     * 颜色资源的颜色值
     */
    public static int getColorById(Context context, int colorId) {
        return context.getResources().getColor(colorId, context.getTheme());
    }
}
