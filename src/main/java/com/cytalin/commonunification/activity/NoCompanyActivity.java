/*
 * Screen for joining or creating a company. It sets the title and back button, then calls
 * getApplyCompanyList on the embedded HomeNoCompanyView.
 */
package com.cytalin.commonunification.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.view.HomeNoCompanyView;

public class NoCompanyActivity extends CommonActivity {

    private HomeNoCompanyView no_company_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.no_company_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        initView();

        setListener();

        // Called after setContentView and super.onCreate, so the view from the layout is in place
        // before it is used.
        no_company_view.getApplyCompanyList();
    }

    private void initView() {

        setActionBarTitle("加入或创建单位", R.id.title);

    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NoCompanyActivity.this.finish();
            }
        });
    }
}
