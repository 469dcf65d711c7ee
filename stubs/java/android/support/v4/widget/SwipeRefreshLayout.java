// Stand-in for the support library's android.support.v4.widget.SwipeRefreshLayout, which Maven Central serves only as an AAR.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout around one scrollable child. Pulling down by more than the trigger distance
 * (64dp) while the child is scrolled to its top starts a refresh: isRefreshing() becomes true and
 * the listener's onRefresh runs. setRefreshing(boolean) only changes the state, as in the support
 * library. No spinner is drawn.
 */
public class SwipeRefreshLayout extends FrameLayout {

    private static final int DEFAULT_TRIGGER_DP = 64;

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int[] mColorScheme = new int[0];
    private int mTotalDragDistance;
    private final int mTouchSlop;
    private float mInitialDownY;
    private boolean mBeingDragged;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTotalDragDistance = (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getContext().getColor(colorResIds[i]);
        }
        setColorSchemeColors(colors);
    }

    public void setColorSchemeColors(int... colors) {
        mColorScheme = colors.clone();
    }

    public void setDistanceToTriggerSync(int distance) {
        mTotalDragDistance = distance;
    }

    /** Whether the content can still scroll up, in which case a pull scrolls it instead. */
    public boolean canChildScrollUp() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean wasDragged = mBeingDragged;
                mBeingDragged = false;
                if (wasDragged && ev.getY() - mInitialDownY > mTotalDragDistance) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                return false;
            default:
                return true;
        }
    }

    /** Told when a pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
