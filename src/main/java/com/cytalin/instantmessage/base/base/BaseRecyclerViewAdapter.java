/*
 * Keeps a RecyclerView's rows in one internal list that every mutator edits before refreshing the
 * whole list with notifyDataSetChanged. Subclasses create and bind the view holders. The
 * constructor copies the caller's elements into this adapter's own ArrayList, so later changes to
 * the caller's list are not seen. The click listener is only stored here, for subclasses to
 * invoke.
 */
package com.cytalin.instantmessage.base.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 的通用适配器：数据保存在 list 里，增删改后刷新列表；
 * 子类实现 onCreateViewHolder / onBindViewHolder，点击时回调 mOnItemClickLitener
 *
 * @param <T> 列表项类型
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> list = new ArrayList<T>();
    protected OnItemClickLitener mOnItemClickLitener;

    /**
     * 列表项点击回调
     */
    public interface OnItemClickLitener {
        /**
         * position is the adapter position the subclass passes when it reports the click.
         */
        void onItemClick(View view, int position);

        /**
         * 长按，默认不处理
         */
        default void onItemLongClick(View view, int position) {
        }
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this(context);
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing, for example position 3 in a
        // list of 3.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * 当前数据（即适配器内部的列表，修改后需调用 notifyDataSetChanged）
     */
    public List<T> getList() {
        // This is the live internal list, not a copy, so edits through it show up only after a
        // notify call.
        return list;
    }

    /**
     * 用新数据替换全部数据
     */
    public void setList(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        // Null items are ignored here, although setData can still store a null.
        if (item == null) {
            return;
        }
        list.add(item);
        notifyDataSetChanged();
    }

    public void addData(int index, T item) {
        if (item == null) {
            return;
        }
        // The index is clamped into 0..size: with 3 items, index 10 appends at 3 and index -2
        // inserts at 0.
        list.add(Math.max(0, Math.min(index, list.size())), item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        // An empty collection returns early so no needless refresh is triggered.
        if (data == null || data.isEmpty()) {
            return;
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        // An out-of-range index is ignored and causes no refresh.
        if (index < 0 || index >= list.size()) {
            return;
        }
        list.set(index, item);
        notifyDataSetChanged();
    }

    public void deleteObj(T item) {
        // Removes only the first element that equals item, and refreshes only when something was
        // removed.
        if (list.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
}
