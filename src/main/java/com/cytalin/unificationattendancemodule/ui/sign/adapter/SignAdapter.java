/*
 * List adapter for today's sign-in entries, one row per OutsideInfoList item. Rows are reused when
 * convertView is given, and their child views are looked up through ViewHolder.get.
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
import com.cytalin.unificationapilibrary.attendance.entity.SignDataEntity;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.view.KaoQinViewGroupImageView;

/**
 * 今日签到列表：签到时间、地点、地址、备注和照片
 */
public class SignAdapter extends MyBaseAdapter<SignDataEntity.OutsideInfoList> {

    public SignAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is passed in; attachToRoot is false
        // because the list view attaches the row itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sign_list_item, parent, false);
        }
        TextView tv_sign_time = ViewHolder.get(convertView, R.id.tv_sign_time);
        TextView tv_sign_location = ViewHolder.get(convertView, R.id.tv_sign_location);
        TextView tv_sign_addr = ViewHolder.get(convertView, R.id.tv_sign_addr);
        TextView tv_sign_remarks = ViewHolder.get(convertView, R.id.tv_sign_remarks);
        KaoQinViewGroupImageView kaoqin_sign_imgs = ViewHolder.get(convertView, R.id.kaoqin_sign_imgs);

        SignDataEntity.OutsideInfoList item = getItem(position);
        // Only the hour and minute of signinTime are shown, formatted as "HH:mm".
        tv_sign_time.setText(CalendarUtil.StringFormat(item.signinTime, "HH:mm"));
        tv_sign_location.setText(StringUtils.nullToString(item.locationName));
        tv_sign_addr.setText(StringUtils.nullToString(item.locationAddr));
        // Visibility is set in both branches because a recycled row keeps the remarks state of the
        // item it showed before.
        if (StringUtils.isBlank(item.remarks)) {
            tv_sign_remarks.setVisibility(View.GONE);
        } else {
            tv_sign_remarks.setVisibility(View.VISIBLE);
            tv_sign_remarks.setText("备注：" + item.remarks);
        }
        // The photo strip is reset on every bind, so a reused row never shows the previous item's
        // attachments.
        kaoqin_sign_imgs.setImageDatas(item.outsideAttachmentList);
        return convertView;
    }
}
