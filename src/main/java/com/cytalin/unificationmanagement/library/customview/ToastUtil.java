/*
 * Shows a short toast of any object's string form and does nothing when the context or the message
 * is null. It uses the application context when there is one, so the toast does not keep a
 * reference to an Activity.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    /**
     * @param message 提示内容（接口返回的 message 可能是任意类型，按字符串显示）
     */
    public static void showToast(Context context, Object message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}
