/*
 * Switches an EditText between editable and display-only by setting focusability, touch focus,
 * cursor and long-press together, and drops any held focus when disabling; a null view is ignored.
 */
package com.cytalin.instantmessage.base.utils;

import android.widget.EditText;

/**
 * 杂项工具
 */
public class Utils {

    /**
     * 设置输入框是否可编辑；不可编辑时只显示内容，不能获得焦点、不弹出键盘
     */
    public static void setEditEnable(EditText editText, boolean enable) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);
        editText.setLongClickable(enable);
        if (!enable) {
            editText.clearFocus();
        }
    }
}
