/*
 * RecyclerView adapter that draws a row of tabs from CustomTabEntity items. Selection and badge
 * state are read from each entity, so the display changes only when an entity changes and is bound
 * again. onBindViewHolder colors the title, shows or hides the underline and badge, and passes
 * taps with the bound position to the listener inherited from BaseRecyclerViewAdapter.
 */
package com.cytalin.unificationappmodule.ui.mycenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;

/**
 * 个人中心的页签（我的待办 / 我的看板 / 我的单位）：选中的页签文字变蓝并显示下划线；
 * 需要显示数量且数量大于 0 时在标题后显示角标。点击交给 OnItemClickLitener
 */
public class MyCenterCompanyTabListAdapter extends BaseRecyclerViewAdapter<CustomTabEntity> {

    public MyCenterCompanyTabListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(mInflater.inflate(R.layout.mycenter_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TabHolder tabHolder = (TabHolder) holder;
        CustomTabEntity tab = getItem(position);
        tabHolder.tv_tab_title.setText(StringUtils.nullToString(tab.getTabTitle()));
        // Selected tabs use the blue color and all others use grey.
        tabHolder.tv_tab_title.setTextColor(tab.isSelected() ? Color.parseColor("#00a0f0") : Color.parseColor("#666666"));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab's layout does not
        // shift when selection changes.
        tabHolder.view_tab_line.setVisibility(tab.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (tab.isShowCountUi() && tab.getShowCount() > 0) {
            // Counts above 99 are capped in the badge, so 150 shows "99+". A count of 0 or less,
            // or showCountUi false, hides the badge.
            tabHolder.tv_tab_count.setText(tab.getShowCount() > 99 ? "99+" : String.valueOf(tab.getShowCount()));
            tabHolder.tv_tab_count.setVisibility(View.VISIBLE);
        } else {
            tabHolder.tv_tab_count.setVisibility(View.GONE);
        }
        // The listener keeps the position from bind time, so it reports that index until the item
        // is bound again.
        tabHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Looks up the three views once per holder so that each bind can reuse them.
     */
    private static final class TabHolder extends RecyclerView.ViewHolder {
        TextView tv_tab_title, tv_tab_count;
        View view_tab_line;

        TabHolder(View itemView) {
            super(itemView);
            tv_tab_title = (TextView) itemView.findViewById(R.id.tv_tab_title);
            tv_tab_count = (TextView) itemView.findViewById(R.id.tv_tab_count);
            view_tab_line = itemView.findViewById(R.id.view_tab_line);
        }
    }
}
