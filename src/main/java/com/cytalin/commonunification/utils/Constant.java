/*
 * Holds shared constants. CardRemindConfigRepeatType builds, once at class load, a read-only
 * ordered map from each repeat code to a DictEntity whose id and value are both that code and
 * whose label is the display text.
 */
package com.cytalin.commonunification.utils;

import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 公共常量
 */
public class Constant {

    /**
     * 卡片提醒的重复方式（字典类型 "1"）：key 为 dictId，按显示顺序排列
     */
    public static class CardRemindConfigRepeatType {

        public static final String NONE = "0";
        public static final String EVERY_DAY = "1";
        public static final String EVERY_WEEK = "2";
        public static final String EVERY_MONTH = "3";
        public static final String EVERY_YEAR = "4";

        public static final Map<String, DictEntity> REPEATLIST;

        static {
            // LinkedHashMap keeps insertion order, so iterating gives none, day, week, month,
            // year.
            Map<String, DictEntity> map = new LinkedHashMap<String, DictEntity>();
            put(map, NONE, "不重复");
            put(map, EVERY_DAY, "每天");
            put(map, EVERY_WEEK, "每周");
            put(map, EVERY_MONTH, "每月");
            put(map, EVERY_YEAR, "每年");
            // Wrapped read-only: put or remove throws UnsupportedOperationException, though the
            // DictEntity values themselves can still be changed through their setters.
            REPEATLIST = Collections.unmodifiableMap(map);
        }

        /**
         * Uses the code as both dictId and value, so a lookup by either field finds the same
         * entry; adding a code twice would overwrite the earlier entry.
         */
        private static void put(Map<String, DictEntity> map, String id, String label) {
            DictEntity entity = new DictEntity();
            entity.setDictId(id);
            entity.setDictType("1");
            entity.setValue(id);
            entity.setLabel(label);
            map.put(id, entity);
        }
    }
}
