/*
 * List adapter for company search results that renders each DictEntity into a two-line row,
 * reusing recycled row views.
 */
package com.cytalin.unificationmain.ui.registrat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationmain.R;

/**
 * 搜索单位的结果：第一行单位名（没有时显示 label），第二行所在机构或说明
 */
public class JoinSearchCompanyListAdapter extends MyBaseAdapter<DictEntity> {

    public JoinSearchCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.join_search_company_item, parent, false);
        }
        TextView tv_company_name = ViewHolder.get(convertView, R.id.tv_company_name);
        TextView tv_company_desc = ViewHolder.get(convertView, R.id.tv_company_desc);
        DictEntity dict = getItem(position);
        // Falls back to the label when enterpriseName is blank.
        String name = StringUtils.isBlank(dict.getEnterpriseName()) ? dict.getLabel() : dict.getEnterpriseName();
        tv_company_name.setText(StringUtils.nullToString(name));
        // The organ name is shown only when it is non-blank and differs from the first line. For
        // example, enterpriseName and organName both "A" shows desc instead.
        String desc = !StringUtils.isBlank(dict.getOrganName()) && !dict.getOrganName().equals(name) ? dict.getOrganName() : dict.getDesc();
        // Visibility is set on both branches because a recycled row may carry the state of an
        // earlier item.
        if (StringUtils.isBlank(desc)) {
            tv_company_desc.setVisibility(View.GONE);
        } else {
            tv_company_desc.setText(desc);
            tv_company_desc.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
