/*
 * Keeps process-wide scan-camera state in one lazily created instance. Opening the driver stores
 * the preview SurfaceHolder and sets an open flag. That flag gates the light and the auto-focus
 * reply, and closing clears the holder, the light and any stored focus handler. Camera parameters
 * exist only after a caller sets them, and zoom support is read from them. Auto-focus requests are
 * counted and, while the driver is open, answered with a delayed message carrying the caller's
 * message code back to the caller's handler.
 */
package com.cytalin.commonunification.zbar.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码页面的相机管理。相机是设备，这里不打开真实相机：只记录各调用的状态（驱动是否打开、
 * 闪光灯、预览所在的 SurfaceHolder、自动对焦的回调），没有相机参数（getCarmerParameter 返回 null，
 * 调用方按无参数处理）。识别二维码走相册图片（DecodeImageThread）。
 */
public final class CameraManager {

    /**
     * Created by whichever of init or get runs first and never replaced afterwards, so a later
     * init with another context keeps the first instance.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean driverOpen = false;
    private boolean lightOn = false;
    private Camera.Parameters parameters;
    private Handler autoFocusHandler;
    private int autoFocusMessage;
    private int autoFocusRequests = 0;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 初始化单例，进入扫码页面时调用
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            // Storing the application context keeps the singleton from holding the calling
            // activity; the given context is stored only when getApplicationContext returns null.
            cameraManager = new CameraManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /**
     * 未调用 init 时也返回一个可用的实例
     */
    public static CameraManager get() {
        if (cameraManager == null) {
            // An instance made here has a null context, and a later init will not replace it
            // because the field is already set.
            cameraManager = new CameraManager(null);
        }
        return cameraManager;
    }

    /**
     * 打开相机驱动并把预览交给 holder
     *
     * @throws IOException holder 为空时
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no surface for the camera preview");
        }
        // The holder is only stored for getSurfaceHolder; nothing is drawn into it here.
        surfaceHolder = holder;
        driverOpen = true;
    }

    /**
     * 关闭相机驱动
     */
    public void closeDriver() {
        // Closing also turns the light off and drops any stored focus handler, so after reopening
        // isLightOn stays false until openLight is called again.
        driverOpen = false;
        lightOn = false;
        surfaceHolder = null;
        autoFocusHandler = null;
    }

    public boolean isDriverOpen() {
        return driverOpen;
    }

    /**
     * 打开闪光灯（驱动未打开时不变）
     */
    public void openLight() {
        if (driverOpen) {
            lightOn = true;
        }
    }

    /**
     * 关闭闪光灯
     */
    public void offLight() {
        lightOn = false;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    /**
     * 没有真实相机，不支持缩放
     */
    public boolean isZoomSupported() {
        // Stays false until setParameter supplies non-null parameters.
        return parameters != null && parameters.isZoomSupported();
    }

    /**
     * 取消自动对焦
     */
    public void cancelAutoFocus() {
        autoFocusHandler = null;
    }

    /**
     * 相机参数，没有相机时为 null
     */
    public Camera.Parameters getCarmerParameter() {
        return parameters;
    }

    /**
     * 设置相机参数
     */
    public void setParameter(Camera.Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * 请求自动对焦：对焦完成后给 handler 发 message 消息。没有相机，驱动打开时立即视为对焦完成
     */
    public void requestAutoFocus(Handler handler, int message) {
        autoFocusHandler = handler;
        autoFocusMessage = message;
        // Counted even when no reply is sent because the driver is closed or the handler is null;
        // in that case the handler stays stored until cancelAutoFocus or closeDriver.
        autoFocusRequests++;
        if (driverOpen && handler != null) {
            // The reply carries Boolean.TRUE as obj and arrives 100 ms later; the stored handler
            // is then cleared because the request is already answered.
            Message msg = handler.obtainMessage(message, Boolean.TRUE);
            handler.sendMessageDelayed(msg, 100L);
            autoFocusHandler = null;
        }
    }

    public int getAutoFocusRequests() {
        return autoFocusRequests;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public Context getContext() {
        return context;
    }
}
