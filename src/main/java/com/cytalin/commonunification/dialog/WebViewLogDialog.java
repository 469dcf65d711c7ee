/*
 * Shows a right-anchored dialog listing the log lines handed to the constructor in a ListView. The
 * clear button closes the dialog and returns an empty string through BaseDialog's
 * tipCloseAndReturn, leaving it to the caller to act on that.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.WebViewLogListAdapter;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.List;

public class WebViewLogDialog extends BaseDialog {

    private ListView listview_log;
    private TextView tv_clear_log;
    /**
     * Kept by reference and given to the adapter in initView.
     */
    private List<String> logList;

    private WebViewLogListAdapter logListAdapter;

    public WebViewLogDialog(Context context, List<String> logList) {
        super(context, R.layout.webview_log_layout, R.style.unification_uilibrary_module_dialog_right_in,
                Gravity.RIGHT, false, true);
        this.logList = logList;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        logListAdapter = new WebViewLogListAdapter(mContext);
        listview_log.setAdapter(logListAdapter);
        // Clears the adapter before adding the lines, so the list shows only logList.
        logListAdapter.clear();
        logListAdapter.addData(logList);

        tv_clear_log.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog and returns an empty string; the adapter and logList
                    // are not emptied here.
                    tipCloseAndReturn("");
                }
            }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is 85% of the screen width, truncated to whole pixels, e.g. 1080 becomes 918.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.85);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
