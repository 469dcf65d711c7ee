/*
 * Shows a pull-to-refresh to-do list backed by MyCenterTaskView. Unlike the board and company
 * screens, it starts a load itself at the end of onCreate, after the listeners are set. Later
 * pulls repeat the same request. The view's load callback ends the refresh animation in both
 * cases.
 */
package com.cytalin.unificationappmodule.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterTaskView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

public class MyCenterTaskByCompanyActivity extends CommonActivity {
    private PullToRefreshScrollView scrollview_mycenter_task;
    private MyCenterTaskView mycentertaskview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base class's setup can use it.
        setContentView(R.layout.mycenter_task_by_company_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
        // Runs after setListener so the load-finished listener is already attached when this first
        // request completes.
        mycentertaskview.getLoginUserIdentityList();
    }

    private void initView() {
        setActionBarTitle("我的待办", R.id.title);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCenterTaskByCompanyActivity.this.finish();
            }
        });

        scrollview_mycenter_task.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Reloads the same list as the initial load in onCreate.
                mycentertaskview.getLoginUserIdentityList();
            }
        });

        mycentertaskview.setViewLoadListener(new MyCenterTaskView.ViewLoadListener() {
            @Override
            public void loadFinish(Object data) {
                // Ends the pull-to-refresh once the view reports its data has loaded; the data
                // itself is not used.
                scrollview_mycenter_task.onRefreshComplete();
            }
        });
    }
}
