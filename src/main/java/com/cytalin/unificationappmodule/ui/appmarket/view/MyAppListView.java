/*
 * Shows the user's installed app list on the home screen as pages of icons in a horizontally
 * scrolling BoardView with a row of page dots. getMyAppList requests the list; an invalid or
 * missing response hides the whole view, while a valid one goes to setMyAppList. For view model
 * "2" all apps go into one vertical list on a single page with scrolling off; otherwise the apps
 * are split into pages of eight in a four-column grid, and one dot per page is added. BoardView
 * page changes update currentIndex and setCurrentPage checks the matching dot, so pages and dots
 * must be added in the same order.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessRootEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.appmarket.adapter.HomeMyAppListAdapter;
import com.cytalin.unificationmanagement.library.customview.BoardView;
import com.cytalin.unificationmanagement.library.customview.RecycleViewForScrollView;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class MyAppListView extends LinearLayout {
    private LinearLayout linear_app_data, linear_myapp_manager;
    private TextView tv_app_no_data;
    private BoardView viewpager;
    private RadioGroup dotgroup;
    /**
     * Page index last reported by the BoardView; it is not reset when the list is rebuilt, so a
     * rebuild keeps the previous page's dot selected if it still exists.
     */
    private int currentIndex = 0;
    /**
     * Apps per grid page; with the four-column grid in setMyAppList this gives two rows per full
     * page.
     */
    private static final int PAGESIZE = 8;

    public MyAppListView(Context context) {
        super(context);
        initView();
    }

    public MyAppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyAppListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.my_applist_layout, this);
        ViewBindUtil.bindViews(this, this);
        viewpager.setSnapToColumnsWhenScrolling(true);
        setListener();
    }

    private void setListener() {
        // Opens MyAppListActivity, looked up by name, with actionBarStyle "1".
        linear_myapp_manager.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(), "MyAppListActivity");
                intent.putExtra("actionBarStyle", "1");
                getContext().startActivity(intent);
            }
        }, null));
        // Keeps the dot row in step with swipes: each page the board reports becomes currentIndex
        // and its dot is checked.
        viewpager.setPageChangeListener(new BoardView.PageChangeListener() {
            @Override
            public void pageChange(int page) {
                currentIndex = page;
                setCurrentPage();
            }
        });
    }

    /**
     * businessRootEntity is only read later, in setMyAppList, to choose between the list layout
     * and the paged grid.
     */
    public void getMyAppList(final MyBusinessRootEntity businessRootEntity) {
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> kvmap = new LinkedMap();
        kvmap.put("deviceType", "3");
        ApplicationRequestApi.getMyAppList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                if (null != dbUser) {
                    return dbUser.getBusinessGatewayUrl();
                }
                return null;
            }
        }, headers, kvmap, new RequestListener<AppResponse>() {
            @Override
            public void requestCallBack(AppResponse response) {
                // A null or invalid response hides the whole view; nothing in this class makes it
                // visible again afterwards.
                if (null != response) {
                    if (response.isVaild()) {
                        setMyAppList((List) response.getData(), businessRootEntity);
                    } else {
                        MyAppListView.this.setVisibility(GONE);
                    }
                } else {
                    MyAppListView.this.setVisibility(GONE);
                }
            }
        });
    }

    private void setMyAppList(final List<AppEntity> appEntityList, final MyBusinessRootEntity businessRootEntity) {
        // A valid response with null or empty data keeps the view but swaps the app area for the
        // no-data text.
        if (null != appEntityList && appEntityList.size() > 0) {
            linear_app_data.setVisibility(VISIBLE);
            tv_app_no_data.setVisibility(GONE);
            // Board columns and dots are both cleared before rebuilding, so repeated calls replace
            // the pages rather than append to them.
            viewpager.clearBoard();
            dotgroup.removeAllViews();
            // View model "2" puts every app into a single vertically scrolling list as column 0;
            // no dots are added in this branch.
            if ("2".equals(businessRootEntity.getViewModel())) {
                View view = View.inflate(getContext(), R.layout.my_bussiness_gridview, null);
                LinearLayout linear_listview_header = (LinearLayout) view.findViewById(R.id.linear_listview_header);
                linear_listview_header.setVisibility(GONE);
                RecycleViewForScrollView gridview = (RecycleViewForScrollView) view.findViewById(R.id.gridview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                gridview.setLayoutManager(layoutManager);
                HomeMyAppListAdapter homeMyAppListAdapter = new HomeMyAppListAdapter(getContext(), "2");
                gridview.setAdapter(homeMyAppListAdapter);
                homeMyAppListAdapter.clear();
                homeMyAppListAdapter.addData(appEntityList);
                viewpager.addColumn(0, view);
                viewpager.setEnableScroll(false);
            } else {
                // The Handler binds to the Looper of the thread that runs this callback, and the
                // page building below runs 50 ms later, after this method has returned.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page count is the ceiling of size / PAGESIZE: with 19 apps, extra is 3
                        // and pages is 2 + 1 = 3; with 16 apps, extra is 0 and pages is 2.
                        int extra = appEntityList.size() % PAGESIZE;
                        int pages = 0;
                        if (extra == 0) {
                            pages = appEntityList.size() / PAGESIZE;
                        } else {
                            pages = appEntityList.size() / PAGESIZE + 1;
                        }
                        for (int i = 0; i < pages; i++) {
                            int startIndex = i * PAGESIZE;
                            int endIndex;
                            // Only the last page can be short: with 19 apps, page 2 gets
                            // startIndex 16 and endIndex 16 + 3 = 19, so subList never runs past
                            // the end.
                            if (i == pages - 1 && extra != 0) {
                                endIndex = startIndex + extra;
                            } else {
                                endIndex = startIndex + PAGESIZE;//结束下标
                            }
                            // Page i holds apps [i*8, endIndex); for 19 apps that is [0,8), [8,16)
                            // and [16,19).
                            List<AppEntity> subList = appEntityList.subList(startIndex, endIndex);
                            View view = View.inflate(getContext(), R.layout.my_bussiness_gridview, null);
                            LinearLayout linear_listview_header = (LinearLayout) view.findViewById(R.id.linear_listview_header);
                            linear_listview_header.setVisibility(GONE);
                            RecycleViewForScrollView gridview = (RecycleViewForScrollView) view.findViewById(R.id.gridview);
                            // Four columns across, so a full page of eight shows as two rows of
                            // four.
                            gridview.setLayoutManager(new GridLayoutManager(getContext(), 4));
                            HomeMyAppListAdapter homeMyAppListAdapter = new HomeMyAppListAdapter(getContext(), "");
                            gridview.setAdapter(homeMyAppListAdapter);
                            homeMyAppListAdapter.clear();
                            homeMyAppListAdapter.addData(subList);
                            // The dot for page i is created and added right alongside column i, so
                            // dot index and page index stay equal, which setCurrentPage relies on.
                            RadioButton radioButton = MyAppListView.this.setPointView();
                            viewpager.addColumn(i, view);
                            dotgroup.addView(radioButton);
                        }
                        viewpager.setEnableScroll(true);
                        // A single page shows no dot row.
                        if (pages > 1) {
                            dotgroup.setVisibility(VISIBLE);
                        } else {
                            dotgroup.setVisibility(GONE);
                        }
                        // Re-checks the dot for the remembered currentIndex once all pages exist.
                        MyAppListView.this.setCurrentPage();
                    }
                }, 50);

            }
        } else {
            // The no-data state also leaves any old board pages and dots untouched, since they are
            // only cleared in the branch above.
            linear_app_data.setVisibility(GONE);
            tv_app_no_data.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds one page dot: its looks come from the page_rect_selector background, and the radio
     * mark is replaced by a colour resource.
     */
    private RadioButton setPointView() {
        RadioButton radioButton = new RadioButton(getContext());
        // RadioGroup.LayoutParams sizes are in pixels, so each dot is 50 by 10 pixels regardless
        // of screen density.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(50, 10);
        params.setMargins(0, 0, 0, 0);
        radioButton.setLayoutParams(params);
        radioButton.setButtonDrawable(R.color.alltranslucent_background);
        radioButton.setBackgroundResource(R.drawable.page_rect_selector);
        return radioButton;
    }

    /**
     * 设置某一页为当前页
     */
    private void setCurrentPage() {
        try {
            // performClick checks this dot, and RadioGroup keeps it as the only checked child;
            // when no dot exists at currentIndex, getChildAt returns null and the resulting
            // exception is caught below, so nothing is selected.
            dotgroup.getChildAt(currentIndex).performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
