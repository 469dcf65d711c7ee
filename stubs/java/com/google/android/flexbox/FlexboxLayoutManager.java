// Stand-in for flexbox's FlexboxLayoutManager (com.google.android.flexbox), which Maven Central serves only as an AAR built on androidx; this one sits on the support RecyclerView stand-in.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * For the RecyclerView stand-in, which flows the items of any manager other than the linear and
 * grid ones left to right in wrapping rows: that is flexWrap WRAP in direction ROW, the only
 * setting the code uses. The settings are kept and readable; other values do not change the layout.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private final Context context;
    private final View view;
    private int flexWrap = FlexWrap.NOWRAP;
    private int flexDirection = FlexDirection.ROW;
    private int alignItems = AlignItems.FLEX_START;

    /** The callers pass the root view of their screen as the second argument; it is kept. */
    public FlexboxLayoutManager(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public int getAlignItems() {
        return alignItems;
    }
}
