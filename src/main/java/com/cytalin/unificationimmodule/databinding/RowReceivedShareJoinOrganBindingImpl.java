/*
 * Fills the share-join-organ row binding with its ten views found by id and tracks whether a
 * rebind is pending. The public constructor lets mapBindings scan the hierarchy into an 11-slot
 * array. The private constructor then casts slots 1 to 10 into the parent's fields, keeps slot 0
 * as the root LinearLayout and tags the root with this binding. The dirty flag is touched only
 * inside synchronized(this). executeBindings resets it and applies no values, since the row has no
 * bound expressions.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.R;

public class RowReceivedShareJoinOrganBindingImpl extends RowReceivedShareJoinOrganBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each number is the slot index used by the constructor. For example,
        // R.id.tv_share_join_organ_title is slot 8, cast to TextView and passed next to last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.iv_userhead, 3);
        sViewsWithIds.put(R.id.tv_userid, 4);
        sViewsWithIds.put(R.id.scardview_message_current_company, 5);
        sViewsWithIds.put(R.id.tv_message_current_company, 6);
        sViewsWithIds.put(R.id.ll_file_container, 7);
        sViewsWithIds.put(R.id.tv_share_join_organ_title, 8);
        sViewsWithIds.put(R.id.tv_share_join_organ_content, 9);
        sViewsWithIds.put(R.id.tv_share_join_organ_info, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowReceivedShareJoinOrganBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The root occupies slot 0 and the ten ids occupy slots 1 to 10, giving 11 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RowReceivedShareJoinOrganBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The arguments follow the parent's field order, so the slots appear as
        // 1, 3, 7, 5, 2, 6, 9, 10, 8, 4.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (com.meetsl.scardview.SCardView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served its purpose for mapBindings and is cleared.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be found from the view.
        setRootTag(root);
        // Sets the flags to 0x1 from their all-ones start and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices; any non-zero value counts as pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen atomically under this binding's lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
