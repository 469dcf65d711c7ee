/*
 * Builds the binding for an inflated row_received_newuser_guide_msg tree and tracks whether a
 * binding pass is still due. mapBindings fills an eleven-slot array from the static id table. The
 * constructor hands those slots to RowReceivedNewuserGuideMsgBinding in its parameter order, and
 * mDirtyFlags, guarded by the instance lock, links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Maps the id'd views of R.layout.row_received_newuser_guide_msg; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class RowReceivedNewuserGuideMsgBindingImpl extends RowReceivedNewuserGuideMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.linear_msg_header, 6);
        sViewsWithIds.put(R.id.iv_help_header_img, 7);
        sViewsWithIds.put(R.id.tv_newuser_title, 8);
        sViewsWithIds.put(R.id.tv_newuser_content, 9);
        sViewsWithIds.put(R.id.tv_help_function, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowReceivedNewuserGuideMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowReceivedNewuserGuideMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. Slot 7
        // (iv_help_header_img) comes first and slot 5 (tv_userid) last, so each index must match
        // the field it fills.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the layout root, so this cast requires that root to stay a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0, replacing the all-ones start value, then asks the base class to schedule a
     * pass. The lock keeps this write from interleaving with executeBindings clearing the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts, so both 0x1 and the initial all-ones value report a pending
        // pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and reports it as handled without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
