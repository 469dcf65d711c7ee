/*
 * Shows the unit search home screen: a list of followed units, a list of recommended units, a
 * search card and three quick-search tiles. Both lists load in onCreate and again on each
 * pull-down of the scroll view, as two separate requests. Only the recommended-list callback ends
 * the refresh indicator. The search card and the tiles all open CompanySearchResultActivity. Each
 * tile first stores a SearchFastEntity with a title and a code in ExtraDataUtil, under that
 * activity's name. Tapping a unit in either list opens the local companyCard web page with the
 * unit's enterprise id in the URL.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchFastEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchParamEntity;
import com.cytalin.unificationapilibrary.commonapi.response.ApplyCompanyResponse;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.entity.RecentlySearchCompanyEntity;
import com.cytalin.unificationapilibrary.login.response.RecentlySearchCompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchCompanyListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchFollowCompanyListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.meetsl.scardview.SCardView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 单位查询主界面
 */

public class CompanySearchMainActivity extends CommonActivity {
    private ListViewForScrollView listview_follow_company;
    private LinearLayout linear_city;
    private LinearLayout linear_industry;
    private LinearLayout linear_category;
    private PullToRefreshScrollView scrollview_company;
    /**
     * Holds ApplyCompanyEntity items from the recommendation request. It is cleared and refilled
     * on each load.
     */
    private SearchCompanyListAdapter recommendCompanyListAdapter;
    /**
     * Holds CompanyEntity items from the follow request, always the first page only.
     */
    private SearchFollowCompanyListAdapter followCompanyListAdapter;
    private ListViewForScrollView listview_recommend_company;

    private SCardView scardview_search;
    private SearchParamEntity searchParamEntity = new SearchParamEntity();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists during base class setup. It is
        // also in place before the action bar root is looked up on the next lines.
        setContentView(R.layout.company_search_main_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        findViewById(R.id.linear_actionbar_root).setBackgroundColor(ColorUtil.convertToColorInt("#568ddf"));
        initView();
        setListener();
        // The two requests are sent independently, and their callbacks may return in either order.
        getFollowCompanyList();
        getRecommendCompanyList();
    }

    private void initView() {
        setActionBarTitle("单位查询", R.id.title);
        // Only pull-down is enabled. This screen never pages, and each refresh reloads both lists
        // from the start.
        scrollview_company.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recommendCompanyListAdapter = new SearchCompanyListAdapter(this);
        listview_recommend_company.setAdapter(recommendCompanyListAdapter);

        followCompanyListAdapter = new SearchFollowCompanyListAdapter(this);
        listview_follow_company.setAdapter(followCompanyListAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null));


        // Opens the result screen without storing a SearchFastEntity first. The tiles below store
        // one.
        scardview_search.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(CompanySearchMainActivity.this, "CompanySearchResultActivity");
            }
        }, null));

        linear_city.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFastEntity searchFastEntity = new SearchFastEntity();
                searchFastEntity.setSearchTitle("同城");
                searchFastEntity.setSearchCode("city");
                // The entity is stored under the result activity's name before that activity is
                // started, so it is already in ExtraDataUtil when the screen opens. The code is
                // "city" and the title is the tile's label.
                ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchFastEntity", searchFastEntity);
                StartActivityTools.startActivity(CompanySearchMainActivity.this, "CompanySearchResultActivity");
            }
        }, null));

        linear_industry.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFastEntity searchFastEntity = new SearchFastEntity();
                searchFastEntity.setSearchTitle("同行");
                searchFastEntity.setSearchCode("industry");
                // Same pattern as the city tile, with the code "industry".
                ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchFastEntity", searchFastEntity);
                StartActivityTools.startActivity(CompanySearchMainActivity.this, "CompanySearchResultActivity");
            }
        }, null));

        linear_category.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFastEntity searchFastEntity = new SearchFastEntity();
                searchFastEntity.setSearchTitle("同类型");
                searchFastEntity.setSearchCode("category");
                // Same pattern again, with the code "category".
                ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchFastEntity", searchFastEntity);
                StartActivityTools.startActivity(CompanySearchMainActivity.this, "CompanySearchResultActivity");
            }
        }, null));

        // Each pull-down re-sends both list requests. Neither request checks whether an earlier
        // one is still running.
        scrollview_company.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getFollowCompanyList();
                getRecommendCompanyList();
            }
        });

        listview_recommend_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items in the recommended list are ApplyCompanyEntity.
                ApplyCompanyEntity applyCompanyEntity = (ApplyCompanyEntity) parent.getAdapter().getItem(position);

                // The enterprise id is appended to the page route. For an id of 42 the route
                // becomes "index.html#/companyCard/42" under "pitayaStyle".
                String url = H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/companyCard/" + applyCompanyEntity.getEnterpriseId());
                if (!StringUtils.isBlank(url)) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanySearchMainActivity.this, "MyWebViewActivity");
                    intent.putExtra("url", url);
                    intent.putExtra("showNativeActionbar", "0");
                    // Unlike the keyword screen, tokenFlag is "1" here and no params extra is
                    // sent. The unit travels only in the URL.
                    intent.putExtra("tokenFlag", "1");
                    startActivity(intent);
                }
            }
        });

        listview_follow_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items in the follow list are CompanyEntity, so the id comes from a different
                // entity type than in the recommended list.
                CompanyEntity companyEntity = (CompanyEntity) parent.getAdapter().getItem(position);

                String url = H5ViewUtils.getH5LocalUrl("pitayaStyle", "index.html#/companyCard/" + companyEntity.getEnterpriseId());
                if (!StringUtils.isBlank(url)) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanySearchMainActivity.this, "MyWebViewActivity");
                    intent.putExtra("url", url);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取我关注的单位
     */
    public void getFollowCompanyList() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map<String, String> mapParams = new LinkedMap();
        // Always asks for page 1 with a size of 10. Refresh simply reloads this first page.
        ImApplication.getAppImp().getPageNum(mapParams, 1);
        mapParams.put("pageSize", "10");
        RegisterRequestApi.getCompanyFollowIdentityList(headers, mapParams, new RequestListener<RecentlySearchCompanyResponse>() {
            @Override
            public void requestCallBack(RecentlySearchCompanyResponse recentlySearchCompanyResponse) {
                // The list is cleared before the response is checked. A null or invalid response
                // therefore leaves the follow list empty.
                followCompanyListAdapter.clear();
                ((MyScrollView) scrollview_company.getRefreshableView()).scrollTo(0, 0);
                if (recentlySearchCompanyResponse != null && recentlySearchCompanyResponse.isVaild()) {
                    RecentlySearchCompanyEntity recentlySearchCompanyEntity = recentlySearchCompanyResponse.getData();
                    if (recentlySearchCompanyEntity != null) {
                        int pageNum = recentlySearchCompanyEntity.getPageNum();
                        int pageSize = recentlySearchCompanyEntity.getPageSize();

                        followCompanyListAdapter.addData(recentlySearchCompanyEntity.getList());
                    }
                }
            }
        });
    }

    /**
     * 获取推荐的单位
     */
    public void getRecommendCompanyList() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        // The anonymous ConfigServer sends this request to the registry server URL from
        // ApiApplication. The URL is looked up each time the API asks for it, not fixed when the
        // request is built.
        ImOrganRequestApi.getRecommendEnterPriseList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headers, new RequestListener<ApplyCompanyResponse>() {
            @Override
            public void requestCallBack(ApplyCompanyResponse applyCompanyResponse) {
                ((MyScrollView) scrollview_company.getRefreshableView()).scrollTo(0, 0);
                // This is the only place the pull-down indicator stops. It stops when the
                // recommendation request returns, even if the follow request is still pending.
                scrollview_company.onRefreshComplete();
                // The list is cleared before the validity check. A failed request leaves the
                // recommended list empty, while a valid one replaces it completely.
                recommendCompanyListAdapter.clear();
                if (applyCompanyResponse != null && applyCompanyResponse.isVaild()) {
                    recommendCompanyListAdapter.addData(applyCompanyResponse.getData());
                }
            }
        });
    }


}
