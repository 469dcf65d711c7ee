/*
 * Shows a horizontal strip of three tabs that switches which of three child panels (tasks, board,
 * company list) is visible, and puts the total pending task count of all the user's companies on
 * the first tab. initView builds the tabs and asks each child panel to load itself.
 * getLoginUserIdentityList reads the user's companies from the local database on a background
 * thread. It then sends one count request per company through getTaskCountByCompany. The fields
 * showList and listSize tie those callbacks together, so the tab badge is set once, after the last
 * reply of the current round.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.mycenter.adapter.MyCenterCompanyTabListAdapter;
import com.cytalin.unificationmanagement.library.customview.RecycleViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class MyCenterCompanyListView extends LinearLayout {

    /**
     * Companies whose count request has answered in the current round. It is replaced with a new
     * list when each round starts, and that list's identity marks which round a callback belongs
     * to.
     */
    private List<CompanyEntity> showList = new ArrayList<>();
    /**
     * Number of count requests of the current round that have not answered yet. When it reaches
     * zero the badge total is computed.
     */
    private int listSize = 0;

    private RecycleViewForScrollView recyclerview_tab;
    private MyCenterCompanyTabListAdapter centercompanytablistadapter;
    private MyCenterCompanyView mycenter_companylist;
    private MyCenterTaskView mycenter_task;
    private MyCenterBoardView mycenter_board;

    public MyCenterCompanyListView(Context context) {
        super(context);
        initView();
    }

    public MyCenterCompanyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.mycenter_companylist_view,this);
        // Must run after inflate, since the view fields used below are never assigned anywhere
        // else and stay null until bound.
        ViewBindUtil.bindViews(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_tab.setLayoutManager(linearLayoutManager);
        centercompanytablistadapter = new MyCenterCompanyTabListAdapter(getContext());
        recyclerview_tab.setAdapter(centercompanytablistadapter);
        mycenter_companylist.getLoginUserIdentityList();

        // The task panel starts visible to match tab 0, which is selected further down.
        mycenter_task.setVisibility(VISIBLE);
        mycenter_task.getLoginUserIdentityList();
        mycenter_board.getLoginUserIdentityList();

        List<CustomTabEntity> list = new ArrayList<>();

        CustomTabEntity todo = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "我的待办";
            }
        };
        todo.setShowCountUi(true);

        list.add(todo);

        CustomTabEntity board = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "我的看板";
            }
        };
        board.setShowCountUi(false);
        list.add(board);

        CustomTabEntity company = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "我的单位";
            }

            // This tab ignores the argument and always passes false, so no caller can turn its
            // count badge on.
            @Override
            public void setShowCountUi(boolean showCountUi) {
                super.setShowCountUi(false);
            }
        };
        company.setShowCountUi(false);
        list.add(company);

        // Only the first tab starts selected, which matches the task panel being the one shown.
        list.get(0).setSelected(true);
        centercompanytablistadapter.addData(list);
        setListener();
    }

    private void setListener(){
        centercompanytablistadapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every tab and then selects the tapped one, so exactly one tab is selected
                // after each tap.
                for (CustomTabEntity ce : centercompanytablistadapter.getList()){
                    ce.setSelected(false);
                }
                centercompanytablistadapter.getItem(position).setSelected(true);
                centercompanytablistadapter.notifyDataSetChanged();
                if(position == 0){
                    // Tapping the task tab while its panel is already showing does nothing.
                    if(mycenter_task.getVisibility() != VISIBLE){
                        mycenter_companylist.setVisibility(GONE);
                        mycenter_task.setVisibility(VISIBLE);
                        mycenter_board.setVisibility(GONE);
                    }
                }else if(position == 1){

                    // Tapping the board tab while its panel is already showing calls expandList
                    // instead of switching panels.
                    if(mycenter_board.getVisibility() == VISIBLE){
                        mycenter_board.expandList();
                    }else{
                        mycenter_companylist.setVisibility(GONE);
                        mycenter_task.setVisibility(GONE);
                        mycenter_board.setVisibility(VISIBLE);
                    }
                }else if(position == 2){
                    if(mycenter_companylist.getVisibility() == VISIBLE){
                        mycenter_companylist.expandList();
                    }else{
                        mycenter_companylist.setVisibility(VISIBLE);
                        mycenter_task.setVisibility(GONE);
                        mycenter_board.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Reloads all three child panels and recomputes the badge on the first tab.
     */
    public void getData(){
        mycenter_companylist.getLoginUserIdentityList();
        mycenter_task.getLoginUserIdentityList();
        mycenter_board.getLoginUserIdentityList();
        getLoginUserIdentityList();
    }

    private void setTabShowCount(int index, int count){
        // Index 0 is the task tab, which is the only one that shows a count.
        CustomTabEntity customTabEntity = centercompanytablistadapter.getList().get(index);
        customTabEntity.setShowCount(count);

        centercompanytablistadapter.notifyDataSetChanged();
    }

    /*
     * 1、获取该用户所有单位身份
     * 2、获取每个单位的待办总数
     * */
    public void getLoginUserIdentityList(){
        // The lookup runs on the thread pool. It returns null when there is no local row for the
        // logged-in user.
        new AsyncTask<Void, Void,List<CompanyEntity>>() {
            @Override
            protected List<CompanyEntity> doInBackground(Void... params) {
                DbUser dbuser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                if (dbuser != null) {
                    return DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class)
                            .getCompanyListByUserId(dbuser.getUserId(), "");
                }else{
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<CompanyEntity> companyEntityList) {
                super.onPostExecute(companyEntityList);

                // On a null or empty result no request is sent, so the badge keeps whatever value
                // it had before.
                if(companyEntityList != null && companyEntityList.size()>0){
                    // The counter and the new list are set before any request goes out. Callbacks
                    // from an earlier round then fail the batch check and cannot change this
                    // round's counter.
                    listSize = companyEntityList.size();
                    showList = new ArrayList<>();
                    for(CompanyEntity companyEntity : companyEntityList){
                        getTaskCountByCompany(companyEntity);
                    }
                }

            }
        }.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void getTaskCountByCompany(CompanyEntity entity){
        // Captures the list that was current when this request was sent. The callback compares it
        // with showList to recognise replies from an earlier round.
        final List<CompanyEntity> batch = showList;
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader();

        Map<String, String> maps = new LinkedMap();
        maps.put("identityId", entity.getIdentityId());

        CompassRequestApi.getCompassTaskCountByIdentity(new ConfigServer() {
                                                            @Override
                                                            public String getServerUrl() {
                                                                // Each request goes to the company's own business
                                                                // gateway, taken from the entity.
                                                                return entity.getBusinessDomainGateway();
                                                            }
                                                        }, headers, maps,
                new RequestListener<BaseResponse<Map<String,Double>, String>>() {

                    @Override
                    public void requestCallBack(BaseResponse<Map<String,Double>, String> objbean) {
                        // A stale reply is dropped without touching listSize, because listSize now
                        // belongs to the newer round.
                        if(batch != showList){
                            return;
                        }
                        // The counter drops on failed or invalid replies too, so a failed request
                        // still completes the round. Such an entity is added with whatever task
                        // count it already held.
                        listSize--;
                        if(objbean != null && objbean.isVaild()){
                            Map<String,Double> map = objbean.getData();
                            int undoTaskCount = 0;
                            try{
                                // A missing key, or a null data map, makes unboxing throw a
                                // NullPointerException, which is caught and leaves the count at 0.
                                // intValue truncates, so 2.7 becomes 2.
                                undoTaskCount = BigDecimal.valueOf(map.get("undoTaskCount")).intValue();

                            }catch (Exception e){}
                            int unallocateTaskCount = 0;
                            try{
                                unallocateTaskCount = BigDecimal.valueOf(map.get("unallocateTaskCount")).intValue();
                            }catch (Exception e){}
                            int ongoingTaskCount = 0;
                            try{
                                ongoingTaskCount = BigDecimal.valueOf(map.get("ongoingTaskCount")).intValue();

                            }catch (Exception e){}
                            // For example, 2 undone, 1 unallocated and 4 ongoing give a task count
                            // of 7.
                            int taskCount = undoTaskCount + unallocateTaskCount + ongoingTaskCount;
                            entity.setTaskCount(taskCount);
                        }
                        showList.add(entity);
                        // Once every reply of the round has arrived, the counts are summed. Two
                        // companies with 7 and 3 tasks give a badge of 10.
                        if(listSize == 0){
                            int showCount = 0;
                            for(CompanyEntity companyEntity : showList){
                                showCount = showCount + companyEntity.getTaskCount();
                            }
                            setTabShowCount(0, showCount);
                        }
                    }
                });
    }

}
