/*
 * Drives the app-management screen through one request chain. loadData fetches the user's own
 * apps, records their market ids in the market adapter, then calls loadMarket, so the market list
 * is always drawn against a fresh set of added ids. addApp and removeApp both end in afterChange,
 * which reloads through loadData again on success. The NetStatusView shows loading, failure or
 * success across this chain, and its reload action restarts the chain from loadData.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.appmarket.adapter.AppManageListAdapter;
import com.cytalin.unificationappmodule.ui.appmarket.util.AppOpenHelper;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 应用管理：上面是我的应用（点击打开，“移除”从我的应用中删除），下面是应用市场（“添加”加入我的应用）。
 * 每次增删后重新加载两张列表，并发出 manager_app_refresh_app_home 让首页刷新。
 * actionBarStyle 为 "1" 时显示返回键。
 */
public class MyAppListActivity extends CommonActivity {

    private ListViewForScrollView listview_my_app;
    private ListViewForScrollView listview_market_app;
    private TextView tv_my_app_empty;
    private NetStatusView net_status_view;

    private AppManageListAdapter myAppAdapter;
    private AppManageListAdapter marketAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_app_manage_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("应用管理", R.id.title);
        // The back icon is installed only when the launching intent carries actionBarStyle exactly
        // "1"; otherwise the action bar has no left action.
        if ("1".equals(getIntent().getStringExtra("actionBarStyle"))) {
            setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The boolean picks the row mode: true gives remove buttons for own apps, false gives add
        // or added buttons for market apps.
        myAppAdapter = new AppManageListAdapter(this, true);
        listview_my_app.setAdapter(myAppAdapter);
        marketAppAdapter = new AppManageListAdapter(this, false);
        listview_market_app.setAdapter(marketAppAdapter);
        setListener();
        // The loading state stays until loadMarket succeeds or either request fails.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        loadData();
    }

    private void setListener() {
        myAppAdapter.setOptionListener(new AppManageListAdapter.OptionListener() {
            @Override
            public void onOption(final AppEntity app) {
                // Removal asks for confirmation first, and the request is sent only from the
                // dialog's callback; adding from the market happens without a dialog.
                new HintDialog(MyAppListActivity.this, "确定移除" + StringUtils.nullToString(app.getApplicationName()) + "吗?", true)
                        .tipShow(new BaseDialog.TipCallBack() {
                            @Override
                            public void tipCallBack(Object object) {
                                removeApp(app);
                            }
                        });
            }
        });
        marketAppAdapter.setOptionListener(new AppManageListAdapter.OptionListener() {
            @Override
            public void onOption(AppEntity app) {
                addApp(app);
            }
        });
        listview_my_app.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list's own adapter at the clicked position; a null
                // item is ignored rather than opened.
                AppEntity app = (AppEntity) parent.getAdapter().getItem(position);
                if (app != null) {
                    AppOpenHelper.openApp(MyAppListActivity.this, app);
                }
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                loadData();
            }
        });
    }

    /**
     * Builds a ConfigServer that reads its URL only when a request asks for it, from the
     * activity's user field; with no user it yields null.
     */
    private ConfigServer gateway() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user == null ? null : user.getBusinessGatewayUrl();
            }
        };
    }

    /**
     * 先取我的应用，再取应用市场（市场里标出已添加的）
     */
    private void loadData() {
        // Both list requests send deviceType "3" in an insertion-ordered LinkedMap, together with
        // the app-wide header.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("deviceType", "3");
        ApplicationRequestApi.getMyAppList(gateway(), header, params, new RequestListener<AppResponse>() {
            @Override
            public void requestCallBack(AppResponse response) {
                // On failure the market request is never made, so the market list keeps whatever
                // it showed before.
                if (response == null || !response.isVaild()) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    return;
                }
                List<AppEntity> myApps = (List) response.getData();
                myAppAdapter.setList(myApps);
                // The empty hint shows only when the own list has zero rows after this update.
                tv_my_app_empty.setVisibility(myAppAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                // Market ids of the own apps. A market row whose id is in this set is drawn as
                // already added: own apps with market ids A and B mark market rows A and B.
                Set<String> addedIds = new HashSet<String>();
                for (AppEntity app : myAppAdapter.getList()) {
                    addedIds.add(app.getMarketApplicationId());
                }
                marketAppAdapter.setAddedIds(addedIds);
                // Runs only after the added ids are set, so the market rows are drawn against the
                // current state.
                loadMarket();
            }
        });
    }

    private void loadMarket() {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("deviceType", "3");
        ApplicationRequestApi.getAppListInMarket(gateway(), header, params, new RequestListener<AppResponse>() {
            @Override
            public void requestCallBack(AppResponse response) {
                if (response != null && response.isVaild()) {
                    // Success is shown here rather than in loadData because the screen counts as
                    // loaded only once both lists have arrived.
                    marketAppAdapter.setList((List) response.getData());
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    private void addApp(final AppEntity app) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        // Add and remove both send only marketApplicationId.
        params.put("marketApplicationId", app.getMarketApplicationId());
        ApplicationRequestApi.addAppFromMarket(gateway(), header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                afterChange(response, "已添加" + StringUtils.nullToString(app.getApplicationName()));
            }
        });
    }

    private void removeApp(final AppEntity app) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("marketApplicationId", app.getMarketApplicationId());
        ApplicationRequestApi.delAppFromMyAppList(gateway(), header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                afterChange(response, "已移除" + StringUtils.nullToString(app.getApplicationName()));
            }
        });
    }

    /**
     * Shared result handler for add and remove. On success it shows successText, posts the home
     * refresh event and reloads both lists through loadData. Otherwise it shows the server
     * message, or a generic failure text when the response is null or its message is blank.
     */
    private void afterChange(BaseResponse response, String successText) {
        if (response != null && response.isVaild()) {
            ToastUtil.showToast(this, successText);
            EventBus.getDefault().post(new EventBusObject("manager_app_refresh_app_home"));
            loadData();
        } else {
            String message = response == null ? "" : StringUtils.nullToString(response.getMessage());
            ToastUtil.showToast(this, StringUtils.isBlank(message) ? "操作失败" : message);
        }
    }
}
