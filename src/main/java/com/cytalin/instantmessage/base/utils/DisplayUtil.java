/*
 * Keeps a snapshot of screen metrics in static fields and converts between dp, sp and px using the
 * current resources' density. getScreenSize fills the fields on each call, so they hold the values
 * from the last call and read 0 before the first one. getDisplay supplies the default display for
 * the real-size and navigation-bar checks.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    /**
     * 屏幕宽度（px），getScreenSize 后有效
     */
    public static int widthPixels;
    /**
     * 屏幕可用高度（px，不含导航栏），getScreenSize 后有效
     */
    public static int heightPixels;
    /**
     * 屏幕密度（dp 到 px 的倍数）
     */
    public static float screenDenstity;
    /**
     * 屏幕实际高度（px，含导航栏）
     */
    public static int screenRealHeight;

    /**
     * 读取屏幕尺寸，填充上面的静态字段
     */
    public static void getScreenSize(Context context) {
        // The resources' metrics give the usable area. screenRealHeight starts from it and is
        // replaced by the real display height when a display is available, so it equals
        // heightPixels if none is.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        screenDenstity = metrics.density;
        screenRealHeight = metrics.heightPixels;
        Display display = getDisplay(context);
        if (display != null) {
            DisplayMetrics real = new DisplayMetrics();
            display.getRealMetrics(real);
            if (real.heightPixels > 0) {
                screenRealHeight = real.heightPixels;
            }
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp values grow with that setting
        // while dp values do not.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 尺寸资源的 dp 值，如 R.dimen.DIMEN_10DP 返回 10
     */
    public static float getDimen(Context context, int dimenId) {
        Resources resources = context.getResources();
        // getDimension returns px, and dividing by density goes back to dp. A dimen declared in sp
        // comes back multiplied by the font scale.
        return resources.getDimension(dimenId) / resources.getDisplayMetrics().density;
    }

    /**
     * 状态栏高度（px），取不到时返回 0
     */
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such resource, in which case the lookup
        // is skipped and 0 is returned.
        if (resourceId > 0) {
            try {
                return resources.getDimensionPixelSize(resourceId);
            } catch (Resources.NotFoundException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 是否显示了虚拟导航栏：屏幕实际尺寸大于可用尺寸
     */
    public static boolean hasNavBar(Context context) {
        Display display = getDisplay(context);
        if (display == null) {
            return false;
        }
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // A shortfall in either dimension counts, which also covers a navigation bar at the side
        // in landscape.
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    /**
     * 列表是否已在最前（纵向列表的顶部，横向列表的最左端）
     */
    public static boolean isVisTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return true;
        }
        // A negative direction means up or left, and both checks must fail. A vertical list cannot
        // scroll horizontally, so for it only the vertical check decides. A null list counts as
        // being at the top.
        return !recyclerView.canScrollVertically(-1) && !recyclerView.canScrollHorizontally(-1);
    }

    /**
     * 列表是否已在最后（纵向列表的底部，横向列表的最右端）
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return true;
        }
        return !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1);
    }

    private static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A null window service makes callers treat the display as unknown.
        return windowManager == null ? null : windowManager.getDefaultDisplay();
    }
}
