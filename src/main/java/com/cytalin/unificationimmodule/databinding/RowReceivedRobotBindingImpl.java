/*
 * Locates the ten views with ids in the robot row layout in one pass and hands them to
 * RowReceivedRobotBinding. mapBindings fills an 11-slot array, with the root in slot 0 and the ids
 * in slots 1 to 10. The private constructor casts the slots into the parent's field order, keeps
 * the root LinearLayout and tags the root with this binding. Rebind state is one long guarded by
 * synchronized(this): invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * clears it without touching any view.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.R;

public class RowReceivedRobotBindingImpl extends RowReceivedRobotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here are the indices the constructor reads. For example,
        // R.id.tv_business_info is slot 9 and becomes tvBusinessInfo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.ll_file_container, 6);
        sViewsWithIds.put(R.id.tv_message_content, 7);
        sViewsWithIds.put(R.id.iv_application_icon, 8);
        sViewsWithIds.put(R.id.tv_business_info, 9);
        sViewsWithIds.put(R.id.tv_cur_read_member, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowReceivedRobotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots: the root in slot 0 plus ids 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RowReceivedRobotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts follow the parent's parameter order, so slot 8
        // (iv_application_icon) comes first and slot 5 (tv_userid) comes last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag the root carried, now that mapBindings has used it.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables and accepts any id.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the same lock invalidateAll uses, so a flag set afterwards stays pending
            // for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
