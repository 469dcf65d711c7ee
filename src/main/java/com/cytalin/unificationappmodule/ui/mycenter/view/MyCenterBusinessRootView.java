/*
 * Builds the "my business" section. getMyBusinessRootList requests the business root list from the
 * current user's personal business gateway. Each response clears the container and adds one
 * MyBussinessView for each entry whose module type is "2", skipping the others, and each new view
 * is handed its entry to load its own data. An EventBus event is posted after every response,
 * whether or not it was valid.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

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
import com.cytalin.unificationappmodule.ui.appmarket.view.MyBussinessView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 我的业务列表
 */
public class MyCenterBusinessRootView extends LinearLayout {

    private LinearLayout linear_mybusiness_root;
    private Map<String, String> exitMap = new LinkedMap();

    public MyCenterBusinessRootView(Context context) {
        super(context);
        initView();
    }

    public MyCenterBusinessRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyCenterBusinessRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.mybusinessroot_view, this);
        linear_mybusiness_root = (LinearLayout) findViewById(R.id.linear_mybusiness_root);
    }


    /**
     * The constructor does not call this, so the section stays empty until the owner calls it;
     * each call rebuilds the section from scratch.
     */
    public void getMyBusinessRootList() {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader("2");

        CommonRequestApi.getMyBusinessRootList(new ConfigServer() {
            @Override
            public String getServerUrl() {

                // The gateway URL comes from the stored record of the current user when the
                // request is built; null is returned when no record is found.
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());

                if (dbUser != null) {

                    return dbUser.getPersonalBusinessGatewayUrl();
                }

                return null;

            }
        }, header, new RequestListener<MyBusinessRootResponse>() {
            @Override
            public void requestCallBack(MyBusinessRootResponse response) {

                // Old views are removed before the validity check, so a failed response leaves the
                // section empty.
                linear_mybusiness_root.removeAllViews();

                exitMap.clear();

                if (response != null && response.isVaild()) {

                    List<MyBusinessRootEntity> data = response.getData();

                    if (data != null) {

                        for (MyBusinessRootEntity rootEntity : data) {

                            if ("2".equals(rootEntity.getModuleType())) {

                                MyBussinessView bussinessView = new MyBussinessView(getContext());

                                linear_mybusiness_root.addView(bussinessView);

                                // The view is added to the container first and then given its
                                // entry, so it loads its content while already attached.
                                bussinessView.getBussinessData(rootEntity);
                            }

                        }
                    }
                }

                // The posted object carries only a fixed string, with no response data.
                EventBus.getDefault().post(new EventBusObject("notification_ui_after_home_myapp_success"));


            }
        });
    }
}
