/*
 * Shows search history keywords as tag views and reports taps by position through the inherited
 * mOnItemClickLitener. Its TagViewHolder and tag layout are reused by SearchLastestListAdapter.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationimmodule.R;

/**
 * 搜索历史：每个关键字一个标签，点击回调 mOnItemClickLitener
 */
public class SearchHistoryListAdapter extends BaseRecyclerViewAdapter<String> {

    public SearchHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(mInflater.inflate(R.layout.search_tag_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TagViewHolder tagHolder = (TagViewHolder) holder;
        tagHolder.tv_tag.setText(getItem(position));
        // History tags never show as selected; the reset clears any selected state a recycled
        // holder kept.
        tagHolder.tv_tag.setSelected(false);
        // The click reports the position fixed at this bind.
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
     * Package-visible holder for the single tag text view, shared with the quick-category adapter.
     */
    static class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        TagViewHolder(View view) {
            super(view);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
