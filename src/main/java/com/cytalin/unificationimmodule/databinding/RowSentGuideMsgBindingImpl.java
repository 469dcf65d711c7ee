/*
 * Concrete binding for row_sent_guide_msg. A static table gives each view id a slot number, the
 * public constructor has ViewDataBinding.mapBindings walk the root into a nine-slot array, and the
 * private constructor passes those slots to the parent's fields. The only state is a dirty-flag
 * word guarded by the object's monitor: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

public class RowSentGuideMsgBindingImpl extends RowSentGuideMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root
        // LinearLayout; for example, iv_selected maps to 8, so bindings[8] becomes ivSelected.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.relat, 2);
        sViewsWithIds.put(R.id.ll_file_container, 3);
        sViewsWithIds.put(R.id.tv_guide_title, 4);
        sViewsWithIds.put(R.id.tv_guide_company_name, 5);
        sViewsWithIds.put(R.id.tv_guide_content, 6);
        sViewsWithIds.put(R.id.iv_userhead, 7);
        sViewsWithIds.put(R.id.iv_selected, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSentGuideMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight ids in the static table; if an id is added to
        // the table, this count has to grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowSentGuideMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is cast to LinearLayout, so the layout's top element has to remain a LinearLayout
        // for construction to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking the binding dirty at once queues a first rebind, so hasPendingBindings reports
        // true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones word with a single bit; any non-zero value counts
                // as a pending rebind.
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
            // Reading and zeroing the flags in one locked step means a concurrent invalidateAll
            // either happens before and is consumed here, or happens after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
