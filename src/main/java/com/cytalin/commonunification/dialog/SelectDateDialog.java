/*
 * Bottom-anchored dialog pairing a DatePicker with a 24-hour TimePicker, both preset to the
 * current moment. Confirm formats the picked date and time into a string passed to
 * tipCloseAndReturn, and cancel calls tipClose. The pickers have no listeners; their values are
 * read only when confirm is pressed.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期和时间，确定后返回 "yyyy-MM-dd HH:mm:ss"（秒为 00）
 */
public class SelectDateDialog extends BaseDialog {

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_sure;
    private DatePicker datepicker;
    private TimePicker timepicker;

    private String title;

    public SelectDateDialog(Context context, String title) {
        super(context, R.layout.select_date_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        this.title = title;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        tv_title.setText(title == null ? "" : title);
        // One Calendar snapshot feeds both pickers, so the date and the time start from the same
        // instant.
        Calendar calendar = Calendar.getInstance();
        datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // 24-hour mode matches the HH field of the result, so no AM/PM conversion is needed.
        timepicker.setIs24HourView(true);
        timepicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timepicker.setMinute(calendar.get(Calendar.MINUTE));
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        tv_sure.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month gets +1 because DatePicker months start at 0, and seconds are fixed. For
                // example, month index 0, hour 9 and minute 5 yield "-01-" and "09:05:00". The
                // fixed locale keeps the digits independent of the device's default locale.
                tipCloseAndReturn(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                        datepicker.getYear(), datepicker.getMonth() + 1, datepicker.getDayOfMonth(),
                        timepicker.getHour(), timepicker.getMinute()));
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
