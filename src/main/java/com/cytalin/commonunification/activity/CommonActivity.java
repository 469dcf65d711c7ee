/*
 * Base activity for these screens. On create it binds views from the decor view, sets the status
 * bar text colour and loads the current user from the local user store. It then re-reads that user
 * each time the shared user LiveData emits. Each emission also saves the emitted user's token
 * under "token" in ShareInfo and then calls onUserChange, an empty hook for subclasses. Subclasses
 * call setContentView before super.onCreate so the binding finds their views.
 */
package com.cytalin.commonunification.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.SystemUtil;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.BaseActivity;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;

public class CommonActivity extends BaseActivity {


    /**
     * Read once in onCreate and replaced on every user LiveData emission, so subclasses should
     * read it when they need it rather than keep their own copy.
     */
    protected DbUser user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        setLightStatusBar(this,false);
        user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
        // The observer is tied to this activity's lifecycle: it fires only while the activity is
        // at least started and is removed when the activity is destroyed.
        UserViewModel.getInstance().getUserLiveData().observe(this, new Observer<DbUser>() {
            @Override
            public void onChanged(@Nullable DbUser dbUser) {
                user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", dbUser.getToken());
                onUserChange();
            }
        });
    }

    protected void onUserChange(){}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Extra data is cleared under the concrete subclass's simple name, for example
        // "PickLocationActivity" rather than "CommonActivity".
        ExtraDataUtil.getInstance().removeAll(getClass().getSimpleName());
    }
    /**
     * 修改statusbar的文字颜色(设置是否是深色字体)
     *
     * @param lightStatusBar
     */
    public void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        // Below API 19 nothing changes. Otherwise the lowercased device brand picks a vendor
        // helper, with the native helper as the default branch.
        if (Build.VERSION.SDK_INT >= 19) {
            switch (StringUtils.nullToString(SystemUtil.getDeviceBrand()).toLowerCase()) {
                case "xiaomi":
                    SystemUtil.MIUISetStatusBarLightMode(activity, lightStatusBar);
                    break;
                case "Flyme": SystemUtil.setFlymeLightStatusBar(activity, lightStatusBar);
                    break;
                default:
                    SystemUtil.setAndroidNativeLightStatusBar(activity,lightStatusBar);
            }
        }
    }
}
