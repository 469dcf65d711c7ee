/*
 * Info page for one organ, or for the company itself when no organ extra is given. showInfo builds
 * label–value rows into both an OrganInfoEntity for the binding and the field-list adapter. It
 * also chooses what the binding shows: organ mode binds the organ, whose isTop drives the pin row,
 * and clears company; company mode binds the company and hides the pin row. Tapping the pin row
 * toggles the pin state through the company's business gateway. Tapping the invite row passes the
 * user, company and organ to the invitation share screen as a map.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoCustomFiledEntity;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.OrganDetailLayoutBinding;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganInfoFieldListAdapter;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 机构信息：名称、上级、所属单位等字段，机构置顶/取消置顶，邀请同事加入。
 * extras：organEntity（OrganEntity，为空时显示单位本身）、company（CompanyEntity）
 */
public class OrganDetailActivity extends CommonActivity {
    private OrganDetailLayoutBinding binding;
    /**
     * Null when the page shows the company itself; showInfo and both click handlers branch on
     * this.
     */
    private OrganEntity organEntity;
    private CompanyEntity company;
    private OrganInfoFieldListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.organ_detail_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("机构信息", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        organEntity = (OrganEntity) getIntent().getSerializableExtra("organEntity");
        company = (CompanyEntity) getIntent().getSerializableExtra("company");
        adapter = new OrganInfoFieldListAdapter(this);
        binding.setAdapter(adapter);
        // The manager row is hidden in both modes.
        binding.linearManager.setVisibility(View.GONE);
        // showInfo fills the adapter, so it runs only after the adapter is created and bound.
        showInfo();
        setListener();
    }

    private void showInfo() {
        String companyName = company == null ? "" : company.getEnterpriseName();
        OrganInfoEntity info = new OrganInfoEntity();
        List<OrganInfoCustomFiledEntity> fields = new ArrayList<OrganInfoCustomFiledEntity>();
        if (organEntity != null) {
            // A blank isTop is normalized to "0" so that switchOrganTop reads it as not pinned,
            // making the first tap pin the organ.
            if (StringUtils.isBlank(organEntity.getIsTop())) {
                organEntity.setIsTop("0");
            }
            info.setOrganId(organEntity.getId());
            info.setOrganName(organEntity.getName());
            info.setParentAllName(organEntity.getParentAllName());
            info.setOrganPath(organEntity.getOrganPath());
            fields.add(field("机构名称", organEntity.getName()));
            // Falls back to the company name when the organ has no parentAllName.
            fields.add(field("上级机构", StringUtils.isBlank(organEntity.getParentAllName()) ? companyName : organEntity.getParentAllName()));
            fields.add(field("所属单位", companyName));
            // 没有单位时显示机构的置顶状态（见布局的绑定）
            binding.setCompany(null);
            binding.setOrganEntity(organEntity);
        } else {
            info.setOrganName(companyName);
            fields.add(field("单位名称", companyName));
            if (company != null) {
                fields.add(field("单位类型", company.getEnterpriseCategoryName()));
                // Joins province, city and district with no separator, turning nulls into empty
                // strings; e.g. a null district leaves just province plus city.
                fields.add(field("所在地区", StringUtils.nullToString(company.getProvinceName()) + StringUtils.nullToString(company.getCityName())
                        + StringUtils.nullToString(company.getDistrictName())));
            }
            binding.setCompany(company);
            // 单位置顶不在这里设置
            binding.linearOrganTop.setVisibility(View.GONE);
        }
        // The same list backs both the bound OrganInfoEntity and the adapter rows.
        info.setCustomFieldList(fields);
        binding.setOrganInfo(info);
        adapter.clear();
        adapter.addData(fields);
        // Applies the bindings now instead of at the next frame, so the layout reflects the chosen
        // mode at once.
        binding.executePendingBindings();
    }

    /**
     * A null value becomes an empty string through nullToString, so rows never show "null".
     */
    private static OrganInfoCustomFiledEntity field(String label, String value) {
        OrganInfoCustomFiledEntity field = new OrganInfoCustomFiledEntity();
        field.setLabel(label);
        field.setValue(StringUtils.nullToString(value));
        return field;
    }

    private void setListener() {
        binding.linearOrganTop.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored without an organ or a company; in company mode the row is also
                // hidden.
                if (organEntity != null && company != null) {
                    switchOrganTop();
                }
            }
        }, null));
        binding.linearShareJoin.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (company == null) {
                    return;
                }
                // LinkedMap is Serializable, so it can be put on the intent as a Serializable
                // extra. Missing user or organ values become "", while the company fields are
                // passed as they are.
                Map<String, String> shareMap = new LinkedMap();
                shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
                shareMap.put("userId", user == null ? "" : user.getUserId());
                shareMap.put("realName", user == null ? "" : user.getUserRealName());
                shareMap.put("gatewayUrl", company.getBusinessDomainGateway());
                shareMap.put("enterpriseId", company.getEnterpriseId());
                shareMap.put("enterpriseName", company.getEnterpriseName());
                shareMap.put("organId", organEntity == null ? "" : organEntity.getId());
                shareMap.put("organName", organEntity == null ? "" : organEntity.getName());
                Intent intent = StartActivityTools.getActivityIntent(OrganDetailActivity.this, "InvitationShareActivity");
                intent.putExtra("shareMap", (Serializable) shareMap);
                startActivity(intent);
            }
        }, null));
    }

    /**
     * 置顶 / 取消置顶当前机构（单位业务网关），成功后刷新按钮
     */
    private void switchOrganTop() {
        // top is true when the organ is currently "0", meaning this tap pins it. Any other value
        // counts as pinned, and the tap unpins it.
        final boolean top = "0".equals(organEntity.getIsTop());
        ConfigServer gateway = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        };
        RequestListener<BaseResponse> listener = new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    // Local state changes only after success, using the flag captured before the
                    // request, e.g. "0" becomes "1".
                    organEntity.setIsTop(top ? "1" : "0");
                    binding.setOrganEntity(organEntity);
                    binding.executePendingBindings();
                    ToastUtil.showToast(OrganDetailActivity.this, top ? "已置顶" : "已取消置顶");
                } else {
                    ToastUtil.showToast(OrganDetailActivity.this, response == null ? "操作失败" : response.getMessage());
                }
            }
        };
        // Both requests send the identity and organ ids. Pinning also sends enterpriseId and posts
        // a JSONObject, while cancelling passes the raw map.
        Map args = new LinkedMap();
        args.put("identityId", company.getIdentityId());
        args.put("organId", organEntity.getId());
        if (top) {
            args.put("enterpriseId", company.getEnterpriseId());
            ImOrganRequestApi.setTopOrgan(gateway, ImApplication.getAppImp().getHeader(), new JSONObject(args), listener);
        } else {
            ImOrganRequestApi.cancelTopOrgan(gateway, ImApplication.getAppImp().getHeader(), args, listener);
        }
    }
}
