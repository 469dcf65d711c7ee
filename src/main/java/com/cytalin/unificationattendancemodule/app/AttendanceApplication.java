/*
 * Sets up the attendance module when the host application starts. onCreate stores the instance in
 * a static field, initializes the map SDK with the application, builds three shared image-display
 * option sets and turns on debug logging. The static getHeader then uses that stored instance to
 * read the saved token and the current user's database record, and it picks the Authorization
 * value for network requests from them. Because of this, getHeader and getAppImp work only after
 * onCreate has run.
 */
package com.cytalin.unificationattendancemodule.app;

import com.baidu.mapapi.SDKInitializer;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class AttendanceApplication extends BaseIApplicationImp {
    /**
     * Set in onCreate and null before it. getHeader dereferences it without a check, so it throws
     * a NullPointerException if it is called first.
     */
    private static AttendanceApplication appImp;

    /**
     * Loader options used when showing user avatars. A failed load or an empty URI both show
     * user_default_avator.
     */
    public static DisplayImageOptions userLogoDisplayImgOption;
    /**
     * Same pattern as above, with xuweiyidai as the fallback image for both cases.
     */
    public static DisplayImageOptions attendRankDisplayImgOption;
    public static DisplayImageOptions imgDisplayImgOption;


    @Override
    public void onCreate(IApplication iApplication, BaseApplication application) {
        super.onCreate(iApplication, application);
        // This is assigned right after super.onCreate so that everything that follows, and any
        // static caller, can reach the application through getAppImp.
        appImp = this;
        // SDKInitializer needs the Android application context, which is the BaseApplication
        // passed in, not this wrapper.
        SDKInitializer.initialize(application);
        initDisplayImgOption();
        LogUtils.DEBUG = true;
    }

    public static AttendanceApplication getAppImp() {
        return appImp;
    }


    /**
     * Each option set starts from getBuilder(), supplied by the base class, and only overrides the
     * placeholder for a failed load and for an empty URI.
     */
    private void initDisplayImgOption() {
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator).build();

        attendRankDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.xuweiyidai)
                .showImageForEmptyUri(R.drawable.xuweiyidai).build();

        imgDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.unification_resource_module_signin_local_gallry)
                .showImageForEmptyUri(R.drawable.unification_resource_module_signin_local_gallry)
                .build();
    }


    @Override
    public Map<String, String> getHeader() {
        // The no-argument form always calls the static overload with "1".
        return getHeader("1");
    }

    /**
     * Builds the request header whose Authorization token depends on the
     * current user's identity type (1 company, 2 personal, 3 temporary, 4 guest).
     */
    public static Map<String, String> getHeader(String groupAttendUserType) {
        // Uses an insertion-ordered map. It only ever holds the single Authorization key.
        Map<String, String> header = new LinkedMap();
        ShareInfo shareInfo = ShareInfo.newInstance(getAppImp().getApplication());
        // The stored "token" is the default, and it stays in the header when there is no user
        // record or the identity type is not one of "1" to "4".
        String token = shareInfo.getString("token");
        header.put("Authorization", token);
        DbUserService userService = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class);
        // Looks up the user by the id that the base application reports as current.
        DbUser dbUser = userService.getUser(getAppImp().getUserId());
        if (dbUser != null) {
            // Each branch overwrites the default token. For types 1, 3 and 4 this happens only if
            // the referenced identity row exists, and otherwise the stored token stays.
            if ("1".equals(dbUser.getUserIdentityType())) {
                DbIdentityService identityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);
                // Type 1 looks up the identity by getMyCurrentIdentity and takes its user token.
                DbIdentityEntity identityEntity = identityService.getIdentity(dbUser.getMyCurrentIdentity());
                if (identityEntity != null) {
                    header.put("Authorization", identityEntity.getUserToken());
                }
            } else if ("2".equals(dbUser.getUserIdentityType())) {
                // Type 2 takes the token stored directly on the user row, with no identity lookup.
                header.put("Authorization", dbUser.getPersonalToken());
            } else if ("3".equals(dbUser.getUserIdentityType())) {
                DbIdentityService identityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);
                // Type 3 looks up the identity by getTmpIdentityId and uses getUserTmpToken.
                DbIdentityEntity identityEntity = identityService.getIdentity(dbUser.getTmpIdentityId());
                if (identityEntity != null) {
                    header.put("Authorization", identityEntity.getUserTmpToken());
                }
            } else if ("4".equals(dbUser.getUserIdentityType())) {
                DbIdentityService identityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);
                // Type 4 looks up the identity by getGuestIdentityId and uses getGuestToken.
                DbIdentityEntity identityEntity = identityService.getIdentity(dbUser.getGuestIdentityId());
                if (identityEntity != null) {
                    header.put("Authorization", identityEntity.getGuestToken());
                }
            }
        }
        return header;
    }


}
