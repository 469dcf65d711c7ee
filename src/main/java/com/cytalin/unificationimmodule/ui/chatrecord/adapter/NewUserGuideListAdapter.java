/*
 * Shows help entries, each a map with componentName, componentDesc and link keys, and opens a web
 * page when one is tapped. convertToView fills the row and attaches a listener that calls the
 * static openHelp with the helpUrl field. That field is read when the click happens, so setHelpUrl
 * only has to run before a tap, not before binding. Subclasses change only the icon, through
 * iconRes.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationimmodule.R;

import java.util.Map;

/**
 * 用户助手（模板 21）的帮助条目：名称、说明；点一条打开它的帮助页
 */
public class NewUserGuideListAdapter extends MyBaseAdapter<Map<String, String>> {

    private String helpUrl;

    public NewUserGuideListAdapter(Context context) {
        super(context);
    }

    /**
     * 帮助首页地址；条目没有自己的页面时打开它
     */
    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /** 条目图标 */
    protected int iconRes() {
        return R.drawable.newuser_guide_createcompany_icon;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newuser_guide_list_item, parent, false);
        }
        ImageView iv_guide_icon = ViewHolder.get(convertView, R.id.iv_guide_icon);
        TextView tv_guide_name = ViewHolder.get(convertView, R.id.tv_guide_name);
        TextView tv_guide_desc = ViewHolder.get(convertView, R.id.tv_guide_desc);
        final Map<String, String> item = getItem(position);
        // The icon comes from iconRes, so a subclass changes every row's icon without touching
        // this method.
        iv_guide_icon.setImageResource(iconRes());
        tv_guide_name.setText(StringUtils.nullToString(item.get("componentName")));
        tv_guide_desc.setText(StringUtils.nullToString(item.get("componentDesc")));
        // A new listener is attached on each bind, so a recycled row opens the item it now shows
        // rather than an earlier one.
        convertView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelp(mContext, item, helpUrl);
            }
        }, null));
        return convertView;
    }

    /**
     * 条目自己的本地 H5 页，否则帮助首页（带上条目 id）
     */
    static void openHelp(Context context, Map<String, String> item, String helpUrl) {
        // The first choice is the entry's own local H5 page, built from h5LocalKey and h5LocalUrl.
        String url = H5ViewUtils.getH5LocalUrl(item.get("h5LocalKey"), item.get("h5LocalUrl"));
        // Only when that gives nothing and helpUrl is set: helpUrl is resolved as a local page
        // under the key pitayaMobile, or used as it is when that fails, and componentId is
        // appended with the matching separator. For example, "help.html" becomes
        // "help.html?componentId=5", while "help.html?a=1" becomes "help.html?a=1&componentId=5".
        if (StringUtils.isBlank(url) && !StringUtils.isBlank(helpUrl)) {
            url = H5ViewUtils.getH5LocalUrl("pitayaMobile", helpUrl);
            if (StringUtils.isBlank(url)) {
                url = helpUrl;
            }
            url = url + (url.contains("?") ? "&" : "?") + "componentId=" + StringUtils.nullToString(item.get("componentId"));
        }
        // Nothing opens when neither the entry nor helpUrl yields a URL.
        if (StringUtils.isBlank(url)) {
            return;
        }
        // The web activity is looked up by name and receives the URL together with the native
        // action bar and native title flags.
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
        intent.putExtra("showNativeActionbar", "1");
        intent.putExtra("url", url);
        intent.putExtra("setNativeTitle", true);
        context.startActivity(intent);
    }
}
