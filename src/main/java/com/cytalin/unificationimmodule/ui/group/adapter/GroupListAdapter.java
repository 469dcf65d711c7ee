/*
 * Adapter for the group list that appends one extra footer row after the groups, showing how many
 * groups there are. getCount reports the data size plus one, and getItemViewType marks that last
 * position as type 1. getItem returns null for the footer position. convertToView draws either a
 * group's name and avatar or the count text in the same layout, switching between them by toggling
 * visibility.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 群组列表适配器
 */
public class GroupListAdapter extends MyBaseAdapter<ImRecord> {

    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // One more than the number of groups, to make room for the footer row.
        return super.getCount() + 1;
    }

    public int getSize() {
        // Real group count without the footer, and 0 when the list is null; this is the number the
        // footer text shows.
        return list == null ? 0 : list.size();
    }

    @Override
    public ImRecord getItem(int position) {
        // The footer position has no backing record, so callers get null there.
        if (getItemViewType(position) == 1)
            return null;
        else
            return list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // 最后一项为群组数量统计
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. For example, with 3 groups getCount is 4,
        // positions 0–2 are type 0 and position 3 is type 1.
        if (getCount() - 1 == position) {
            return 1;
        }
        return 0;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        if (convertView == null) {
            // Both row types share one layout, so a recycled view may come from either type; each
            // branch below sets the visibility of all three toggled views.
            convertView = mInflater.inflate(R.layout.group_list_item, null);
        }

        View line = ViewHolder.get(convertView, R.id.line);
        ImageView avatar = (ImageView) ViewHolder.get(convertView, R.id.iv_group_avatar);
        TextView tvGroupName = (TextView) ViewHolder.get(convertView, R.id.tv_group_name);
        TextView tvGroupCount = (TextView) ViewHolder.get(convertView, R.id.tv_group_count);
        LinearLayout linearGroup = (LinearLayout) ViewHolder.get(convertView, R.id.linear_group);
        if (itemViewType == 0) {
            line.setVisibility(View.VISIBLE);
            linearGroup.setVisibility(View.VISIBLE);
            tvGroupCount.setVisibility(View.GONE);
            ImRecord entity = getItem(position);
            tvGroupName.setText(entity.getSessionName());
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(entity.getSessionPhoto()), avatar, ImApplication.userLogoDisplayImgOption);
        } else {
            linearGroup.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvGroupCount.setVisibility(View.VISIBLE);
            // For example, 3 groups give "3个群组".
            tvGroupCount.setText(String.format("%1$d个群组", getSize()));
        }

        return convertView;
    }

}
