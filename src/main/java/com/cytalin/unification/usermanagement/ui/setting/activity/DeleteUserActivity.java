/*
 * Deletes the user's account after asking for the login password. The password is only checked for
 * blankness here and then sent to the server. On a valid response the local login data is cleared
 * and a "finish_activity_logout" event is posted, which MyMenuActivity answers by finishing, and
 * then this screen closes itself.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 注销账号：输入登录密码确认，服务端注销后清除本地登录，并通知各页面退出(首页回到登录页)。
 */
public class DeleteUserActivity extends CommonActivity {

    private EditText et_delete_password;
    private TextView tv_delete_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.delete_user_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("注销账号", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        tv_delete_confirm.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount();
            }
        }, null));
    }

    private void deleteAccount() {
        String password = et_delete_password.getText().toString();
        // Only an empty or blank entry is rejected here; whether the password is right is decided
        // by the server.
        if (StringUtils.isBlank(password)) {
            ToastUtil.showToast(this, "请输入登录密码");
            return;
        }
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> body = new LinkedMap();
        body.put("password", password);
        RegisterRequestApi.deleteUserAccount(header, new JSONObject(body), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // A null response and an invalid one both leave the screen open; in the invalid
                // case the server's own message is shown.
                if (response == null) {
                    ToastUtil.showToast(DeleteUserActivity.this, "注销失败");
                    return;
                }
                if (!response.isVaild()) {
                    ToastUtil.showToast(DeleteUserActivity.this, response.getMessage());
                    return;
                }
                ToastUtil.showToast(DeleteUserActivity.this, "账号已注销");
                // Login info is cleared before other screens are told to close, and this activity
                // finishes last.
                UnificationUserManagementApp.getAppImp().clearLoginUserInfo();
                EventBus.getDefault().post(new EventBusObject("finish_activity_logout"));
                finish();
            }
        });
    }
}
