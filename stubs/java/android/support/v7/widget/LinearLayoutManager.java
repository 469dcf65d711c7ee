// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager, which Maven Central serves only as an AAR.
package android.support.v7.widget;

import android.content.Context;

/**
 * Stacks the items of a {@link RecyclerView} one per line, vertically (the default) or
 * horizontally; with reverseLayout the last item comes first.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private int mOrientation;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation == mOrientation) {
            return;
        }
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        if (reverseLayout == mReverseLayout) {
            return;
        }
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    @Override
    int getLayoutOrientation() {
        return mOrientation;
    }

    @Override
    int getItemsPerLine() {
        return 1;
    }

    @Override
    boolean isLayoutReversed() {
        return mReverseLayout;
    }

    /** Scrolls so that the item starts this many pixels after the start padding. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    public int findFirstVisibleItemPosition() {
        return findVisibleItemPosition(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisibleItemPosition(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisibleItemPosition(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisibleItemPosition(false, true);
    }
}
