/*
 * Renders each OrganInfoCustomFiledEntity as one label–value row through the generated item
 * binding. The binding is stored as the row view's tag for reuse. OrganDetailActivity fills it
 * with the rows built in showInfo.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoCustomFiledEntity;
import com.cytalin.unificationimmodule.databinding.OrganInfoFieldItemLayoutBinding;

/**
 * 机构信息页的字段列表：每行一个“标题 - 值”（organ_info_field_item_layout 绑定）
 */
public class OrganInfoFieldListAdapter extends MyBaseAdapter<OrganInfoCustomFiledEntity> {

    public OrganInfoFieldListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        OrganInfoFieldItemLayoutBinding binding;
        // Inflates through the generated binding only when no recycled view is given; otherwise it
        // takes the binding back from the tag.
        if (convertView == null) {
            binding = OrganInfoFieldItemLayoutBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (OrganInfoFieldItemLayoutBinding) convertView.getTag();
        }
        binding.setOrganField(getItem(position));
        // Applies the binding immediately, so a recycled row does not show the previous item's
        // values until the next frame.
        binding.executePendingBindings();
        return convertView;
    }
}
