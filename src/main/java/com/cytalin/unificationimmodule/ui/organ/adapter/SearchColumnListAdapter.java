/*
 * Binds the condition bar of in-company person search, one cell per column with a title and an
 * arrow. The binding itself lives in the static bindColumn and in ColumnViewHolder, and
 * SearchCompanyColumnListAdapter reuses both so the two bars look and react alike. Cell taps go to
 * the inherited mOnItemClickLitener with the cell's position.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationimmodule.R;

/**
 * 单位内搜人的条件栏：每个条件一格（标题 + 展开箭头），选中（弹框打开或已有取值）时高亮
 */
public class SearchColumnListAdapter extends BaseRecyclerViewAdapter<SearchColumnEntity> {

    public SearchColumnListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColumnViewHolder(mInflater.inflate(R.layout.search_column_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Passes the inherited listener explicitly because bindColumn is static and cannot reach
        // instance fields.
        bindColumn((ColumnViewHolder) holder, getItem(position), position, mOnItemClickLitener);
    }

    /**
     * Shared binder: a selected column gets a blue #568ddf title and the collapse arrow, an
     * unselected one #333333 and the expand arrow; the click reports the position given at bind
     * time, so items that move need a rebind.
     */
    static void bindColumn(final ColumnViewHolder holder, SearchColumnEntity column, final int position,
                           final OnItemClickLitener listener) {
        holder.tv_column_title.setText(column.getSearchTitle());
        holder.tv_column_title.setTextColor(ColorUtil.convertToColorInt(column.isSelected() ? "#568ddf" : "#333333"));
        holder.iv_column_arrow.setImageResource(column.isSelected() ? R.drawable.select_collapse : R.drawable.select_expand);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the cell inert instead of failing.
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * Package-visible so the company-search column adapter can create and bind the same holder.
     */
    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView tv_column_title;
        ImageView iv_column_arrow;

        ColumnViewHolder(View view) {
            super(view);
            tv_column_title = (TextView) view.findViewById(R.id.tv_column_title);
            iv_column_arrow = (ImageView) view.findViewById(R.id.iv_column_arrow);
        }
    }
}
