/*
 * Binds actionbar_layout: the public constructor has mapBindings fill a six-slot view array from
 * the id map, and the private one hands each slot to the base class's typed fields. Then the root
 * is prepared and a first bind is scheduled. Pending work is a single dirty bit in mDirtyFlags,
 * read and written only under this object's lock.
 */
package com.cytalin.instantmessage.library.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cytalin.instantmessage.library.R;

/**
 * Implementation for actionbar_layout. It has no variables, so a rebind only resets the dirty
 * flags.
 */
public class ActionbarLayoutBindingImpl extends ActionbarLayoutBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings finds views by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout (linear_actionbar_root, tagged layout/actionbar_layout_0);
        // the five child ids take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.left_text, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.right_text, 4);
        sViewsWithIds.put(R.id.right_icon, 5);
    }
    // views

    public ActionbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 6 slots are the root plus five ids. This count must grow with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root, so this clears its layout tag once mapping no longer needs it,
        // before setRootTag links this binding to the root.
        this.linearActionbarRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, as there are no variables; hasPendingBindings stays true
            // until executeBindings zeroes it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
