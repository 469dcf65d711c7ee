/*
 * Builds the concrete binding for account_manager_layout. A static table maps each view id to a
 * slot in a bindings array, and one include entry places actionbar_layout at slot 1 under the root
 * at slot 0. The public constructor has mapBindings walk the view tree once to fill ten slots. The
 * private constructor then hands slots 2 to 9 to the superclass, keeps the root LinearLayout and
 * the included ActionbarLayoutBinding, and marks everything dirty. No variables are declared, so a
 * rebind clears the dirty flag and runs the included binding, which also receives the same
 * invalidation and lifecycle owner.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.R;

public class AccountManagerLayoutBindingImpl extends AccountManagerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 10 matches the slot count given to mapBindings; index 0 makes the include a
        // child of the root slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {1},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // These slot numbers must agree with the indices read in the private constructor; slots 0
        // and 1 are filled through the root and the include, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_account_mobile, 2);
        sViewsWithIds.put(R.id.account_mobile_change, 3);
        sViewsWithIds.put(R.id.account_wx_bind, 4);
        sViewsWithIds.put(R.id.account_wx_unbind, 5);
        sViewsWithIds.put(R.id.iv_account_logo, 6);
        sViewsWithIds.put(R.id.tv_account_old, 7);
        sViewsWithIds.put(R.id.account_sys_set, 8);
        sViewsWithIds.put(R.id.linear_login_device_manager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView01;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs; invalidateAll itself sets only bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public AccountManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers the root, the include and the eight ids, up to the highest index,
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.meetsl.scardview.SCardView) bindings[3]
            , (com.meetsl.scardview.SCardView) bindings[8]
            , (com.meetsl.scardview.SCardView) bindings[4]
            , (com.meetsl.scardview.SCardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the inflated XML left on the root; setRootTag below then records
        // this binding on root.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[1];
        // Registers the include as a child binding, so pending-binding execution on this binding
        // also reaches it.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Runs last, so that mboundView01, which invalidateAll uses, is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the include as well means a full rebind also refreshes the action bar;
        // requestRebind schedules executeBindings rather than running it at once.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local flags are read under the lock, but the include is asked outside it, so its
            // answer reflects its own state at that moment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, ignores the value and reports the call as successful.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The base class keeps the owner; forwarding it puts the included binding on the same
        // owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing it under the lock lets a concurrent invalidateAll set
            // new flags that survive to the next pass.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings on every pass, whichever flags were set.
        executeBindingsOn(mboundView01);
    }
}
