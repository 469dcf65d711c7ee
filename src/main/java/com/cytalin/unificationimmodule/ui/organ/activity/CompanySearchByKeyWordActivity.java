/*
 * Lets the user pick a unit from one of two lists and then opens the local customerService web
 * page for that unit's gateway and enterprise id. The first list holds units the user recently
 * searched and loads page by page. The second holds keyword search results. Both lists sit in the
 * same place, and only one shows at a time: the recent list while the search box is blank, the
 * result list once it has text. Each text change starts a 200 ms timer that runs searchCompany
 * with whatever the box holds when the timer ends. getMyRencentlySearchCompany loads recent pages
 * using the shared index counter, which pull-down resets and each valid response advances.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.adapter.PickShequJiedaoAdapter;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.entity.RecentlySearchCompanyEntity;
import com.cytalin.unificationapilibrary.login.response.RecentlySearchCompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.CompanyListSearchByKeywordAdapter;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class CompanySearchByKeyWordActivity extends CommonActivity {
    private PullToRefreshListView listview_company;
    private ListView listview_search_company;
    private CompanyListSearchByKeywordAdapter companyListAdapter;
    private PickShequJiedaoAdapter searchCompanyListAdapter;

    private EditText et_search_record;
    /**
     * Next page number of the recent list to request. It starts at 1, pull-down resets it to 1,
     * and each valid response that carries data adds 1.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base class
        // sets up.
        setContentView(R.layout.company_search_by_keyword_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
        // This must follow initView, because its callback fills companyListAdapter.
        getMyRencentlySearchCompany();
    }

    private void initView() {
        setActionBarTitle("客服查询", R.id.title);

        companyListAdapter = new CompanyListSearchByKeywordAdapter(this);
        listview_company.setAdapter(companyListAdapter);

        searchCompanyListAdapter = new PickShequJiedaoAdapter(this);
        listview_search_company.setAdapter(searchCompanyListAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null));

        et_search_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s. Any text that StringUtils.isBlank judges blank
                // switches back to the recent list.
                if (StringUtils.isBlank(et_search_record.getText().toString())) {
                    listview_company.setVisibility(View.VISIBLE);
                    listview_search_company.setVisibility(View.GONE);
                } else {
                    listview_company.setVisibility(View.GONE);
                    listview_search_company.setVisibility(View.VISIBLE);
                    // The code keeps no reference to the timer, so it never cancels one. Typing
                    // "abc" quickly starts three timers and three searches. Each search reads the
                    // box's text when its 200 ms end, not the text at the keystroke that started
                    // it.
                    new TimerUtil(CompanySearchByKeyWordActivity.this).startTimerTask(200, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {
                        }

                        @Override
                        public void callBackAfterTask() {
                            searchCompany();
                        }
                    });
                }
            }
        });

        listview_search_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items here come from searchCompanyListAdapter and are DictEntity. Reading
                // through parent.getAdapter() keeps the position matched if the list wraps its
                // adapter.
                DictEntity dictEntity = (DictEntity) parent.getAdapter().getItem(position);

                String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/customerService");
                String params;

                // If the local page cannot be resolved to a non-blank URL, the tap does nothing.
                if (!StringUtils.isBlank(url)) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanySearchByKeyWordActivity.this, "MyWebViewActivity");
                    intent.putExtra("url", url);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "0");
                    // LinkedMap keeps insertion order, so the JSON lists domainGatewayUrl before
                    // enterpriseId.
                    Map mapParams = new LinkedMap();
                    mapParams.put("domainGatewayUrl", dictEntity.getDomainGatewayUrl());
                    mapParams.put("enterpriseId", dictEntity.getEnterpriseId());
                    params = new Gson().toJson(mapParams);

                    intent.putExtra("params", params);
                    startActivity(intent);
                }
            }
        });

        listview_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items here are CompanyEntity from the recent list. The gateway comes from
                // getBusinessDomainGateway, but the web page receives the same two keys as a
                // search-result tap.
                CompanyEntity companyEntity = (CompanyEntity) parent.getAdapter().getItem(position);

                String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/customerService");
                String params;

                if (!StringUtils.isBlank(url)) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanySearchByKeyWordActivity.this, "MyWebViewActivity");
                    intent.putExtra("url", url);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "0");
                    Map mapParams = new LinkedMap();
                    mapParams.put("domainGatewayUrl", companyEntity.getBusinessDomainGateway());
                    mapParams.put("enterpriseId", companyEntity.getEnterpriseId());
                    params = new Gson().toJson(mapParams);

                    intent.putExtra("params", params);
                    startActivity(intent);
                }
            }
        });

        listview_company.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes the response's pageNum equal 1, which clears the list
                // and re-enables pull-up.
                index = 1;
                getMyRencentlySearchCompany();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // index already points past the last page loaded, so pull-up appends the following
                // page.
                getMyRencentlySearchCompany();
            }
        });
    }

    /**
     * 查询单位
     */
    private void searchCompany() {
        // param stays empty. Only paramData carries the keyword.
        Map<String, Object> param = new LinkedMap();
        Map<String, Object> paramData = new LinkedMap();
        paramData.put("companyName", et_search_record.getText().toString());

        RegisterRequestApi.getStreetListByNameRegistry(param, paramData, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse dictResponse) {
                // A valid response clears the list and then adds the new data, replacing all
                // results. If timers overlap, the last response to arrive decides what shows. A
                // null or invalid response leaves the previous results on screen.
                if (dictResponse != null && dictResponse.isVaild()) {
                    searchCompanyListAdapter.clear();
                    searchCompanyListAdapter.addData(dictResponse.getData());
                }
            }
        });
    }

    /**
     * 我最近搜索过的单位
     */
    private void getMyRencentlySearchCompany() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map<String, String> mapParam = new LinkedMap();
        // index is handed to getPageNum with the map, and a fixed page size of 20 is added after
        // it.
        ImApplication.getAppImp().getPageNum(mapParam, index);
        mapParam.put("pageSize", "20");
        RegisterRequestApi.getMyRecentlySearchIdentityList(headers, mapParam, new RequestListener<RecentlySearchCompanyResponse>() {
            @Override
            public void requestCallBack(RecentlySearchCompanyResponse recentlySearchCompanyResponse) {
                // Runs before any check, so the refresh indicator stops even when the request
                // fails.
                listview_company.onRefreshComplete();

                if (recentlySearchCompanyResponse != null && recentlySearchCompanyResponse.isVaild()) {
                    RecentlySearchCompanyEntity recentlySearchCompanyEntity = recentlySearchCompanyResponse.getData();
                    if (recentlySearchCompanyEntity != null) {
                        int pageNum = recentlySearchCompanyEntity.getPageNum();
                        int pageSize = recentlySearchCompanyEntity.getPageSize();

                        // Page 1 means a fresh load. The list is cleared and both pull directions
                        // are allowed again.
                        if (pageNum == 1) {
                            listview_company.setMode(PullToRefreshBase.Mode.BOTH);
                            companyListAdapter.clear();
                        }
                        // Compares the returned page number with the returned page size. With a
                        // size of 20, reaching page 20 leaves only pull-down enabled.
                        if (pageNum == pageSize) {
                            listview_company.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // Skipped when the response is null, invalid or has no data, so the next
                        // pull-up asks for the same page again.
                        index++;

                        companyListAdapter.addData(recentlySearchCompanyEntity.getList());
                    }

                }
            }
        });
    }
}
