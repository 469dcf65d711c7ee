/*
 * Lets the user set a password after proving control of the phone number. The screen assumes a
 * code has already been sent to the current user's mobile, offers a resend, and submits mobile,
 * code and new password in one request. Input is checked locally first. Only a valid server
 * response updates the stored user, the LiveData observers and ShareInfo, after which the activity
 * closes.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 验证手机号并设置密码：系统设置发出验证码后打开。输入验证码和新密码(6-20位字母和数字)，
 * 服务端核对验证码后改密码。
 */
public class CheckMobileActivity extends CommonActivity {

    private TextView tv_check_mobile;
    private EditText et_validate_code;
    private EditText et_new_pwd;
    private TextView tv_resend_code;
    private TextView tv_check_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.check_mobile_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("设置密码", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // With no current user, the number part is empty.
        tv_check_mobile.setText("验证码已发送至 " + mobile());
        setListener();
    }

    private String mobile() {
        // The displayed number and every request both use this, so they all target the current
        // user's mobile, or an empty string when there is no user.
        return user != null ? StringUtils.nullToString(user.getUserMobile()) : "";
    }

    private void setListener() {
        tv_resend_code.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
                Map<String, Object> map = new LinkedMap();
                map.put("mobile", mobile());
                RegisterRequestApi.sendValidateCodeLoginByMobile(header, map, new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        // The resend result is only reported in a toast; no countdown or other
                        // state is kept.
                        ToastUtil.showToast(CheckMobileActivity.this,
                                response != null && response.isVaild() ? "发送成功" : "发送失败");
                    }
                });
            }
        }, null));

        tv_check_confirm.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword();
            }
        }, null));
    }

    private void setPassword() {
        // The code is trimmed but the password is not, so a password containing spaces fails the
        // pattern below instead of being silently changed.
        final String code = et_validate_code.getText().toString().trim();
        final String password = et_new_pwd.getText().toString();
        if (StringUtils.isBlank(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        // The password needs 6 to 20 characters, letters and digits only, with at least one digit
        // and one letter. "abc123" passes, "abcdef" fails for lacking a digit, and "abc12!" fails
        // on the symbol.
        if (!password.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{6,20}$")) {
            ToastUtil.showToast(this, "密码需为6-20位字母和数字的组合");
            return;
        }
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> body = new LinkedMap();
        body.put("mobile", mobile());
        body.put("validateCode", code);
        body.put("password", password);
        RegisterRequestApi.setPasswordByValidateCode(header, new JSONObject(body), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // A null response means the request itself failed, and an invalid one shows the
                // server's message. In both cases the screen stays open for another try.
                if (response == null) {
                    ToastUtil.showToast(CheckMobileActivity.this, "设置密码失败");
                    return;
                }
                if (!response.isVaild()) {
                    ToastUtil.showToast(CheckMobileActivity.this, response.getMessage());
                    return;
                }
                if (user != null) {
                    // The local copy is updated to match the server: the password is stored
                    // through StringUtils.encryption, the has-password flag is set, the user is
                    // written to the database and posted to LiveData. postValue delivers to
                    // observers on the main thread.
                    user.setUserPassword(StringUtils.encryption(password));
                    user.setHasPasswordFlag(true);
                    DbUserService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), DbUser.class).insert(user);
                    UserViewModel.getInstance().getUserLiveData().postValue(user);
                }
                ShareInfo.newInstance(CheckMobileActivity.this).put("password", password);
                ToastUtil.showToast(CheckMobileActivity.this, "密码设置成功");
                finish();
            }
        });
    }
}
