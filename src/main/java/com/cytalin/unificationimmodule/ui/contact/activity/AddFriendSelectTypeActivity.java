/*
 * Screen for choosing how to add a friend, with a single option. Tapping the mobile-number entry
 * opens the search-by-mobile activity by name, and the back icon closes the screen.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationimmodule.R;

/**
 * 添加好友：选择添加方式(按手机号)
 */
public class AddFriendSelectTypeActivity extends CommonActivity {
    private View linear_add_by_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // linear_add_by_mobile has no assignment in this class, so it must already be non-null
        // when the listener is set below, after super.onCreate returns.
        setContentView(R.layout.addfriend_select_type_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("添加好友", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_add_by_mobile.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity is resolved from its name string by StartActivityTools.
                StartActivityTools.startActivity(AddFriendSelectTypeActivity.this, "AddFriendBySearchMobileActivity");
            }
        }, null));
    }
}
