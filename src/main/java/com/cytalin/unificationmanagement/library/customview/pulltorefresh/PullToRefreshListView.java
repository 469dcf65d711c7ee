/*
 * Wraps a plain ListView in the pull-to-refresh container, forwarding the adapter and item click
 * listener. The list's first and last visible rows decide when a pull down or pull up may begin.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载的列表
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built in code without the layout's attributes, so list attributes written on this tag
        // don't reach the ListView.
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        // Passing null makes the list count as both at the top and at the bottom, so pulls are
        // allowed.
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
