/*
 * Shows debug log strings, one per row, as they are added through addLog in the WebView host.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;

/**
 * 网页调试日志列表：每行一条日志
 */
public class WebViewLogListAdapter extends MyBaseAdapter<String> {

    public WebViewLogListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.webview_log_list_item, parent, false);
        }
        TextView tv_log = ViewHolder.get(convertView, R.id.tv_log);
        // Each item is the log String itself.
        tv_log.setText(getItem(position));
        return convertView;
    }
}
