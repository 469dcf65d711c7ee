/*
 * Signs the user in with a mobile number and password, then stores the returned session data and
 * opens the home screen. login validates the input and sends the request. Its callback hands the
 * response map to saveLoginInfo, which writes to the extra-data store, ShareInfo, and the user,
 * identity and IM account tables. saveLoginInfo runs before HomeActivity is started, since the
 * home screen reads what it writes.
 */
package com.cytalin.unificationmain.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.google.gson.Gson;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 登录：手机号和密码登录，保存登录信息后进入首页
 */
public class LoginActivity extends CommonActivity {
    private EditText et_mobile;
    private EditText et_password;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and btn_login is used right after it without
        // being looked up in this class.
        setContentView(R.layout.login_activity);
        super.onCreate(savedInstanceState);
        btn_login.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        }));
    }

    private void login() {
        // The mobile is trimmed but the password is sent as typed, so spaces in it count.
        final String mobile = et_mobile.getText().toString().trim();
        final String password = et_password.getText().toString();
        // The checks run in order, so an empty mobile is reported before an empty password, and
        // neither case sends a request.
        if (StringUtils.isBlank(mobile)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        Map<String, String> params = new LinkedMap();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("deviceType", "3");
        // The loading dialog is shown before the request and hidden first in the callback, so it
        // closes on every outcome.
        UIHelper.showDialogForLoading(this, "登录中...", false);
        RegisterRequestApi.login(params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                UIHelper.hideDialogForLoading();
                // A null response is treated as a network failure. A response that is invalid or
                // carries no data shows the server's message instead.
                if (response == null) {
                    ToastUtil.showToast(LoginActivity.this, "网络异常，请稍后重试");
                } else if (!response.isVaild() || response.getData() == null) {
                    ToastUtil.showToast(LoginActivity.this, response.getMessage());
                } else {
                    saveLoginInfo(response.getData(), password);
                    StartActivityTools.startActivity(LoginActivity.this, "HomeActivity");
                    // finish removes the login screen, so pressing back from the home screen
                    // doesn't return here.
                    finish();
                }
            }
        });
    }

    /**
     * 保存首页读取的登录信息：登录状态、用户、默认身份和即时通讯账号
     */
    private void saveLoginInfo(Map<String, Object> result, String password) {
        // userId, token and identityId are read once because several records below reuse them.
        String userId = StringUtils.nullToString(result.get("userId"));
        String token = StringUtils.nullToString(result.get("token"));
        String identityId = StringUtils.nullToString(result.get("identityId"));
        // The whole response map is stored under HomeActivity/loginInfo for the home screen to
        // pick up.
        ExtraDataUtil.getInstance().put("HomeActivity", "loginInfo", result);
        // These values are written before the activity switch, since HomeActivity is started as
        // soon as this method returns.
        ShareInfo.newInstance(this).put("userId", userId);
        ShareInfo.newInstance(this).put("token", token);
        ShareInfo.newInstance(this).put("password", password);
        ShareInfo.newInstance(this).put("islogin", true);

        DbUser dbUser = new DbUser();
        dbUser.setUserId(userId);
        dbUser.setUserRealName(StringUtils.nullToString(result.get("realName")));
        dbUser.setUserAvator(StringUtils.nullToString(result.get("userPhoto")));
        // The database row keeps StringUtils.encryption of the password, while ShareInfo above
        // holds it as typed.
        dbUser.setUserPassword(StringUtils.encryption(password));
        dbUser.setPersonalToken(StringUtils.nullToString(result.get("personalToken")));
        dbUser.setPersonalBusinessGatewayUrl(StringUtils.nullToString(result.get("personalBusinessGatewayUrl")));
        dbUser.setUserIdentityType("1");
        dbUser.setEnterpriseId(StringUtils.nullToString(result.get("enterpriseId")));
        // The login identity becomes the temporary, current and guest identity alike.
        dbUser.setTmpIdentityId(identityId);
        dbUser.setCurrentIdentityId(identityId);
        dbUser.setGuestIdentityId(identityId);
        dbUser.setPersonalIdentityId(StringUtils.nullToString(result.get("personalIdentityId")));
        dbUser.setUserType(StringUtils.nullToString(result.get("userType")));
        dbUser.setUserMobile(StringUtils.nullToString(result.get("mobile")));
        dbUser.setAccountId(StringUtils.nullToString(result.get("imAccountId")));
        dbUser.setFirstLoginFlag(StringUtils.nullToString(result.get("firstLoginFlag")));
        // Only a Boolean true counts here and for personalCenter below. A missing key or a string
        // value gives false.
        dbUser.setHasPasswordFlag(Boolean.TRUE.equals(result.get("hasPasswordFlag")));
        DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insert(dbUser);

        DbIdentityEntity identity = new DbIdentityEntity();
        identity.setIdentityId(identityId);
        identity.setUserId(userId);
        identity.setPersonalCenter(Boolean.TRUE.equals(result.get("personalCenter")));
        identity.setEnterpriseId(StringUtils.nullToString(result.get("enterpriseId")));
        identity.setPostName(StringUtils.nullToString(result.get("postName")));
        identity.setOrganName(StringUtils.nullToString(result.get("organName")));
        // The same login token fills the user, guest and temporary token slots of this identity.
        identity.setUserToken(token);
        identity.setGuestToken(token);
        identity.setUserTmpToken(token);
        identity.setMessageCenterGatewayUrl(StringUtils.nullToString(result.get("messageCenterGatewayUrl")));
        identity.setMessageGatewayUrl(StringUtils.nullToString(result.get("messageGatewayUrl")));
        identity.setBusinessGatewayUrl(StringUtils.nullToString(result.get("businessGatewayUrl")));
        identity.setPublicGatewayUrl(StringUtils.nullToString(result.get("publicGatewayUrl")));
        DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(identity);

        // The IM account is stored only when the response includes one.
        if (result.get("imAccount") != null) {
            Gson gson = new Gson();
            // Gson serialises the nested value of the untyped map and parses it again to turn it
            // into an ImAccountEntity.
            ImAccountEntity account = gson.fromJson(gson.toJson(result.get("imAccount")), ImAccountEntity.class);
            DbUserImAccountService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), ImAccountEntity.class).insert(account);
        }
    }
}
