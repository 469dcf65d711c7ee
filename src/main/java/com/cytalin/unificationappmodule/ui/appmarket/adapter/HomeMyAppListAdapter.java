/*
 * Binds the user's apps into a home-screen RecyclerView in one of two layouts, chosen by
 * viewModel, and opens an app when its row is tapped. Both layouts share the AppHolder type, which
 * looks up every possible view; views missing from the chosen layout stay null and are skipped
 * during binding. A tap goes to the inherited item-click listener when one is set, and otherwise
 * falls back to AppOpenHelper.
 */
package com.cytalin.unificationappmodule.ui.appmarket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.appmarket.util.AppOpenHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页“我的应用”：viewModel 为 "2" 时一行一个（序号、图标、名称、描述），否则为图标加名称的宫格；点击打开应用
 */
public class HomeMyAppListAdapter extends BaseRecyclerViewAdapter<AppEntity> {

    private final String viewModel;

    public HomeMyAppListAdapter(Context context, String viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the exact string "2" selects the list row; any other value, including null, selects
        // the grid item.
        int layout = "2".equals(viewModel) ? R.layout.home_myapp_listview_item : R.layout.home_myapp_item;
        return new AppHolder(mInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppHolder appHolder = (AppHolder) holder;
        final AppEntity app = getItem(position);
        // tv_app_name is used without a null check, so both layouts must contain it.
        appHolder.tv_app_name.setText(StringUtils.nullToString(app.getApplicationName()));
        // The task count view, when present, is always hidden.
        if (appHolder.tv_task_count != null) {
            appHolder.tv_task_count.setVisibility(View.GONE);
        }
        if ("2".equals(viewModel)) {
            if (appHolder.tv_app_index != null) {
                // Shown 1-based: position 0 displays "1".
                appHolder.tv_app_index.setText(String.valueOf(position + 1));
            }
            if (appHolder.tv_app_desc != null) {
                appHolder.tv_app_desc.setText(StringUtils.isBlank(app.getApplicationDesc()) ? "暂无描述" : app.getApplicationDesc());
            }
        }
        if (ImageLoader.getInstance().isInited()) {
            String icon = app.getApplicationIcon();
            ImageLoader.getInstance().displayImage(StringUtils.isBlank(icon) ? null : ApplicationRequestApi.getAppIconUrl(RegisterHttpConfig.REGISTER_BASE_IP, icon),
                    appHolder.iv_app_icon, UnificationAppModuleApplication.appLogoDisplayImgOption);
        }
        // position and app are captured when the row is bound, so the external listener receives
        // that bound position, not a value re-read at click time.
        appHolder.itemView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                } else {
                    AppOpenHelper.openApp(mContext, app);
                }
            }
        }, null));
    }

    /**
     * findViewById returns null for ids absent from the inflated layout, which is why the bind
     * step null-checks the optional views.
     */
    private static final class AppHolder extends RecyclerView.ViewHolder {
        ImageView iv_app_icon;
        TextView tv_app_name, tv_app_index, tv_app_desc, tv_task_count;

        AppHolder(View itemView) {
            super(itemView);
            iv_app_icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            tv_app_name = (TextView) itemView.findViewById(R.id.tv_app_name);
            tv_app_index = (TextView) itemView.findViewById(R.id.tv_app_index);
            tv_app_desc = (TextView) itemView.findViewById(R.id.tv_app_desc);
            tv_task_count = (TextView) itemView.findViewById(R.id.tv_task_count);
        }
    }
}
