/*
 * Single-choice dictionary list that keeps the choice as a dictId string, not a flag on the items.
 * A row click stores that id and redraws every row. getSelectedCategory then finds the matching
 * entry in the current list.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

/**
 * 字典单选列表：点一行选中它（再点不取消），选中项以 dictId 记录，不改动字典对象本身
 */
public class CommonDictSelectListAdapter extends MyBaseAdapter<DictEntity> {

    /**
     * Kept across list changes; if the list no longer contains this id, getSelectedCategory
     * returns null.
     */
    private String selectedDictId;

    public CommonDictSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_dict_select_item, parent, false);
        }
        TextView tv_dict_name = ViewHolder.get(convertView, R.id.tv_dict_name);
        TextView tv_dict_selected = ViewHolder.get(convertView, R.id.tv_dict_selected);
        final DictEntity dict = getItem(position);
        tv_dict_name.setText(dict.getLabel());
        // A dict with a null dictId is never shown as selected.
        boolean selected = selectedDictId != null && selectedDictId.equals(dict.getDictId());
        tv_dict_selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind, so a recycled row always selects the item it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected stores the same id again, so it stays
                // selected.
                setSelectedDict(dict.getDictId());
            }
        });
        return convertView;
    }

    /**
     * 按 dictId 选中一项；null 表示不选
     */
    public void setSelectedDict(String dictId) {
        this.selectedDictId = dictId;
        notifyDataSetChanged();
    }

    /**
     * 选中的字典项；没有选中时为 null
     */
    public DictEntity getSelectedCategory() {
        if (selectedDictId == null) {
            return null;
        }
        // Returns the first entry whose dictId matches; later duplicates are never returned.
        for (DictEntity dict : list) {
            if (selectedDictId.equals(dict.getDictId())) {
                return dict;
            }
        }
        return null;
    }
}
