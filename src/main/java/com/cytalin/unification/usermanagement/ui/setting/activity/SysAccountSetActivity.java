/*
 * Lets the user set a new system account name. The title, tips and field label are built from the
 * application name, the back icon closes the screen, and the submit button calls bindAccount.
 * bindAccount rejects a blank entry with a toast. Otherwise it sends loginName and loginType "1"
 * as a JSON object with the app's standard headers. Only a valid response shows a success toast
 * and closes the screen; any other outcome leaves it open without a message.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.TitleEditAlignLeftView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/*系统账号绑定*/
public class SysAccountSetActivity extends CommonActivity{
    /**
     * Titled input whose getText supplies the loginName sent by bindAccount.
     */
    private TitleEditAlignLeftView edit_new_account;
    private TextView tv_account_tip1;
    private TextView tv_account_tip2;
    private TextView btn_lg_login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.account_set_layout);
        super.onCreate(savedInstanceState);
        initView();
        setListener();
    }

    private void initView() {
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle(UnificationUserManagementApp.getAppImp().getApplicationName()+"账号更改" , R.id.title);
        UnificationUserManagementApp.getAppImp().getCurrentAppKey();
        String tip1Txt = "填写新的"+UnificationUserManagementApp.getAppImp().getApplicationName()+"账号";
        tv_account_tip1.setText(tip1Txt);
        String tip2Txt = UnificationUserManagementApp.getAppImp().getApplicationName()+"账号限制6-20位字母和数字";
        tv_account_tip2.setText(tip2Txt);
        edit_new_account.setTitle(UnificationUserManagementApp.getAppImp().getApplicationName()+"账号");
        // With the visible-password variation, the typed account name is shown unmasked.
        edit_new_account.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    private void setListener(){
        // Both handlers are wrapped in ClickProxy with no extra argument, the same wrapper the
        // settings screen uses.
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null));

        btn_lg_login.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindAccount();
            }
        }, null));
    }


    private void bindAccount(){
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, Object> map = new LinkedMap();
        // Only a blank entry is rejected before the request is built.
        if(StringUtils.isBlank(edit_new_account.getText())){
            ToastUtil.showToast(SysAccountSetActivity.this,"请输入账号");
            return;
        }else{
            map.put("loginName",edit_new_account.getText());
        }
        map.put("loginType","1");

        // The LinkedMap is wrapped in a JSONObject to form the request body.
        RegisterRequestApi.accountBind(header,new JSONObject(map), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null) {
                    // Only a valid response shows the toast and finishes; a null or invalid
                    // response is silent, and the screen stays open for another try.
                    if (response.isVaild()) {

                        ToastUtil.showToast(SysAccountSetActivity.this , "设置账号成功");
                        finish();

                    }
                }
            }
        });
    }


}
