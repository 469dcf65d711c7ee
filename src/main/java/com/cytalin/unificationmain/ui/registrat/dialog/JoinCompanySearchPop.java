/*
 * Shows a dropdown popup, a quarter of the screen tall, that lists DictEntity search results.
 * Callers replace its contents through addSearchData. Tapping an entry closes the popup and hands
 * that entity back through closeAndReturn to the supplied callback.
 */
package com.cytalin.unificationmain.ui.registrat.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.registrat.adapter.JoinSearchCompanyListAdapter;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;

import java.util.List;

public class JoinCompanySearchPop extends BasePopWindow {

    private ListView listview_search_company;
    private JoinSearchCompanyListAdapter joinSearchCompanyListAdapter;

    public JoinCompanySearchPop(Context context, PopWindowCallBack popWindowCallBack) {
        super(context, R.layout.join_company_search_pop, popWindowCallBack);
    }

    @Override
    public void initView(View contentView) {
        // The list view field is filled in by ViewBindUtil.bindViews, so this call must come
        // before the adapter is set.
        ViewBindUtil.bindViews(this, contentView);
        joinSearchCompanyListAdapter = new JoinSearchCompanyListAdapter(mContext);
        listview_search_company.setAdapter(joinSearchCompanyListAdapter);

        listview_search_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictEntity data = (DictEntity) parent.getAdapter().getItem(position);
                closeAndReturn(data);
            }
        });
    }

    @Override
    public void setLayoutParam() {
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        // The height is 25% of the screen height in pixels. For example, 1920 gives 480.
        this.setHeight((int) ((double) DisplayUtil.heightPixels * 0.25D));
        // Outside touches and focus are enabled for the popup window.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }


    /**
     * Replaces the current results rather than appending to them. The adapter only exists after
     * initView has run.
     */
    public void addSearchData(List<DictEntity> joinCompanyInfoList) {
        joinSearchCompanyListAdapter.clear();
        joinSearchCompanyListAdapter.addData(joinCompanyInfoList);
    }


}
