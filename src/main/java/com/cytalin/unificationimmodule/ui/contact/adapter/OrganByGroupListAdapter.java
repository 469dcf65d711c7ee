/*
 * Binds company entries into group rows. Each row holds the company name, an optional homepage
 * button, a pinned badge and a nested list of that company's top organizations. A new
 * TopOrganListAdapter is built on each bind and filled from the entry, so the nested rows always
 * match the entry now in the row. Clicks open the company homepage in MyWebViewActivity or open
 * OrganListActivity for the company.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

import java.io.Serializable;

public class OrganByGroupListAdapter extends MyBaseAdapter<CompanyEntity> {

    public OrganByGroupListAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the row's child views so a recycled row skips findViewById; it is kept in the view's
     * tag.
     */
    private final class ViewHolder {
        RoundImageView iv_user_avator;
        FrameLayout frame_organ_info;
        TextView tv_user_name;
        SCardView scardview_company_status;
        TextView tv_company_status;
        ListViewForScrollView listview_organ_in_company;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // With no view to recycle, the layout is inflated against parent without attaching and its
        // holder is built once. A reused view brings its tagged holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.organ_by_group_item_layout,
                    parent,
                    false);
            holder = new ViewHolder();
            holder.iv_user_avator = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.frame_organ_info = (FrameLayout) convertView.findViewById(R.id.frame_organ_info);
            holder.scardview_company_status = (SCardView) convertView.findViewById(R.id.scardview_company_status);
            holder.tv_company_status = (TextView) convertView.findViewById(R.id.tv_company_status);
            holder.listview_organ_in_company = (ListViewForScrollView) convertView.findViewById(R.id.listview_organ_in_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners below capture this entry, since the row may later be reused for
        // another position.
        final CompanyEntity organEntity = (CompanyEntity) getItem(position);
        holder.tv_user_name.setText(organEntity.getEnterpriseName());

        // The nested adapter is attached to the list before it gets data. It is then cleared and
        // filled only with this entry's top-organization list.
        TopOrganListAdapter topOrganListAdapter = new TopOrganListAdapter(mContext, organEntity);
        holder.listview_organ_in_company.setAdapter(topOrganListAdapter);
        topOrganListAdapter.clear();
        topOrganListAdapter.addData(organEntity.getTopOrganList());

        // The homepage button shows only for a non-blank homepage URL, the same URL the button
        // opens.
        if (!StringUtils.isBlank(organEntity.getHomepageH5Url())) {
            holder.frame_organ_info.setVisibility(View.VISIBLE);
        } else {
            holder.frame_organ_info.setVisibility(View.GONE);
        }

        // Only a top flag of "1" shows the pinned badge; this adapter has no current-enterprise
        // check.
        if ("1".equals(organEntity.getTopFlag())) {
            holder.scardview_company_status.setVisibility(View.VISIBLE);
            holder.scardview_company_status.setCardShadowColor(ColorUtil.convertToColorInt("#f4b8a6"), ColorUtil.convertToColorInt("#f4b8a6"));
            holder.tv_company_status.setText("置顶机构");
            holder.tv_company_status.setTextColor(ColorUtil.convertToColorInt("#e06843"));
        } else {
            holder.scardview_company_status.setVisibility(View.GONE);
        }

        // Opens MyWebViewActivity on this entry's homepage URL with a native title bar, token flag
        // "1" and zoom enabled.
        holder.frame_organ_info.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "1");
                intent.putExtra("nativeTitle", "公司主页");
                intent.putExtra("url", organEntity.getHomepageH5Url());
                intent.putExtra("tokenFlag", "1");
                intent.putExtra("supportZoom", true);
                mContext.startActivity(intent);
            }
        }, null));

        // The activity starts on every row click. Only entries whose enterprise id is not "-1" add
        // the company and from extras, so a "-1" entry opens OrganListActivity with neither.
        convertView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganListActivity");
                if (!"-1".equals(organEntity.getEnterpriseId())) {
                    intent.putExtra("company", (Serializable) organEntity);
                    intent.putExtra("from", "company_contact");
                }
                mContext.startActivity(intent);
            }
        }, null));

        return convertView;
    }
}
