/*
 * Binds member grid cells with avatar, name and an admin label driven by each member's own
 * memberType. The viewer's type passed to the constructor is only stored and exposed through
 * getMemberType.
 */
package com.cytalin.unificationxietongmodule.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 看板成员宫格：头像、姓名，管理员标 "管理员"。memberType 为当前用户在看板中的身份（1 管理员）
 */
public class BoardMemberAdapter extends MyBaseAdapter<BoardMemberEntity> {

    private String memberType;

    public BoardMemberAdapter(Context context, String memberType) {
        super(context);
        this.memberType = memberType;
    }

    /**
     * Lets callers read the viewer's role in this board; the adapter's own binding does not use
     * it.
     */
    public String getMemberType() {
        return memberType;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_member_item, parent, false);
        }
        ImageView iv_member_avator = ViewHolder.get(convertView, R.id.iv_member_avator);
        TextView tv_member_name = ViewHolder.get(convertView, R.id.tv_member_name);
        TextView tv_member_type = ViewHolder.get(convertView, R.id.tv_member_type);
        BoardMemberEntity member = getItem(position);
        tv_member_name.setText(StringUtils.nullToString(member.getUserName()));
        // INVISIBLE keeps the label's space for non-admins, so names stay aligned across cells
        // whether or not a label shows.
        tv_member_type.setVisibility("1".equals(member.getMemberType()) ? View.VISIBLE : View.INVISIBLE);
        // A blank photo becomes an empty URI; otherwise the photo value is expanded through
        // RegisterRequestApi.getUserAvatorUrl before loading.
        ImageLoader.getInstance().displayImage(StringUtils.isBlank(member.getUserPhoto()) ? "" : RegisterRequestApi.getUserAvatorUrl(member.getUserPhoto()),
                iv_member_avator, XietongApplication.userLogoDisplayImgOption);
        return convertView;
    }
}
