/*
 * Lists street or community entries: the first line shows the organisation name, falling back to
 * the label. A second line shows the enterprise name only when it adds something.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

/**
 * 街道/社区列表：第一行显示机构名（没有时显示 label），第二行显示所属单位名（有且不同时）
 */
public class PickShequJiedaoAdapter extends MyBaseAdapter<DictEntity> {

    public PickShequJiedaoAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_shequ_jiedao_item, parent, false);
        }
        TextView tv_jiedao_name = ViewHolder.get(convertView, R.id.tv_jiedao_name);
        TextView tv_jiedao_desc = ViewHolder.get(convertView, R.id.tv_jiedao_desc);
        DictEntity dict = getItem(position);
        // Blank organName with label "X" gives "X"; organName "Y" wins over any label.
        String name = StringUtils.isBlank(dict.getOrganName()) ? dict.getLabel() : dict.getOrganName();
        tv_jiedao_name.setText(StringUtils.nullToString(name));
        String enterpriseName = dict.getEnterpriseName();
        // Enterprise "A" under name "A" is hidden as redundant; GONE also removes the line's space
        // from the row.
        if (!StringUtils.isBlank(enterpriseName) && !enterpriseName.equals(name)) {
            tv_jiedao_desc.setText(enterpriseName);
            tv_jiedao_desc.setVisibility(View.VISIBLE);
        } else {
            tv_jiedao_desc.setVisibility(View.GONE);
        }
        return convertView;
    }
}
