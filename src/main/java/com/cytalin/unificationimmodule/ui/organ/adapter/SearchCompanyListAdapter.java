/*
 * Lists recommended or searched companies with a data-binding row showing the name, a one-line
 * description from describe, the certification status and a follow button. Follow state is held
 * only in the in-memory followedIds set. A tap sends an add or cancel request; on success the set
 * is updated, the list is rebound and refreshFollowList asks the hosting screen to reload its
 * followed list. describe and refreshFollowList are static and package-visible so that
 * SearchFollowCompanyListAdapter can reuse them.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.SearchCompanyItemLayoutBinding;
import com.cytalin.unificationimmodule.ui.organ.activity.CompanySearchMainActivity;
import com.cytalin.unificationimmodule.ui.organ.activity.CompanySearchResultActivity;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 推荐的 / 搜到的单位（ApplyCompanyEntity）：名称、地区行业类型、认证标记，右侧“关注”按钮。
 * 关注或取消关注成功后刷新所在界面的“我关注的”列表
 */
public class SearchCompanyListAdapter extends MyBaseAdapter<ApplyCompanyEntity> {
    /**
     * 本列表里已关注的单位 id
     */
    private Set<String> followedIds = new HashSet<String>();

    public SearchCompanyListAdapter(Context context) {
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
        final ApplyCompanyEntity company = getItem(position);
        binding.setEnterpriseName(company.getEnterpriseName());
        binding.setShowContent(describe(company.getProvinceName(), company.getCityName(), company.getDistrictName(),
                company.getIndustryCategoryName1(), company.getIndustryCategoryName2(), company.getEnterpriseCategoryName()));
        binding.setCertificationStatus(company.getCertificationStatus());
        // executePendingBindings applies the bound values immediately, so a recycled row does not
        // briefly show the previous company.
        binding.executePendingBindings();

        // Whether a row reads as followed comes only from followedIds, which starts empty and
        // changes only through successful taps in this list.
        final boolean followed = followedIds.contains(company.getEnterpriseId());
        binding.tvFollow.setVisibility(View.VISIBLE);
        binding.tvFollow.setText(followed ? "已关注" : "关注");
        // The click captures followed from this bind and requests the opposite state; after a
        // successful toggle, notifyDataSetChanged rebinds the row, so the captured value matches
        // the set again.
        binding.tvFollow.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFollow(company.getEnterpriseId(), !followed);
            }
        }, null));
        return convertView;
    }

    /**
     * Sends the add or cancel request according to follow; the set, toast and refresh change only
     * in the success callback, so a failed request leaves the row as it was.
     */
    private void setFollow(final String enterpriseId, final boolean follow) {
        Map<String, String> params = new LinkedMap();
        // 关注接口的 identityId 可以是单位的身份 id，也可以是单位 id
        params.put("identityId", enterpriseId);
        RequestListener<BaseResponse> listener = new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // A null response gets a generic failure toast; a non-null response that fails
                // isVaild shows the server's own message.
                if (response != null && response.isVaild()) {
                    if (follow) {
                        followedIds.add(enterpriseId);
                        ToastUtil.showToast(mContext, "关注成功");
                    } else {
                        followedIds.remove(enterpriseId);
                        ToastUtil.showToast(mContext, "已取消关注");
                    }
                    // Rebind so the button text flips, then ask the host screen to reload its
                    // followed list.
                    notifyDataSetChanged();
                    refreshFollowList(mContext);
                } else {
                    ToastUtil.showToast(mContext, response == null ? "操作失败" : response.getMessage());
                }
            }
        };
        if (follow) {
            RegisterRequestApi.addCompanyFollow(ImApplication.getAppImp().getHeader(), params, listener);
        } else {
            RegisterRequestApi.cancelCompanyFollow(ImApplication.getAppImp().getHeader(), params, listener);
        }
    }

    /**
     * 地区、行业、类型拼成一行，如“浙江省杭州市 | 信息技术/软件 | 企业”
     */
    static String describe(String province, String city, String district, String industry1, String industry2, String category) {
        // Area parts are joined with no separator, so province, city and district form one run of
        // text.
        StringBuilder area = new StringBuilder();
        area.append(StringUtils.nullToString(province)).append(StringUtils.nullToString(city)).append(StringUtils.nullToString(district));
        // industry2 gets a slash in front only when industry1 already put text in; with industry1
        // empty and industry2 X, the result is just X.
        StringBuilder industry = new StringBuilder(StringUtils.nullToString(industry1));
        if (!StringUtils.isBlank(industry2)) {
            if (industry.length() > 0) {
                industry.append("/");
            }
            industry.append(industry2);
        }
        StringBuilder text = new StringBuilder();
        // Each non-blank part is appended with " | " between parts and blank parts are skipped, so
        // separators never lead, trail or double up. A blank area with industry X and category Y
        // gives "X | Y", and all-blank input gives an empty string.
        for (String part : new String[]{area.toString(), industry.toString(), StringUtils.nullToString(category)}) {
            if (!StringUtils.isBlank(part)) {
                if (text.length() > 0) {
                    text.append(" | ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    /**
     * 刷新所在界面的“我关注的”列表
     */
    static void refreshFollowList(Context context) {
        // Only the two company-search screens are refreshed; any other context, including a
        // wrapper around one of them, makes this a no-op.
        if (context instanceof CompanySearchMainActivity) {
            ((CompanySearchMainActivity) context).getFollowCompanyList();
        } else if (context instanceof CompanySearchResultActivity) {
            ((CompanySearchResultActivity) context).getFollowCompanyList();
        }
    }
}
