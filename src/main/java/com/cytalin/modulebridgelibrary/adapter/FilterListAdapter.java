/*
 * Renders CompanyEntity rows with the enterprise name and a post line. The stored selectedId
 * chooses one of two modes for every row. The SHOW_COUNT sentinel shows a capped task-count badge.
 * Any other value shows the "current" marker on the row whose enterprise id or identity id equals
 * it. The two modes never show both the badge and the marker together.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

/**
 * 单位列表：单位名和岗位（机构）。selectCompany 传单位 id 或身份 id 时该行标“当前”；
 * 传 "show_count" 时每行显示待办数（大于 0 时）
 */
public class FilterListAdapter extends MyBaseAdapter<CompanyEntity> {

    /**
     * Sentinel compared with equals, so a company or identity id with this exact text would switch
     * the list into count mode.
     */
    public static final String SHOW_COUNT = "show_count";

    /**
     * Read on every bind; null or blank means no row is marked in selection mode.
     */
    private String selectedId;

    public FilterListAdapter(Context context) {
        super(context);
    }

    /**
     * 选中的单位 id / 身份 id，或 "show_count"（显示待办数）；只记下，下次刷新列表时生效
     */
    public void selectCompany(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.filter_company_item, parent, false);
        }
        TextView tv_company_name = ViewHolder.get(convertView, R.id.tv_company_name);
        TextView tv_company_post = ViewHolder.get(convertView, R.id.tv_company_post);
        TextView tv_task_count = ViewHolder.get(convertView, R.id.tv_task_count);
        TextView tv_company_selected = ViewHolder.get(convertView, R.id.tv_company_selected);

        CompanyEntity company = getItem(position);
        tv_company_name.setText(StringUtils.nullToString(company.getEnterpriseName()));
        // Post falls back to the organ name when the post name is blank; if both are blank the
        // line is hidden instead of showing empty.
        String post = StringUtils.isBlank(company.getPostName()) ? company.getOrganName() : company.getPostName();
        if (StringUtils.isBlank(post)) {
            tv_company_post.setVisibility(View.GONE);
        } else {
            tv_company_post.setText(post);
            tv_company_post.setVisibility(View.VISIBLE);
        }

        // Count mode hides the selection marker for every row, so the marker and the badge never
        // appear together.
        if (SHOW_COUNT.equals(selectedId)) {
            tv_company_selected.setVisibility(View.GONE);
            int count = company.getTaskCount();
            if (count > 0) {
                // Counts above 99 are capped for the badge: 150 shows "99+" and 7 shows "7". A
                // count of 0 or less hides it.
                tv_task_count.setText(count > 99 ? "99+" : String.valueOf(count));
                tv_task_count.setVisibility(View.VISIBLE);
            } else {
                tv_task_count.setVisibility(View.GONE);
            }
        } else {
            tv_task_count.setVisibility(View.GONE);
            // A blank selectedId marks nothing. Otherwise a row matches on either its enterprise
            // id or its identity id, so more than one row can show the marker.
            boolean selected = !StringUtils.isBlank(selectedId)
                    && (selectedId.equals(company.getEnterpriseId()) || selectedId.equals(company.getIdentityId()));
            tv_company_selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
