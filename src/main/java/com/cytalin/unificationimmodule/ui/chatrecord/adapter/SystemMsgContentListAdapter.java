/*
 * Shows each business field of a system message as a key and a value, and colours the value by the
 * field's status string. Rows come from SystemMsgBusinessEntity items and are recycled through
 * ViewHolder lookups.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.im.chat.entity.SystemMsgBusinessEntity;
import com.cytalin.unificationimmodule.R;

/**
 * 系统消息卡片里的字段行：“名称  值”；带审核状态的行按状态着色（1 通过绿、2 驳回红、其他橙）
 */
public class SystemMsgContentListAdapter extends MyBaseAdapter<SystemMsgBusinessEntity> {

    public SystemMsgContentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.system_msg_content_item, parent, false);
        }
        TextView tv_content_key = ViewHolder.get(convertView, R.id.tv_content_key);
        TextView tv_content_value = ViewHolder.get(convertView, R.id.tv_content_value);
        SystemMsgBusinessEntity item = getItem(position);
        tv_content_key.setText(StringUtils.nullToString(item.getKey()));
        tv_content_value.setText(StringUtils.nullToString(item.getValue()));
        String status = item.getStatus();
        // Every branch sets a colour, which matters because a recycled row would otherwise keep
        // the colour of the item it showed before. A blank status gets the first colour, "1" and
        // "2" each get their own, and any other non-blank value, for example "0", falls through to
        // the last branch.
        if (StringUtils.isBlank(status)) {
            tv_content_value.setTextColor(0xFF333333);
        } else if ("1".equals(status)) {
            tv_content_value.setTextColor(0xFF43A047);
        } else if ("2".equals(status)) {
            tv_content_value.setTextColor(0xFFE53935);
        } else {
            tv_content_value.setTextColor(0xFFFB8C00);
        }
        return convertView;
    }
}
