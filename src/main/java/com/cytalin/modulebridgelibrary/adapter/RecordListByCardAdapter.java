/*
 * Renders the sessions under a card. Each row gets a chat-type label, the latest message, a
 * timestamp, a capped unread badge and an avatar. The record is first passed to the data binding,
 * and then fields are set by hand on top of it. A session type of "create_session" short-circuits
 * into a fixed row that invites the user to start a group chat. Types "4", "8" and "2" count as
 * group sessions and show the group icon. Other types show the session photo.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.CardRecordListItemBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

/**
 * 任务/业务下的会话：单聊显示对方，群聊显示群名；“create_session” 是页面补的“创建群聊”行
 */
public class RecordListByCardAdapter extends MyBaseAdapter<ImRecord> {

    public RecordListByCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CardRecordListItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.card_record_list_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CardRecordListItemBinding) convertView.getTag();
        }
        ImRecord record = getItem(position);
        // The record is bound first so the manual settings below take effect over the binding.
        binding.setRecord(record);
        binding.linearBusinessData.setVisibility(View.GONE);
        binding.ivRecordTypeImg.setVisibility(View.GONE);
        binding.tvCardTitle.setText(StringUtils.nullToString(record.getSessionName()));
        String type = record.getSessionType();
        // This pseudo-row has no message data, so it returns early after blanking the timestamp
        // and hiding the badge.
        if ("create_session".equals(type)) {
            binding.tvGoutongtype.setText("[群聊]");
            binding.tvCardRecordLastMsg.setSpanText("点击发起群聊");
            binding.timestamp.setText("");
            binding.unreadMsgNumber.setVisibility(View.GONE);
            binding.ivSysAvator.setImageResource(R.drawable.group_chat);
            return convertView;
        }
        // Any type outside these three, including null, is labelled and drawn as a one-to-one
        // chat.
        boolean group = "4".equals(type) || "8".equals(type) || "2".equals(type);
        binding.tvGoutongtype.setText(group ? "[群聊]" : "[单聊]");
        binding.tvCardRecordLastMsg.setSpanText(StringUtils.nullToString(record.getLastestContent()));
        // An unparsable or missing time gives null, and the timestamp is then left blank.
        Date time = CalendarUtil.stringToDateTime(record.getLastestMessageTime());
        binding.timestamp.setText(time == null ? "" : CalendarUtil.getTimestampString(time));
        int unread = 0;
        // A null or non-numeric unread count throws here and leaves the value at 0, which hides
        // the badge.
        try {
            unread = Integer.parseInt(record.getUnreadCount());
        } catch (Exception e) {
        }
        if (unread > 0) {
            // Counts above 99 are capped: 120 shows "99+" and 5 shows "5".
            binding.unreadMsgNumber.setText(unread > 99 ? "99+" : String.valueOf(unread));
            binding.unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            binding.unreadMsgNumber.setVisibility(View.GONE);
        }
        // Group rows always use the fixed group icon; only one-to-one rows load the session photo.
        if (group) {
            binding.ivSysAvator.setImageResource(R.drawable.group_chat);
        } else {
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(record.getSessionPhoto()),
                    binding.ivSysAvator, ImApplication.userLogoDisplayImgOption);
        }
        return convertView;
    }
}
