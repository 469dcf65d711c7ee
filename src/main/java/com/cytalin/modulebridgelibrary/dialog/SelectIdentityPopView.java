/*
 * Shows a pull-to-refresh pop-up of the user's companies, lets the user switch to one, and offers
 * shortcuts to create or join a company. The three-argument constructor stores openInModel and
 * identityType, wires the listeners, and then loads the list from the local database. openInModel
 * picks the tip text and the sort order; identityType picks how a tapped row is applied. Pulling
 * down fetches the list from the server, rewrites the user's stored rows, and then reloads from
 * the database, so the rows shown come from local storage rather than straight from the response.
 * A tap runs a switch helper with a callback, which closes the pop-up and returns the entry only
 * when the switch yields a user.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.FilterListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 筛选弹出泡泡框
 *
 */
public class SelectIdentityPopView extends BasePopWindow {


    private PullToRefreshListView listview_filter;
    private FilterListAdapter filterListAdapter;
    private TextView tv_switch_tip;
    private TextView tv_create_join;

    /**
     * Chooses what a row tap does: "1" switches the user's enterprise and "2" switches to a
     * temporary identity. Any other value, including null, makes row taps do nothing.
     */
    private String identityType;
    /**
     * "1", "2" and "3" each select a tip text. "2" also sorts rows by task count and marks them
     * with "show_count"; other values float the current enterprise to the top instead.
     */
    private String openInModel;
    private LinearLayout linear_close;
    private LinearLayout linear_create_company;
    private LinearLayout linear_join_company;
    private LinearLayout linear_listview;

    public SelectIdentityPopView(Context context) {
        super(context, R.layout.app_select_organ_layout);
        // With this constructor, openInModel and identityType stay null: the tip is hidden, row
        // taps match neither branch, and nothing loads until the user pulls to refresh.
        setListener();
    }

    /**
     * 身份切换类型 1：企业身份切换，2：临时身份切换
     *
     * @param context
     * @param identityType
     */
    public SelectIdentityPopView(Context context, String openInModel, String identityType) {
        super(context, R.layout.app_select_organ_layout);
        this.openInModel = openInModel;
        this.identityType = identityType;
        // setListener reads openInModel to pick the tip, so both fields must be assigned before
        // this call. The load that follows also reads openInModel to choose the sort.
        setListener();
        getLoginUserIdentityList();
    }

    @Override
    public void initView(View contentView) {
        ViewBindUtil.bindViews(this, contentView);
        // PULL_FROM_START allows refreshing only by pulling down from the top; the refresh
        // listener set in setListener then calls getLoginUserIdentityListFromServer.
        listview_filter.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        filterListAdapter = new FilterListAdapter(mContext);
        listview_filter.setAdapter(filterListAdapter);
    }

    private void setListener() {
        if ("1".equals(openInModel)) {
            tv_switch_tip.setText("切换不同单位，可以使用不同的功能");
            tv_switch_tip.setVisibility(View.VISIBLE);
        } else if ("2".equals(openInModel)) {
            tv_switch_tip.setText("切换不同单位，可以查看此单位的待办任务");
            tv_switch_tip.setVisibility(View.VISIBLE);
        } else if ("3".equals(openInModel)) {
            tv_switch_tip.setText("切换不同单位，可以查看此单位的工作板");
            tv_switch_tip.setVisibility(View.VISIBLE);
        } else {
            tv_switch_tip.setVisibility(View.GONE);
        }

        // The app key "QHXYL" selects a different create/join label; every other key gets the
        // default label.
        if ("QHXYL".equals(ModuleBridgeAppImp.getAppImp().getCurrentAppKey())) {
            tv_create_join.setText("创建或加入学校");
        } else {
            tv_create_join.setText("创建或加入单位");
        }

        listview_filter.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getLoginUserIdentityListFromServer();
            }
        });

        listview_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Declared final so both switch callbacks can hand this entry to closeAndReturn
                // after the switch completes.
                final CompanyEntity enterprise = (CompanyEntity) parent.getAdapter().getItem(position);

                if ("1".equals(identityType)) {
                    //切换用户单位，然后反应到该页面上
                    UserInfoUtils.switchUserEnterprise(enterprise.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object result) {
                            if (result != null) {
                                //切换单位成功
                                UserViewModel.getInstance().getUserLiveData().postValue((DbUser) result);
                                // After the user is published, two EventBus events follow: one
                                // asks subscribers to refresh company lists, and one carries
                                // "refresh_validate_token" with "init_tab_index". Both are posted
                                // before the pop-up closes and returns the enterprise.
                                EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));

                                SelectIdentityPopView.this.closeAndReturn(enterprise);
                            } else {
                                //切换失败
                                SelectIdentityPopView.this.close();
                            }
                        }
                    });
                } else if ("2".equals(identityType)) {
                    // The temporary switch uses the row's identity id rather than its enterprise
                    // id, and unlike type "1" it posts no EventBus events.
                    UserInfoUtils.switchUserIdentityAsTmp(enterprise.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object sessionUser) {
                            if (sessionUser != null) {
                                UserViewModel.getInstance().getUserLiveData().postValue((DbUser) sessionUser);
                                SelectIdentityPopView.this.closeAndReturn(enterprise);
                            } else {
                                SelectIdentityPopView.this.close();
                            }
                        }
                    });
                }


            }
        });

        // Tapping the list container closes the pop-up without a selection.
        linear_listview.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectIdentityPopView.this.close();
            }
        }, null));

        linear_create_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the activity registered under "NoCompanyActivity", then closes the pop-up.
                StartActivityTools.startActivity(mContext,"NoCompanyActivity");
                SelectIdentityPopView.this.close();
            }
        }, null));


        linear_join_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");
                intent.putExtra("tokenFlag", "0");

                // Builds a local H5 URL for the joinenterprise route inside the componentMobile
                // bundle.
                String url = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise");

                LinkedMap auxiliaryParams = new LinkedMap();
                // The LinkedMap is empty, so Gson serializes the "params" extra as the JSON object
                // {}.
                intent.putExtra("params", new Gson().toJson(auxiliaryParams));
                intent.putExtra("url", url);
                mContext.startActivity(intent);

                SelectIdentityPopView.this.close();
            }
        }, null));


        linear_close.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectIdentityPopView.this.close();
            }
        }, null));
    }

    @Override
    public void setLayoutParam() {
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
    }

    /**
     * Fetches the enterprise list from the server. On a valid, non-empty response it deletes the
     * user's stored rows, then inserts each entity with its userId set and keyId = enterpriseId +
     * userId; for example, enterprise "12" for user "7" gives keyId "127". It then reloads from
     * the database.
     */
    private void getLoginUserIdentityListFromServer() {

        RegisterRequestApi.getUserEnterpriseList(
                ModuleBridgeAppImp.getAppImp().getHeader(),
                new RequestListener<CompanyResponse>() {


                    @Override
                    public void requestCallBack(CompanyResponse response){
                        if (response != null && response.isVaild()) {


                            List<CompanyEntity> companyEntities = (List<CompanyEntity>) response.getData();
                            if (companyEntities != null && companyEntities.size() > 0) {

                                DbCompanyService dbCompanyService =
                                        DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class);
                                // Deletion happens only when the response has at least one entry,
                                // so an invalid or empty response keeps the existing local rows.
                                dbCompanyService.deleteCompanyListByuserId(ModuleBridgeAppImp.getAppImp().getUserId());

                                for (CompanyEntity enterprise : companyEntities) {
                                    enterprise.setKeyId(enterprise.getEnterpriseId() + ModuleBridgeAppImp.getAppImp().getUserId());
                                    enterprise.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                                    dbCompanyService.insert(enterprise);
                                }

                            }
                        }
                        // Runs on both success and failure, so the reload's onRefreshComplete ends
                        // the pull-to-refresh state even when the request fails.
                        getLoginUserIdentityList();
                    }
                });
    }

    /**
     * Reads the current user on the calling thread, then loads and sorts the stored companies in
     * doInBackground, and fills the adapter in onPostExecute.
     */
    private void getLoginUserIdentityList() {
        final DbUser user = DbUserService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbUser.class)
                .getUser(ModuleBridgeAppImp.getAppImp().getUserId());
        new AsyncTask<Void, Void, List<CompanyEntity>>() {

            @Override
            protected List<CompanyEntity> doInBackground(Void... voids) {
                DbCompanyService dbCompanyService =
                        DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class);
                List<CompanyEntity> list = dbCompanyService.getCompanyListByUserId(ModuleBridgeAppImp.getAppImp().getUserId(), "");
                if ("2".equals(openInModel)) {
                    Collections.sort(list, new Comparator<CompanyEntity>() {

                        @Override
                        public int compare(CompanyEntity lhs, CompanyEntity rhs) {
                            // Subtracting lhs from rhs gives descending task counts; for example,
                            // counts 3, 8, 5 become 8, 5, 3.
                            return rhs.getTaskCount() - lhs.getTaskCount();
                        }
                    });
                } else if (user != null) {
                    Collections.sort(list, new Comparator<CompanyEntity>() {

                        @Override
                        public int compare(CompanyEntity lhs, CompanyEntity rhs) {
                            // Scores 1 for the user's current enterprise and 0 for every other
                            // row, and rhs minus lhs puts the current one first. Collections.sort
                            // is stable, so the other rows keep their database order.
                            return (user.getEnterpriseId().equals(rhs.getEnterpriseId()) ? 1 : 0) - (user.getEnterpriseId().equals(lhs.getEnterpriseId()) ? 1 : 0);
                        }
                    });
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<CompanyEntity> companyEntityList) {

                // Called before the result check, so the refresh state ends even when the list is
                // null or empty.
                listview_filter.onRefreshComplete();

                //重置
                filterListAdapter.clear();

                if (companyEntityList != null && companyEntityList.size() > 0) {
                    // Selection marking is skipped when there is no user or the user is in
                    // personal-center mode. In openInModel "2" the adapter gets the marker
                    // "show_count" instead of an enterprise id.
                    if (user != null && !user.isPersonalCenter()) {
                        if ("2".equals(openInModel)) {
                            filterListAdapter.selectCompany("show_count");
                        } else {
                            filterListAdapter.selectCompany(user.getEnterpriseId());
                        }
                    }
                    // The selection is set before the rows are added. A null or empty list leaves
                    // the adapter cleared.
                    filterListAdapter.addData(companyEntityList);
                }

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
