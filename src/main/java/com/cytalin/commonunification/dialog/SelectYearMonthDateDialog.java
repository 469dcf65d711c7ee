/*
 * Bottom-anchored picker for a year and a month. Two NumberPickers start on the current year and
 * month, and the year is limited to the last YEAR_RANGE years. Confirm hands the pair back as a
 * zero-padded string through tipCloseAndReturn, and cancel closes with tipClose. The views are
 * bound in initView before any picker is configured.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择年月（近 10 年到今年），确定后返回 "yyyy-MM"
 */
public class SelectYearMonthDateDialog extends BaseDialog {

    /**
     * 可选的年数（含今年）
     */
    private static final int YEAR_RANGE = 10;

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_sure;
    private NumberPicker np_year;
    private NumberPicker np_month;

    private String title;

    public SelectYearMonthDateDialog(Context context, String title) {
        super(context, R.layout.select_year_month_date_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        this.title = title;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        tv_title.setText(title == null ? "" : title);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // With current year Y, the range is Y-9 through Y, which is ten values including Y.
        // Raising YEAR_RANGE widens the range backwards only.
        np_year.setMinValue(year - YEAR_RANGE + 1);
        np_year.setMaxValue(year);
        np_year.setValue(year);
        // The year picker does not wrap, so scrolling stops at the oldest and newest years instead
        // of jumping between them. The month picker keeps the default wrapping.
        np_year.setWrapSelectorWheel(false);
        // Blocking descendant focus stops the picker's inner edit field from taking focus and
        // bringing up the keyboard.
        np_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        np_month.setValue(calendar.get(Calendar.MONTH) + 1);
        np_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        tv_sure.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // %04d-%02d pads both fields, so month 3 becomes "03". The fixed locale keeps the
                // digits ASCII whatever the device locale is.
                tipCloseAndReturn(String.format(Locale.CHINA, "%04d-%02d", np_year.getValue(), np_month.getValue()));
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
