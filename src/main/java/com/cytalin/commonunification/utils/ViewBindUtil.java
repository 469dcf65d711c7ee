/*
 * Fills an object's View fields by reflection. Each non-static field whose type is View or a
 * subtype, declared in the object's class or an app superclass, is matched by name to an id
 * resource in the app package. The view found under root with that id is assigned to the field.
 * Fields with no such id, no such view under root, or a view of an incompatible type are left
 * unchanged.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.view.View;

import com.cytalin.instantmessage.base.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 按字段名绑定控件：目标类（及其父类，不含系统/支持库的类）里每个类型为 View 的字段，
 * 在 root 里找 id 名与字段名相同的控件并赋给该字段，所以布局里的 id 要与字段名一致
 */
public class ViewBindUtil {

    /**
     * 绑定 target 的 View 字段
     *
     * @param target 持有字段的对象（Activity、自定义 View、Dialog 等）
     * @param root   在其中查找控件的根视图
     */
    public static void bindViews(Object target, View root) {
        if (target == null || root == null) {
            return;
        }
        Context context = root.getContext();
        String packageName = context.getPackageName();
        Class<?> cls = target.getClass();
        // Walks up the class hierarchy and stops at the first platform or library class, so fields
        // declared in classes such as Activity itself are never scanned.
        while (cls != null && !isFrameworkClass(cls)) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                // getIdentifier returns 0 when no id resource has this name. For example, a field
                // named tvTitle is bound only if an id named tvTitle exists.
                int id = context.getResources().getIdentifier(field.getName(), "id", packageName);
                if (id == 0) {
                    continue;
                }
                View view = root.findViewById(id);
                if (view == null) {
                    continue;
                }
                // The type is checked before set, because assigning an ImageView to a TextView
                // field would make Field.set throw IllegalArgumentException.
                if (!field.getType().isInstance(view)) {
                    LogUtils.paintE("field " + field.getName() + " is " + field.getType().getName()
                            + " but the view is " + view.getClass().getName(), ViewBindUtil.class);
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    LogUtils.paintE("cannot set field " + field.getName() + ": " + e, ViewBindUtil.class);
                }
            }
            cls = cls.getSuperclass();
        }
    }

    /**
     * Decides by class-name prefix only, so any class under these packages ends the hierarchy
     * walk.
     */
    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("javax.") || name.startsWith("com.android.") || name.startsWith("dalvik.");
    }
}
