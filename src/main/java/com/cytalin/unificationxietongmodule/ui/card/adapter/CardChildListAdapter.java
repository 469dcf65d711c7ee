/*
 * Binds one row for each child card of a task: a status icon and label from the task status code,
 * the title, a time chip, an optional report-count chip, an overdue note and the member names.
 * Chips go into a FlexboxLayout that is cleared on every bind, and a line separator is added
 * before any chip that follows another. The time text and the overdue day count come from
 * startTime and endTime, compared through CalendarUtil with the current time. Only the last row
 * hides its bottom divider.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationapilibrary.card.entity.Member;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.LineStyleView;
import com.cytalin.unificationmanagement.library.customview.imglefttxtright.ImgLeftTxtRightView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.List;

/**
 * 任务详情--子卡片列表
 */

public class CardChildListAdapter extends MyBaseAdapter<CardInfo> {

    private DbUser user;

    /**
     * 构造函数
     *
     * @param context
     */
    public CardChildListAdapter(Context context) {
        super(context);
        user = DbUserService.getInstance(
                XietongApplication.getAppImp().getApplication(),
                DbUser.class).getUser(XietongApplication.getAppImp()
                .getUserId());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CardChildViewHolder holder = null;
        if (null == convertView) {
            holder = new CardChildViewHolder();
            convertView = mInflater.inflate(R.layout.card_detail_card_child_item, null);
            holder.iv_card_child_status = (ImageView) convertView.findViewById(R.id.iv_card_child_status);
            holder.tv_card_child_status = (TextView) convertView.findViewById(R.id.tv_card_child_status);
            holder.tv_card_child_name = (TextView) convertView.findViewById(R.id.tv_card_child_name);
            holder.tv_card_child_finish = (TextView) convertView.findViewById(R.id.tv_card_child_finish);
            holder.flex_card_group = (FlexboxLayout) convertView.findViewById(R.id.flex_card_group);
            holder.view_card_child_bottom_line = convertView.findViewById(R.id.view_card_child_bottom_line);
            holder.img_text_card_members = (ImgLeftTxtRightView) convertView.findViewById(R.id.img_text_card_members);
            convertView.setTag(holder);
        } else {
            holder = (CardChildViewHolder) convertView.getTag();
        }
        // Clears chips left over from the item this recycled row showed before. Without this, the
        // time and report chips would pile up on every rebind.
        holder.flex_card_group.removeAllViews();
        CardInfo cardInfo = getItem(position);
        holder.iv_card_child_status.setVisibility(View.VISIBLE);
        // Status codes "1" to "4" map to 待办, 进行中, 已完成 and 挂起. Any other value, including null,
        // shows 待分配 with the allocation icon.
        if ("1".equals(cardInfo.getTaskStatus())) {//待办
            holder.tv_card_child_status.setText("待办");
            holder.iv_card_child_status.setImageResource(R.drawable.unification_xietong_module_card_detail_cardstatus_daiban);
        } else if ("2".equals(cardInfo.getTaskStatus())) {//进行
            holder.tv_card_child_status.setText("进行中");
            holder.iv_card_child_status.setImageResource(R.drawable.unification_xietong_module_card_detail_cardstatus_doing);
        } else if ("3".equals(cardInfo.getTaskStatus())) {//已完成
            holder.tv_card_child_status.setText("已完成");
            holder.iv_card_child_status.setImageResource(R.drawable.unification_xietong_module_card_detail_cardstatus_complete);
        } else if ("4".equals(cardInfo.getTaskStatus())) {//挂起
            holder.tv_card_child_status.setText("挂起");
            holder.iv_card_child_status.setImageResource(R.drawable.unification_xietong_module_card_detail_cardstatus_hang);
        } else {//待分配
            holder.tv_card_child_status.setText("待分配");
            holder.iv_card_child_status.setImageResource(R.drawable.unification_xietong_module_card_detail_cardstatus_allote);
        }
        holder.tv_card_child_name.setText(cardInfo.getTaskTitle());
        // Only the last row hides its divider. The check runs on every bind because a recycled
        // view may have been the last row before.
        if (position == getCount() - 1)
            holder.view_card_child_bottom_line.setVisibility(View.GONE);
        else
            holder.view_card_child_bottom_line.setVisibility(View.VISIBLE);
        String startTime = cardInfo.getStartTime();
        String endTime = cardInfo.getEndTime();
        // diffDay stays 0 unless endTime is set, and deadTime stays empty only when both times are
        // empty.
        int diffDay = 0;
        String deadTime = "";
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            // When only one time is present, it is shown as stored, without reformatting. Only the
            // end-only case computes diffDay, counted from endTime to now.
            if (!StringUtils.isEmpty(startTime)) {
                deadTime = startTime;
            } else if (!StringUtils.isEmpty(endTime)) {
                deadTime = endTime;
                diffDay = CalendarUtil.getDiffDays(CalendarUtil.stringToDateTime(endTime), CalendarUtil.stringToDateTime(CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")));
            }
        } else {
            String currentDateTimeStr = CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            diffDay = CalendarUtil.getDiffDays(CalendarUtil.stringToDateTime(endTime), CalendarUtil.stringToDateTime(currentDateTimeStr));//获取两个时间差天数
            // When both times are present, a same-day range shows the date once, as "M月d日 EE
            // HH:mm-HH:mm". Otherwise both ends use the full "M月d日 EE HH:mm" pattern.
            if (CalendarUtil.isSameDate(startTime, endTime)) {
                deadTime = CalendarUtil.StringFormat(startTime, "yyyy-MM-dd HH:mm:ss", "M月d日 EE HH:mm") + "-" + CalendarUtil.StringFormat(endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            } else {
                deadTime = CalendarUtil.StringFormat(startTime, "yyyy-MM-dd HH:mm:ss", "M月d日 EE HH:mm") + "-" + CalendarUtil.StringFormat(endTime, "yyyy-MM-dd HH:mm:ss", "M月d日 EE HH:mm");
            }
        }
        // With neither time set, the chip reads 随时.
        if (StringUtils.isEmpty(deadTime)) {
            deadTime = "随时";
        }
        ImgLeftTxtRightView timeImgLeftTxtRightView = new ImgLeftTxtRightView(mContext, "" + deadTime, -1);
        timeImgLeftTxtRightView.setTextView("#05567a", R.dimen.font_size_15);
        timeImgLeftTxtRightView.setData();
        // The flex group was just cleared, so no separator goes before the time chip. The same
        // check later adds one before the report chip.
        if (holder.flex_card_group.getChildCount() > 0) {
            LineStyleView lineStyleView1 = new LineStyleView(mContext);
            lineStyleView1.setLine(1, 3, "#666666");
            holder.flex_card_group.addView(lineStyleView1);
        }
        holder.flex_card_group.addView(timeImgLeftTxtRightView);


        // The end time and the current time are both cut to minutes before comparing. When
        // compare2Date returns -1, the note reads 已延期 + diffDay + 天; for example, diffDay 3 gives
        // 已延期3天.
        String compareTime = CalendarUtil.StringFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        String currentDateTime = CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm");
        String postpone = "";
        if (-1 == CalendarUtil.compare2Date(compareTime, currentDateTime)) {
            postpone = "已延期" + diffDay + "天";
        }
        // The note is set on every bind, even when empty, so a recycled row loses an earlier
        // overdue text.
        holder.tv_card_child_finish.setText(postpone);

        String reportCount = cardInfo.getReportCount();
        // The report chip appears only when reportCount is non-blank and parses to an int above
        // zero. It always follows the time chip, so a separator goes before it.
        if (!StringUtils.isBlank(reportCount) && Integer.parseInt(reportCount) > 0) {
            ImgLeftTxtRightView imgLeftTxtRightView1 = new ImgLeftTxtRightView(mContext, reportCount, R.drawable.compass_card_report);
            imgLeftTxtRightView1.setTextView("#666666", R.dimen.font_size_15);
            imgLeftTxtRightView1.setData();
            if (holder.flex_card_group.getChildCount() > 0) {
                LineStyleView lineStyleView1 = new LineStyleView(mContext);
                lineStyleView1.setLine(1, 3, "#666666");
                holder.flex_card_group.addView(lineStyleView1);
            }
            holder.flex_card_group.addView(imgLeftTxtRightView1);
        }

        List<Member> list = cardInfo.getTaskUserList();
        // Member names are joined with commas and no spaces, so members A, B and C give "A,B,C". A
        // null or empty list hides the member view.
        if (null != list && list.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Member member = list.get(i);
                stringBuffer.append(member.getUserName());
                if (i != size - 1) {
                    stringBuffer.append(",");
                }
            }
            holder.img_text_card_members.setTextView("#666666", R.dimen.font_size_15);
            holder.img_text_card_members.setData(R.drawable.compass_workprogramme_joinuser, stringBuffer.toString());
            holder.img_text_card_members.setVisibility(View.VISIBLE);
        } else {
            holder.img_text_card_members.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's child views, found once when the row is inflated.
     */
    private static class CardChildViewHolder {
        ImageView iv_card_child_status;
        TextView tv_card_child_status;
        TextView tv_card_child_name;
        TextView tv_card_child_finish;
        FlexboxLayout flex_card_group;
        View view_card_child_bottom_line;
        ImgLeftTxtRightView img_text_card_members;
    }

}
