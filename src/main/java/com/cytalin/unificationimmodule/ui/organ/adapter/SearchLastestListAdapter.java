/*
 * Shows the quick categories of in-company person search as tags, built on
 * SearchHistoryListAdapter's TagViewHolder and tag layout. A tag is drawn selected, with blue
 * #568ddf text, when its entity's isSelected flag is true. This adapter reads that flag but never
 * sets it; a tap only reports the position, so the flags must be changed elsewhere and the list
 * rebound.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchFastEntity;
import com.cytalin.unificationimmodule.R;

/**
 * 单位内搜人的快捷分类：单选标签，选中的标签高亮，getSelectedCategory 取当前选中项
 */
public class SearchLastestListAdapter extends BaseRecyclerViewAdapter<SearchFastEntity> {

    public SearchLastestListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryListAdapter.TagViewHolder(mInflater.inflate(R.layout.search_tag_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchHistoryListAdapter.TagViewHolder tagHolder = (SearchHistoryListAdapter.TagViewHolder) holder;
        SearchFastEntity fast = getItem(position);
        tagHolder.tv_tag.setText(fast.getSearchTitle());
        // Both the view's selected state and its text color follow the flag, with #666666 text
        // when unselected.
        tagHolder.tv_tag.setSelected(fast.isSelected());
        tagHolder.tv_tag.setTextColor(ColorUtil.convertToColorInt(fast.isSelected() ? "#568ddf" : "#666666"));
        tagHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(tagHolder.itemView, position);
                }
            }
        });
    }

    /**
     * 当前选中的快捷分类，没有时为 null
     */
    public SearchFastEntity getSelectedCategory() {
        // Scans the inherited list in order and returns the first selected entry; if several are
        // flagged, the later ones are never returned.
        for (SearchFastEntity fast : list) {
            if (fast.isSelected()) {
                return fast;
            }
        }
        return null;
    }
}
