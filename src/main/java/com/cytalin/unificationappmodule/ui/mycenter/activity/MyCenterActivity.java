/*
 * Hosts the personal center screen, which shows either a local H5 home page in a MyCenterWebView
 * or a set of native views (banner, ads, business list). The choice is made in onCreate from
 * cached data under ("HomeActivity", "personalBusinessData"). It is made again after each
 * pull-to-refresh by getIndexTemplateMobileData, which also refreshes that cache. EventBus events
 * registered in onCreate and unregistered in onDestroy can end the refresh animation, forward
 * calls to the web view or force the native layout. homeWebView is non-null only while the web
 * layout is the one in use.
 */
package com.cytalin.unificationappmodule.ui.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterAdView;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterBannerView;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterBusinessRootView;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterWebView;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCenterActivity extends CommonActivity {
    private ImageView riv_tou;
    private PullToRefreshScrollView scrollView;
    private MyCenterBannerView app_home_banner_view;
    private MyCenterAdView mycenter_ad_view;
    private MyCenterBusinessRootView mybusinessroot_view;
    private TextView title;
    /**
     * Non-null only while the H5 layout is showing; every branch that switches to the native
     * layout sets it back to null, and event handlers check it before use.
     */
    private MyCenterWebView homeWebView;
    /**
     * Two sibling containers shown one at a time: the web view host and the native views root;
     * each switch sets one to VISIBLE and the other to GONE.
     */
    private LinearLayout linear_index_webview, linear_native_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so it is already in place when the base class's
        // setup runs; initView then reads view fields this class never assigns itself.
        setContentView(R.layout.my_center_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar);
        initView();
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);

        // Reads the map that getIndexTemplateMobileData caches after a successful response, so a
        // screen opened after such a response starts straight in web mode without a new request.
        Map<String, String> map = (Map<String, String>) ExtraDataUtil.getInstance().get("HomeActivity", "personalBusinessData");
        if (map != null && !map.isEmpty()) {
            // The web layout needs both non-empty cached data and a non-blank local H5 URL; if
            // either is missing, the native layout loads its own data instead.
            String h5LocalUrl = H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/homeIndex");
            if (!StringUtils.isBlank(h5LocalUrl)) {
                homeWebView = new MyCenterWebView(MyCenterActivity.this);
                linear_index_webview.addView(homeWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                homeWebView.setData(h5LocalUrl);
                linear_index_webview.setVisibility(View.VISIBLE);
                linear_native_root.setVisibility(View.GONE);
            } else {
                linear_index_webview.setVisibility(View.GONE);
                linear_native_root.setVisibility(View.VISIBLE);
                homeWebView = null;
                // Native mode needs its child views to fetch their content; the web branch skips
                // this call entirely.
                getMyCenterData();
            }
        } else {
            linear_index_webview.setVisibility(View.GONE);
            linear_native_root.setVisibility(View.VISIBLE);
            homeWebView = null;
            getMyCenterData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String str = "个人中心";
        // Only the app with this key gets the alternative title; all others keep the default, and
        // the title is reapplied on every resume.
        if ("MBXX01".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            str = "发现";
        }
        title.setText(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers these on the main thread, so views can be changed directly; unknown event
     * types are ignored.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notification_ui_after_home_myapp_success".equals(eventBusObject.getType())) {
            // Ends the pull-to-refresh animation; the refresh request's own callback never does
            // this, so without this event the spinner keeps running.
            scrollView.onRefreshComplete();
        } else if ("html_submit_after_update".equals(eventBusObject.getType())) {
            if (homeWebView != null) {
                homeWebView.callRefreshHmtl();
            }
        } else if ("show_center_native_ui".equals(eventBusObject.getType())) {
            linear_index_webview.setVisibility(View.GONE);
            linear_native_root.setVisibility(View.VISIBLE);
            homeWebView = null;
            getMyCenterData();
        } else if ("call_js_callback".equals(eventBusObject.getType())) {
            if (homeWebView != null) {
                homeWebView.callRegisterHandlerCallBack();
            }
        }
    }

    private void initView() {
        findViewById(R.id.rel_has_company).setVisibility(View.VISIBLE);
        // Only pulling from the top is enabled, and each pull runs getIndexTemplateMobileData.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        app_home_banner_view.setStop(false);
        // The no-password view is shown only when the user has not set a password.
        if (user.isHasPasswordFlag()) {
            findViewById(R.id.view_no_pwd).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_no_pwd).setVisibility(View.VISIBLE);
        }
        riv_tou.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "module_cold" the avatar opens the profile screen directly; any other
                // value, including a missing one, posts an event so some other listener can show a
                // menu.
                String module_type = (String) PropertiesUtil.readData(MyCenterActivity.this, "module_type", BaseApplication.config_file_path);
                if ("module_cold".equals(module_type)) {
                    StartActivityTools.startActivity(MyCenterActivity.this, "MyInfoActivity");
                } else {
                    EventBus.getDefault().post(new EventBusObject("show_mymenu_dialog"));
                }
            }
        }, null));
        // When there is no user, an empty avatar value is passed to build the URL; onUserChange
        // repeats this call so the avatar follows account changes.
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""), riv_tou, UnificationAppModuleApplication.userLogoDisplayImgOption);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getIndexTemplateMobileData();
            }
        });


        scrollView.getRefreshableView().setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                Float f = new BigDecimal(scrollY).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        });

        // The right action bar icon opens a drop-down with a single scan entry of type 2; the
        // callback matches on that type to start capture.
        setActionbarIcon(R.drawable.em_add, R.id.right_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FunctionItem> functionItemList = new ArrayList<FunctionItem>();
                functionItemList.add(new FunctionItem(R.drawable.scan, "扫一扫", 2));
                OptionListPop optionListPop = new OptionListPop(MyCenterActivity.this, functionItemList);
                optionListPop.showAsDropDown(findViewById(R.id.right_icon), new BasePopWindow.PopWindowCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        FunctionItem functionItem = (FunctionItem) object;
                        if (functionItem.getType() == 2) {
                            capture();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onUserChange() {
        super.onUserChange();
        // Runs after the base class has handled the change, so the avatar is reloaded from the
        // current user.
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""), riv_tou, UnificationAppModuleApplication.userLogoDisplayImgOption);
    }

    private void getIndexTemplateMobileData() {
        // The log records only whether an Authorization header is present, masking its value.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader("2");
        LogUtils.paintE(true, "token=" + (header.get("Authorization") != null ? "***" : "null"), this);
        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getPersonalBusinessGatewayUrl();
            }
        }, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // Clears the web container first so repeated refreshes do not stack several
                // MyCenterWebView instances.
                linear_index_webview.removeAllViews();
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String, String> map = response.getData();
                        if (map != null) {
                            // Caches the fresh data under the same key onCreate reads, so later
                            // openings of this screen make the same web or native choice.
                            ExtraDataUtil.getInstance().put("HomeActivity", "personalBusinessData", map);
                            String h5LocalUrl = H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/homeIndex");
                            if (!StringUtils.isBlank(h5LocalUrl)) {
                                homeWebView = new MyCenterWebView(MyCenterActivity.this);
                                linear_index_webview.addView(homeWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                homeWebView.setData(h5LocalUrl);
                                linear_index_webview.setVisibility(View.VISIBLE);
                                linear_native_root.setVisibility(View.GONE);
                            } else {
                                linear_index_webview.setVisibility(View.GONE);
                                linear_native_root.setVisibility(View.VISIBLE);
                                homeWebView = null;
                                getMyCenterData();
                            }
                        } else {
                            linear_index_webview.setVisibility(View.GONE);
                            linear_native_root.setVisibility(View.VISIBLE);
                            homeWebView = null;
                            getMyCenterData();
                        }
                    } else {
                        linear_index_webview.setVisibility(View.GONE);
                        linear_native_root.setVisibility(View.VISIBLE);
                        homeWebView = null;
                        getMyCenterData();
                    }
                } else {
                    linear_index_webview.setVisibility(View.GONE);
                    linear_native_root.setVisibility(View.VISIBLE);
                    homeWebView = null;
                    getMyCenterData();
                }
            }
        });
    }

    /**
     * Each child view fetches its own data; this method only starts the three loads and does not
     * wait for them.
     */
    private void getMyCenterData() {
        app_home_banner_view.getBannerData();
        mycenter_ad_view.getHomeAdData();
        mybusinessroot_view.getMyBusinessRootList();
    }

    private void capture() {
        // The capture screen is started with targetViewType "common_business" so it can tell which
        // caller asked for the scan.
        Intent intent = StartActivityTools.getActivityIntent(MyCenterActivity.this, "CaptureActivity");
        intent.putExtra("targetViewType", "common_business");
        startActivity(intent);
    }
}
