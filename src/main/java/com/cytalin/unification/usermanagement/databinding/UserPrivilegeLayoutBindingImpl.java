/*
 * Data binding for the user privilege screen. Six slots are mapped, and the company line gets the
 * company's enterprise name. The included action bar binding is invalidated, rebound and given the
 * lifecycle owner along with this one. setCompany sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reads both through the 0x3 mask, so either bit rewrites the company text. The
 * company object is a plain field, so changes inside it show only after setCompany is called
 * again.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.BR;
import com.cytalin.unification.usermanagement.R;

/**
 * Binds user_privilege_layout: the company line shows company.enterpriseName.
 */
public class UserPrivilegeLayoutBindingImpl extends UserPrivilegeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included action bar, 2 the tagged company line, 3 to 5 the
        // switches found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {1},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide which switch is which: phone is 3, email 4, sex 5.
        sViewsWithIds.put(R.id.switch_phone, 3);
        sViewsWithIds.put(R.id.switch_email, 4);
        sViewsWithIds.put(R.id.switch_sex, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView01;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UserPrivilegeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserPrivilegeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes email, phone, sex and the company line in that order, hence
        // slots 4, 3, 5 and 2.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        // Slot 2 is not in sViewsWithIds, so it was found through its layout tag, which is cleared
        // once it is mapped.
        this.tvPrivilegeCompany.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so a full invalidation also redraws
                // the company name.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Only the company id is accepted; any other id returns false.
        if (BR.company == variableId) {
            setCompany((com.cytalin.unificationapilibrary.login.entity.CompanyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCompany(@Nullable com.cytalin.unificationapilibrary.login.entity.CompanyEntity Company) {
        this.mCompany = Company;
        synchronized(this) {
            // Marks the company bit; the text itself is updated in the rebind requested below.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included action bar observes the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // Read after the bits are cleared, so a setCompany that lands during this pass sets its
        // bit again and is redrawn on the next pass.
        com.cytalin.unificationapilibrary.login.entity.CompanyEntity company = mCompany;
        java.lang.String companyEnterpriseName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null company leaves the name null, so the text view is cleared. Example:
                // setCompany(c), where c has enterprise name "A", shows A; a later
                // setCompany(null) blanks the line.
                if (company != null) {
                    // read company.enterpriseName
                    companyEnterpriseName = company.getEnterpriseName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivilegeCompany, companyEnterpriseName);
        }
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): company
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
