/*
 * Bottom sheet listing three map apps for showing one point. The constructor parses latitude,
 * longitude and a display name from the string map. Each app button builds that app's URI,
 * converting the coordinates first for two of them. openMap then checks that the app is installed,
 * launches it restricted to its package and returns the package name. Cancel closes with no value.
 */
package com.cytalin.commonunification.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Locale;
import java.util.Map;

/**
 * 选择地图应用查看位置（百度、高德、腾讯）。
 * 参数 Map：lat、lon（百度坐标 bd09）、locationName；高德和腾讯先转成国测局坐标（gcj02）
 */
public class SelectMapAppDialog extends BaseDialog {

    /**
     * Used both to check installation and to pin the intent to that app.
     */
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    private TextView tv_baidu_map;
    private TextView tv_gaode_map;
    private TextView tv_tencent_map;
    private TextView tv_cancel;

    /**
     * 0 when the map value is missing, blank or not a number; such values are still sent to the
     * map app.
     */
    private final double latitude;
    private final double longitude;
    private final String locationName;

    public SelectMapAppDialog(Context context, Map<String, String> map) {
        super(context, R.layout.select_map_app_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        this.latitude = parse(map == null ? null : map.get("lat"));
        this.longitude = parse(map == null ? null : map.get("lon"));
        String name = map == null ? null : map.get("locationName");
        // A blank or missing name falls back to a default label.
        this.locationName = StringUtils.isBlank(name) ? "目标位置" : name;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        tv_baidu_map.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.US keeps '.' as the decimal separator so the URI stays parseable, and %f
                // prints six decimals, so 39.9 becomes "39.900000". The name is URI-encoded
                // because it can contain spaces or Chinese text. The coordinates go in unconverted
                // here.
                String uri = String.format(Locale.US, "baidumap://map/marker?location=%f,%f&title=%s&content=%s&src=%s",
                        latitude, longitude, Uri.encode(locationName), Uri.encode(locationName), mContext.getPackageName());
                openMap(PACKAGE_BAIDU, "百度地图", uri);
            }
        }, null));
        tv_gaode_map.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is {lat, lon}, used in that order below.
                double[] gcj = bd09ToGcj02(latitude, longitude);
                String uri = String.format(Locale.US, "androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%f&lon=%f&dev=0",
                        mContext.getPackageName(), Uri.encode(locationName), gcj[0], gcj[1]);
                openMap(PACKAGE_GAODE, "高德地图", uri);
            }
        }, null));
        tv_tencent_map.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double[] gcj = bd09ToGcj02(latitude, longitude);
                String uri = String.format(Locale.US, "qqmap://map/marker?marker=coord:%f,%f;title:%s&referer=%s",
                        gcj[0], gcj[1], Uri.encode(locationName), mContext.getPackageName());
                openMap(PACKAGE_TENCENT, "腾讯地图", uri);
            }
        }, null));
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }

    private void openMap(String packageName, String appName, String uri) {
        // When the app is not installed, a toast is shown and the dialog stays open.
        if (!isInstalled(packageName)) {
            ToastUtil.showToast(mContext, "您还没有安装" + appName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pins the intent to this package, so no chooser appears and no other app handles it.
        intent.setPackage(packageName);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
            // The package name is returned only after a successful launch; an
            // ActivityNotFoundException leaves the dialog open with a toast.
            tipCloseAndReturn(packageName);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(mContext, "无法打开" + appName);
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which is
            // read as not installed.
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static double parse(String value) {
        // Surrounding whitespace is trimmed; blank or malformed text becomes 0 instead of
        // throwing.
        if (StringUtils.isBlank(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 百度坐标（bd09）转国测局坐标（gcj02）
     *
     * @return {纬度, 经度}
     */
    public static double[] bd09ToGcj02(double bdLat, double bdLon) {
        // x carries longitude and y carries latitude. The code removes the fixed offsets, converts
        // to polar form with small sine and cosine corrections to the radius and angle, then
        // converts back: latitude = z·sin θ and longitude = z·cos θ.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
