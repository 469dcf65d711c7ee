/*
 * Dialog that shows a phone number. Its call button opens the system dialer with that number, and
 * its cancel button just closes.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/**
 * 点消息里的电话号码时弹出：显示号码，“呼叫”打开拨号界面，“取消”关闭
 */
public class CallPhoneDialog extends BaseDialog {

    private TextView tv_phone_number;
    private TextView tv_call;
    private TextView tv_cancel;

    private String phone;

    public CallPhoneDialog(Context context, String phone) {
        super(context, R.layout.call_phone_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, true);
        // Null becomes "" and spaces are trimmed, so " 123 " is shown and dialled as "123".
        this.phone = phone == null ? "" : phone.trim();
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        tv_phone_number.setText(phone);
        tv_call.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // Needed because mContext is not required to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // Closes and returns the trimmed number.
                tipCloseAndReturn(phone);
            }
        }, null));
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }
}
