// Stand-in for the support library's android.support.v4.widget.DrawerLayout, which Maven Central serves only as an AAR.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout whose children with a horizontal layout_gravity (start, end, left or right) are
 * drawers. A closed drawer is GONE and an open one VISIBLE, over the content. Drawers open and
 * close without animation, by code (whatever the lock mode, as in the support library) or, when
 * not locked open, by a tap on the content beside an open drawer. There is no edge swipe.
 */
public class DrawerLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    public static final int LOCK_MODE_UNDEFINED = 3;

    private final List<View> mOpenDrawers = new ArrayList<View>();
    private int mLockModeLeft = LOCK_MODE_UNDEFINED;
    private int mLockModeRight = LOCK_MODE_UNDEFINED;
    private DrawerListener mListener;
    private List<DrawerListener> mListeners;
    private boolean mScrimTouch;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerView(child) && !mOpenDrawers.contains(child)) {
            child.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mOpenDrawers.remove(child);
    }

    public void openDrawer(View drawerView) {
        openDrawer(drawerView, true);
    }

    /**
     * animate is ignored in this stub: the drawer shows at once, with a single slide offset of 1
     * and then STATE_IDLE. The support library slides it in when animate is true and reports the
     * changing offsets and the dragging or settling states along the way.
     */
    public void openDrawer(View drawerView, boolean animate) {
        checkDrawerView(drawerView);
        if (mOpenDrawers.contains(drawerView)) {
            return;
        }
        mOpenDrawers.add(drawerView);
        drawerView.setVisibility(View.VISIBLE);
        dispatchSlide(drawerView, 1f);
        dispatchOpened(drawerView);
        dispatchStateChanged(STATE_IDLE);
    }

    public void openDrawer(int gravity) {
        openDrawer(gravity, true);
    }

    public void openDrawer(int gravity, boolean animate) {
        View drawerView = findDrawerWithGravity(gravity);
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        openDrawer(drawerView, animate);
    }

    public void closeDrawer(View drawerView) {
        closeDrawer(drawerView, true);
    }

    /**
     * animate is ignored here too: the drawer is hidden at once and listeners get one slide offset
     * of 0. The support library slides it out when animate is true.
     */
    public void closeDrawer(View drawerView, boolean animate) {
        checkDrawerView(drawerView);
        drawerView.setVisibility(View.GONE);
        if (!mOpenDrawers.remove(drawerView)) {
            return;
        }
        dispatchSlide(drawerView, 0f);
        dispatchClosed(drawerView);
        dispatchStateChanged(STATE_IDLE);
    }

    public void closeDrawer(int gravity) {
        closeDrawer(gravity, true);
    }

    public void closeDrawer(int gravity, boolean animate) {
        View drawerView = findDrawerWithGravity(gravity);
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        closeDrawer(drawerView, animate);
    }

    public void closeDrawers() {
        for (View drawerView : new ArrayList<View>(mOpenDrawers)) {
            closeDrawer(drawerView);
        }
    }

    public boolean isDrawerOpen(View drawer) {
        checkDrawerView(drawer);
        return mOpenDrawers.contains(drawer);
    }

    public boolean isDrawerOpen(int drawerGravity) {
        View drawerView = findDrawerWithGravity(drawerGravity);
        return drawerView != null && isDrawerOpen(drawerView);
    }

    /**
     * In the support library a drawer counts as visible as soon as any part of it shows during a
     * slide; with no animation in this stub that can only happen when it is fully open.
     */
    public boolean isDrawerVisible(View drawer) {
        return isDrawerOpen(drawer);
    }

    public boolean isDrawerVisible(int drawerGravity) {
        return isDrawerOpen(drawerGravity);
    }

    /** Locks or unlocks both drawers; locking closed closes them and locking open opens them. */
    public void setDrawerLockMode(int lockMode) {
        setDrawerLockMode(lockMode, Gravity.LEFT);
        setDrawerLockMode(lockMode, Gravity.RIGHT);
    }

    public void setDrawerLockMode(int lockMode, int edgeGravity) {
        int absGravity = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection());
        if (absGravity == Gravity.LEFT) {
            mLockModeLeft = lockMode;
        } else if (absGravity == Gravity.RIGHT) {
            mLockModeRight = lockMode;
        }
        View drawerView = findDrawerWithGravity(absGravity);
        if (drawerView == null) {
            return;
        }
        if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            openDrawer(drawerView);
        } else if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawer(drawerView);
        }
    }

    public void setDrawerLockMode(int lockMode, View drawerView) {
        checkDrawerView(drawerView);
        setDrawerLockMode(lockMode, getDrawerViewAbsoluteGravity(drawerView));
    }

    public int getDrawerLockMode(int edgeGravity) {
        int absGravity = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection());
        int mode = LOCK_MODE_UNDEFINED;
        if (absGravity == Gravity.LEFT) {
            mode = mLockModeLeft;
        } else if (absGravity == Gravity.RIGHT) {
            mode = mLockModeRight;
        }
        return mode == LOCK_MODE_UNDEFINED ? LOCK_MODE_UNLOCKED : mode;
    }

    public int getDrawerLockMode(View drawerView) {
        checkDrawerView(drawerView);
        return getDrawerLockMode(getDrawerViewAbsoluteGravity(drawerView));
    }

    /** @deprecated use {@link #addDrawerListener(DrawerListener)} */
    @Deprecated
    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener == null) {
            return;
        }
        if (mListeners == null) {
            mListeners = new ArrayList<DrawerListener>();
        }
        mListeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScrimTouch = !mOpenDrawers.isEmpty() && !isOverOpenDrawer(ev.getX(), ev.getY());
        }
        return mScrimTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrimTouch) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            mScrimTouch = false;
            for (View drawerView : new ArrayList<View>(mOpenDrawers)) {
                if (getDrawerLockMode(drawerView) != LOCK_MODE_LOCKED_OPEN) {
                    closeDrawer(drawerView);
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mScrimTouch = false;
        }
        return true;
    }

    private boolean isOverOpenDrawer(float x, float y) {
        for (View drawerView : mOpenDrawers) {
            if (x >= drawerView.getLeft() && x < drawerView.getRight()
                    && y >= drawerView.getTop() && y < drawerView.getBottom()) {
                return true;
            }
        }
        return false;
    }

    private boolean isDrawerView(View child) {
        int absGravity = getDrawerViewAbsoluteGravity(child);
        return absGravity == Gravity.LEFT || absGravity == Gravity.RIGHT;
    }

    private int getDrawerViewAbsoluteGravity(View drawerView) {
        ViewGroup.LayoutParams params = drawerView.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return Gravity.NO_GRAVITY;
        }
        int gravity = ((FrameLayout.LayoutParams) params).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return Gravity.NO_GRAVITY;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawerWithGravity(int gravity) {
        int absHorizGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && getDrawerViewAbsoluteGravity(child) == absHorizGravity) {
                return child;
            }
        }
        return null;
    }

    private void checkDrawerView(View drawerView) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        }
    }

    private static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    private List<DrawerListener> allListeners() {
        List<DrawerListener> all = new ArrayList<DrawerListener>();
        if (mListener != null) {
            all.add(mListener);
        }
        if (mListeners != null) {
            all.addAll(mListeners);
        }
        return all;
    }

    private void dispatchSlide(View drawerView, float offset) {
        for (DrawerListener listener : allListeners()) {
            listener.onDrawerSlide(drawerView, offset);
        }
    }

    private void dispatchOpened(View drawerView) {
        for (DrawerListener listener : allListeners()) {
            listener.onDrawerOpened(drawerView);
        }
    }

    private void dispatchClosed(View drawerView) {
        for (DrawerListener listener : allListeners()) {
            listener.onDrawerClosed(drawerView);
        }
    }

    private void dispatchStateChanged(int state) {
        for (DrawerListener listener : allListeners()) {
            listener.onDrawerStateChanged(state);
        }
    }

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    /** A {@link DrawerListener} whose methods do nothing. */
    public abstract static class SimpleDrawerListener implements DrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }
}
