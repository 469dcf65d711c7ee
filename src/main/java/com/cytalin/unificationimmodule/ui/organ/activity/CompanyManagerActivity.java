/*
 * Company management screen driven by data binding. The binding receives the activity itself, for
 * getAppKey. On every resume it also receives the current company with its certification status
 * and template name, so the page shows whatever company user holds each time it returns to the
 * front. Entry rows open another screen, show the invitation dialog, or only show a toast saying
 * the action is done in the management console.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.CompanyManagerLayoutBinding;
import com.cytalin.unificationimmodule.ui.organ.dialog.ShareJoinCompanyListDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

/**
 * 单位管理：当前单位及认证状态；切换单位、邀请加入、加入/创建单位等入口
 */
public class CompanyManagerActivity extends CommonActivity {
    private CompanyManagerLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.company_manager_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("单位管理", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Exposes this activity to the layout, which calls getAppKey through it.
        binding.setCompanyActivity(this);
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // user comes from CommonActivity. A null user, or no current company, blanks the status
        // and template fields.
        CompanyEntity company = user == null ? null : user.getCurrentCompany();
        binding.setCompany(company);
        // Passes empty strings instead of null for the bound text values.
        binding.setCertificationStatus(company == null ? "" : company.getCertificationStatus());
        binding.setTemplateName(company == null ? "" : company.getLastestTemplateName());
    }

    /**
     * 布局按应用标识区分“单位”与“组织”的叫法
     */
    public String getAppKey() {
        return CommonApplication.getAppImp().getCurrentAppKey();
    }

    private void setListener() {
        binding.linearSwitchIdentity.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(CompanyManagerActivity.this, "MyCompanyListActivity");
            }
        }, null));
        binding.itemviewShareJoin.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareJoinCompanyListDialog(CompanyManagerActivity.this).tipShow();
            }
        }, null));
        // Joining and creating a company share one listener, and both open company search.
        View.OnClickListener searchCompany = new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(CompanyManagerActivity.this, "CompanySearchMainActivity");
            }
        }, null);
        binding.itemviewJoinCompany.setOnClickListener(searchCompany);
        binding.itemviewCreateCompany.setOnClickListener(searchCompany);
        // Four management rows share this listener, which only shows a toast.
        View.OnClickListener notOpen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(CompanyManagerActivity.this, "请在管理后台操作");
            }
        };
        binding.itemviewCompanyManagement.setOnClickListener(notOpen);
        binding.itemviewCompanyAentication.setOnClickListener(notOpen);
        binding.itemviewSwitchTemplate.setOnClickListener(notOpen);
        binding.itemviewApplyCompanyList.setOnClickListener(notOpen);
    }
}
