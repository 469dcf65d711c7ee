/*
 * Draws the left column of the industry picker, using each DictEntity's own isSelected flag to
 * pick the row colours. Whoever changes the flags must refresh the adapter.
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
 * 行业一级分类（左列）：选中项（DictEntity.isSelected）白底蓝字，其余灰底
 */
public class PickIndustry1Adapter extends MyBaseAdapter<DictEntity> {

    public PickIndustry1Adapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_industry1_item, parent, false);
        }
        TextView tv_industry_name = ViewHolder.get(convertView, R.id.tv_industry_name);
        DictEntity dict = getItem(position);
        tv_industry_name.setText(dict.getLabel());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's colours.
        if (dict.isSelected()) {
            convertView.setBackgroundColor(Color.WHITE);
            tv_industry_name.setTextColor(Color.parseColor("#0078f6"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_industry_name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
