/*
 * One text row per DictEntity label. The adapter sets no click handling of its own.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

/**
 * 地区逐级选择：每行一个地区名，点击进入下一级
 */
public class PickLocationAdapter extends MyBaseAdapter<DictEntity> {

    public PickLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_location_item, parent, false);
        }
        TextView tv_location_name = ViewHolder.get(convertView, R.id.tv_location_name);
        // Only the label is bound; no other view in the recycled row is reset.
        tv_location_name.setText(getItem(position).getLabel());
        return convertView;
    }
}
