/*
 * Plugs a SwipeMenuListView into the pull-to-refresh container, passing the adapter and item
 * clicks through to it. The shared list-edge checks decide when pulls may start. Pull-up loading
 * works only after setMode(Mode.BOTH), since the default mode is PULL_FROM_START.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;

/**
 * 下拉刷新、上拉加载的列表，行可以左滑出菜单
 */
public class PullToRefreshListMenuView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshListMenuView(Context context) {
        super(context);
    }

    public PullToRefreshListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes are not passed to the list. Because it is an AdapterView, the base
        // addView also keeps XML children out of it.
        return new SwipeMenuListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isListAtTop(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isListAtBottom(getRefreshableView());
    }
}
