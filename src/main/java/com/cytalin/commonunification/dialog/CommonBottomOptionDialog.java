/*
 * Builds a bottom sheet at run time, with one 48dp text row per FunctionItem plus a cancel button.
 * A row click closes the dialog and returns that item; cancel closes it without a result. The item
 * list is copied once in the constructor and read again in initView.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项菜单：每个 FunctionItem 一行（显示 title），点一行关闭并把该 FunctionItem 交给回调
 */
public class CommonBottomOptionDialog extends BaseDialog {

    private LinearLayout linear_options;
    private TextView tv_cancel;

    /**
     * A null list leaves this empty, so only the cancel button is shown.
     */
    private final List<FunctionItem> items = new ArrayList<FunctionItem>();

    public CommonBottomOptionDialog(Context context, List<FunctionItem> items) {
        super(context, R.layout.common_bottom_option_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        // Clears old rows so a second initView does not add them twice.
        linear_options.removeAllViews();
        // One fixed row height in pixels for every option.
        int height = DisplayUtil.dip2px(mContext, 48);
        for (int i = 0; i < items.size(); i++) {
            final FunctionItem item = items.get(i);
            TextView option = new TextView(mContext);
            option.setText(item.getTitle());
            option.setTextSize(16);
            option.setTextColor(Color.parseColor("#333333"));
            option.setGravity(Gravity.CENTER);
            option.setBackgroundColor(Color.WHITE);
            // An icon id of 0 or less means the row has no icon.
            if (item.getIcon() > 0) {
                option.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                option.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 8));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Every row after the first gets a 1 px top margin, leaving a thin gap between rows.
            if (i > 0) {
                params.topMargin = 1;
            }
            option.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the FunctionItem captured for this row.
                    tipCloseAndReturn(item);
                }
            }, null));
            linear_options.addView(option, params);
        }
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Full screen width, with height following the number of rows.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
