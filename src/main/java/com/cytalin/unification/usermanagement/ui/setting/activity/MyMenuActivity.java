/*
 * Hosts the "my" menu page: a data-binding layout showing the user's avatar, name and version,
 * with rows that open other pages. The static showMenu and onRowClick hold the fill and routing
 * logic and take the binding, user and activity as arguments, so the instance methods only pass
 * this page's state to them. The page refills when the base class reports a user change. It closes
 * when a "finish_activity_logout" event arrives on the EventBus, which it joins in onCreate and
 * leaves in onDestroy.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.databinding.MymenuActivityBinding;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 我的菜单：头像、姓名，以及个人信息、关于、清除缓存、推荐、修改密码、隐私设置、系统设置七行。
 * 行的点击由绑定交给 onClick(View)，按行的 id 打开对应的页面。退出登录时关闭。
 */
public class MyMenuActivity extends CommonActivity implements View.OnClickListener {

    private MymenuActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 布局在 super.onCreate 之前设置，基类在其中绑定控件并读出当前用户
        binding = DataBindingUtil.setContentView(this, R.layout.mymenu_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("我的", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        binding.setMyMenuActivity(this);
        initView();
        // The page registers last, after the views are filled, and the matching unregister in
        // onDestroy stops events once the page is gone.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        showMenu(binding, user);
    }

    /**
     * 填充菜单：隐藏未做的功能行，显示版本、头像和姓名。首页的抽屉用同一布局，也由此填充
     */
    public static void showMenu(MymenuActivityBinding binding, DbUser user) {
        //未做的功能行不显示
        binding.linear1.setVisibility(View.GONE);
        binding.linear2.setVisibility(View.GONE);
        binding.tvTemplate.setVisibility(View.GONE);
        binding.tvAbout.setText("关于我们");
        binding.tvVersion.setText("V" + UnificationUserManagementApp.getAppImp().getVersionName());
        binding.setUser(user);
        // A null user passes an empty avatar name to getUserAvatorUrl.
        String avator = user != null ? user.getUserAvator() : "";
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(avator), binding.leftRivTou,
                UnificationUserManagementApp.userLogoDisplayImgOption);
    }

    @Override
    protected void onUserChange() {
        super.onUserChange();
        // The menu is refilled with the updated user, so the name and avatar follow changes made
        // on other pages.
        showMenu(binding, user);
    }

    @Override
    public void onClick(View v) {
        onRowClick(this, user, v);
    }

    /**
     * 按行的 id 打开对应的页面；本页与首页抽屉里的菜单共用
     */
    public static void onRowClick(Activity activity, DbUser user, View v) {
        // Rows are told apart by view id; an id that matches no branch does nothing.
        int id = v.getId();
        if (id == R.id.linear_user_info) {
            //个人信息
            StartActivityTools.startActivity(activity, "MySettingActivity");
        } else if (id == R.id.linear_about) {
            //关于我们(与系统设置中的相同)
            Intent intent = StartActivityTools.getActivityIntent(activity, "MyWebViewActivity");
            // The about page is a bundled asset opened in the web view activity, with a native
            // action bar, the token flag and zoom turned on.
            intent.putExtra("url", "file:///android_asset/about/about.html");
            intent.putExtra("showNativeActionbar", "1");
            intent.putExtra("tokenFlag", "1");
            intent.putExtra("nativeTitle", "关于我们");
            intent.putExtra("supportZoom", true);
            activity.startActivity(intent);
        } else if (id == R.id.linear_app_cache) {
            StartActivityTools.startActivity(activity, "CacheManagementActivity");
        } else if (id == R.id.linear_share) {
            StartActivityTools.startActivity(activity, "RecommendActivity");
        } else if (id == R.id.linear_update_pwd) {
            StartActivityTools.startActivity(activity, "UpdatePasswordActivity");
        } else if (id == R.id.linear_user_privilege) {
            // 隐私设置需要已加入单位
            if (user != null && !user.isPersonalCenter()) {
                StartActivityTools.startActivity(activity, "UserPrivilegeActivity");
            } else {
                ToastUtil.showToast(activity, "请先加入单位再来设置");
            }
        } else if (id == R.id.linear_systemset) {
            StartActivityTools.startActivity(activity, "SettingActiviy");
        }
    }

    /**
     * The onEventMainThread name follows the EventBus convention, so this runs on the main thread.
     * Every EventBusObject reaches it, and only the logout type finishes the page.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("finish_activity_logout".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
