/*
 * Dropdown popup that shows one row per FunctionItem, each with an optional icon and a title. The
 * superclass constructor binds the views and builds the adapter through initView. This constructor
 * then copies the items and refreshes the adapter, and tapping a row passes that row's
 * FunctionItem to closeAndReturn.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角的下拉菜单：每个 FunctionItem 一行（图标 + title），点一行关闭并把该 FunctionItem 交给
 * showAsDropDown(anchor, callBack) 的回调
 */
public class OptionListPop extends BasePopWindow {

    private ListView listview_option;

    /**
     * 父类构造里就会调用 initView，那时子类的字段初始化还没执行，所以这两个字段不能带初始值
     */
    private List<FunctionItem> items;
    /**
     * Created in initView. The constructor's notifyDataSetChanged depends on it already existing
     * once super returns.
     */
    private OptionAdapter optionAdapter;

    public OptionListPop(Context context, List<FunctionItem> functionItems) {
        super(context, R.layout.option_list_pop);
        // initView 在父类构造里执行，那时列表还没赋值，所以数据在这里再放进去
        items = functionItems == null ? new ArrayList<FunctionItem>() : new ArrayList<FunctionItem>(functionItems);
        // The adapter was attached while items was still null, so it reported zero rows; this
        // refresh makes the list show the copied items. Because items is a copy, later changes to
        // the caller's list are not shown.
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View contentView) {
        ViewBindUtil.bindViews(this, contentView);
        optionAdapter = new OptionAdapter();
        listview_option.setAdapter(optionAdapter);
        listview_option.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads through the adapter, so the value returned is the FunctionItem shown in
                // that row.
                closeAndReturn(parent.getAdapter().getItem(position));
            }
        });
    }

    @Override
    public void setLayoutParam() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being both outside-touchable and focusable lets a tap outside the popup dismiss it; the
        // transparent background leaves the layout's own look visible.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // items is null from the moment initView attaches the adapter until the constructor
            // assigns it, so the count is 0 then rather than throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public FunctionItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated only when there is no convertView to reuse.
                convertView = View.inflate(mContext, R.layout.option_list_pop_item, null);
            }
            ImageView iv_option_icon = ViewHolder.get(convertView, R.id.iv_option_icon);
            TextView tv_option_name = ViewHolder.get(convertView, R.id.tv_option_name);
            FunctionItem item = getItem(position);
            // A non-positive icon id means the row has no icon, so the image view is hidden. The
            // other branch must set VISIBLE again, because a recycled row keeps its previous
            // visibility.
            if (item.getIcon() > 0) {
                iv_option_icon.setImageResource(item.getIcon());
                iv_option_icon.setVisibility(View.VISIBLE);
            } else {
                iv_option_icon.setVisibility(View.GONE);
            }
            tv_option_name.setText(item.getTitle());
            return convertView;
        }
    }
}
