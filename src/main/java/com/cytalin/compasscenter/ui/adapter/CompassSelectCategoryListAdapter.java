/*
 * Single-choice list of categories. Each row's click handler stores the tapped category's id,
 * unless that category is flagged as already holding the task, and then redraws so that only rows
 * with that id show the mark. getSelectedCategory maps the stored id back to an item by scanning
 * the current list.
 */
package com.cytalin.compasscenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.compasscenter.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.compass.entity.CompassCategory;

/**
 * 选择分类(单选)：点一行选中它，再点另一行换选。任务已在其中的分类(exitInCategory)标为“当前分类”，不能选。
 */
public class CompassSelectCategoryListAdapter extends MyBaseAdapter<CompassCategory> {

    /**
     * Only the id is kept, so the selection still resolves after the list is replaced, as long as
     * a category with the same id remains; null until a selectable row is tapped.
     */
    private String selectedCategoryId;

    public CompassSelectCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.compass_select_category_item, parent, false);
        }
        TextView tv_category_name = ViewHolder.get(convertView, R.id.tv_category_name);
        TextView tv_category_exist = ViewHolder.get(convertView, R.id.tv_category_exist);
        TextView tv_category_selected = ViewHolder.get(convertView, R.id.tv_category_selected);

        final CompassCategory category = getItem(position);
        tv_category_name.setText(StringUtils.nullToString(category.getCategoryName()));
        // GONE here, because the "当前分类" tag takes no space on rows where it doesn't apply.
        tv_category_exist.setVisibility(category.isExitInCategory() ? View.VISIBLE : View.GONE);
        boolean selected = selectedCategoryId != null && selectedCategoryId.equals(category.getCategoryId());
        tv_category_selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on every bind because convertView is recycled and must act on
        // the category now shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a flagged row leaves the current selection unchanged rather than
                // clearing it.
                if (!category.isExitInCategory()) {
                    selectedCategoryId = category.getCategoryId();
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 选中的分类；没有选中时为 null
     */
    public CompassCategory getSelectedCategory() {
        if (selectedCategoryId == null) {
            return null;
        }
        // The first category with a matching id wins; null is returned when the id no longer
        // appears in list.
        for (CompassCategory category : list) {
            if (selectedCategoryId.equals(category.getCategoryId())) {
                return category;
            }
        }
        return null;
    }
}
