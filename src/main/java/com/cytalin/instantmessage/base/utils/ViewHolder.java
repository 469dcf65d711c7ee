/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so each id is searched
 * with findViewById only the first time for that row view and served from the array after that.
 */
package com.cytalin.instantmessage.base.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：第一次 findViewById 后保存在 convertView 的 tag 里，复用时直接取
 */
public class ViewHolder {

    public static <T extends View> T get(View convertView, int id) {
        Object tag = convertView.getTag();
        SparseArray<View> viewHolder;
        // Any tag that is not a SparseArray is replaced by a new cache, so callers must not put
        // their own tag on the row view.
        if (tag instanceof SparseArray) {
            viewHolder = (SparseArray<View>) tag;
        } else {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
