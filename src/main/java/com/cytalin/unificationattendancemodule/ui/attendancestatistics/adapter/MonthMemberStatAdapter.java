/*
 * Lists one row per member of a month's statistics. Each row shows the avatar, the name with the
 * organisation in full-width parentheses when present, and a one-line summary built by statText,
 * where blank counts show as 0.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.attendance.entity.MonthStatisticsDataEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 月统计里每个成员一行：出勤天数、迟到次数和分钟、早退次数、外勤签到次数、工时
 */
public class MonthMemberStatAdapter extends MyBaseAdapter<MonthStatisticsDataEntity.MemberStatistic> {

    public MonthMemberStatAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.month_member_stat_item, parent, false);
        }
        ImageView iv_month_avator = ViewHolder.get(convertView, R.id.iv_month_avator);
        TextView tv_month_name = ViewHolder.get(convertView, R.id.tv_month_name);
        TextView tv_month_stat = ViewHolder.get(convertView, R.id.tv_month_stat);
        MonthStatisticsDataEntity.MemberStatistic item = getItem(position);
        // The organisation is appended only when non-blank, giving name（organ）; otherwise only the
        // name is shown.
        tv_month_name.setText(StringUtils.nullToString(item.memberName)
                + (StringUtils.isBlank(item.organName) ? "" : "（" + item.organName + "）"));
        tv_month_stat.setText(statText(item));
        ImageLoader.getInstance().displayImage(StringUtils.isBlank(item.memberPhoto) ? "" : RegisterRequestApi.getUserAvatorUrl(item.memberPhoto),
                iv_month_avator, AttendanceApplication.userLogoDisplayImgOption);
        return convertView;
    }

    /**
     * Static, so the summary can be built without an adapter instance. With every field blank it
     * yields 出勤0天  迟到0次(0分钟)  早退0次  签到0次  工时0小时, with double spaces separating the items.
     */
    public static String statText(MonthStatisticsDataEntity.MemberStatistic item) {
        return "出勤" + number(item.attendanceDays) + "天  迟到" + number(item.lateCount) + "次(" + number(item.lateMinutes)
                + "分钟)  早退" + number(item.earlyLeaveCount) + "次  签到" + number(item.signinCount) + "次  工时"
                + number(item.workHours) + "小时";
    }

    /**
     * Treats null and blank alike and returns "0".
     */
    private static String number(String value) {
        return StringUtils.isBlank(value) ? "0" : value;
    }
}
