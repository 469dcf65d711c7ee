/*
 * Draws one row per joined company and reuses recycled row views. The row whose identity id equals
 * the one last passed to selectCompany gets the current mark, and changing that id redraws the
 * list.
 */
package com.cytalin.unification.usermanagement.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

/**
 * 单位列表：单位名称，下面是在该单位的部门和岗位；当前身份所在的单位标“当前”。
 */
public class SelectCompanyListAdapter extends MyBaseAdapter<CompanyEntity> {

    //当前身份id，null 表示不标
    private String selectedIdentityId;

    public SelectCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only a new row is inflated, with attachToRoot false
        // because the list view adds the row itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_company_item, parent, false);
        }
        TextView tv_company_name = ViewHolder.get(convertView, R.id.tv_company_name);
        TextView tv_company_organ = ViewHolder.get(convertView, R.id.tv_company_organ);
        TextView tv_company_selected = ViewHolder.get(convertView, R.id.tv_company_selected);

        CompanyEntity company = getItem(position);
        tv_company_name.setText(StringUtils.nullToString(company.getEnterpriseName()));
        String organ = StringUtils.nullToString(company.getOrganName());
        String post = StringUtils.nullToString(company.getPostName());
        // The separator appears only when both parts are non-empty. 销售部 and 经理 give 销售部 · 经理, an
        // empty organ with 经理 gives just 经理, and two empty parts give an empty string that hides
        // the line below.
        String organText = organ + (organ.length() > 0 && post.length() > 0 ? " · " : "") + post;
        tv_company_organ.setText(organText);
        tv_company_organ.setVisibility(organText.length() > 0 ? View.VISIBLE : View.GONE);
        // selectedIdentityId is the receiver of equals, so a company whose identity id is null is
        // never marked.
        boolean selected = selectedIdentityId != null && selectedIdentityId.equals(company.getIdentityId());
        tv_company_selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * 按身份id标出当前单位
     */
    public void selectCompany(String identityId) {
        this.selectedIdentityId = identityId;
        // Redraws the visible rows at once, so the mark moves without a new list being set.
        notifyDataSetChanged();
    }
}
