/*
 * Shows a task center screen: a row of category tabs over a paged, swipeable task list, with
 * filters, organization switching and single or batch task actions. Loading runs as a chain:
 * getTaskCategoryList fetches the user's categories, getDefaultCategoryTaskCount fetches per-tab
 * counts, initDefaultCategory builds seven fixed tabs plus those categories and re-selects
 * currentTab, and tab selection calls getTaskListByCategory, whose results land in getTaskSuccess.
 * The fields index (next page to request) and currentTab (position last loaded) are shared by
 * every step, and callers set index to 1 before a full reload. Task actions send requests to the
 * user's business gateway and then re-enter the same chain, while EventBus events bring back a
 * picked category or ask for a reload.
 */
package com.cytalin.compasscenter.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.HomeNoCompanyView;
import com.cytalin.compasscenter.R;
import com.cytalin.compasscenter.app.CompassApplication;
import com.cytalin.compasscenter.ui.adapter.CompassTaskListAdapter;
import com.cytalin.compasscenter.ui.dialog.CompassShaixuanDialog;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.SelectIdentityPopView;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.compass.entity.CompassCategory;
import com.cytalin.unificationapilibrary.compass.entity.CompassDataEntity;
import com.cytalin.unificationapilibrary.compass.entity.CompassTaskEntity;
import com.cytalin.unificationapilibrary.compass.resonance.CompassCategoryResponse;
import com.cytalin.unificationapilibrary.compass.resonance.CompassDataResponse;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.livedata.NewCountViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView.NetStatus;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.OnTabSelectListener;
import com.cytalin.unificationmanagement.library.customview.customtab.view.MyTabLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompassMainActivity extends CommonActivity {
    private MyTabLayout tab_task_category;
    private TextView title;
    private PullToRefreshListMenuView listview_task;
    private CompassTaskListAdapter compassTaskListAdapter;
    private LinearLayout linear_task_opt_delete;
    private TextView tv_cur_identity_company;
    private LinearLayout linear_data;
    private HomeNoCompanyView no_company_view;
    private NetStatusView net_status_view;
    private SelectIdentityPopView selectPop;
    private RelativeLayout linear_organ;
    private ImageView iv_select_organ;
    private FrameLayout frame_compass_search;
    private ImageView iv_compass_shaixuan;
    /**
     * Priority filter chosen in the filter dialog; a value of "-1" is treated as no filter and
     * sends no taskPriority.
     */
    private DictEntity dicyouxianji;
    /**
     * Date filter choice: value "1" limits to this week, "2" to this month and "3" to the custom
     * range held in byDateStartTime and byDateEndTime.
     */
    private DictEntity byDate;
    /**
     * Custom range bounds, read only when byDate has value "3" and only applied when both are
     * non-blank.
     */
    private String byDateStartTime;
    private String byDateEndTime;
    /**
     * Read-status filter sent as unreadFlag; a value of "-1" is skipped like the other filters.
     */
    private DictEntity dicReadStatus;
    /**
     * Source application filter; an applicationId of "-1" sends no applicationId.
     */
    private AppEntity appEntity;
    /**
     * Batch bar shown in multi-select mode for the to-receive tab (position 1); linear_bottom is
     * the batch bar for every other tab, and only one of the two is visible at a time.
     */
    private LinearLayout task_option_lingqu;
    private LinearLayout linear_bottom;
    private RelativeLayout rel_add_category;
    private TextView lingqu;
    private TextView yidong;
    private TextView guanzhu;
    /**
     * Intent extra read in onCreate; "1" selects a back arrow on left_icon, any other value an
     * avatar icon on left_icon1, and it also picks the popup style for identity selection.
     */
    private String actionBarStyle;

    /**
     * Runs from onCreate after the layout is set and super.onCreate returns, so the view fields it
     * uses must already be bound. Company users see the task data area; personal-center users see
     * the no-company view instead. With a null user, both keep their layout defaults.
     */
    private void initView() {
        setActionBarTitle("待办中心", R.id.title);
        compassTaskListAdapter = new CompassTaskListAdapter(this);
        listview_task.setAdapter(compassTaskListAdapter);
        if (null != user) {
            if (!user.isPersonalCenter()) {
                linear_data.setVisibility(View.VISIBLE);
                no_company_view.setVisibility(View.GONE);
            } else {
                no_company_view.setVisibility(View.VISIBLE);
                //查询申请加入公司列表信息
                no_company_view.getApplyCompanyList();
                linear_data.setVisibility(View.GONE);
            }
        }
    }

    //设置列表滑动菜单
    private void setListMenuView(final int tab) {
        // Menus are built per row from the row's swipe view type, not from the tab argument, so
        // one creator serves every tab.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            @Override
            public void getView(int position, SwipeMenu menu) {
                // Types 0 and 2 both put the follow item first, so its title is switched per row:
                // a concernedFlag of "1" shows unfollow, anything else, including null, shows
                // follow.
                int type = menu.getViewType();
                if (type == 0 || type == 2) {
                    SwipeMenuItem item = menu.getMenuItem(0);
                    CompassTaskEntity task = (CompassTaskEntity) compassTaskListAdapter.getItem(position);
                    String concernedFlag = task.getConcernedFlag();
                    if ("1".equals(concernedFlag)) {
                        item.setTitle("取消关注");
                    } else {
                        item.setTitle("关注");
                    }
                }
            }

            // Builds fresh items on every call. View type 0 gets follow, type 1 gets receive, type
            // 2 gets follow then delete. Any other type gets no items. The order matters because
            // onMenuItemClick maps index 0 and 1 back to these actions.
            private void createMenu(SwipeMenu menu) {
                //关注
                SwipeMenuItem addFollow = new SwipeMenuItem(CompassMainActivity.this);
                addFollow.setBackground(new ColorDrawable(ColorUtil.convertToColorInt("FFA800")));
                addFollow.setTitle("关注");
                addFollow.setTitleColor(Color.WHITE);
                addFollow.setTitleSize(15);
                addFollow.setWidth(DisplayUtil.dip2px(CompassMainActivity.this, 90));

                //领取
                SwipeMenuItem lingqu = new SwipeMenuItem(CompassMainActivity.this);
                lingqu.setBackground(new ColorDrawable(ColorUtil.convertToColorInt("FFA800")));
                lingqu.setTitle("领取");
                lingqu.setTitleColor(Color.WHITE);
                lingqu.setTitleSize(15);
                lingqu.setWidth(DisplayUtil.dip2px(CompassMainActivity.this, 90));

                //删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(CompassMainActivity.this);
                deleteItem.setBackground(new ColorDrawable(ColorUtil.convertToColorInt("fc030b")));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(15);
                deleteItem.setWidth(DisplayUtil.dip2px(CompassMainActivity.this, 90));


                menu.removeMenuItem(addFollow);
                menu.removeMenuItem(lingqu);
                menu.removeMenuItem(deleteItem);

                int viewType = menu.getViewType();
                if (viewType == 0) {
                    menu.addMenuItem(addFollow);
                } else if (viewType == 1) {
                    menu.addMenuItem(lingqu);
                } else if (viewType == 2) {
                    menu.addMenuItem(addFollow);
                    menu.addMenuItem(deleteItem);
                }
            }
        };

        // The creator is replaced after each successful load, and notifyDataSetChanged redraws the
        // rows so their menus match the new data.
        listview_task.getRefreshableView().setMenuCreator(null);
        listview_task.getRefreshableView().setMenuCreator(creator);
        compassTaskListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.compass_main);
        super.onCreate(savedInstanceState);
        //设置actionbar的高度
        setActionbarHeight(R.id.linear_actionbar_root);
        //样式
        actionBarStyle = getIntent().getStringExtra("actionBarStyle");

        //初始化
        initView();
        setListener();
        // Registration is paired with unregister in onDestroy; posted EventBusObject events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        // The loading state stays until getTaskCategoryList or getTaskSuccess sets a success,
        // empty or failed state.
        net_status_view.setNetDisConnectView(NetStatus.NET_LOADING);
        getTaskCategoryList();
    }

    private void setListener() {
        //获取新任务数 和 未分配任务数
        NewCountViewModel.getInstance().getAllCompanyTaskCount().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(@Nullable Map<String, String> map) {
                // Each count starts at 0. A missing key makes Integer.parseInt receive null and
                // throw, and a non-numeric value throws too, so either case leaves that count at 0
                // without affecting the other two.
                int allCompanyTaskCount = 0;
                int allCompanyTaskDoingCount = 0;
                int allCompanyTaskAllocateCount = 0;
                if (null != map) {
                    try {
                        allCompanyTaskCount = Integer.parseInt(map.get("allCompanyTaskCount"));
                    } catch (Exception e) {

                    }
                    try {
                        allCompanyTaskDoingCount = Integer.parseInt(map.get("allCompanyTaskDoingCount"));
                    } catch (Exception e) {

                    }

                    try {
                        allCompanyTaskAllocateCount = Integer.parseInt(map.get("allCompanyTaskAllocateCount"));
                    } catch (Exception e) {

                    }
                }

                // Numeric badge wins over the dot. Example: counts 3, 5, 0 show "3" and hide the
                // dot. Counts 0, 2, 1 sum the last two to 3 and show only the dot. All zero hides
                // both.
                if (allCompanyTaskCount > 0) {
                    ((TextView) findViewById(R.id.tv_new_task)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_new_task)).setText(allCompanyTaskCount + "");
                    findViewById(R.id.view_new_task).setVisibility(View.GONE);
                } else if ((allCompanyTaskDoingCount + allCompanyTaskAllocateCount) > 0) {
                    findViewById(R.id.view_new_task).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_new_task)).setVisibility(View.GONE);
                } else {
                    ((TextView) findViewById(R.id.tv_new_task)).setVisibility(View.GONE);
                    findViewById(R.id.view_new_task).setVisibility(View.GONE);
                }
            }
        });

        //根据分类标签的滚动位置显示左右两侧的按钮
        tab_task_category.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the left and add-category controls based on which ends of the tab strip
                // are visible. When both ends are visible at once, no branch matches and the
                // previous visibility is kept.
                if (DisplayUtil.isVisTop(recyclerView) && !DisplayUtil.isVisBottom(recyclerView)) {
                    //滑到顶部了
                    findViewById(R.id.rel_has_category_by_left).setVisibility(View.INVISIBLE);
                    rel_add_category.setVisibility(View.VISIBLE);
                } else if (!DisplayUtil.isVisTop(recyclerView) && DisplayUtil.isVisBottom(recyclerView)) {
                    //滑到底部了
                    findViewById(R.id.rel_has_category_by_left).setVisibility(View.VISIBLE);
                    rel_add_category.setVisibility(View.INVISIBLE);
                } else if (!DisplayUtil.isVisTop(recyclerView) && !DisplayUtil.isVisBottom(recyclerView)) {
                    //未滑到底部，也未滑到顶部
                    findViewById(R.id.rel_has_category_by_left).setVisibility(View.VISIBLE);
                    rel_add_category.setVisibility(View.VISIBLE);
                }
            }
        });

        // Back style only finishes this screen. Otherwise the avatar URL is built from the user's
        // avatar, or from an empty string when there is no user, and tapping it opens
        // MyMenuActivity.
        if ("1".equals(actionBarStyle)) {
            setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            //设置左边图标
            setActionbarIcon(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""),
                    R.id.left_icon1,
                    CompassApplication.userLogoDisplayImgOption,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartActivityTools.startActivity(CompassMainActivity.this, "MyMenuActivity");
                        }
                    });
        }

        //搜索
        frame_compass_search.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the current tab position and that tab's categoryId so
                // it can search the same list.
                Intent intent = StartActivityTools.getActivityIntent(CompassMainActivity.this, "CompassSearchListActivity");

                intent.putExtra("tab", currentTab);
                intent.putExtra("categoryId", ((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId());
                startActivity(intent);
            }
        }, null));
        //筛选器
        iv_compass_shaixuan.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null));
        //添加类型
        rel_add_category.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null));

        //非个人中心时显示筛选按钮
        if (null != user && !user.isPersonalCenter()) {
            //设置右边图标
            setActionbarIcon(R.drawable.compass_task_shaixuan, R.id.right_icon, new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The six current filter values go into the dialog under fixed keys, and the
                    // dialog's callback returns a map read with the same keys, so both sides must
                    // stay in step.
                    Map<String, Object> objectMap = new LinkedMap();

                    objectMap.put("shaixuan_youxianji", dicyouxianji);
                    objectMap.put("shaixuan_frommodule", appEntity);
                    objectMap.put("shaixuan_bydate", byDate);
                    objectMap.put("shaixuan_bydate_start", byDateStartTime);
                    objectMap.put("shaixuan_bydate_end", byDateEndTime);
                    objectMap.put("shaixuan_readstatus", dicReadStatus);
                    CompassShaixuanDialog hintDialog = new CompassShaixuanDialog(CompassMainActivity.this, objectMap);
                    hintDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object o) {
                            // Every filter field is overwritten from the returned map, including
                            // ones left unchanged, and then the whole chain reloads from page 1 so
                            // counts and list reflect the filter.
                            Map<String, Object> objectMap = (Map<String, Object>) o;
                            dicyouxianji = (DictEntity) objectMap.get("shaixuan_youxianji");

                            appEntity = (AppEntity) objectMap.get("shaixuan_frommodule");

                            byDate = (DictEntity) objectMap.get("shaixuan_bydate");

                            dicReadStatus = (DictEntity) objectMap.get("shaixuan_readstatus");

                            byDateStartTime = (String) objectMap.get("shaixuan_bydate_start");
                            byDateEndTime = (String) objectMap.get("shaixuan_bydate_end");

                            index = 1;
                            getTaskCategoryList();
                        }
                    });


                }
            }, null));

        }

        // The label text doubles as the toggle state: while it reads select all, a tap selects
        // every row and relabels to cancel select all; otherwise it clears the selection and
        // relabels back.
        setTextViewVisibily("全选", R.id.left_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv_left = (TextView) findViewById(R.id.left_text);
                String text = tv_left.getText().toString();
                if ("全选".equals(text)) {
                    //选中全部
                    compassTaskListAdapter.selectAll(true);
                    tv_left.setText("取消全选");
                } else {
                    //不选中全部
                    compassTaskListAdapter.selectAll(false);
                    tv_left.setText("全选");
                }
            }
        });

        //取消多选
        setTextViewVisibily("取消", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves multi-select mode. The adapter's select view is toggled, the header
                // returns from text buttons to icons, using the same actionBarStyle rule as
                // setListener, and both batch bars are hidden.
                compassTaskListAdapter.showSelectView();
                findViewById(R.id.right_text).setVisibility(View.GONE);
                findViewById(R.id.left_text).setVisibility(View.GONE);
                findViewById(R.id.right_icon1).setVisibility(View.VISIBLE);
                findViewById(R.id.right_icon).setVisibility(View.VISIBLE);
                if ("1".equals(actionBarStyle)) {
                    findViewById(R.id.left_icon).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.left_icon1).setVisibility(View.VISIBLE);
                }
                //隐藏下面批量操作
                task_option_lingqu.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.GONE);
                //应该显示首页底部
                EventBus.getDefault().post(new EventBusObject("notification_home_bottom_show"));
            }
        });


        //设置页卡分类按钮
        tab_task_category.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View tabView, int position) {
                if (null != tabView) {
                    //隐藏输入法
                    EditText tv_category_title = (EditText) tabView.findViewById(R.id.tv_tab_title);
                    // Hides the keyboard that may still be open from renaming a tab title; a null
                    // tabView, as passed by clickTab in initDefaultCategory, skips this.
                    CompassApplication.getAppImp().hideSoftKeyboard(tv_category_title);
                }
                // A visible right_text means multi-select mode is on. Only then are the batch bars
                // switched for the newly selected tab. Position 1 (to-receive) gets the receive
                // bar. Position 5 (followed) turns the follow button into an unfollow button. Tabs
                // past 6 show the batch delete action.
                CompassCategory category = (CompassCategory) tab_task_category.getCurrentTabEntity();
                //用来判断单选模式还是多选模式选中底部标签
                if (findViewById(R.id.right_text).getVisibility() == View.VISIBLE) {
                    //用户点击了多选按钮显示底部操作层
                    if (position == 1) {
                        linear_bottom.setVisibility(View.GONE);
                        task_option_lingqu.setVisibility(View.VISIBLE);
                    } else {
                        linear_bottom.setVisibility(View.VISIBLE);
                        task_option_lingqu.setVisibility(View.GONE);
                    }
                    //“关注的”分类显示“取消关注”，其他分类显示“关注”
                    if (position == 5) {
                        guanzhu.setText("取消关注");
                    } else {
                        guanzhu.setText("关注");
                    }

                    //类型大于6显示删除按钮
                    if (tab_task_category.getCurrentTab() > 6) {
                        linear_task_opt_delete.setVisibility(View.VISIBLE);
                    } else {
                        linear_task_opt_delete.setVisibility(View.GONE);
                    }
                }


                //还原查询的页标
                index = 1;
                //通过分类id查询查询待办列表
                getTaskListByCategory(position);
            }

            @Override
            public void onTabReselect(View tabView, final int position) {

            }

            @Override
            public void onTabLongClick(View tabView, final int position) {
                final CompassCategory tabEntity = (CompassCategory) tab_task_category.getTabEntity(position);
                // Renaming and deleting are offered only when both the currently selected tab and
                // the long-pressed tab are past the fixed ones. The long-pressed tab's title field
                // becomes editable and its delete icon appears.
                if (tab_task_category.getCurrentTab() > 6 && position > 6) {
                    final EditText tv_category_title = (EditText) tabView.findViewById(R.id.tv_tab_title);
                    final ImageView iv_tab_del = (ImageView) tabView.findViewById(R.id.iv_tab_del);
                    final ChildClickableLinearLayout linear_click_tab = (ChildClickableLinearLayout) tabView.findViewById(R.id.linear_click_tab);
                    //设置输入框可编辑
                    tv_category_title.setEnabled(true);
                    //显示键盘,获取焦点
                    CompassApplication.getAppImp().showSoftKeyboard(tv_category_title);
                    tv_category_title.setFocusable(true);
                    tv_category_title.requestFocus();
                    tv_category_title.setSelection(tv_category_title.length());
                    linear_click_tab.setChildClickable(true);

                    iv_tab_del.setVisibility(View.VISIBLE);
                    iv_tab_del.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirmation names the tab by its current title; the request is
                            // sent only when the dialog calls back.
                            String text = "确定删除" + tabEntity.getTabTitle() + "?";
                            HintDialog hintDialog = new HintDialog(CompassMainActivity.this, text, true);
                            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object o) {
                                    // Deletes by categoryId sent as a plain parameter map. Only a
                                    // valid response triggers the full reload that rebuilds the
                                    // tabs, so a failed delete leaves the strip as it was.
                                    Map<String, String> header = CompassApplication.getAppImp().getHeader();
                                    Map<String, Object> paramsMap = new LinkedMap();
                                    paramsMap.put("categoryId", tabEntity.getCategoryId());
                                    CompassRequestApi.delCategoryInCompass(new ConfigServer() {
                                        @Override
                                        public String getServerUrl() {
                                            return user.getBusinessGatewayUrl();
                                        }
                                    }, header, paramsMap, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void requestCallBack(BaseResponse response) {
                                            if (null != response && response.isVaild()) {
                                                index = 1;
                                                getTaskCategoryList();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }, null));

                    tv_category_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the IME done action is handled. Returning false lets the editor
                            // continue its default handling for every action.
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                //验证输入的字数
                                String str = v.getText().toString();
                                // Names longer than 10 characters are rejected with a toast and
                                // not sent. String.length counts UTF-16 units, so an 11-character
                                // Chinese title is rejected and a 10-character one is sent.
                                if (str.length() > 10) {
                                    ToastUtil.showToast(CompassMainActivity.this, "名称不能超过10个字");
                                } else {
                                    Map<String, String> header = CompassApplication.getAppImp().getHeader();
                                    Map<String, Object> paramsMap = new LinkedMap();
                                    paramsMap.put("newCategoryName", v.getText().toString());
                                    paramsMap.put("categoryId", tabEntity.getCategoryId());
                                    // Unlike delete, rename sends its parameters as a JSON body
                                    // holding newCategoryName and categoryId; a valid response
                                    // reloads the tabs so the new title comes from the server.
                                    JSONObject jsonObject = new JSONObject(paramsMap);
                                    CompassRequestApi.updateCategoryInCompass(new ConfigServer() {
                                        @Override
                                        public String getServerUrl() {
                                            return user.getBusinessGatewayUrl();
                                        }
                                    }, header, jsonObject, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void requestCallBack(BaseResponse response) {
                                            if (null != response && response.isVaild()) {
                                                index = 1;
                                                getTaskCategoryList();
                                            }
                                        }
                                    });
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        });

        //列表项点击事件
        listview_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter the list reports to this callback, so the
                // position is resolved against that adapter.
                ListAdapter listAdapter = (ListAdapter) parent.getAdapter();

                CompassTaskEntity compassTaskEntity = (CompassTaskEntity) listAdapter.getItem(position);
                //跳转到待办详情
                Intent intent = StartActivityTools.getActivityIntent(CompassMainActivity.this, "ApplyCardDetailActivity");
                // The detail screen receives the taskId under the cardId key, along with the task
                // type and a showMore flag of true.
                intent.putExtra("cardId", compassTaskEntity.getTaskId());
                intent.putExtra("taskType", compassTaskEntity.getTaskType());
                intent.putExtra("showMore", true);

                CompassMainActivity.this.startActivity(intent);
                // On the unread tab (position 6) the opened row is marked read locally at once,
                // without reloading the list.
                if (currentTab == 6) {
                    compassTaskEntity.setUnreadFlag("0");
                    compassTaskListAdapter.notifyDataSetChanged();
                }
            }
        });

        listview_task.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down restarts the full chain, so tab counts refresh along with the list.
                index = 1;
                getTaskCategoryList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up requests the next page of the current tab using index as left by the
                // last successful load.
                getTaskListByCategory(currentTab);

            }
        });

        listview_task.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index here is the menu item position within the row's menu, not the page counter
                // field.
                CompassTaskEntity compassTaskEntity = (CompassTaskEntity) compassTaskListAdapter.getItem(position);
                int viewType = menu.getViewType();
                if (null != compassTaskEntity) {
                    // Behaviour by case: view type 0 acts only at item index 0; type 2 at index 0
                    // toggles follow; type 1 receives the task at any index; type 2 at index 1
                    // deletes the task from the current category.
                    if (viewType == 0 || viewType == 2 && index == 0) {
                        if (index == 0) {
                            String concernedFlag = compassTaskEntity.getConcernedFlag();
                            // The current concernedFlag decides the action: "1" sends unfollow,
                            // anything else sends follow.
                            if ("1".equals(concernedFlag)) {
                                //已关注   调用取消关注
                                cancelCompassTaskFollow(compassTaskEntity);
                            } else {
                                //未关注  调用添加关注
                                addCompassTaskFollow(compassTaskEntity);
                            }
                        }
                    } else if (viewType == 1) {
                        //领取任务
                        lingquTask(compassTaskEntity.getTaskId());
                    } else if (viewType == 2) {
                        if (index == 1) {
                            //删除
                            deleteTask(compassTaskEntity.getTaskId());
                        }
                    }

                }
            }
        });

        //移动
        yidong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择目标分类，结果由 compass_get_selected_category 带回
                Intent intent = StartActivityTools.getActivityIntent(CompassMainActivity.this, "MoveTaskSelectCategoryActivity");
                // The picker gets the current tab's categoryId. The chosen category comes back
                // through onEventMainThread, which copies or moves the selected tasks.
                intent.putExtra("currentCategoryId", ((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId());
                startActivity(intent);
            }
        });

        //关注
        guanzhu.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label decides the batch action: follow while it reads follow,
                // unfollow otherwise. onTabSelect sets unfollow on position 5.
                String text = guanzhu.getText().toString();
                if ("关注".equals(text)) {
                    //批量添加关注
                    batchCompassTaskFollow();
                } else {
                    //取消批量关注
                    batchCancelCompassTaskFollow();
                }
            }
        }, null));

        //领取
        lingqu.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveCardBatch();
            }
        }, null));

        //删除
        linear_task_opt_delete.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCardBatch();
            }
        }, null));

        // Both header texts start hidden. right_text being visible is what onTabSelect takes as
        // multi-select mode.
        findViewById(R.id.left_text).setVisibility(View.GONE);
        findViewById(R.id.right_text).setVisibility(View.GONE);

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Retry shows loading again and restarts the full chain from page 1.
                net_status_view.setNetDisConnectView(NetStatus.NET_LOADING);
                index = 1;
                getTaskCategoryList();
            }
        });

        linear_organ.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Personal-center users cannot switch organization, so the tap is ignored.
                if (user.isPersonalCenter()) {
                    return;
                }
                // The popup is created lazily and set back to null whenever it closes, so each
                // opening builds a fresh one. The style is "2" for back style and "1" otherwise.
                if (selectPop == null) {
                    String style = "1".equals(actionBarStyle) ? "2" : "1";
                    selectPop = new SelectIdentityPopView(CompassMainActivity.this, "2", style);
                }
                if (selectPop.isShow()) {
                    selectPop.close();
                    iv_select_organ.setImageResource(R.drawable.select_expand);
                    selectPop = null;
                } else {
                    iv_select_organ.setImageResource(R.drawable.select_collapse);
                    // 选中单位后显示它的名称，重新加载它的待办
                    selectPop.showAsDropDown(linear_organ, new BasePopWindow.PopWindowCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            // The callback object is a CompanyEntity. Its name becomes the header
                            // title, and the chain reloads from page 1 for the chosen
                            // organization.
                            tv_cur_identity_company.setText(((CompanyEntity) obj).getEnterpriseName());
                            index = 1;
                            getTaskCategoryList();
                        }
                    });
                    // Dismissal by touching outside restores the expand arrow and drops the popup,
                    // matching the explicit close branch above.
                    selectPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_select_organ.setImageResource(R.drawable.select_expand);
                            selectPop = null;
                        }
                    });
                }
            }
        }, null));
    }

    /**
     * Follows one task by taskId. The callback reloads from page 1 whatever the response is,
     * including null, so the list and the follow count show the server state.
     */
    private void addCompassTaskFollow(CompassTaskEntity compassTaskEntity) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("taskId", compassTaskEntity.getTaskId());
        CompassRequestApi.followCompassTask(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, paramsMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }

    /**
     * Unfollows one task by taskId and, like addCompassTaskFollow, reloads from page 1 regardless
     * of the response.
     */
    private void cancelCompassTaskFollow(CompassTaskEntity compassTaskEntity) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("taskId", compassTaskEntity.getTaskId());
        CompassRequestApi.cancelFollowCompassTask(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, paramsMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                //刷新列表
                index = 1;
                getTaskCategoryList();
            }
        });
    }


    /**
     * Sends the ids of all rows currently selected in the adapter as a JSON array under taskList.
     * An empty selection sends an empty array. Any response triggers a reload from page 1.
     */
    private void batchCompassTaskFollow() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();

        List<String> taskIds = new ArrayList<String>();
        for (CompassTaskEntity compassTaskEntity : compassTaskListAdapter.getSelectedList()) {
            taskIds.add(compassTaskEntity.getTaskId());
        }
        paramsMap.put("taskList", new JSONArray(taskIds));
        JSONObject jsonObject = new JSONObject(paramsMap);
        CompassRequestApi.batchFollowCompassTask(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }

    /**
     * Same flow as batchCompassTaskFollow, but the id array goes under taskIdList, the key this
     * unfollow request uses.
     */
    private void batchCancelCompassTaskFollow() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();

        List<String> taskIds = new ArrayList<String>();
        for (CompassTaskEntity compassTaskEntity : compassTaskListAdapter.getSelectedList()) {
            taskIds.add(compassTaskEntity.getTaskId());
        }
        paramsMap.put("taskIdList", new JSONArray(taskIds));
        JSONObject jsonObject = new JSONObject(paramsMap);
        CompassRequestApi.batchCancelFollowCompassTask(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }

    /**
     * Receives one task, from the receive swipe item, by taskId in a parameter map, then reloads
     * from page 1 on any response.
     */
    private void lingquTask(String taskId) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("taskId", taskId);

        CardRequestApi.receiveCard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, paramsMap, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }


    /**
     * Moves the selected tasks out of the current tab's category. A blank current categoryId is
     * sent as an empty string. The ids go under taskIdList with the target as toCategoryId, and
     * any response reloads from page 1.
     */
    private void moveTaskToCategory(CompassCategory compassCategory) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("fromCategoryId", StringUtils.isBlank(((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId()) ? "" : ((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId());
        paramsMap.put("toCategoryId", compassCategory.getCategoryId());
        List<String> ids = new ArrayList<String>();
        //设置选中taskIds
        List<CompassTaskEntity> selectedList = compassTaskListAdapter.getSelectedList();
        for (CompassTaskEntity compassTaskEntity : selectedList) {
            ids.add(compassTaskEntity.getTaskId());
        }
        paramsMap.put("taskIdList", new JSONArray(ids));

        JSONObject jsonObject = new JSONObject(paramsMap);

        CompassRequestApi.moveTaskToCategory(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }

    /**
     * Copies the selected tasks into the target category. Only the target categoryId and the ids
     * under taskList are sent, so no source category is involved. Used when a fixed tab is
     * selected.
     */
    private void copyTaskToCategory(CompassCategory compassCategory) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("categoryId", compassCategory.getCategoryId());
        List<String> ids = new ArrayList<String>();
        //设置选中taskIds
        List<CompassTaskEntity> selectedList = compassTaskListAdapter.getSelectedList();
        for (CompassTaskEntity compassTaskEntity : selectedList) {
            ids.add(compassTaskEntity.getTaskId());
        }
        paramsMap.put("taskList", new JSONArray(ids));
        JSONObject jsonObject = new JSONObject(paramsMap);

        CompassRequestApi.copyTaskToCategory(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }

    /**
     * Receives all selected tasks at once. The ids go under taskIds, the key this receive request
     * uses, and any response reloads from page 1.
     */
    private void receiveCardBatch() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();

        List<String> taskIds = new ArrayList<String>();
        for (CompassTaskEntity compassTaskEntity : compassTaskListAdapter.getSelectedList()) {
            taskIds.add(compassTaskEntity.getTaskId());
        }
        paramsMap.put("taskIds", new JSONArray(taskIds));
        JSONObject jsonObject = new JSONObject(paramsMap);
        CardRequestApi.receiveCardBatch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {

                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });
    }


    /**
     * Deletes the selected tasks from the current tab's category, sending both the id array and
     * that categoryId. The button is shown only on custom tabs (past 6).
     */
    private void deleteCardBatch() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();

        List<String> taskIds = new ArrayList<String>();
        for (CompassTaskEntity compassTaskEntity : compassTaskListAdapter.getSelectedList()) {
            taskIds.add(compassTaskEntity.getTaskId());
        }
        paramsMap.put("taskList", new JSONArray(taskIds));
        paramsMap.put("categoryId", ((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId());
        JSONObject jsonObject = new JSONObject(paramsMap);
        CompassRequestApi.delTaskBatchInCategory(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });

    }

    /**
     * Deletes one task from the current tab's category; reached from item 1 of a type 2 swipe
     * menu.
     */
    private void deleteTask(String taskId) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("categoryId", ((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId());
        paramsMap.put("taskId", taskId);
        CompassRequestApi.delTaskInCategory(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, paramsMap, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                //刷新列表
                index = 1;
                getTaskCategoryList();

            }
        });

    }

    //获取默认分类的待办任务数量
    private void getDefaultCategoryTaskCount(final List<CompassCategory> compassCategories) {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        CompassRequestApi.getCompassTaskCount(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<BaseResponse<Map<String, Double>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Double>, String> response) {
                if (null != response) {
                    if (response.isVaild()) {
                        initDefaultCategory(compassCategories, response.getData());
                    } else {
                        initDefaultCategory(compassCategories, null);
                    }
                } else {
                    initDefaultCategory(compassCategories, null);
                }
            }
        });
    }

    /**
     * Builds seven fixed tabs with ids "-1" to "-7" at positions 0 to 6, then appends the user
     * categories from position 7. These positions are the tab numbers getTaskListByCategory and
     * getTaskSuccess branch on.
     */
    private void initDefaultCategory(List<CompassCategory> userCompassCategories, Map<String, Double> map) {
        List<CustomTabEntity> tabList = new ArrayList<CustomTabEntity>();
        //待办
        CompassCategory category_undo = new CompassCategory();
        category_undo.setCategoryId("-1");
        int undoTaskCount = 0;
        // A null map or a missing key makes unboxing inside BigDecimal.valueOf throw, which is
        // caught and leaves 0. intValue drops any fraction, so 12.0 becomes 12.
        try {
            BigDecimal undoTaskCountD = BigDecimal.valueOf(map.get("undoTaskCount"));
            undoTaskCount = undoTaskCountD.intValue();
        } catch (Exception e) {
        }
        category_undo.setTabTitle("待办(" + undoTaskCount + ")");
        tabList.add(category_undo);

        //待领取
        CompassCategory category_undraw = new CompassCategory();
        category_undraw.setCategoryId("-2");
        int unallocateTaskCount = 0;
        try {
            BigDecimal unallocateTaskCountD = BigDecimal.valueOf(map.get("unallocateTaskCount"));
            unallocateTaskCount = unallocateTaskCountD.intValue();
        } catch (Exception e) {
        }

        category_undraw.setTabTitle("待领取(" + unallocateTaskCount + ")");


        tabList.add(category_undraw);

        //进行中
        CompassCategory category_doning = new CompassCategory();
        category_doning.setCategoryId("-3");
        int ongoingTaskCount = 0;
        try {
            BigDecimal ongoingTaskCountD = BigDecimal.valueOf(map.get("ongoingTaskCount"));
            ongoingTaskCount = ongoingTaskCountD.intValue();
        } catch (Exception e) {
        }
        category_doning.setTabTitle("进行中(" + ongoingTaskCount + ")");

        tabList.add(category_doning);

        //已完成
        CompassCategory category_done = new CompassCategory();
        category_done.setCategoryId("-4");
        int finishedTaskCount = 0;
        try {
            BigDecimal finishedTaskCountD = BigDecimal.valueOf(map.get("finishedTaskCount"));
            finishedTaskCount = finishedTaskCountD.intValue();
        } catch (Exception e) {
        }
        category_done.setTabTitle("已完成(" + finishedTaskCount + ")");

        tabList.add(category_done);

        //挂起
        CompassCategory category_suspend = new CompassCategory();
        category_suspend.setCategoryId("-5");
        int suspendTaskCount = 0;
        try {
            BigDecimal suspendTaskCountD = BigDecimal.valueOf(map.get("suspendTaskCount"));
            suspendTaskCount = suspendTaskCountD.intValue();
        } catch (Exception e) {
        }
        category_suspend.setTabTitle("挂起(" + suspendTaskCount + ")");

        tabList.add(category_suspend);

        //关注
        CompassCategory category_follow = new CompassCategory();
        category_follow.setCategoryId("-6");
        int concernedTaskCount = 0;
        try {
            BigDecimal concernedTaskCountD = BigDecimal.valueOf(map.get("concernedTaskCount"));
            concernedTaskCount = concernedTaskCountD.intValue();
        } catch (Exception e) {
        }
        category_follow.setTabTitle("关注的(" + concernedTaskCount + ")");

        tabList.add(category_follow);

        //未读
        CompassCategory category_unread = new CompassCategory();
        category_unread.setCategoryId("-7");
        int unreadTaskCount = 0;
        try {
            BigDecimal unreadTaskCountD = BigDecimal.valueOf(map.get("unreadTaskCount"));
            unreadTaskCount = unreadTaskCountD.intValue();
        } catch (Exception e) {
        }
        category_unread.setTabTitle("未读(" + unreadTaskCount + ")");

        tabList.add(category_unread);

        //其他

        tabList.addAll(userCompassCategories);

        // Replaces the whole strip on every reload, so counts in the titles are refreshed each
        // time.
        tab_task_category.setTabData(tabList);

        // The first load starts on tab 0; later reloads keep the position set by the last list
        // load or by a category notification.
        if (currentTab == -1) {
            currentTab = 0;
        }

        // Re-selects the remembered tab with a null view, which leads to the list load for that
        // tab.
        tab_task_category.clickTab(null, currentTab);
    }

    /**
     * First step of the loading chain. A null response shows the failed state and stops. An
     * invalid response or null data still continues with an empty category list, so the seven
     * fixed tabs appear.
     */
    private void getTaskCategoryList() {
        LogUtils.paintE(true, "userIdentityType=" + user.getUserIdentityType(), this);
        LogUtils.paintE(true, "tmpIdentityId=" + user.getTmpIdentityId(), this);

        Map<String, String> header = CompassApplication.getAppImp().getHeader();

        //查询分类列表
        CompassRequestApi.getCompassCategoryList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<CompassCategoryResponse>() {
            @Override
            public void requestCallBack(CompassCategoryResponse response) {
                List<CompassCategory> compassCategories = new ArrayList<>();
                if (null != response) {
                    if (response.isVaild() && null != response.getData()) compassCategories.addAll(response.getData());
                    getDefaultCategoryTaskCount(compassCategories);
                } else {
                    net_status_view.setNetDisConnectView(NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * Page number for the next list request. It is reset to 1 before full reloads and incremented
     * after each successful page.
     */
    private int index = 1;
    /**
     * Position of the tab whose list was last requested; -1 means no list has been loaded yet.
     */
    private int currentTab = -1;

    /**
     * Sends one page request for the tab at position tab, with the current filters. Positions 0 to
     * 6 each use their own request; higher positions query by the selected category's id. Every
     * response goes to getTaskSuccess with the same tab.
     */
    private void getTaskListByCategory(final int tab) {
        currentTab = tab;

        Map<String, String> header = CompassApplication.getAppImp().getHeader();

        Map<String, Object> paramsMap = new LinkedMap();
        // index is handed to getPageNum together with paramsMap to set the page being requested.
        CompassApplication.getAppImp().getPageNum(paramsMap, index);
        paramsMap.put("pageSize", "15");

        Map<String, Object> filterMap = new LinkedMap();

        // Each filter is added only when it is set and its value is not "-1"; with none set, the
        // filter map stays empty.
        if (null != dicyouxianji &&
                !"-1".equals(dicyouxianji.getValue())) {
            filterMap.put("taskPriority", dicyouxianji.getValue());
        }

        if (null != appEntity &&
                !"-1".equals(appEntity.getApplicationId())) {
            filterMap.put("applicationId", appEntity.getApplicationId());
        }

        if (null != dicReadStatus &&
                !"-1".equals(dicReadStatus.getValue())) {
            filterMap.put("unreadFlag", dicReadStatus.getValue());
        }


        if (null != byDate) {
            // Week and month bounds are computed at request time and formatted as yyyy-MM-dd
            // strings. Custom bounds are sent as stored, and only when both are non-blank.
            if ("1".equals(byDate.getValue())) {
                //查询本周
                String beginDayOfWeek = CalendarUtil.formatDateToString(CalendarUtil.getBeginDayOfWeek(), "yyyy-MM-dd");
                String endDayOfWeek = CalendarUtil.formatDateToString(CalendarUtil.getEndDayOfWeek(), "yyyy-MM-dd");

                filterMap.put("endTimeBegin", beginDayOfWeek);
                filterMap.put("endTimeEnd", endDayOfWeek);
            } else if ("2".equals(byDate.getValue())) {
                //查询本月
                String beginDayOfMonth = CalendarUtil.formatDateToString(CalendarUtil.getBeginDayOfMonth(), "yyyy-MM-dd");
                String endDayOfMonth = CalendarUtil.formatDateToString(CalendarUtil.getEndDayOfMonth(), "yyyy-MM-dd");

                filterMap.put("endTimeBegin", beginDayOfMonth);
                filterMap.put("endTimeEnd", endDayOfMonth);
            } else if ("3".equals(byDate.getValue())) {
                //自定义
                if (!(StringUtils.isBlank(byDateStartTime) || StringUtils.isBlank(byDateEndTime))) {
                    filterMap.put("endTimeBegin", byDateStartTime);
                    filterMap.put("endTimeEnd", byDateEndTime);
                }
            }
        }

        // The icon state is decided here, before categoryId is added for custom tabs, so choosing
        // a custom tab alone never marks the filter as active.
        if (!filterMap.isEmpty()) {
            //显示筛选按钮选中
            iv_compass_shaixuan.setImageResource(R.drawable.shaixuan_selected);
        } else {
            //显示筛选按钮
            iv_compass_shaixuan.setImageResource(R.drawable.shaixuan);

        }

        JSONObject filterObject = new JSONObject(filterMap);

        if (tab == 0) {
            //查询待办列表
            CompassRequestApi.getCompassUndoTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else if (tab == 1) {
            //查询待领取列表
            CompassRequestApi.getCompassAllotTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else if (tab == 2) {
            //进行中
            CompassRequestApi.getCompassOnDoingTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else if (tab == 3) {
            //已完成
            CompassRequestApi.getCompassDoneTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else if (tab == 4) {
            //挂起
            CompassRequestApi.suspendCompassTask(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else if (tab == 5) {
            //查询关注列表
            CompassRequestApi.getCompassFollowTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else if (tab == 6) {
            CompassRequestApi.getCompassMyUnReadTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });
        } else {

            // Custom tabs add their categoryId to the filters. The JSON object is rebuilt because
            // the one above was created before this key existed.
            if (null != tab_task_category.getCurrentTabEntity()) {
                filterMap.put("categoryId", ((CompassCategory) tab_task_category.getCurrentTabEntity()).getCategoryId());
            }
            filterObject = new JSONObject(filterMap);

            CompassRequestApi.getCompassTaskByCategory(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, paramsMap, filterObject, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse response) {
                    getTaskSuccess(tab, response);
                }
            });

        }

    }

    /**
     * Final step of the loading chain. The refresh indicator is stopped first so it ends on every
     * outcome. Rows are tagged with a swipe option type, the page is added to the adapter, and the
     * network status view follows the result.
     */
    private void getTaskSuccess(int tab, CompassDataResponse response) {
        listview_task.onRefreshComplete();
        if (null != response) {
            if (response.isVaild()) {
                CompassDataEntity data = response.getData();
                if (null != data) {
                    if (null != data.getList()) {
                        for (CompassTaskEntity compassTaskEntity : data.getList()) {
                            // The option types 0, 1 and 2 match the swipe menu view types handled
                            // in setListMenuView and onMenuItemClick. Tab 1 gets the receive
                            // action, tabs past 6 get follow plus delete, and the rest get follow
                            // only.
                            if (tab == 1) {
                                //领取
                                compassTaskEntity.setTaskOptionType("1");
                            } else if (tab > 6) {
                                //自定义分类
                                compassTaskEntity.setTaskOptionType("2");
                            } else {
                                //普通 查看更多
                                compassTaskEntity.setTaskOptionType("0");
                            }
                        }
                    }

                    int pageNum = data.getPageNum();
                    int pageSize = data.getPageSize();

                    //首次拉取数据
                    if (pageNum == 1) {
                        //下拉刷新 上拉加载
                        listview_task.setMode(PullToRefreshBase.Mode.BOTH);
                        compassTaskListAdapter.clear();
                    }

                    if (pageNum == pageSize) {
                        listview_task.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    // Advances to the next page after a successful load. Example: after page 1 of
                    // a reload, index is 2, so the next pull-up asks for page 2.
                    index = index + 1;
                    // Rows are appended after the tagging loop, so each row's option type is set
                    // before the adapter can draw it.
                    compassTaskListAdapter.addData(data.getList());
                }
                // Runs even when data is null, so the menu creator is refreshed on every valid
                // response.
                setListMenuView(tab);

                // The status reflects the total rows in the adapter, not this page, so an empty
                // later page still shows has-data.
                if (compassTaskListAdapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                net_status_view.setNetDisConnectView(NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatus.NET_FAILD);
        }
    }

    /**
     * Refreshes the organization header and the no-company view from local data on every resume,
     * without any network request.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // For this app key the no-company view is hidden and the title is left as it is.
        if ("MBXX01".equals(CompassApplication.getAppImp().getCurrentAppKey())) {
            no_company_view.setVisibility(View.GONE);
        } else if (null != user) {
            if (!user.isPersonalCenter()) {
                // The organization arrow is hidden in every branch of this method.
                iv_select_organ.setVisibility(View.GONE);
                no_company_view.setVisibility(View.GONE);
                //当前身份信息
                DbIdentityService dbidentitydServvice = DbIdentityService.getInstance(CompassApplication.getAppImp().getApplication(), DbIdentityEntity.class);
                DbIdentityEntity dbIdentificationEntity = dbidentitydServvice.getIdentity(user.getTmpIdentityId());
                if (null != dbIdentificationEntity) {
                    DbCompanyService instance = DbCompanyService.getInstance(CompassApplication.getAppImp().getApplication(), CompanyEntity.class);
                    // Company records are looked up by the identity's enterpriseId followed
                    // directly by the userId.
                    CompanyEntity companyEntity = instance.getCompany(dbIdentificationEntity.getEnterpriseId() + user.getUserId());

                    if (null != companyEntity) {
                        String enterpriseName = companyEntity.getEnterpriseName();
                        // A blank company name falls back to the default title, the same text used
                        // when no identity or company is found.
                        enterpriseName = StringUtils.isBlank(enterpriseName) ? "待办中心" : enterpriseName;
                        //显示标题
                        tv_cur_identity_company.setText(enterpriseName);

                    } else {
                        iv_select_organ.setVisibility(View.GONE);
                        no_company_view.setVisibility(View.VISIBLE);
                        tv_cur_identity_company.setText("待办中心");
                    }
                } else {
                    iv_select_organ.setVisibility(View.GONE);
                    no_company_view.setVisibility(View.VISIBLE);
                    tv_cur_identity_company.setText("待办中心");
                }

            } else {
                iv_select_organ.setVisibility(View.GONE);
                //显示没有组织数据提示框
                no_company_view.setVisibility(View.VISIBLE);
                tv_cur_identity_company.setText("待办中心");
            }
        } else {
            iv_select_organ.setVisibility(View.GONE);
            //显示没有组织数据提示框
            no_company_view.setVisibility(View.VISIBLE);
            tv_cur_identity_company.setText("待办中心");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so events stop reaching this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last category received from the cur_category notification; only used to find its tab
     * position.
     */
    private CompassCategory currentCategory;

    /**
     * Called by EventBus on the main thread for each posted EventBusObject. The event type string
     * chooses between applying a picked category, jumping to a category tab, and a plain reload.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("compass_get_selected_category".equals(eventBusObject.getType())) {
            Object object = eventBusObject.getObject();
            // The object is checked for null before the cast, and the cast of a non-null object
            // yields a non-null category, so the inner check always passes.
            if (null != object) {
                CompassCategory compassCategory = (CompassCategory) object;
                if (null != compassCategory) {
                    // A category chosen elsewhere is applied to the selected tasks. On the fixed
                    // tabs (below 7) the tasks are copied into it. On later tabs they are moved
                    // out of the current category.
                    if (tab_task_category.getCurrentTab() < 7) {
                        copyTaskToCategory(compassCategory);
                    } else {
                        moveTaskToCategory(compassCategory);
                    }
                }
            }
        } else if ("compass_notification_cur_category".equals(eventBusObject.getType())) {
            currentCategory = (CompassCategory) eventBusObject.getObject();
            // Stores the tab position that holds this categoryId, so that the reload below
            // re-selects that tab through initDefaultCategory.
            currentTab = tab_task_category.getTab("categoryId", currentCategory.getCategoryId());
            index = 1;
            getTaskCategoryList();
        } else if ("compass_notification_get_data".equals(eventBusObject.getType())) {
            // Other screens post this type to have the tabs, counts and list reloaded from page 1.
            index = 1;
            getTaskCategoryList();
        }
    }

    /**
     * Redraws the avatar icon for the new user, mirroring the avatar setup in setListener; back
     * style keeps its arrow, so nothing changes there.
     */
    @Override
    protected void onUserChange() {
        super.onUserChange();

        if (!"1".equals(actionBarStyle)) {
            //设置左边图标
            setActionbarIcon(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""),
                    R.id.left_icon1,
                    CompassApplication.userLogoDisplayImgOption,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartActivityTools.startActivity(CompassMainActivity.this, "MyMenuActivity");
                        }
                    });
        }

    }
}
