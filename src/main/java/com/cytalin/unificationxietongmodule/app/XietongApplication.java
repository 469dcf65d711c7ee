/*
 * Module application hook that, once the base application creates it, stores itself in a static
 * field, turns on debug logging and builds shared image-loading placeholders. Its main service is
 * getHeader, which builds the Authorization header for network requests. It reads the stored login
 * token and then replaces it with the token of the user's active identity from the local database.
 * Callers reach it through getAppImp, so onCreate must have run first.
 */
package com.cytalin.unificationxietongmodule.app;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.cytalin.unificationxietongmodule.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class XietongApplication extends BaseIApplicationImp {

    /**
     * Set only in onCreate; getAppImp returns null before that.
     */
    private static XietongApplication appImp;
    //用户头像默认显示图片
    public static DisplayImageOptions userLogoDisplayImgOption;
    //看板头像默认显示图片
    public static DisplayImageOptions boardImgDisplayImgOption;
    //卡片封面默认显示图片
    public static DisplayImageOptions cardImgDisplayImgOption;
    //图片默认显示图片
    public static DisplayImageOptions imgDisplayImgOption;

    @Override
    public void onCreate(IApplication iApplication, BaseApplication application) {
        super.onCreate(iApplication, application);
        // Published after the base onCreate returns, so callers of getAppImp get an instance whose
        // base setup has finished.
        appImp = this;
        //日志设置显示
        LogUtils.DEBUG = true;
        //初始化图片默认显示
        initDisplayImgOption();
    }

    /**
     * @describe 获取Application
     */
    public static XietongApplication getAppImp() {
        return appImp;
    }

    /**
     * @describe 初始化默认显示图片
     */
    private void initDisplayImgOption() {
        // Each option comes from a fresh getBuilder() and uses one drawable for both a failed load
        // and an empty URI; the card and generic options share the same drawable.
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator).build();
        //看板封面
        boardImgDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.unification_xietong_module_board_default)
                .showImageForEmptyUri(R.drawable.unification_xietong_module_board_default).build();
        //卡片封面
        cardImgDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.unification_resource_module_signin_local_gallry)
                .showImageForEmptyUri(R.drawable.unification_resource_module_signin_local_gallry).build();
        //默认封面
        imgDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.unification_resource_module_signin_local_gallry)
                .showImageForEmptyUri(R.drawable.unification_resource_module_signin_local_gallry).build();
    }

    @Override
    public Map<String, String> getHeader() {
        // The no-argument override, used by callers such as the archived board list, delegates
        // with type "1".
        return getHeader("1");
    }

    public Map<String, String> getHeader(String type) {

//        用户身份类型: 1代表当前身份，2代表个人，3代表临时身份，4代表访客
        Map<String, String> header = new LinkedMap();
        // Default value: the token saved under "token" in ShareInfo, kept whenever no
        // identity-specific token replaces it below.
        header.put("Authorization",ShareInfo.newInstance(getAppImp().getApplication()).getString("token"));
        // The current user row is looked up by getUserId; if none is found, the default token is
        // returned unchanged.
        DbUser user = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(getAppImp().getUserId());
        if (user != null) {
            // Types are compared as strings: 1 is the current identity, 2 personal, 3 temporary, 4
            // guest; any other value keeps the default token.
            if ("1".equals(user.getUserIdentityType())) {
                // Type 1 fetches the identity by myCurrentIdentity and uses its user token; a
                // missing identity row leaves the default in place.
                DbIdentityEntity identity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getMyCurrentIdentity());
                if (identity != null) {
                    // A put on the same key replaces the earlier value, so the map keeps a single
                    // Authorization entry.
                    header.put("Authorization", identity.getUserToken());
                }

            } else if ("2".equals(user.getUserIdentityType())) {

                header.put("Authorization", user.getPersonalToken());

            } else if ("3".equals(user.getUserIdentityType())) {

                // Type 3 looks up the temporary identity id and uses that identity's temporary
                // token.
                DbIdentityEntity identity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getTmpIdentityId());
                if (identity != null) {
                    header.put("Authorization", identity.getUserTmpToken());
                }

            } else if ("4".equals(user.getUserIdentityType())) {

                // Type 4 uses the guest identity's guest token in the same way.
                DbIdentityEntity identity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getGuestIdentityId());
                if (identity != null) {
                    header.put("Authorization", identity.getGuestToken());
                }

            }
        }
        return header;
    }


}
