/*
 * Shows one business group from a MyBusinessRootEntity: a module name header, a RecyclerView of
 * components, and a no-data text. getBussinessData picks the layout manager from viewModel and
 * builds a new MyBussinessListAdapter for that mode. It then loads componentList into the adapter
 * and shows either the list or the no-data text, depending on the adapter's item count.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessRootEntity;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.ui.appmarket.adapter.MyBussinessListAdapter;
import com.cytalin.unificationmanagement.library.customview.RecycleViewForScrollView;

import java.util.List;

/**
 * 一个业务分组：分组名和其下的业务组件。viewModel 为 "2" 时一行一个，否则四列宫格；点组件由
 * MyBussinessListAdapter 按组件类型打开
 */
public class MyBussinessView extends LinearLayout {

    private TextView tv_module_name;
    private RecycleViewForScrollView recyclerview_business;
    private TextView tv_business_no_data;
    private MyBussinessListAdapter bussinessListAdapter;

    public MyBussinessView(Context context) {
        super(context);
        initView();
    }

    public MyBussinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.my_bussiness_view, this);
        setOrientation(VERTICAL);
        // The view fields are assigned only here, by the binding utility, so initView has to run
        // before getBussinessData.
        ViewBindUtil.bindViews(this, this);
    }

    public void getBussinessData(MyBusinessRootEntity rootEntity) {
        // A null group hides the whole view and leaves any earlier adapter and list contents in
        // place.
        if (rootEntity == null) {
            setVisibility(GONE);
            return;
        }
        tv_module_name.setText(StringUtils.nullToString(rootEntity.getModuleName()));
        tv_module_name.setVisibility(StringUtils.isBlank(rootEntity.getModuleName()) ? GONE : VISIBLE);
        String viewModel = rootEntity.getViewModel();
        // Only the exact string "2" selects a single-column list. Null or any other value falls
        // back to a 4-column grid.
        if ("2".equals(viewModel)) {
            recyclerview_business.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerview_business.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        // Each call creates a fresh adapter, which also receives viewModel along with the layout
        // choice.
        bussinessListAdapter = new MyBussinessListAdapter(getContext(), viewModel);
        recyclerview_business.setAdapter(bussinessListAdapter);
        List<MyBusinessEntity> componentList = rootEntity.getComponentList();
        bussinessListAdapter.clear();
        bussinessListAdapter.addData(componentList);
        // The count is read from the adapter after addData, so an empty componentList shows the
        // no-data text instead of the list.
        boolean hasData = bussinessListAdapter.getItemCount() > 0;
        recyclerview_business.setVisibility(hasData ? VISIBLE : GONE);
        tv_business_no_data.setVisibility(hasData ? GONE : VISIBLE);
    }

    /**
     * Returns null until getBussinessData has run with a non-null entity.
     */
    public MyBussinessListAdapter getBussinessListAdapter() {
        return bussinessListAdapter;
    }
}
