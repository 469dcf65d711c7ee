/*
 * Shows tabs in a horizontal RecyclerView whose inner adapter binds each CustomTabEntity in
 * tabEntities to one item, with currentTab marking the chosen position. Item clicks and calls from
 * code both go through clickTab. It rewrites every entity's selected flag, rebinds all items,
 * scrolls to the tab and then notifies the listener; a click on the already chosen tab only
 * reports a reselect. setTabData swaps the list and clears the choice, so clickTab has to run
 * afterwards to select anything. When the view's width changes, equal item widths are recomputed.
 */
package com.cytalin.unificationmanagement.library.customview.customtab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cytalin.unificationmanagement.library.R;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.OnTabSelectListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 横向可滚动的标签栏。每个标签用 mytab_layout_item 布局（linear_click_tab、tv_tab_title、iv_tab_del），
 * 点击选中并回调 OnTabSelectListener，长按回调 onTabLongClick。标签不多于 4 个时平分宽度。
 */
public class MyTabLayout extends RecyclerView {

    /**
     * Up to this many tabs share the width equally; with more, items wrap their content and the
     * bar scrolls.
     */
    private static final int EQUAL_WIDTH_MAX = 4;

    /**
     * setTabData copies the caller's entries into this list, so later changes to the caller's list
     * are not seen, while the entity objects themselves are shared and get their selected flags
     * written here.
     */
    private final List<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    private final TabAdapter tabAdapter = new TabAdapter();
    /**
     * -1 means no tab is chosen; setTabData resets it to this value.
     */
    private int currentTab = -1;
    private OnTabSelectListener onTabSelectListener;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(tabAdapter);
    }

    /**
     * 换一组标签，没有标签选中，之后用 clickTab 选
     */
    public void setTabData(List<? extends CustomTabEntity> tabs) {
        tabEntities.clear();
        // A null list leaves the bar empty.
        if (tabs != null) {
            tabEntities.addAll(tabs);
        }
        // Resetting means the first clickTab on any position counts as a new selection, never a
        // reselect.
        currentTab = -1;
        tabAdapter.notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * 选中一个标签。tabView 为被点的标签视图，从代码选时为 null
     */
    public void clickTab(View tabView, int position) {
        // Out-of-range positions, including any position on an empty bar, are ignored without a
        // callback.
        if (position < 0 || position >= tabEntities.size()) {
            return;
        }
        if (position == currentTab) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselect(tabView, position);
            }
            return;
        }
        currentTab = position;
        // Every flag is rewritten, so exactly the chosen entity ends up selected.
        for (int i = 0; i < tabEntities.size(); i++) {
            tabEntities.get(i).setSelected(i == position);
        }
        // A full rebind because both the old and the new tab change their look.
        tabAdapter.notifyDataSetChanged();
        smoothScrollToPosition(position);
        // The listener runs after the state is updated, so getCurrentTab inside onTabSelect
        // already returns position.
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(tabView, position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public CustomTabEntity getCurrentTabEntity() {
        // Null while no tab is chosen, because -1 fails the range check.
        return getTabEntity(currentTab);
    }

    public CustomTabEntity getTabEntity(int position) {
        if (position < 0 || position >= tabEntities.size()) {
            return null;
        }
        return tabEntities.get(position);
    }

    /**
     * 按属性查标签的位置，如 getTab("categoryId", "12")；找不到返回 -1
     */
    public int getTab(String key, String value) {
        // The property's string form is compared, so an int id 12 matches the value "12"; null
        // properties never match, and the first match wins.
        for (int i = 0; i < tabEntities.size(); i++) {
            Object property = readProperty(tabEntities.get(i), key);
            if (property != null && String.valueOf(property).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static Object readProperty(Object target, String key) {
        // Builds a getter name from the key; e.g. "categoryId" gives getCategoryId. getMethod only
        // finds public no-argument methods, including inherited ones.
        String getter = "get" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        try {
            Method method = target.getClass().getMethod(getter);
            return method.invoke(target);
        } catch (Exception e) {
            // 没有 getter 时读字段
        }
        // Walks up the class chain because getDeclaredField sees only the fields declared in one
        // class, such as the private fields of CustomTabEntity.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(key);
                field.setAccessible(true);
                return field.get(target);
            } catch (Exception e) {
                // 到父类找
            }
        }
        // Null when neither a getter nor a field can be read, which getTab treats as no match.
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bound item widths depend on the view width only when there are 1 to EQUAL_WIDTH_MAX
        // tabs. The rebind is posted so that it runs after the current layout pass instead of
        // inside it.
        if (w != oldw && tabEntities.size() > 0 && tabEntities.size() <= EQUAL_WIDTH_MAX) {
            post(new Runnable() {
                @Override
                public void run() {
                    tabAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Looks up the item views once. The casts require linear_click_tab to be a
     * ChildClickableLinearLayout and tv_tab_title to be an EditText in mytab_layout_item.
     */
    private static class TabHolder extends RecyclerView.ViewHolder {
        final ChildClickableLinearLayout linearClickTab;
        final EditText tvTabTitle;
        final View ivTabDel;
        final View viewTabIndicator;

        TabHolder(View itemView) {
            super(itemView);
            linearClickTab = (ChildClickableLinearLayout) itemView.findViewById(R.id.linear_click_tab);
            tvTabTitle = (EditText) itemView.findViewById(R.id.tv_tab_title);
            ivTabDel = itemView.findViewById(R.id.iv_tab_del);
            viewTabIndicator = itemView.findViewById(R.id.view_tab_indicator);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<TabHolder> {

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mytab_layout_item, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(final TabHolder holder, int position) {
            // The listeners below capture this value; it stays correct because every data change
            // here rebinds all items with notifyDataSetChanged.
            final int index = position;
            CustomTabEntity entity = tabEntities.get(position);
            // Styling follows currentTab rather than the entity's own flag.
            boolean selected = position == currentTab;
            String title = entity.getTabTitle();
            // E.g. the title "Orders" with a count of 3 shows "Orders(3)"; a count of zero or less
            // shows the bare title.
            if (entity.isShowCountUi() && entity.getShowCount() > 0) {
                title = title + "(" + entity.getShowCount() + ")";
            }
            // 重新绑定时结束长按后的编辑状态
            holder.tvTabTitle.setEnabled(false);
            holder.tvTabTitle.setText(title);
            holder.tvTabTitle.setTextColor(selected ? Color.parseColor("#3F86F7") : Color.parseColor("#333333"));
            holder.tvTabTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Reset on every bind so a recycled item never keeps a visible delete icon.
            holder.ivTabDel.setVisibility(View.GONE);
            holder.viewTabIndicator.setBackgroundColor(selected ? Color.parseColor("#3F86F7") : Color.TRANSPARENT);
            holder.linearClickTab.setChildClickable(false);

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // E.g. an inner width of 1080 px and 3 tabs gives 360 px per item. Before the first
            // layout the width is 0, so items wrap their content until onSizeChanged triggers a
            // rebind.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int wantWidth = tabEntities.size() <= EQUAL_WIDTH_MAX && width > 0
                    ? width / tabEntities.size() : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The params are replaced only when the width differs, which avoids a layout request
            // on every bind.
            if (params != null && params.width != wantWidth) {
                params.width = wantWidth;
                holder.itemView.setLayoutParams(params);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click passes the item view as tabView, unlike a selection made from code.
                    clickTab(v, index);
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabLongClick(v, index);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabEntities.size();
        }
    }
}
