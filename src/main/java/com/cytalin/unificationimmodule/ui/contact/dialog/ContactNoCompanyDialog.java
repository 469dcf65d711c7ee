/*
 * A centred dialog that tells a user with only a personal identity that they belong to no
 * organisation. It offers to open the company search or to close. BaseDialog supplies the layout
 * and style, calls initView to wire the buttons, and takes the window size from getParams.
 */
package com.cytalin.unificationimmodule.ui.contact.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/**
 * 个人身份（未加入单位）打开联系人时的提示：可去找单位，或关闭
 */
public class ContactNoCompanyDialog extends BaseDialog {
    private TextView tv_no_company_tip;
    private TextView tv_search_company;
    private TextView tv_close;

    public ContactNoCompanyDialog(Context context) {
        super(context, R.layout.contact_no_company_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, true);
    }

    @Override
    public void initView(View view) {
        // Binds the TextView fields from the inflated view. They are not assigned anywhere else in
        // this class, so this call must come before they are used below.
        ViewBindUtil.bindViews(this, view);
        tv_no_company_tip.setText("您当前是个人身份，还没有加入单位/组织/团队，加入后可查看组织通讯录");
        tv_search_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the company search screen is started.
                tipClose();
                StartActivityTools.startActivity(mContext, "CompanySearchMainActivity");
            }
        }, null));
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of DisplayUtil.widthPixels, cast down to an int. For example, 1080 pixels
        // gives 864.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        // Height follows the content, so the text length sets how tall the dialog is.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
