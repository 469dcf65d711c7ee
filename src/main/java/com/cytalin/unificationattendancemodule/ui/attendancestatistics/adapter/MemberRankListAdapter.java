/*
 * Renders one rank row per RankList item: rank number, avatar, member name, an organisation or
 * attendance group line, and a value text. The wording of that value depends on the rank type and
 * period given at construction. convertToView reuses the recycled row, fetches its child views
 * through ViewHolder, and passes the right-hand text to valueText, which turns blank numeric
 * fields into "0".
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
import com.cytalin.unificationapilibrary.attendance.entity.RankDataEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 考勤排行榜：名次、头像、姓名、部门/考勤组，右侧按榜单类型显示统计值
 * type: "early" 早到榜，"late" 迟到榜（period 为 "statDay" 时按日），"diligent" 勤奋榜
 */
public class MemberRankListAdapter extends MyBaseAdapter<RankDataEntity.RankList> {

    /**
     * Selects the valueText branch; any value other than early, late or diligent falls back to the
     * item's statValue.
     */
    private String type;
    /**
     * Only read for the late type, where statDay switches to the per-day wording.
     */
    private String period;

    /**
     * Defaults period to statMonth, so a late list built this way shows the count plus total
     * minutes.
     */
    public MemberRankListAdapter(Context context, String type) {
        this(context, type, "statMonth");
    }

    public MemberRankListAdapter(Context context, String type, String period) {
        super(context);
        this.type = type;
        this.period = period;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.member_rank_list_item, parent, false);
        }
        TextView tv_rank_num = ViewHolder.get(convertView, R.id.tv_rank_num);
        ImageView iv_rank_avator = ViewHolder.get(convertView, R.id.iv_rank_avator);
        TextView tv_rank_name = ViewHolder.get(convertView, R.id.tv_rank_name);
        TextView tv_rank_organ = ViewHolder.get(convertView, R.id.tv_rank_organ);
        TextView tv_rank_value = ViewHolder.get(convertView, R.id.tv_rank_value);

        RankDataEntity.RankList item = getItem(position);
        // 服务端没给名次时按行号排
        tv_rank_num.setText(StringUtils.isBlank(item.rankNum) ? String.valueOf(position + 1) : item.rankNum);
        tv_rank_name.setText(StringUtils.nullToString(item.memberName));
        // Falls back to the attendance group name when the organisation name is blank.
        String organ = StringUtils.isBlank(item.organName) ? item.attendgroupName : item.organName;
        tv_rank_organ.setText(StringUtils.nullToString(organ));
        tv_rank_value.setText(valueText(item));
        // A blank photo key passes an empty URI to the image loader instead of building an avatar
        // URL.
        ImageLoader.getInstance().displayImage(StringUtils.isBlank(item.memberPhoto) ? "" : RegisterRequestApi.getUserAvatorUrl(item.memberPhoto),
                iv_rank_avator, AttendanceApplication.attendRankDisplayImgOption);
        return convertView;
    }

    /**
     * 右侧的统计值，如 "08:47 到岗"、"迟到12分钟"、"迟到2次，共30分钟"、"工作9.5小时"
     */
    public String valueText(RankDataEntity.RankList item) {
        if ("early".equals(type)) {
            return StringUtils.nullToString(item.signTime) + " 到岗";
        } else if ("late".equals(type)) {
            if ("statDay".equals(period)) {
                // The sign time prefix is dropped when blank: with lateMinutes "12" this reads
                // 迟到12分钟; with a sign time it is that time, a space, then the same text.
                return (StringUtils.isBlank(item.signTime) ? "" : item.signTime + " ") + "迟到" + number(item.lateMinutes) + "分钟";
            }
            return "迟到" + number(item.lateCount) + "次，共" + number(item.lateMinutes) + "分钟";
        } else if ("diligent".equals(type)) {
            return "工作" + number(item.workHours) + "小时";
        }
        return StringUtils.nullToString(item.statValue);
    }

    /**
     * Null or blank becomes "0", so missing counts read as zero instead of empty.
     */
    private static String number(String value) {
        return StringUtils.isBlank(value) ? "0" : value;
    }
}
