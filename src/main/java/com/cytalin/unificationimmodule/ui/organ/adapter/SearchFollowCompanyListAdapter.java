/*
 * Lists the companies the user follows, with the same row layout and description text as
 * SearchCompanyListAdapter and a cancel-follow button on every row. A successful cancel sets the
 * entity's follow flag to 0, removes the entity from this adapter's data and asks the host screen,
 * through the shared refreshFollowList, to reload its followed list.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.SearchCompanyItemLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 我关注的单位（CompanyEntity）：与推荐列表同样的行，右侧“取消关注”；取消成功后该行移出并刷新列表
 */
public class SearchFollowCompanyListAdapter extends MyBaseAdapter<CompanyEntity> {

    public SearchFollowCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        SearchCompanyItemLayoutBinding binding;
        if (convertView == null) {
            binding = SearchCompanyItemLayoutBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SearchCompanyItemLayoutBinding) convertView.getTag();
        }
        final CompanyEntity company = getItem(position);
        binding.setEnterpriseName(company.getEnterpriseName());
        binding.setShowContent(SearchCompanyListAdapter.describe(company.getProvinceName(), company.getCityName(),
                company.getDistrictName(), company.getIndustryCategoryName1(), company.getIndustryCategoryName2(),
                company.getEnterpriseCategoryName()));
        binding.setCertificationStatus(company.getCertificationStatus());
        binding.executePendingBindings();

        binding.tvFollow.setVisibility(View.VISIBLE);
        // Every row here is already followed, so the button always offers cancel and this adapter
        // has no follow path.
        binding.tvFollow.setText("取消关注");
        binding.tvFollow.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFollow(company);
            }
        }, null));
        return convertView;
    }

    private void cancelFollow(final CompanyEntity company) {
        Map<String, String> params = new LinkedMap();
        // Sends the company's identity id under identityId, falling back to the enterprise id when
        // the identity id is blank.
        params.put("identityId", StringUtils.isBlank(company.getIdentityId()) ? company.getEnterpriseId() : company.getIdentityId());
        RegisterRequestApi.cancelCompanyFollow(ImApplication.getAppImp().getHeader(), params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // On success the entity is marked not followed before it is removed, so any other
                // holder of the same object sees the change; on failure the row stays and the
                // server message or a generic toast is shown.
                if (response != null && response.isVaild()) {
                    company.setFollowFlag("0");
                    deleteObj(company);
                    ToastUtil.showToast(mContext, "已取消关注");
                    SearchCompanyListAdapter.refreshFollowList(mContext);
                } else {
                    ToastUtil.showToast(mContext, response == null ? "操作失败" : response.getMessage());
                }
            }
        });
    }
}
