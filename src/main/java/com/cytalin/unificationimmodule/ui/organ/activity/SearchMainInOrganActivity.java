/*
 * Lets the user search for people inside the company passed in the launching intent, and opens the
 * tapped person's profile. On creation it loads the company's search columns and quick-search
 * categories, builds the search box hint from the column titles, and shows the user's saved search
 * history. Typed keywords, history tags, quick categories and column filters picked in popups all
 * end in searchInOrgan. It sends the keyword, the filters held in the static selectedMap and the
 * selected category to the company gateway, and fills a paged result list. The shared index field
 * is the page to request: new searches reset it to 1 and pulling up keeps it to fetch the next
 * page. searchInOrgan sends nothing until the column request has set searchParamEntity.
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
import android.widget.FrameLayout;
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
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchFastEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchParamEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganDataEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity;
import com.cytalin.unificationapilibrary.commonapi.response.SearchParamResponse;
import com.cytalin.unificationapilibrary.commonapi.response.SearchUserInOrganDataResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchColumnListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchHistoryListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchInOrganListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.SearchLastestListAdapter;
import com.cytalin.unificationimmodule.ui.organ.dialog.PickDictListPop;
import com.cytalin.unificationimmodule.ui.organ.dialog.PickLocationPop;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
检索组织内人员
 */
public class SearchMainInOrganActivity extends CommonActivity  {

    /**
     * The search box. Its text is the keyword sent by searchInOrgan, and whether it is empty
     * decides if the idle panel or the result list is shown.
     */
    private ClearEditText et_search_in_organ;
    private FrameLayout frame_back;
    /**
     * Idle panel holding history, column filters and quick categories. It is shown while the
     * search box is empty and hidden when text is typed or a search response arrives.
     */
    private LinearLayout linear_search_last;
    private LinearLayout linear_search_history;
    private LinearLayout linear_search_column;
    private LinearLayout linear_search_lastest;
    private RecyclerView recycler_history_list;
    private RecyclerView recycler_search_column;
    private RecyclerView recycler_lastest_list;
    private SearchColumnListAdapter searchColumnListAdapter;
    private SearchLastestListAdapter searchLastestListAdapter;
    private SearchHistoryListAdapter searchHistoryListAdapter;
    private SearchInOrganListAdapter searchInOrganListAdapter;
    /**
     * Page number for the next searchInOrgan request. New searches set it to 1 and each valid
     * response increments it, so the first search sends 1, the response moves it to 2, and a
     * pull-up then asks for page 2.
     */
    private int index=1;
    /**
     * Static column filters, keyed by column search key. Each value is a DictEntity or a list of
     * them from a popup. The map outlives the activity, so onCreate clears it. LinkedMap keeps
     * insertion order, so filters are sent in the order chosen.
     */
    public  static Map<String,Object> selectedMap = new LinkedMap();
    /**
     * Popup for columns whose level is "2". Closing or dismissing it sets this to null, so the
     * next click on such a column builds a new popup for the column clicked.
     */
    private PickLocationPop locationPop;
    private View view_bg,viewline_search;
    /**
     * Popup for every other column level. It is created and dropped the same way as locationPop.
     */
    private PickDictListPop pickDictListPop;
    /**
     * Column configuration from getSearchColumnInitData. It stays null until that request returns
     * valid data, and searchInOrgan returns early while it is null.
     */
    private SearchParamEntity searchParamEntity;
    /**
     * Read from the "company" intent extra. It supplies the enterprise id, identity id and gateway
     * URL, and is used without a null check, so the launching intent must carry it.
     */
    private CompanyEntity company;
    private FrameLayout frame_list;
    private PullToRefreshListView listview_search_result;
    private TextView tv_clear;
    private NetStatusView net_status_view;


    /**
     * initView must run before setListener, because setListener attaches listeners to the adapters
     * that initView creates. The filter map is cleared before the column request so the first
     * search starts with no filters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.search_main_in_organ_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(this, true);
        setActionbarHeight(R.id.linear_actionbar);
        setActionBarBackground(R.id.linear_actionbar, R.color.white, -1);
        company= (CompanyEntity) getIntent().getSerializableExtra("company");
        initView();
        setListener();
        // selectedMap is static, so filters chosen on an earlier visit would otherwise be sent
        // again.
        selectedMap.clear();
        getSearchColumnInitData();
    }


    /**
     * Creates the four adapters: search columns in one horizontal row, quick categories and
     * history as tags that wrap onto new lines, and results in the pull-to-refresh list.
     */
    private void initView() {
        searchColumnListAdapter = new SearchColumnListAdapter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_search_column.setLayoutManager(manager);
        recycler_search_column.setAdapter(searchColumnListAdapter);
        //最近
        FlexboxLayoutManager inFlexboxLayoutManager = new FlexboxLayoutManager(this,recycler_lastest_list.getRootView());
        inFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        inFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        inFlexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        recycler_lastest_list.setLayoutManager(inFlexboxLayoutManager);
        searchLastestListAdapter = new SearchLastestListAdapter(this);
        recycler_lastest_list.setAdapter(searchLastestListAdapter);

        //历史
        FlexboxLayoutManager inFlexboxLayoutManager2 = new FlexboxLayoutManager(this,recycler_lastest_list.getRootView());
        inFlexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        inFlexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        inFlexboxLayoutManager2.setAlignItems(AlignItems.STRETCH);
        recycler_history_list.setLayoutManager(inFlexboxLayoutManager2);
        searchHistoryListAdapter = new SearchHistoryListAdapter(this);
        recycler_history_list.setAdapter(searchHistoryListAdapter);
        searchInOrganListAdapter = new SearchInOrganListAdapter(this);
        listview_search_result.setAdapter(searchInOrganListAdapter);
        // The result area starts in the no-data state until a search response sets it.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA_HIDE_REFRESH);
    }

    /**
     * Wires every trigger: back, pull to refresh, result taps, clearing history, history tags,
     * column filters, quick categories, typing and the keyboard search key.
     */
    private void setListener() {
        frame_back.setOnClickListener(new ClickProxy(1000L,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
                ,null));
        //上下拉刷新
        listview_search_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down restarts at page 1. The page-1 response clears the old results before
                // adding the new ones.
                index = 1;
                searchInOrgan();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-up leaves index as the last response advanced it, so the next page is
                // appended.
                searchInOrgan();
            }
        });

        //点击item去往用户详情页面
        listview_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position,
                                    long id) {
                SearchUserInOrganEntity entity = (SearchUserInOrganEntity) adapterView.getAdapter().getItem(position);
                // The profile screen gets the user and identity ids plus the company gateway, so
                // it queries the same server that returned the result.
                Intent intent = StartActivityTools.getActivityIntent(SearchMainInOrganActivity.this,"UserProfileActivity");
                intent.putExtra("userId",entity.getUserId());
                intent.putExtra("identityId",entity.getIdentityId());
                intent.putExtra("serverUrl",company.getBusinessDomainGateway());
                startActivity(intent);
            }
        });
        tv_clear.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes an empty list under the per-user history key, the same key the search
                // action and the loader use, then empties the adapter. Because the adapter is now
                // empty, the check below always hides the history panel.
                ShareInfo.newInstance(SearchMainInOrganActivity.this).putlist("search_history_"+user.getUserId(),new ArrayList<String>());
                searchHistoryListAdapter.clear();
                if(searchHistoryListAdapter.getItemCount()>0){
                    linear_search_history.setVisibility(View.VISIBLE);

                }else{
                    linear_search_history.setVisibility(View.GONE);

                }
            }
        }, null));

        //点击历史标签事件
        searchHistoryListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Putting the tag text into the box fires the text watcher, which swaps in the
                // result frame. The search then runs from page 1 with that text as the keyword.
                et_search_in_organ.setText(searchHistoryListAdapter.getItem(position));
                index = 1;
                 searchInOrgan();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //点击搜索条件弹出选择框，再次点击关闭
        searchColumnListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                SearchColumnEntity paramEntity = searchColumnListAdapter.getItem(position);
                if(paramEntity!=null){
                    // Columns with level "2" use the location popup and all other levels use the
                    // dictionary popup. Tapping a column while its popup is showing closes the
                    // popup and returns without searching.
                    if("2".equals(paramEntity.getLevel())){
                        if (locationPop == null) {
                            locationPop = new PickLocationPop(SearchMainInOrganActivity.this,paramEntity,company);
                        }
                        if(locationPop.isShow()){
                            locationPop.close();
                            locationPop=null;
                            view_bg.setVisibility(View.GONE);
                            backgroundAlpha(1f);
                            return;
                        }else {
                            view_bg.setVisibility(View.VISIBLE);
                            backgroundAlpha(0f);
                            // The column is highlighted while its popup is open. Callbacks and
                            // dismissal later reset the highlight from whether a filter is stored.
                            paramEntity.setSelected(true);
                            searchColumnListAdapter.notifyDataSetChanged();
                            locationPop.showAsDropDown(viewline_search,
                                    new BasePopWindow.PopWindowCallBack() {
                                        @Override
                                        public void tipCallBack(Object object) {
                                            // A String result removes this column's filter, and
                                            // any other object is stored as its value. The
                                            // highlight then mirrors whether a filter is stored,
                                            // and the search reruns from page 1.
                                            if(object instanceof String){
                                                //删除地址
                                                selectedMap.remove(paramEntity.getSearchKey());
                                            }else {
                                                selectedMap.put(paramEntity.getSearchKey(), object);
                                            }
                                            paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                            searchColumnListAdapter.notifyDataSetChanged();
                                            index = 1;
                                            searchInOrgan();
                                        }
                                    });
                        }
                        // Dismissing by an outside touch drops the popup and resets the highlight,
                        // so a column opened without choosing anything loses its highlight.
                        locationPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                view_bg.setVisibility(View.GONE);
                                backgroundAlpha(0f);
                                locationPop=null;
                                paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                searchColumnListAdapter.notifyDataSetChanged();
                            }
                        });
                    }else{
                        // Same open, toggle and dismiss flow as the location popup, using a
                        // dictionary list instead.
                        if (pickDictListPop == null) {
                            pickDictListPop = new PickDictListPop(SearchMainInOrganActivity.this,paramEntity,company);
                        }
                        if(pickDictListPop.isShow()){
                            view_bg.setVisibility(View.GONE);
                            backgroundAlpha(1f);
                            pickDictListPop.close();
                            pickDictListPop=null;
                            return;
                        }else {
                            view_bg.setVisibility(View.VISIBLE);
                            backgroundAlpha(1f);
                            paramEntity.setSelected(true);
                            searchColumnListAdapter.notifyDataSetChanged();
                            pickDictListPop.showAsDropDown(viewline_search,
                                    new BasePopWindow.PopWindowCallBack() {
                                        @Override
                                        public void tipCallBack(Object object) {
                                            // As with the location popup, a String clears the
                                            // filter and any other value replaces it before the
                                            // search restarts at page 1.
                                            if(object instanceof String){
                                                //清除该条件
                                                selectedMap.remove(paramEntity.getSearchKey());
                                            }else{
                                                selectedMap.put(paramEntity.getSearchKey(), object);
                                            }
                                            paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                            searchColumnListAdapter.notifyDataSetChanged();
                                            index = 1;
                                            searchInOrgan();
                                        }
                                    });
                        }
                        // Dismissal drops this popup and re-syncs the column highlight with
                        // selectedMap.
                        pickDictListPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                view_bg.setVisibility(View.GONE);
                                backgroundAlpha(1f);
                                pickDictListPop=null;
                                paramEntity.setSelected(selectedMap.containsKey(paramEntity.getSearchKey()));
                                searchColumnListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        searchLastestListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Quick categories act as a single choice: all are cleared and only the tapped one
                // is marked. searchInOrgan reads it back through getSelectedCategory.
                for (SearchFastEntity paramEntity : searchLastestListAdapter.getList()) {
                    paramEntity.setSelected(false);
                }
                searchLastestListAdapter.getItem(position).setSelected(true);
                searchLastestListAdapter.notifyDataSetChanged();
                index = 1;
                searchInOrgan();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        et_search_in_organ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's current text. Any text shows the result frame and an empty box
                // shows the idle panel again.
                if(et_search_in_organ.getText().length()>0){
                    linear_search_last.setVisibility(View.GONE);
                    frame_list.setVisibility(View.VISIBLE);

                }else{
                    linear_search_last.setVisibility(View.VISIBLE);
                    frame_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search_in_organ.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!StringUtils.isBlank(et_search_in_organ.getText().toString())) {
                        List<String> search_history_list =
                                ShareInfo.newInstance(SearchMainInOrganActivity.this).getlist("search_history_"+user.getUserId());
                        // New terms go to the front and repeats are not moved. With the stored
                        // list [b, a], searching c gives [c, b, a], and searching a leaves it as
                        // [b, a].
                        if (!search_history_list.contains(et_search_in_organ.getText().toString())) {
                            search_history_list.add(0,et_search_in_organ.getText().toString());
                        }
                        // The list is saved under the per-user key and then reloaded into the
                        // adapter, so the tags match what is stored.
                        ShareInfo.newInstance(SearchMainInOrganActivity.this).putlist("search_history_"+user.getUserId(),search_history_list);
                        searchHistoryListAdapter.clear();
                        searchHistoryListAdapter.addData(search_history_list);
                        linear_search_history.setVisibility(View.VISIBLE);
                        index = 1;
                        searchInOrgan();
                    }
                    return true;

                }
                return false;
            }
        });

    }

    /**
     * 获取搜索条件
     */
    private void getSearchColumnInitData(){
        // Requests the search configuration for this company's enterprise id. The section
        // visibility and history code below runs for every response, including null or invalid
        // ones, so a failed request leaves empty sections hidden.
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("enterpriseId",company.getEnterpriseId());
        CommonRequestApi.getSearchColumnDataByEnterprise(header, params, new RequestListener<SearchParamResponse>() {
            @Override
            public void requestCallBack(SearchParamResponse response) {
                if(response!=null&&response.isVaild()){
                    searchParamEntity = response.getData();
                    if(searchParamEntity!=null){
                        searchColumnListAdapter.clear();
                        searchColumnListAdapter.addData(searchParamEntity.getSearchColumnList());
                        // Joins the column titles with "、". For titles A, B and C this gives
                        // "A、B、C、".
                        StringBuffer buffer = new StringBuffer();
                        for(SearchColumnEntity column:searchColumnListAdapter.getList()){
                            buffer.append(column.getSearchTitle());
                            buffer.append("、");
                        }
                        String hint ="";
                        if(buffer.length()>0){
                            TextPaint paint = new TextPaint();
                            paint.setTextSize(DisplayUtil.sp2px(SearchMainInOrganActivity.this,12));
                            // Drops the trailing separator, so the example above becomes
                            // "请输入A、B、C".
                            hint="请输入"+buffer.substring(0,buffer.lastIndexOf("、"));
                            // The hint must fit the box width minus the width of "等关键字" and 34dp.
                            // The loop removes trailing titles until the hint fits or one title
                            // remains, so "请输入A、B、C" may become "请输入A、B等关键字". If the box has not
                            // been laid out, its width is 0, the limit is negative, and the hint
                            // trims down to the first title.
                            if(paint.measureText(hint)>(et_search_in_organ.getWidth()-paint.measureText("等关键字")- DisplayUtil.dip2px(SearchMainInOrganActivity.this,34))){
                                // 逐个去掉末尾的条件，直到提示文字放得下
                                while (hint.lastIndexOf("、")>0&&paint.measureText(hint)>(et_search_in_organ.getWidth()-paint.measureText("等关键字")- DisplayUtil.dip2px(SearchMainInOrganActivity.this,34))){
                                    hint=hint.substring(0,hint.lastIndexOf("、"));
                                }
                                hint =hint+ "等关键字";
                            }else {
                                hint =hint+ "等关键字";
                            }
                            et_search_in_organ.setHint(hint);
                        }
                        // Quick categories are replaced on every valid response rather than
                        // appended.
                        searchLastestListAdapter.clear();
                        searchLastestListAdapter.addData(searchParamEntity.getSearchFastList());
                    }
                }
                // Each section's visibility follows its adapter's item count, so a section with no
                // items stays hidden.
                if(searchLastestListAdapter.getItemCount()>0){
                    linear_search_lastest.setVisibility(View.VISIBLE);
                }else {
                    linear_search_lastest.setVisibility(View.GONE);
                }
                if(searchColumnListAdapter.getItemCount()>0){
                    linear_search_column.setVisibility(View.VISIBLE);
                }else {
                    linear_search_column.setVisibility(View.GONE);
                }

                // History is loaded here, inside the callback, so the history tags appear only
                // after the column request returns.
                List<String> search_history_list =
                        ShareInfo.newInstance(SearchMainInOrganActivity.this).getlist("search_history_"+user.getUserId());
                searchHistoryListAdapter.clear();
                searchHistoryListAdapter.addData(search_history_list);
                if(searchHistoryListAdapter.getItemCount()>0){
                    linear_search_history.setVisibility(View.VISIBLE);
                }else {
                    linear_search_history.setVisibility(View.GONE);
                }
            }
        });
    }


    public void backgroundAlpha(float bgAlpha) {
    }


    /**
     * 搜索请求
     */
    private void searchInOrgan(){
        // Query parameters carry the paging: index is handed to getPageNum and the page size is
        // fixed at 20. Everything else goes into a JSON body.
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        ImApplication.getAppImp().getPageNum(params,index);
        params.put("pageSize","20");
        Map<String, Object> paramsBody = new LinkedMap();
        paramsBody.put("enterpriseId",company.getEnterpriseId());
        paramsBody.put("identityId",company.getIdentityId());
        paramsBody.put("organId","");
        // A search requires searchParamEntity, which is set only by a successful column request.
        // Searching before that sends nothing.
        if(searchParamEntity==null){
            listview_search_result.onRefreshComplete();
            return;
        }
        // The enterprise category and both response line lists come from the loaded configuration.
        // A null line list is sent as an empty list.
        paramsBody.put("enterpriseCategory",searchParamEntity.getEnterpriseCategory());
        List<Object> responseFirstList = new ArrayList<>();
        List<String> responseFirstLine = searchParamEntity.getResponseFirstLine();
        if(responseFirstLine!=null){
            for(String first:responseFirstLine){
                MapUtil.convertObjectToMap(first);
                responseFirstList.add(first);
            }
        }
        paramsBody.put("responseFirstLine",responseFirstList);

        List<Object> responseSecondList = new ArrayList<>();
        List<String> responseSecondLine = searchParamEntity.getResponseSecondLine();
        if(responseSecondLine!=null){
            for(String second:responseSecondLine){
                MapUtil.convertObjectToMap(second);
                responseSecondList.add(second);
            }
        }
        paramsBody.put("responseSecondLine",responseSecondList);
        paramsBody.put("keyword",et_search_in_organ.getText().toString());
        // Each filter becomes a map with searchKey and searchValue. For a list value only the last
        // entry's value is sent, so [p, q, r] sends r's value. A null value or an empty list still
        // adds an empty map.
        List<Map<String,Object>> searchColumnList = new ArrayList<>();
        Iterator<String> iterator = selectedMap.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            Object object = selectedMap.get(key);
            Map<String,Object> columnMap = new LinkedMap();
            if(object instanceof List){
                List<DictEntity> dictList= (List<DictEntity>) object;
                if(dictList!=null&&dictList.size()>0){
                    DictEntity dictEntity=dictList.get(dictList.size()-1);
                    if(dictEntity!=null){
                        columnMap.put("searchKey",key);
                        columnMap.put("searchValue",dictEntity.getValue());
                    }
                }
            }else {
                DictEntity dictEntity= (DictEntity) object;
                if(dictEntity!=null){
                    columnMap.put("searchKey",key);
                    columnMap.put("searchValue",dictEntity.getValue());
                }
            }
            searchColumnList.add(columnMap);
        }
        paramsBody.put("searchColumnList",searchColumnList);
        // The quick-category code is added only when a category is selected.
        SearchFastEntity category = searchLastestListAdapter.getSelectedCategory();
        if(category!=null){
            paramsBody.put("fastSearchCode",category.getSearchCode());
        }
        JSONObject paramsObject = new JSONObject(paramsBody);
        // The request goes to the company's business gateway rather than a default server.
        CommonRequestApi.searchInOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        },header, params, paramsObject,new RequestListener<SearchUserInOrganDataResponse>() {
            @Override
            public void requestCallBack(SearchUserInOrganDataResponse response) {
                // The spinner is stopped for every callback, including failed or null responses.
                listview_search_result.onRefreshComplete();
                if(response!=null&&response.isVaild()){
                    SearchUserInOrganDataEntity data = response.getData();
                    if(data!=null){
                        int currentPage=data.getPageNum();
                        int pageSize=data.getPageSize();
                        // A page-1 response re-enables both pull directions and clears the
                        // previous results, so new searches replace the list and later pages
                        // append to it.
                        if(currentPage==1){
                            listview_search_result.setMode(PullToRefreshBase.Mode.BOTH);
                            searchInOrganListAdapter.clear();
                        }
                        if(currentPage==pageSize){
                            listview_search_result.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // index advances only when a valid page arrives, so after a failed pull-up
                        // the next pull asks for the same page again.
                        index++;
                        searchInOrganListAdapter.addData(data.getList());
                    }
                }
                // Every response shows the result frame, even when the search came from a filter
                // with an empty box. The status view then shows either the results or the no-data
                // state.
                linear_search_last.setVisibility(View.GONE);
                frame_list.setVisibility(View.VISIBLE);
                if(searchInOrganListAdapter.getCount()>0){
                    view_bg.setVisibility(View.GONE);
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    searchInOrganListAdapter.notifyDataSetChanged();
                }else{
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA_HIDE_REFRESH);
                    view_bg.setVisibility(View.GONE);
                }
            }
        });
    }

}
