/*
 * Filters any collection into a new ArrayList with an Apache Commons Collections Predicate,
 * keeping the elements in iteration order.
 */
package com.cytalin.instantmessage.base.utils;

import org.apache.commons.collections.Predicate;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 集合工具
 */
public class ObjectUtils {

    /**
     * 按条件筛选：返回 predicate 为 true 的元素组成的新列表，原集合不变。
     * 集合为 null 时返回空列表。
     */
    public static <T> ArrayList<T> checkList(Collection list, Predicate predicate) {
        ArrayList<T> result = new ArrayList<T>();
        if (list == null) {
            return result;
        }
        for (Object object : list) {
            // A null predicate keeps every element. The cast to T is unchecked, and the caller
            // chooses T.
            if (predicate == null || predicate.evaluate(object)) {
                result.add((T) object);
            }
        }
        return result;
    }
}
