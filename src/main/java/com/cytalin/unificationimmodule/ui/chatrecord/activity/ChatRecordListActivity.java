/*
 * Shows the logged-in user's conversation sessions as a pull-to-refresh, swipeable list that can
 * be filtered by company and searched by text. getmessagelist fetches a page from the server and
 * writes it into the local record store. The list itself is always rendered from that store by
 * getSessionFromLocal, which also advances the paging counter index and honours the loadMore
 * append flag. Single rows are refreshed by getSessionDetail, reached through EventBus events
 * posted after pinning, unpinning or clearing unread counts, while deletion updates the store and
 * adapter directly. Row taps route by session type to different screens, and every fresh load
 * starts with a header row of session type "list_header".
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.SelectCompanyPopView;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.NewCountViewModel;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ChatRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * Registered on the default EventBus from onCreate until onDestroy; onEventMainThread is the
 * handler that turns posted events into list reloads, single-row refreshes or scrolling.
 */
public class ChatRecordListActivity extends CommonActivity {

    private PullToRefreshListMenuView list_view;
    private TextView title;
    private ClearEditText et_search_record;
    private LinearLayout linear_select_company;
    private TextView tv_company_name;
    private int nextIndex = -1;
    /**
     * One-based number of the next page to load. getSessionFromLocal sets it to the page it just
     * loaded plus one, and every reload path resets it to 1 before loading.
     */
    private int index = 1;
    /**
     * When true, the next local load appends to the adapter. When false, it clears the rows and
     * re-adds the header row. Only pull-up sets it to true.
     */
    private boolean loadMore = false;
    private FrameLayout frame_header_root;
    private boolean isFloatLayoutShow = false;
    private LeftTxtRightIconView newtitleview_company;
    /**
     * Current company filter. Id "0" stands for all companies: getmessagelist sends it as
     * queryType "1", and getSessionFromLocal sends it as an empty company id.
     */
    private CompanyEntity enterprise = new CompanyEntity();
    /**
     * Built lazily on click and set back to null when closed or dismissed, so each opening gets a
     * fresh view built with the current enterprise.
     */
    private SelectCompanyPopView selectCompanyPopView;
    /**
     * Holds the rows shown in list_view; after any fresh load, position 0 is the header row.
     */
    private ChatRecordListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and action bar height are set before super.onCreate, so the layout
        // already exists while the base class creates the screen.
        setContentView(R.layout.workremind_activity);
        setActionbarHeight(R.id.linear_actionbar);
        super.onCreate(savedInstanceState);
        initview();
        setListener();
        // Registered here and unregistered in onDestroy; between those calls, events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // The filter must be the all-companies entry before the first load, because getmessagelist
        // reads enterprise to choose its query type.
        enterprise.setEnterpriseId("0");
        enterprise.setEnterpriseName("全部");
        // First load: page 1 from the server, then rendered from the local store.
        getmessagelist();
    }

    private void initview() {
        title = (TextView) findViewById(R.id.title);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), both handled in
        // setListener.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ChatRecordListAdapter(this);
        list_view.setAdapter(adapter);
    }

    /**
     * Refreshes the action-bar avatar whenever the user changes, and tapping it opens the settings
     * screen. Without a user, the avatar url is built from an empty string.
     */
    @Override
    protected void onUserChange() {
        super.onUserChange();
        setActionbarIcon(RegisterRequestApi.getUserAvatorUrl((null != user) ? user.getUserAvator() : ""), R.id.riv_tou, ImApplication.userLogoDisplayImgOption, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(ChatRecordListActivity.this, "MySettingActivity");
            }
        }, null));
    }

    private void setListener() {
        // The "showBackView" config value picks the left control. "1" gives a back button that
        // finishes this screen; any other value, including a missing one, gives the avatar that
        // opens the menu screen plus the no-password marker.
        String showBackView = PropertiesUtil.readData(this, "showBackView", BaseApplication.config_file_path);
        if ("1".equals(showBackView)) {
            setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            setActionbarIcon(RegisterRequestApi.getUserAvatorUrl((null != user) ? user.getUserAvator() : ""), R.id.riv_tou, ImApplication.userLogoDisplayImgOption, new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityTools.startActivity(ChatRecordListActivity.this, "MyMenuActivity");
                }
            }, null));

            // The marker is hidden when the user has a password flag and shown otherwise.
            if (user.isHasPasswordFlag()) {
                findViewById(R.id.view_no_pwd).setVisibility(View.GONE);
            } else {
                findViewById(R.id.view_no_pwd).setVisibility(View.VISIBLE);
            }
        }


        // Tapping a row routes by its session type string. Some targets get the record fields as
        // intent extras. Chat and some list screens also receive data through ExtraDataUtil, keyed
        // by the target activity name, and that data is stored before startActivity is called.
        list_view.setOnItemClickListener(new OnItemClickProxy(200, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                ImRecord record = (ImRecord) parent.getAdapter().getItem(p);
                if (null != record) {
                    String sessionType = record.getSessionType();
                    if ("5".equals(sessionType)) {
                        // Type "5" opens the system message screen and also hands it the current
                        // company filter through ExtraDataUtil.
                        ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", enterprise);
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "SystemMsgActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("9".equals(sessionType)) {

                        // Type "9" opens the business record list with the current company filter;
                        // type "17" below opens the same screen without it.
                        ExtraDataUtil.getInstance().put("BussinessRecordListActivity", "enterprise", enterprise);

                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "BussinessRecordListActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("6".equals(sessionType)) {
                        // Type "6" opens the announcement list, which, unlike the other list
                        // screens here, gets no sessionType extra.
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "AnnouncementListActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("88".equals(sessionType)) {
                        // Types "88", "18", "20" and "22" all open the system message screen with
                        // the same extras, but without the company filter that type "5" passes.
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "SystemMsgActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("12".equals(sessionType)) {

                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "ShenHeRecordListActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());

                        // Type "12" marks the apply screen's user type as "admin" before the
                        // review list is opened.
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "admin");

                        startActivity(intent);

                    } else if ("10".equals(sessionType)) {
                        // Type "10" clears the unread count before opening chat and passes the
                        // session's company id through ExtraDataUtil.
                        clearRecordUnReadCount(record);
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "ChatActivity");
                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                        startActivity(intent);
                    } else if ("15".equals(sessionType)) {
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "CompanyRecordListActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("17".equals(sessionType)) {
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "BussinessRecordListActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("18".equals(sessionType)) {
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "SystemMsgActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("20".equals(sessionType)) {
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "SystemMsgActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("21".equals(sessionType)) {
                        // Type "21" opens the no-company screen and passes no record data.
                        StartActivityTools.startActivity(ChatRecordListActivity.this, "NoCompanyActivity");
                    } else if ("22".equals(sessionType)) {
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "SystemMsgActivity");
                        intent.putExtra("sessionId", record.getSessionId());
                        intent.putExtra("userSessionId", record.getUserSessionId());
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("sessionName", record.getSessionName());
                        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else {
                        // Any other type is treated as an ordinary chat. Its unread count is
                        // cleared first, and the chat and apply screens are told the user is a
                        // customer and personal user respectively.
                        clearRecordUnReadCount(record);
                        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "ChatActivity");
                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                        ExtraDataUtil.getInstance().put("ChatActivity", "record_user_type", "record_customer");
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                        startActivity(intent);
                    }
                }

            }
        }, null));

        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down restarts at page 1 in replace mode. With search text present it only
                // re-queries the local store; otherwise it fetches from the server first.
                index = 1;
                loadMore = false;
                if (et_search_record.length() > 0) {
                    getSessionFromLocal();
                } else {
                    getmessagelist();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up uses index, which already points past the last loaded page. Example:
                // after the first load index is 2, so this fetches page 2, stores it, appends
                // local page 2 and leaves index at 3.
                loadMore = true;
                getmessagelist();
            }
        });

		/*
         * 弹出下拉菜单
		 */
        setActionbarIcon(R.drawable.em_add, R.id.right_icon, new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add menu is rebuilt on each tap; the numbers given here are the
                        // types tipCallBack switches on below.
                        List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                        functionItems.add(new FunctionItem(R.drawable.group_chat, "发起群聊", 1));
                        functionItems.add(new FunctionItem(R.drawable.single_chat, "发起单聊", 2));
                        functionItems.add(new FunctionItem(R.drawable.add_friend, "添加好友", 4));
                        // The department chat entry is left out when the current app key is
                        // "MBXX01".
                        if (!"MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                            functionItems.add(new FunctionItem(R.drawable.organ_chat, "部门聊天", 5));
                        }

                        // Counts rows whose latest content is exactly "test_url". The test entry
                        // (type 7) is offered only when at least one such row exists.
                        int testCont = adapter.getCount() > 0 ? ObjectUtils.checkList(adapter.getList(), new Predicate() {
                            @Override
                            public boolean evaluate(Object object) {
                                if ("test_url".equals((((ImRecord) object).getLastestContent()))) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }).size() : 0;
                        if (adapter.getCount() > 0 && testCont > 0) {
                            functionItems.add(new FunctionItem(-1, "测试", 7));
                        }
                        new OptionListPop(ChatRecordListActivity.this, functionItems).showAsDropDown(findViewById(R.id.right_icon), new BasePopWindow.PopWindowCallBack() {

                            @Override
                            public void tipCallBack(Object o) {
                                FunctionItem functionItem = (FunctionItem) o;
                                // Each entry type maps to one action; a type with no branch does
                                // nothing.
                                if (functionItem.getType() == 1) {
                                    groupchat();
                                } else if (functionItem.getType() == 2) {
                                    singlechat();
                                } else if (functionItem.getType() == 3) {
                                    capture();
                                } else if (functionItem.getType() == 4) {
                                    Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "AddFriendSelectTypeActivity");
                                    startActivity(intent);
                                } else if (functionItem.getType() == 5) {
                                    Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "PickOrganFromCompanyActivity");
                                    intent.putExtra("singleSelect", true);
                                    intent.putExtra("clearFlag", true);
                                    intent.putExtra("selectedEditFlag", true);
                                    intent.putExtra("bussinessType", "create_organ_chat");
                                    startActivity(intent);
                                } else if (functionItem.getType() == 7) {
                                    StartActivityTools.startActivity(ChatRecordListActivity.this, "TestActivity");
                                }
                            }
                        });
                    }
                }, null)
        );

        // Swipe menu taps go to menuItemClick with the row position and the button's index within
        // that row's menu.
        list_view.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                menuItemClick(position, index);
            }
        });
        et_search_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1 in replace mode. Non-empty text searches only the
                // local store, and clearing the field reloads from the server.
                if (et_search_record.length() > 0) {
                    loadMore = false;
                    index = 1;
                    getSessionFromLocal();
                } else {
                    index = 1;
                    loadMore = false;
                    getmessagelist();
                }
            }
        });


        newtitleview_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Personal-center users cannot switch company, so the tap is ignored.
                if (null != user && user.isPersonalCenter()) {
                    return;
                }
                if (null == selectCompanyPopView) {
                    selectCompanyPopView = new SelectCompanyPopView(ChatRecordListActivity.this, enterprise);
                }
                // A second tap on an open selector closes it and drops the reference.
                if (selectCompanyPopView.isShow()) {
                    selectCompanyPopView.close();
                    newtitleview_company.setSelected(false);
                    selectCompanyPopView = null;
                } else {
                    newtitleview_company.setSelected(true);
                    selectCompanyPopView.showAsDropDown(linear_select_company, new BasePopWindow.PopWindowCallBack() {

                        @Override
                        public void tipCallBack(Object object) {
                            // Choosing a company replaces the filter and reloads page 1 from the
                            // local store only, without a server fetch.
                            enterprise = (CompanyEntity) object;
                            tv_company_name.setText(enterprise.getEnterpriseName());
                            index = 1;
                            loadMore = false;
                            getSessionFromLocal();
                        }
                    });
                    selectCompanyPopView.setTouchOutSide(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Dismissing by touching outside also drops the view and clears the
                            // selected state, so the next tap builds the selector anew.
                            selectCompanyPopView = null;
                            newtitleview_company.setSelected(false);
                        }
                    });
                }
            }
        }, null));

        NewCountViewModel.getInstance().getAllCompanyTaskCount().observe(this, mapntityMap -> {
            int allCompanyTaskMeCount = 0;
            int allCompanyTaskOtherCount = 0;
            int allCompanyTaskCount = 0;
            int allCompanyTaskDoingCount = 0;
            int allCompanyTaskAllocateCount = 0;
            try {
                allCompanyTaskMeCount = Integer.parseInt(mapntityMap.get("currentCompanyTaskCount"));
            } catch (Exception e) {

            }

            try {
                allCompanyTaskOtherCount = Integer.parseInt(mapntityMap.get("otherCompanyTaskCount"));
            } catch (Exception e) {

            }

            try {
                allCompanyTaskCount = Integer.parseInt(mapntityMap.get("allCompanyTaskCount"));
            } catch (Exception e) {

            }

            try {
                allCompanyTaskDoingCount = Integer.parseInt(mapntityMap.get("allCompanyTaskDoingCount"));
            } catch (Exception e) {

            }

            try {
                allCompanyTaskAllocateCount = Integer.parseInt(mapntityMap.get("allCompanyTaskAllocateCount"));
            } catch (Exception e) {

            }

        });


        list_view.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ImRecord record = adapter.getItem(0);
            }
        });
    }

    private void capture() {
        // Opens the scan screen and asks it to show personal info for the scanned result.
        Intent intent = StartActivityTools.getActivityIntent(this, "CaptureActivity");
        intent.putExtra("targetViewType", "show_personal_info");
        startActivity(intent);
    }


    //设置消息选项菜单
    private void setListMenuView() {
        // Installs the creator that builds each row's swipe buttons; getSessionFromLocal installs
        // it again after every local load.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            @Override
            public void getView(int position, SwipeMenu view) {
                // Runs for each bound row. For non-header rows, the second button (index 1) is
                // titled pin or unpin from topFlag, where "0" means not pinned.
                ImRecord record = adapter.getItem(position);
                if (!"list_header".equals(record.getSessionType())) {
                    SwipeMenuItem item = view.getMenuItem(1);
                    if ("0".equals(record.getTopFlag())) {
                        item.setTitle("置顶");
                    } else {
                        item.setTitle("取消置顶");
                    }
                }
            }

            private void createMenu(SwipeMenu menu) {
                // Only view type 1 gets buttons. The order they are added fixes the indices
                // menuItemClick switches on: 0 marks read, 1 toggles pin, 2 deletes.
                if (menu.getViewType() == 1) {

                    // create "标记为已读" item
                    SwipeMenuItem item1 = new SwipeMenuItem(ChatRecordListActivity.this);
                    // set background
                    item1.setBackground(new ColorDrawable(ColorUtil.getColorById(ChatRecordListActivity.this, R.color.gray1)));
                    //set item title
                    item1.setTitle("标记为已读");
                    // set item title color
                    item1.setTitleColor(Color.WHITE);
                    // set item title fontsize
                    item1.setTitleSize(15);
                    // set item width
                    item1.setWidth(DisplayUtil.dip2px(ChatRecordListActivity.this, 90));
                    // add to menu
                    menu.addMenuItem(item1);

                    // create "置顶" item, its title is set in getView
                    SwipeMenuItem item4 = new SwipeMenuItem(ChatRecordListActivity.this);
                    item4.setBackground(new ColorDrawable(ColorUtil.getColorById(ChatRecordListActivity.this, R.color.unification_resource_module_titlecolor)));
                    // set item title color
                    item4.setTitleColor(Color.WHITE);
                    // set item title fontsize
                    item4.setTitleSize(15);
                    // set item width
                    item4.setWidth(DisplayUtil.dip2px(ChatRecordListActivity.this, 90));
                    // add to menu
                    menu.addMenuItem(item4);

                    // create "删除" item
                    SwipeMenuItem item2 = new SwipeMenuItem(ChatRecordListActivity.this);
                    // set background
                    item2.setBackground(new ColorDrawable(ColorUtil.getColorById(ChatRecordListActivity.this, R.color.unification_resource_module_red)));
                    // set item title
                    item2.setTitle("删除");
                    // set item title color
                    item2.setTitleColor(Color.WHITE);
                    // set item title fontsize
                    item2.setTitleSize(15);
                    // set item width
                    item2.setWidth(DisplayUtil.dip2px(ChatRecordListActivity.this, 90));
                    // add to menu
                    menu.addMenuItem(item2);
                }
            }
        };

        list_view.getRefreshableView().setMenuCreator(creator);
    }

    private void menuItemClick(int position, int index) {
        // The index parameter here is the button index within the swipe menu; it shadows the
        // paging field of the same name.
        ImRecord record = adapter.getItem(position);
        if (null != record) {
            switch (index) {
                case 0:
                    //清除未读消息
                    clearRecordUnReadCount(record);
                    break;
                case 1:
                    // 设置置顶
                    String type = record.getTopFlag();
                    // An empty or missing topFlag leaves the pin state untouched; "0" pins and any
                    // other value unpins.
                    if (!StringUtils.isEmpty(type)) {
                        if ("0".equals(type)) {
                            setRecordTop(record);
                        } else {
                            setRecordCancelTop(record);
                        }
                    }
                    break;
                case 2:
                    // 删除会话
                    deleteRecord(record);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置会话置顶
     */
    private void setRecordTop(ImRecord record) {
        // Asks the record's own message gateway to pin the session. The callback posts an update
        // event, and onEventMainThread answers it by refetching the row through getSessionDetail.
        final Map<String, String> head = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.setRecordTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, head, params, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", record.getUserSessionId()));
            }
        });
    }

    /**
     * 取消会话置顶
     */
    private void setRecordCancelTop(ImRecord record) {
        // Same flow as pinning, but the request unpins. The posted event again makes
        // getSessionDetail refetch the row so the swipe title and order follow the server.
        final Map<String, String> head = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.setRecordCancelTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, head, params, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", record.getUserSessionId()));
            }
        });
    }

    /**
     * 删除会话
     */
    private void deleteRecord(final ImRecord record) {
        // Once the delete request calls back, the session is removed from the local store by keyId
        // (set equal to its userSessionId when stored) and from the adapter. The callback does not
        // look at the response.
        final Map<String, String> head = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.deleteRecord(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, head, params, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionBySessionIdAndUserId(record.getKeyId());
                adapter.deleteObj(record);
            }
        });
    }

    /**
     * 清除消息未读数
     */
    private void clearRecordUnReadCount(final ImRecord record) {
        // Sends the clear request to the record's gateway. The local total below is reduced
        // straight away, without waiting for the response.
        final Map<String, String> head = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.clearRecordUnReadCount(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, head, params, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                // The badge is set again from the recomputed total kept below.
                if (null != user) {
                    ShortcutBadger.applyCount(ChatRecordListActivity.this, (int) user.getMsgTotalCount());
                }
                // The update event makes getSessionDetail refetch this row, so its displayed
                // unread count follows the server.
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", record.getUserSessionId()));
            }
        });
        // Runs right after the request is sent. Example: a total of 7 and a row unread count of
        // "3" give 4; an unparsable count subtracts 0; a total already at 0 is left unchanged.
        if (null != user) {
            long msgTotalCount = user.getMsgTotalCount();
            if (msgTotalCount > 0) {
                long unread = 0;
                try {
                    unread = Long.parseLong(record.getUnreadCount());
                } catch (Exception e) {
                }
                // Math.max keeps the total from going negative when the row's count exceeds it;
                // for example, total 2 minus unread 5 gives 0.
                user.setMsgTotalCount(Math.max(0, msgTotalCount - unread));
            }
            // The user is saved back even when the total was not changed.
            DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).insert(user);

            // The long total is cast to int for the launcher badge.
            ShortcutBadger.applyCount(this, (int) user.getMsgTotalCount());
        }


    }


    private void groupchat() {
        // The picker opens in multi-select mode with the current user preselected. That user is
        // keyed by user id and carries name, photo, id and current identity, and clearFlag and
        // selectedEditFlag are false.
        Intent intent = StartActivityTools.getActivityIntent(this, "PickUserListActivity");

        Map<String, Object> selectedMap = new LinkedMap();
        Map<String, Object> body = new LinkedMap();
        body.put("userName", user.getUserRealName());
        body.put("userPhoto", user.getUserAvator());
        body.put("userId", user.getUserId());
        body.put("identityId", user.getMyCurrentIdentity());
        selectedMap.put(user.getUserId(), body);

        intent.putExtra("clearFlag", false);
        intent.putExtra("operType", "normal");
        intent.putExtra("bussinessType", "create_group_chat");
        intent.putExtra("title", "发起群聊");
        intent.putExtra("singleSelect", false);
        intent.putExtra("selectedEditFlag", false);
        // The LinkedMap goes into the intent as a Serializable, so the picker receives the
        // preselected member through normal extra serialization.
        intent.putExtra("selectedList", (Serializable) selectedMap);
        startActivity(intent);
    }

    private void singlechat() {
        // The picker opens in single-select mode with clearFlag true and no preselected user.
        Intent intent = StartActivityTools.getActivityIntent(this, "PickUserListActivity");
        intent.putExtra("clearFlag", true);
        intent.putExtra("operType", "normal");
        intent.putExtra("bussinessType", "create_single_chat");
        intent.putExtra("title", "发起单聊");
        intent.putExtra("singleSelect", true);
        startActivity(intent);
    }

    private void getSessionFromLocal() {
        // Search text and page number are read on the UI thread before the background task starts,
        // so later edits or index changes do not affect this query.
        final String searchText = et_search_record.getText().toString();
        final int pageIndex = index;
        new AsyncTask<Void, Void, List<ImRecord>>() {

            @Override
            protected List<ImRecord> doInBackground(Void... params) {
                // Twenty rows per page, the same pageSize that getmessagelist sends to the server.
                int pageSize = 20;
                CalendarUtil.getCurrentByString();
                // Company id "0" (all) becomes an empty id here, and rows are limited to the
                // current user id and identity.
                List<ImRecord> imRecords = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getSessionListByPage(user.getUserId(), ("0".equals(enterprise.getEnterpriseId())) ? "" : enterprise.getEnterpriseId(), user.getMyCurrentIdentity(), "", pageSize, pageIndex, searchText);
                return imRecords;
            }

            @Override
            protected void onPostExecute(List<ImRecord> imRecords) {
                super.onPostExecute(imRecords);
                // The pull indicator is stopped in every case, including a null result.
                list_view.onRefreshComplete();
                if (null != imRecords) {
                    LogUtils.paintE(true, "imRecords size=" + imRecords.size(), this);
                    // A fresh load (loadMore false) replaces the rows and starts with the
                    // shortcut header row. Loading more appends to them.
                    if (!loadMore) {
                        adapter.clear();
                        ImRecord header = new ImRecord();
                        header.setSessionType("list_header");
                        adapter.addData(header);
                    }
                    adapter.addData(imRecords);
                }

                // Index advances from the captured page even when the result is null or empty.
                index = pageIndex + 1;
                // Reinstalls the swipe menu creator after every load so the rebuilt rows get their
                // buttons.
                setListMenuView();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Title and company label are reset on each resume, so they match enterprise after
        // returning from other screens.
        title.setText("消息");
        if (null != enterprise) {
            tv_company_name.setText(enterprise.getEnterpriseName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for each EventBusObject. Local-store events reload page 1 from the
     * store, and new-message events reload page 1 through the server. Per-session events refresh
     * one row, and the move event scrolls to an unread row.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("notification_record_update_from_local".equals(event.getType())) {
            loadMore = false;
            index = 1;
            getSessionFromLocal();
        } else if ("notification_record_update_byusersessionid".equals(event.getType())) {
            String userSessionId = event.getMessage();
            getSessionDetail(userSessionId);
        } else if ("move_new_record_index".equals(event.getType())) {
            moveNewRecordByIndex();
        } else if ("notification_new_message_to_ui".equals(event.getType())) {
            loadMore = false;
            index = 1;
            getmessagelist();
        }
    }

    private void moveNewRecordByIndex() {
        // Picks a row with unread messages and scrolls to it; repeated calls move on to later
        // unread rows until the list end is visible.
        int newIndex = -1;
        int unReadCount = 0;
        int count = adapter.getCount();
        int firstVisibleItem = list_view.getRefreshableView().getFirstVisiblePosition();
        int lastVisibleItem = list_view.getRefreshableView().getLastVisiblePosition();
        // Together these two scans leave newIndex at the lowest position whose unread count parses
        // above zero, or -1 when no row has one. The descending scan's result is replaced whenever
        // the ascending scan finds a row.
        for (int i = (count - 1); i >= 0; i--) {
            String unReadCountStr = adapter.getItem(i).getUnreadCount();
            unReadCount = 0;
            try {
                unReadCount = Integer.parseInt(unReadCountStr);
            } catch (Exception e) {
            }
            if (unReadCount > 0) {
                newIndex = i;
                break;
            }
        }

        for (int i = 0; i < count; i++) {
            String unReadCountStr = adapter.getItem(i).getUnreadCount();
            unReadCount = 0;
            try {
                unReadCount = Integer.parseInt(unReadCountStr);
            } catch (Exception e) {
            }
            if (unReadCount > 0) {
                newIndex = i;
                break;
            }
        }

        // without any unread record, fall back to the first position
        int topIndex = 0;
        // topIndex becomes the first unread row below the first visible position while the last
        // row is not yet visible; otherwise it ends as newIndex, or stays 0. Example: first
        // visible 3, unread rows 1 and 6, last visible 8 of 20 rows gives 6; with row 19 visible
        // the same rows give 1.
        for (int i = 0; i < count; i++) {
            String unReadCountStr = adapter.getItem(i).getUnreadCount();
            unReadCount = 0;
            try {
                unReadCount = Integer.parseInt(unReadCountStr);
            } catch (Exception e) {
            }
            if (i > firstVisibleItem && unReadCount > 0) {
                if (lastVisibleItem != count - 1) {
                    topIndex = i;
                    break;
                }
            }
            if (newIndex == i) {
                topIndex = newIndex;
            }
        }


        // Adapter positions of the first and last attached children, used to tell whether topIndex
        // lies above, inside or below the visible range.
        int currentFirst = list_view.getRefreshableView().getPositionForView(list_view.getRefreshableView().getChildAt(0));
        int currentLast = list_view.getRefreshableView().getPositionForView(list_view.getRefreshableView().getChildAt(list_view.getRefreshableView().getChildCount() - 1));

        // When the target is above the visible rows, a plain smooth scroll brings it into view.
        if (topIndex < currentFirst) {
            list_view.getRefreshableView().smoothScrollToPosition(topIndex);
        } else if ((topIndex <= currentLast)) {
            //当要置顶的项在当前显示的ListView中
            int childIndex = topIndex - currentFirst;
            if (childIndex >= 0 && childIndex < list_view.getRefreshableView().getChildCount()) {
                View child = list_view.getRefreshableView().getChildAt(childIndex);
                int top = child.getTop();
                int height = child.getHeight();
                // Scrolls by the child's top plus two row heights over 5 ms. Example: a top of 120
                // and a height of 60 scroll by 240 pixels.
                list_view.getRefreshableView().smoothScrollBy(top + (height * 2), 5);
            }
        } else {
            //当要置顶的项在当前显示的ListView之后

            list_view.getRefreshableView().smoothScrollToPosition(topIndex);
            // A copy is needed because topIndex is reassigned above, and the Runnable can only
            // capture an effectively final local.
            int finalTopIndex = topIndex;
            // After 500 ms, once the first scroll has had time to move, the position is set again
            // with an offset of 2.7 times the first child's top. For example, a top of -30 gives
            // -81.
            list_view.getRefreshableView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View itemView = list_view.getRefreshableView().getChildAt(0);
                    if (null != itemView) {
                        int itemHeight = itemView.getTop();
                        ((SwipeMenuListView) list_view.getRefreshableView()).smoothScrollToPositionFromTop(finalTopIndex, (int) (itemHeight * 2.7));
                    }
                }
            }, 500);
        }

    }


    private void getmessagelist() {
        // Builds one page request, with the company filter in a JSON body and paging in params.
        Map<String, String> head = ImApplication.getAppImp().getHeader();
        final Map<String, String> params = new LinkedMap();
        Map<String, String> body = new LinkedMap();
        // All companies (id "0") or no filter sends queryType "1"; a specific company sends its id
        // with queryType "2".
        if (null != enterprise) {
            if ("0".equals(enterprise.getEnterpriseId())) {
                body.put("queryType", "1");
            } else {
                body.put("enterpriseId", enterprise.getEnterpriseId());
                body.put("queryType", "2");
            }
        } else {
            body.put("queryType", "1");
        }

        // index is handed to getPageNum together with params, and pageSize 20 equals the local
        // page size used in getSessionFromLocal.
        ImApplication.getAppImp().getPageNum(params, index);
        params.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(body);

        ImRecordRequestApi.getMyImRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Uses the logged-in user's message center gateway, unlike the per-row actions,
                // which use each record's own gateway.
                return user.getMessageCenterGatewayUrl();
            }
        }, head, jsonObject, params, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse imRecordDataResponse) {
                if (null != imRecordDataResponse && imRecordDataResponse.isVaild()) {
                    ImRecordDataEntity imRecordDataEntity = imRecordDataResponse.getData();
                    if (null != imRecordDataEntity) {
                        List<ImRecord> messageRecords = imRecordDataEntity.getList();
                        String lastestMessageTime;
                        if (loadMore) {
                            if (adapter.getCount() > 0) {
                                ImRecord lastRecord = adapter.getItem(adapter.getCount() - 1);
                                if (null != lastRecord) {
                                    lastestMessageTime = lastRecord.getLastestMessageTime();
                                }
                            }
                        }
                        // Each server record is stamped with the login user and identity and keyed
                        // by its userSessionId before insertion. That is the key deleteRecord
                        // removes by, and the user fields are what getSessionFromLocal filters on.
                        for (ImRecord record : messageRecords) {
                            record.setLoginUserId(user.getUserId());
                            record.setLoginIdentityId(user.getMyCurrentIdentity());
                            record.setKeyId(record.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                        }
                    }
                }
                // Runs whatever the response, so a failed or invalid fetch still shows the stored
                // rows for the current page.
                getSessionFromLocal();
            }
        });
    }


    private void getSessionDetail(String userSessionId) {
        // Reads the user fresh from the local user store, shadowing the field, and uses it for the
        // gateway url and for stamping the record.
        final DbUser user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
        final Map<String, String> head = ImApplication.getAppImp().getHeader();
        final Map<String, String> params = new LinkedMap();
        params.put("userSessionId", userSessionId);
        ImRecordRequestApi.getSessionDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, head, params, new RequestListener<RecordInfoResponse>() {
            @Override
            public void requestCallBack(RecordInfoResponse infoReponse) {
                // A null or invalid response, or one without data, changes nothing.
                if (null != infoReponse && infoReponse.isVaild()) {
                    ImRecord record = infoReponse.getData();
                    if (null != record) {
                        record.setLoginUserId(user.getUserId());
                        record.setLoginIdentityId(user.getMyCurrentIdentity());
                        record.setKeyId(record.getUserSessionId());
                        // This local index shadows the paging field. A known session is replaced
                        // in place, and an unknown one is inserted below the shortcut header.
                        int index = adapter.getPosition("userSessionId", userSessionId);
                        if (index != -1) {
                            adapter.setData(index, record);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Math.min(1, count) gives 0 for an empty adapter and 1 otherwise, so
                            // a new row never goes above an existing header.
                            adapter.addData(Math.min(1, adapter.getCount()), record);
                        }
                        // The refreshed row is also written to the local store, so the next local
                        // reload keeps it.
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                    }

                }
            }
        });
    }

}
