/*
 * Keeps one equal-width child view per CrmBottomModel in a horizontal row and rebuilds those
 * children from a private adapter each time that adapter reports a change through the registered
 * observer. A tap on an enabled tab calls clickOne and then performTabClick. performTabClick hands
 * the adapter to onItemClick, so the listener can flag the chosen model and notify, and afterwards
 * stores the first flagged model's index in currentTab. This view never sets the select flag
 * itself, so icon, color and currentTab follow only what the listener writes. Both
 * setBottomDataUnReadCount overloads change the shared list and notify, which redraws the badges.
 */
package com.cytalin.unificationmanagement.library.customview.draggridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationmanagement.library.customview.draggridview.model.CrmBottomModel;

import java.util.List;

/**
 * 首页底部标签栏：每个 CrmBottomModel 一个等宽的标签（图标、标题、未读角标）。
 * 点标签（或 setCurrentSelectedTab）回调 CrmBottomListener.onItemClick，选中状态由回调方改模型后
 * notifyDataSetChanged。getCurrentTab 为最近一次点击后处于选中的标签，换标签数据后为 -1。
 */
public class BottomDragTabView extends LinearLayout {

    /**
     * 标签点击
     */
    public interface CrmBottomListener {
        /**
         * Gets the adapter so the listener can reach the model list and notify it; currentTab is
         * read from the models right after this returns.
         */
        void onItemClick(int position, MyBaseAdapter crmBottomAdapter);

        /**
         * 用户点了某个标签（onItemClick 之前调用）
         */
        void clickOne();
    }

    /**
     * Created once in the constructor; its list is the only store of models, and every lookup here
     * reads it.
     */
    private final BottomAdapter adapter;
    private CrmBottomListener bottomListener;
    /**
     * Stays -1 until a tap or setCurrentSelectedTab finds a flagged model after the callback.
     */
    private int currentTab = -1;

    public BottomDragTabView(Context context) {
        this(context, null);
    }

    public BottomDragTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomDragTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        adapter = new BottomAdapter(context);
        // Each change notification rebuilds or rebinds the child views; without this observer, the
        // notifyDataSetChanged calls in this class would never reach the screen.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshItems();
            }
        });
    }

    public void setBottomListener(CrmBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void setBottomModels(List<CrmBottomModel> models) {
        // Reset before the new list goes in, so an index from the old list is never reported.
        currentTab = -1;
        adapter.setList(models);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 按属性（"routeName" 或 "tabTag"）查标签位置，找不到返回 -1
     */
    public int getCrmBottomModelIndex(String key, String value) {
        List<CrmBottomModel> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            CrmBottomModel model = list.get(i);
            // Any key other than "tabTag" reads routeName, so an unknown key also searches
            // routeName.
            String property = "tabTag".equals(key) ? model.getTabTag() : model.getRouteName();
            // Exact, case-sensitive match; models whose property is null are skipped, and the
            // first match wins.
            if (property != null && property.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public CrmBottomModel getCrmBottomModel(int index) {
        List<CrmBottomModel> list = adapter.getList();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * 从代码选中标签，和点击一样回调 onItemClick
     */
    public void setCurrentSelectedTab(int index) {
        // Same path as a tap, except that clickOne is not called and isDisable is not checked.
        performTabClick(index);
    }

    /**
     * 换掉某个标签的模型（角标数和显示方式取自模型）
     */
    public void setBottomDataUnReadCount(int index, CrmBottomModel model) {
        List<CrmBottomModel> list = adapter.getList();
        if (index < 0 || index >= list.size() || model == null) {
            return;
        }
        // Replaces the entry in the adapter's own list; after the refresh, the click handler for
        // that tab captures the new model.
        list.set(index, model);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置某个标签的未读数（显示数字），0 隐藏角标
     */
    public void setBottomDataUnReadCount(int index, int count) {
        CrmBottomModel model = getCrmBottomModel(index);
        if (model == null) {
            return;
        }
        // Forces numeric display. In binding a count of zero or less hides the badge, and e.g. 120
        // shows "99+".
        model.setShowCount(true);
        model.setUnReadMsgCount(count);
        adapter.notifyDataSetChanged();
    }

    /**
     * 第 index 个标签的视图
     */
    public View GetChild(int index) {
        // Child order matches list order, since refreshItems keeps child i for model i.
        return getChildAt(index);
    }

    private void performTabClick(int index) {
        List<CrmBottomModel> list = adapter.getList();
        if (index < 0 || index >= list.size()) {
            return;
        }
        // Called before currentTab is updated, so getCurrentTab inside onItemClick still returns
        // the previous tab.
        if (bottomListener != null) {
            bottomListener.onItemClick(index, adapter);
        }
        // Takes the first flagged model; if none is flagged, currentTab keeps its previous value.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                currentTab = i;
                break;
            }
        }
    }

    /**
     * 按适配器重建或刷新各标签视图
     */
    private void refreshItems() {
        int count = adapter.getCount();
        // Surplus children are removed from the end when the list shrank; e.g. 5 children and 3
        // models removes children 4 and then 3.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            // The child already at i is offered for reuse; only when the adapter returns a
            // different view is the old one swapped out for it.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View item = adapter.getView(i, old, this);
            if (item != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                // Width 0 with weight 1 gives every tab an equal share of the row.
                addView(item, i, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int index = i;
            // Captured on each refresh, so a replaced model takes effect for clicks only after the
            // next refresh.
            final CrmBottomModel model = adapter.getList().get(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled tabs ignore taps entirely: neither clickOne nor onItemClick fires.
                    if (model.isDisable()) {
                        return;
                    }
                    if (bottomListener != null) {
                        bottomListener.clickOne();
                    }
                    performTabClick(index);
                }
            });
        }
    }

    private static class ItemHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvBadge;
    }

    private static class BottomAdapter extends MyBaseAdapter<CrmBottomModel> {

        BottomAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // A new item is built when there is nothing to reuse or when the given view was not
            // built here, since its tag is then not an ItemHolder.
            if (convertView == null || !(convertView.getTag() instanceof ItemHolder)) {
                float density = mContext.getResources().getDisplayMetrics().density;
                LinearLayout item = new LinearLayout(mContext);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                holder = new ItemHolder();

                // Icon and badge share a FrameLayout so the badge lands over the icon's top-right
                // corner, inside the margins around the icon.
                FrameLayout iconFrame = new FrameLayout(mContext);
                holder.ivIcon = new ImageView(mContext);
                holder.ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int iconSize = (int) (24 * density);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER);
                iconParams.setMargins((int) (8 * density), (int) (4 * density), (int) (8 * density), 0);
                iconFrame.addView(holder.ivIcon, iconParams);
                holder.tvBadge = new TextView(mContext);
                holder.tvBadge.setTextColor(Color.WHITE);
                holder.tvBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.tvBadge.setGravity(Gravity.CENTER);
                GradientDrawable badgeBg = new GradientDrawable();
                badgeBg.setColor(Color.parseColor("#F43530"));
                badgeBg.setCornerRadius(8 * density);
                holder.tvBadge.setBackground(badgeBg);
                iconFrame.addView(holder.tvBadge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                item.addView(iconFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                holder.tvTitle = new TextView(mContext);
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.tvTitle.setSingleLine(true);
                item.addView(holder.tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                item.setTag(holder);
                convertView = item;
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            CrmBottomModel model = getList().get(position);
            // Selected models show their selected icon and highlight color for the title, all
            // others the unselected ones.
            holder.ivIcon.setImageResource(model.isSelect() ? model.getSelectImgResId() : model.getUnSelectImgResId());
            holder.tvTitle.setText(model.getTabTag());
            holder.tvTitle.setTextColor(model.isSelect() ? Color.parseColor("#3F86F7") : Color.parseColor("#999999"));

            float density = mContext.getResources().getDisplayMetrics().density;
            int count = model.getUnReadMsgCount();
            // Badge cases: a count of zero or less hides it, showCount shows the number capped at
            // 99+, and otherwise a plain 8 dp dot appears.
            if (count <= 0) {
                holder.tvBadge.setVisibility(View.GONE);
            } else if (model.isShowCount()) {
                // 数字角标
                holder.tvBadge.setText(count > 99 ? "99+" : String.valueOf(count));
                holder.tvBadge.setMinWidth((int) (16 * density));
                holder.tvBadge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
                // 16 dp tall with a 16 dp minimum width, so one digit fits a round badge and
                // longer text widens it sideways.
                setBadgeSize(holder.tvBadge, ViewGroup.LayoutParams.WRAP_CONTENT, (int) (16 * density));
                holder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                // 红点
                holder.tvBadge.setText("");
                holder.tvBadge.setMinWidth(0);
                holder.tvBadge.setPadding(0, 0, 0, 0);
                // E.g. at density 2 the dot is 16×16 px, and the 8 dp corner radius makes it
                // round.
                setBadgeSize(holder.tvBadge, (int) (8 * density), (int) (8 * density));
                holder.tvBadge.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Params come from the FrameLayout the badge was added to. They are re-set only when the
         * size differs, which avoids a layout request on every bind.
         */
        private static void setBadgeSize(TextView badge, int width, int height) {
            ViewGroup.LayoutParams params = badge.getLayoutParams();
            if (params.width != width || params.height != height) {
                params.width = width;
                params.height = height;
                badge.setLayoutParams(params);
            }
        }
    }
}
