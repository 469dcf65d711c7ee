/*
 * Draws the right column of the industry picker: the label's colour and a check mark both follow
 * the entry's isSelected flag.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

/**
 * 行业二级分类（右列）：选中项（DictEntity.isSelected）蓝字并打勾
 */
public class PickIndustry2Adapter extends MyBaseAdapter<DictEntity> {

    public PickIndustry2Adapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_industry2_item, parent, false);
        }
        TextView tv_industry_name = ViewHolder.get(convertView, R.id.tv_industry_name);
        TextView tv_industry_selected = ViewHolder.get(convertView, R.id.tv_industry_selected);
        DictEntity dict = getItem(position);
        tv_industry_name.setText(dict.getLabel());
        tv_industry_name.setTextColor(dict.isSelected() ? Color.parseColor("#0078f6") : Color.parseColor("#333333"));
        // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
        // a row is selected.
        tv_industry_selected.setVisibility(dict.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
