/*
 * Shows the "review this join request" prompt from any thread. tipShow moves the work onto the
 * main thread, and showOnMain checks whether the dialog can be shown and picks the window type.
 * HintView then builds the audit page url from the path param and starts MyWebViewActivity with
 * the identity passed as JSON. Both the outer class and HintView share one params map, which is
 * filled once in the constructor.
 */
package com.cytalin.commonunification.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 收到“申请加入单位”消息时提示管理员去审核。
 * 参数 Map：identity（审核用的身份 id）、path（审核页路径，"/" 已换成 "-"）。
 * 消息在 IM 的接收线程里到达，所以对话框在 tipShow 时切到主线程再创建；
 * 传入的不是 Activity 时用悬浮窗显示，没有悬浮窗权限时不显示
 */
public class ApplyJoinCompanyStatusHintDialog {

    private final Context context;
    /**
     * Copies the caller's entries into a new map, so later changes to the caller's map are not
     * seen; a null map leaves it empty.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApplyJoinCompanyStatusHintDialog(Context context, Map<String, String> mapParams) {
        this.context = context;
        if (mapParams != null) {
            params.putAll(mapParams);
        }
    }

    /**
     * 显示（任何线程都可调用）
     */
    public void tipShow() {
        // On the main thread the dialog is shown right away; from any other thread it is posted
        // and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showOnMain();
                }
            });
        }
    }

    private void showOnMain() {
        boolean isActivity = context instanceof Activity;
        // A finishing activity can no longer host a window, so nothing is shown.
        if (isActivity && ((Activity) context).isFinishing()) {
            return;
        }
        // Below API 23 no permission check is made and the overlay is attempted directly.
        if (!isActivity && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            LogUtils.paintE(true, "no overlay permission, join apply hint not shown", this);
            return;
        }
        HintView hintView = new HintView(context, params);
        if (!isActivity && hintView.getWindow() != null) {
            // The window type must be set before showing: API 26 and up use
            // TYPE_APPLICATION_OVERLAY, older versions TYPE_PHONE.
            hintView.getWindow().setType(Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        // A runtime failure while showing is logged instead of being passed to the thread that
        // posted the message.
        try {
            hintView.tipShow();
        } catch (RuntimeException e) {
            LogUtils.paintE(true, "join apply hint not shown: " + e, this);
        }
    }

    /**
     * 审核页的本地地址：pitayaMobile 包里的 index.html#/ + path（"-" 换回 "/"）；页面包不存在时为 ""
     */
    static String getAuditUrl(String path) {
        // A blank path gives "" without calling H5ViewUtils.
        if (StringUtils.isBlank(path)) {
            return "";
        }
        // Every "-" becomes "/", then one leading "/" is dropped. For example "-audit-list"
        // becomes "/audit/list", then "audit/list", which gives "index.html#/audit/list".
        String route = path.replace("-", "/");
        if (route.startsWith("/")) {
            route = route.substring(1);
        }
        return H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/" + route);
    }

    private static class HintView extends BaseDialog {

        private TextView tv_hint_title;
        private TextView tv_hint_content;
        private TextView tv_cancel;
        private TextView tv_sure;

        /**
         * The same map instance as the outer class's params, not a copy.
         */
        private final Map<String, String> params;

        HintView(Context context, Map<String, String> params) {
            super(context, R.layout.apply_join_company_status_hint_dialog,
                    R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, false);
            this.params = params;
        }

        @Override
        public void initView(View view) {
            // The four TextView fields are assigned nowhere else in this class, so bindViews has
            // to run before the listeners below use them.
            ViewBindUtil.bindViews(this, view);
            tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipClose();
                }
            }, null));
            tv_sure.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAudit();
                }
            }, null));
        }

        private void openAudit() {
            String url = getAuditUrl(params.get("path"));
            // No page package: the user is told to review on the management side and the dialog
            // closes.
            if (StringUtils.isBlank(url)) {
                ToastUtil.showToast(mContext, "暂未开放，请到管理端审核");
                tipClose();
                return;
            }
            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
            // A null component means the name did not resolve to an activity, so the dialog just
            // closes.
            if (intent.getComponent() == null) {
                // MyWebViewActivity 未登记
                tipClose();
                return;
            }
            Map<String, String> pageParams = new LinkedHashMap<String, String>();
            // Only identity is passed on, renamed identityId, as the JSON in the "params" extra.
            pageParams.put("identityId", StringUtils.nullToString(params.get("identity")));
            intent.putExtra("url", url);
            intent.putExtra("tokenFlag", "1");
            intent.putExtra("showNativeActionbar", "0");
            intent.putExtra("params", new Gson().toJson(pageParams));
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            // Closes only after the activity has been started, returning the original params map.
            tipCloseAndReturn(params);
        }

        @Override
        public WindowManager.LayoutParams getParams() {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // 80% of the screen width, e.g. 1080 px gives 864; a width of 0 or less falls back to
            // MATCH_PARENT.
            attributes.width = (int) (DisplayUtil.widthPixels * 0.8);
            if (attributes.width <= 0) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            return attributes;
        }
    }
}
