/*
 * Lists every unit, organisation and team of the signed-in user, marking the current one. onCreate
 * sets up the action bar, attaches an OrganByCurrentCompanyListAdapter and sends the first
 * request. The NetStatusView then shows the data, empty or failure state, and its reload action
 * repeats the same request. Each successful response replaces the list's contents.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.contact.adapter.OrganByCurrentCompanyListAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

/**
 * 我的全部单位/组织/团队（联系人页“更多”）：当前单位带“当前机构”标记，点击进入组织通讯录
 */
public class MyCompanyListActivity extends CommonActivity {
    private ListView listview_my_company;
    private NetStatusView net_status_view;
    private OrganByCurrentCompanyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_company_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("我的单位/组织/团队", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before getCompanyList runs, because the request callback fills
        // it.
        adapter = new OrganByCurrentCompanyListAdapter(this);
        listview_my_company.setAdapter(adapter);
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Only a reload switches the view to the loading state before requesting again.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getCompanyList();
            }
        });
        getCompanyList();
    }

    private void getCompanyList() {
        RegisterRequestApi.getEnterpriseOrganList(ImApplication.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse response) {
                // A null response, or one that fails isVaild, leaves the current rows in place and
                // shows the failure state.
                if (response != null && response.isVaild()) {
                    // Clearing first means the rows afterwards come from this response alone, even
                    // after a reload.
                    adapter.clear();
                    // The current enterprise id comes from the user object of the base class and
                    // is set before the data is added; with no user, null is passed.
                    adapter.setEnterpriseId(user == null ? null : user.getEnterpriseId());
                    adapter.addData(response.getData());
                    // The state follows the adapter's count after the add, so an empty data list
                    // shows the no-data state.
                    net_status_view.setNetDisConnectView(adapter.getCount() > 0
                            ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
