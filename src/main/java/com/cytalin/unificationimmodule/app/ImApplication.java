/*
 * Startup hook for the instant-messaging module. onCreate records the instance for static access,
 * turns on debug logging, builds three shared image display option sets and loads the audio
 * converter. getHeader builds request headers whose Authorization value depends on the stored
 * user's identity type. It falls back to the token saved in shared preferences. getHeader reaches
 * the application through getAppImp, so it fails with a NullPointerException if called before
 * onCreate has run.
 */
package com.cytalin.unificationimmodule.app;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class ImApplication extends BaseIApplicationImp {
    /**
     * Assigned in onCreate; null until then.
     */
    private static ImApplication appImp;
    /**
     * These option sets are static and stay null until onCreate runs initDisplayImgOption.
     */
    public static DisplayImageOptions imgDisplayImgOption;
    public static DisplayImageOptions userLogoDisplayImgOption;
    public static DisplayImageOptions appLogoDisplayImgOption;

    @Override
    public void onCreate(IApplication iApplication, final BaseApplication application) {
        super.onCreate(iApplication, application);
        appImp = this;
        LogUtils.DEBUG = true;
        initDisplayImgOption();
        // Both callbacks are empty, so a failed converter load is ignored and startup continues.
        AndroidAudioConverter.load(application, new ILoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception error) {
            }
        });
    }

    public static ImApplication getAppImp() {
        return appImp;
    }

    private void initDisplayImgOption() {
        // Each set starts from the base class builder and only swaps the placeholder shown on
        // failure or an empty URI: user avatar, signin gallery image, or app icon.
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();
        imgDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.unification_resource_module_signin_local_gallry)
                .showImageForEmptyUri(R.drawable.unification_resource_module_signin_local_gallry)
                .build();
        appLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.app_icon_default)
                .showImageForEmptyUri(R.drawable.app_icon_default)
                .build();
    }

    @Override
    public Map<String, String> getHeader() {
        // The no-argument form always requests type "1".
        return getHeader("1");//默认传1
    }

    public Map<String, String> getHeader(String requestType) {
        // LinkedMap keeps insertion order; the map only ever holds the Authorization key,
        // overwritten below when a better token is found.
        Map<String, String> header = new LinkedMap();
        // Default token from shared preferences under key "token"; it stays in place when there is
        // no stored user, the type is unrecognized, or the identity lookup returns null.
        String token = ShareInfo.newInstance(getAppImp().getApplication()).getString("token");
        header.put("Authorization", token);
        DbUser dbUser = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(getAppImp().getUserId());
        if (dbUser != null) {
            // Type "1" uses the current identity's user token, "2" the user's personal token, "3"
            // the temporary identity's temporary token, and "4" the guest identity's guest token.
            if ("1".equals(dbUser.getUserIdentityType())) {
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(dbUser.getMyCurrentIdentity());
                if (dbIdentityEntity != null) {
                    header.put("Authorization", dbIdentityEntity.getUserToken());
                }
            } else if ("2".equals(dbUser.getUserIdentityType())) {
                header.put("Authorization", dbUser.getPersonalToken());
            } else if ("3".equals(dbUser.getUserIdentityType())) {
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(dbUser.getTmpIdentityId());
                if (dbIdentityEntity != null) {
                    header.put("Authorization", dbIdentityEntity.getUserTmpToken());
                }
            } else if ("4".equals(dbUser.getUserIdentityType())) {
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(dbUser.getGuestIdentityId());
                if (dbIdentityEntity != null) {
                    header.put("Authorization", dbIdentityEntity.getGuestToken());
                }
            }
        }
        return header;
    }
}
