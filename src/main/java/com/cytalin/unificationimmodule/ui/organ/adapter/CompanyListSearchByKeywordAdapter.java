/*
 * Lists CompanyEntity rows with the search-result item layout. Each row binds the name, a
 * description built by SearchCompanyListAdapter.describe from region and category names, and the
 * certification status, and the follow button is always hidden.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.databinding.SearchCompanyItemLayoutBinding;

/**
 * 客服查询里“最近查过的单位”（CompanyEntity）：名称与地区行业，不带关注按钮
 */
public class CompanyListSearchByKeywordAdapter extends MyBaseAdapter<CompanyEntity> {

    public CompanyListSearchByKeywordAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        SearchCompanyItemLayoutBinding binding;
        // The first use inflates the row and keeps its binding as the view tag, and recycled rows
        // reuse that binding.
        if (convertView == null) {
            binding = SearchCompanyItemLayoutBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SearchCompanyItemLayoutBinding) convertView.getTag();
        }
        CompanyEntity company = getItem(position);
        binding.setEnterpriseName(company.getEnterpriseName());
        binding.setShowContent(SearchCompanyListAdapter.describe(company.getProvinceName(), company.getCityName(),
                company.getDistrictName(), company.getIndustryCategoryName1(), company.getIndustryCategoryName2(),
                company.getEnterpriseCategoryName()));
        binding.setCertificationStatus(company.getCertificationStatus());
        // Pending bindings are applied first, so hiding the follow button happens after anything
        // the layout sets on it.
        binding.executePendingBindings();
        binding.tvFollow.setVisibility(View.GONE);
        return convertView;
    }
}
