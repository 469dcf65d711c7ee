/*
 * Applies the ClickProxy debounce to AdapterView item clicks, sharing its default timeout and its
 * IAgain callback type. An item click goes through only when timeout ms have passed since the last
 * click that went through, no matter which item was tapped.
 */
package com.cytalin.commonunification.utils;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项防重复点击：距上次生效的点击不足 timeout 毫秒的点击被丢弃
 */
public class OnItemClickProxy implements AdapterView.OnItemClickListener {

    private final AdapterView.OnItemClickListener origin;
    private final long timeout;
    private final ClickProxy.IAgain mIAgain;
    private long lastClick = 0;

    public OnItemClickProxy(AdapterView.OnItemClickListener origin) {
        this(ClickProxy.DEFAULT_TIMEOUT, origin, null);
    }

    public OnItemClickProxy(long timeout, AdapterView.OnItemClickListener origin) {
        this(timeout, origin, null);
    }

    /**
     * @param timeout 间隔（毫秒）
     * @param origin  真正的点击事件
     * @param again   间隔内再次点击时的回调，可为 null
     */
    public OnItemClickProxy(long timeout, AdapterView.OnItemClickListener origin, ClickProxy.IAgain again) {
        this.timeout = timeout;
        this.origin = origin;
        this.mIAgain = again;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // uptimeMillis is unaffected by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        // The window belongs to the proxy, not to a position, so tapping another row inside it is
        // also dropped; dropped taps don't move lastClick, and the first tap always passes.
        if (lastClick != 0 && now - lastClick < timeout) {
            if (mIAgain != null) {
                mIAgain.onAgain();
            }
            return;
        }
        lastClick = now;
        if (origin != null) {
            origin.onItemClick(parent, view, position, id);
        }
    }
}
