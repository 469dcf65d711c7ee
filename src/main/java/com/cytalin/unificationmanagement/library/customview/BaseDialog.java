/*
 * Base dialog that waits until onCreate, which Dialog runs on the first show, to build its
 * content. It then hands the view to the subclass's initView and applies gravity, the window
 * attributes from getParams and the optional soft-input mode. Results go back through a
 * TipCallBack that tipShow stores and tipCloseAndReturn fires after dismissing. A separate
 * listener set by touchOutSideClose is called from the cancel listener, so only user cancels reach
 * it. Subclasses can override createContentView to build views in code and getParams to size the
 * window.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类。布局在第一次显示时才加载并交给子类的 initView，所以子类在构造方法里 super 之后
 * 赋值的字段，initView 里都能用到。
 * tipCloseAndReturn 关闭并把结果交给 tipShow 传入的回调；tipClose 只关闭不回调。
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    private int layoutId;
    private int gravity;
    private boolean showSoftInput;
    private TipCallBack tipCallBack;
    // 点外部或返回键关闭时通知
    private DialogInterface.OnDismissListener touchOutSideListener;

    /**
     * 对话框结果回调
     */
    public interface TipCallBack {
        void tipCallBack(Object object);
    }

    /**
     * @param layoutId               内容布局
     * @param style                  对话框主题
     * @param gravity                窗口位置，如 Gravity.BOTTOM
     * @param showSoftInput          打开时是否弹出输入法
     * @param canceledOnTouchOutside 点窗口外部是否关闭
     */
    public BaseDialog(Context context, int layoutId, int style, int gravity, boolean showSoftInput,
                      boolean canceledOnTouchOutside) {
        super(context, style);
        this.mContext = context;
        this.layoutId = layoutId;
        this.gravity = gravity;
        this.showSoftInput = showSoftInput;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // touchOutSideListener is read when the cancel happens, so touchOutSideClose may be called
        // at any time before the user cancels.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (touchOutSideListener != null) {
                    touchOutSideListener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws; it removes the
        // title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = createContentView();
        setContentView(contentView);
        // initView runs after setContentView, so subclasses can look up views and adjust the
        // window there before gravity and size are applied.
        initView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            // The default getParams returns the window's own attributes unchanged, so this only
            // re-applies them; subclasses return changed attributes to resize.
            window.setAttributes(getParams());
            if (showSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    /**
     * 内容视图，默认加载构造时给的布局；不用布局文件的子类可以自己建
     */
    protected View createContentView() {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * 内容视图加载后调用
     */
    public abstract void initView(View view);

    /**
     * 窗口大小，默认按内容大小
     */
    public WindowManager.LayoutParams getParams() {
        return getWindow().getAttributes();
    }

    public void tipShow() {
        show();
    }

    public void tipShow(TipCallBack tipCallBack) {
        // A later tipShow with a callback replaces the earlier one, and the no-argument tipShow
        // keeps whichever callback was set before.
        this.tipCallBack = tipCallBack;
        show();
    }

    /**
     * 只关闭，不回调
     */
    public void tipClose() {
        dismiss();
    }

    /**
     * 关闭并把结果交给回调
     */
    public void tipCloseAndReturn(Object object) {
        // The dialog is dismissed before the callback runs; when no callback was given, the result
        // is dropped.
        dismiss();
        if (tipCallBack != null) {
            tipCallBack.tipCallBack(object);
        }
    }

    /**
     * 用户点外部或按返回键关闭时调用，代码关闭时不调用
     */
    public void touchOutSideClose(DialogInterface.OnDismissListener listener) {
        this.touchOutSideListener = listener;
    }
}
