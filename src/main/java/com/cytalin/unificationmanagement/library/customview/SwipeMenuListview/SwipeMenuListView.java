/*
 * A ListView that wraps any adapter in SwipeMenuAdapter, so every row becomes a SwipeMenuLayout
 * whose menu is rebuilt through SwipeMenuCreator at each getView. Touch handling picks one of
 * three outcomes per gesture: a touch off the open menu closes it and swallows the whole gesture;
 * a mostly horizontal drag past the touch slop on a row with a menu moves that row's offset and
 * snaps open or shut on release; anything else gets normal ListView handling. openLayout tracks
 * the one open row and is cleared when that row closes, is rebound to another position or the
 * adapter changes.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 行可以左滑出菜单的列表。菜单由 SwipeMenuCreator 按行建立，点菜单项回调
 * OnMenuItemClickListener（行的位置、菜单、菜单项下标）。同一时间只有一行的菜单是打开的。
 */
public class SwipeMenuListView extends ListView {

    /**
     * 菜单项点击
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * The one row whose menu is open, or null.
     */
    private SwipeMenuLayout openLayout;
    /**
     * Row under the latest ACTION_DOWN, or null when the touch is not on a SwipeMenuLayout.
     */
    private SwipeMenuLayout touchLayout;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * touchLayout's offset at ACTION_DOWN, so a drag can start from a row that is already partly
     * or fully open.
     */
    private int startOffset;
    /**
     * True once the current gesture has been claimed as a horizontal drag.
     */
    private boolean swiping;
    // 这次按下只用来收起已打开的菜单
    private boolean closingGesture;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The open row belongs to the old adapter's rows, so it is closed and forgotten before the
        // swap.
        closeOpenMenu();
        // null passes through, and an adapter that is already wrapped is not wrapped twice.
        super.setAdapter(adapter == null || adapter instanceof SwipeMenuAdapter ? adapter : new SwipeMenuAdapter(adapter));
    }

    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        // The row is closed before the listener runs, so the listener sees it closed.
        layout.close();
        if (openLayout == layout) {
            openLayout = null;
        }
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        }
    }

    private void closeOpenMenu() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                closingGesture = false;
                // pointToPosition gives -1 when no row is hit, and getChildAt returns null for an
                // out-of-range index, which the instanceof check turns into a null touchLayout.
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                startOffset = touchLayout != null ? touchLayout.getOffset() : 0;
                if (openLayout != null && openLayout.isOpen()) {
                    // 点在打开的菜单按钮上时交给按钮，其他地方先收起菜单
                    boolean onMenu = openLayout == touchLayout
                            && downX >= touchLayout.getWidth() - touchLayout.getOffset();
                    if (!onMenu) {
                        closeOpenMenu();
                        closingGesture = true;
                        // Intercepting sends the rest of this gesture to onTouchEvent, where
                        // closingGesture swallows it, so no row sees a click.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag is detected, intercepting takes the gesture away from the
                // child row.
                if (checkSwipeStart(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // swiping stays true across later intercept calls, so the list keeps the gesture for the
        // whole drag.
        return swiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Consumes every event of a closing gesture and resets the flag when the gesture ends.
        if (closingGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closingGesture = false;
            }
            return true;
        }
        if (!swiping && action == MotionEvent.ACTION_MOVE && checkSwipeStart(ev)) {
            // 列表自己已开始处理这次按下，取消它的点按
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Dragging left raises the offset, e.g. start 0, downX 300 and x 220 give 80,
                    // which setOffset clamps to the menu width.
                    touchLayout.setOffset(startOffset + (int) (downX - ev.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // Snaps at half the menu width, e.g. a 160px menu opens when the offset is
                    // above 80 and closes otherwise.
                    if (touchLayout.getOffset() > touchLayout.getMenuWidth() / 2) {
                        touchLayout.open();
                        openLayout = touchLayout;
                    } else {
                        touchLayout.close();
                        if (openLayout == touchLayout) {
                            openLayout = null;
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 横向滑动超过阈值且该行有菜单时开始左滑
     */
    private boolean checkSwipeStart(MotionEvent ev) {
        // When already swiping, this returns true; on a row without a menu it returns false, so no
        // swipe starts there.
        if (swiping || touchLayout == null || !touchLayout.hasMenu()) {
            return swiping;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Horizontal motion must pass the slop and outweigh vertical motion, e.g. slop 16, dx -30
        // and dy 10 start a swipe; a right drag also counts and lowers the offset.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            if (openLayout != null && openLayout != touchLayout) {
                closeOpenMenu();
            }
            if (getParent() != null) {
                // Stops parent views from taking the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    /**
     * 包住调用方的适配器，把每一行放进 SwipeMenuLayout
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The recycled row's own content view goes back to the caller's adapter as its
                // convertView.
                layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
                // A row rebound to another position is closed, so an open menu does not carry over
                // to a different item.
                if (layout.getPosition() != position) {
                    layout.close();
                    if (openLayout == layout) {
                        openLayout = null;
                    }
                }
            } else {
                layout = new SwipeMenuLayout(getContext());
                layout.setContentView(adapter.getView(position, null, parent));
            }
            // A fresh menu on every bind; without a creator it stays empty, the row has width 0,
            // and it cannot be swiped.
            SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
            if (menuCreator != null) {
                menuCreator.create(menu);
                menuCreator.getView(position, menu);
            }
            // Stores the position that is passed to the menu click listener.
            layout.setMenu(menu, position, SwipeMenuListView.this);
            return layout;
        }

        /**
         * This and the methods below forward to the wrapped adapter unchanged, so counts, ids,
         * view types and observers are all the caller's.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
