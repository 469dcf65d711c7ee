/*
 * Builds a hint dialog entirely in code by overriding createContentView, so it passes layout id 0
 * to BaseDialog and never inflates a resource. The content is a vertical white rounded card: an
 * optional bold title, the message, a 1px line, then a 46dp button row whose buttons share the
 * width by weight. initView makes the window background transparent so only the card's rounded
 * shape shows, and getParams fixes the width while the height wraps the content. A confirmation
 * goes out as Boolean.TRUE through the TipCallBack given to tipShow.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题（可无）、提示文字和按钮。
 * showCancel 为 true 时有“取消”和“确定”两个按钮，否则只有“确定”。
 * “确定”关闭并回调 tipShow 传入的回调，“取消”只关闭。
 */
public class HintDialog extends BaseDialog {

    private String title;
    private String message;
    private boolean showCancel;

    public HintDialog(Context context, String message, boolean showCancel) {
        this(context, null, message, showCancel);
    }

    public HintDialog(Context context, String title, String message, boolean showCancel) {
        // Uses the light device-default dialog theme without an action bar, centered with no soft
        // input. Outside touches do not close it, but Back still cancels through BaseDialog's
        // cancel listener.
        super(context, 0, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, Gravity.CENTER,
                false, false);
        // These fields are assigned after super returns, which works because createContentView
        // only runs at the first show.
        this.title = title;
        this.message = message;
        this.showCancel = showCancel;
    }

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        // A null or empty title leaves out the title view entirely, so the message sits at the top
        // of the card.
        if (title != null && title.length() > 0) {
            TextView tvTitle = new TextView(mContext);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(dp(16), dp(18), dp(16), 0);
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView tvMessage = new TextView(mContext);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.parseColor("#333333"));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setMinHeight(dp(60));
        tvMessage.setPadding(dp(16), dp(20), dp(16), dp(20));
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height is one raw pixel, not 1dp, so the line stays a hairline on every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));

        // With showCancel the row holds Cancel, a 1px vertical divider, then OK, each button with
        // weight 1 so they split the width equally; without it OK alone fills the row.
        if (showCancel) {
            TextView tvCancel = button("取消", "#666666");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes without calling the callback, so a caller waiting for a result
                    // receives nothing at all rather than false.
                    tipClose();
                }
            });
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View divider = new View(mContext);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView tvOk = button("确定", "#3F86F7");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCloseAndReturn(Boolean.TRUE);
            }
        });
        buttons.addView(tvOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return root;
    }

    @Override
    public void initView(View view) {
        // 圆角白底自己画，窗口本身透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 屏幕宽度的 80%
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    private TextView button(String text, String color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel. Example: 46dp at density 2.625
        // is 120.75, plus 0.5 gives 121, where plain truncation would give 120.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
