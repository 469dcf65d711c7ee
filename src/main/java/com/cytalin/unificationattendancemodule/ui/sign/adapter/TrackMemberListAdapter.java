/*
 * List adapter that turns one day's sign-in records into one row per member. setSignins counts the
 * records of each memberId and keeps the record seen last for that member. It then replaces the
 * adapter's list with those records, ordered by each member's first appearance. convertToView
 * reads the count back through getSignCount, so a row's count and its record both come from the
 * last setSignins call.
 */
package com.cytalin.unificationattendancemodule.ui.sign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 某日已签到的成员：每人一行，显示签到次数和最后一次签到的时间地点
 */
public class TrackMemberListAdapter extends MyBaseAdapter<TrackByTeamDataEntity.SigninList> {

    /**
     * Sign-in count per memberId, rebuilt from scratch by each setSignins call.
     */
    private Map<String, Integer> counts = new LinkedHashMap<String, Integer>();

    public TrackMemberListAdapter(Context context) {
        super(context);
    }

    /**
     * 按成员合并当日的签到记录（时间先后），每人保留最后一条
     */
    public void setSignins(List<TrackByTeamDataEntity.SigninList> signins) {
        // Counts are cleared first so a second call does not add to the totals of an earlier day.
        counts.clear();
        // In a LinkedHashMap, putting an existing key replaces its value but keeps its place. For
        // input A1, B1, A2 the rows are A (record A2, count 2) then B (record B1, count 1). The
        // record kept is the last one in input order, so it is the latest only if the input is in
        // time order.
        Map<String, TrackByTeamDataEntity.SigninList> last = new LinkedHashMap<String, TrackByTeamDataEntity.SigninList>();
        // A null list leaves both maps empty, so the adapter ends up with no rows.
        if (signins != null) {
            for (TrackByTeamDataEntity.SigninList signin : signins) {
                Integer count = counts.get(signin.memberId);
                counts.put(signin.memberId, count == null ? 1 : count + 1);
                last.put(signin.memberId, signin);
            }
        }
        // The inherited list is emptied and refilled in place before the view is told to refresh.
        list.clear();
        list.addAll(last.values());
        notifyDataSetChanged();
    }

    public int getSignCount(String memberId) {
        // A member with no counted records, such as one missing from the last setSignins call,
        // gets 0.
        Integer count = counts.get(memberId);
        return count == null ? 0 : count;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.track_member_item, parent, false);
        }
        ImageView iv_member_avator = ViewHolder.get(convertView, R.id.iv_member_avator);
        TextView tv_member_name = ViewHolder.get(convertView, R.id.tv_member_name);
        TextView tv_member_count = ViewHolder.get(convertView, R.id.tv_member_count);
        TextView tv_member_last = ViewHolder.get(convertView, R.id.tv_member_last);
        TrackByTeamDataEntity.SigninList item = getItem(position);
        tv_member_name.setText(StringUtils.nullToString(item.memberName));
        tv_member_count.setText("签到" + getSignCount(item.memberId) + "次");
        // The time and place come from the record kept for this member, so they describe that
        // member's last sign-in in input order.
        tv_member_last.setText("最近：" + CalendarUtil.StringFormat(item.signinTime, "HH:mm") + " " + StringUtils.nullToString(item.locationName));
        ImageLoader.getInstance().displayImage(StringUtils.isBlank(item.memberPhoto) ? "" : RegisterRequestApi.getUserAvatorUrl(item.memberPhoto),
                iv_member_avator, AttendanceApplication.userLogoDisplayImgOption);
        return convertView;
    }
}
