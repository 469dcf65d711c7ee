/*
 * Fixed tables that map each expression code to an image resource, built once when the class
 * loads. Both tables are wrapped unmodifiable so callers cannot change them. The animated table is
 * empty, so every code resolves through the static table.
 */
package com.cytalin.expressionlibrary.expressdata;

import com.cytalin.expressionlibrary.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情数据：文字里的表情写作 "/名称"（如 "/微笑"），显示时换成对应的图片。
 * staticFaceInfo 为静态图片（drawable），gifFaceInfo 为动态图片（raw 下的 gif），键按表情面板的顺序排列。
 * 任何一个键都不是另一个键的前缀，因为解析时取最先匹配的最短键
 */
public class FaceData {

    /**
     * 表情面板里的删除键
     */
    public static final String DELETE_CODE = "/删除/";

    public static final Map<String, Integer> staticFaceInfo;
    public static final Map<String, Integer> gifFaceInfo;

    static {
        // LinkedHashMap keeps insertion order, and ExpressView lays out its pages in that order.
        Map<String, Integer> faces = new LinkedHashMap<String, Integer>();
        faces.put("/微笑", R.drawable.expression_face_01);
        faces.put("/憨笑", R.drawable.expression_face_02);
        faces.put("/害羞", R.drawable.expression_face_03);
        faces.put("/得意", R.drawable.expression_face_04);
        faces.put("/流泪", R.drawable.expression_face_05);
        faces.put("/发呆", R.drawable.expression_face_06);
        faces.put("/调皮", R.drawable.expression_face_07);
        faces.put("/惊讶", R.drawable.expression_face_08);
        staticFaceInfo = Collections.unmodifiableMap(faces);
        // 没有动态表情
        gifFaceInfo = Collections.unmodifiableMap(new LinkedHashMap<String, Integer>());
    }
}
