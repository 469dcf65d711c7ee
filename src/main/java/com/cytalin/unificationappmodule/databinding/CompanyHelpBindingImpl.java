/*
 * Fills the abstract binding's view fields for company_help by mapping the inflated hierarchy into
 * one array slot per view. A single dirty flag then drives the rebind cycle: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. The layout
 * declares no variables and observes no fields, so a rebind only clears the flag.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

public class CompanyHelpBindingImpl extends CompanyHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
        // these slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_actionbar_root, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tv_help_create_title, 4);
        sViewsWithIds.put(R.id.tv_help_create_content, 5);
        sViewsWithIds.put(R.id.tv_help_join_title, 6);
        sViewsWithIds.put(R.id.tv_help_join_content, 7);
        sViewsWithIds.put(R.id.tv_help_join, 8);
        sViewsWithIds.put(R.id.tv_help_create, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 0x1 a full rebind; the layout has no variables.
     */
    private long mDirtyFlags = -1L;

    public CompanyHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 mapped views: the root and nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are passed in the superclass parameter order, not slot order: leftIcon is slot 2 and
     * tvHelpCreate is slot 9. Editing the map above therefore means editing these indexes too.
     */
    private CompanyHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // mDirtyFlags starts at -1, so bindings count as pending even before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing is bound
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
