/*
 * Builds the user-card row binding from eight views looked up by id in a single mapBindings pass,
 * then tracks whether a rebind is pending. The array has 9 slots: slot 0 is the root LinearLayout
 * and slots 1 to 8 are the ids in the static table. The private constructor casts them in the
 * parent's field order and tags the root with this binding. The dirty flag is shared by
 * invalidateAll, hasPendingBindings and executeBindings under synchronized(this). No view values
 * are ever set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.R;

public class RowReceivedUserCardBindingImpl extends RowReceivedUserCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot indices must agree with the constructor's casts. For example, R.id.iv_card_avator
        // is slot 7 and is passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.iv_userhead, 3);
        sViewsWithIds.put(R.id.tv_userid, 4);
        sViewsWithIds.put(R.id.scardview_message_current_company, 5);
        sViewsWithIds.put(R.id.tv_message_current_company, 6);
        sViewsWithIds.put(R.id.iv_card_avator, 7);
        sViewsWithIds.put(R.id.tv_card_username, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowReceivedUserCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 9 slots: the root in slot 0 and ids 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RowReceivedUserCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slots appear in field order as 7, 1, 3, 5, 2, 8, 6, 4.
        super(bindingComponent, root, 0
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
                , (com.meetsl.scardview.SCardView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings is done with the root's layout tag, so it is cleared.
        this.rootLayout.setTag(null);
        // Lets this binding be retrieved from the root view.
        setRootTag(root);
        // Turns the all-ones initial flags into 0x1 and schedules the first rebind.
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
            // True from construction until executeBindings runs, or again after a later
            // invalidateAll.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset under one lock so no invalidation between them is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
