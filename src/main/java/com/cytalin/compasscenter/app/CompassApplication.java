/*
 * Holds the compass module's application hooks. onCreate stores the instance in a static field,
 * turns on debug logging and builds the shared avatar image options. getHeader builds request
 * headers for the screens and picks the Authorization token either from the stored login token or
 * from the current user's identity records. getHeader goes through getAppImp, which returns null
 * until onCreate has run, so headers can be built only after startup.
 */
package com.cytalin.compasscenter.app;

import com.cytalin.compasscenter.R;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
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

public class CompassApplication extends BaseIApplicationImp {

    /**
     * Set in onCreate and read by getAppImp; each later onCreate call replaces it.
     */
    private static CompassApplication appImp;

    /**
     * Shared through this static field and null until initDisplayImgOption runs in onCreate.
     */
    public static DisplayImageOptions userLogoDisplayImgOption;

    @Override
    public void onCreate(IApplication iApplication, BaseApplication application) {
        super.onCreate(iApplication, application);
        appImp = this;
        LogUtils.DEBUG = true;
        initDisplayImgOption();
    }

    public static CompassApplication getAppImp() {
        return appImp;
    }

    /**
     * 初始化默认头像加载选项
     */
    private void initDisplayImgOption() {

        // Starts from the base class builder and shows the default avatar both when loading fails
        // and when the image URI is empty.
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();
    }

    @Override
    public Map<String, String> getHeader() {
        return getHeader("1");
    }

    public Map<String, String> getHeader(String businessType) {
        // LinkedMap keeps insertion order, and putting Authorization again below replaces the
        // value, so the header holds a single Authorization entry.
        Map<String, String> header = new LinkedMap();
        // This stored token stays in place in several cases: when there is no user, when the
        // identity type is not 1 to 4, or when the matching identity record is missing.
        header.put("Authorization", ShareInfo.newInstance(getAppImp().getApplication()).getString("token"));
        DbUser user = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(getAppImp().getUserId());
        if (user != null) {
            LogUtils.paintE(true, "application tmpIdentityId=" + user.getTmpIdentityId(), this);
            LogUtils.paintE(true, "application userIdentityType=" + user.getUserIdentityType(), this);
            // The identity type picks the token source. Type 1 uses the current identity's user
            // token, 2 the user's personal token, 3 the temporary identity's temporary token and 4
            // the guest identity's guest token. For example, type 3 with a tmpIdentityId that has
            // no record keeps the stored token.
            if ("1".equals(user.getUserIdentityType()))
            {
                DbIdentityEntity identity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getMyCurrentIdentity());
                if (identity != null) {
                    header.put("Authorization", identity.getUserToken());//token
                }
            } else if ("2".equals(user.getUserIdentityType())) {
                header.put("Authorization", user.getPersonalToken());//token
            } else if ("3".equals(user.getUserIdentityType())) {
                DbIdentityEntity identity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getTmpIdentityId());
                if (identity != null) {
                    header.put("Authorization", identity.getUserTmpToken());//token
                }
            } else if ("4".equals(user.getUserIdentityType())) {
                DbIdentityEntity identity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getGuestIdentityId());
                if (identity != null) {
                    header.put("Authorization", identity.getGuestToken());//token
                }
            }
        }
        return header;
    }
}
