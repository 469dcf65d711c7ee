/*
 * Lists identity document types (DictEntity items) in a RecyclerView, showing a label, a
 * description and a selected marker for each. The divider under the last row is hidden. Taps on an
 * already-selected row are ignored, and other taps go to the base adapter's item click listener
 * with the row position. getSelectedPost scans the backing list for the first entry flagged
 * selected.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class CompanyIdCardTypeListAdapter extends BaseRecyclerViewAdapter<DictEntity> {

    public CompanyIdCardTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params from XML are not
        // applied.
        return new PostViewHolder(mInflater.inflate(R.layout.company_idcardtype_item,
                null));
    }

    /**
     * @description 设置身份证件类型的名称、说明及选中状态，点击未选中项时回调
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row's entity is captured as final so the click handler below sees the item bound at
        // this position.
        final PostViewHolder postViewHolder = (PostViewHolder) holder;
        final DictEntity userPostEntity = getItem(position);
        postViewHolder.tv_idcardtype_name.setText(userPostEntity.getLabel());
        postViewHolder.tv_idcardtype_desc.setText(userPostEntity.getDesc());
        postViewHolder.iv_idcardtype_selected.setSelected(userPostEntity.isSelected());
        // Only the last row hides its divider; with 3 items, position 2 gets GONE, and positions 0
        // and 1 get VISIBLE, which resets recycled holders.
        if (position == getItemCount() - 1) {
            postViewHolder.view_line_companyidcardtype.setVisibility(View.GONE);
        } else {
            postViewHolder.view_line_companyidcardtype.setVisibility(View.VISIBLE);
        }
        postViewHolder.itemView.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener only
                // hears about changes.
                if (userPostEntity.isSelected())
                    return;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(postViewHolder.itemView, position);
                }
            }
        }, null));
    }


    /**
     * Returns the first selected entry in list order, or null when no entry is selected.
     */
    public DictEntity getSelectedPost() {
        return (DictEntity) CollectionUtils.find(list, new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                return ((DictEntity)o).isSelected();
            }
        });
    }

    /**
     * Static holder that binds the marker, name, description and divider views once per created
     * view.
     */
    private static class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_idcardtype_selected;
        TextView tv_idcardtype_name;
        TextView tv_idcardtype_desc;
        View view_line_companyidcardtype;



        PostViewHolder(View view) {
            super(view);
            iv_idcardtype_selected = (ImageView) view
                    .findViewById(R.id.iv_idcardtype_selected);
            tv_idcardtype_name = (TextView) view
                    .findViewById(R.id.tv_idcardtype_name);
            tv_idcardtype_desc = (TextView) view
                    .findViewById(R.id.tv_idcardtype_desc);
            view_line_companyidcardtype = view.findViewById(R.id.view_line_companyidcardtype);
        }
    }

}
