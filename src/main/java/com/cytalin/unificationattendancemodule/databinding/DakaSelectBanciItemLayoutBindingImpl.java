/*
 * Concrete binding for daka_select_banci_item_layout. mapBindings walks the root view, puts the
 * root at slot 0 and places each view with a known id at the slot given by sViewsWithIds, and the
 * private constructor hands slots 1 to 4 to the abstract parent's fields. The layout declares no
 * variables and no expressions, so the dirty-flag bookkeeping only records that a rebind was
 * requested, and executeBindings has nothing to apply.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.R;

public class DakaSelectBanciItemLayoutBindingImpl extends DakaSelectBanciItemLayoutBinding  {

    /**
     * Null because the layout includes no sub-layouts with bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 4 match the casts of bindings[1] to bindings[4] in the constructor,
        // and slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.tv_banci_name, 2);
        sViewsWithIds.put(R.id.tv_banci_time, 3);
        sViewsWithIds.put(R.id.viewline_select, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DakaSelectBanciItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: one root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DakaSelectBanciItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means there is nothing observable to listen to, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/..._0" marker once the view is bound. setRootTag on the next line
        // then stores this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, per the mapping at the end of the class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them in one locked step, so an invalidate that arrives
            // during the batch is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
