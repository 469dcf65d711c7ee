/*
 * Shows a pull-to-refresh company list backed by MyCenterCompanyView. The action bar title can be
 * supplied by another screen through ExtraDataUtil under this class's simple name with the key
 * "actionbarTitle"; when none is stored a default title is used. Each pull asks the view to reload
 * its identity list, and the view's load callback ends the refresh animation. No load is started
 * in onCreate, so the list is only fetched on a pull.
 */
package com.cytalin.unificationappmodule.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterCompanyView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

public class MyCenterCompanyByCompanyActivity extends CommonActivity {
    private PullToRefreshScrollView scrollview_mycenter_company;
    private MyCenterCompanyView mycenterview_company;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.mycenter_company_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
    }

    private void initView() {
        // The lookup key is the class's simple name, so callers must store the title under exactly
        // that name; nullToString lets a missing entry be handled by the blank check below.
        String title = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "actionbarTitle"));
        if (!StringUtils.isBlank(title)) {
            setActionBarTitle(title, R.id.title);
        } else {
            // Falls back to the default title when no title was stored or the stored one is blank.
            setActionBarTitle("我的单位", R.id.title);
        }
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCenterCompanyByCompanyActivity.this.finish();
            }
        });

        scrollview_mycenter_company.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Reloads the company list; the animation stops only when the view calls
                // loadFinish.
                mycenterview_company.getLoginUserIdentityList();
            }
        });

        mycenterview_company.setViewLoadListener(new MyCenterCompanyView.ViewLoadListener() {
            @Override
            public void loadFinish(Object data) {
                // Only ends the refresh; the data passed in is ignored.
                scrollview_mycenter_company.onRefreshComplete();
            }
        });
    }
}
