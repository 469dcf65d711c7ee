/*
 * Shows and edits the privacy flags (phone, email, sex) of the user's current identity, and for
 * users outside the personal center also binds their company to the layout. On start it reads the
 * three flags from the business gateway and sets the switches. Each switch tap flips that switch
 * locally, sends all three flags back, and then reloads the flags from the server whatever the
 * reply, so the switches follow the stored state whenever the reload succeeds. The layout is
 * reached through a data-binding object that the listeners and callbacks share.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.databinding.UserPrivilegeLayoutBinding;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * @describe 个人隐私权限
 */
public class UserPrivilegeActivity extends CommonActivity {
    private UserPrivilegeLayoutBinding userPrivilegeLayoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.user_privilege_layout);
        // The binding field is filled here and used by every later method, so it must be assigned
        // before initView, setlistener and the first request run.
        userPrivilegeLayoutBinding = DataBindingUtil.setContentView(this, R.layout.user_privilege_layout);
        super.onCreate(savedInstanceState);
        // 设置标题栏高度
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setlistener();
        // The saved flags are loaded after the listeners are set, and until the reply arrives the
        // switches show their layout defaults.
        getUserIdentityPrivilege();
    }

    private void initView() {
        //标题
        setActionBarTitle("个人隐私设置", R.id.title);
        // The company lookup is two local database reads: first the identity by current identity
        // id, then the company by the key formed from the identity's enterprise id plus the user
        // id. If either read misses, or the user is null or in the personal center, setCompany is
        // never called.
        if (user!=null&&!user.isPersonalCenter()){
            /**
             * 获取所属公司信息
             */
            DbIdentityEntity dbIdentityEntity= DbIdentityService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(),DbIdentityEntity.class)
                    .getIdentity(user.getCurrentIdentityId());
            if (dbIdentityEntity!=null){
                CompanyEntity companyEntity= DbCompanyService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(),CompanyEntity.class)
                        .getCompany(dbIdentityEntity.getEnterpriseId()+ user.getUserId());
                if (companyEntity!=null){
                    userPrivilegeLayoutBinding.setCompany(companyEntity);
                }
            }
        }
    }

    private void setlistener() {
        // Actionbar 返回按钮的点击事件
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPrivilegeActivity.this.finish();
            }
        }, null));

        // Each switch handler flips its own status before calling modifyUserIdentityPrivilege,
        // because that method reads the current state of all three switches to build the request.
        userPrivilegeLayoutBinding.switchPhone.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userPrivilegeLayoutBinding.switchPhone.setSwitchStatus(!userPrivilegeLayoutBinding.switchPhone.isSwitchOpen());
                modifyUserIdentityPrivilege();
            }
        },null));
        userPrivilegeLayoutBinding.switchEmail.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userPrivilegeLayoutBinding.switchEmail.setSwitchStatus(!userPrivilegeLayoutBinding.switchEmail.isSwitchOpen());
                modifyUserIdentityPrivilege();
            }
        },null));
        userPrivilegeLayoutBinding.switchSex.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userPrivilegeLayoutBinding.switchSex.setSwitchStatus(!userPrivilegeLayoutBinding.switchSex.isSwitchOpen());
                modifyUserIdentityPrivilege();
            }
        },null));
    }

    /**
     * 获取当前身份的隐私设置
     */
    private void getUserIdentityPrivilege() {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        // identityId comes from getMyCurrentIdentity, the same source modifyUserIdentityPrivilege
        // uses, so reads and writes target one identity.
        params.put("identityId", user.getMyCurrentIdentity());
        // The server URL comes from an anonymous ConfigServer that reads the user's business
        // gateway URL when the request asks for it, not when the request object is built.
        ImContactRequestApi.getUserIdentityPrivilegeInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, params, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> resultObject) {
                // A null or invalid response leaves the switches as they are. After a failed
                // reload, a just-tapped switch keeps its local, possibly unsaved position.
                if (resultObject != null) {
                    if (resultObject.isVaild()) {
                        String data = resultObject.getData();
                        // getData holds the flags as a JSON string, which is parsed into an
                        // untyped map. A flag is off only when its value equals the string "0";
                        // any other value turns it on, and a missing key means off. For example,
                        // {"phonePrivacyFlag":"0","emailPrivacyFlag":"1"} gives phone off, email
                        // on and sex off.
                        Map<String, String> resultMap = new Gson().fromJson(data, Map.class);
                        if (resultMap != null) {
                            if (resultMap.containsKey("phonePrivacyFlag")) {
                                userPrivilegeLayoutBinding.switchPhone.setSwitchStatus(!"0".equals(resultMap.get("phonePrivacyFlag")));
                            } else {
                                userPrivilegeLayoutBinding.switchPhone.setSwitchStatus(false);
                            }
                            if (resultMap.containsKey("emailPrivacyFlag")) {
                                userPrivilegeLayoutBinding.switchEmail.setSwitchStatus(!"0".equals(resultMap.get("emailPrivacyFlag")));
                            } else {
                                userPrivilegeLayoutBinding.switchEmail.setSwitchStatus(false);
                            }
                            if (resultMap.containsKey("sexPrivacyFlag")) {
                                userPrivilegeLayoutBinding.switchSex.setSwitchStatus(!"0".equals(resultMap.get("sexPrivacyFlag")));
                            } else {
                                userPrivilegeLayoutBinding.switchSex.setSwitchStatus(false);
                            }
                        } else {
                            // Gson returns a null map for null or empty data, and that case turns
                            // every switch off.
                            userPrivilegeLayoutBinding.switchPhone.setSwitchStatus(false);
                            userPrivilegeLayoutBinding.switchEmail.setSwitchStatus(false);
                            userPrivilegeLayoutBinding.switchSex.setSwitchStatus(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 修改当前身份的隐私设置
     */
    private void modifyUserIdentityPrivilege() {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("identityId", user.getMyCurrentIdentity());
        // The three flags become a JSON string stored as the single value identityPrivilege, so
        // the outer body carries nested JSON as text. With phone on, email off and sex on, that
        // value is {"phonePrivacyFlag":"1","emailPrivacyFlag":"0","sexPrivacyFlag":"1"}.
        Map<String, String> privilegeMap = new LinkedMap();
        privilegeMap.put("phonePrivacyFlag", userPrivilegeLayoutBinding.switchPhone.isSwitchOpen() ? "1" : "0");
        privilegeMap.put("emailPrivacyFlag", userPrivilegeLayoutBinding.switchEmail.isSwitchOpen() ? "1" : "0");
        privilegeMap.put("sexPrivacyFlag", userPrivilegeLayoutBinding.switchSex.isSwitchOpen() ? "1" : "0");
        params.put("identityPrivilege", new Gson().toJson(privilegeMap));
        JSONObject jsonObject = new JSONObject(params);
        ImContactRequestApi.modifyIdentityPrivilegeInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse resultObject) {
                // The reply is not inspected, including null or failed ones. Reloading in every
                // case makes the screen show what the server now stores, as long as the reload
                // itself succeeds.
                getUserIdentityPrivilege();
            }
        });
    }
}
