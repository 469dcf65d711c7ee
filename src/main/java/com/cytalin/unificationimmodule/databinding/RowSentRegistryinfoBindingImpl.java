/*
 * Builds the concrete binding for row_sent_registryinfo. The public constructor runs mapBindings
 * once over the inflated tree, and sViewsWithIds tells it which slot each id'd view goes into. The
 * private constructor casts the seventeen view slots into the superclass fields and keeps slot 0
 * as the root LinearLayout. Nothing is written to the views during a binding pass. mDirtyFlags,
 * guarded by the instance lock, is the only state that changes after construction.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Maps the id'd views of R.layout.row_sent_registryinfo; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class RowSentRegistryinfoBindingImpl extends RowSentRegistryinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids are numbered from 1. For example, R.id.listview_content
        // maps to 12 and is later cast to ListViewForScrollView.
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.ll_file_container, 6);
        sViewsWithIds.put(R.id.iv_regist_info, 7);
        sViewsWithIds.put(R.id.tv_registry_msg_title, 8);
        sViewsWithIds.put(R.id.linear_option_tip, 9);
        sViewsWithIds.put(R.id.tv_option_tip, 10);
        sViewsWithIds.put(R.id.linear_user_info, 11);
        sViewsWithIds.put(R.id.listview_content, 12);
        sViewsWithIds.put(R.id.linear_content_tip, 13);
        sViewsWithIds.put(R.id.iv_content_tip_icon, 14);
        sViewsWithIds.put(R.id.tv_content_tip, 15);
        sViewsWithIds.put(R.id.iv_content_tip_arrow, 16);
        sViewsWithIds.put(R.id.view_bottom_line, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSentRegistryinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the seventeen mapped ids. This count must grow with every id added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RowSentRegistryinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The casts follow the superclass's alphabetical
        // parameters, so bindings[16] (iv_content_tip_arrow) comes first and bindings[17]
        // (view_bottom_line) comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag puts this binding there, so bind(view) on
        // the root returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial all-ones flags drop to 1 and a pass is scheduled. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value held before the
            // constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This keeps no value and returns true for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields there is nothing to observe, so no change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset inside one lock. A concurrent invalidateAll either runs
            // before the reset and is absorbed, or runs after it and leaves 1 for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
