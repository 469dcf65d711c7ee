/*
 * A white overlay placed over content that shows a spinner, a message and an optional outlined
 * reload button, all built in code by initView. setNetDisConnectView is the single entry point: it
 * maps a NetStatus to which parts are visible and what text they show, and it hides the whole
 * overlay for null or NET_SUCCESS_HAS_DATA. The reload button forwards its click to whatever
 * listener setReloadListener last stored. The overlay starts hidden and appears only once another
 * state is set.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络/数据状态层，盖在内容上面：加载中、加载失败、暂无数据时显示，有数据时隐藏。
 * 失败和无数据时的按钮调用 ReloadListner.reload()。开始时隐藏。
 */
public class NetStatusView extends FrameLayout {

    /**
     * 状态
     */
    public enum NetStatus {
        NET_LOADING,// 加载中
        NET_FAILD,// 加载失败
        NET_SUCCESS_HAS_DATA,// 有数据，隐藏
        NET_SUCCESS_NO_DATA,// 暂无数据，可刷新
        NET_SUCCESS_NO_DATA_HIDE_REFRESH// 暂无数据，无刷新按钮
    }

    /**
     * 重新加载
     */
    public interface ReloadListner {
        void reload();
    }

    private ProgressBar progressBar;
    private TextView tvMessage;
    private TextView tvReload;
    /**
     * May stay null; the click handler checks for this before calling it.
     */
    private ReloadListner reloadListener;

    public NetStatusView(Context context) {
        this(context, null);
    }

    public NetStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        // 显示时挡住下面内容的点击
        setClickable(true);

        // The column wraps its children and is centered in the frame, so spinner, message and
        // button stack in the middle whatever the overlay's size.
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        progressBar = new ProgressBar(getContext());
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        tvMessage = new TextView(getContext());
        tvMessage.setTextColor(Color.parseColor("#999999"));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dp(12);
        content.addView(tvMessage, msgParams);

        tvReload = new TextView(getContext());
        tvReload.setTextColor(Color.parseColor("#3F86F7"));
        tvReload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvReload.setGravity(Gravity.CENTER);
        tvReload.setPadding(dp(20), dp(6), dp(20), dp(6));
        // Outline for the reload button: a 1dp stroke in the button's text color with 4dp rounded
        // corners.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), Color.parseColor("#3F86F7"));
        border.setCornerRadius(dp(4));
        tvReload.setBackground(border);
        LinearLayout.LayoutParams reloadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        reloadParams.topMargin = dp(16);
        content.addView(tvReload, reloadParams);
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click on the button does nothing.
                if (reloadListener != null) {
                    reloadListener.reload();
                }
            }
        });

        // Hidden from the start; only setNetDisConnectView with a state that needs the overlay
        // shows it.
        setVisibility(GONE);
    }

    public void setReloadListener(ReloadListner reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * 切换显示的状态
     */
    public void setNetDisConnectView(NetStatus status) {
        // null is treated like having data. Returning here also keeps null out of the switch,
        // where switching on a null enum would throw.
        if (status == null || status == NetStatus.NET_SUCCESS_HAS_DATA) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        switch (status) {
            case NET_LOADING:
                progressBar.setVisibility(VISIBLE);
                tvMessage.setText("正在加载...");
                // While loading, the button is hidden, so any text left from an earlier state does
                // not show.
                tvReload.setVisibility(GONE);
                break;
            case NET_FAILD:
                progressBar.setVisibility(GONE);
                tvMessage.setText("网络不给力，加载失败");
                tvReload.setText("重新加载");
                tvReload.setVisibility(VISIBLE);
                break;
            case NET_SUCCESS_NO_DATA:
                progressBar.setVisibility(GONE);
                tvMessage.setText("暂无数据");
                tvReload.setText("刷新");
                tvReload.setVisibility(VISIBLE);
                break;
            // Only NET_SUCCESS_NO_DATA_HIDE_REFRESH reaches here, since the other four values
            // return or are handled above: same message as no-data, but no button.
            default:
                progressBar.setVisibility(GONE);
                tvMessage.setText("暂无数据");
                tvReload.setVisibility(GONE);
                break;
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 1dp at density 1.5 is 1.5 + 0.5 = 2.0, so 2px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
