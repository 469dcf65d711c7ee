/*
 * Draws ImRecord rows in two kinds chosen by getItemViewType: a header row built by headerView and
 * a conversation row built inline in convertToView. Declaring two view types makes the ListView
 * recycle the two kinds separately, so any recycled view passed in already has the layout for its
 * kind. Conversation rows choose their avatar from the session type: a group icon, a robot icon
 * for types 5 and 88, a business icon for the other system types, and otherwise the user photo
 * loaded from a URL built from sessionPhoto.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ChatListHeaderBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.view.ChatRecordHeader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 消息页的会话列表。sessionType 为 list_header 的行是顶部快捷入口（视图类型 0，没有侧滑菜单），
 * 其余每行一个会话（视图类型 1）：头像、名称（单聊带对方单位）、最后一条消息、时间、未读数、免打扰
 */
public class ChatRecordListAdapter extends MyBaseAdapter<ImRecord> {

    /** 群聊类会话，头像用群图标 */
    private static final List<String> GROUP_TYPES = Arrays.asList("2", "4", "8", "10", "13", "16", "create_session");
    /** 系统类会话，头像用系统图标 */
    private static final List<String> SYSTEM_TYPES = Arrays.asList("5", "6", "9", "11", "12", "15", "17", "18", "19", "20", "21", "22", "88");

    public ChatRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the distinct values returned by getItemViewType, which are 0 and 1; the
        // ListView expects every type to fall in the range 0 to count minus 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ImRecord record = getItem(position);
        // Type 0 is used only for a record whose sessionType is exactly list_header; anything
        // else, including a null record, is type 1.
        return record != null && "list_header".equals(record.getSessionType()) ? 0 : 1;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ImRecord record = getItem(position);
        if (getItemViewType(position) == 0) {
            return headerView(record, convertView, parent);
        }
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_record_list_item, parent, false);
        }
        ImageView iv_record_avatar = ViewHolder.get(convertView, R.id.iv_record_avatar);
        TextView tv_record_unread = ViewHolder.get(convertView, R.id.tv_record_unread);
        View view_record_unread_dot = ViewHolder.get(convertView, R.id.view_record_unread_dot);
        TextView tv_record_name = ViewHolder.get(convertView, R.id.tv_record_name);
        TextView tv_record_name_sub = ViewHolder.get(convertView, R.id.tv_record_name_sub);
        TextView tv_record_time = ViewHolder.get(convertView, R.id.tv_record_time);
        ExpressTextView tv_record_message = ViewHolder.get(convertView, R.id.tv_record_message);
        TextView tv_record_disturb = ViewHolder.get(convertView, R.id.tv_record_disturb);

        String type = record.getSessionType();
        tv_record_name.setText(StringUtils.nullToString(record.getSessionName()));
        // 单聊显示对方所在单位
        if ("1".equals(type) && !StringUtils.isBlank(record.getSessionNameSub())) {
            // The sub-name is shown with an @ in front of it and is hidden for every other type,
            // so a recycled row never keeps an old sub-name.
            tv_record_name_sub.setText("@" + record.getSessionNameSub());
            tv_record_name_sub.setVisibility(View.VISIBLE);
        } else {
            tv_record_name_sub.setVisibility(View.GONE);
        }
        tv_record_message.setSpanText(StringUtils.nullToString(record.getLastestContent()));
        Date time = CalendarUtil.stringToDateTime(record.getLastestMessageTime());
        // A time that cannot be parsed shows an empty text instead of a stale or malformed value.
        tv_record_time.setText(time == null ? "" : CalendarUtil.getTimestampString(time));

        boolean disturb = "1".equals(record.getDisturbSwitch());
        tv_record_disturb.setVisibility(disturb ? View.VISIBLE : View.GONE);
        int unread = 0;
        // A null, blank or non-numeric count stays 0, which hides both unread indicators.
        try {
            unread = Integer.parseInt(record.getUnreadCount());
        } catch (Exception e) {
        }
        // 免打扰的会话只显示小红点
        if (unread > 0 && disturb) {
            tv_record_unread.setVisibility(View.GONE);
            view_record_unread_dot.setVisibility(View.VISIBLE);
        } else if (unread > 0) {
            // Counts above 99 are capped; for example 120 shows as 99+, while 5 shows as 5.
            tv_record_unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            tv_record_unread.setVisibility(View.VISIBLE);
            view_record_unread_dot.setVisibility(View.GONE);
        } else {
            tv_record_unread.setVisibility(View.GONE);
            view_record_unread_dot.setVisibility(View.GONE);
        }
        // 置顶的会话底色略深
        convertView.setBackgroundColor("1".equals(record.getTopFlag()) ? 0xFFF2F4F7 : 0xFFFFFFFF);

        // The checks run in this order because 5 and 88 also appear in SYSTEM_TYPES; testing the
        // system list first would give them the business icon instead of the robot icon.
        if (GROUP_TYPES.contains(type)) {
            iv_record_avatar.setImageResource(R.drawable.group_chat);
        } else if ("5".equals(type) || "88".equals(type)) {
            iv_record_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
        } else if (SYSTEM_TYPES.contains(type)) {
            iv_record_avatar.setImageResource(R.drawable.business_record_icon);
        } else {
            // Only person-style sessions reach this branch and load a remote avatar, using the
            // shared user-logo display options.
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(record.getSessionPhoto()),
                    iv_record_avatar, ImApplication.userLogoDisplayImgOption);
        }
        return convertView;
    }

    // 顶部快捷入口：联系人、待办、看板、应用
    private View headerView(ImRecord record, View convertView, ViewGroup parent) {
        ChatListHeaderBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.chat_list_header, parent, false);
            binding.frameChatRecordHeader.addView(new ChatRecordHeader(mContext));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ChatListHeaderBinding) convertView.getTag();
        }
        binding.setRecord(record);
        ((ChatRecordHeader) binding.frameChatRecordHeader.getChildAt(0)).setData(record);
        return convertView;
    }
}
