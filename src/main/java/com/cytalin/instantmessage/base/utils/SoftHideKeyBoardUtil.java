/*
 * Installs a global-layout listener on the first child of an activity's content frame and resizes
 * that child when the visible window area changes. Whenever the visible height differs from the
 * last value handled, it compares that height with the root view height to decide whether a
 * keyboard is showing. It then either makes the child end at the visible bottom or restores the
 * height the child had at install time.
 */
package com.cytalin.instantmessage.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏或沉浸式状态栏的界面里 adjustResize 不起作用，软键盘会挡住输入框。
 * 这里监听布局变化，软键盘弹出时把内容区的高度改为可见区域的高度，收起时恢复。
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private final int originalHeight;
    /**
     * The visible height handled last. It starts at 0, so the first layout pass with a positive
     * height is always processed.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        new SoftHideKeyBoardUtil(content.getChildAt(0));
    }

    private SoftHideKeyBoardUtil(View childOfContent) {
        mChildOfContent = childOfContent;
        frameLayoutParams = childOfContent.getLayoutParams();
        // Kept so that closing the keyboard restores the declared layout height, e.g.
        // MATCH_PARENT, rather than a measured pixel value.
        originalHeight = frameLayoutParams != null ? frameLayoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        if (frameLayoutParams == null) {
            return;
        }
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom - visible.top;
        // Skipping an unchanged height stops the requestLayout below from retriggering this
        // listener without end.
        if (usableHeightNow <= 0 || usableHeightNow == usableHeightPrevious) {
            return;
        }
        int totalHeight = mChildOfContent.getRootView().getHeight();
        // The keyboard counts as open when more than a quarter of the root height is hidden. For
        // example, a root of 2000 with 1200 visible hides 800, which is more than 500, while a 100
        // px status bar alone does not count.
        if (totalHeight > 0 && totalHeight - usableHeightNow > totalHeight / 4) {
            // 软键盘弹出：内容区底部对齐可见区域底部
            int[] location = new int[2];
            mChildOfContent.getLocationOnScreen(location);
            // The height runs from the view's top on screen to the visible bottom. For example, a
            // top at 80 and a visible bottom at 1200 give 1120; a negative result is clamped to 0.
            frameLayoutParams.height = Math.max(0, visible.bottom - location[1]);
        } else {
            // 软键盘收起，恢复原高度
            frameLayoutParams.height = originalHeight;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
