/*
 * List adapter for members who have not signed in on the viewed day. Each row shows an avatar and
 * a name. Tapping a row opens PersonTrackDetailActivity with the member's id, name and photo plus
 * the day and month held by this adapter. setDate supplies that day and month; until it is called,
 * both extras are sent as null.
 */
package com.cytalin.unificationattendancemodule.ui.sign.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.sign.activity.PersonTrackDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 未签到成员：头像和姓名，点开看该成员当月的签到记录
 */
public class TrackListNoSignAdapter extends MyBaseAdapter<TrackByTeamDataEntity.SigninList> {

    /**
     * Set only through setDate and read only when a row is tapped.
     */
    private String currentDay;
    private String markMonth;

    public TrackListNoSignAdapter(Context context) {
        super(context);
    }

    /**
     * 查看的日期（yyyy-MM-dd）和月份（yyyy-MM），点开成员时带过去
     */
    public void setDate(String currentDay, String markMonth) {
        // The values are read at click time, not bind time, so a later setDate also changes where
        // rows already on screen lead.
        this.currentDay = currentDay;
        this.markMonth = markMonth;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.track_nosign_item, parent, false);
        }
        ImageView iv_nosign_avator = ViewHolder.get(convertView, R.id.iv_nosign_avator);
        TextView tv_nosign_name = ViewHolder.get(convertView, R.id.tv_nosign_name);
        final TrackByTeamDataEntity.SigninList item = getItem(position);
        tv_nosign_name.setText(StringUtils.nullToString(item.memberName));
        // A blank memberPhoto passes an empty string to ImageLoader instead of building an avatar
        // URL; both cases use the application's avatar display options.
        ImageLoader.getInstance().displayImage(StringUtils.isBlank(item.memberPhoto) ? "" : RegisterRequestApi.getUserAvatorUrl(item.memberPhoto),
                iv_nosign_avator, AttendanceApplication.userLogoDisplayImgOption);
        // A new listener is set on every bind, replacing the one a recycled row had; the final
        // item makes the click use this row's member. The click goes through ClickProxy with a
        // 1000L argument.
        convertView.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonTrackDetailActivity.class);
                intent.putExtra("memberId", item.memberId);
                intent.putExtra("markMonth", markMonth);
                // The title is the nullToString form of memberName plus "的签到", while the
                // "memberName" extra carries the raw value, which may be null.
                intent.putExtra("title", StringUtils.nullToString(item.memberName) + "的签到");
                intent.putExtra("currentDay", currentDay);
                intent.putExtra("memberName", item.memberName);
                intent.putExtra("memberPhoto", item.memberPhoto);
                mContext.startActivity(intent);
            }
        }, null));
        return convertView;
    }
}
