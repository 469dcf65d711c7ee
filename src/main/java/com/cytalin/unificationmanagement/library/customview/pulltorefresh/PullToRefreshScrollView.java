/*
 * Puts a MyScrollView inside the pull-to-refresh container so content written inside it in XML
 * scrolls. Scroll offset 0 counts as the top, and the end of the first child counts as the bottom.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新的滚动视图。XML 里写在它里面的内容放进 MyScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<MyScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MyScrollView createRefreshableView(Context context, AttributeSet attrs) {
        MyScrollView scrollView = new MyScrollView(context);
        // Stretches short content to the visible height.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        MyScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // At the bottom when the scroll offset reaches child height minus view height; a 2000 px
        // child in an 800 px view is at the bottom at offset 1200. Content shorter than the view,
        // or no child at all, counts as at the bottom.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
