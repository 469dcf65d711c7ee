/*
 * Supplies the company-search condition bar by reusing SearchColumnListAdapter's holder and static
 * bindColumn, so its cells look and react exactly like the in-company search bar; only the adapter
 * instance, and with it the data and listener, is separate.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationimmodule.R;

/**
 * 找单位的条件栏（所在地区 / 行业 / 系统类型），样式与单位内搜人的条件栏相同
 */
public class SearchCompanyColumnListAdapter extends BaseRecyclerViewAdapter<SearchColumnEntity> {

    public SearchCompanyColumnListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchColumnListAdapter.ColumnViewHolder(mInflater.inflate(R.layout.search_column_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes this adapter's own click listener, so taps here reach whoever registered on this
        // instance and not on the in-company bar.
        SearchColumnListAdapter.bindColumn((SearchColumnListAdapter.ColumnViewHolder) holder, getItem(position), position,
                mOnItemClickLitener);
    }
}
