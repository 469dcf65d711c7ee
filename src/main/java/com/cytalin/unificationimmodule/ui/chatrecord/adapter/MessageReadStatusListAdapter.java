/*
 * Lists the recipients of a group message, one data-bound row each, with the avatar loaded by
 * ImageLoader from the user's photo. A single flag set by the page decides, for every row, whether
 * the read-time view is shown. Changing the flag through setUnReadStatus redraws the whole list.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.MessageReadstatusItemBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 群消息的接收人：头像、姓名；“已读”页签另显示阅读时间
 */
public class MessageReadStatusListAdapter extends MyBaseAdapter<MsgReadUserEntity> {

    private String messageGatewayUrl;
    /**
     * Starts true, so read times stay hidden until the page switches to the read tab.
     */
    private boolean unReadStatus = true;

    public MessageReadStatusListAdapter(Context context, String messageGatewayUrl) {
        super(context);
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /**
     * true：未读页签（不显示阅读时间）；false：已读页签
     */
    public void setUnReadStatus(boolean unReadStatus) {
        this.unReadStatus = unReadStatus;
        notifyDataSetChanged();
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MessageReadstatusItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.message_readstatus_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (MessageReadstatusItemBinding) convertView.getTag();
        }
        MsgReadUserEntity item = getItem(position);
        binding.setMsgReadUser(item);
        binding.executePendingBindings();
        // Visibility is set after executePendingBindings, so the flag, not a pending binding, has
        // the final say on the read-time view.
        binding.tvMsgReadTime.setVisibility(unReadStatus ? View.GONE : View.VISIBLE);
        // The stored photo value is turned into a full avatar URL before loading, using the shared
        // user-logo display options from ImApplication.
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(item.getUserPhoto()),
                binding.ivUserAvator, ImApplication.userLogoDisplayImgOption);
        return convertView;
    }
}
