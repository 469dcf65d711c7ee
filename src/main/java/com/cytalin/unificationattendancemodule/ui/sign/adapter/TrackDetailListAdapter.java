/*
 * List adapter for one member's sign-in records in a month. Each item's showDateText flag decides
 * whether a date header is drawn above that row. The flag comes with the data and the adapter only
 * reads it. Each row then shows the time, place, address, remark and photos.
 */
package com.cytalin.unificationattendancemodule.ui.sign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.view.KaoQinViewGroupImageView;

/**
 * 个人某月的签到记录：同一天的第一条上面显示日期（showDateText），每条显示时间、地点、备注和照片
 */
public class TrackDetailListAdapter extends MyBaseAdapter<TrackByTeamDataEntity.SigninList> {

    public TrackDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.track_detail_list_item, parent, false);
        }
        TextView tv_track_date = ViewHolder.get(convertView, R.id.tv_track_date);
        TextView tv_track_time = ViewHolder.get(convertView, R.id.tv_track_time);
        TextView tv_track_location = ViewHolder.get(convertView, R.id.tv_track_location);
        TextView tv_track_addr = ViewHolder.get(convertView, R.id.tv_track_addr);
        TextView tv_track_remarks = ViewHolder.get(convertView, R.id.tv_track_remarks);
        KaoQinViewGroupImageView kaoqin_track_imgs = ViewHolder.get(convertView, R.id.kaoqin_track_imgs);

        TrackByTeamDataEntity.SigninList item = getItem(position);
        // Visibility is set in both branches so a recycled row drops a header it showed for an
        // earlier item.
        if (item.showDateText) {
            tv_track_date.setVisibility(View.VISIBLE);
            // signinDate is parsed as "yyyy-MM-dd" and shown as month and day without leading
            // zeros, followed by the short weekday name.
            tv_track_date.setText(CalendarUtil.StringFormat(item.signinDate, "yyyy-MM-dd", "M月d日 EE"));
        } else {
            tv_track_date.setVisibility(View.GONE);
        }
        // Only the hour and minute of signinTime are shown.
        tv_track_time.setText(CalendarUtil.StringFormat(item.signinTime, "HH:mm"));
        tv_track_location.setText(StringUtils.nullToString(item.locationName));
        tv_track_addr.setText(StringUtils.nullToString(item.locationAddr));
        // A blank remark hides the row; otherwise it is shown after the "备注：" prefix. Both
        // branches set visibility because rows are recycled.
        if (StringUtils.isBlank(item.remarks)) {
            tv_track_remarks.setVisibility(View.GONE);
        } else {
            tv_track_remarks.setVisibility(View.VISIBLE);
            tv_track_remarks.setText("备注：" + item.remarks);
        }
        // The photo strip is replaced on each bind so reused rows show only this item's
        // attachments.
        kaoqin_track_imgs.setImageDatas(item.outsideAttachmentList);
        return convertView;
    }
}
