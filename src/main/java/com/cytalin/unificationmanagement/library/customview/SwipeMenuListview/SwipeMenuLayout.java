/*
 * One list row holding the adapter's content view and a horizontal strip of menu buttons laid out
 * just past its right edge. offset, clamped to 0..menuWidth, shifts both children left together:
 * at 0 only the content shows, and at menuWidth the whole menu shows. setMenu rebuilds the buttons
 * and their total width on each bind. setOffset, open and close move the row at once with no
 * animation, and a button click reports back to SwipeMenuListView.onMenuItemClick with that
 * button's index.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表的一行：原来的内容视图加上藏在右侧的菜单。offset 为内容向左移开的距离
 */
class SwipeMenuLayout extends ViewGroup {

    private View contentView;
    private final LinearLayout menuView;
    /**
     * Sum of the item widths in pixels, rebuilt by setMenu.
     */
    private int menuWidth;
    private int offset;
    /**
     * Adapter position from the last setMenu, later passed to the click listener.
     */
    private int position;
    private SwipeMenu menu;

    SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // The adapter may hand back the same recycled view; returning here avoids removing it and
        // adding it again.
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        // Detaches the view from any other parent first, because addView throws if the child
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentView = view;
        // Index 0 keeps the content as the first child, ahead of menuView.
        addView(view, 0);
    }

    /**
     * 按菜单重建右侧按钮
     */
    void setMenu(SwipeMenu menu, int position, final SwipeMenuListView listView) {
        this.menu = menu;
        this.position = position;
        // Rebuilt on every bind, so buttons from a recycled row's earlier menu never remain.
        menuView.removeAllViews();
        menuWidth = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(item.getTitle());
            tv.setTextColor(item.getTitleColor());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            if (item.getBackground() != null) {
                tv.setBackground(item.getBackground());
            }
            // A copy per button, so each click handler reports its own index.
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        // A new menu narrower than the current offset pulls the row back, e.g. offset 200 with a
        // new 120px menu becomes 120.
        if (offset > menuWidth) {
            setOffset(menuWidth);
        }
        requestLayout();
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getPosition() {
        return position;
    }

    boolean hasMenu() {
        return menuWidth > 0;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    int getOffset() {
        return offset;
    }

    boolean isOpen() {
        return offset > 0;
    }

    void open() {
        setOffset(menuWidth);
    }

    void close() {
        setOffset(0);
    }

    void setOffset(int value) {
        // e.g. with menuWidth 160, a value of 200 gives 160 and -30 gives 0.
        offset = Math.max(0, Math.min(value, menuWidth));
        // Positions the children right away, so a drag moves the row without waiting for a layout
        // pass.
        layoutChildren();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row always takes the full width from the spec, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            int childHeightSpec;
            // A fixed height in the content's layout params wins; otherwise an unspecified parent
            // height passes through, and any other height becomes an upper bound.
            if (lp != null && lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
            }
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            // Row height comes from the content alone; the menu is then forced to this same
            // height.
            height = contentView.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        int height = getHeight();
        if (contentView != null) {
            // e.g. width 400, offset 120 and menuWidth 160 place the content at -120..280 and the
            // menu at 280..440, so 120 of its 160px are visible.
            contentView.layout(-offset, 0, width - offset, height);
        }
        menuView.layout(width - offset, 0, width - offset + menuWidth, height);
    }
}
