/*
 * Shows at most one modal loading dialog at a time, built in code from a progress spinner and a
 * message on a rounded translucent panel. The dialog is kept in a static field.
 * showDialogForLoading first hides any existing dialog, then builds, shows and stores a new one.
 * hideDialogForLoading dismisses it and clears the field.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class UIHelper {

    /**
     * The dialog last shown, or null. Being static, it keeps the dialog and its context referenced
     * until hideDialogForLoading clears it.
     */
    private static Dialog loadingDialog;

    /**
     * @param message    提示文字，为空时显示“加载中...”
     * @param cancelable 是否可以按返回键关闭
     */
    public static void showDialogForLoading(Context context, String message, boolean cancelable) {
        // Hiding first keeps a single dialog; otherwise the old one would be dropped from the
        // field and could never be dismissed.
        hideDialogForLoading();
        // Showing a dialog for a finishing Activity can fail with a window-token error, so nothing
        // is shown; any earlier dialog is already gone.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message == null || message.length() == 0 ? "加载中..." : message);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(tvMessage);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible, without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Stored only after show returns, so if show throws the field stays null.
        loadingDialog = dialog;
    }

    public static void hideDialogForLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // 所在界面已销毁
            }
            // Cleared even when dismiss threw, so a later show starts from an empty field.
            loadingDialog = null;
        }
    }
}
