/*
 * Renders each AppEntity row for the app-management lists and hands the row's action button to a
 * listener set by the owner. The same class serves both lists. The mine flag, fixed at
 * construction, picks the button mode; for the market list, the addedIds set decides which rows
 * appear as already added. convertToView sets every per-row property on each call, so a recycled
 * row never keeps text, color, enabled state or listener from its previous app.
 */
package com.cytalin.unificationappmodule.ui.appmarket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用管理的一行：图标、名称、描述和一个操作按钮。我的应用里按钮为“移除”；应用市场里未添加的为“添加”，
 * 已添加的为“已添加”（不可点）。按钮点击交给 OptionListener
 */
public class AppManageListAdapter extends MyBaseAdapter<AppEntity> {

    public interface OptionListener {
        void onOption(AppEntity app);
    }

    private final boolean mine;
    /**
     * Holds a copy of the owner's ids, replaced wholesale by setAddedIds and consulted only when
     * mine is false.
     */
    private final Set<String> addedIds = new HashSet<String>();
    private OptionListener optionListener;

    /**
     * @param mine true 为我的应用（移除），false 为应用市场（添加）
     */
    public AppManageListAdapter(Context context, boolean mine) {
        super(context);
        this.mine = mine;
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * 应用市场里已添加的应用（集市应用 id）
     */
    public void setAddedIds(Set<String> ids) {
        // Clears before copying so ids from an earlier load don't linger. A null argument leaves
        // the set empty and marks no market app as added, and the redraw applies the new state to
        // visible rows.
        addedIds.clear();
        if (ids != null) {
            addedIds.addAll(ids);
        }
        notifyDataSetChanged();
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.app_manage_item, parent, false);
        }
        ImageView iv_app_icon = ViewHolder.get(convertView, R.id.iv_app_icon);
        TextView tv_app_name = ViewHolder.get(convertView, R.id.tv_app_name);
        TextView tv_app_desc = ViewHolder.get(convertView, R.id.tv_app_desc);
        TextView tv_app_option = ViewHolder.get(convertView, R.id.tv_app_option);

        final AppEntity app = getItem(position);
        tv_app_name.setText(StringUtils.nullToString(app.getApplicationName()));
        tv_app_desc.setText(StringUtils.isBlank(app.getApplicationDesc()) ? "暂无描述" : app.getApplicationDesc());
        // Icons are skipped while ImageLoader is not initialized; a blank icon key passes a null
        // URL instead of building one.
        if (ImageLoader.getInstance().isInited()) {
            String icon = app.getApplicationIcon();
            ImageLoader.getInstance().displayImage(StringUtils.isBlank(icon) ? null : ApplicationRequestApi.getAppIconUrl(RegisterHttpConfig.REGISTER_BASE_IP, icon),
                    iv_app_icon, UnificationAppModuleApplication.appLogoDisplayImgOption);
        }
        // added can be true only for market rows, for example when mine is false and the app's
        // market id is in addedIds; own rows are never disabled.
        boolean added = !mine && addedIds.contains(app.getMarketApplicationId());
        if (mine) {
            tv_app_option.setText("移除");
            tv_app_option.setTextColor(Color.parseColor("#E53935"));
        } else if (added) {
            tv_app_option.setText("已添加");
            tv_app_option.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_app_option.setText("添加");
            tv_app_option.setTextColor(Color.parseColor("#00a0f0"));
        }
        tv_app_option.setEnabled(!added);
        // Added rows get no click listener as well as being disabled. Other rows read
        // optionListener at click time, so a listener set after the rows are drawn still takes
        // effect.
        tv_app_option.setOnClickListener(added ? null : new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onOption(app);
                }
            }
        }, null));
        return convertView;
    }
}
