/*
 * Binds the FunctionItem rows of the chat "+" panel to a data-binding layout, showing each item's
 * icon and title. The binding is kept in the row's tag so that recycled rows skip inflation.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.ChatOptionItemLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

/**
 * 聊天页“+”面板里的选项（照片、拍照、文件、位置、信息发布……）；点击由页面按 optionType 处理
 */
public class ChatOptionListAdapter extends MyBaseAdapter<FunctionItem> {

    public ChatOptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ChatOptionItemLayoutBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.chat_option_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ChatOptionItemLayoutBinding) convertView.getTag();
        }
        FunctionItem item = getItem(position);
        if (item.getIcon() > 0) {
            binding.ivOptionIcon.setImageResource(item.getIcon());
        } else {
            // An icon id of zero or less clears the image, so a recycled row does not keep the
            // previous item's icon.
            binding.ivOptionIcon.setImageDrawable(null);
        }
        binding.tvOptionName.setText(item.getTitle());
        return convertView;
    }
}
