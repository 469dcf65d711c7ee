/*
 * Module application hook. On creation it stores itself as a static instance, turns on debug
 * logging and builds three shared image-loading option sets. It also builds request headers that
 * carry an Authorization token. The header methods start from the token stored under "token" in
 * ShareInfo. If a local DbUser exists for the current user id, they replace that token with one
 * chosen by identity type: the current identity's user token, the personal token, a temporary
 * identity's token or a guest identity's token. The header methods reach the application through
 * getAppImp, which is null until onCreate has run, so onCreate must come first.
 */
package com.cytalin.unificationappmodule.app;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class UnificationAppModuleApplication extends BaseIApplicationImp {

    /**
     * Null until onCreate runs; a later onCreate on another instance replaces it.
     */
    private static UnificationAppModuleApplication appImp;
    @Override
    public void onCreate(IApplication iApplication, BaseApplication application) {
        super.onCreate(iApplication, application);
        appImp = this;
        //logcat开关
        LogUtils.DEBUG = true;
        initDisplayImgOption();
    }

    public static UnificationAppModuleApplication getAppImp() {
        return appImp;
    }

    /**
     * These three fields stay null until initDisplayImgOption runs from onCreate. Each set shows
     * its own default drawable both when loading fails and when the image URI is empty.
     */
    public static DisplayImageOptions userLogoDisplayImgOption;
    public static DisplayImageOptions appLogoDisplayImgOption;
    public static DisplayImageOptions appHomeDisplayImgOption;
    private void initDisplayImgOption(){
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();
        appLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.app_icon_default)
                .showImageForEmptyUri(R.drawable.app_icon_default)
                .build();
        appHomeDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.business_icon_default)
                .showImageForEmptyUri(R.drawable.business_icon_default)
                .build();
    }

    @Override
    public Map<String, String> getHeader(){
        // The no-argument form uses type "1", the current identity's user token.
        return getHeader("1");
    }

    /**
     * 根据当前用户保存的身份类型获取不同的token
     * @param str
     * @param str2
     * @return
     */
    public Map<String, String> getHeader(String str, String str2){
        // LinkedMap keeps insertion order; the only key is Authorization, which is first set from
        // ShareInfo and may be overwritten below.
        Map<String, String> header = new LinkedMap();
        ShareInfo shareInfo = ShareInfo.newInstance(getAppImp().getApplication());
        header.put("Authorization",shareInfo.getString("token"));
        DbUser user = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(getAppImp().getUserId());
        if(user != null){
            // The token is chosen by the identity type saved on the user record, using the same
            // codes "1" to "4" as getHeader(String).
            if("1".equals(user.getUserIdentityType())){
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getMyCurrentIdentity());
                // If no identity record is found, the ShareInfo token set above stays in the
                // header.
                if(identityEntity != null){
                    header.put("Authorization", identityEntity.getUserToken());
                }
            }else if("2".equals(user.getUserIdentityType())){
                // Type "2" overwrites the header without checking the personal token for null.
                header.put("Authorization", user.getPersonalToken());
            }else if("3".equals(user.getUserIdentityType())){
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getTmpIdentityId());
                if(identityEntity != null){
                    header.put("Authorization", identityEntity.getUserTmpToken());
                }
            }else if("4".equals(user.getUserIdentityType())){
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getGuestIdentityId());
                if(identityEntity != null){
                    header.put("Authorization", identityEntity.getGuestToken());
                }
            }
        }
        return header;
    }

    /**
     * 根据不同的身份获取不同的token
     * @param identityType  // 1:当前身份 2:个人 3:临时身份 4:访客
     * @return
     */
    public Map<String, String> getHeader(String identityType){
        Map<String, String> header = new LinkedMap();
        ShareInfo shareInfo = ShareInfo.newInstance(getAppImp().getApplication());
        header.put("Authorization",shareInfo.getString("token"));
        DbUser user = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(getAppImp().getUserId());
        // If no user is stored for the current id, the type is ignored and only the ShareInfo
        // token is returned.
        if(user != null){
            // For example, getHeader("3") looks up the identity by the user's temporary identity
            // id and, if it is found, uses its temporary token; an unknown type such as "5" leaves
            // the ShareInfo token in place.
            if("1".equals(identityType)){
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getMyCurrentIdentity());
                if(identityEntity != null){
                    header.put("Authorization", identityEntity.getUserToken());
                }
            }else if("2".equals(identityType)){
                header.put("Authorization", user.getPersonalToken());
            }else if("3".equals(identityType)){
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getTmpIdentityId());
                if(identityEntity != null){
                    header.put("Authorization", identityEntity.getUserTmpToken());
                }
            }else if("4".equals(identityType)){
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getGuestIdentityId());
                if(identityEntity != null){
                    header.put("Authorization", identityEntity.getGuestToken());
                }
            }
        }
        return header;
    }

}
