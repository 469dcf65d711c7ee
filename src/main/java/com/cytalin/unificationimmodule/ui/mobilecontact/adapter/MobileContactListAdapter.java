/*
 * Shows phone contacts one row per entry, with a letter header on the first row of each group. It
 * implements SectionIndexer, where a section number is the upper-cased first character of an
 * entry's sort letters, or '#' when there are none. The header test and the side index both need
 * entries with the same letter to be adjacent, which sorting with MobileContactComparator gives.
 */
package com.cytalin.unificationimmodule.ui.mobilecontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.mobileapi.entity.MobileContactEntity;
import com.cytalin.unificationimmodule.R;

/**
 * 手机通讯录：按首字母分组，每组第一行上方显示字母；getPositionForSection 供侧边字母栏定位
 */
public class MobileContactListAdapter extends MyBaseAdapter<MobileContactEntity> implements SectionIndexer {

    public MobileContactListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its ViewHolder is stored as the tag. Recycled rows reuse
        // the holder instead of looking up views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mobile_contact_item_layout, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.tv_contact_name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.tv_contact_mobile = (TextView) convertView.findViewById(R.id.tv_contact_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: with items A, A, B, position 2 has section 'B', whose first position is 2, so
        // that row shows its header. Position 1 maps back to 0 and hides it.
        MobileContactEntity entity = getItem(position);
        // 本组第一项显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalog.setVisibility(View.VISIBLE);
            // The header shows the raw sort letters, not the upper-cased section character.
            holder.catalog.setText(entity.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.tv_contact_name.setText(entity.getRealName());
        holder.tv_contact_mobile.setText(entity.getMobile());
        return convertView;
    }

    /**
     * 第 position 项的分组（首字母的字符码）
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = getItem(position).getSortLetters();
        // Returns a char widened to int, e.g. "b" gives 'B'. A null or empty value gives '#'.
        return letters == null || letters.length() == 0 ? '#' : letters.toUpperCase().charAt(0);
    }

    /**
     * 首字母字符码为 section 的第一项的位置，没有时为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = getItem(i).getSortLetters();
            // This must apply the same mapping as getSectionForPosition, or the header test in
            // convertToView would never match.
            if ((letters == null || letters.length() == 0 ? '#' : letters.toUpperCase().charAt(0)) == section) {
                return i;
            }
        }
        // Returns -1 when no entry has that section character.
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; sections are identified only by character codes.
        return null;
    }

    private static final class ViewHolder {
        TextView catalog;
        TextView tv_contact_name;
        TextView tv_contact_mobile;
    }
}
