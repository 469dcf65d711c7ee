/*
 * Renders one row per join application as "enterprise-organ" text plus a status icon and label
 * chosen from the status code. Rows are recycled, so each call resets every view it touches.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;

/**
 * 我申请加入的单位（及组织）：单位名-组织名，右边是审核状态（1 审核中、2 已通过、3 未通过）
 */
public class ApplyJoinCompanyAndOrganListAdapter extends MyBaseAdapter<ApplyCompanyEntity> {

    public ApplyJoinCompanyAndOrganListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.apply_join_company_organ_item, parent, false);
        }
        TextView tv_company_name = ViewHolder.get(convertView, R.id.tv_company_name);
        ImageView iv_apply_status = ViewHolder.get(convertView, R.id.iv_apply_status);
        TextView tv_apply_status = ViewHolder.get(convertView, R.id.tv_apply_status);
        ApplyCompanyEntity entity = getItem(position);
        // Enterprise "A" with organ "B" gives "A-B"; a blank organ gives just "A".
        String name = StringUtils.nullToString(entity.getEnterpriseName());
        if (!StringUtils.isBlank(entity.getOrganName())) {
            name = name + "-" + entity.getOrganName();
        }
        tv_company_name.setText(name);
        String status = entity.getApplyStatus();
        // The constant is on the left, so a null status falls through to the last branch instead
        // of throwing.
        if ("1".equals(status)) {
            iv_apply_status.setImageResource(R.drawable.join_company_apply_status_ing);
            iv_apply_status.setVisibility(View.VISIBLE);
            tv_apply_status.setText("审核中");
        } else if ("2".equals(status)) {
            iv_apply_status.setImageResource(R.drawable.join_company_apply_status_tongguo);
            iv_apply_status.setVisibility(View.VISIBLE);
            tv_apply_status.setText("已通过");
        } else if ("3".equals(status)) {
            iv_apply_status.setImageResource(R.drawable.join_company_apply_status_failed);
            iv_apply_status.setVisibility(View.VISIBLE);
            tv_apply_status.setText("未通过");
        } else {
            iv_apply_status.setVisibility(View.GONE);
            tv_apply_status.setText("");
        }
        return convertView;
    }
}
