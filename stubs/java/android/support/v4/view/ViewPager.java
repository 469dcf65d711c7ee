// Stand-in for the support library's android.support.v4.view.ViewPager, which Maven Central serves only as an AAR.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows one page of a {@link PagerAdapter} at a time. Unlike the support library it asks the
 * adapter for every page at once (so every page is a child), shows the current page's view and
 * keeps the others GONE. Pages change through setCurrentItem or a horizontal swipe of more than a
 * quarter of the width; there is no scrolling animation.
 */
public class ViewPager extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    private PagerAdapter mAdapter;
    private final List<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private int mCurItem;
    private int mOffscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    private int mPageMargin;
    private PagerObserver mObserver;
    private OnPageChangeListener mOnPageChangeListener;
    private List<OnPageChangeListener> mOnPageChangeListeners;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo info : mItems) {
                mAdapter.destroyItem(this, info.position, info.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            if (mObserver == null) {
                mObserver = new PagerObserver();
            }
            mAdapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored in this stub, so the new page replaces the old one at once, where
     * the support library animates a scroll to it when smoothScroll is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= mAdapter.getCount()) {
            item = mAdapter.getCount() - 1;
        }
        if (item == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean dispatchSelected = mCurItem != item;
        mCurItem = item;
        populate();
        if (dispatchSelected) {
            dispatchOnPageSelected(item);
        }
        dispatchOnPageScrolled(item, 0f, 0);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Kept for callers; every page is created anyway. */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = limit < DEFAULT_OFFSCREEN_PAGES ? DEFAULT_OFFSCREEN_PAGES : limit;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    /** Kept for callers; only one page shows at a time, so the margin is never visible. */
    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
    }

    public int getPageMargin() {
        return mPageMargin;
    }

    /** @deprecated use {@link #addOnPageChangeListener(OnPageChangeListener)} */
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<OnPageChangeListener>();
        }
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.remove(listener);
        }
    }

    public void clearOnPageChangeListeners() {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.clear();
        }
    }

    /** Asks the adapter for every page it does not have yet, then shows the current one. */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.startUpdate(this);
        // The support library throws IllegalStateException here when getCount differs from the
        // count seen at the last notifyDataSetChanged; this stub has no such check and only
        // creates any pages it does not have yet.
        int count = mAdapter.getCount();
        for (int position = 0; position < count; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo info = new ItemInfo();
                info.position = position;
                info.object = mAdapter.instantiateItem(this, position);
                mItems.add(info);
            }
        }
        sortItems();
        ItemInfo current = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, current != null ? current.object : null);
        mAdapter.finishUpdate(this);
        updatePageVisibility();
    }

    private void dataSetChanged() {
        int newCount = mAdapter.getCount();
        int newCurItem = mCurItem;
        boolean updating = false;
        for (ItemInfo info : new ArrayList<ItemInfo>(mItems)) {
            int newPos = mAdapter.getItemPosition(info.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED && info.position < newCount) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE || newPos == PagerAdapter.POSITION_UNCHANGED
                    || newPos >= newCount) {
                mItems.remove(info);
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mAdapter.destroyItem(this, info.position, info.object);
                continue;
            }
            if (info.position != newPos) {
                if (info.position == mCurItem) {
                    newCurItem = newPos;
                }
                info.position = newPos;
            }
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        sortItems();
        if (newCurItem >= newCount) {
            newCurItem = newCount - 1;
        }
        if (newCurItem < 0) {
            newCurItem = 0;
        }
        boolean dispatchSelected = newCurItem != mCurItem && newCount > 0;
        mCurItem = newCurItem;
        populate();
        if (dispatchSelected) {
            dispatchOnPageSelected(newCurItem);
        }
        requestLayout();
    }

    private void sortItems() {
        Collections.sort(mItems, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo a, ItemInfo b) {
                return a.position - b.position;
            }
        });
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo info : mItems) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        if (mAdapter == null) {
            return null;
        }
        for (ItemInfo info : mItems) {
            if (mAdapter.isViewFromObject(child, info.object)) {
                return info;
            }
        }
        return null;
    }

    private void updatePageVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = infoForChild(child);
            child.setVisibility(info != null && info.position == mCurItem ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A page view may arrive after instantiateItem (a fragment's view is added when its
        // transaction runs), so each new child is shown or hidden as it is added.
        if (mAdapter != null) {
            ItemInfo info = infoForChild(child);
            child.setVisibility(info != null && info.position == mCurItem ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // While dragging, this stub calls no onPageScrolled for the moving finger and the
                // page does not follow it, unlike the support library, which scrolls the page and
                // reports fractional offsets during the drag.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    float dx = ev.getX() - mDownX;
                    int threshold = Math.max(mTouchSlop, getWidth() / 4);
                    mDragging = false;
                    // This stub goes straight from SCROLL_STATE_DRAGGING to SCROLL_STATE_IDLE and
                    // never sends SCROLL_STATE_SETTLING, which the support library reports while
                    // the page settles after a swipe. A swipe is judged by its distance alone,
                    // with no fling velocity.
                    dispatchOnScrollStateChanged(SCROLL_STATE_IDLE);
                    if (dx < -threshold) {
                        setCurrentItem(mCurItem + 1);
                    } else if (dx > threshold) {
                        setCurrentItem(mCurItem - 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    dispatchOnScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dispatchOnScrollStateChanged(SCROLL_STATE_DRAGGING);
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mOnPageChangeListeners)) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }
    }

    private void dispatchOnPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mOnPageChangeListeners)) {
                listener.onPageSelected(position);
            }
        }
    }

    private void dispatchOnScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mOnPageChangeListeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    /** Told when the current page changes or a swipe starts and ends. */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An {@link OnPageChangeListener} whose methods do nothing. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
