/*
 * Guest view of a company. It assembles a CompanyEntity from the identity and company extras,
 * shows the name and a guest notice, and offers the homepage link when the identity carries one.
 * It then loads the company's public organization tree into an OrganListAdapter. Tapping a person
 * node opens that person's profile against the company's business gateway, and tapping an organ
 * node toggles its expansion in place. The ids, gateway and homepage all come from identityEntity,
 * so without that extra the company has none of them set.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.config.ImOrganHttpConfig;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganListAdapter;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 以访客身份进入的单位首页：单位名称、访客提示、单位主页入口和单位公开的组织通讯录。
 * extras：identityEntity（切换后的 DbIdentityEntity）、company（只带 enterpriseName 的 DictEntity）
 */
public class CompanyMainActivity extends CommonActivity {
    private TextView tv_company_name;
    private TextView tv_guest_tip;
    private TextView tv_company_homepage;
    private ListView listview_company_organ;

    private DbIdentityEntity identityEntity;
    /**
     * Built locally in onCreate rather than received, and read later by the click handlers and the
     * tree request.
     */
    private CompanyEntity company;
    private OrganListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.company_main_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        identityEntity = (DbIdentityEntity) getIntent().getSerializableExtra("identityEntity");
        DictEntity dict = (DictEntity) getIntent().getSerializableExtra("company");
        // The name comes from the company DictEntity; the ids, gateway and homepage come from the
        // identity.
        company = new CompanyEntity();
        // A missing dict leaves the name as an empty string rather than null.
        company.setEnterpriseName(dict == null ? "" : dict.getEnterpriseName());
        if (identityEntity != null) {
            company.setEnterpriseId(identityEntity.getEnterpriseId());
            company.setIdentityId(identityEntity.getIdentityId());
            company.setBusinessDomainGateway(identityEntity.getBusinessGatewayUrl());
            company.setHomepageH5Url(identityEntity.getHomepageH5Url());
        }
        setActionBarTitle(company.getEnterpriseName(), R.id.title);
        tv_company_name.setText(company.getEnterpriseName());
        tv_guest_tip.setText("您正在以访客身份访问本单位，只能查看公开的信息");
        // The homepage entry is hidden when there is no URL, so its click handler only runs when a
        // URL exists.
        tv_company_homepage.setVisibility(StringUtils.isBlank(company.getHomepageH5Url()) ? View.GONE : View.VISIBLE);
        tv_company_homepage.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(CompanyMainActivity.this, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "1");
                intent.putExtra("nativeTitle", "单位主页");
                intent.putExtra("url", company.getHomepageH5Url());
                intent.putExtra("tokenFlag", "1");
                startActivity(intent);
            }
        }, null));

        // The adapter starts empty and is filled when getPublicOrganTree's response arrives.
        adapter = new OrganListAdapter(this, 0, company);
        listview_company_organ.setAdapter(adapter);
        adapter.setNodeItemClickListener(new OrganListAdapter.NodeItemClickListener() {
            @Override
            public void itemClick(OrganEntity node) {
                // A node of type "2" is handled as a person and "1" as an organ. Other types, and
                // persons without a userId, do nothing on tap.
                if ("2".equals(node.getType())) {
                    if (!StringUtils.isBlank(node.getUserId())) {
                        Intent intent = StartActivityTools.getActivityIntent(CompanyMainActivity.this, "UserProfileActivity");
                        intent.putExtra("userId", node.getUserId());
                        // Passes the node id as identityId and the company gateway as serverUrl,
                        // so the profile is loaded from this company.
                        intent.putExtra("identityId", node.getId());
                        intent.putExtra("serverUrl", company.getBusinessDomainGateway());
                        startActivity(intent);
                    }
                } else if ("1".equals(node.getType())) {
                    // Only flips the expand flag and redraws. Children come from the tree already
                    // loaded, and no request is made.
                    node.setExpand(!node.isExpand());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        getPublicOrganTree();
    }

    /**
     * 单位公开的整棵组织树（机构带 children）
     */
    private void getPublicOrganTree() {
        Map<String, String> params = new LinkedMap();
        params.put("organId", company.getEnterpriseId());
        ImOrganRequestApi.getOrganUserTreeList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Unlike the other gateway lookups in this document, this URL appends the
                // public-tree path constant to the gateway.
                return company.getBusinessDomainGateway() + ImOrganHttpConfig.IM_ORGAN_GET_PUBLIC_ORGAN_USER_TREE;
            }
        }, ImApplication.getAppImp().getHeader(), params, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    List<OrganEntity> list = response.getData();
                    // Clearing first makes a repeated load replace the list instead of appending.
                    // An invalid response leaves the current list unchanged.
                    adapter.clear();
                    adapter.addData(list);
                }
            }
        });
    }
}
