/*
 * Shows a RecyclerView list of posts, each row with a name and a selection indicator. Selection
 * state lives on each UserPostEntity; the adapter reads it but never changes it. Taps on
 * unselected rows go to the registered item-click listener. The caller decides how to change
 * selection and refresh the list, and getSelectedPost then reports the result.
 */
package com.cytalin.unificationmain.ui.registrat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationapilibrary.register.entity.UserPostEntity;
import com.cytalin.unificationmain.R;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class RegistryUserPostListAdapter extends BaseRecyclerViewAdapter<UserPostEntity> {

    public RegistryUserPostListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent view group.
        return new PostViewHolder(mInflater.inflate(R.layout.registry_post_item, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PostViewHolder postViewHolder = (PostViewHolder) holder;
        final UserPostEntity userPostEntity = getItem(position);

        postViewHolder.tv_post_name.setText(userPostEntity.getPostName());
        // The indicator's selected state mirrors the entity flag, so its drawable can switch on
        // that state.
        postViewHolder.iv_post_selected.setSelected(userPostEntity.isSelected());
        postViewHolder.itemView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already selected does nothing, and no callback is sent.
                if (!userPostEntity.isSelected()) {
                    if (mOnItemClickLitener != null) {
                        // The position passed on is the one captured when the row was bound.
                        mOnItemClickLitener.onItemClick(postViewHolder.itemView, position);
                    }
                }
            }
        }, null));
    }

    /**
     * get selected item entity
     */
    public UserPostEntity getSelectedPost() {
        // CollectionUtils.find returns the first entity whose flag is set, or null if none is
        // selected.
        return (UserPostEntity) CollectionUtils.find(list, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                return ((UserPostEntity) object).isSelected();
            }
        });
    }

    private static class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_post_selected;
        TextView tv_post_name;

        PostViewHolder(View itemView) {
            super(itemView);
            iv_post_selected = (ImageView) itemView.findViewById(R.id.iv_post_selected);
            tv_post_name = (TextView) itemView.findViewById(R.id.tv_post_name);
        }
    }
}
