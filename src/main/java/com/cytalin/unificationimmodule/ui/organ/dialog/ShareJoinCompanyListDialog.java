/*
 * Bottom dialog that lists the companies the user belongs to and opens the invitation screen for
 * the one tapped. initView wires the list, its click handler and the close button, then requests
 * the company list. The request's callback refills the adapter and toggles the empty hint. A tap
 * builds a string map of user and company details, starts the activity with it and closes the
 * dialog.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ShareJoinCompanyItemLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 邀请加入单位：列出我所在的单位，选一个后打开邀请页（InvitationShareActivity, extra shareMap）
 */
public class ShareJoinCompanyListDialog extends BaseDialog {
    private ListView listview_share_company;
    private TextView tv_share_company_empty;
    private TextView tv_close;
    private ShareJoinCompanyAdapter adapter;

    public ShareJoinCompanyListDialog(Context context) {
        super(context, R.layout.share_join_company_list_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
    }

    @Override
    public void initView(View view) {
        // The view fields are used right after this call and are assigned nowhere else in this
        // class.
        ViewBindUtil.bindViews(this, view);
        adapter = new ShareJoinCompanyAdapter(mContext);
        listview_share_company.setAdapter(adapter);
        listview_share_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because only CompanyEntity items are added to the adapter. A null
                // item is ignored.
                CompanyEntity company = (CompanyEntity) parent.getAdapter().getItem(position);
                if (company != null) {
                    openInvitation(company);
                }
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
        // The request starts only after the adapter exists, because its callback clears and fills
        // it.
        getCompanyList();
    }

    private void getCompanyList() {
        RegisterRequestApi.getUserEnterpriseList(ImApplication.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse response) {
                // Clearing first keeps a repeated load from duplicating rows, and leaves the list
                // empty when the request fails.
                adapter.clear();
                if (response != null && response.isVaild()) {
                    for (CompanyEntity company : response.getData()) {
                        // 个人身份没有单位，不能邀请别人加入
                        if (!StringUtils.isBlank(company.getEnterpriseId())) {
                            adapter.addData(company);
                        }
                    }
                }
                // Runs for every response, so a null or invalid response shows the empty hint. For
                // example, two companies where one has a blank enterpriseId leave one row and hide
                // the hint.
                tv_share_company_empty.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void openInvitation(CompanyEntity company) {
        // The stored user is looked up by the current user id. When none is found, that id itself
        // and an empty real name go into the map.
        DbUser user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class)
                .getUser(ImApplication.getAppImp().getUserId());
        Map<String, String> shareMap = new LinkedMap();
        shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
        shareMap.put("userId", user == null ? ImApplication.getAppImp().getUserId() : user.getUserId());
        shareMap.put("realName", user == null ? "" : user.getUserRealName());
        // gatewayUrl carries the chosen company's business gateway, alongside its ids and names.
        shareMap.put("gatewayUrl", company.getBusinessDomainGateway());
        shareMap.put("enterpriseId", company.getEnterpriseId());
        shareMap.put("enterpriseName", company.getEnterpriseName());
        shareMap.put("organId", StringUtils.nullToString(company.getOrganId()));
        shareMap.put("organName", StringUtils.nullToString(company.getOrganName()));
        Intent intent = StartActivityTools.getActivityIntent(mContext, "InvitationShareActivity");
        // The commons-collections LinkedMap is serializable, so it travels as a single extra with
        // its keys in insertion order.
        intent.putExtra("shareMap", (Serializable) shareMap);
        mContext.startActivity(intent);
        // The dialog closes only after the invitation activity has been started.
        tipClose();
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Uses full width and half the screen height from DisplayUtil. For example, 1920 px tall
        // gives 960 px, and the int cast drops any fraction.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (DisplayUtil.heightPixels * 0.5);
        return params;
    }

    /**
     * 单位行：share_join_company_item_layout 绑定
     */
    private static class ShareJoinCompanyAdapter extends MyBaseAdapter<CompanyEntity> {

        ShareJoinCompanyAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            ShareJoinCompanyItemLayoutBinding binding;
            // A new row inflates its binding and keeps it in the view tag, while a recycled row
            // takes the binding back from the tag. This way a row is inflated only when no view
            // can be reused.
            if (convertView == null) {
                binding = ShareJoinCompanyItemLayoutBinding.inflate(mInflater, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ShareJoinCompanyItemLayoutBinding) convertView.getTag();
            }
            binding.setCompany(getItem(position));
            // executePendingBindings applies the new company at once, so a recycled row doesn't
            // show the previous company until the next frame.
            binding.executePendingBindings();
            return convertView;
        }
    }
}
