/*
 * Bottom dialog for choosing filters for a to-do list. It starts from the map passed in, keeps
 * each choice as a plain id or value string, and redraws the matching option list on every tap.
 * The shaixuan_youxianji choice is held by its own view rather than a string. The list of source
 * apps starts with only the "全部" entry and is swapped for the server's list when the request
 * returns. Confirm turns the held strings back into entity objects through findApp and findDict.
 * It checks the custom dates first, then hands the map to tipCloseAndReturn.
 */
package com.cytalin.compasscenter.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.compasscenter.R;
import com.cytalin.compasscenter.app.CompassApplication;
import com.cytalin.compasscenter.ui.view.CompassSearchYouxianjiView;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 待办筛选：优先级、来源应用、截止时间(全部/本周/本月/自定义)、阅读状态(全部/未读/已读)。
 * 打开时按传入的 Map 显示当前条件，“确定”把六个键交回：shaixuan_youxianji(DictEntity)、
 * shaixuan_frommodule(AppEntity)、shaixuan_bydate(DictEntity，值 -1/1/2/3)、shaixuan_bydate_start、
 * shaixuan_bydate_end(yyyy-MM-dd)、shaixuan_readstatus(DictEntity，值 -1/1/0)。“全部”的值都是 -1。
 */
public class CompassShaixuanDialog extends BaseDialog {

    /**
     * Holds the priority choice itself; this dialog only sets it (null means none) and reads it
     * back with getCurDic.
     */
    private CompassSearchYouxianjiView view_shaixuan_youxianji;
    private LinearLayout linear_shaixuan_app;
    private LinearLayout linear_shaixuan_date;
    private LinearLayout linear_shaixuan_custom_date;
    private LinearLayout linear_shaixuan_readstatus;
    private EditText et_shaixuan_start_date;
    private EditText et_shaixuan_end_date;
    private TextView tv_shaixuan_cancel;
    private TextView tv_shaixuan_reset;
    private TextView tv_shaixuan_confirm;

    /**
     * The conditions the dialog opened with; it may be null, in which case every section starts at
     * "-1".
     */
    private Map<String, Object> curMap;

    /**
     * Index 0 is always the "全部" placeholder with id "-1". getAllApplication keeps it when it
     * reloads the list, and findApp falls back to it.
     */
    private List<AppEntity> appList = new ArrayList<AppEntity>();
    private List<DictEntity> dateList = new ArrayList<DictEntity>();
    private List<DictEntity> readList = new ArrayList<DictEntity>();
    /**
     * The selected id and values are the only selection state; show* methods compare against them
     * to draw the tick.
     */
    private String curAppId = "-1";
    private String curDateValue = "-1";
    private String curReadValue = "-1";

    /**
     * The static options are built here, before initView, so showCurrent can match incoming values
     * against them.
     */
    public CompassShaixuanDialog(Context context, Map<String, Object> objectMap) {
        super(context, R.layout.compass_shaixuan_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        this.curMap = objectMap;

        dateList.add(dict("全部", "-1"));
        dateList.add(dict("本周", "1"));
        dateList.add(dict("本月", "2"));
        dateList.add(dict("自定义", "3"));

        readList.add(dict("全部", "-1"));
        readList.add(dict("未读", "1"));
        readList.add(dict("已读", "0"));

        AppEntity allApp = new AppEntity();
        allApp.setApplicationName("全部");
        allApp.setApplicationId("-1");
        appList.add(allApp);
    }

    @Override
    public void initView(View view) {
        // Views must be bound before showCurrent touches them; the network request goes last so
        // its callback finds the lists already drawn.
        ViewBindUtil.bindViews(this, view);
        showCurrent();
        setListener();
        getAllApplication();
    }

    //显示打开时的条件
    private void showCurrent() {
        if (curMap != null) {
            view_shaixuan_youxianji.setCurData((DictEntity) curMap.get("shaixuan_youxianji"));
            AppEntity app = (AppEntity) curMap.get("shaixuan_frommodule");
            // A blank id is ignored, so the selection stays "-1". A usable app is appended so it
            // can be shown and ticked before the server list arrives.
            if (app != null && !StringUtils.isBlank(app.getApplicationId())) {
                curAppId = app.getApplicationId();
                appList.add(app);
            }
            DictEntity byDate = (DictEntity) curMap.get("shaixuan_bydate");
            if (byDate != null && !StringUtils.isBlank(byDate.getValue())) {
                curDateValue = byDate.getValue();
            }
            DictEntity readStatus = (DictEntity) curMap.get("shaixuan_readstatus");
            if (readStatus != null && !StringUtils.isBlank(readStatus.getValue())) {
                curReadValue = readStatus.getValue();
            }
            // The custom date fields are filled even when the date choice is not "3"; they only
            // become visible when it is.
            et_shaixuan_start_date.setText(StringUtils.nullToString(curMap.get("shaixuan_bydate_start")));
            et_shaixuan_end_date.setText(StringUtils.nullToString(curMap.get("shaixuan_bydate_end")));
        }
        showApps();
        showDates();
        showReads();
    }

    private void setListener() {
        tv_shaixuan_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));

        tv_shaixuan_reset.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the in-dialog state and redraws; the dialog stays open and
                // nothing is returned.
                view_shaixuan_youxianji.setCurData(null);
                curAppId = "-1";
                curDateValue = "-1";
                curReadValue = "-1";
                et_shaixuan_start_date.setText("");
                et_shaixuan_end_date.setText("");
                showApps();
                showDates();
                showReads();
            }
        }, null));

        tv_shaixuan_confirm.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start = et_shaixuan_start_date.getText().toString().trim();
                String end = et_shaixuan_end_date.getText().toString().trim();
                // Dates are checked only for the custom choice. For "本周"/"本月"/"全部" any text in the
                // fields is ignored.
                if ("3".equals(curDateValue)) {
                    if (!isDate(start) || !isDate(end)) {
                        ToastUtil.showToast(mContext, "请输入开始和结束日期(yyyy-MM-dd)");
                        return;
                    }
                    // Plain string comparison is enough here because isDate has already forced
                    // both strings into the fixed-width, zero-padded yyyy-MM-dd form, where
                    // character order equals date order.
                    if (start.compareTo(end) > 0) {
                        ToastUtil.showToast(mContext, "开始日期不能晚于结束日期");
                        return;
                    }
                }
                // LinkedMap keeps the keys in the order they are put.
                Map<String, Object> result = new LinkedMap();
                result.put("shaixuan_youxianji", view_shaixuan_youxianji.getCurDic());
                result.put("shaixuan_frommodule", findApp(curAppId));
                result.put("shaixuan_bydate", findDict(dateList, curDateValue));
                // Start and end are returned only for the custom choice and are null otherwise, so
                // stale field text never leaks out.
                result.put("shaixuan_bydate_start", "3".equals(curDateValue) ? start : null);
                result.put("shaixuan_bydate_end", "3".equals(curDateValue) ? end : null);
                result.put("shaixuan_readstatus", findDict(readList, curReadValue));
                tipCloseAndReturn(result);
            }
        }, null));
    }

    //所有应用，作为来源应用的选项
    private void getAllApplication() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        ApplicationRequestApi.getAllApplicationList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The gateway URL is read from the stored record of the current user each time it
                // is asked for, and is an empty string when no such user is stored.
                DbUser user = DbUserService.getInstance(CompassApplication.getAppImp().getApplication(), DbUser.class)
                        .getUser(CompassApplication.getAppImp().getUserId());
                return user != null ? user.getBusinessGatewayUrl() : "";
            }
        }, header, new RequestListener<AppResponse>() {
            @Override
            public void requestCallBack(AppResponse response) {
                // On an invalid or empty response nothing changes, and the list keeps whatever
                // showCurrent put in it.
                if (response != null && response.isVaild() && response.getData() != null) {
                    // The "全部" placeholder is kept at index 0 and everything after it is replaced
                    // by the server's apps.
                    AppEntity all = appList.get(0);
                    appList.clear();
                    appList.add(all);
                    appList.addAll(response.getData());
                    showApps();
                }
            }
        });
    }

    /**
     * Rebuilds the whole app option list from appList. Entries are shown once per id, and the
     * first one wins, so an app that is both in the opening map and in the server list gets one
     * row.
     */
    private void showApps() {
        linear_shaixuan_app.removeAllViews();
        List<String> ids = new ArrayList<String>();
        for (final AppEntity app : appList) {
            if (ids.contains(app.getApplicationId())) {
                continue;
            }
            ids.add(app.getApplicationId());
            linear_shaixuan_app.addView(optionView(app.getApplicationName(), app.getApplicationId().equals(curAppId),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row only changes curAppId and redraws; nothing is returned
                            // until confirm.
                            curAppId = app.getApplicationId();
                            showApps();
                        }
                    }));
        }
    }

    private void showDates() {
        linear_shaixuan_date.removeAllViews();
        for (final DictEntity dict : dateList) {
            linear_shaixuan_date.addView(optionView(dict.getLabel(), dict.getValue().equals(curDateValue),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curDateValue = dict.getValue();
                            showDates();
                        }
                    }));
        }
        // The custom date inputs are tied to the "3" value and shown or hidden on every redraw.
        linear_shaixuan_custom_date.setVisibility("3".equals(curDateValue) ? View.VISIBLE : View.GONE);
    }

    private void showReads() {
        linear_shaixuan_readstatus.removeAllViews();
        for (final DictEntity dict : readList) {
            linear_shaixuan_readstatus.addView(optionView(dict.getLabel(), dict.getValue().equals(curReadValue),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curReadValue = dict.getValue();
                            showReads();
                        }
                    }));
        }
    }

    //一个选项行：名称，选中时后面带勾
    private View optionView(String label, boolean selected, View.OnClickListener listener) {
        // Builds one tappable row. The label gets a trailing tick and a highlight colour when
        // selected, and a null label shows as empty text through nullToString.
        TextView textView = new TextView(mContext);
        textView.setText(StringUtils.nullToString(label) + (selected ? "  ✓" : ""));
        textView.setTextSize(15);
        textView.setTextColor(selected ? Color.parseColor("#0078f6") : Color.parseColor("#333333"));
        int padding = DisplayUtil.dip2px(mContext, 12);
        textView.setPadding(DisplayUtil.dip2px(mContext, 16), padding, padding, padding);
        textView.setOnClickListener(listener);
        return textView;
    }

    /**
     * If no entry has the id, for example after a reload dropped it, this returns the "全部"
     * placeholder at index 0.
     */
    private AppEntity findApp(String applicationId) {
        for (AppEntity app : appList) {
            if (app.getApplicationId().equals(applicationId)) {
                return app;
            }
        }
        return appList.get(0);
    }

    /**
     * Falls back to the first entry, which in both lists is "全部" with value "-1".
     */
    private static DictEntity findDict(List<DictEntity> dicts, String value) {
        for (DictEntity dict : dicts) {
            if (dict.getValue().equals(value)) {
                return dict;
            }
        }
        return dicts.get(0);
    }

    private static DictEntity dict(String label, String value) {
        DictEntity dict = new DictEntity();
        dict.setLabel(label);
        dict.setValue(value);
        return dict;
    }

    /**
     * Checks only the digit pattern, four-two-two with dashes, and not whether the month or day
     * exists.
     */
    private static boolean isDate(String text) {
        return text != null && text.matches("\\d{4}-\\d{2}-\\d{2}");
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width when DisplayUtil has a measured width, otherwise MATCH_PARENT; the
        // height follows the content.
        params.width = DisplayUtil.widthPixels > 0 ? DisplayUtil.widthPixels : WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
