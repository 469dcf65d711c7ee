/*
 * Picks the first real screen from the application's login state, starts the home or login
 * activity by name, then finishes itself so that Back from that screen does not land here again.
 */
package com.cytalin.unificationmain.ui.welcome;

import android.app.Activity;
import android.os.Bundle;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;

/**
 * 启动页：已登录进入首页，否则进入登录页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UnificationManagementAppImp.getAppImp().isLogin()) {
            StartActivityTools.startActivity(this, "HomeActivity");
        } else {
            StartActivityTools.startActivity(this, "LoginActivity");
        }
        finish();
    }
}
