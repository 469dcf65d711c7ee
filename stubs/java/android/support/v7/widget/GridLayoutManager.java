// Stand-in for the support library's android.support.v7.widget.GridLayoutManager, which Maven Central serves only as an AAR.
package android.support.v7.widget;

import android.content.Context;

/**
 * Puts spanCount items in each row (or, when horizontal, each column), every item in a cell of
 * equal width (height).
 */
public class GridLayoutManager extends LinearLayoutManager {

    public static final int DEFAULT_SPAN_COUNT = -1;

    private int mSpanCount = DEFAULT_SPAN_COUNT;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int getItemsPerLine() {
        return mSpanCount;
    }
}
