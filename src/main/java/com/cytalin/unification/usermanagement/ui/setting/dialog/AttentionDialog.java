/*
 * Centred prompt dialog built on BaseDialog from its own layout and style. initView puts the
 * application name into the message and makes the confirm button close the dialog. getParams sizes
 * the window.
 */
package com.cytalin.unification.usermanagement.ui.setting.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/**
 * 关注提示：首页第一次打开时弹出一次，提醒关注公众号以便收到消息提醒；“知道了”关闭。
 */
public class AttentionDialog extends BaseDialog {

    public AttentionDialog(Context context) {
        super(context, R.layout.attention_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, true);
    }

    @Override
    public void initView(View view) {
        TextView tv_attention_content = (TextView) view.findViewById(R.id.tv_attention_content);
        tv_attention_content.setText("关注“" + UnificationUserManagementApp.getAppImp().getApplicationName()
                + "”公众号，及时收到待办和消息提醒。");
        // The confirm button closes the dialog through tipCloseAndReturn, passing null as the
        // result.
        view.findViewById(R.id.tv_attention_ok).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCloseAndReturn(null);
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of the screen width when that width is known: 1080 px gives 1080 × 4 / 5 =
        // 864. Multiplying before dividing keeps integer division from losing precision. If
        // widthPixels is still 0, the window wraps its content.
        params.width = DisplayUtil.widthPixels > 0 ? DisplayUtil.widthPixels * 4 / 5 : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
