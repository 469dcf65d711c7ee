/*
 * Converts Chinese characters in a string to lowercase ASCII pinyin with the platform ICU
 * Transliterator. The input is split into runs of Han and non-Han code points. Non-Han runs are
 * copied unchanged; each Han run is transliterated whole, and its syllables are rejoined with the
 * caller's separator. The transliterator is created lazily and then shared by all calls.
 */
package com.cytalin.instantmessage.base.utils;

import android.icu.text.Transliterator;
import android.util.Log;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin 转换，不带声调）
 */
public class PinyinUtil {

    /**
     * These hold the cached transliterator and a flag that is set when creating it failed, so
     * creation is tried until it fails once and never after. Both fields are guarded by the
     * synchronized getter.
     */
    private static Transliterator transliterator;
    private static boolean unavailable;

    /**
     * 汉字转拼音，如 hanziToPinyin("重庆abc", "") 得到 "chongqingabc"。
     * 连续的汉字整体转换（多音字按词组取音），音节之间用 separator 分隔；非汉字原样保留。
     * null 返回 ""。
     */
    public static String hanziToPinyin(String hanzi, String separator) {
        if (hanzi == null || hanzi.length() == 0) {
            return "";
        }
        if (separator == null) {
            separator = "";
        }
        Transliterator trans = getTransliterator();
        if (trans == null) {
            // Without a transliterator, the input is returned unchanged.
            return hanzi;
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        int length = hanzi.length();
        while (i < length) {
            int start = i;
            boolean han = isHan(hanzi.codePointAt(i));
            // Advances by code points rather than chars, so a Han character stored as a surrogate
            // pair stays whole. For example, "ab重庆" gives the runs "ab" and "重庆".
            while (i < length && isHan(hanzi.codePointAt(i)) == han) {
                i += Character.charCount(hanzi.codePointAt(i));
            }
            String part = hanzi.substring(start, i);
            if (!han) {
                result.append(part);
                continue;
            }
            // ICU outputs syllables separated by spaces, e.g. "重庆" becomes "chong qing". Splitting
            // on whitespace and rejoining with the separator "-" gives "chong-qing".
            String[] syllables = trans.transliterate(part).trim().split("\\s+");
            for (int j = 0; j < syllables.length; j++) {
                if (j > 0) {
                    result.append(separator);
                }
                result.append(syllables[j]);
            }
        }
        return result.toString();
    }

    private static boolean isHan(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }

    /**
     * Catching LinkageError as well as RuntimeException also covers the android.icu classes being
     * absent on the running platform level.
     */
    private static synchronized Transliterator getTransliterator() {
        if (transliterator == null && !unavailable) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            } catch (RuntimeException e) {
                unavailable = true;
                Log.e("PinyinUtil", "拼音转换不可用: " + e);
            } catch (LinkageError e) {
                unavailable = true;
                Log.e("PinyinUtil", "拼音转换不可用: " + e);
            }
        }
        return transliterator;
    }
}
