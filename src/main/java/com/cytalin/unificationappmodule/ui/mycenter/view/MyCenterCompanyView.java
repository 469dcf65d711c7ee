/*
 * Lists the logged-in user's companies, read from the local database and filtered by a category
 * held in shared extra data. When the user is not in personal-center mode, the current identity is
 * sorted to the top and marked selected. Tapping the current company posts a refresh event and
 * closes the hosting Activity. Tapping any other company first asks for confirmation and then
 * switches enterprise. A ViewLoadListener, if one is set, is told each time a load finishes.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.adapter.FilterListAdapter;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyCenterCompanyView extends LinearLayout {

    /**
     * Called with null after every load finishes. It runs after the adapter is cleared but before
     * the new data is added.
     */
    private ViewLoadListener viewLoadListener;

    private LinearLayout linear_mycenter_has_company;
    private ListViewForScrollView listview_company;
    private FilterListAdapter companyListAdapter;

    public MyCenterCompanyView(Context context) {
        super(context);
        initView();
    }

    public MyCenterCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.mycenter_company_view, this);
        ViewBindUtil.bindViews(this, this);
        companyListAdapter = new FilterListAdapter(getContext());

        listview_company.setAdapter(companyListAdapter);
        setListener();
        // Loads once at construction. Parent views call this method again to reload, and each load
        // clears the adapter first, so entries are not duplicated.
        getLoginUserIdentityList();
    }

    private void setListener() {

        //切换单位按钮点击事件
        listview_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item or a missing local user row means the tap does nothing.
                final CompanyEntity entity = (CompanyEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    DbUser user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                    if (user != null) {
                        CompanyEntity mycompany = user.getCurrentCompany();
                        if (mycompany != null) {
                            // Picking the company that is already current needs no confirmation.
                            // The hosting context must be an Activity, or the cast below fails.
                            if (mycompany.getEnterpriseId().equals(entity.getEnterpriseId())) {
                                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                                ((Activity) getContext()).finish();
                                return;
                            } else {
                                // The switch only happens from the dialog callback, after the user
                                // confirms.
                                new HintDialog(getContext(), "确定切换到" + entity.getEnterpriseName() + "吗?", true).tipShow(new BaseDialog.TipCallBack() {
                                    @Override
                                    public void tipCallBack(Object object) {
                                        switchUserIdentity(entity);
                                    }
                                });
                            }
                        } else {
                            // When the user has no current company, any tap goes through the same
                            // confirmation path.
                            new HintDialog(getContext(), "确定切换到" + entity.getEnterpriseName() + "吗?", true).tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object object) {
                                    switchUserIdentity(entity);
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * The parent calls this when the company tab is tapped while this panel is already visible.
     * The body is empty, so that tap changes nothing here.
     */
    public void expandList(){

    }

    public void getLoginUserIdentityList() {
        new AsyncTask<Void, Void, List<CompanyEntity>>() {
            @Override
            protected List<CompanyEntity> doInBackground(Void... voids) {
                // The category filter is read from shared extra data under this activity key.
                // StringUtils.nullToString is applied so the query gets a string rather than null.
                List<CompanyEntity> list = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompanyListByUserId(UnificationAppModuleApplication.getAppImp().getUserId(), StringUtils.nullToString(ExtraDataUtil.getInstance().get("MyCenterCompanyByCompanyActivity", "category")));
                return list;
            }

            @Override
            protected void onPostExecute(List<CompanyEntity> companyEntityList) {
                super.onPostExecute(companyEntityList);
                // Clearing first means a null or empty result leaves the list empty instead of
                // keeping the old rows.
                companyListAdapter.clear();
                if (viewLoadListener != null) {
                    viewLoadListener.loadFinish(null);
                }
                if (companyEntityList != null && companyEntityList.size() > 0) {
                    final DbUser user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                    // Sorting and selection only happen when a local user row exists and the user
                    // is not in personal-center mode. Otherwise the database order is shown and
                    // nothing is marked.
                    if (user != null && !user.isPersonalCenter()) {
                        // The comparator returns 0 for any two entries of the same kind, and
                        // Collections.sort is stable, so only the current identity moves. For
                        // example, [A, B(current), C] becomes [B, A, C].
                        Collections.sort(companyEntityList, new Comparator<CompanyEntity>() {
                            @Override
                            public int compare(CompanyEntity o1, CompanyEntity o2) {
                                boolean m1 = user.getMyCurrentIdentity().equals(o1.getIdentityId());
                                boolean m2 = user.getMyCurrentIdentity().equals(o2.getIdentityId());
                                if (m1 == m2) {
                                    return 0;
                                }
                                return m1 ? -1 : 1;
                            }
                        });

                        companyListAdapter.selectCompany(user.getMyCurrentIdentity());
                    }
                    companyListAdapter.addData(companyEntityList);
                }

            }
        }.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void switchUserIdentity(CompanyEntity entity){
        // On a non-null result the new user is published to the live data and the refresh event is
        // posted. The Activity finishes either way.
        UserInfoUtils.switchEnterprise(entity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object dbUser) {
                if(dbUser != null) {
                    UserViewModel.getInstance().getUserLiveData().postValue(((DbUser) dbUser));
                    EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                }
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setViewLoadListener(ViewLoadListener listener) {
        viewLoadListener = listener;
    }

    /**
     * Lets an owner react once a company list load has completed.
     */
    public interface ViewLoadListener {
        public void loadFinish(Object object);
    }

}
