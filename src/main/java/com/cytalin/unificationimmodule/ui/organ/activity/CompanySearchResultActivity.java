/*
 * Runs a company search screen with a keyword box, per-user search history, a bar of three filter
 * columns (region, industry, system type) that open dropdown pickers, a results list, and a
 * two-tab panel of recommended or followed companies that shows while no search is under way.
 * Keyword submits, history taps, picker results and startup all lead to searchInOrgan, which reads
 * the edit text, the static selectedMap and searchFastEntity to build one JSON request. The three
 * shortcut cards start another copy of this activity in fast mode by putting a SearchFastEntity
 * into ExtraDataUtil. selectedMap is static and shared by those copies, so each instance keeps its
 * own snapshot in ownSelectedMap, saved in onPause and put back in onResume.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchFastEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchParamEntity;
import com.cytalin.unificationapilibrary.commonapi.response.ApplyCompanyResponse;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.login.entity.RecentlySearchCompanyEntity;
import com.cytalin.unificationapilibrary.login.response.RecentlySearchCompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchCompanyColumnListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchCompanyListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchFollowCompanyListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchHistoryListAdapter;
import com.cytalin.unificationimmodule.ui.organ.dialog.PickDict2LevelRegisterPop;
import com.cytalin.unificationimmodule.ui.organ.dialog.PickDictListRegisterPop;
import com.cytalin.unificationimmodule.ui.organ.dialog.PickEnterpriseCategoryListRegisterPop;
import com.cytalin.unificationimmodule.ui.organ.dialog.PickLocationRegisterPop;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.OnTabSelectListener;
import com.cytalin.unificationmanagement.library.customview.customtab.view.MyTabLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.meetsl.scardview.SCardView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * onCreate must run initView before setListener and getSearchColumnInitData, because both attach
 * to or fill the adapters that initView creates; initTab must follow setListener so the tab
 * listener exists when the first tab is clicked.
 */
public class CompanySearchResultActivity extends CommonActivity {

    /**
     * Set back to 1 by pull-down refresh, history taps, keyboard searches and filter picks; the
     * pull-up handler leaves it as it is.
     */
    private int index = 1;

    /**
     * Made visible when a filter popup opens, and hidden when that popup is toggled closed or
     * dismissed, and on every search response.
     */
    private View view_bg;
    /**
     * linear_recommend holds the recommended/followed tabs; it is shown only while the keyword box
     * is empty or no filter is stored, and every searchInOrgan call hides it.
     */
    private LinearLayout linear_search_column, linear_search_history, linear_recommend;
    private RecyclerView recycler_search_column, recycler_history_list;
    private ClearEditText et_search_in_organ;
    private TextView tv_search_history, tv_clear;
    /**
     * listview_search_recommend has no fixed adapter: the tab handler and the refresh button swap
     * in the recommended or the followed adapter before loading.
     */
    private PullToRefreshListView listview_search_result, listview_search_recommend;
    private SCardView scardview_search, scardview_history;
    /**
     * Each of these cards opens a fresh fast-mode copy of this activity rather than filtering the
     * current one.
     */
    private SCardView scardview_city, scardview_dust, scardview_category;
    /**
     * Tab 0 is the recommended list and tab 1 the followed list; the refresh button reads
     * getCurrentTab to decide which one to reload.
     */
    private MyTabLayout mytab_recommend;

    /**
     * Only its column list is used here; getSearchColumnInitData fills it and hands it to the
     * column adapter.
     */
    private SearchParamEntity searchParamEntity = new SearchParamEntity();
    /**
     * Holds the three SearchColumnEntity items; each item's selected flag drives its highlight and
     * is set from whether selectedMap has a value for its key.
     */
    private SearchCompanyColumnListAdapter searchColumnListAdapter;
    private SearchFollowCompanyListAdapter followCompanyListAdapter;
    /**
     * Two separate instances of one adapter class, so the recommended panel and the result list
     * keep their own data.
     */
    private SearchCompanyListAdapter recommendCompanyListAdapter, searchInOrganListAdapter;

    /**
     * Holds the history strings kept in ShareInfo under "search_history_" plus the current user
     * id, newest first.
     */
    private SearchHistoryListAdapter searchHistoryListAdapter;

    //栏目搜索 栏目数据集合
    public static Map<String, Object> selectedMap = new LinkedMap();
    //本页面自己的栏目数据
    private Map<String, Object> ownSelectedMap = new LinkedMap();
    //所在地区 选择
    private PickLocationRegisterPop locationPop;
    //行业 选择
    private PickDict2LevelRegisterPop location2Pop;
    private PickDictListRegisterPop pickDictListPop;
    //系统类型 选择
    private PickEnterpriseCategoryListRegisterPop categoryListRegisterPop;


    /**
     * Null in normal mode. When set, the screen is in fast mode: its title becomes the action bar
     * title, the search and history cards are hidden, and its code is sent as fastCode with every
     * search.
     */
    private SearchFastEntity searchFastEntity;
    /**
     * Keyword handed in by the caller; when non-empty it is put into the box and searched at once
     * instead of showing the recommend panel.
     */
    private String searchCompanyKeyWord;

    /**
     * iv_update shows a progress drawable from a tap on linear_update until either list callback
     * puts update_icon back.
     */
    private ImageView iv_update;
    private LinearLayout linear_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout is already in place while
        // the base class's creation runs.
        setContentView(R.layout.company_search_result_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        findViewById(R.id.linear_actionbar_root).setBackgroundColor(ColorUtil.convertToColorInt("#568ddf"));
        // The shortcut cards put this entity under the literal "CompanySearchResultActivity",
        // which matches getSimpleName() here, so a copy started from a card reads it back and
        // enters fast mode.
        searchFastEntity = (SearchFastEntity) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "searchFastEntity");
        // nullToString is used so that initView can test the keyword with isEmpty even when no
        // caller stored one.
        searchCompanyKeyWord = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "searchCompanyKeyWord"));
        // selectedMap is static and this activity starts new copies of itself from the shortcut
        // cards. It is cleared before initView, which may search at once, and each instance puts
        // its own filters back in onResume.
        selectedMap.clear();
        // initView may fire a search at once; that request reads only the edit text, the
        // just-cleared selectedMap and searchFastEntity.
        initView();
        setListener();
        initTab();
        getSearchColumnInitData();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        // Fast mode and normal mode are the two cases: fast mode searches immediately with its
        // code, while normal mode searches only if a keyword was passed and otherwise shows the
        // recommend panel.
        if (searchFastEntity != null) {
            setActionBarTitle(searchFastEntity.getSearchTitle(), R.id.title);
            scardview_search.setVisibility(View.GONE);
            scardview_history.setVisibility(View.GONE);
            searchInOrgan();
        } else {
            scardview_search.setVisibility(View.VISIBLE);
            scardview_history.setVisibility(View.VISIBLE);
            setActionBarTitle("找单位/组织/团队", R.id.title);
            if (!StringUtils.isEmpty(searchCompanyKeyWord)) {
                // The text watcher is not attached yet at this point because setListener runs
                // after initView, so this setText does not toggle the recommend panel;
                // searchInOrgan hides it instead.
                et_search_in_organ.setText(searchCompanyKeyWord);
                searchInOrgan();
            } else {
                linear_recommend.setVisibility(View.VISIBLE);
            }
        }

        searchColumnListAdapter = new SearchCompanyColumnListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_search_column.setLayoutManager(linearLayoutManager);
        recycler_search_column.setAdapter(searchColumnListAdapter);

        // A wrapping row flexbox lays the history keywords out as chips that flow onto new lines
        // when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, recycler_history_list.getRootView());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        recycler_history_list.setLayoutManager(flexboxLayoutManager);

        searchHistoryListAdapter = new SearchHistoryListAdapter(this);
        recycler_history_list.setAdapter(searchHistoryListAdapter);

        recommendCompanyListAdapter = new SearchCompanyListAdapter(this);
        followCompanyListAdapter = new SearchFollowCompanyListAdapter(this);
        listview_search_recommend.setAdapter(recommendCompanyListAdapter);


        // Pull gestures are turned off on the result list, even though refresh handlers are
        // registered for it in setListener.
        listview_search_result.setMode(PullToRefreshBase.Mode.DISABLED);

        searchInOrganListAdapter = new SearchCompanyListAdapter(this);
        listview_search_result.setAdapter(searchInOrganListAdapter);
    }

    private void initTab() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "推荐的";
            }

        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "我关注的";
            }

        });
        // Setting tab data and clicking tab 0 happens after setListener, so the select listener is
        // already in place when the first tab is chosen here.
        mytab_recommend.setTabData(mTabEntities);
        mytab_recommend.clickTab(null, 0);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanySearchResultActivity.this.finish();
            }
        }, null));


        //搜索结果容器 刷新 事件监听
        listview_search_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Pull-down starts over from index 1, while pull-up keeps the current index; both
            // reissue the same searchInOrgan request.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                //刷新时 重置index为1
                index = 1;
                searchInOrgan();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载 index不重置为1
                searchInOrgan();
            }
        });


        listview_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter as ApplyCompanyEntity, and the enterprise id becomes
                // the route segment of the local H5 company card page.
                ApplyCompanyEntity applyCompanyEntity = (ApplyCompanyEntity) parent.getAdapter().getItem(position);

                String cardLocalUrl = H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/companyCard/" + applyCompanyEntity.getEnterpriseId());
                // The web page opens only when H5ViewUtils returns a non-blank local URL;
                // otherwise the tap does nothing.
                if (!StringUtils.isBlank(cardLocalUrl)) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanySearchResultActivity.this, "MyWebViewActivity");
                    intent.putExtra("url", cardLocalUrl);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    startActivity(intent);
                }

            }
        });


        //清空历史记录
        tv_clear.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing overwrites the stored list for this user with an empty one, then
                // empties the adapter, so the check below normally picks the placeholder-text
                // branch.
                ShareInfo.newInstance(CompanySearchResultActivity.this).putlist("search_history_" + user.getUserId(), new ArrayList<>());
                searchHistoryListAdapter.clear();
                if (searchHistoryListAdapter.getItemCount() > 0) {
                    recycler_history_list.setVisibility(View.VISIBLE);
                    tv_search_history.setVisibility(View.GONE);
                } else {
                    recycler_history_list.setVisibility(View.GONE);
                    tv_search_history.setVisibility(View.VISIBLE);
                }
            }
        }, null));
        //搜索历史记录的点击事件
        searchHistoryListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Putting the history word into the box fires the text watcher, which hides the
                // recommend panel, before the search runs.
                et_search_in_organ.setText((CharSequence) searchHistoryListAdapter.getItem(position));
                index = 1;
                searchInOrgan();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //栏目搜索 的点击事件
        searchColumnListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // All three columns follow the same pattern keyed on getSearchKey; a column with
                // any other key does nothing when tapped.
                final SearchColumnEntity paramEntity = (SearchColumnEntity) searchColumnListAdapter.getItem(position);
                if (paramEntity == null) {
                    return;
                }
                if ("location".equals(paramEntity.getSearchKey())) { //所在地区
                    // The popup is built lazily on first tap and again after every close or
                    // dismiss, because each of those paths sets the field back to null.
                    if (locationPop == null) {
                        locationPop = new PickLocationRegisterPop(CompanySearchResultActivity.this, paramEntity);
                    }
                    // A second tap on the column while its popup is open closes it; the early
                    // return is needed because locationPop is now null and the setTouchOutSide
                    // call below would dereference it.
                    if (locationPop.isShow()) {
                        locationPop.close();
                        locationPop = null;
                        view_bg.setVisibility(View.GONE);
                        return;
                    } else {
                        view_bg.setVisibility(View.VISIBLE);
                        // The column is highlighted as soon as its popup opens, before any value
                        // is picked; the callback and the dismiss listener later reset the flag
                        // from selectedMap.
                        paramEntity.setSelected(true);
                        searchColumnListAdapter.notifyDataSetChanged();
                        locationPop.showAsDropDown(linear_search_column, new BasePopWindow.PopWindowCallBack() {
                            @Override
                            public void tipCallBack(Object result) {
                                index = 1;
                                // A String result means the pick was cleared: the filter is
                                // removed and no new search is sent. Any other result is stored
                                // under "location" and a search runs; searchInOrgan reads it as a
                                // List of DictEntity, province first and city second.
                                if (result instanceof String) {
                                    selectedMap.remove(paramEntity.getSearchKey());
                                } else {
                                    selectedMap.put(paramEntity.getSearchKey(), result);
                                    searchInOrgan();
                                }
                                paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                searchColumnListAdapter.notifyDataSetChanged();

                                // The recommend panel returns only when no column filter is left;
                                // for example, clearing the region while an industry filter is
                                // still stored keeps the panel hidden.
                                if (selectedMap.isEmpty()) {
                                    linear_recommend.setVisibility(View.VISIBLE);
                                } else {
                                    linear_recommend.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    // Registered on every tap that opens the popup, so a dismissal hides the dim
                    // view, drops the popup so the next tap builds a new one, and resets the
                    // highlight from selectedMap.
                    locationPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            view_bg.setVisibility(View.GONE);
                            locationPop = null;
                            paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                            searchColumnListAdapter.notifyDataSetChanged();
                        }
                    });
                } else if ("industryCategory".equals(paramEntity.getSearchKey())) { //行业
                    // Same flow as the region column; the stored result is read in searchInOrgan
                    // as a List of DictEntity with up to two industry levels.
                    if (location2Pop == null) {
                        location2Pop = new PickDict2LevelRegisterPop(CompanySearchResultActivity.this, paramEntity);
                    }
                    if (location2Pop.isShow()) {
                        location2Pop.close();
                        location2Pop = null;
                        view_bg.setVisibility(View.GONE);
                        return;
                    } else {
                        view_bg.setVisibility(View.VISIBLE);
                        paramEntity.setSelected(true);
                        searchColumnListAdapter.notifyDataSetChanged();
                        location2Pop.showAsDropDown(linear_search_column, new BasePopWindow.PopWindowCallBack() {
                            @Override
                            public void tipCallBack(Object result) {
                                index = 1;
                                if (result instanceof String) {
                                    selectedMap.remove(paramEntity.getSearchKey());
                                } else {
                                    // Stored under "industryCategory"; a one-item list sends only
                                    // industryCategory1, while a two-item list also sends
                                    // industryCategory2.
                                    selectedMap.put(paramEntity.getSearchKey(), result);
                                    searchInOrgan();
                                }
                                paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                searchColumnListAdapter.notifyDataSetChanged();

                                if (selectedMap.isEmpty()) {
                                    linear_recommend.setVisibility(View.VISIBLE);
                                } else {
                                    linear_recommend.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    location2Pop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            view_bg.setVisibility(View.GONE);
                            location2Pop = null;
                            paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                            searchColumnListAdapter.notifyDataSetChanged();
                        }
                    });

                } else if ("enterpriseCategory".equals(paramEntity.getSearchKey())) { //系统类型
                    // Same flow again, but searchInOrgan casts this filter's value to a single
                    // DictEntity, not a list.
                    if (categoryListRegisterPop == null) {
                        categoryListRegisterPop = new PickEnterpriseCategoryListRegisterPop(CompanySearchResultActivity.this, paramEntity);
                    }
                    if (categoryListRegisterPop.isShow()) {
                        view_bg.setVisibility(View.GONE);
                        categoryListRegisterPop.close();
                        categoryListRegisterPop = null;
                        return;
                    } else {
                        view_bg.setVisibility(View.VISIBLE);
                        paramEntity.setSelected(true);
                        searchColumnListAdapter.notifyDataSetChanged();
                        categoryListRegisterPop.showAsDropDown(linear_search_column, new BasePopWindow.PopWindowCallBack() {
                            @Override
                            public void tipCallBack(Object result) {
                                index = 1;
                                if (result instanceof String) {
                                    selectedMap.remove(paramEntity.getSearchKey());

                                } else {
                                    // Stored under "enterpriseCategory" and sent as that key's
                                    // value in the next request.
                                    selectedMap.put(paramEntity.getSearchKey(), result);
                                    searchInOrgan();
                                }
                                paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                searchColumnListAdapter.notifyDataSetChanged();

                                if (selectedMap.isEmpty()) {
                                    linear_recommend.setVisibility(View.VISIBLE);
                                } else {
                                    linear_recommend.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    categoryListRegisterPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            view_bg.setVisibility(View.GONE);
                            categoryListRegisterPop = null;
                            paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                            searchColumnListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        //searchInOrganET监听事件
        et_search_in_organ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recommend panel follows the box: any text hides it and an empty box shows it
                // again, whatever filters are stored.
                if (et_search_in_organ.getText().length() > 0) {
                    linear_recommend.setVisibility(View.GONE);
                } else {
                    linear_recommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        //软键盘搜索触发事件
        et_search_in_organ.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; it returns true even for blank
                // input, so the action is consumed without searching, while any other action
                // returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isBlank(et_search_in_organ.getText().toString())) {
                        List<String> stringList = ShareInfo.newInstance(CompanySearchResultActivity.this).getlist("search_history_" + user.getUserId());
                        // A keyword that is already saved is not added again and keeps its
                        // position; a new one goes to the front, so the list runs newest first.
                        if (!stringList.contains(et_search_in_organ.getText().toString())) {
                            stringList.add(0, et_search_in_organ.getText().toString());
                        }
                        // The list is written back under the per-user key before the adapter is
                        // refilled from it, so the stored history and the chips match.
                        ShareInfo.newInstance(CompanySearchResultActivity.this).putlist("search_history_" + user.getUserId(), stringList);
                        searchHistoryListAdapter.clear();
                        searchHistoryListAdapter.addData(stringList);

                        recycler_history_list.setVisibility(View.VISIBLE);
                        tv_search_history.setVisibility(View.GONE);

                        index = 1;
                        searchInOrgan();
                    }
                    return true;
                }
                return false;
            }
        });


        //同城单位
        scardview_city.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each card builds a SearchFastEntity with a title and one of the codes city,
                // industry or category; the new copy of this activity reads it in onCreate, and
                // searchInOrgan sends the code as fastCode.
                SearchFastEntity searchFastEntity = new SearchFastEntity();
                searchFastEntity.setSearchTitle("同城");
                searchFastEntity.setSearchCode("city");
                ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchFastEntity", searchFastEntity);
                StartActivityTools.startActivity(CompanySearchResultActivity.this, "CompanySearchResultActivity");

            }
        }, null));

        //同行业单位
        scardview_dust.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchFastEntity searchFastEntity = new SearchFastEntity();
                searchFastEntity.setSearchTitle("同行业");
                searchFastEntity.setSearchCode("industry");
                ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchFastEntity", searchFastEntity);
                StartActivityTools.startActivity(CompanySearchResultActivity.this, "CompanySearchResultActivity");

            }
        }, null));

        //同类型单位
        scardview_category.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchFastEntity searchFastEntity = new SearchFastEntity();
                searchFastEntity.setSearchTitle("同类型");
                searchFastEntity.setSearchCode("category");
                ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchFastEntity", searchFastEntity);
                StartActivityTools.startActivity(CompanySearchResultActivity.this, "CompanySearchResultActivity");

            }
        }, null));



        mytab_recommend.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View currentTabView, int position) {
                // The adapter is swapped before loading so the list shows the matching data set
                // while its request runs; each loader clears its own adapter when the response
                // arrives.
                if(position == 0){ //推荐的
                    listview_search_recommend.setAdapter(recommendCompanyListAdapter);
                    getRecommendCompanyList();
                }else{ //我关注的
                    listview_search_recommend.setAdapter(followCompanyListAdapter);
                    getFollowCompanyList();
                }
            }

            @Override
            public void onTabReselect(View currentTabView, int position) {

            }

            @Override
            public void onTabLongClick(View currentTabView, int position) {

            }
        });


        linear_update.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress drawable stays until the chosen loader's callback sets update_icon
                // again, whether or not the response is valid.
                iv_update.setImageResource(R.drawable.unification_uilibrary_module_update_progressbar);
                if(mytab_recommend.getCurrentTab() == 0){ //推荐的
                    listview_search_recommend.setAdapter(recommendCompanyListAdapter);
                    getRecommendCompanyList();
                }else{ //我关注的
                    listview_search_recommend.setAdapter(followCompanyListAdapter);
                    getFollowCompanyList();
                }
            }
        }, null));

    }





    /**
     * Builds a fixed list of three filter columns, derives the keyword box hint from their titles,
     * and loads this user's saved history; it must run after initView, which creates both
     * adapters.
     */
    private void getSearchColumnInitData() {
        List<SearchColumnEntity> searchColumnEntityList = new ArrayList<SearchColumnEntity>();
        SearchColumnEntity searchColumnEntity1 = new SearchColumnEntity();
        searchColumnEntity1.setSearchKey("location");
        searchColumnEntity1.setSearchTitle("所在地区");
        searchColumnEntityList.add(searchColumnEntity1);

        SearchColumnEntity searchColumnEntity2 = new SearchColumnEntity();
        searchColumnEntity2.setSearchKey("industryCategory");
        searchColumnEntity2.setSearchTitle("行业");
        searchColumnEntityList.add(searchColumnEntity2);

        SearchColumnEntity searchColumnEntity3 = new SearchColumnEntity();
        searchColumnEntity3.setSearchKey("enterpriseCategory");
        searchColumnEntity3.setSearchTitle("系统类型");
        searchColumnEntityList.add(searchColumnEntity3);
        searchParamEntity.setSearchColumnList(searchColumnEntityList);

        searchColumnListAdapter.clear();
        searchColumnListAdapter.addData(searchParamEntity.getSearchColumnList());

        // Titles are joined with a trailing 、 and the last separator is cut off, so the three
        // columns give the hint 请输入所在地区、行业、系统类型等关键字.
        StringBuffer searchColumnTips = new StringBuffer();
        List<SearchColumnEntity> totalSelectedList = searchColumnListAdapter.getList();
        for (SearchColumnEntity entity : totalSelectedList) {
            searchColumnTips.append(entity.getSearchTitle() + "、");
        }
        if (searchColumnTips.length() > 0) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DisplayUtil.sp2px(CompanySearchResultActivity.this, 12));
            String hintPre = "请输入" + searchColumnTips.substring(0, searchColumnTips.lastIndexOf("、"));
            String hint = hintPre + "等关键字";
            et_search_in_organ.setHint(hint);
        }

        // The column bar is hidden only if the adapter ends up with no items.
        if (searchColumnListAdapter.getItemCount() > 0) {
            linear_search_column.setVisibility(View.VISIBLE);
        } else {
            linear_search_column.setVisibility(View.GONE);
        }


        // History is read per user id, so each account sees only its own saved keywords.
        List<String> stringList = ShareInfo.newInstance(CompanySearchResultActivity.this).getlist("search_history_" + user.getUserId());
        searchHistoryListAdapter.clear();
        searchHistoryListAdapter.addData(stringList);

        if (searchHistoryListAdapter.getItemCount() > 0) {
            recycler_history_list.setVisibility(View.VISIBLE);
            tv_search_history.setVisibility(View.GONE);
        } else {
            recycler_history_list.setVisibility(View.GONE);
            tv_search_history.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Builds one search request from the keyword box, the fast-mode code and the three stored
     * column filters, then replaces the result list with the response.
     */
    private void searchInOrgan() {
        linear_recommend.setVisibility(View.GONE);
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        String enterpriseName = et_search_in_organ.getText().toString();
        // enterpriseName is always sent, even when the box is empty, as in fast mode or a
        // filter-only search.
        paramsMap.put("enterpriseName", enterpriseName);


        if (searchFastEntity != null) {
            paramsMap.put("fastCode", searchFastEntity.getSearchCode());
        }

        List<DictEntity> provinceCityList = (List<DictEntity>) selectedMap.get("location");
        // Only the first two entries count: one entry gives province only, and two or more give
        // province and city from entries 0 and 1; an empty list sends neither.
        if (provinceCityList != null && provinceCityList.size() > 0) {
            if (provinceCityList.size() == 1) {
                paramsMap.put("province", provinceCityList.get(0).getValue());
            } else {
                paramsMap.put("province", provinceCityList.get(0).getValue()); //省
                paramsMap.put("city", provinceCityList.get(1).getValue()); //市
            }
        }
        List<DictEntity> industryLevelList = (List<DictEntity>) selectedMap.get("industryCategory");
        if (industryLevelList != null && industryLevelList.size() > 0) {
            if (industryLevelList.size() == 1) {
                paramsMap.put("industryCategory1", industryLevelList.get(0).getValue());//所属行业1
            } else {
                paramsMap.put("industryCategory1", industryLevelList.get(0).getValue());//所属行业1
                paramsMap.put("industryCategory2", industryLevelList.get(1).getValue());//所属行业2
            }
        }
        DictEntity dictEntity = (DictEntity) selectedMap.get("enterpriseCategory");
        if (dictEntity != null) {
            paramsMap.put("enterpriseCategory", dictEntity.getValue());//系统类型
        }

        // The map is wrapped in a JSONObject; because the map is a LinkedMap, keys are added in
        // insertion order: enterpriseName, fastCode, then the filters.
        JSONObject jsonObject = new JSONObject(paramsMap);

        RegisterRequestApi.searchCompany(header, jsonObject, new RequestListener<ApplyCompanyResponse>() {
            @Override
            public void requestCallBack(ApplyCompanyResponse response) {
                // The refresh spinner is stopped before the response is checked, so it ends on
                // failure too.
                listview_search_result.onRefreshComplete();
                // Results are replaced only on a valid response; an invalid or null response
                // leaves the previous results in the list.
                if (response != null && response.isVaild()) {
                    List<ApplyCompanyEntity> beanList =
                            (List<ApplyCompanyEntity>) response.getData();
                    searchInOrganListAdapter.clear();
                    searchInOrganListAdapter.addData(beanList);
                }

                // Both branches hide the dim view, so any open-popup backdrop is cleared once a
                // response arrives, even with no results.
                if (searchInOrganListAdapter.getCount() > 0) {
                    view_bg.setVisibility(View.GONE);
                    searchInOrganListAdapter.notifyDataSetChanged();
                } else {
                    view_bg.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 我关注的单位列表
     */
    public void getFollowCompanyList() {
        // Requests page 1 with pageSize passed as the string 10, so this list shows at most the
        // first page of followed companies.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        ImApplication.getAppImp().getPageNum(params, 1);
        params.put("pageSize", "10");
        RegisterRequestApi.getCompanyFollowIdentityList(header, params, new RequestListener<RecentlySearchCompanyResponse>() {
            @Override
            public void requestCallBack(RecentlySearchCompanyResponse response) {
                // The adapter is cleared before the response is checked, so a failed request
                // leaves the followed tab empty rather than showing old data.
                followCompanyListAdapter.clear();
                listview_search_recommend.onRefreshComplete();
                iv_update.setImageResource(R.drawable.update_icon);

                if (response != null && response.isVaild()) {
                    RecentlySearchCompanyEntity recentlySearchCompanyEntity = response.getData();
                    if (recentlySearchCompanyEntity != null) {
                        recentlySearchCompanyEntity.getPageNum();
                        recentlySearchCompanyEntity.getPageSize();
                        followCompanyListAdapter.addData(recentlySearchCompanyEntity.getList());
                    }
                }

            }
        });
    }


    /**
     * 推荐的单位列表
     */
    public void getRecommendCompanyList() {
        // Loads recommended companies from the registry server URL; like the followed list it
        // clears first, so a failed load leaves the tab empty.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ImOrganRequestApi.getRecommendEnterPriseList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, new RequestListener<ApplyCompanyResponse>() {
            @Override
            public void requestCallBack(ApplyCompanyResponse response) {
                recommendCompanyListAdapter.clear();
                listview_search_recommend.onRefreshComplete();
                iv_update.setImageResource(R.drawable.update_icon);

                if (response != null && response.isVaild()) {
                    List<ApplyCompanyEntity> beanList =
                            (List<ApplyCompanyEntity>) response.getData();
                    recommendCompanyListAdapter.addData(beanList);
                }

            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The shared static map is replaced with this instance's snapshot. For example, page A
        // stores a region filter and opens a city-card copy B; A's onPause saves {location}, B's
        // onCreate clears the map, and when B closes A's onResume puts {location} back for A's
        // next search.
        selectedMap.clear();
        selectedMap.putAll(ownSelectedMap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A new LinkedMap copy is taken, so later changes to the shared map made by another
        // instance do not alter this snapshot.
        ownSelectedMap = new LinkedMap(selectedMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destruction, including a shortcut-card copy closing, posts this call_js_callback
        // event to the default EventBus for any subscribers.
        EventBus.getDefault().post(new EventBusObject("call_js_callback"));
    }


}
