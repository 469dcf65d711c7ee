/*
 * Sets up module-level application state and builds HTTP request headers. onCreate must run first,
 * because it publishes the instance through the static appImp that getHeader(String) reads, and it
 * builds the shared avatar image options. getHeader(String) starts the Authorization value with
 * the "token" stored in ShareInfo. It then loads the current user from the database and, based on
 * that user's identity type, may replace the value with a token from the user or identity row.
 */
package com.cytalin.modulebridgelibrary.app;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.modulebridgelibrary.R;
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

public class ModuleBridgeAppImp extends BaseIApplicationImp {

    /**
     * Set in onCreate; getAppImp() returns null until then, so static callers such as
     * getHeader(String) fail if they are used earlier.
     */
    private static ModuleBridgeAppImp appImp;

    /**
     * Shared display options that show the default avatar drawable when loading fails or the URI
     * is empty.
     */
    public static DisplayImageOptions userLogoDisplayImgOption;//设置用户默认的请求头像

    @Override
    public void onCreate(IApplication application, BaseApplication baseApplication) {
        super.onCreate(application, baseApplication);
        appImp = this;
        LogUtils.DEBUG = true;
        initDisplayImgOption();
    }

    public static ModuleBridgeAppImp getAppImp(){
        return appImp;
    }

    private void initDisplayImgOption(){
        userLogoDisplayImgOption=getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();
    }

    /**
     * 获取对外默认的请求头（默认：1）
     */
    @Override
    public Map<String, String> getHeader() {
        // Delegates to the static overload with "1".
        return getHeader("1");
    }

    /**
     * 按当前用户的身份类型选择 Authorization：
     * 1:实名身份|2：实名个人|3：匿名身份|4：游客身份
     * */
    public static Map<String, String> getHeader(String type) {
        // LinkedMap keeps insertion order; the only key written is "Authorization", and each later
        // put overwrites it.
        Map<String, String> headerParams = new LinkedMap();
        String token= ShareInfo.newInstance(getAppImp().getApplication()).getString("token");
        headerParams.put("Authorization",token);
        DbUserService dbUserService=DbUserService.getInstance(getAppImp().getApplication(),DbUser.class);
        // If no user row exists for the current user id, the header keeps the stored "token".
        DbUser dbUser=dbUserService.getUser(getAppImp().getUserId());
        if(null!=dbUser) {
            // Type "1" uses the user token of the current identity, "2" the personal token on the
            // user row, "3" the temporary token of the temporary identity, and "4" the guest token
            // of the guest identity. For types 1, 3 and 4, a missing identity row leaves the
            // stored token in place, and any other type also keeps it. For example, a type "2"
            // user gets getPersonalToken() as Authorization.
            if ("1".equals(dbUser.getUserIdentityType())) {
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);
                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(dbUser.getMyCurrentIdentity());
                if (null != dbIdentityEntity) {
                    headerParams.put("Authorization", dbIdentityEntity.getUserToken());
                }
            } else if ("2".equals(dbUser.getUserIdentityType())) {
                headerParams.put("Authorization", dbUser.getPersonalToken());
            } else if ("3".equals(dbUser.getUserIdentityType())) {
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);
                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(dbUser.getTmpIdentityId());
                if (null != dbIdentityEntity) {
                    headerParams.put("Authorization", dbIdentityEntity.getUserTmpToken());
                }
            } else if ("4".equals(dbUser.getUserIdentityType())) {
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class);
                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(dbUser.getGuestIdentityId());
                if (null != dbIdentityEntity) {
                    headerParams.put("Authorization", dbIdentityEntity.getGuestToken());
                }
            }
        }
        return headerParams;
    }



}
