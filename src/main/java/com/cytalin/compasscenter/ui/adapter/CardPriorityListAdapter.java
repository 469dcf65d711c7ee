/*
 * Binds each dictionary entry to a row with a name, a colour swatch and a selection mark. The
 * selection is a single stored dictionary value compared with each entry's getValue, so every
 * entry with an equal value is marked. Setting it redraws all rows. The swatch shows only when the
 * entry's desc starts with '#'.
 */
package com.cytalin.compasscenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.compasscenter.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

/**
 * 优先级列表(字典 task_priority，首项“全部”为 -1)：按字典值标出选中的一项。
 * 字典的 desc 是该优先级的颜色(如 #F5222D)，画在名称前。
 */
public class CardPriorityListAdapter extends MyBaseAdapter<DictEntity> {

    /**
     * Null marks no row; the comparison uses equals on the strings, so "1" and "01" do not match.
     */
    private String currentSelected;

    public CardPriorityListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_priority_item, parent, false);
        }
        View view_priority_color = ViewHolder.get(convertView, R.id.view_priority_color);
        TextView tv_priority_name = ViewHolder.get(convertView, R.id.tv_priority_name);
        TextView tv_priority_selected = ViewHolder.get(convertView, R.id.tv_priority_selected);

        DictEntity dict = getItem(position);
        tv_priority_name.setText(StringUtils.nullToString(dict.getLabel()));
        String color = StringUtils.nullToString(dict.getDesc());
        // The '#' is stripped before conversion, so "#F5222D" passes "F5222D". Any desc without a
        // leading '#', including an empty one, hides the swatch with INVISIBLE, which keeps its
        // layout space.
        if (color.startsWith("#")) {
            view_priority_color.setVisibility(View.VISIBLE);
            view_priority_color.setBackgroundColor(ColorUtil.convertToColorInt(color.substring(1)));
        } else {
            view_priority_color.setVisibility(View.INVISIBLE);
        }
        boolean selected = currentSelected != null && currentSelected.equals(dict.getValue());
        // INVISIBLE rather than GONE keeps the row layout the same whether or not it is selected.
        tv_priority_selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * 按字典值选中一项，如 "-1"(全部)、"1"(紧急)
     */
    public void setCurrentSelected(String value) {
        this.currentSelected = value;
        // Rebinding every row is what clears the mark from the previously selected row.
        notifyDataSetChanged();
    }

    public String getCurrentSelected() {
        return currentSelected;
    }
}
