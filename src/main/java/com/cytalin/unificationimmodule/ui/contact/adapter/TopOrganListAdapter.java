/*
 * Lists the organisations shown at the top of a company's contacts and opens the selected one in
 * OrganListActivity. The company passed to the constructor is shared by all rows and sent with
 * every click, together with the tapped organisation and two fixed extras that identify the entry
 * point and the function to show.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.databinding.TopOrganItemLayoutBinding;

/**
 * 单位下置顶的机构：每行一个机构（名称、上级路径），点击进入该机构的组织通讯录
 */
public class TopOrganListAdapter extends MyBaseAdapter<OrganEntity> {
    /**
     * One company for the whole adapter; every row's click forwards it unchanged.
     */
    private CompanyEntity company;

    public TopOrganListAdapter(Context context, CompanyEntity company) {
        super(context);
        this.company = company;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        TopOrganItemLayoutBinding binding;
        if (convertView == null) {
            binding = TopOrganItemLayoutBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (TopOrganItemLayoutBinding) convertView.getTag();
        }
        // Captured as final so the click handler opens the organisation bound at this position.
        // The handler is replaced on every bind, so recycled rows do not keep stale targets.
        final OrganEntity organ = getItem(position);
        binding.setOrgan(organ);
        binding.executePendingBindings();

        convertView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is resolved from the activity name string, and mContext starts it;
                // nothing is returned to this adapter.
                Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganListActivity");
                intent.putExtra("organ", organ);
                intent.putExtra("company", company);
                // The two fixed string extras tell OrganListActivity that it was opened from
                // company contacts to show a single organisation.
                intent.putExtra("from", "company_contact");
                intent.putExtra("target_function", "show_organ");
                mContext.startActivity(intent);
            }
        }, null));
        return convertView;
    }
}
