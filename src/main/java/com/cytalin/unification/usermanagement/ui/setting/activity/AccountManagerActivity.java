/*
 * Shows and edits the account's login bindings: the phone number from the current user, the system
 * account name and wx binding state from one server list, and the devices logged into the account.
 * onResume re-runs all three loaders, so the screen refreshes whenever it returns to the front.
 * Unbinding and device deletion each ask for confirmation in a HintDialog, call the server, then
 * reload the list they change. Each server callback writes into the data-binding views, and an
 * invalid response leaves whatever those views last showed.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.databinding.AccountManagerLayoutBinding;
import com.cytalin.unification.usermanagement.databinding.LoginDeviceItemLayoutBinding;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.app.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 账号管理：手机号、系统账号(绑定)、微信绑定/解绑、登录设备(可删除本机以外的设备)。
 * 每次回到本页都重新读取绑定账号和登录设备。
 */
public class AccountManagerActivity extends CommonActivity {

    private AccountManagerLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.account_manager_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("账号管理", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        binding.ivAccountLogo.setImageResource(R.drawable.logo);
        setListener();
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate means changes made on pages opened from this one,
        // such as the system account page, show up on return.
        super.onResume();
        showMobile();
        getAccountBindList();
        getLoginDeviceList();
    }

    private void showMobile() {
        // user may be null; both a null user and a blank number show the not-bound text.
        String mobile = user != null ? StringUtils.nullToString(user.getUserMobile()) : "";
        binding.tvAccountMobile.setText("手机号：" + (StringUtils.isBlank(mobile) ? "未绑定" : mobile));
    }

    private void setListener() {
        binding.accountMobileChange.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(AccountManagerActivity.this, "更换手机号请联系单位管理员");
            }
        }, null));

        binding.accountSysSet.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(AccountManagerActivity.this, "SysAccountSetActivity");
            }
        }, null));

        binding.accountWxBind.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(AccountManagerActivity.this,
                        PropertiesUtil.readData(AccountManagerActivity.this, "wx_appid", BaseApplication.config_file_path));
                if (api == null || !api.isWXAppInstalled()) {
                    ToastUtil.showToast(AccountManagerActivity.this, "未安装微信，无法绑定");
                } else {
                    ToastUtil.showToast(AccountManagerActivity.this, "请在微信中完成授权");
                }
            }
        }, null));

        binding.accountWxUnbind.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintDialog(AccountManagerActivity.this, "确定解除微信绑定吗?", true).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // Type "2" is the same loginType value that getAccountBindList treats as a
                        // wx binding.
                        unbind("2");
                    }
                });
            }
        }, null));
    }

    /**
     * 绑定的账号：系统账号显示在 tv_account_old；绑定了微信时显示“解除微信绑定”，否则显示“绑定微信”
     */
    private void getAccountBindList() {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        RegisterRequestApi.getAccountBindList(header, new RequestListener<BaseResponse<List<Map<String, Object>>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<List<Map<String, Object>>, String> response) {
                // An invalid response returns before touching any view, so the account text and
                // both wx buttons keep their last state.
                if (response == null || !response.isVaild()) {
                    return;
                }
                String sysAccount = "";
                boolean wxBound = false;
                if (response.getData() != null) {
                    // Entries are scanned in order. For type "1" the last such entry's loginName
                    // wins, any type "2" entry marks wx as bound, and other types are ignored.
                    // Example: [{loginType:1, loginName:a}, {loginType:2}] shows account a
                    // together with the unbind button.
                    for (Map<String, Object> item : response.getData()) {
                        String loginType = StringUtils.nullToString(item.get("loginType"));
                        if ("1".equals(loginType)) {
                            sysAccount = StringUtils.nullToString(item.get("loginName"));
                        } else if ("2".equals(loginType)) {
                            wxBound = true;
                        }
                    }
                }
                String appName = UnificationUserManagementApp.getAppImp().getApplicationName();
                binding.tvAccountOld.setText(appName + "账号：" + (StringUtils.isBlank(sysAccount) ? "未设置" : sysAccount));
                // Exactly one of the bind and unbind buttons is visible at a time.
                binding.accountWxBind.setVisibility(wxBound ? View.GONE : View.VISIBLE);
                binding.accountWxUnbind.setVisibility(wxBound ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void unbind(String loginType) {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> body = new LinkedMap();
        body.put("loginType", loginType);
        RegisterRequestApi.accountUnbind(header, new JSONObject(body), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(AccountManagerActivity.this, "已解除绑定");
                    // On success only the binding list is reloaded, which swaps the unbind button
                    // back to bind. On failure the server's message is shown, or a fixed text when
                    // there is no response at all.
                    getAccountBindList();
                } else {
                    ToastUtil.showToast(AccountManagerActivity.this, response != null ? response.getMessage() : "解除绑定失败");
                }
            }
        });
    }

    /**
     * 登录设备：每台一行(名称、登录时间、删除)；本机标“(本机)”，不能删除
     */
    private void getLoginDeviceList() {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        RegisterRequestApi.getLoginDeviceList(header, new RequestListener<BaseResponse<List<Map<String, Object>>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<List<Map<String, Object>>, String> response) {
                if (response == null || !response.isVaild()) {
                    return;
                }
                // Rows are cleared only after a valid response, so a failed request keeps the
                // previous rows instead of emptying the list; a null data list leaves the list
                // empty.
                binding.linearLoginDeviceManager.removeAllViews();
                if (response.getData() == null) {
                    return;
                }
                for (Map<String, Object> device : response.getData()) {
                    // deviceId is a new final variable on each pass, so each row's delete handler
                    // keeps its own device id.
                    final String deviceId = StringUtils.nullToString(device.get("deviceId"));
                    // Only currentFlag "1" marks this device; any other or missing value counts as
                    // another device.
                    boolean current = "1".equals(StringUtils.nullToString(device.get("currentFlag")));
                    // attachToParent is true, so each inflated row is added to the device
                    // container at once, in list order.
                    LoginDeviceItemLayoutBinding item = LoginDeviceItemLayoutBinding.inflate(getLayoutInflater(),
                            binding.linearLoginDeviceManager, true);
                    item.tvLoginDeviceName.setText(StringUtils.nullToString(device.get("deviceName")) + (current ? "(本机)" : ""));
                    item.tvLoginDeviceTime.setText(StringUtils.nullToString(device.get("loginTime")));
                    item.ivLoginDeviceTypeImg.setImageResource(R.drawable.logo);
                    // The current device's row hides its delete button, so this device cannot be
                    // removed from here.
                    item.scardviewDeleteDevice.setVisibility(current ? View.GONE : View.VISIBLE);
                    item.scardviewDeleteDevice.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog(AccountManagerActivity.this, "确定删除该登录设备吗?", true).tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object object) {
                                    deleteDevice(deviceId);
                                }
                            });
                        }
                    }, null));
                }
            }
        });
    }

    private void deleteDevice(String deviceId) {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("deviceId", deviceId);
        RegisterRequestApi.deleteLoginDevice(header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(AccountManagerActivity.this, "已删除");
                } else {
                    ToastUtil.showToast(AccountManagerActivity.this, response != null ? response.getMessage() : "删除失败");
                }
                // The list is reloaded on both success and failure, so the rows are re-read from
                // the server after every delete attempt.
                getLoginDeviceList();
            }
        });
    }
}
