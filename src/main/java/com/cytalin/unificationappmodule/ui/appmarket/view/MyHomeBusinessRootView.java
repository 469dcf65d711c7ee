/*
 * Loads the current user's business groups from the business gateway and builds one child view per
 * group inside linear_mybusiness_root. getMyBusinessRootList sends the app headers through
 * CommonRequestApi. The server URL comes from a ConfigServer that reads the stored DbUser for the
 * current user id. The callback clears old children, then adds a MyAppListView for moduleType "1"
 * or a MyBussinessView for "2", skipping any other type. It posts an EventBus notification whether
 * or not the response was valid.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessRootEntity;
import com.cytalin.unificationapilibrary.commonapi.response.MyBusinessRootResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 首页的业务分组（当前身份、业务网关）：moduleType "1" 为“我的应用”（MyAppListView），"2" 为业务组件
 * （MyBussinessView）。每次加载完（不论成败）发出 notification_ui_after_home_myapp_success
 */
public class MyHomeBusinessRootView extends LinearLayout {

    private LinearLayout linear_mybusiness_root;

    public MyHomeBusinessRootView(Context context) {
        super(context);
        initView();
    }

    public MyHomeBusinessRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.mybusinessroot_view, this);
        linear_mybusiness_root = (LinearLayout) findViewById(R.id.linear_mybusiness_root);
    }

    public void getMyBusinessRootList() {
        // Headers are read once, when the request is built. The server URL is instead produced by
        // the ConfigServer callback below.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        CommonRequestApi.getMyBusinessRootList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                // With no stored user for the current id, the server URL is null; how the request
                // handles that is left to CommonRequestApi.
                return dbUser == null ? null : dbUser.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<MyBusinessRootResponse>() {
            @Override
            public void requestCallBack(MyBusinessRootResponse response) {
                // Children are cleared before the validity check, so a failed or invalid reload
                // empties the section instead of keeping the old groups.
                linear_mybusiness_root.removeAllViews();
                if (response != null && response.isVaild()) {
                    List<MyBusinessRootEntity> data = response.getData();
                    if (data != null) {
                        for (MyBusinessRootEntity rootEntity : data) {
                            if ("1".equals(rootEntity.getModuleType())) {
                                // The view is attached first and then filled from the group
                                // entity.
                                MyAppListView appListView = new MyAppListView(getContext());
                                linear_mybusiness_root.addView(appListView);
                                appListView.getMyAppList(rootEntity);
                            } else if ("2".equals(rootEntity.getModuleType())) {
                                // As with the app list, the view is added to the container first
                                // and then filled from the group entity.
                                MyBussinessView bussinessView = new MyBussinessView(getContext());
                                linear_mybusiness_root.addView(bussinessView);
                                bussinessView.getBussinessData(rootEntity);
                            }
                        }
                    }
                }
                // This post sits outside the success branch, so listeners hear that loading
                // finished even when no groups were shown.
                EventBus.getDefault().post(new EventBusObject("notification_ui_after_home_myapp_success"));
            }
        });
    }
}
