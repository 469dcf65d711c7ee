/*
 * Backs a ListView or GridView with an internal list copied from the constructor argument. Each
 * mutator edits that list and calls notifyDataSetChanged, and getView hands every row to the
 * subclass's convertToView. Item ids are simply positions. getPosition searches the list by a
 * named property read through reflection: it tries a public getter first, then a declared field up
 * the class chain.
 */
package com.cytalin.instantmessage.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView / GridView 的通用适配器：数据保存在 list 里，增删改后刷新列表；
 * 子类只需实现 convertToView
 *
 * @param <T> 列表项类型
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> list = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public MyBaseAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            // Elements are copied, so the caller's list stays separate; null gives an empty
            // adapter.
            this.list.addAll(list);
        }
    }

    /**
     * 生成第 position 项的视图
     */
    public abstract View convertToView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Positions outside 0..size-1 yield null instead of an exception.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is the position, an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through so the subclass can reuse recycled rows.
        return convertToView(position, convertView, parent);
    }

    /**
     * 当前数据（即适配器内部的列表，修改后需调用 notifyDataSetChanged）
     */
    public List<T> getList() {
        return list;
    }

    /**
     * 用新数据替换全部数据
     */
    public void setList(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一项
     */
    public void addData(T item) {
        if (item == null) {
            return;
        }
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * 在 index 处插入一项
     */
    public void addData(int index, T item) {
        if (item == null) {
            return;
        }
        // The index is clamped: with 3 items, index 7 appends and -1 inserts at the front.
        list.add(Math.max(0, Math.min(index, list.size())), item);
        notifyDataSetChanged();
    }

    /**
     * 追加多项
     */
    public void addData(Collection<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 在 index 处插入多项
     */
    public void addData(int index, Collection<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The same clamping applies to the whole collection, which is inserted in its own
        // iteration order.
        list.addAll(Math.max(0, Math.min(index, list.size())), data);
        notifyDataSetChanged();
    }

    /**
     * 替换 index 处的数据
     */
    public void setData(int index, T item) {
        if (index < 0 || index >= list.size()) {
            return;
        }
        list.set(index, item);
        notifyDataSetChanged();
    }

    /**
     * 删除一项
     */
    public void deleteObj(T item) {
        // Only the first element equal to item is removed, and there is a refresh only if one was
        // found.
        if (list.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * 删除 index 处的数据
     */
    public void delete(int index) {
        // Indexes outside the list are ignored without a refresh.
        if (index < 0 || index >= list.size()) {
            return;
        }
        list.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 按属性查找：返回第一个属性 fieldName 的值等于 value 的项的位置，没有时返回 -1
     *
     * @param fieldName 属性名（字段名，或 getXxx 取值方法对应的名字）
     * @param value     要比较的值
     */
    public int getPosition(String fieldName, Object value) {
        // A linear scan that returns the first match, so duplicates after it are never reported.
        for (int i = 0; i < list.size(); i++) {
            Object fieldValue = readProperty(list.get(i), fieldName);
            // This is a null-aware comparison: a null property matches only a null value.
            // Otherwise the property's own equals decides, so an Integer 5 does not match a Long
            // 5.
            if (fieldValue == null ? value == null : fieldValue.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static Object readProperty(Object obj, String fieldName) {
        // A null item or an empty name reads as null, which matches a null value in getPosition.
        if (obj == null || fieldName == null || fieldName.length() == 0) {
            return null;
        }
        // For example, "name" becomes "getName". Boolean "isXxx" getters are not tried.
        String getter = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        try {
            // getMethod sees only public methods, inherited ones included. A missing getter, or
            // one that throws, falls through to the field lookup.
            Method method = obj.getClass().getMethod(getter);
            return method.invoke(obj);
        } catch (Exception e) {
            // 没有取值方法时读字段
        }
        Class<?> cls = obj.getClass();
        // Walks up the superclasses, stopping before Object, and setAccessible lets private fields
        // be read.
        while (cls != null && cls != Object.class) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // The field is not declared at this level, so the search continues in the parent
                // class.
                cls = cls.getSuperclass();
            } catch (Exception e) {
                // Any other failure reads as null, which cannot be told apart from a property
                // whose value is null.
                return null;
            }
        }
        return null;
    }
}
