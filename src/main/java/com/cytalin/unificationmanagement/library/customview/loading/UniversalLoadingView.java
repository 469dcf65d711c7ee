/*
 * Overlays a translucent full-view layer with a centered dark rounded box holding a spinner and a
 * fixed "加载中..." label, all built in code and hidden at first. postLoadState is the only switch:
 * LOADING makes the layer visible and GONE hides it. Calls from a background thread are posted to
 * the view's queue so the change happens on the UI thread.
 */
package com.cytalin.unificationmanagement.library.customview.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖在界面上的加载层，加载中时挡住下面的操作。开始时隐藏
 */
public class UniversalLoadingView extends FrameLayout {

    /**
     * 加载层状态
     */
    public enum State {
        LOADING,// 显示加载中
        GONE// 隐藏
    }

    public UniversalLoadingView(Context context) {
        this(context, null);
    }

    public UniversalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#33000000"));
        // Because it is clickable, the visible layer consumes taps so the views underneath don't
        // receive them.
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 20dp of padding truncated to pixels; at density 2 this is 40 px on each side.
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText("加载中...");
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(tvMessage);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Starts hidden, so nothing is covered until postLoadState(State.LOADING) is called.
        setVisibility(GONE);
    }

    /**
     * 切换状态，可在任意线程调用
     */
    public void postLoadState(final State state) {
        // On the main thread the change applies at once; otherwise it applies later, when the
        // posted Runnable runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setVisibility(state == State.LOADING ? VISIBLE : GONE);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(state == State.LOADING ? VISIBLE : GONE);
                }
            });
        }
    }
}
