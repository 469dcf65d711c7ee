/*
 * Binds each Member into a row with an avatar and a name, where a non-empty organ name is appended
 * in full-width brackets. A recycled row keeps its data-binding object in the view tag, so it
 * skips inflation and the binding lookup. The shared item layout also has a group-title block, and
 * this adapter always hides it.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.card.entity.Member;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.modulebridgelibrary.databinding.CardMemberListItemLayoutBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 任务/业务沟通页下方“还没有会话的成员”：头像和名字（名字后带部门），点一行由页面发起单聊
 */
public class CardMemberListAdapter extends MyBaseAdapter<Member> {

    public CardMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CardMemberListItemLayoutBinding binding;
        // Only a newly inflated row gets its binding stored as the tag. A recycled row is assumed
        // to carry the same binding type, so the cast on the other branch depends on this tag.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.card_member_list_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CardMemberListItemLayoutBinding) convertView.getTag();
        }
        Member member = getItem(position);
        // 分组标题只在管理员界面用，这里只显示成员
        binding.linearIdentityGroup.setVisibility(View.GONE);
        binding.linearMember.setVisibility(View.VISIBLE);
        // A null item skips all text and avatar binding.
        if (member != null) {
            // A null user name becomes an empty string, so a member with only an organ shows as
            // "（organ）". For name "A" and organ "B", the row shows "A（B）".
            String name = member.getUserName() == null ? "" : member.getUserName();
            if (member.getOrganName() != null && member.getOrganName().length() > 0) {
                name = name + "（" + member.getOrganName() + "）";
            }
            binding.cardMemberName.setText(name);
            // The avatar URL is built from the stored photo value by RegisterRequestApi, using the
            // display options of the IM application.
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(member.getUserPhoto()),
                    binding.cardMemberAvatar, ImApplication.userLogoDisplayImgOption);
        }
        return convertView;
    }
}
