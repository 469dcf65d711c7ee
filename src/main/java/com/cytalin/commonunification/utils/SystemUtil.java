/*
 * Reports the device's brand, model and OS release from Build, makes random strings, and switches
 * the status bar between dark and light text. The MIUI and Flyme helpers try vendor window flags
 * by reflection and return whether that worked. The MIUI helper also applies the platform flag
 * whether or not reflection worked, while the Flyme helper applies it only when reflection fails.
 * setAndroidNativeLightStatusBar toggles SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on API 23 and above.
 */
package com.cytalin.commonunification.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cytalin.instantmessage.base.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * 系统信息与状态栏文字颜色
 */
public class SystemUtil {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One SecureRandom instance serves every getRandomString call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 手机厂商，如 Xiaomi、HUAWEI
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 9
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 随机字符串
     *
     * @param length 长度；小于等于 0 时返回 32 位的 UUID（不含 "-"）
     */
    public static String getRandomString(int length) {
        // A non-positive length falls back to a UUID with the dashes removed, so length 0 gives 32
        // hex characters rather than an empty string.
        if (length <= 0) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits in RANDOM_CHARS.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 小米 MIUI 设置状态栏深色文字（MIUI 6 以上的私有接口；MIUI 9 以后改用系统接口，所以也设置系统的）
     *
     * @param dark 是否深色文字
     * @return 是否设置成功
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            Class<?> clazz = window.getClass();
            // Looked up by name at run time; where this class is missing, the exception lands in
            // the catch and result stays false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is a mask that limits the change to the dark-mode bit, so
            // passing the flag sets it and passing 0 clears it without touching other extra flags.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            // 不是 MIUI
        }
        // Runs whether or not the MIUI call worked, so systems without the MIUI flag still get the
        // platform flag; the return value reports only the MIUI part.
        setAndroidNativeLightStatusBar(activity, dark);
        return result;
    }

    /**
     * 魅族 Flyme 设置状态栏深色文字
     *
     * @param dark 是否深色文字
     * @return 是否设置成功
     */
    public static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null receiver, while meizuFlags is
            // read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                // Only that bit changes: with value 0b0100 and bit 0b0001, dark gives 0b0101 and
                // light leaves 0b0100.
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited LayoutParams take effect only once they are set back on the window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            // 不是 Flyme，用系统接口
            setAndroidNativeLightStatusBar(activity, dark);
        }
        return result;
    }

    /**
     * 系统接口（6.0 以上）设置状态栏深色文字
     *
     * @param dark 是否深色文字
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Below API 23 the light-status-bar flag doesn't exist, so nothing changes.
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that other system UI bits stay as they are and only the
        // light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        LogUtils.paintE("light status bar " + dark, SystemUtil.class);
    }
}
