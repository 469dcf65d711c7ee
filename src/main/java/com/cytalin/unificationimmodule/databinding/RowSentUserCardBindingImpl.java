/*
 * Turns an inflated row_sent_user_card tree into typed view references and tracks one dirty flag
 * that no binding pass reads. The public constructor has mapBindings fill a ten-slot array from
 * the tree. The private constructor casts each slot into the superclass fields in alphabetical
 * field order, then tags the root and calls invalidateAll. That schedules one executeBindings
 * pass, which only clears mDirtyFlags, so hasPendingBindings turns false once it has run.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Maps the id'd views of R.layout.row_sent_user_card; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class RowSentUserCardBindingImpl extends RowSentUserCardBinding {

    /**
     * Null because the layout embeds no included layouts that need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the nine ids take 1 to 9. For example, R.id.tv_card_username
        // lands in slot 9 and is passed on as tvCardUsername.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.scardview_message_current_company, 5);
        sViewsWithIds.put(R.id.tv_message_current_company, 6);
        sViewsWithIds.put(R.id.tv_userid, 7);
        sViewsWithIds.put(R.id.iv_card_avator, 8);
        sViewsWithIds.put(R.id.tv_card_username, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSentUserCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the nine mapped ids. It must stay one above the highest
        // slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowSentUserCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the layout has no observable fields, which is why
        // onFieldChange returns false. Each cast must match the view's class in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.meetsl.scardview.SCardView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and then setRootTag stores this binding on it, so later
        // lookups of the root's binding return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so one pass is pending as soon as
        // construction ends.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value, returning true.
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
            // Reading and clearing under the same lock as invalidateAll keeps hasPendingBindings
            // consistent. Nothing else runs, so the views keep whatever the caller wrote into
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
