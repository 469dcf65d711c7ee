/*
 * Horizontal pager on top of HorizontalScrollView: one horizontal LinearLayout holds the columns,
 * each sized to the view's inner width, which is the width minus horizontal padding. onSizeChanged
 * resizes existing columns once that width is known and restores the scroll to currentPage. When a
 * touch is released or cancelled, onTouchEvent rounds the scroll offset to the nearest column,
 * smooth-scrolls onto it if snapping is on, and reports a changed page. enableScroll gates both
 * touch interception and touch handling.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向翻页的列容器：每一列和本视图一样宽，可设为松手后停在整列上，翻到另一列时回调页码
 */
public class BoardView extends HorizontalScrollView {

    private LinearLayout columnLayout;
    private boolean enableScroll = true;
    private boolean snapToColumns;
    private int currentPage;
    private PageChangeListener pageChangeListener;

    /**
     * 页码变化
     */
    public interface PageChangeListener {
        void pageChange(int page);
    }

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        columnLayout = new LinearLayout(context);
        columnLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(columnLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 在 index 处加入一列
     */
    public void addColumn(int index, View column) {
        // The index is clamped to 0..childCount, so -1 inserts at the front and a too-large index
        // appends.
        int position = Math.max(0, Math.min(index, columnLayout.getChildCount()));
        // Columns added before the first layout get MATCH_PARENT from columnWidth and are set to
        // the real width later in onSizeChanged.
        columnLayout.addView(column, position, new LinearLayout.LayoutParams(columnWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 去掉所有列，回到第一页
     */
    public void clearBoard() {
        columnLayout.removeAllViews();
        // currentPage is reset without notifying the page listener.
        currentPage = 0;
        scrollTo(0, 0);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setSnapToColumnsWhenScrolling(boolean snapToColumns) {
        this.snapToColumns = snapToColumns;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    private int columnWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout getWidth is 0, so this falls back to MATCH_PARENT instead of a zero or
        // negative width.
        return width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度确定后让每一列和本视图一样宽
        final int width = columnWidth();
        // The resize is posted so that it runs after the current layout pass rather than changing
        // child parameters from inside it.
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < columnLayout.getChildCount(); i++) {
                    View column = columnLayout.getChildAt(i);
                    ViewGroup.LayoutParams params = column.getLayoutParams();
                    if (params.width != width) {
                        params.width = width;
                        column.setLayoutParams(params);
                    }
                }
                // Math.max covers the MATCH_PARENT fallback of -1, so with no real width the
                // scroll goes to 0 and never to a negative offset. Example: width 1080 and
                // currentPage 2 scroll to x 2160.
                scrollTo(currentPage * Math.max(width, 0), 0);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled, touches are never intercepted, so the children get every
        // gesture.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableScroll) {
            return false;
        }
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                // Example: width 1000 and scrollX 1499 give 1.499, which rounds to page 1; scrollX
                // 1500 rounds to page 2.
                int page = Math.round(getScrollX() / (float) width);
                // With no columns the upper bound is -1, and the max with 0 keeps page at 0.
                page = Math.max(0, Math.min(page, columnLayout.getChildCount() - 1));
                if (snapToColumns) {
                    smoothScrollTo(page * width, 0);
                }
                // The page comes from the release position even when snapping is off, and the
                // listener fires only when the page actually changes.
                if (page != currentPage) {
                    currentPage = page;
                    if (pageChangeListener != null) {
                        pageChangeListener.pageChange(page);
                    }
                }
            }
        }
        return handled;
    }
}
