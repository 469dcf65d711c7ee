/*
 * Debounces clicks: each click is timed on the uptime clock and passed to the wrapped listener
 * only if at least timeout ms have gone by since the last click that was passed on. A dropped
 * click fires the optional IAgain callback instead. The timing state belongs to each proxy
 * instance, so each view needs its own proxy.
 */
package com.cytalin.commonunification.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：包装一个点击事件，距上次生效的点击不足 timeout 毫秒的点击被丢弃
 */
public class ClickProxy implements View.OnClickListener {

    /**
     * 默认间隔（毫秒）
     */
    public static final long DEFAULT_TIMEOUT = 1000L;

    private final View.OnClickListener origin;
    private final long timeout;
    private final IAgain mIAgain;
    private long lastClick = 0;

    /**
     * 间隔内再次点击时的回调
     */
    public interface IAgain {
        void onAgain();
    }

    public ClickProxy(View.OnClickListener origin) {
        this(DEFAULT_TIMEOUT, origin, null);
    }

    public ClickProxy(long timeout, View.OnClickListener origin) {
        this(timeout, origin, null);
    }

    /**
     * @param timeout 间隔（毫秒）
     * @param origin  真正的点击事件
     * @param again   间隔内再次点击时的回调，可为 null
     */
    public ClickProxy(long timeout, View.OnClickListener origin, IAgain again) {
        this.timeout = timeout;
        this.origin = origin;
        this.mIAgain = again;
    }

    @Override
    public void onClick(View v) {
        // uptimeMillis is monotonic, so changes to the wall clock cannot open or close the window.
        long now = SystemClock.uptimeMillis();
        // lastClick 0 means no click yet, so the first click always passes. Dropped clicks leave
        // lastClick alone: with timeout 1000 and clicks at 5000, 5600 and 6000, the 5600 click is
        // dropped and the 6000 click passes because 6000-5000 is not below 1000.
        if (lastClick != 0 && now - lastClick < timeout) {
            if (mIAgain != null) {
                mIAgain.onAgain();
            }
            return;
        }
        lastClick = now;
        if (origin != null) {
            origin.onClick(v);
        }
    }
}
