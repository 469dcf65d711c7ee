/*
 * Shows the logged-in user's company identities in a list and switches the user to the company
 * that is tapped. getLoginUserIdentityList reads the user from the database on the calling thread.
 * It then loads that user's companies on a pool thread and sorts them by task count, most first.
 * Back on the main thread it refills the shared adapter and notifies the ViewLoadListener. Tapping
 * a row switches directly when it is the current company; otherwise, including when there is no
 * current company, a confirmation dialog comes first. The switch goes through
 * UserInfoUtils.switchEnterprise, whose callback opens the activity resolved from
 * "CompassMainActivity".
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.adapter.FilterListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyCenterTaskView extends LinearLayout {

    private LinearLayout linear_mycenter_has_company;
    private ImageView iv_companylist_expand;
    private FilterListAdapter companyListAdapter;

    private ViewLoadListener viewLoadListener;
    private LinearLayout linear_mycenter_no_company;
    private ListViewForScrollView listview_company_task;

    public MyCenterTaskView(Context context) {
        super(context);
        initView();
    }

    public MyCenterTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflation must come before view binding, because the bound fields point into the inflated
     * layout. The expand icon is hidden here and its click handler is empty.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.mycenter_task_view, this);
        // No other line in the class assigns the view fields, so the adapter and listener setup
        // below depends on them being filled by this call.
        ViewBindUtil.bindViews(this, this);

        companyListAdapter = new FilterListAdapter(getContext());
        listview_company_task.setAdapter(companyListAdapter);

        iv_companylist_expand.setVisibility(GONE);

        setListener();
    }

    private void setListener() {
        iv_companylist_expand.setOnClickListener(new ClickProxy(1000L, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, null));

        listview_company_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are CompanyEntity objects from the adapter filled in
                // getLoginUserIdentityList; a null row ends the tap with no action.
                final CompanyEntity companyEntity = (CompanyEntity) parent.getAdapter().getItem(position);
                if (companyEntity == null) {
                    return;
                }

                // The user is read again on every tap, so the current company comes from the
                // database's present state rather than from the state at load time.
                DbUserService userService = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class);
                DbUser user = userService.getUser(UnificationAppModuleApplication.getAppImp().getUserId());

                if (user == null) {
                    return;
                }
                CompanyEntity currentCompany = user.getCurrentCompany();

                if (currentCompany != null) {
                    // Comparing enterprise ids assumes the current company's id is non-null.
                    if (currentCompany.getEnterpriseId().equals(companyEntity.getEnterpriseId())) {
                        //同一个公司身份
                        switchUserIdentity(companyEntity);
                    } else {
                        // The switch runs only from the dialog's confirm callback; the callback's
                        // argument is ignored.
                        new HintDialog(getContext(), "确定切换到" + companyEntity.getEnterpriseName() + "吗?", true).tipShow(new BaseDialog.TipCallBack() {
                            @Override
                            public void tipCallBack(Object position) {
                                switchUserIdentity(companyEntity);
                            }
                        });
                    }
                } else {
                    new HintDialog(getContext(), "确定切换到" + companyEntity.getEnterpriseName() + "吗?", true).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object position) {
                            switchUserIdentity(companyEntity);
                        }
                    });
                }
            }
        });
    }

    /**
     * Call this to fill or refresh the list. Each call clears the adapter and adds the freshly
     * sorted companies.
     */
    public void getLoginUserIdentityList() {

        DbUserService userService = DbUserService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbUser.class);

        // The user is read once here and captured as final, so the background step and the result
        // step both see the same object.
        final DbUser user = userService.getUser(ModuleBridgeAppImp.getAppImp().getUserId());

        new AsyncTask<Void, Void, List<CompanyEntity>>() {

            @Override
            protected List<CompanyEntity> doInBackground(Void... params) {
                DbCompanyService dbCompanyService = DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class);

                // With no user, null is returned; onPostExecute then leaves the list empty but
                // still notifies the listener.
                if (user == null) {
                    return null;
                }
                List<CompanyEntity> companyListByUserId = dbCompanyService.getCompanyListByUserId(user.getUserId(), "");
                // 按任务数从多到少排序
                Collections.sort(companyListByUserId, new Comparator<CompanyEntity>() {
                    @Override
                    public int compare(CompanyEntity lhs, CompanyEntity rhs) {
                        // The comparator subtracts lhs from rhs. For task counts 3 and 7 it gives
                        // 7 - 3 = 4, which is positive, so the company with 7 tasks sorts before
                        // the one with 3.
                        return rhs.getTaskCount() - lhs.getTaskCount();
                    }
                });
                return companyListByUserId;
            }

            @Override
            protected void onPostExecute(List<CompanyEntity> companyEntities) {
                // Clearing first keeps repeated calls from stacking duplicate rows.
                companyListAdapter.clear();

                if (viewLoadListener != null) {
                    // The listener fires before any rows are added, always with null, and also
                    // when the list comes back empty.
                    viewLoadListener.loadFinish(null);
                }

                if (companyEntities != null && companyEntities.size() > 0) {
                    // When the user is not in personal-center mode, "show_count" is selected on
                    // the adapter before the data is added.
                    if (user != null && !user.isPersonalCenter()) {
                        companyListAdapter.selectCompany("show_count");
                    }

                    companyListAdapter.addData(companyEntities);
                }

                super.onPostExecute(companyEntities);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void switchUserIdentity(CompanyEntity companyEntity) {
        UserInfoUtils.switchEnterprise(companyEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object obj) {
                // Opens the activity only after switchEnterprise reports back, with the extra
                // actionBarStyle set to "1".
                Intent actionIntent = StartActivityTools.getActivityIntent(getContext(), "CompassMainActivity");
                actionIntent.putExtra("actionBarStyle", "1");
                getContext().startActivity(actionIntent);
            }
        });
    }

    public void setViewLoadListener(ViewLoadListener viewLoadListener) {
        this.viewLoadListener = viewLoadListener;
    }

    public interface ViewLoadListener {
        void loadFinish(Object obj);
    }
}
