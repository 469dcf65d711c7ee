/*
 * Stacks a header, a subclass-created content view and a footer vertically, with both loading rows
 * starting at height 0. onInterceptTouchEvent and onTouchEvent share the down point, the drag
 * flag, the pull direction and the state. checkStartDrag claims the gesture once the finger passes
 * the touch slop and the subclass reports the content is at the matching edge. While dragging, the
 * header or footer grows to half the finger travel. Released past the loading height, it
 * refreshes, holds that height and calls the listener, ignoring pulls until onRefreshComplete
 * collapses both rows.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的容器：竖排的头部、可刷新的视图（列表或滚动视图）和底部。
 * 在顶部继续下拉（或在底部继续上拉）超过头部高度后松手即进入刷新状态并回调监听，
 * 调用方取完数据后调 onRefreshComplete 收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 可以拉动的方向
     */
    public enum Mode {
        DISABLED,// 不能拉动
        PULL_FROM_START,// 只能下拉刷新
        BOTH// 下拉刷新和上拉加载
    }

    /**
     * 刷新回调（不区分方向）
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 刷新回调（区分下拉和上拉）
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * While dragging, the state runs RESET, then PULLING, then RELEASE. After a release past the
     * threshold it becomes REFRESHING, and onRefreshComplete returns it to RESET. LoadingLayout
     * uses the same values to pick its label.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * False while the constructor adds the header, content and footer, so those three go into this
     * layout itself. It is set true afterwards so that later children are routed by addView.
     */
    private boolean initialized;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private int state = STATE_RESET;
    /**
     * Which row the current drag or refresh uses: true for the header (pulling down at the top),
     * false for the footer.
     */
    private boolean pullingFromStart = true;
    private boolean beingDragged;
    private float initialX;
    private float initialY;
    private int touchSlop;
    /**
     * 56dp in pixels. A pull reaching this height switches to release, the refreshing row is held
     * at this height, and the drag height is capped at twice this value.
     */
    private int loadingHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = (int) (56 * getResources().getDisplayMetrics().density);

        headerLayout = new LoadingLayout(context, true);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The subclass builds the content view here, inside the super constructor, before the
        // subclass's own field initializers have run.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the content take all the height the header and footer leave.
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerLayout = new LoadingLayout(context, false);
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        initialized = true;
    }

    /**
     * 建立可刷新的视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 是否已在最上面，可以开始下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 是否已在最下面，可以开始上拉
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * XML 里写在本视图内的子视图放进可刷新的视图（滚动视图）里
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only children added after construction move into the content view, and only when it is a
        // ViewGroup that is not an AdapterView. An AdapterView rejects addView, so such children
        // stay in this layout.
        if (initialized && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        // null is treated as DISABLED, which turns off both pulls.
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
    }

    /**
     * 从代码进入下拉刷新状态，同样回调监听
     */
    public void setRefreshing() {
        // Shows the header at full loading height and calls the listener exactly as a released
        // pull would.
        startRefreshing(true);
    }

    /**
     * 刷新完成，收起头部和底部
     */
    public void onRefreshComplete() {
        // Resets both rows whichever was used, so it can be called even when no refresh is
        // running.
        state = STATE_RESET;
        beingDragged = false;
        setLoadingHeight(headerLayout, 0);
        setLoadingHeight(footerLayout, 0);
        headerLayout.showState(STATE_RESET);
        footerLayout.showState(STATE_RESET);
    }

    private boolean canPullStart() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean canPullEnd() {
        return mode == Mode.BOTH;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing, nothing is intercepted and every event reaches the content
        // view unchanged.
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for the slop test and for the later pull distance.
                initialX = ev.getX();
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true once a drag starts takes the rest of the gesture from the content view,
        // which receives ACTION_CANCEL; later events come to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子视图没接住的按下（如空白处），这里接着跟踪
                initialX = ev.getX();
                initialY = ev.getY();
                beingDragged = false;
                // Consuming the down event keeps the following move events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // Needed when the gesture began on this view rather than arriving through
                    // interception.
                    checkStartDrag(ev);
                }
                if (beingDragged) {
                    // Measured from the down point toward the pull direction; movement the other
                    // way gives a negative value, which the next line clamps to 0.
                    float distance = pullingFromStart ? ev.getY() - initialY : initialY - ev.getY();
                    // Half the finger travel, so the row moves slower than the finger. With
                    // loadingHeight 112 px, a 300 px pull gives offset 150, which is at least 112,
                    // so the state is RELEASE. A 500 px pull gives 250, shown as 224 because of
                    // the cap.
                    int offset = (int) Math.max(0, distance / 2);
                    LoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
                    setLoadingHeight(layout, Math.min(offset, loadingHeight * 2));
                    state = offset >= loadingHeight ? STATE_RELEASE : STATE_PULLING;
                    layout.showState(state);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Lifting the finger starts a refresh only from RELEASE; a shorter pull
                    // collapses back through onRefreshComplete.
                    if (state == STATE_RELEASE) {
                        startRefreshing(pullingFromStart);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as a second pointer, are consumed only while dragging.
                return beingDragged;
        }
    }

    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        // The move must exceed the slop and be more vertical than horizontal. With a 16 px slop,
        // dy 20 and dx 5 start a pull if allowed, while dy 20 with dx 30 does not; the check
        // repeats on later moves.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // Moving down pulls the header only when the content is at its top. Moving up pulls
            // the footer only in BOTH mode and only when the content is at its bottom.
            if (dy > 0 && canPullStart() && isReadyForPullStart()) {
                pullingFromStart = true;
                beingDragged = true;
            } else if (dy < 0 && canPullEnd() && isReadyForPullEnd()) {
                pullingFromStart = false;
                beingDragged = true;
            }
        }
    }

    private void startRefreshing(boolean fromStart) {
        state = STATE_REFRESHING;
        LoadingLayout layout = fromStart ? headerLayout : footerLayout;
        setLoadingHeight(layout, loadingHeight);
        layout.showState(STATE_REFRESHING);
        // If both listeners are set, only OnRefreshListener is called. With neither set, the row
        // still shows refreshing until onRefreshComplete.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void setLoadingHeight(LoadingLayout layout, int height) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Layout params are reapplied only when the height changes, so repeated moves at the cap
        // don't request a new layout each time.
        if (params.height != height) {
            params.height = height;
            layout.setLayoutParams(params);
        }
    }

    /**
     * 列表是否已在顶部
     */
    static boolean isListAtTop(AbsListView list) {
        Adapter adapter = list.getAdapter();
        // A list with no adapter or no items counts as at the top, so a pull still works on an
        // empty list.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 0) {
            View first = list.getChildAt(0);
            // The first row must not be scrolled above the top padding; if there are no child
            // views yet, the list counts as at the top.
            return first == null || first.getTop() >= list.getPaddingTop();
        }
        return false;
    }

    /**
     * 列表是否已在底部
     */
    static boolean isListAtBottom(AbsListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (list.getLastVisiblePosition() >= adapter.getCount() - 1) {
            // getChildAt indexes only the attached visible rows, so the last visible position is
            // converted by subtracting the first. Example: positions 10 to 14 visible out of 15
            // items gives child index 4, which is at the bottom when its bottom lies within the
            // height minus the bottom padding.
            View last = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
            return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return false;
    }

    /**
     * 头部/底部：转圈和提示文字
     */
    private static class LoadingLayout extends LinearLayout {
        private final boolean header;
        private final ProgressBar progressBar;
        private final TextView tvLabel;

        LoadingLayout(Context context, boolean header) {
            super(context);
            this.header = header;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            progressBar = new ProgressBar(context);
            LayoutParams barParams = new LayoutParams((int) (20 * density), (int) (20 * density));
            barParams.rightMargin = (int) (8 * density);
            addView(progressBar, barParams);
            tvLabel = new TextView(context);
            tvLabel.setTextColor(Color.parseColor("#999999"));
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            addView(tvLabel);
            showState(STATE_RESET);
        }

        void showState(int state) {
            // The spinner shows only while refreshing. RESET and PULLING share the pull prompt,
            // and header chooses between the refresh and load-more wording.
            progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            if (state == STATE_REFRESHING) {
                tvLabel.setText(header ? "正在刷新..." : "正在加载...");
            } else if (state == STATE_RELEASE) {
                tvLabel.setText(header ? "松开立即刷新" : "松开立即加载");
            } else {
                tvLabel.setText(header ? "下拉刷新" : "上拉加载更多");
            }
        }
    }
}
