/*
 * Renders each filter option as the row's CheckedTextView, showing the application name. Only the
 * text is set here, and the check state is not touched by this adapter.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationimmodule.R;

/**
 * 系统消息筛选项：全部 / 已读 / 未读 加各个应用；列表单选，当前项打勾
 */
public class SysMsgShaixuanAdapter extends MyBaseAdapter<AppEntity> {

    public SysMsgShaixuanAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sysmsg_shaixuan_item, parent, false);
        }
        // The cast requires the root view of sysmsg_shaixuan_item to be a CheckedTextView; any
        // other root throws ClassCastException.
        CheckedTextView ctv = (CheckedTextView) convertView;
        ctv.setText(StringUtils.nullToString(getItem(position).getApplicationName()));
        return convertView;
    }
}
