/*
 * Renders company names in a list. The company whose enterprise id equals the stored selection
 * shows a status icon and "#0078f6" text, while the others hide the icon and use "#3a3b46". Row
 * views are reused through a holder kept in the view's tag, and the divider under the last row is
 * hidden. selectCompany only stores the id for later convertToView calls.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

public class SelectedCompanyListAdapter extends MyBaseAdapter<CompanyEntity> {
    /**
     * Enterprise id of the selected company; blank or null leaves every row unselected.
     */
    private String selectCompany;

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static class SelectedCompanyHolder {
        TextView tv_company_name;//企业名称
        ImageView iv_select_status;//选中/没选中
        View view_line_company;//分割线
    }

    public SelectedCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {

        SelectedCompanyHolder holder;
        if (view == null) {
            holder = new SelectedCompanyHolder();
            // Inflated without a parent, so the row is not attached to any view group here.
            view = mInflater.inflate(
                    R.layout.selected_company_item_layout, null);
            holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            holder.iv_select_status = (ImageView) view.findViewById(R.id.iv_select_status);
            holder.view_line_company = (View) view.findViewById(R.id.view_line_company);
            view.setTag(holder);
        } else {
            holder = (SelectedCompanyHolder) view.getTag();
        }

        CompanyEntity entity = getItem(position);
        holder.tv_company_name.setText(entity.getEnterpriseName());

        //设置选中企业的状态
        if (!StringUtils.isBlank(selectCompany)) {
            if (selectCompany.equals(entity.getEnterpriseId())) {
                holder.iv_select_status.setVisibility(View.VISIBLE);
                holder.tv_company_name.setTextColor(ColorUtil.convertToColorInt("#0078f6"));
            } else {
                holder.iv_select_status.setVisibility(View.INVISIBLE);
                holder.tv_company_name.setTextColor(ColorUtil.convertToColorInt("#3a3b46"));
            }
        } else {
            holder.iv_select_status.setVisibility(View.INVISIBLE);
            holder.tv_company_name.setTextColor(ColorUtil.convertToColorInt("#3a3b46"));
        }

        //控制最后一个子项不显示分割线
        if (position == getCount() - 1) {
            holder.view_line_company.setVisibility(View.GONE);
        } else {
            holder.view_line_company.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Only stores the id; visible rows show the change after they are redrawn.
     */
    public void selectCompany(String selectCompany){
        this.selectCompany=selectCompany;
    }

}
