/*
 * Bottom dialog that lists the signed-in user's identities within their current unit and switches
 * to a tapped one. The user is read from the local user store once, at construction. initView
 * binds the views, marks the current identity, wires the listeners, then requests the unit list
 * from the server, and the response callback refills the adapter. A tap on another identity calls
 * UserInfoUtils.switchUserIdentity. On a non-null result the new user goes to UserViewModel, two
 * EventBus events are posted and the chosen identity is returned as the dialog closes; otherwise a
 * toast is shown and the dialog just closes.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.SelectIdentityListByEnterpriseAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 当前单位内切换身份：列出用户在当前单位的各个身份（所在机构），当前身份高亮；
 * 点其他身份时切换过去，成功后更新用户、发出刷新事件，并把所选身份（DbIdentityEntity）交给回调
 */
public class SwitchIdentityByEnterpriseDialog extends BaseDialog {

    /**
     * None of the view fields is assigned in this class's code; initView calls
     * ViewBindUtil.bindViews before any of them is read.
     */
    private TextView tv_enterprise_name;
    private ListView listview_identity;
    private TextView tv_no_identity;
    private TextView tv_cancel;
    private SelectIdentityListByEnterpriseAdapter identityAdapter;
    /**
     * Loaded once in the constructor and may be null; every use below checks it before reading
     * from it.
     */
    private DbUser user;

    public SwitchIdentityByEnterpriseDialog(Context context) {
        super(context, R.layout.switch_identity_by_enterprise_layout, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        user = DbUserService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbUser.class).getUser(ModuleBridgeAppImp.getAppImp().getUserId());
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        // The adapter must be set before getIdentityList runs, because the response callback fills
        // it and then reads its count.
        identityAdapter = new SelectIdentityListByEnterpriseAdapter(mContext);
        listview_identity.setAdapter(identityAdapter);
        CompanyEntity company = user == null ? null : user.getCurrentCompany();
        tv_enterprise_name.setText(company == null ? "" : StringUtils.nullToString(company.getEnterpriseName()));
        if (user != null) {
            // The current identity id is handed to the adapter's selectCompany before any entries
            // exist; with a null user this step is skipped.
            identityAdapter.selectCompany(user.getMyCurrentIdentity());
        }
        setListener();
        getIdentityList();
    }

    private void setListener() {
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        listview_identity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the entries built in getIdentityList; a null item is ignored.
                final DbIdentityEntity identity = (DbIdentityEntity) parent.getAdapter().getItem(position);
                if (identity == null) {
                    return;
                }
                // Tapping the identity already in use closes the dialog without a server call.
                if (user != null && identity.getIdentityId().equals(user.getMyCurrentIdentity())) {
                    tipClose();
                    return;
                }
                UserInfoUtils.switchUserIdentity(identity.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object obj) {
                        if (obj != null) {
                            // postValue may be called from any thread; observers receive the new
                            // user on the main thread.
                            UserViewModel.getInstance().getUserLiveData().postValue((DbUser) obj);
                            EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                            // The tapped identity is handed back only on success; failure goes
                            // through plain tipClose and returns nothing.
                            tipCloseAndReturn(identity);
                        } else {
                            ToastUtil.showToast(mContext, "切换身份失败");
                            tipClose();
                        }
                    }
                });
            }
        });
    }

    /**
     * 从服务端取用户的单位身份列表，留下当前单位的
     */
    private void getIdentityList() {
        RegisterRequestApi.getUserEnterpriseList(ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse response) {
                // Cleared first, so a failed or invalid response leaves an empty list and shows
                // the no-identity text.
                identityAdapter.clear();
                if (response != null && response.isVaild() && response.getData() != null && user != null) {
                    List<CompanyEntity> companyList = (List<CompanyEntity>) response.getData();
                    for (CompanyEntity company : companyList) {
                        // Keeps only entries that have a non-blank identity id and belong to the
                        // user's current unit; a null enterprise id becomes an empty string before
                        // the comparison. Example: with user enterprise E1, the entries (E1, id
                        // A), (E2, id B) and (E1, blank id) yield only A.
                        if (company == null || StringUtils.isBlank(company.getIdentityId())
                                || !StringUtils.nullToString(company.getEnterpriseId()).equals(user.getEnterpriseId())) {
                            continue;
                        }
                        DbIdentityEntity identity = new DbIdentityEntity();
                        identity.setIdentityId(company.getIdentityId());
                        identity.setEnterpriseId(company.getEnterpriseId());
                        identity.setUserId(user.getUserId());
                        identity.setOrganId(company.getOrganId());
                        // Falls back to the unit name when the organ name is blank.
                        identity.setOrganName(StringUtils.isBlank(company.getOrganName()) ? company.getEnterpriseName() : company.getOrganName());
                        identity.setPostName(company.getPostName());
                        identityAdapter.addData(identity);
                    }
                }
                // Visible exactly when no entry survived the filter, which includes the case of a
                // null user.
                tv_no_identity.setVisibility(identityAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // The width spans the window and the height follows the list's content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
