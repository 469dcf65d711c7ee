/*
 * Sets up this module's app-level state when the host application calls onCreate. It also builds
 * the HTTP header map whose Authorization value depends on the signed-in user's identity type.
 * onCreate stores the instance in a static field, turns on debug logging and builds two
 * image-loader display options, one for user avatars and one for app icons. getHeader starts from
 * the token in ShareInfo and replaces it with a token read from the local user or identity
 * database when the user's type and stored records allow it.
 */
package com.cytalin.unification.usermanagement.app;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class UnificationUserManagementApp extends BaseIApplicationImp {

    /**
     * Null until onCreate runs. getHeader reaches the application through it, so calling getHeader
     * earlier throws a NullPointerException.
     */
    private static UnificationUserManagementApp appImp;
    /**
     * Both are static and reassigned on every onCreate, and they read as null before the first
     * one.
     */
    public static DisplayImageOptions userLogoDisplayImgOption, appLogoDisplayImgOption;

    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        super.onCreate(iApplication, baseApplication);
        // Stored only after super.onCreate returns, so getAppImp is non-null from this point on.
        appImp = this;
        LogUtils.DEBUG = true;
        initDisplayImgOption();
    }

    public static UnificationUserManagementApp getAppImp() {
        return appImp;
    }

    private void initDisplayImgOption() {
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();//构建完成
        appLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.app_icon_default)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.app_icon_default)
                .build();//构建完成
    }

    @Override
    public Map<String, String> getHeader() {
        return getHeader("1");
    }

    public Map<String, String> getHeader(String sendIdentityId) {
        // put replaces the value under an existing key, so each branch below overwrites the single
        // Authorization entry instead of adding a second one.
        Map<String, String> header = new LinkedMap();
        ShareInfo shareInfo = ShareInfo.newInstance(getAppImp().getApplication());
        header.put("Authorization", shareInfo.getString("token"));
        DbUserService dbUserService = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class);
        DbUser loginUser = dbUserService.getUser(getAppImp().getUserId());
        // A missing user, a type outside "1" to "4" or a missing identity record leaves the
        // ShareInfo token in place. Example: type "2" swaps in getPersonalToken(), while type "1"
        // with no identity row for getMyCurrentIdentity() keeps the shared token.
        if (loginUser != null) {
            if ("1".equals(loginUser.getUserIdentityType())) {
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);

                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(loginUser.getMyCurrentIdentity());
                if (dbIdentityEntity != null) {
                    header.put("Authorization", dbIdentityEntity.getUserToken());
                }
            } else if ("2".equals(loginUser.getUserIdentityType())) {
                header.put("Authorization", loginUser.getPersonalToken());
            } else if ("3".equals(loginUser.getUserIdentityType())) {// 临时类
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);

                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(loginUser.getTmpIdentityId());
                if (dbIdentityEntity != null) {
                    header.put("Authorization", dbIdentityEntity.getUserTmpToken());
                }
            } else if ("4".equals(loginUser.getUserIdentityType())) {// 游客
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);

                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(loginUser.getGuestIdentityId());
                if (dbIdentityEntity != null) {
                    header.put("Authorization", dbIdentityEntity.getGuestToken());
                }
            }
        }
        return header;
    }
}
