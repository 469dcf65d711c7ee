/*
 * Base popup that inflates its layout and calls initView and setLayoutParam inside the
 * constructor, so subclass fields assigned after super are still unset when initView runs. Results
 * go to a PopWindowCallBack that is given at construction, or replaced by showAsDropDown with a
 * callback, and fired by closeAndReturn after dismissing; close dismisses without a result.
 * setTouchOutSide installs a dismiss listener that fires for each dismissal, whatever its cause.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗基类。构造时加载布局、调用 initView 和 setLayoutParam，所以子类在 super 之后就能用绑定好的视图。
 * closeAndReturn 关闭并把结果交给回调（构造时或 showAsDropDown 时给的）；close 只关闭。
 */
public abstract class BasePopWindow extends PopupWindow {

    protected Context mContext;
    private PopWindowCallBack popWindowCallBack;

    /**
     * 弹出窗结果回调
     */
    public interface PopWindowCallBack {
        void tipCallBack(Object object);
    }

    public BasePopWindow(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BasePopWindow(Context context, int layoutId, PopWindowCallBack popWindowCallBack) {
        super(context);
        this.mContext = context;
        this.popWindowCallBack = popWindowCallBack;
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        initView(contentView);
        setLayoutParam();
    }

    public abstract void initView(View contentView);

    /**
     * 窗口大小和外部点击；默认宽度铺满、高度按内容、点外部关闭
     */
    public void setLayoutParam() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Focusable lets the popup take touches and Back, and a non-null background drawable is
        // needed for outside touches to dismiss it on older platform versions.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示在 anchor 下方，选中结果交给 popWindowCallBack
     */
    public void showAsDropDown(View anchor, PopWindowCallBack popWindowCallBack) {
        this.popWindowCallBack = popWindowCallBack;
        showAsDropDown(anchor);
    }

    public boolean isShow() {
        return isShowing();
    }

    public void close() {
        dismiss();
    }

    public void closeAndReturn(Object object) {
        dismiss();
        if (popWindowCallBack != null) {
            popWindowCallBack.tipCallBack(object);
        }
    }

    /**
     * 窗口关闭时调用（点外部关闭或代码关闭）
     */
    public void setTouchOutSide(PopupWindow.OnDismissListener listener) {
        // PopupWindow holds one dismiss listener, so a second call replaces the first.
        setOnDismissListener(listener);
    }
}
