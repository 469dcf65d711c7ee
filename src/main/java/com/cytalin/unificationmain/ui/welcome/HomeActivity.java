/*
 * Runs the main tabbed home screen. Its tabs come from a server navigation list, or from a fixed
 * local list when that list is empty or the request fails. The bottom bar view drives tab
 * switches, and a locked side drawer holds the my-menu layout. onCreate loads the stored IM
 * account and calls initBottomData, which fetches the navigation list and sets up push
 * registration; the navigation callback rebuilds the tabs and calls showHome, which picks a tab,
 * shows one-time pages and refreshes cached identities and companies. Badge counts flow through a
 * chain of AsyncTasks that stores per-company task counts and then sums them onto the badges.
 * EventBus events posted from other screens switch tabs, register push tokens, revalidate the
 * login and open shared content.
 */
package com.cytalin.unificationmain.ui.welcome;

import android.app.TabActivity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.heytap.mcssdk.PushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.SystemUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.commonunification.view.GuideView;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.openfire.util.XmppTool;
import com.cytalin.oppomodule.OppoPushUtil;
import com.cytalin.unification.usermanagement.databinding.MymenuActivityBinding;
import com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity;
import com.cytalin.unification.usermanagement.ui.setting.dialog.AttentionDialog;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.register.db.dbservice.DbNavigactionService;
import com.cytalin.unificationapilibrary.register.entity.NavigationEntity;
import com.cytalin.unificationapilibrary.register.response.NavigationResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.NewCountViewModel;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmain.ui.welcome.guideview.MyCustomGuideView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.draggridview.BottomDragTabView;
import com.cytalin.unificationmanagement.library.customview.draggridview.model.CrmBottomModel;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.vivomodule.VivoPushUtil;
import com.cytalin.xiaomimodule.receiver.utils.XiaomiPushUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LifecycleOwner by handing out its own LifecycleRegistry, so initView can pass this
 * activity as the owner when observing the user LiveData. The bottom bar reports taps through
 * CrmBottomListener.
 */
public class HomeActivity extends TabActivity implements BottomDragTabView.CrmBottomListener, LifecycleOwner, Observer<DbUser> {

    /**
     * homeBottomView, drawer_layout, frame_mymenu and rel_home_bottom are never assigned by a line
     * here. They can only be filled through the ViewBindUtil.bindViews call in onCreate, so that
     * call must run before initView or any event handler touches them.
     */
    private BottomDragTabView homeBottomView;
    private TabHost mTabHost;
    private DrawerLayout drawer_layout;
    private LinearLayout frame_mymenu;
    private MymenuActivityBinding myMenu;
    private RelativeLayout rel_home_bottom;

    /**
     * The registry is created with this activity as its owner and is what getLifecycle returns.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * -1 means no tab has been chosen yet. showHome replaces -1 with the position of the "index"
     * route, or 0 if there is none. checkToken sets it back to -1 when the event message is
     * "init_tab_index", so the next rebuild picks the home tab again.
     */
    private int currentTab = -1;
    /**
     * tabSpecList, bottomData and navigationList are filled in the same loop, one entry each per
     * navigation entity. Position i therefore means the same tab in all three, and onItemClick
     * relies on this when it indexes them with the tapped position.
     */
    private List<TabHost.TabSpec> tabSpecList = new ArrayList<>();
    private List<CrmBottomModel> bottomData = new ArrayList();
    private List<NavigationEntity> navigationList = new ArrayList<>();
    /**
     * Loaded in onCreate from the stored user's accountId and stays null when no local user
     * exists. initPush, setDeviceRegistry and loginImServer read it. The JPush fallback in
     * initPush changes its pushType in memory.
     */
    private ImAccountEntity imAccountEntity;
    /** Numbers the reads of the stored counts (getCompanyTaskCount); countShown is the one on the badges. */
    private final AtomicInteger countReads = new AtomicInteger();
    /**
     * Starts at 0, so the first read numbered 1 always passes the check in onPostExecute. It is
     * only read and written in onPostExecute, which runs on the main thread.
     */
    private int countShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_activity);
        // Binding must come before setImmergeState and initView, because initView uses the bound
        // drawer and bottom bar fields straight away.
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        setImmergeState();
        initView();
        // The stored user is looked up by the app's current user id. Without a stored user,
        // imAccountEntity stays null and initPush later does nothing.
        DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if (localUser != null) {
            imAccountEntity = DbUserImAccountService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), ImAccountEntity.class).getImAccount(localUser.getAccountId());
        }
        // An empty selectedItem means showHome shows neither the create-company guide nor its
        // page.
        initBottomData("");
        // Registers this activity for the onEventMainThread handler. onDestroy unregisters it,
        // which keeps registrations paired per activity instance.
        EventBus.getDefault().register(this);

        // A launch intent can carry a share request as JSON under "extInfo". The same work also
        // arrives later through the "notification_wx_share_open_business" event.
        String extInfo = getIntent().getStringExtra("extInfo");
        if (!StringUtils.isBlank(extInfo)) {
            wxOpenAppBusiness(extInfo);
        }
    }

    private void initView() {
        // Closing and then locking the drawer in LOCK_MODE_LOCKED_CLOSED stops swipes from opening
        // it. The "show_mymenu_dialog" event still opens it with openDrawer, because the lock only
        // affects user gestures.
        drawer_layout.closeDrawer(frame_mymenu);
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer holds the my menu: MyMenuActivity's layout, filled and answered by its own code.
        myMenu = MymenuActivityBinding.inflate(getLayoutInflater(), frame_mymenu, true);
        // Applies pending bindings at once, so the rows below are fully set up before their click
        // listeners are attached.
        myMenu.executePendingBindings();
        ((TextView) myMenu.getRoot().findViewById(R.id.title)).setText("我的");
        // A single listener serves all seven rows. It passes the tapped view and the user
        // currently bound to the menu to MyMenuActivity.onRowClick, which decides by the view what
        // to open.
        View.OnClickListener rowClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMenuActivity.onRowClick(HomeActivity.this, myMenu.getUser(), v);
            }
        };
        for (View row : new View[]{myMenu.linearUserInfo, myMenu.linearAbout, myMenu.linearAppCache, myMenu.linearShare,
                myMenu.linearUpdatePwd, myMenu.linearUserPrivilege, myMenu.linearSystemset}) {
            row.setOnClickListener(rowClick);
        }

        mTabHost = getTabHost();
        homeBottomView.setBottomListener(this);
        // The listener on the guide overlay does nothing, but giving the view a click listener
        // makes it clickable. Taps on the overlay are then consumed instead of reaching the views
        // beneath it. ClickProxy is given a 1000 ms interval.
        findViewById(R.id.view_guide).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null));
        // This activity is both the lifecycle owner and the observer, so posted users arrive in
        // onChanged. onDestroy removes the observer again.
        UserViewModel.getInstance().getUserLiveData().observe(this, this);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void setImmergeState() {
        // On KitKat only the translucent status flag is set. On Lollipop and later that flag is
        // cleared again and replaced by a full-screen layout with a transparent status bar colour.
        // Either way, content is drawn under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Each call appends one TabSpec and one CrmBottomModel, which keeps the two lists the same
     * length. The indicator is the tab's 1-based position as text: the first tab added gets "1".
     * The tab's first content intent starts aCls with no extras; onItemClick later replaces it
     * with one that carries the url.
     */
    private void addTab(String tabTag, String routeName, String indicator, Class aCls, int unSelectImgResId, int selectImgResId, boolean select, boolean showDoing, boolean disable) {
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTag);
        tabSpec.setIndicator(indicator);
        Intent intent = new Intent(this, aCls);
        tabSpec.setContent(intent);
        mTabHost.addTab(tabSpec);
        tabSpecList.add(tabSpec);
        CrmBottomModel crmBottomModel = new CrmBottomModel(tabTag, routeName, unSelectImgResId, selectImgResId,
                showDoing, aCls, disable);
        bottomData.add(crmBottomModel.setSelect(select));
        // The whole list is handed to the bar again after every append, so after the loop in
        // getLocalAppList the bar shows all tabs.
        homeBottomView.setBottomModels(bottomData);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the down event of Back is consumed here. The matching up event, and every other
        // key, still goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //双击退出
            exitBy2Click();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isExit = false;

    /**
     * The first Back press arms isExit and shows a toast, and a Timer clears the flag 2000 ms
     * later. A second press while the flag is set finishes the activity. Example: presses at 0 ms
     * and 1500 ms finish; presses at 0 ms and 2500 ms just show the toast twice.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showToast(getApplicationContext(), "再按一次退出");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }


    @Override
    protected void onResume() {
        // Every resume switches the stored user to their enterprise again. The callback stores the
        // DbUser it receives with identity type "1".
        super.onResume();
        DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if (localUser != null) {
            UserInfoUtils.switchEnterprise(localUser.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object obj) {
                    DbUser localUser1 = (DbUser) obj;
                    localUser1.setUserIdentityType("1");
                    DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(localUser1);
                }
            });
            // The IM login is skipped when the current identity id is the fixed value
            // "0000000001". checkToken uses the same value to decide whether to call dataSync.
            if (!"0000000001".equals(localUser.getCurrentIdentityId())) {

                loginImServer();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the setup done in onCreate and initView: removes the user observer, unregisters
        // from EventBus and disconnects the XMPP account. The WX api is unregistered only when one
        // exists.
        UserViewModel.getInstance().getUserLiveData().removeObserver(this);
        EventBus.getDefault().unregister(this);
        XmppTool.getInstance().disconnectAccount();
        if (null != WXApiUtils.getInstance(HomeActivity.this).getWXapi()) {
            WXApiUtils.getInstance(HomeActivity.this).getWXapi().unregisterApp();
        }
    }

    @Override
    public void onItemClick(int position, MyBaseAdapter crmBottomAdapter) {
        DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        // With no stored user the tap is ignored, since every branch below needs the user or the
        // user's token.
        if (null == localUser) {
            return;
        }

        // A repeat tap on the selected tab never switches anything. For the message route, two
        // taps within 500 ms post "move_new_record_index". Example: taps at 0 ms and 300 ms post
        // the event; taps at 0 ms and 700 ms do not, because the second tap only arms the flag
        // again.
        if (homeBottomView.getCurrentTab() == position) {
            CrmBottomModel crmBottomModel1 = (CrmBottomModel) crmBottomAdapter.getList().get(position);
            if (null == crmBottomModel1.getCls()) return;

            NavigationEntity navigationEntity = navigationList.get(position);
            if (navigationEntity == null) return;

            if ("message".equals(navigationEntity.getApplicationRouteName())) {
                if (msgDoubleClickFlag == false) {
                    msgDoubleClickFlag = true;
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            msgDoubleClickFlag = false;
                        }
                    }, 500);
                } else {
                    //进行消息流滚动到顶部的操作
                    EventBus.getDefault().post(new EventBusObject("move_new_record_index"));
                }

            }

            return;
        } else {
            // Switching tabs clears the flag, so the first tap on the message tab after a switch
            // cannot count as the second tap of a double tap.
            msgDoubleClickFlag = false;
        }
        // currentTab records the tapped position before the route is checked. This happens even
        // for routes that only open a separate activity, and showHome keeps whatever value was
        // recorded on later rebuilds.
        currentTab = position;
        List<CrmBottomModel> temp = crmBottomAdapter.getList();
        CrmBottomModel crmBottomModel = (CrmBottomModel) temp.get(position);
        if (null == crmBottomModel.getCls()) return;
        if (null == localUser) return;

        NavigationEntity navigationEntity = navigationList.get(position);
        if (navigationEntity == null) return;

        // These seven routes are shown inside the tab host. Any other route opens a separate
        // activity and leaves the bar's selection unchanged.
        if ("index".equals(navigationEntity.getApplicationRouteName())
                || "message".equals(navigationEntity.getApplicationRouteName())
                || "contract".equals(navigationEntity.getApplicationRouteName())
                || "personal".equals(navigationEntity.getApplicationRouteName())
                || "memorandum".equals(navigationEntity.getApplicationRouteName())
                || "task".equals(navigationEntity.getApplicationRouteName())
                || "board".equals(navigationEntity.getApplicationRouteName())

                ) {


            // Clears every model before selecting the tapped one, so exactly one tab shows as
            // selected after notifyDataSetChanged.
            for (CrmBottomModel bottomModel : temp) {
                bottomModel.setSelect(false);
            }
            crmBottomModel.setSelect(true);
            crmBottomAdapter.notifyDataSetChanged();
            try {
                // The user is posted to the LiveData and written back through the DAO. Only the
                // DAO update can throw the SQLException caught below.
                UserViewModel.getInstance().getUserLiveData().postValue(localUser);
                DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getDao().update(localUser);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getApplicationContext(), crmBottomModel.getCls());
            String entryUrl = navigationEntity.getApplicationEntryUrl();
            // A local H5 page, when H5ViewUtils returns one, replaces the server's entry URL.
            String h5LocalUrl = H5ViewUtils.getH5LocalUrl(navigationEntity.getApplicationH5LocalKey(), navigationEntity.getApplicationH5LocalUrl());
            if ("memorandum".equals(navigationEntity.getApplicationRouteName())) {
            }
            if (!StringUtils.isBlank(h5LocalUrl)) {
                entryUrl = h5LocalUrl;
            }
            if (!StringUtils.isBlank(entryUrl)) {
                // The "#{token}" placeholder is replaced with the URL-encoded token. Example:
                // "index.html#/daycalendar/#{token}" becomes "index.html#/daycalendar/" followed
                // by the encoded token. "tokenFlag" is set only when a URL is present.
                entryUrl = entryUrl.replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getToken()));
                intent.putExtra("url", entryUrl);
                intent.putExtra("tokenFlag", "1");
            }
            intent.putExtra("showNativeActionbar", "0");
            intent.putExtra("showBackFlag", "0");
            intent.putExtra("activity_type", "tab");
            // The tab's content intent is replaced before setCurrentTab, so the tab opens with the
            // url and extras just built.
            tabSpecList.get(position).setContent(intent);
            mTabHost.setCurrentTab(position);
        } else {
            // A personal-center user only gets a toast for routes outside the tab host.
            if (localUser.isPersonalCenter()) {
                ToastUtil.showToast(getApplicationContext(), "请先加入单位");
            } else if ("2004".equals(navigationEntity.getApplicationOpenType())
                    || "2005".equals(navigationEntity.getApplicationOpenType())
            ) {
                String entryUrl = H5ViewUtils.getH5LocalUrl(navigationEntity.getApplicationH5LocalKey(), navigationEntity.getApplicationH5LocalUrl());
                if (!StringUtils.isBlank(entryUrl)) {
                    entryUrl = entryUrl.replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getToken()));
                    Intent intent = new Intent(getApplicationContext(), crmBottomModel.getCls());
                    intent.putExtra("url", entryUrl);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("actionBarStyle", "1");
                    intent.putExtra("tokenFlag", "1");
                    startActivity(intent);
                }

            } else {
                Intent intent = new Intent(getApplicationContext(), crmBottomModel.getCls());

                // Other routes open the server's entry URL with the token filled in, a native
                // action bar, zoom support and a native title.
                intent.putExtra("url", navigationEntity.getApplicationEntryUrl().replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getToken())));
                intent.putExtra("showNativeActionbar", "1");
                intent.putExtra("tokenFlag", "1");
                intent.putExtra("supportZoom", true);
                intent.putExtra("setNativeTitle", true);
                intent.putExtra("actionBarStyle", "1");

                startActivity(intent);
            }
        }

        // The "tab_switch" type reloads counts from the companies already stored, and
        // getCompanyTaskCount does not post "manager_app_refresh_app_home" for it. The early
        // returns above skip this refresh.
        getMsgAndTaskCount("tab_switch");
    }

    /**
     * Chooses a push channel from the stored account's pushType and the device brand, then sends
     * the token to the server through setDeviceRegistry. Type "1" uses the brand's own push
     * service and falls back to JPush for other brands. Type "2" uses JPush directly. Type "3",
     * any other value or a null account registers nothing.
     */
    private void initPush() {
        ImAccountEntity imAccountEntity = this.imAccountEntity;
        String brand = SystemUtil.getDeviceBrand();
        // nullToString gives toLowerCase and toUpperCase a string to work on when the brand is
        // unknown. The uppercased brand becomes the phoneType, e.g. "oppo" becomes "OPPO".
        brand = StringUtils.nullToString(brand);
        LogUtils.paintE(true, "brand=" + brand, this);
        if (imAccountEntity != null) {
            if ("1".equals(imAccountEntity.getPushType())) {
                //原生
                LogUtils.paintE(true, "原生推送服务初始化", this);
                if ("huawei".equals(brand.toLowerCase())) {
                    LogUtils.paintE(true, "华为推送服务初始化", this);
                    // HmsInstanceId.getToken blocks while it talks to the service, so the token is
                    // fetched inside execRunnable rather than on the calling thread. A blank token
                    // is not sent here; the "huawei_push_token_has" event sends it when it arrives
                    // later.
                    UnificationManagementAppImp.getAppImp().execRunnable(new Runnable() {
                        @Override
                        public void run() {

                            // create agConnectServicesConfig instance
                            AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(UnificationManagementAppImp.getAppImp().getApplication());
                            String appId = config.getString("client/app_id");
                            try {
                                String pushToken = HmsInstanceId.getInstance(UnificationManagementAppImp.getAppImp().getApplication()).getToken(appId, "HCM");
                                if (!StringUtils.isBlank(pushToken)) {
                                    setDeviceRegistry("HUAWEI", pushToken);
                                }
                            } catch (ApiException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                } else if ("oppo".equals(brand.toLowerCase())) {
                    LogUtils.paintE(true, "oppo推送服务初始化", this);
                    OppoPushUtil.registOppoPush(this);
                    // The register id is read right after registration and can still be blank at
                    // that point. In that case the "oppo_push_regist_id_regist" event delivers it
                    // later.
                    String pushToken = PushManager.getInstance().getRegisterID();
                    if (!StringUtils.isBlank(pushToken)) {
                        setDeviceRegistry(brand.toUpperCase(), pushToken);
                    }
                } else if ("xiaomi".equals(brand.toLowerCase())) {
                    LogUtils.paintE(true, "xiaomi推送服务初始化", this);
                    // No token is read here for this brand or the next one. Their ids reach
                    // setDeviceRegistry through the matching "_push_regist_id_regist" events.
                    XiaomiPushUtil.registerXiaoMiPush(this);
                } else if ("vivo".equals(brand.toLowerCase())) {
                    LogUtils.paintE(true, "vivo推送服务初始化", this);
                    VivoPushUtil.turnOnVivoPush(this);
                } else {
                    LogUtils.paintE(true, "极光推送服务初始化", this);
                    //推送信息
                    JPushInterface.setDebugMode(true);     // 设置开启日志,发布时请关闭日志
                    JPushInterface.init(getApplicationContext());
                    String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
                    if (!StringUtils.isBlank(registrationId)) {
                        // pushType is switched to "2" in memory before registering.
                        // setDeviceRegistry reads it at send time, so the server is told JPush is
                        // in use rather than "1".
                        this.imAccountEntity.setPushType("2");
                        setDeviceRegistry(brand.toUpperCase(), registrationId);
                    }
                }

            } else if ("2".equals(this.imAccountEntity.getPushType())) {
                LogUtils.paintE(true, "极光推送服务初始化", this);
                //极光
                JPushInterface.setDebugMode(true);     // 设置开启日志,发布时请关闭日志
                JPushInterface.init(getApplicationContext());
                // The registration id may still be blank right after init. The
                // "jiguang_push_regist_id_regist" event covers that case by reading the id again
                // when it fires.
                String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
                if (!StringUtils.isBlank(registrationId)) {
                    setDeviceRegistry(brand.toUpperCase(), registrationId);
                }
            } else if ("3".equals(this.imAccountEntity.getPushType())) {
            }
        }
    }

    @Override
    public void clickOne() {

    }

    /**
     * EventBus calls this method on the main thread for every posted EventBusObject, so the view
     * changes below need no thread switch. Each type string selects exactly one branch, and
     * unknown types are ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("notification_home_bottom_show".equals(event.getType())) {
            rel_home_bottom.setVisibility(View.VISIBLE);
        } else if ("notification_home_bottom_hide".equals(event.getType())) {
            rel_home_bottom.setVisibility(View.GONE);
        } else if ("finish_activity_logout".equals(event.getType())) {
            String ext = event.getData();
            // The logout event is ignored when its data names this class, e.g. "HomeActivity".
            // Otherwise this screen opens the login screen and finishes.
            if (this.getClass().getSimpleName().equals(ext)) {
                return;
            }
            StartActivityTools.startActivity(this, "LoginActivity");
            finish();
        } else if ("change_home_bottom_tab".equals(event.getType())) {
            String type = event.getMessage();
            // The message is a route name, e.g. "task". An unknown route selects tab 0.
            int index = homeBottomView.getCrmBottomModelIndex("routeName", type);
            if (index == -1) {
                index = 0;
            }
            homeBottomView.setCurrentSelectedTab(index);
        } else if ("huawei_push_token_has".equals(event.getType())) {
            String pushToken = event.getMessage();
            if (!StringUtils.isBlank(pushToken)) {
                setDeviceRegistry("HUAWEI", pushToken);
            }
        } else if ("oppo_push_regist_id_regist".equals(event.getType())) {
            String registId = event.getMessage();
            if (!StringUtils.isBlank(registId)) {
                setDeviceRegistry("OPPO", registId);
            }
        } else if ("xiaomi_push_regist_id_regist".equals(event.getType())) {
            String registId = event.getMessage();
            if (!StringUtils.isBlank(registId)) {
                setDeviceRegistry("XIAOMI", registId);
            }
        } else if ("vivo_push_regist_id_regist".equals(event.getType())) {
            String registId = event.getMessage();
            if (!StringUtils.isBlank(registId)) {
                setDeviceRegistry("VIVO", registId);
            }
        } else if ("jiguang_push_regist_id_regist".equals(event.getType())) {
            String registId = event.getMessage();
            // A blank id in the event is replaced by reading it from JPush directly, and the
            // phoneType then comes from the device brand like in initPush.
            if (StringUtils.isBlank(registId)) {
                registId = JPushInterface.getRegistrationID(getApplicationContext());
            }
            String brand = SystemUtil.getDeviceBrand();
            brand = StringUtils.nullToString(brand);
            if (!StringUtils.isBlank(registId)) {
                setDeviceRegistry(brand.toUpperCase(), registId);
            }
        } else if ("refresh_validate_token".equals(event.getType())) {
            //验证登录
            checkToken(event);

        } else if ("notification_show_guide".equals(event.getType())) {
            String type = event.getMessage();
            // Both guide messages hide the overlay. "guide_view_5" also shows guideView5 when it
            // has been set.
            if ("guide_view_5".equals(type)) {
                if (guideView5 != null) {
                    guideView5.show();
                }
                findViewById(R.id.view_guide).setVisibility(View.GONE);
            } else if ("guide_view_hide".equals(type)) {
                findViewById(R.id.view_guide).setVisibility(View.GONE);
            }
        } else if ("notification_new_message_to_ui".equals(event.getType())) {
            // Reloads the enterprise list. A non-empty list ends in the count chain, which updates
            // the badges.
            getLoginUserIdentityList();
        } else if ("notification_show_mycenter_new_msg".equals(event.getType())) {
            int index = homeBottomView.getCrmBottomModelIndex("routeName", "personal");
            String countStr = event.getMessage();
            // A count that does not parse, including a null message, becomes 0. Only a positive
            // count sets the personal tab's badge, so 0 leaves any earlier badge as it was.
            // getCompanyTaskCount posts this event with the summed task count.
            int count = 0;
            try {
                count = Integer.parseInt(countStr);
            } catch (Exception e) {
            }
            if (index != -1) {
                CrmBottomModel crmBottomModel = homeBottomView.getCrmBottomModel(index);
                if (count > 0) {
                    crmBottomModel.setShowCount(true);
                    crmBottomModel.setUnReadMsgCount(count);
                    homeBottomView.setBottomDataUnReadCount(index, crmBottomModel);
                }
            }
        } else if ("notification_wx_share_open_business".equals(event.getType())) {
            if (!StringUtils.isBlank(event.getMessage())) {
                wxOpenAppBusiness(event.getMessage());
            }
        } else if ("show_mymenu_dialog".equals(event.getType())) {
            // Refills the menu with the freshly stored user each time before the locked drawer is
            // opened.
            MyMenuActivity.showMenu(myMenu, DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId()));
            drawer_layout.openDrawer(frame_mymenu);
        }
    }

    /**
     * Validates the stored token with the server and, on a valid response with data, rebuilds the
     * local login. It writes shared preferences, a fresh DbUser and a default identity, then
     * rebuilds the tabs. Failed or invalid responses change nothing. The event's message can reset
     * the tab choice, and its data is passed on as showHome's selectedItem.
     */
    private void checkToken(EventBusObject event) {
        RegisterRequestApi.checkValidateToken(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> mapStringBaseResponse) {
                if (mapStringBaseResponse == null || mapStringBaseResponse.isVaild() == false) {
                    return;
                }
                Map<String, Object> result = mapStringBaseResponse.getData();
                if (result != null) {
                    // The raw login map is kept under "HomeActivity"/"loginInfo". getJoinTips
                    // reads it back to fill the tip dialog.
                    ExtraDataUtil.getInstance().put("HomeActivity", "loginInfo", result);
                    ShareInfo.newInstance(HomeActivity.this).put("islogin", true);
                    ShareInfo.newInstance(HomeActivity.this).put("userId", StringUtils.nullToString(result.get("userId")));
                    ShareInfo.newInstance(HomeActivity.this).put("token", StringUtils.nullToString(result.get("token")));
                    DbUser dbUser = new DbUser();
                    dbUser.setUserRealName(StringUtils.nullToString(result.get("realName")));
                    dbUser.setUserId(StringUtils.nullToString(result.get("userId")));
                    dbUser.setUserAvator(StringUtils.nullToString(result.get("userPhoto")));
                    dbUser.setPersonalToken(StringUtils.nullToString(result.get("personalToken")));
                    dbUser.setPersonalBusinessGatewayUrl(StringUtils.nullToString(result.get("personalBusinessGatewayUrl")));
                    dbUser.setUserIdentityType("1");
                    dbUser.setEnterpriseId(StringUtils.nullToString(result.get("enterpriseId")));
                    // The same identity id goes into the tmp, current and guest identity fields.
                    // Below, the same token fills the user, guest and tmp token fields of the
                    // identity.
                    dbUser.setTmpIdentityId(StringUtils.nullToString(result.get("identityId")));
                    dbUser.setCurrentIdentityId(StringUtils.nullToString(result.get("identityId")));
                    dbUser.setGuestIdentityId(StringUtils.nullToString(result.get("identityId")));
                    //个人身份
                    dbUser.setPersonalIdentityId(StringUtils.nullToString(result.get("personalIdentityId")));
                    dbUser.setUserType(StringUtils.nullToString(result.get("userType")));
                    dbUser.setUserMobile(StringUtils.nullToString(result.get("mobile")));
                    dbUser.setAccountId(StringUtils.nullToString(result.get("imAccountId")));
                    dbUser.setFirstLoginFlag(StringUtils.nullToString(result.get("firstLoginFlag")));
                    dbUser.setHasPasswordFlag((Boolean) result.get("hasPasswordFlag"));
                    DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insert(dbUser);
                    UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                    DbIdentityEntity defaultIdentity = new DbIdentityEntity();
                    defaultIdentity.setPersonalCenter((Boolean) result.get("personalCenter"));
                    defaultIdentity.setEnterpriseId(StringUtils.nullToString(result.get("enterpriseId")));
                    defaultIdentity.setPostName(StringUtils.nullToString(result.get("postName")));
                    defaultIdentity.setOrganName(StringUtils.nullToString(result.get("organName")));
                    defaultIdentity.setUserToken(StringUtils.nullToString(result.get("token")));
                    defaultIdentity.setGuestToken(StringUtils.nullToString(result.get("token")));
                    defaultIdentity.setUserTmpToken(StringUtils.nullToString(result.get("token")));
                    defaultIdentity.setMessageCenterGatewayUrl(StringUtils.nullToString(result.get("messageCenterGatewayUrl")));
                    defaultIdentity.setMessageGatewayUrl(StringUtils.nullToString(result.get("messageGatewayUrl")));
                    defaultIdentity.setBusinessGatewayUrl(StringUtils.nullToString(result.get("businessGatewayUrl")));
                    defaultIdentity.setPublicGatewayUrl(StringUtils.nullToString(result.get("publicGatewayUrl")));
                    defaultIdentity.setIdentityId(StringUtils.nullToString(result.get("identityId")));
                    defaultIdentity.setUserId(StringUtils.nullToString(result.get("userId")));
                    DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(defaultIdentity);
                    // The loading dialog is hidden only on this success path.
                    UIHelper.hideDialogForLoading();
                    UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                    // dataSync runs only for a non-blank identity id other than the fixed
                    // "0000000001" value.
                    if (StringUtils.isBlank(defaultIdentity.getIdentityId()) == false && "0000000001".equals(defaultIdentity.getIdentityId()) == false) {
                        dataSync();
                    }


                    String tipContent = event.getMessage();
                    String selectedItem = event.getData();
                    // "init_tab_index" clears currentTab, so showHome selects the index route
                    // again after the rebuild. The event data, e.g. "create_company_show_tip",
                    // becomes showHome's selectedItem.
                    if ("init_tab_index".equals(tipContent)) {
                        currentTab = -1;
                    }
                    initBottomData(selectedItem);
                }
            }
        });
    }


    private boolean msgDoubleClickFlag = false;


    /**
     * Blocks the calling thread until the request callback counts the latch down. It is called
     * only from getCompanyTaskCount's doInBackground, off the main thread. It returns 0 when the
     * response is null, invalid or has no data. The URL is the message-center gateway followed by
     * the fixed path, or the path alone when no user is stored.
     */
    private Double getNewMsgCount() {
        final String url = ImHttpConfig.IM_CHAT_GET_NEWMESSAGE_COUNT;
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback store its result, since a local double
        // captured by it would have to be final.
        final double[] rsl = new double[1];
        DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        String messageCenterGatewayUrl = localUser != null ? localUser.getMessageCenterGatewayUrl() : "";
        ImRecordRequestApi.getNewMsgCount(messageCenterGatewayUrl + url, header, new RequestListener<BaseResponse<Double, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Double, String> doubleStringBaseResponse) {
                if (doubleStringBaseResponse == null) {
                    countDownLatch.countDown();
                } else {
                    if (doubleStringBaseResponse.isVaild() && doubleStringBaseResponse.getData() != null) {
                        rsl[0] = (doubleStringBaseResponse.getData());
                    }
                    countDownLatch.countDown();
                }

            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rsl[0];
    }

    /**
     * Same blocking pattern as getNewMsgCount, but against the registry server. It returns 0
     * unless the response is valid.
     */
    private double getUnDoCount() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final double[] rsl = {0};
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ImContactRequestApi.getAddFriendApplyUndoCount(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, new RequestListener<BaseResponse<Double, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Double, String> doubleStringBaseResponse) {
                if (doubleStringBaseResponse == null) {
                    countDownLatch.countDown();
                } else {
                    if (doubleStringBaseResponse.isVaild()) {
                        rsl[0] = (doubleStringBaseResponse.getData());
                    }
                    countDownLatch.countDown();
                }

            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rsl[0];
    }

    /**
     * The navigation request is asynchronous, so initPush runs at once without waiting for the
     * tabs to be built.
     */
    private void initBottomData(String selectedItem) {
        getLocalAppList(selectedItem);
        initPush();

    }

    /**
     * Fetches the navigation list for device type "3" and rebuilds all tabs from it in the
     * callback. Personal-center users get a null server URL, while other users use their business
     * gateway. Every entity is stored locally, and each one adds exactly one tab, so the parallel
     * lists stay aligned. showHome runs at the end.
     */
    private void getLocalAppList(final String selectedItem) {
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
        Map<String, String> dataBody = new LinkedMap();
        dataBody.put("deviceType", "3");
        RegisterRequestApi.initAppNavigationList(header, new ConfigServer() {
            @Override
            public String getServerUrl() {
                DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                if (!localUser.isPersonalCenter()) {
                    return localUser.getBusinessGatewayUrl();
                } else {
                    return null;
                }
            }
        }, dataBody, new RequestListener<NavigationResponse>() {
            @Override
            public void requestCallBack(NavigationResponse navigationResponse) {

                // Clearing comes first, so a failed or empty response never mixes with the
                // previous list.
                navigationList.clear();
                if (navigationResponse != null) {
                    if (navigationResponse.isVaild() && navigationResponse.getData() != null) {
                        navigationList.addAll(navigationResponse.getData());
                    }
                }

                // Fallback when the server gives nothing: five default routes in this order:
                // message, contract, index, personal and memorandum. Only memorandum has a local
                // H5 page, and its URL carries the "#{token}" placeholder.
                if (navigationList.size() == 0) {
                    NavigationEntity messageEntity = new NavigationEntity();
                    messageEntity.setApplicationRouteName("message");
                    messageEntity.setMarketApplicationName("消息");
                    navigationList.add(messageEntity);
                    NavigationEntity contractEntity = new NavigationEntity();
                    contractEntity.setApplicationRouteName("contract");
                    contractEntity.setMarketApplicationName("联系人");
                    navigationList.add(contractEntity);
                    NavigationEntity indexEntity = new NavigationEntity();
                    indexEntity.setApplicationRouteName("index");
                    if ("QHXYL".equals(UnificationManagementAppImp.getAppImp().getCurrentAppKey())) {
                        indexEntity.setMarketApplicationName("首页");
                    } else {
                        indexEntity.setMarketApplicationName("首页");
                    }
                    navigationList.add(indexEntity);
                    NavigationEntity personalEntity = new NavigationEntity();
                    personalEntity.setApplicationRouteName("personal");
                    personalEntity.setMarketApplicationName("我的");
                    navigationList.add(personalEntity);
                    NavigationEntity memorandumEntity = new NavigationEntity();
                    memorandumEntity.setApplicationRouteName("memorandum");
                    memorandumEntity.setApplicationH5LocalKey("memorandum");
                    memorandumEntity.setApplicationH5LocalUrl("index.html#/daycalendar/#{token}");
                    memorandumEntity.setMarketApplicationName("日程");

                    navigationList.add(memorandumEntity);
                }

                // Tabs and both lists are cleared together before re-adding, keeping position i
                // the same tab in all three lists.
                tabSpecList.clear();
                bottomData.clear();
                mTabHost.clearAllTabs();
                DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                for (NavigationEntity navigationEntity : navigationList) {
                    navigationEntity.setUserId(localUser.getUserId());
                    navigationEntity.setIdentityId(localUser.getMyCurrentIdentity());
                    // The row id joins the user id, the current identity and the route name.
                    // Example: "u1" + "i9" + "message" gives "u1i9message", so each user and
                    // identity keeps one row per route.
                    navigationEntity.setId(localUser.getUserId() + localUser.getMyCurrentIdentity() + navigationEntity.getApplicationRouteName());
                    DbNavigactionService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), NavigationEntity.class).insert(navigationEntity);
                    if ("index".equals(navigationEntity.getApplicationRouteName())) {
                        // Each known route maps to an activity by name. Any route not listed falls
                        // to MyWebViewActivity with the generic icon.
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("AppHomeActivity"), R.drawable.yaoyiyaoh, R.drawable.yaoyiyao, false, false, false);
                    } else if ("personal".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("MyCenterActivity"), R.drawable.my_center_normal, R.drawable.my_center_selected, false, false, false);
                    } else if ("message".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("ChatRecordListActivity"), R.drawable.homepage_indicator, R.drawable.homepage_indicator_selected, false, false, false);
                    } else if ("board".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("BoardMainActivity"), R.drawable.order_tab, R.drawable.order_tab_pass, false, false, false);
                    } else if ("contract".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("ContactListActivity"), R.drawable.lianxiren, R.drawable.lianxiren2, false, false, false);
                    } else if ("memorandum".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("MyWebViewActivity"), R.drawable.beiwang_tab, R.drawable.beiwang_tab_press, false, false, false);
                    } else if ("attendance".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("KaoQinHostActivity"), R.drawable.other_tab, R.drawable.other_tab, false, false, false);
                    } else if ("task".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("CompassMainActivity"), R.drawable.compass_tab, R.drawable.compass_tab_pass, false, false, false);
                    } else if ("application".equals(navigationEntity.getApplicationRouteName())) {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("MyAppListActivity"), R.drawable.yaoyiyaoh, R.drawable.yaoyiyao, false, false, false);
                    } else {
                        addTab(navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), "" + (bottomData.size() + 1), StartActivityTools.getActivityClass("MyWebViewActivity"), R.drawable.other_tab, R.drawable.other_tab, false, false, false);
                    }
                }
                // selectedItem is passed through unchanged, so a value set by checkToken reaches
                // showHome.
                showHome(selectedItem);

            }
        });

    }

    /**
     * 上传push信息
     *
     * @param phoneType 设备类型
     * @param pushToken push令牌
     */
    private void setDeviceRegistry(String phoneType, String pushToken) {
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
        Map<String, String> dataBody = new LinkedMap();
        dataBody.put("accountId", imAccountEntity.getAccountId());
        dataBody.put("phoneType", phoneType);
        //获取手机系统版本号
        dataBody.put("phoneVersion", SystemUtil.getSystemVersion());
        dataBody.put("pushToken", pushToken);
        dataBody.put("appName", UnificationManagementAppImp.getAppImp().getCurrentAppKey());
        dataBody.put("pushType", imAccountEntity.getPushType());
        // JSONObject is built from the LinkedMap and sent as the request body.
        JSONObject jsonObject = new JSONObject(dataBody);
        ImContactRequestApi.setDeviceRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId()).getMessageCenterGatewayUrl();
            }
        }, header, jsonObject, new RequestListener<BaseResponse<Boolean, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Boolean, String> booleanStringBaseResponse) {
            }
        });
    }

    /**
     * Logs into the IM server for account resource type "1" using XmppTool. Type "2", blank
     * resource args or args that parse to null do nothing. The connection itself runs on a worker
     * through execRunnable.
     */
    private void loginImServer() {

        final DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if (localUser == null) return;
        if (imAccountEntity != null) {
            String serverType = imAccountEntity.getResourceType();
            String resourceArgs = imAccountEntity.getResourceArgs();
            if ("1".equals(serverType)) {
                //openfire服务
                localUser.setThirdLoginType("openfire");
                if (StringUtils.isBlank(resourceArgs)) {
                } else {

                    Gson gson = new Gson();
                    // resourceArgs is JSON such as {"outerHostName":"h","outerHostPort":"5222"},
                    // which gives host "h" and port 5222.
                    final Map<String, String> resourceArgsMap = gson.fromJson(resourceArgs, Map.class);
                    if (resourceArgsMap == null) {
                    } else {
                        UnificationManagementAppImp.getAppImp().execRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception during parse, connect or login is swallowed, which
                                // leaves the account without a connection. Listeners are
                                // registered only after a successful login.
                                try {
                                    String outerHostName = resourceArgsMap.get("outerHostName");
                                    int outerHostPort = Integer.parseInt(resourceArgsMap.get("outerHostPort"));
                                    XmppTool.getInstance().setConnectConfig(outerHostName + "", outerHostPort);
                                    boolean rsl = XmppTool.getInstance().login(imAccountEntity.getImUsername(), imAccountEntity.getImPassword());
                                    if (rsl) {
                                        //连接成功
                                        LogUtils.paintE(true, "连接成功", this);
                                        XmppTool.getInstance().registerListener();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            } else if ("2".equals(serverType)) {
            }
        }
    }

    /**
     * Fire-and-forget request to the business gateway, or to "" when no user is stored. The
     * response is ignored.
     */
    private void dataSync() {
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
        CommonRequestApi.dataSync(new ConfigServer() {
            @Override
            public String getServerUrl() {
                DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                if (localUser != null) {
                    return localUser.getBusinessGatewayUrl();
                }
                return "";
            }
        }, header, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse o) {

            }
        });
    }

    private GuideView guideView1;
    private GuideView guideView2;

    /**
     * Runs after each tab rebuild. It selects a tab, shows the one-time create-company guide, the
     * attention dialog and the welcome page, then refreshes enterprises, cached users and join
     * tips.
     */
    private void showHome(String ext) {

        // A tab chosen earlier is kept. Otherwise the index route's position is used, or 0.
        // Example: routes message, contract, index with currentTab -1 select position 2.
        int temp = homeBottomView.getCrmBottomModelIndex("routeName", "index");
        if (temp == -1) {
            temp = 0;
        }
        if (currentTab == -1) {
            currentTab = temp;
        }
        homeBottomView.setCurrentSelectedTab(currentTab);
        if ("create_company_show_tip".equals(ext)) {
            // The guide and its page appear 500 ms later, after the bar has had time to lay out
            // its first child, which is the guide's target.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    LinkedMap data = new LinkedMap();


                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DisplayUtil.dip2px(HomeActivity.this, 20);
                    guideView1 = GuideView.Builder.newInstance(HomeActivity.this)
                            .setTargetView(homeBottomView.GetChild(0))
                            .setCustomGuideView(new MyCustomGuideView(HomeActivity.this, data, params, new GuideView.ClickCallBack() {
                                @Override
                                public void onClickCallBack(View v, Object obj) {
                                    guideView1.hide();
                                }
                            }))
                            .setDirction(GuideView.Direction.TOP)
                            .setShape(GuideView.MyShape.CIRCULAR)   // 设置圆形显示区域，
                            .setRadius(10)
                            .build();
                    guideView1.show();
                    String localUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/createenterprisesuccess");
                    if (!StringUtils.isBlank(localUrl)) {
                        Intent intent1 = StartActivityTools.getActivityIntent(HomeActivity.this, "MyWebViewActivity");
                        intent1.putExtra("showNativeActionbar", "0");
                        intent1.putExtra("tokenFlag", "0");
                        intent1.putExtra("url", localUrl);
                        startActivity(intent1);
                    }


                }
            }, 500);
        }

        //是否要弹出关注框
        boolean show = ShareInfo.newInstance(HomeActivity.this).getBoolean("showAttentDialog");
        if (show == false) {
            AttentionDialog dialog = new AttentionDialog(HomeActivity.this);
            dialog.tipShow();
            ShareInfo.newInstance(HomeActivity.this).put("showAttentDialog", true);
        }
        DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        getLoginUserIdentityList();
        //如果是首次登录,弹出欢迎页面
        if ("1".equals(localUser.getFirstLoginFlag())) {
            //首次登录
            String h5LocalUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/welcome");
            if (!StringUtils.isBlank(h5LocalUrl)) {
                Intent intent1 = StartActivityTools.getActivityIntent(HomeActivity.this, "MyWebViewActivity");
                intent1.putExtra("showNativeActionbar", "0");
                intent1.putExtra("tokenFlag", "0");
                intent1.putExtra("url", h5LocalUrl);
                startActivity(intent1);
            }
            localUser.setFirstLoginFlag("0");
            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insert(localUser);
            modifyUserLoginStatus();
        }

        // Both calls send requests and return without waiting for a response.
        updateUserListByCurrentLoginUser();
        getJoinTips();
    }


    /**
     * On a non-empty list, the count chain stores the companies again with fresh counts and deletes
     * those the server no longer returns; an empty or failed response keeps the old rows.
     */
    private void getLoginUserIdentityList() {
        RegisterRequestApi.getUserEnterpriseList(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse companyResponse) {
                if (companyResponse == null || !companyResponse.isVaild()) {
                    return;
                }
                List<CompanyEntity> list = companyResponse.getData();
                if (list != null && list.size() > 0) {
                    // 旧数据在计数后按单位替换，服务端不再返回的单位再删除，读取时不会落空
                    getCompanyTaskCountFromServer(list, "");
                }
            }
        });
    }


    /**
     * Reads the stored companies on a worker, then starts the server count step with the given
     * type. A non-empty type such as "tab_switch" keeps the deletion step from running.
     */
    private void getMsgAndTaskCount(final String type) {
        new AsyncTask<Void, Void, List<CompanyEntity>>() {

            @Override
            protected List<CompanyEntity> doInBackground(Void... voids) {

                DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                // The stored user must exist here, because its user id picks the companies to
                // read.
                List<CompanyEntity> list = DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).getCompanyListByUserId(localUser.getUserId(), "");
                return list;
            }

            @Override
            protected void onPostExecute(List<CompanyEntity> companyModels) {
                super.onPostExecute(companyModels);
                getCompanyTaskCountFromServer(companyModels, type);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * For each company, one blocking request fetches its task counts, and the results are stored
     * on the company row. Requests run one after another in doInBackground. When done,
     * onPostExecute starts getCompanyTaskCount with the same type.
     */
    private void getCompanyTaskCountFromServer(final List<CompanyEntity> list, final String type) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());

                // The map is keyed by enterprise id, which lets the deletion loop test which
                // stored companies the server still returned.
                final Map<String, Map<String, Double>> rsl = new LinkedMap();
                for (CompanyEntity c : list) {

                    Map<String, Double> c2 = getTaskCountByCompany(c);
                    rsl.put(c.getEnterpriseId(), c2);
                    int count = 0;
                    // A missing key makes BigDecimal.valueOf(null) throw, and the count stays 0.
                    // Example: {undoTaskCount=3.0, ongoingTaskCount=1.0} gives taskCount 3,
                    // alloted 0 and doing 1.
                    try {
                        count = BigDecimal.valueOf(c2.get("undoTaskCount")).intValue();
                    } catch (Exception e) {
                    }
                    int count2 = 0;
                    try {
                        count2 = BigDecimal.valueOf(c2.get("unallocateTaskCount")).intValue();
                    } catch (Exception e) {
                    }
                    int count3 = 0;
                    try {
                        count3 = BigDecimal.valueOf(c2.get("ongoingTaskCount")).intValue();
                    } catch (Exception e) {
                    }
                    //任务数量
                    c.setTaskCount(count);
                    //未接受的
                    c.setTaskAlloteCount(count2);
                    //接受进行中的
                    c.setTaskdoingCount(count3);
                    // keyId is the enterprise id followed by the user id. getCompanyTaskCount
                    // looks up the current company with the same key.
                    c.setKeyId(c.getEnterpriseId() + localUser.getUserId());
                    c.setUserId(localUser.getUserId());
                    DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(c);
                }
                DbCompanyService companyService = DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class);
                for (CompanyEntity old : companyService.getCompanyListByUserId(localUser.getUserId(), "")) {
                    // only the server's list (type "") tells which units are gone; one read back from the database may be older
                    if ("".equals(type) && !rsl.containsKey(old.getEnterpriseId())) {
                        try {
                            companyService.getDao().delete(old);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The per-company maps are kept under "HomeActivity"/"taskSummaryInfo" for other
                // screens to read.
                ExtraDataUtil.getInstance().put("HomeActivity", "taskSummaryInfo", rsl);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                getCompanyTaskCount(
                        type
                );
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Sums the stored company counts and fetches the message and friend-request counts. On the
     * main thread it pushes them to the view model, the personal, task, message and contract
     * badges, and the app icon badge. It posts "manager_app_refresh_app_home" unless the type is
     * "tab_switch".
     */
    private void getCompanyTaskCount(final String type) {
        new AsyncTask<Void, Void, Map<String, String>>() {
            // chains overlap (the first tab's and the login's): only a read newer than the one shown updates the badges
            private int read;

            @Override
            protected Map<String, String> doInBackground(Void... voids) {
                read = countReads.incrementAndGet();
                DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                int currentCompanyTaskCount = 0;
                int otherCompanyTaskCount = 0;
                int allCompanyCount = 0;
                int allCompanyDoingCount = 0;
                int allCompanyAllocateCount = 0;
                if (localUser != null) {

                    List<CompanyEntity> list1 = DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).getCompanyListByUserId(localUser.getUserId(), "");
                    if (list1 != null) {
                        for (CompanyEntity companyModel : list1) {
                            allCompanyCount += companyModel.getTaskCount();
                            allCompanyAllocateCount += companyModel.getTaskAlloteCount();
                            allCompanyDoingCount += companyModel.getTaskdoingCount();

                        }
                    }
                    DbIdentityEntity localIdentity = DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(localUser.getMyCurrentIdentity());
                    if (localIdentity != null) {
                        CompanyEntity companyModel = DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).getCompany(localIdentity.getEnterpriseId() + localUser.getUserId());
                        if (companyModel != null) {
                            currentCompanyTaskCount = companyModel.getTaskCount();
                        }
                    }
                    // Other-company tasks are the total minus the current company's tasks.
                    // Example: company A has 5 tasks and company B has 2, with A current: all 7,
                    // current 5, other 2. With no matching identity or company, current stays 0
                    // and other equals all.
                    otherCompanyTaskCount = allCompanyCount - currentCompanyTaskCount;
                }

                // These two calls block this worker thread until their requests answer.
                double newMsgCount = getNewMsgCount();
                double unDoCount = getUnDoCount();

                // Every value is stored as text. The two network counts are doubles, so they read
                // like "3.0" and are parsed back with Double.parseDouble below.
                Map<String, String> map = new LinkedMap();
                map.put("allCompanyTaskCount", "" + allCompanyCount);
                map.put("allCompanyTaskDoingCount", "" + allCompanyDoingCount);
                map.put("allCompanyTaskAllocateCount", "" + allCompanyAllocateCount);
                map.put("otherCompanyTaskCount", "" + otherCompanyTaskCount);
                map.put("currentCompanyTaskCount", "" + currentCompanyTaskCount);
                map.put("newFirendCount", "" + unDoCount);
                map.put("newMsgCount", "" + newMsgCount);

                return map;
            }

            @Override
            protected void onPostExecute(Map<String, String> map) {
                super.onPostExecute(map);
                // Example: reads 1 and 2 start, read 2 finishes first and sets countShown to 2.
                // Read 1 then arrives with 1 not greater than 2, so it is dropped.
                if (map != null && read > countShown) {
                    countShown = read;
                    NewCountViewModel.getInstance().getAllCompanyTaskCount().postValue(map);
                    EventBus.getDefault().post(new EventBusObject("notification_show_mycenter_new_msg", map.get("allCompanyTaskCount")));
                    int currentCompanyTaskCount = 0;
                    try {
                        currentCompanyTaskCount = Integer.parseInt(map.get("currentCompanyTaskCount"));
                    } catch (Exception e) {
                    }

                    int otherCompanyTaskCount = 0;
                    try {
                        otherCompanyTaskCount = Integer.parseInt(map.get("otherCompanyTaskCount"));
                    } catch (Exception e) {
                    }
                    int index = homeBottomView.getCrmBottomModelIndex("routeName", "task");
                    if (index != -1) {
                        CrmBottomModel crmBottomModel = homeBottomView.getCrmBottomModel(index);
                        // The current company's tasks show as a count. Otherwise other companies'
                        // tasks set the count with showCount false. With neither, the badge is
                        // reset to 0.
                        if (currentCompanyTaskCount > 0) {

                            crmBottomModel.setShowCount(true);
                            crmBottomModel.setUnReadMsgCount(currentCompanyTaskCount);
                            homeBottomView.setBottomDataUnReadCount(index, crmBottomModel);
                        } else if (otherCompanyTaskCount > 0) {
                            crmBottomModel.setShowCount(false);
                            crmBottomModel.setUnReadMsgCount(otherCompanyTaskCount);
                            homeBottomView.setBottomDataUnReadCount(index, crmBottomModel);
                        } else {
                            homeBottomView.setBottomDataUnReadCount(index, 0);
                        }
                    }
                    double newMsgCount = Double.parseDouble(map.get("newMsgCount"));
                    DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                    if (localUser != null) {
                        // The message total is stored on the user, truncated to an int. Example:
                        // 3.0 becomes 3.
                        localUser.setMsgTotalCount(BigDecimal.valueOf(newMsgCount).intValue());
                        DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insert(localUser);
                    }
                    int index1 = homeBottomView.getCrmBottomModelIndex("routeName", "message");
                    if (index1 != -1) {
                        int rsl = BigDecimal.valueOf(newMsgCount).intValue();
                        homeBottomView.setBottomDataUnReadCount(index1, rsl);
                    }
                    // ShortcutBadger puts the same message total on the launcher icon.
                    ShortcutBadger.applyCount(HomeActivity.this, (int) newMsgCount);
                    double newFirendCount = Double.parseDouble(map.get("newFirendCount"));

                    int index2 = homeBottomView.getCrmBottomModelIndex("routeName", "contract");
                    if (index2 != -1) {
                        CrmBottomModel crmBottomModel = homeBottomView.getCrmBottomModel(index2);
                        int rsl = BigDecimal.valueOf(newFirendCount).intValue();
                        crmBottomModel.setUnReadMsgCount(rsl);
                        crmBottomModel.setShowCount(false);
                        homeBottomView.setBottomDataUnReadCount(index2, crmBottomModel);
                    }

                }
                // This post does not depend on the read check above, so stale reads still trigger
                // the refresh.
                if (!"tab_switch".equals(type)) {
                    EventBus.getDefault().post(new EventBusObject("manager_app_refresh_app_home"));

                }

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Blocks the calling worker until the company's business gateway answers. It returns the
     * server's count map, or an empty map on any failure, which the caller turns into zero counts.
     * The latch is counted down on every callback path, so the wait ends whenever the callback
     * runs.
     */
    private Map<String, Double> getTaskCountByCompany(final CompanyEntity c) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> dataBody = new LinkedMap();
        dataBody.put("enterpriseId", c.getEnterpriseId());

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array holds the result map so the anonymous callback can fill it.
        final Map<String, Double>[] rsl = new Map[]{new LinkedMap()};
        CompassRequestApi.getCompassTaskCountByCompany(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return c.getBusinessDomainGateway();
            }
        }, header, dataBody, new RequestListener<BaseResponse<Map<String, Double>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Double>, String> mapStringBaseResponse) {
                if (mapStringBaseResponse == null) {

                } else {

                    if (mapStringBaseResponse.isVaild()) {
                        Map<String, Double> map = mapStringBaseResponse.getData();
                        if (map != null) {
                            rsl[0].putAll(map);
                        }

                    }
                }
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rsl[0];

    }

    /**
     * Parses the share JSON into a request body and asks the server for the share data. The
     * "shareType" value picks the screen: "2" opens card details by id, "1" opens a local H5 page,
     * and "4" opens a user profile. Any other type, or an empty or invalid response, opens
     * nothing.
     */
    private void wxOpenAppBusiness(String jsonData) {

        final Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();

        LogUtils.paintE(true, "extInfo=" + jsonData, this);
        final Map<String, String> dataBody = new Gson().fromJson(jsonData, Map.class);
        RegisterRequestApi.getShareData(header, dataBody, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> mapStringBaseResponse) {
                if (mapStringBaseResponse == null) {

                } else {
                    if (mapStringBaseResponse.isVaild()) {

                        Map<String, String> rsl = mapStringBaseResponse.getData();
                        if (rsl != null && rsl.isEmpty() == false) {

                            String shareData = rsl.get("shareData");
                            Map<String, String> dataMap = new Gson().fromJson(shareData, Map.class);

                            if ("2".equals(rsl.get("shareType"))) {
                                //显示名片详情
                                Intent intent = StartActivityTools.getActivityIntent(HomeActivity.this, "ApplyCardDetailActivity");
                                intent.putExtra("cardId", dataMap.get("id"));
                                intent.putExtra("showMore", true);
                                intent.putExtra("disable", "1");
                                startActivity(intent);

                            } else if ("1".equals(rsl.get("shareType"))) {
                                Intent intent = StartActivityTools.getActivityIntent(HomeActivity.this, "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", "0");
                                intent.putExtra("disable", "1");
                                // The page path is URL-decoded and placed after "index.html#".
                                // Example: lu "%2Fdetail%3Fid%3D7" gives
                                // "index.html#/detail?id=7". If no local page exists for key "lk",
                                // nothing opens.
                                String path = Uri.decode(dataMap.get("lu"));
                                String h5LocalUrl = H5ViewUtils.getH5LocalUrl(dataMap.get("lk"), "index.html#" + path);
                                if (StringUtils.isBlank(h5LocalUrl)) {
                                    return;
                                }
                                intent.putExtra("url", h5LocalUrl);
                                startActivity(intent);

                            } else if ("4".equals(rsl.get("shareType"))) {
                                Intent intent = StartActivityTools.getActivityIntent(HomeActivity.this, "UserProfileFromRegistryActivity");
                                intent.putExtra("identityId", dataMap.get("identityId"));
                                intent.putExtra("userId", dataMap.get("userId"));
                                startActivity(intent);
                            }

                        }
                    }
                }

            }
        });
    }

    /**
     * Tells the server the first login has been handled. The response is ignored.
     */
    private void modifyUserLoginStatus() {
        RegisterRequestApi.modifyUserLoginStatus(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {

            }
        });
    }

    /**
     * Refreshes the profiles of every cached user and identity tied to the current login, with one
     * registry request each. Each answer overwrites the row's profile fields, or creates the row
     * when none exists. Invalid or empty answers leave the rows unchanged.
     */
    private void updateUserListByCurrentLoginUser() {
        List<DbUser> userList = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUserListByCurrentLoginUser(UnificationManagementAppImp.getAppImp().getUserId());
        if (userList != null && userList.size() > 0) {
            for (final DbUser u : userList) {
                Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
                Map<String, String> dataBody = new LinkedMap();
                dataBody.put("userId", u.getUserId());
                ImContactRequestApi.getContactInfoFromRegistry(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return ApiApplication.getRegistryServerUrl();
                    }
                }, dataBody, header, new RequestListener<ImUserInfoResponse>() {
                    @Override
                    public void requestCallBack(ImUserInfoResponse imUserInfoResponse) {
                        if (imUserInfoResponse == null || imUserInfoResponse.isVaild() == false) return;

                        ImUserInfoEntity imUserInfo = imUserInfoResponse.getData();
                        if (imUserInfo != null) {
                            DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(u.getUserId());
                            if (localUser == null) {
                                localUser = new DbUser();
                            }
                            localUser.setUserId(u.getUserId());
                            localUser.setUserAvator(imUserInfo.getUserPhoto());
                            localUser.setUserRealName(imUserInfo.getRealName());
                            localUser.setUserMobile(imUserInfo.getMobile());
                            localUser.setUserSex(imUserInfo.getUserSex());
                            localUser.setEmail(imUserInfo.getEmail());
                            localUser.setIdCard(imUserInfo.getIdCard());
                            localUser.setSignature(imUserInfo.getSignature());
                            localUser.setCurrentLoginUserId(UnificationManagementAppImp.getAppImp().getUserId());
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insert(localUser);

                        }
                    }
                });

            }
        }

        List<DbIdentityEntity> identityList = DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentityByCurrentLoginUser(UnificationManagementAppImp.getAppImp().getUserId());
        if (identityList != null && identityList.size() > 0) {
            for (final DbIdentityEntity u : identityList) {
                Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
                Map<String, String> dataBody = new LinkedMap();
                dataBody.put("identityId", u.getIdentityId());
                ImContactRequestApi.getContactInfoFromRegistryByIdentity(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return ApiApplication.getRegistryServerUrl();
                    }
                }, dataBody, header, new RequestListener<ImUserInfoResponse>() {
                    @Override
                    public void requestCallBack(ImUserInfoResponse imUserInfoResponse) {
                        if (imUserInfoResponse == null || imUserInfoResponse.isVaild() == false) {
                            return;
                        }
                        ImUserInfoEntity imUserInfo = imUserInfoResponse.getData();
                        if (imUserInfo != null) {

                            // The identity row is saved with the user id from the registry first.
                            // That id then selects the user row to update.
                            DbIdentityEntity ai = DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(u.getIdentityId());
                            if (ai == null) {
                                ai = new DbIdentityEntity();
                            }
                            ai.setIdentityId(u.getIdentityId());
                            ai.setUserId(imUserInfo.getUserId());
                            ai.setCurrentLoginUserId(UnificationManagementAppImp.getAppImp().getUserId());
                            DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(ai);
                            DbUser localUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(ai.getUserId());
                            if (localUser == null) {
                                localUser = new DbUser();
                            }
                            localUser.setUserId(imUserInfo.getUserId());
                            localUser.setUserAvator(imUserInfo.getUserPhoto());
                            localUser.setUserRealName(imUserInfo.getRealName());
                            localUser.setUserMobile(imUserInfo.getMobile());
                            localUser.setUserSex(imUserInfo.getUserSex());
                            localUser.setEmail(imUserInfo.getEmail());
                            localUser.setIdCard(imUserInfo.getIdCard());
                            localUser.setSignature(imUserInfo.getSignature());
                            localUser.setCurrentLoginUserId(UnificationManagementAppImp.getAppImp().getUserId());
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insert(localUser);

                        }
                    }
                });

            }
        }
    }
/**
 * Receives each DbUser posted to the observed LiveData and does nothing with it.
 */
@Override
    public void onChanged(@Nullable DbUser dbUser) {

    }

    private GuideView guideView5;
    private GuideView guideView4;
    private GuideView guideView3;

    /**
     * Fetches join tips and stores them under this class's simple name with key "home_join_tips".
     * When "tipsSkipMobile" holds JSON with h5LocalKey and h5LocalUrl that resolve to a local
     * page, it shows that page in a dialog. The dialog gets the login map and the tips map as
     * JSON.
     */
    private void getJoinTips() {
        RegisterRequestApi.getJoinTips(UnificationAppModuleApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> mapStringBaseResponse) {
                if (mapStringBaseResponse == null) {

                } else {

                    if (mapStringBaseResponse.isVaild()) {
                        Map<String, String> map = mapStringBaseResponse.getData();
                        if (map != null && map.isEmpty() == false) {
                            ExtraDataUtil.getInstance().put(HomeActivity.this.getClass().getSimpleName(), "home_join_tips", map);
                            String json = map.get("tipsSkipMobile");
                            if (StringUtils.isBlank(json) == false) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String url = H5ViewUtils.getH5LocalUrl(jsonObject.optString("h5LocalKey"), jsonObject.optString("h5LocalUrl"));
                                    if (!StringUtils.isBlank(url)) {
                                        //加载本地化页面
                                        TipWebViewDialog tipWebViewDialog = new TipWebViewDialog(HomeActivity.this, url);
                                        Map<String, Object> localData = new LinkedMap();
                                        // loginInfo is whatever checkToken last stored. It is null
                                        // when checkToken has not run yet.
                                        Map<String, Object> loginInfo = (Map<String, Object>) ExtraDataUtil.getInstance().get("HomeActivity", "loginInfo");
                                        localData.put("loginInfo", loginInfo);
                                        localData.put("businessData", map);
                                        String d = new Gson().toJson(localData);
                                        // Local data is set before tipShow, and setData is called
                                        // after the dialog is shown.
                                        tipWebViewDialog.setLocalData(d);
                                        tipWebViewDialog.tipShow();
                                        tipWebViewDialog.setData();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            }
        });
    }
}
