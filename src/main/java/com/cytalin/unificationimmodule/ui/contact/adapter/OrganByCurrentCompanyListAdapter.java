/*
 * Binds a mixed list of company entries into rows of one layout. It picks one of two row forms by
 * entry type: a company row for "1" and an organization row for "2". Each bind sets the icon,
 * title, homepage button, optional path and a status badge, then attaches click handlers that open
 * a web page or OrganListActivity with the entry's data. The enterprise id passed through
 * setEnterpriseId is the only state shared with the caller.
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
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

import java.io.Serializable;

public class OrganByCurrentCompanyListAdapter extends MyBaseAdapter<CompanyEntity> {

    /**
     * Id of the current enterprise. A type "1" row whose enterprise id equals it gets the current
     * badge. While this is null, equals returns false for every row, so no row gets that badge.
     */
    private String enterpriseId;

    public OrganByCurrentCompanyListAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups. It is stored
     * as the view's tag.
     */
    private final class ViewHolder {
        RoundImageView iv_user_avator;
        FrameLayout frame_organ_info;
        TextView tv_user_name;
        SCardView scardview_company_status;
        TextView tv_company_status;
        ListViewForScrollView listview_organ_in_company;
        TextView tv_organ_path;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle. The layout is then inflated against
        // parent without attaching, and the holder is built once and tagged on the view. Otherwise
        // the tagged holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.organ_by_group_item_layout,
                    parent,
                    false);
            holder = new ViewHolder();
            holder.iv_user_avator = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_organ_path = (TextView) convertView.findViewById(R.id.tv_organ_path);
            holder.frame_organ_info = (FrameLayout) convertView.findViewById(R.id.frame_organ_info);
            holder.scardview_company_status = (SCardView) convertView.findViewById(R.id.scardview_company_status);
            holder.tv_company_status = (TextView) convertView.findViewById(R.id.tv_company_status);
            holder.listview_organ_in_company = (ListViewForScrollView) convertView.findViewById(R.id.listview_organ_in_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below can capture this entry. Rows are recycled, so each
        // branch sets the path text, homepage button and badge visibility on every bind to keep an
        // earlier entry's state from showing.
        final CompanyEntity companyEntity = (CompanyEntity) getItem(position);
        if ("1".equals(companyEntity.getType())) {

            holder.tv_organ_path.setVisibility(View.GONE);

            holder.iv_user_avator.setImageResource(R.drawable.contact_danwei_icon);
            holder.tv_user_name.setText(companyEntity.getEnterpriseName());

            // The homepage button shows only when the homepage URL is not blank; its click handler
            // below reads the same URL.
            if (!StringUtils.isBlank(companyEntity.getHomepageH5Url())) {
                holder.frame_organ_info.setVisibility(View.VISIBLE);
            } else {
                holder.frame_organ_info.setVisibility(View.GONE);
            }

            // The current-enterprise check comes first. An entry that is both current and pinned
            // (top flag "1") shows only the current badge, with #dde9f7 shadow and #00a0f0 text. A
            // pinned entry that is not current gets the #f4b8a6 shadow and #e06843 text.
            if (companyEntity.getEnterpriseId().equals(enterpriseId)) {
                holder.scardview_company_status.setVisibility(View.VISIBLE);
                holder.scardview_company_status.setCardShadowColor(ColorUtil.convertToColorInt("#dde9f7"), ColorUtil.convertToColorInt("#dde9f7"));
                holder.tv_company_status.setText("当前机构");
                holder.tv_company_status.setTextColor(ColorUtil.convertToColorInt("#00a0f0"));
            } else if ("1".equals(companyEntity.getTopFlag())) {
                holder.scardview_company_status.setVisibility(View.VISIBLE);
                holder.scardview_company_status.setCardShadowColor(ColorUtil.convertToColorInt("#f4b8a6"), ColorUtil.convertToColorInt("#f4b8a6"));
                holder.tv_company_status.setText("置顶");
                holder.tv_company_status.setTextColor(ColorUtil.convertToColorInt("#e06843"));
            } else {
                holder.scardview_company_status.setVisibility(View.GONE);
            }

            // Opens MyWebViewActivity on the company homepage with a native action bar and title,
            // token flag "1" and zoom allowed. The listener is reattached on each bind so it reads
            // this entry and not one the row held before.
            holder.frame_organ_info.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    intent.putExtra("showNativeActionbar", "1");
                    intent.putExtra("nativeTitle", "公司主页");
                    intent.putExtra("url", companyEntity.getHomepageH5Url());
                    intent.putExtra("tokenFlag", "1");
                    intent.putExtra("supportZoom", true);
                    mContext.startActivity(intent);
                }
            }, null));

        } else if ("2".equals(companyEntity.getType())) {

            // Organization rows show their path under the name, use the organization icon and keep
            // the homepage button hidden.
            holder.tv_organ_path.setVisibility(View.VISIBLE);
            holder.tv_organ_path.setText(companyEntity.getOrganPath());

            holder.iv_user_avator.setImageResource(R.drawable.organ_icon);
            holder.frame_organ_info.setVisibility(View.GONE);

            holder.tv_user_name.setText(companyEntity.getOrganName());

            // Organization rows have no current-enterprise check; only the top flag decides the
            // badge.
            if ("1".equals(companyEntity.getTopFlag())) {
                holder.scardview_company_status.setVisibility(View.VISIBLE);
                holder.scardview_company_status.setCardShadowColor(ColorUtil.convertToColorInt("#f4b8a6"), ColorUtil.convertToColorInt("#f4b8a6"));
                holder.tv_company_status.setText("置顶机构");
                holder.tv_company_status.setTextColor(ColorUtil.convertToColorInt("#e06843"));
            } else {
                holder.scardview_company_status.setVisibility(View.GONE);
            }

        }

        // Entries whose enterprise id is "-1" do nothing on click. Types other than "1" and "2"
        // start nothing either.
        convertView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"-1".equals(companyEntity.getEnterpriseId())) {
                    if ("1".equals(companyEntity.getType())) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganListActivity");
                        // Company rows pass the whole entry, cast to Serializable, as the company
                        // extra.
                        intent.putExtra("company", (Serializable) companyEntity);
                        intent.putExtra("from", "company_contact");
                        mContext.startActivity(intent);
                    } else if ("2".equals(companyEntity.getType())) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganListActivity");
                        // Organization rows rebuild an OrganEntity from the row's organ name, path
                        // and id, and ask for the organ view with target_function "show_organ".
                        OrganEntity organ = new OrganEntity();
                        organ.setName(companyEntity.getOrganName());
                        organ.setOrganPath(companyEntity.getOrganPath());
                        organ.setId(companyEntity.getOrganId());
                        intent.putExtra("organ", organ);
                        // The company extra is read from the local company store, keyed by the
                        // enterprise id joined to the logged-in user id with no separator. For
                        // enterprise "E1" and user "U9" the key is "E1U9".
                        intent.putExtra("company", DbCompanyService.getInstance(ImApplication.getAppImp().getApplication(),
                                CompanyEntity.class).getCompany(companyEntity.getEnterpriseId()+ImApplication.getAppImp().getUserId()));
                        intent.putExtra("from", "company_contact");
                        intent.putExtra("target_function", "show_organ");
                        mContext.startActivity(intent);
                    }
                }
            }
        }, null));

        return convertView;
    }

    /**
     * Only rows bound after this call compare against the new id.
     */
    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
