/*
 * Shows each already chosen DictEntity level as one text row, taking the organ name and falling
 * back to the label when the organ name is blank by StringUtils.isBlank. A recycled convertView is
 * reused when the list supplies one, and the item layout is inflated only otherwise; mInflater and
 * getItem come from MyBaseAdapter.
 */
package com.cytalin.unificationmain.ui.registrat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationmain.R;

/**
 * 已选的街道/社区各级：每行一级，显示机构名（没有时显示 label），点一行回到该级重新选择
 */
public class PickShequJiedaoSelectedAdapter extends MyBaseAdapter<DictEntity> {

    public PickShequJiedaoSelectedAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself, while passing parent
            // still lets the layout's root parameters apply.
            convertView = mInflater.inflate(R.layout.pick_shequ_jiedao_selected_item, parent, false);
        }
        TextView tv_selected_name = ViewHolder.get(convertView, R.id.tv_selected_name);
        DictEntity dict = getItem(position);
        // An entity with a blank organ name but a set label shows the label; nullToString decides
        // what is shown when the chosen value is missing.
        String name = StringUtils.isBlank(dict.getOrganName()) ? dict.getLabel() : dict.getOrganName();
        tv_selected_name.setText(StringUtils.nullToString(name));
        return convertView;
    }
}
