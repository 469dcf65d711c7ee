/*
 * Horizontal popup menu built on demand from FunctionItems and placed near a touch point. Each
 * instance owns one Builder that collects the anchor view and its position, the items, the raw
 * touch coordinates and the listener. show() then fills the window's LinearLayout with one
 * TextView per item and displays the window over the anchor's root view. Tapping an item dismisses
 * the window before the listener runs.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按消息时在手指位置弹出的横排菜单（复制、转发、删除……）。
 * 用法：QPopuWindow.getInstance(ctx).builder.bindView(v, position).setPopupItemList(items)
 * .setPointers(rawX, rawY).setOnPopuListItemClickListener(listener).show()；
 * 点一项关闭菜单并回调 onPopuListItemClick(绑定的视图, 绑定的位置, 该项序号, 该项)
 */
public class QPopuWindow extends PopupWindow {

    /**
     * 菜单项点击回调
     */
    public interface OnPopuListItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorPosition, int itemPosition, FunctionItem item);
    }

    /**
     * A non-static inner Builder, so it writes straight into this window's contentLayout and calls
     * this window's showAtLocation and dismiss.
     */
    public final Builder builder;

    private Context mContext;
    private LinearLayout contentLayout;

    private QPopuWindow(Context context) {
        super(context);
        this.mContext = context;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setBackgroundColor(Color.parseColor("#E6333333"));
        setContentView(contentLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap elsewhere dismisses the menu.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder = new Builder();
    }

    /**
     * 每次长按新建一个菜单
     */
    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public class Builder {

        private View anchorView;
        private int anchorPosition;
        /**
         * Starts empty, so calling show() without items displays an empty strip.
         */
        private List<FunctionItem> items = new ArrayList<FunctionItem>();
        private int rawX;
        private int rawY;
        private OnPopuListItemClickListener listener;

        public Builder bindView(View view, int position) {
            this.anchorView = view;
            this.anchorPosition = position;
            return this;
        }

        public Builder setPopupItemList(List<FunctionItem> list) {
            // Keeps the caller's list itself rather than a copy; null becomes an empty list.
            items = list == null ? new ArrayList<FunctionItem>() : list;
            return this;
        }

        public Builder setPointers(int rawX, int rawY) {
            this.rawX = rawX;
            this.rawY = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 建好菜单项，显示在手指位置上方
         */
        public QPopuWindow show() {
            // Clearing first means a repeated show() rebuilds the items instead of appending
            // duplicates.
            contentLayout.removeAllViews();
            int padding = DisplayUtil.dip2px(mContext, 12);
            for (int i = 0; i < items.size(); i++) {
                final FunctionItem item = items.get(i);
                // Per-iteration final copies captured by the click listener, so each item reports
                // its own index and object.
                final int index = i;
                TextView tv = new TextView(mContext);
                tv.setText(item.getTitle());
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(padding, padding, padding, padding);
                if (item.getIcon() > 0) {
                    // The icon is drawn above the text; a non-positive id means no icon.
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the callback runs; the listener is optional.
                        dismiss();
                        if (listener != null) {
                            listener.onPopuListItemClick(anchorView, anchorPosition, index, item);
                        }
                    }
                });
                contentLayout.addView(tv);
            }
            // Without a bound view there is no root to attach to, so nothing is shown, yet the
            // instance is still returned.
            View parent = anchorView != null ? anchorView.getRootView() : null;
            if (parent != null) {
                // Placed 64dp above the finger and shifted left by the item padding, both clamped
                // at 0. For example, if 64dp is 128px, rawY 500 gives y 372, while rawY 100 gives
                // 0.
                int y = Math.max(0, rawY - DisplayUtil.dip2px(mContext, 64));
                showAtLocation(parent, Gravity.TOP | Gravity.START, Math.max(0, rawX - padding), y);
            }
            return QPopuWindow.this;
        }
    }
}
