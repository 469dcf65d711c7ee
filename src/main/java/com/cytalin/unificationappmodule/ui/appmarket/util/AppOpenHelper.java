/*
 * Decides how to open an AppEntity from its open type and route name. It launches either a native
 * screen by name through StartActivityTools or the web view screen through openWeb. All inputs are
 * read up front: the entry URL, the local H5 URL resolved by H5ViewUtils, and the user's token,
 * which is URL-encoded once before any substitution.
 */
package com.cytalin.unificationappmodule.ui.appmarket.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

/**
 * 打开一个应用，按 applicationOpenType：2001 原生模块（考勤、看板）或入口网页；2002 外部网页（#{token} 换成 token）；
 * 2003 外部网页；2004 本地 H5 优先并带 token；2005 本地 H5 优先。与业务组件的打开方式相同。
 */
public class AppOpenHelper {

    public static void openApp(Context context, AppEntity app) {
        String openType = app.getApplicationOpenType();
        String routeName = app.getApplicationRouteName();
        String entryUrl = StringUtils.nullToString(app.getApplicationEntryUrl());
        String localUrl = H5ViewUtils.getH5LocalUrl(app.getApplicationH5LocalKey(), app.getApplicationH5LocalUrl());
        // Encoding matters because the token is spliced into URLs: a token "a b" becomes "a%20b",
        // so "page?t=#{token}" yields "page?t=a%20b".
        String token = Uri.encode(UnificationAppModuleApplication.getAppImp().getToken());
        if ("2001".equals(openType)) {
            if ("attendance".equals(routeName) || "5".equals(routeName)) {
                StartActivityTools.startActivity(context, "KaoQinHostActivity");
            } else if ("board".equals(routeName) || "0".equals(routeName)) {
                Intent intent = StartActivityTools.getActivityIntent(context, "BoardMainActivity");
                intent.putExtra("actionBarStyle", "1");
                context.startActivity(intent);
            } else if (!StringUtils.isBlank(localUrl) || StringUtils.isValidUrl(entryUrl)) {
                openWeb(context, StringUtils.isBlank(localUrl) ? entryUrl : localUrl, "0", null, false, app.getApplicationName());
            } else {
                ToastUtil.showToast(context, "暂未开放,请到web端查看");
            }
        } else if ("2002".equals(openType) || "2003".equals(openType)) {
            // Only 2002 substitutes the token; a blank URL opens nothing and shows no message.
            String url = "2002".equals(openType) ? entryUrl.replace("#{token}", token) : entryUrl;
            if (!StringUtils.isBlank(url)) {
                openWeb(context, url, "1", "1", true, app.getApplicationName());
            }
        } else if ("2004".equals(openType) || "2005".equals(openType)) {
            // The local H5 URL wins over the entry URL here too, and 2004 also substitutes the
            // token into whichever one is chosen.
            String url = StringUtils.isBlank(localUrl) ? entryUrl : localUrl;
            if ("2004".equals(openType)) {
                url = url.replace("#{token}", token);
            }
            if (!StringUtils.isBlank(url)) {
                openWeb(context, url, "0", "1", false, app.getApplicationName());
            }
        } else {
            ToastUtil.showToast(context, "功能暂未开放");
        }
    }

    /**
     * Packs the launch extras for MyWebViewActivity. tokenFlag is added only when non-null, and
     * external pages also get zoom support and the native title flag.
     */
    private static void openWeb(Context context, String url, String showNativeActionbar, String tokenFlag, boolean external, String title) {
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
        intent.putExtra("url", url);
        intent.putExtra("showNativeActionbar", showNativeActionbar);
        intent.putExtra("nativeTitle", StringUtils.nullToString(title));
        if (tokenFlag != null) {
            intent.putExtra("tokenFlag", tokenFlag);
        }
        if (external) {
            intent.putExtra("supportZoom", true);
            intent.putExtra("setNativeTitle", true);
        }
        context.startActivity(intent);
    }
}
