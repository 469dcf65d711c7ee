/*
 * Drives the home screen: the header shows either the current enterprise's name with company
 * controls or a no-company view, and the body shows either a local H5 home page in a HomeWebView
 * or native banner, business and ad views. onCreate sets the layout before super.onCreate and then
 * wires listeners in initView, which also fetches the personal template. showIdentity redraws the
 * identity header on every resume, user change and refresh event. The home template request
 * chooses web or native content, and the loading state in net_status_view is cleared either by the
 * web view's load callback or by an EventBus notification. EventBus events also drive the two-step
 * guide overlay and outside refreshes, and the subscription lasts from onCreate to onDestroy.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.view.GuideView;
import com.cytalin.commonunification.view.HomeNoCompanyView;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.SelectIdentityPopView;
import com.cytalin.modulebridgelibrary.dialog.SwitchIdentityByEnterpriseDialog;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeAddGuideView;
import com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeBannerView;
import com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeMenuGuideView;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeWebView;
import com.cytalin.unificationappmodule.ui.appmarket.view.MyHomeBusinessRootView;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 首页
 */
public class AppHomeActivity extends CommonActivity {
    private ImageView iv_select_organ;
    /**
     * Identity drop-down shown under linear_organ. It is null whenever no popup is open, because
     * closing it by a tap or by touching outside clears the field, so the next title tap builds a
     * fresh one.
     */
    private SelectIdentityPopView selectPop;
    private PullToRefreshScrollView scrollView;
    private AppHomeBannerView app_home_banner_view;
    private MyHomeBusinessRootView mybusinessroot_view;
    private HomeAdView home_ad_view;
    private FrameLayout rel_native_data;
    private LinearLayout linear_organ;
    private TextView tv_company_manager;
    private TextView title;
    private ImageView riv_tou;
    private HomeNoCompanyView no_company_view;
    private LinearLayout linear_index_webview;
    /**
     * Created in initView and placed as the only child of linear_index_webview. It shows the local
     * H5 home page when the template request succeeds.
     */
    private HomeWebView homeWebView;
    private LinearLayout linear_usercard;
    private LinearLayout linear_code;
    private LinearLayout linear_home_company_customer;
    private NetStatusView net_status_view;
    /**
     * First step of the guide overlay, pointing at tv_right. Its next button hands over to
     * guideView7, and its back button posts guide_view_5 for an earlier step.
     */
    private GuideView guideView6;
    /**
     * Second step, pointing at riv_tou. Back returns to guideView6, and ok ends the tour by
     * posting guide_view_hide.
     */
    private GuideView guideView7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the action bar height are set before super.onCreate. initView reads view
        // fields that this class never assigns, so it must run after super.onCreate has returned.
        setContentView(R.layout.app_home_layout);
        setLightStatusBar(this, false);
        setActionbarHeight(R.id.linear_actionbar);
        super.onCreate(savedInstanceState);
        setLightStatusBar(this, true);
        initView();
        // Registration here pairs with unregister in onDestroy. Refresh and guide notifications
        // reach onEventMainThread only while the activity is registered.
        EventBus.getDefault().register(this);

        // Mirrors showIdentity step for step. onResume runs that method right after creation, so
        // both copies must stay in line for the first frame and later frames to agree.
        String enterpriseName = "";
        // Under app key MBXX01 the company block is shown but the organisation selector is hidden,
        // and enterpriseName stays empty, so the title falls back to 首页.
        if ("MBXX01".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            no_company_view.setVisibility(View.GONE);
            findViewById(R.id.rel_has_company).setVisibility(View.VISIBLE);
            iv_select_organ.setVisibility(View.GONE);
        } else if (user != null) {
            // A user outside the personal centre sees the company name and the selector. A
            // personal-centre user gets the no-company view, which loads its own apply list.
            if (!user.isPersonalCenter()) {
                CompanyEntity company = user.getCurrentCompany();
                if(company!=null){
                    enterpriseName = company.getEnterpriseName();
                }
                linear_organ.setVisibility(View.VISIBLE);
                no_company_view.setVisibility(View.GONE);
                findViewById(R.id.rel_has_company).setVisibility(View.VISIBLE);
                iv_select_organ.setVisibility(View.VISIBLE);
            } else {
                linear_organ.setVisibility(View.GONE);
                no_company_view.setVisibility(View.VISIBLE);
                no_company_view.getApplyCompanyList();
                findViewById(R.id.rel_has_company).setVisibility(View.GONE);
                iv_select_organ.setVisibility(View.GONE);
            }
        }
        // Reached with an empty name for a null user, for key MBXX01 and for a missing current
        // company. All of these show 首页 (home).
        if (StringUtils.isBlank(enterpriseName)) {
            enterpriseName = "首页";
        }
        title.setText(enterpriseName);
    }

    private void initView() {
        // Starts in the loading state. It leaves that state only when the web page reports
        // load_finish or when notification_ui_after_home_myapp_success arrives.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);

        // Clearing first keeps exactly one HomeWebView in the container if initView runs again.
        linear_index_webview.removeAllViews();
        homeWebView = new HomeWebView(this);
        linear_index_webview.addView(homeWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        app_home_banner_view.setStop(false);
        // The avatar stays hidden, yet its click listener and image are still set up below.
        riv_tou.setVisibility(View.GONE);
        // 头像点击：冷启动模块下进入个人信息
        riv_tou.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads module_type from the app config file. Only the value module_cold opens
                // MyInfoActivity; any other value makes the tap do nothing.
                String modeVersion = PropertiesUtil.readData(AppHomeActivity.this, "module_type", BaseApplication.config_file_path);
                if("module_cold".equals(modeVersion)){
                    StartActivityTools.startActivity(AppHomeActivity.this, "MyInfoActivity");
                }
            }
        }, null));

        String avatorPath = "";
        if (user != null) {
            avatorPath = user.getUserAvator();
        }
        // The stored avatar path is turned into a loadable URL by getUserAvatorUrl before it is
        // displayed.
        avatorPath = RegisterRequestApi.getUserAvatorUrl(avatorPath);
        ImageLoader.getInstance().displayImage(avatorPath, riv_tou, UnificationAppModuleApplication.userLogoDisplayImgOption);

        // title  ------> 切换客户端身份
        title.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching identity has no meaning without a user or for a personal-centre user,
                // so the tap is ignored in those cases.
                if(user == null || user.isPersonalCenter()){
                    return;
                }
                if (!"MBXX01".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
                    if (selectPop == null) {
                        selectPop = new SelectIdentityPopView(AppHomeActivity.this, "1", "1");
                    }

                    // The title acts as a toggle: a second tap while the popup is showing closes
                    // it, clears the arrow state and drops the instance.
                    if (selectPop.isShow()) {
                        selectPop.close();
                        iv_select_organ.setSelected(false);
                        selectPop = null;
                    } else {
                        iv_select_organ.setSelected(true);

                        // Choosing a company sets the title to that company's name at once and
                        // puts the page into the loading state. The callback itself requests no
                        // data.
                        selectPop.showAsDropDown(linear_organ, new BasePopWindow.PopWindowCallBack() {
                            @Override
                            public void tipCallBack(Object obj) {
                                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                                CompanyEntity company = (CompanyEntity) obj;
                                title.setText(company.getEnterpriseName());
                            }
                        });
                        // Dismissing by touching outside also resets the arrow and clears
                        // selectPop, which keeps the rule that null means closed.
                        selectPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                iv_select_organ.setSelected(false);
                                selectPop = null;
                            }
                        });
                    }
                }

            }
        }, null));
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {

                // Each pull reloads the home template, which then picks web or native content. The
                // pull indicator is ended in onEventMainThread.
                getIndexTemplateMobileData();
            }
        });
        scrollView.getRefreshableView().setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scollY) {

                // Turns the scroll offset into a fraction of 100, rounded to two places. For
                // example, scollY 37 gives 0.37 and scollY 5 gives exactly 0.05. Dividing by 100
                // always terminates, so BigDecimal.divide does not throw here.
                BigDecimal scollYBig = new BigDecimal(scollY);
                BigDecimal maxY = new BigDecimal(100);
                float percent = scollYBig.divide(maxY).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (percent < 0.05) {

                } else if (percent == 0.05) {
                } else {
                }
            }
        });
        // The shortcuts below are wired only for app keys other than MBXX01 and MBXX02. The
        // enterprise ones also require a non-personal-centre user, while the scan shortcut needs
        // only the key check.
        if (!"MBXX01".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())
                && !"MBXX02".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            if (!user.isPersonalCenter()) {
                tv_company_manager.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming in the switch dialog only puts the page into the loading
                        // state here.
                        SwitchIdentityByEnterpriseDialog dialog = new SwitchIdentityByEnterpriseDialog(AppHomeActivity.this);
                        dialog.tipShow(new BaseDialog.TipCallBack() {
                            @Override
                            public void tipCallBack(Object obj) {
                                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                            }
                        });
                    }
                }, null));
                linear_home_company_customer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The customer service page opens only when a local H5 URL exists and a
                        // current company is set; otherwise the tap does nothing.
                        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/customerService");
                        CompanyEntity company = user.getCurrentCompany();
                        if (company != null && !StringUtils.isBlank(url)) {
                            Intent intent = StartActivityTools.getActivityIntent(AppHomeActivity.this, "MyWebViewActivity");
                            intent.putExtra("url", url);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("tokenFlag", "0");
                            // LinkedMap keeps insertion order, so the JSON handed over in params
                            // lists domainGatewayUrl before enterpriseId.
                            Map<String, Object> params = new LinkedMap();
                            params.put("domainGatewayUrl", company.getBusinessDomainGateway());
                            params.put("enterpriseId", company.getEnterpriseId());
                            intent.putExtra("params", new Gson().toJson(params));
                            startActivity(intent);
                        }

                    }
                }, null));
                linear_usercard.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the personal card page with the current identity and business
                        // gateway in params. Unlike the customer service page, it passes tokenFlag
                        // 1 and does not check the URL for blankness.
                        Intent intent = StartActivityTools.getActivityIntent(AppHomeActivity.this, "MyWebViewActivity");
                        intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/personalCard/1"));
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("tokenFlag", "1");
                        Map<String, Object> params = new LinkedMap();
                        params.put("identityId", StringUtils.nullToString(user.getMyCurrentIdentity()));
                        params.put("businessUrl", StringUtils.nullToString(user.getBusinessGatewayUrl()));
                        intent.putExtra("params", new Gson().toJson(params));
                        startActivity(intent);
                    }
                }, null));
            }

            // Opens the scanner in common_business mode, with the same intent that capture builds.
            linear_code.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = StartActivityTools.getActivityIntent(AppHomeActivity.this, "CaptureActivity");
                    intent.putExtra("targetViewType", "common_business");
                    startActivity(intent);
                }
            }, null));

        }
        // Both guide steps are built up front but shown only when a notification_show_guide event
        // carries guide_view_6. After that they hand off to each other through their click
        // callbacks.
        guideView6 = GuideView.Builder
                .newInstance(this)
                .setTargetView(findViewById(R.id.tv_right))
                .setCustomGuideView(new AppHomeAddGuideView(this, new GuideView.ClickCallBack() {
                    @Override
                    public void onClickCallBack(View clickView, Object message) {
                        // Callback messages are strings. Next moves to step 7; back hides this
                        // step and posts guide_view_5, which this activity ignores because it
                        // reacts only to guide_view_6.
                        String guideType = (String) message;
                        if("guide_next".equals(guideType)){
                            guideView6.hide();
                            guideView7.show();
                        }else if("guide_back".equals(guideType)){
                            guideView6.hide();
                            EventBus.getDefault().post(new EventBusObject("notification_show_guide","guide_view_5"));
                        }
                    }
                }))
                .setDirction(GuideView.Direction.BOTTOM)

                .setShape(GuideView.MyShape.CIRCULAR)

                .setRadius(8)
                .build();
        guideView7 = GuideView.Builder
                .newInstance(this)
                .setTargetView(findViewById(R.id.riv_tou))
                .setCustomGuideView(new AppHomeMenuGuideView(this, new  GuideView.ClickCallBack() {
                    @Override
                    public void onClickCallBack(View clickView, Object message) {
                        // Ok closes the tour and posts guide_view_hide for other subscribers; back
                        // reopens step 6.
                        String guideType = (String) message;
                        if("guide_ok".equals(guideType)){
                            guideView7.hide();
                            EventBus.getDefault().post(new EventBusObject("notification_show_guide","guide_view_hide"));
                        }else if("guide_back".equals(guideType)){
                            guideView7.hide();
                            guideView6.show();
                        }
                    }
                }))
                .setDirction(GuideView.Direction.BOTTOM)

                .setShape(GuideView.MyShape.CIRCULAR)

                .setRadius(8)
                .build();
        // Any message other than load_finish returns the page to the loading state, so only a
        // completed web load marks the content as loaded.
        homeWebView.setViewLoadListener(new HomeWebView.ViewLoadListener() {
            @Override
            public void loadFinish(Object message) {
                if("load_finish".equals(message)){
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                }else{
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                }
            }
        });
        // The personal template is fetched only here, separately from the home template that is
        // reloaded on pull or on refresh events.
        getMyCenterTemplateMobileData();
    }

    /**
     * 打开扫码页面
     */
    private void capture() {
        Intent intent = StartActivityTools.getActivityIntent(AppHomeActivity.this, "CaptureActivity");
        intent.putExtra("targetViewType", "common_business");
        startActivity(intent);
    }

    /**
     * 群聊
     */
    private void groupchat() {

        // The current user is pre-selected in selectedList, keyed by user id with the user
        // converted to a map, so a new group chat starts with them included. Multi-select is on.
        Intent intent = StartActivityTools.getActivityIntent(this, "PickUserListActivity");
        Map<String, Object> map = new LinkedMap();
        map.put(user.getUserId(), MapUtil.convertObjectToMap(user));
        intent.putExtra("clearFlag", true);
        intent.putExtra("operType", "normal");
        intent.putExtra("bussinessType", "create_group_chat");
        intent.putExtra("title", "发起群聊");
        intent.putExtra("singleSelect", false);
        intent.putExtra("selectedList", (Serializable) map);
        startActivity(intent);

    }

    /**
     * 单聊
     */
    private void singlechat() {
        // Unlike groupchat, nothing is pre-selected, and singleSelect limits the picker to one
        // contact.
        Intent intent = StartActivityTools.getActivityIntent(this, "PickUserListActivity");
        intent.putExtra("clearFlag", true);
        intent.putExtra("operType", "normal");
        intent.putExtra("bussinessType", "create_single_chat");
        intent.putExtra("title", "发起单聊");
        intent.putExtra("singleSelect", true);
        startActivity(intent);
    }

    /**
     * 获取首页应用数据
     */
    private void getAppHomeData() {
        // Native path: shows loading and asks the banner, business list and ad views to load their
        // own data. Loading ends when notification_ui_after_home_myapp_success reaches
        // onEventMainThread.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        app_home_banner_view.getBannerData();
        mybusinessroot_view.getMyBusinessRootList();
        home_ad_view.getHomeAdData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume, so an identity switched elsewhere shows up on return. For a
        // personal-centre user this also reloads the apply list each time.
        showIdentity();
    }

    private void showIdentity() {
        String enterpriseName = "";
        if ("MBXX01".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            no_company_view.setVisibility(View.GONE);
            findViewById(R.id.rel_has_company).setVisibility(View.VISIBLE);
            iv_select_organ.setVisibility(View.GONE);
        } else if (user != null) {
            if (!user.isPersonalCenter()) {
                CompanyEntity company = user.getCurrentCompany();
                if(company!=null){
                    enterpriseName = company.getEnterpriseName();
                }
                linear_organ.setVisibility(View.VISIBLE);
                no_company_view.setVisibility(View.GONE);
                findViewById(R.id.rel_has_company).setVisibility(View.VISIBLE);
                iv_select_organ.setVisibility(View.VISIBLE);

            } else {
                linear_organ.setVisibility(View.GONE);
                no_company_view.setVisibility(View.VISIBLE);
                no_company_view.getApplyCompanyList();
                findViewById(R.id.rel_has_company).setVisibility(View.GONE);
                iv_select_organ.setVisibility(View.GONE);
            }
        }
        if (StringUtils.isBlank(enterpriseName)) {
            enterpriseName = "首页";
        }
        title.setText(enterpriseName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is needed because EventBus keeps a reference to registered subscribers.
        // Without it, the bus would keep the destroyed activity alive and still deliver events to
        // it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventBusObject, so every branch may
     * touch views. Unknown types fall through with no effect.
     */
    public void onEventMainThread(EventBusObject object) {
        if ("notification_ui_after_home_myapp_success".equals(object.getType())) {
            // Once the native content reports success, ends the pull-to-refresh indicator, scrolls
            // back to the top and marks the data as loaded.
            scrollView.onRefreshComplete();
            scrollView.getRefreshableView().scrollTo(0, 0);
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else if ("manager_app_refresh_app_home".equals(object.getType())) {
            // An outside refresh request reloads the template and the identity header, then posts
            // two follow-up events for other subscribers.
            getIndexTemplateMobileData();
            showIdentity();
            EventBus.getDefault().post(new EventBusObject("compass_notification_get_data"));
            EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));

        }else if("notification_show_guide".equals(object.getType())){
            if("guide_view_6".equals(object.getMessage())){
                guideView6.show();
            }
        }else if("show_home_native_ui".equals(object.getType())){
            // Forces native content, whatever the template result was.
            linear_index_webview.setVisibility(View.GONE);
            rel_native_data.setVisibility(View.VISIBLE);
            getAppHomeData();
        }


    }

    /**
     * 获取首页模板数据，有本地H5页面时显示网页首页，否则显示原生首页
     */
    private void getIndexTemplateMobileData() {
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> obj) {
                // The stored businessData is removed first, so a failed or empty response leaves
                // no stale data from an earlier load behind.
                ExtraDataUtil.getInstance().remove("HomeActivity", "businessData");
                if (obj != null && obj.isVaild()) {
                    Map<String, String> map = obj.getData();
                    if (map != null) {
                        // The web home needs a valid response, non-null data and a non-blank local
                        // H5 URL. The data is stored under HomeActivity/businessData before the
                        // page loads. Any failed condition falls back to native content.
                        String url = H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/homeIndex");
                        if (!StringUtils.isBlank(url)) {
                            ExtraDataUtil.getInstance().put("HomeActivity", "businessData", map);
                            homeWebView.setData(url);
                            linear_index_webview.setVisibility(View.VISIBLE);
                            rel_native_data.setVisibility(View.GONE);
                        } else {
                            linear_index_webview.setVisibility(View.GONE);
                            rel_native_data.setVisibility(View.VISIBLE);
                            getAppHomeData();
                        }
                    } else {
                        linear_index_webview.setVisibility(View.GONE);
                        rel_native_data.setVisibility(View.VISIBLE);
                        getAppHomeData();
                    }
                } else {
                    linear_index_webview.setVisibility(View.GONE);
                    rel_native_data.setVisibility(View.VISIBLE);
                    getAppHomeData();
                }
            }
        });
    }

    private void getMyCenterTemplateMobileData() {
        // Uses header variant 2 and the personal gateway, and only stores the result. Nothing is
        // shown and no fallback runs when the request fails.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader("2");
        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getPersonalBusinessGatewayUrl();
            }
        }, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> obj) {
                // Clears the earlier personalBusinessData first, so only a valid, non-null
                // response leaves data stored.
                ExtraDataUtil.getInstance().remove("HomeActivity", "personalBusinessData");
                if (obj != null && obj.isVaild()) {
                    Map<String, String> map = obj.getData();
                    if (map != null) {
                        ExtraDataUtil.getInstance().put("HomeActivity", "personalBusinessData", map);
                    }
                }
            }
        });
    }

    @Override
    protected void onUserChange() {
        super.onUserChange();
        // Reloads the user from the database by the current user id, then redraws the identity
        // header and the avatar. A null result leaves the title as 首页.
        user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
        showIdentity();
        String avatorPath = "";
        if (user != null) {
            avatorPath = user.getUserAvator();
        }
        avatorPath = RegisterRequestApi.getUserAvatorUrl(avatorPath);
        ImageLoader.getInstance().displayImage(avatorPath, riv_tou, UnificationAppModuleApplication.userLogoDisplayImgOption);

    }
}
