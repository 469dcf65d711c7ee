/*
 * Lists the organisations the logged-in user has joined and switches the active identity when one
 * is tapped. On create it builds the adapter, wires the back icon and item clicks, then loads the
 * inherited user's companies from the local database on a pool thread. When the list arrives,
 * users outside the personal center see their current identity sorted to the top and marked as
 * selected. A tap asks UserInfoUtils to switch to that entry's identity. A returned user is pushed
 * into the shared UserViewModel, and two EventBus notices tell other screens to refresh before
 * this screen closes.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.ui.setting.adapter.SelectCompanyListAdapter;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCompanyListActivity extends CommonActivity {
    private ListView listview_company;
    /**
     * Created in initView and shared by the item-click path, which reads rows through the
     * AdapterView, and by the async loader, which clears and refills it.
     */
    private SelectCompanyListAdapter companyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getLoginUserIdentityList must run after initView, because its result is written into the
        // adapter created there.
        setContentView(R.layout.select_company_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
        getLoginUserIdentityList();
    }

    private void initView() {
        setActionBarTitle("切换单位", R.id.title);
        companyListAdapter = new SelectCompanyListAdapter(SelectCompanyListActivity.this);
        listview_company.setAdapter(companyListAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter, so position indexes the list as sorted and
                // displayed.
                CompanyEntity entity = (CompanyEntity) parent.getAdapter().getItem(position);
                // The switch reports back through the listener; a null result is treated as a
                // failed switch and skips every update below.
                UserInfoUtils.switchUserIdentity(entity.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object result) {
                        if (result != null) {
                            // 切换身份后需要更新用户信息
                            DbUser loginUser = (DbUser) result;
                            // postValue delivers the new user to LiveData observers on the main
                            // thread, whatever thread runs this callback.
                            UserViewModel.getInstance().getUserLiveData().postValue(loginUser);
                            EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token"));
                        }

                        // Reached on both success and a null result, so the screen closes either
                        // way; the half-second sleep blocks the callback's thread, and any
                        // interruption is ignored.
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                        }

                        finish();
                    }
                });
            }
        });
    }


    private void getLoginUserIdentityList() {
        // 初始化 AsyncTask
        new AsyncTask<Void, Void, List<CompanyEntity>>() {
            @Override
            protected List<CompanyEntity> doInBackground(Void... params) {
                // Stays null when there is no logged-in user; onPostExecute then clears the
                // adapter and passes null to addData.
                List<CompanyEntity> result = null;
                if (user != null) {
                    // 获取我加入的单位
                    result = DbCompanyService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), CompanyEntity.class)
                            .getCompanyListByUserId(user.getUserId(), "");
                }

                return result;
            }

            @Override
            protected void onPostExecute(List<CompanyEntity> result) {
                super.onPostExecute(result);
                // Clearing first means a reload replaces the old rows instead of appending to
                // them.
                companyListAdapter.clear();
                // A missing result or a personal-center user skips sorting and selection, but the
                // list is still added below in database order.
                if (result != null && user != null && !user.isPersonalCenter()) {
                    // 在此处进行排序
                    Collections.sort(result, new Comparator<CompanyEntity>() {
                        @Override
                        public int compare(CompanyEntity o1, CompanyEntity o2) {
                            // Returns 1 when only o2 is the current identity, which places o1 after
                            // it, -1 when only o1 is, and 0 otherwise.
                            int flag = 0;
                            boolean firstIsCurrent = user.getMyCurrentIdentity().equals(o1.getIdentityId());
                            if (user.getMyCurrentIdentity().equals(o2.getIdentityId())) {
                                flag = firstIsCurrent ? 0 : 1;
                            } else {
                                flag = firstIsCurrent ? -1 : 0;
                            }
                            return flag;
                        }
                    });

                    // The adapter marks the same identity id that the comparator just moved to the
                    // front.
                    companyListAdapter.selectCompany(user.getMyCurrentIdentity());
                }

                companyListAdapter.addData(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
