// Stand-in for the support library's android.support.v7.widget.RecyclerView, which Maven Central serves only as an AAR.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list view fed by an {@link Adapter}. Unlike the support library it does not recycle: it keeps
 * one {@link ViewHolder} per item, all of them children in adapter order, made and bound at once
 * when the adapter is set or reports a change (notifyItemChanged rebinds just those items; other
 * changes rebind every item, reusing the holder at the same position when its view type is the
 * same). Items are placed by the {@link LayoutManager}: a {@link LinearLayoutManager} stacks them
 * vertically or horizontally, a {@link GridLayoutManager} puts spanCount of them in each row (or
 * column), and any other manager flows them left to right in wrapping rows. The view scrolls
 * along the manager's direction by drag, scrollBy or scrollToPosition, and tells its
 * {@link OnScrollListener}s; after a layout that follows an adapter change they hear
 * onScrolled(0, 0). The layoutManager XML attribute is not read.
 */
public class RecyclerView extends ViewGroup {

    private static final String TAG = "RecyclerView";

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    @SuppressWarnings("rawtypes")
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private List<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private boolean mBuilding;
    private boolean mHasFixedSize;

    private OnScrollListener mScrollListener;
    private List<OnScrollListener> mScrollListeners;
    private int mScrollState = SCROLL_STATE_IDLE;

    /** Item offsets from the content origin, along the cross and main axis, by adapter position. */
    private int[] mItemCross = new int[0];
    private int[] mItemMain = new int[0];
    /** Content size along the main (scrolling) axis, without padding. */
    private int mContentMain;
    private boolean mItemsChanged;
    private int mPendingScrollPosition = NO_POSITION;
    private int mPendingScrollOffset;
    private boolean mPendingScrollAligned;

    private final int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and layout manager ----

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder holder : mHolders) {
            releaseHolder(holder);
        }
        mHolders = new ArrayList<ViewHolder>();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuildAll();
    }

    @SuppressWarnings("rawtypes")
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout
                    + " is already attached to a RecyclerView: " + layout.mRecyclerView);
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        super.scrollTo(0, 0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored here; nothing reads it, so every adapter change still ends in requestLayout.
        // The support library uses this flag to avoid requesting a layout of the whole view when
        // item contents change.
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    // ---- holders ----

    /** Makes or reuses a holder for every item, binds them all and puts their views in order. */
    @SuppressWarnings("unchecked")
    private void rebuildAll() {
        assertNotBuilding();
        mBuilding = true;
        try {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            List<ViewHolder> old = mHolders;
            List<ViewHolder> fresh = new ArrayList<ViewHolder>(count);
            for (int i = 0; i < count; i++) {
                int type = mAdapter.getItemViewType(i);
                ViewHolder holder = null;
                if (i < old.size() && old.get(i).mItemViewType == type) {
                    holder = old.get(i);
                }
                if (holder == null) {
                    holder = mAdapter.createViewHolder(this, type);
                }
                holder.mOwnerRecyclerView = this;
                mAdapter.bindViewHolder(holder, i);
                fresh.add(holder);
            }
            for (ViewHolder holder : old) {
                if (!fresh.contains(holder)) {
                    releaseHolder(holder);
                }
            }
            mHolders = fresh;
            boolean sameChildren = getChildCount() == fresh.size();
            for (int i = 0; sameChildren && i < fresh.size(); i++) {
                sameChildren = getChildAt(i) == fresh.get(i).itemView;
            }
            if (!sameChildren) {
                removeAllViews();
                for (ViewHolder holder : fresh) {
                    addView(holder.itemView);
                }
            }
            mItemsChanged = true;
            requestLayout();
            invalidate();
        } finally {
            mBuilding = false;
        }
    }

    /** Rebinds the holders in the range, or rebuilds everything if their view types changed. */
    @SuppressWarnings("unchecked")
    private void rebindRange(int positionStart, int itemCount, Object payload) {
        assertNotBuilding();
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getItemCount() != mHolders.size()) {
            rebuildAll();
            return;
        }
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            if (i < 0 || i >= mHolders.size() || mHolders.get(i).mItemViewType != mAdapter.getItemViewType(i)) {
                rebuildAll();
                return;
            }
        }
        mBuilding = true;
        try {
            List<Object> payloads = payload == null
                    ? Collections.emptyList() : Collections.singletonList(payload);
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                ViewHolder holder = mHolders.get(i);
                holder.mPosition = i;
                mAdapter.onBindViewHolder(holder, i, payloads);
            }
            mItemsChanged = true;
            requestLayout();
            invalidate();
        } finally {
            mBuilding = false;
        }
    }

    private void assertNotBuilding() {
        if (mBuilding) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
        }
    }

    @SuppressWarnings("unchecked")
    private void releaseHolder(ViewHolder holder) {
        holder.mOwnerRecyclerView = null;
        holder.mPosition = NO_POSITION;
        if (mAdapter != null) {
            // Here this runs only when a holder is dropped: on an adapter swap, or when a rebuild
            // cannot keep it. The support library also calls it each time a scrolled-off view goes
            // back into its recycled pool.
            mAdapter.onViewRecycled(holder);
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    /**
     * Every position has a holder here, so this returns one for any position in range, on screen
     * or not. The support library returns null for items it has not laid out, such as off-screen
     * ones it has recycled.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---- measure and layout ----

    private int orientation() {
        return mLayout == null ? VERTICAL : mLayout.getLayoutOrientation();
    }

    private boolean isVertical() {
        return orientation() == VERTICAL;
    }

    private static int getChildSpec(int parentMode, int parentSize, int padding, int childDimension,
            boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (canScroll) {
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                    && (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY)) {
                return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return MeasureSpec.makeMeasureSpec(size,
                parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY
                        ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int perLine = mLayout == null ? 1 : mLayout.getItemsPerLine();
        boolean reverse = mLayout != null && mLayout.isLayoutReversed();
        int padCross = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int padMain = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainSize = MeasureSpec.getSize(mainSpec);
        int availCross = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, crossSize - padCross);
        int cell = perLine > 1 && availCross >= 0 ? availCross / perLine : -1;

        int n = mHolders.size();
        mItemCross = new int[n];
        mItemMain = new int[n];

        // First pass: measure every item.
        int maxCrossExtent = 0;
        for (int i = 0; i < n; i++) {
            View child = mHolders.get(i).itemView;
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginsCross = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int marginsMain = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int lpCross = vertical ? lp.width : lp.height;
            int lpMain = vertical ? lp.height : lp.width;
            int childCrossSpec;
            if (perLine > 1 && cell >= 0) {
                childCrossSpec = getChildSpec(MeasureSpec.EXACTLY, cell, marginsCross, lpCross, false);
            } else {
                childCrossSpec = getChildSpec(crossMode, crossSize - padCross, marginsCross, lpCross, false);
            }
            int childMainSpec = getChildSpec(mainMode, mainSize - padMain, marginsMain, lpMain, true);
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            int crossExtent = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + marginsCross;
            maxCrossExtent = Math.max(maxCrossExtent, crossExtent);
        }
        if (perLine > 1 && cell < 0) {
            cell = maxCrossExtent;
        }

        // Second pass: place the items in lines along the main axis.
        int lineMain = 0;
        int lineSize = 0;
        int crossPos = 0;
        int inLine = 0;
        int contentCross = 0;
        for (int k = 0; k < n; k++) {
            int i = reverse ? n - 1 - k : k;
            View child = mHolders.get(i).itemView;
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginCrossStart = vertical ? lp.leftMargin : lp.topMargin;
            int marginMainStart = vertical ? lp.topMargin : lp.leftMargin;
            int crossExtent = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight())
                    + (vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin);
            int mainExtent = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth())
                    + (vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin);
            boolean newLine;
            if (inLine == 0) {
                newLine = false;
            } else if (perLine == 1) {
                newLine = true;
            } else if (perLine > 1) {
                newLine = inLine >= perLine;
            } else {
                newLine = availCross >= 0 && crossPos + crossExtent > availCross;
            }
            if (newLine) {
                lineMain += lineSize;
                lineSize = 0;
                crossPos = 0;
                inLine = 0;
            }
            int cellStart = perLine > 1 ? inLine * cell : crossPos;
            mItemCross[i] = cellStart + marginCrossStart;
            mItemMain[i] = lineMain + marginMainStart;
            crossPos = cellStart + (perLine > 1 ? cell : crossExtent);
            inLine++;
            lineSize = Math.max(lineSize, mainExtent);
            contentCross = Math.max(contentCross, perLine > 1 ? Math.max(crossPos, cellStart + crossExtent) : crossPos);
        }
        mContentMain = lineMain + lineSize;
        if (perLine > 1 && availCross >= 0) {
            contentCross = Math.max(contentCross, availCross);
        }

        int measuredCross = resolveSize(contentCross + padCross, crossSpec);
        int measuredMain = resolveSize(mContentMain + padMain, mainSpec);
        if (vertical) {
            setMeasuredDimension(Math.max(measuredCross, getSuggestedMinimumWidth()),
                    Math.max(measuredMain, getSuggestedMinimumHeight()));
        } else {
            setMeasuredDimension(Math.max(measuredMain, getSuggestedMinimumWidth()),
                    Math.max(measuredCross, getSuggestedMinimumHeight()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        for (int i = 0; i < mHolders.size() && i < mItemMain.length; i++) {
            View child = mHolders.get(i).itemView;
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int left = getPaddingLeft() + (vertical ? mItemCross[i] : mItemMain[i]);
            int top = getPaddingTop() + (vertical ? mItemMain[i] : mItemCross[i]);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // A smaller content or view may leave the scroll past the end.
        int max = getMaxScroll();
        int current = vertical ? getScrollY() : getScrollX();
        if (current > max) {
            scrollMainTo(max);
        }
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            if (mPendingScrollAligned) {
                scrollToPositionWithOffsetInternal(position, mPendingScrollOffset);
            } else {
                scrollToPositionInternal(position);
            }
        }
        if (mItemsChanged) {
            mItemsChanged = false;
            dispatchOnScrolled(0, 0);
        }
    }

    // ---- scrolling ----

    private int getMaxScroll() {
        if (isVertical()) {
            return Math.max(0, mContentMain + getPaddingTop() + getPaddingBottom() - getHeight());
        }
        return Math.max(0, mContentMain + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    /** Scrolls the main axis to this offset (clamped) and tells the listeners; returns the distance moved. */
    private int scrollMainTo(int target) {
        int clamped = Math.max(0, Math.min(target, getMaxScroll()));
        if (isVertical()) {
            int dy = clamped - getScrollY();
            if (dy != 0) {
                // This moves the view's own scroll offset, so getScrollX and getScrollY grow as
                // the list scrolls. The support library keeps those at 0 and offsets the child
                // views instead, so code that reads getScrollY sees different values here.
                super.scrollTo(0, clamped);
                dispatchOnScrolled(0, dy);
            }
            return dy;
        }
        int dx = clamped - getScrollX();
        if (dx != 0) {
            super.scrollTo(clamped, 0);
            dispatchOnScrolled(dx, 0);
        }
        return dx;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            Log.e(TAG, "Cannot scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return;
        }
        if (isVertical() && mLayout.canScrollVertically()) {
            scrollMainTo(getScrollY() + y);
        } else if (!isVertical() && mLayout.canScrollHorizontally()) {
            scrollMainTo(getScrollX() + x);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        Log.w(TAG, "RecyclerView does not support scrolling to an absolute position. Use scrollToPosition instead");
    }

    /** Scrolls just enough to show the item at this position. */
    public void scrollToPosition(int position) {
        if (mLayout == null) {
            Log.e(TAG, "Cannot scroll to position a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return;
        }
        if (isLayoutRequested() || !isLaidOut()) {
            mPendingScrollPosition = position;
            mPendingScrollAligned = false;
            return;
        }
        scrollToPositionInternal(position);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once through scrollToPosition. The support library animates the move through
        // the layout manager's smooth scroller and passes through SCROLL_STATE_SETTLING on the
        // way.
        scrollToPosition(position);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        if (isLayoutRequested() || !isLaidOut()) {
            mPendingScrollPosition = position;
            mPendingScrollOffset = offset;
            mPendingScrollAligned = true;
            return;
        }
        scrollToPositionWithOffsetInternal(position, offset);
    }

    private void scrollToPositionInternal(int position) {
        if (position < 0 || position >= mHolders.size() || position >= mItemMain.length) {
            return;
        }
        View child = mHolders.get(position).itemView;
        boolean vertical = isVertical();
        int padStart = vertical ? getPaddingTop() : getPaddingLeft();
        int padEnd = vertical ? getPaddingBottom() : getPaddingRight();
        int viewMain = vertical ? getHeight() : getWidth();
        int scroll = vertical ? getScrollY() : getScrollX();
        int itemStart = vertical ? child.getTop() : child.getLeft();
        int itemEnd = vertical ? child.getBottom() : child.getRight();
        if (itemStart < scroll + padStart) {
            scrollMainTo(itemStart - padStart);
        } else if (itemEnd > scroll + viewMain - padEnd) {
            scrollMainTo(itemEnd - viewMain + padEnd);
        }
    }

    private void scrollToPositionWithOffsetInternal(int position, int offset) {
        if (position < 0 || position >= mHolders.size() || position >= mItemMain.length) {
            return;
        }
        View child = mHolders.get(position).itemView;
        boolean vertical = isVertical();
        int padStart = vertical ? getPaddingTop() : getPaddingLeft();
        int itemStart = vertical ? child.getTop() : child.getLeft();
        scrollMainTo(itemStart - padStart - offset);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? getScrollX() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally()
                ? Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()) : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mContentMain : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? getScrollY() : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically()
                ? Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()) : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mContentMain : 0;
    }

    public int getScrollState() {
        return mScrollState;
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        onScrollStateChanged(state);
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        if (mScrollListeners != null) {
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
        if (mScrollListeners != null) {
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
                listener.onScrolled(this, dx, dy);
            }
        }
    }

    /** Called after the view has scrolled; for subclasses. */
    public void onScrolled(int dx, int dy) {
    }

    /** Called when the scroll state changes; for subclasses. */
    public void onScrollStateChanged(int state) {
    }

    /** @deprecated use {@link #addOnScrollListener(OnScrollListener)} */
    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<OnScrollListener>();
        }
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }

    public void clearOnScrollListeners() {
        if (mScrollListeners != null) {
            mScrollListeners.clear();
        }
    }

    private boolean canScrollMainAxis() {
        if (mLayout == null) {
            return false;
        }
        return isVertical() ? mLayout.canScrollVertically() : mLayout.canScrollHorizontally();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!canScrollMainAxis()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = e.getX();
                mInitialY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && pastSlop(e)) {
                    startDrag(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canScrollMainAxis()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = e.getX();
                mInitialY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && pastSlop(e)) {
                    startDrag(e);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    if (isVertical()) {
                        scrollMainTo(getScrollY() + (int) (mLastY - e.getY()));
                    } else {
                        scrollMainTo(getScrollX() + (int) (mLastX - e.getX()));
                    }
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                break;
            // Lifting the finger only returns to SCROLL_STATE_IDLE, so the list never keeps moving
            // and SCROLL_STATE_SETTLING is never entered. The support library instead flings by
            // the release velocity and settles afterwards.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            // Secondary-pointer events land here, and moves read pointer 0 through getX and getY.
            // The support library tracks the active pointer id across ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP, so a second finger hands the drag over there.
            default:
                break;
        }
        return true;
    }

    private boolean pastSlop(MotionEvent e) {
        float d = isVertical() ? e.getY() - mInitialY : e.getX() - mInitialX;
        return Math.abs(d) > mTouchSlop;
    }

    private void startDrag(MotionEvent e) {
        mLastX = e.getX();
        mLastY = e.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    // ---- the data observer ----

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuildAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            rebindRange(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildAll();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildAll();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildAll();
        }
    }

    // ---- nested types ----

    /** Told of the changes an adapter reports. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Makes and binds the view holders for the items of a data set. */
    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();
        private boolean mHasStableIds = false;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            onBindViewHolder(holder, position, Collections.<Object>emptyList());
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (hasObservers()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            if (!mObservers.remove(observer)) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
        }

        private List<AdapterDataObserver> observers() {
            return new ArrayList<AdapterDataObserver>(mObservers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers()) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        RecyclerView mOwnerRecyclerView;
        private boolean mIsRecyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position in the adapter, or NO_POSITION once the holder is no longer shown. */
        public final int getAdapterPosition() {
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        /** @deprecated use {@link #getLayoutPosition()} or {@link #getAdapterPosition()} */
        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        /**
         * Only the last value is stored, and nothing here reads it because holders are never
         * recycled. The support library counts the calls: two setIsRecyclable(false) calls there
         * need two true calls before isRecyclable returns true again.
         */
        public final void setIsRecyclable(boolean recyclable) {
            mIsRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mIsRecyclable;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " id=" + mItemId + "}";
        }
    }

    /**
     * Places the items. Subclasses outside this package get the default: items flow left to
     * right in rows that wrap at the view's width, scrolling vertically.
     */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;

        /** HORIZONTAL or VERTICAL: the direction lines of items follow each other in. */
        int getLayoutOrientation() {
            return VERTICAL;
        }

        /** How many items share a line: 1 for a list, the span count for a grid, 0 to fill each line. */
        int getItemsPerLine() {
            return 0;
        }

        boolean isLayoutReversed() {
            return false;
        }

        /**
         * Here both canScroll methods follow the orientation, and the default orientation is
         * VERTICAL, so a manager that overrides neither scrolls vertically. The base LayoutManager
         * in the support library returns false from both, so such a manager cannot scroll there at
         * all.
         */
        public boolean canScrollHorizontally() {
            return getLayoutOrientation() == HORIZONTAL;
        }

        public boolean canScrollVertically() {
            return getLayoutOrientation() == VERTICAL;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter<?> adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null) {
                return null;
            }
            ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildLayoutPosition(view);
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        /**
         * The first or last item (in adapter order) that is partly or, with completely, wholly
         * inside the visible part of the view; NO_POSITION if none is.
         */
        int findVisibleItemPosition(boolean first, boolean completely) {
            if (mRecyclerView == null) {
                return NO_POSITION;
            }
            RecyclerView rv = mRecyclerView;
            boolean vertical = getLayoutOrientation() == VERTICAL;
            int viewStart = (vertical ? rv.getScrollY() + rv.getPaddingTop() : rv.getScrollX() + rv.getPaddingLeft());
            int viewEnd = (vertical ? rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom()
                    : rv.getScrollX() + rv.getWidth() - rv.getPaddingRight());
            int count = rv.mHolders.size();
            for (int k = 0; k < count; k++) {
                int i = first ? k : count - 1 - k;
                View child = rv.mHolders.get(i).itemView;
                if (child.getVisibility() == View.GONE || i >= rv.mItemMain.length) {
                    continue;
                }
                int start = vertical ? child.getTop() : child.getLeft();
                int end = vertical ? child.getBottom() : child.getRight();
                boolean visible = completely ? start >= viewStart && end <= viewEnd
                        : end > viewStart && start < viewEnd;
                if (visible) {
                    return i;
                }
            }
            return NO_POSITION;
        }
    }

    /** Called back when the view scrolls or starts and stops being dragged. */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Layout params of an item view; margins are honoured. */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }
    }
}
