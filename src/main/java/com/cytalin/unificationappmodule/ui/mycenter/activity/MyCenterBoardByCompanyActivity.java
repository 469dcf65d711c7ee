/*
 * Shows a pull-to-refresh work board whose content and loading live in MyCenterBoardView. The
 * activity sets the title and back button, asks the view to reload its identity list on each pull,
 * and ends the refresh animation once the view reports that loading has finished. Nothing here
 * triggers a load on creation, so the first load happens only on a pull.
 */
package com.cytalin.unificationappmodule.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterBoardView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

public class MyCenterBoardByCompanyActivity extends CommonActivity {
    private PullToRefreshScrollView scrollview_mycenter_board;
    private MyCenterBoardView mycenterboardview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base class's setup finds the views it
        // works with.
        setContentView(R.layout.mycenter_board_by_company_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("我的工作板", R.id.title);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCenterBoardByCompanyActivity.this.finish();
            }
        });

        scrollview_mycenter_board.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Reloads the board; the refresh animation keeps running until loadFinish below is
                // called.
                mycenterboardview.getLoginUserIdentityList();
            }
        });

        mycenterboardview.setViewLoadListener(new MyCenterBoardView.ViewLoadListener() {
            @Override
            public void loadFinish(Object data) {
                // The loaded data is not used here; the callback only signals that the
                // pull-to-refresh can end.
                scrollview_mycenter_board.onRefreshComplete();
            }
        });
    }
}
