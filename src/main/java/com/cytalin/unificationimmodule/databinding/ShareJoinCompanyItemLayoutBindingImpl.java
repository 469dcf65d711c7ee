/*
 * Shows a CompanyEntity's enterprise name and organ name in the row's two text views and hides the
 * organ view when its text is blank. setCompany records the entity, sets bit 0x1 under the lock
 * and schedules a rebind. executeBindings takes and clears the bits and recomputes both texts and
 * the visibility together whenever bit 0x1 or the full-rebind bit 0x2 is set. The company icon is
 * only located here and passed to the base class.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Binds company.enterpriseName and company.organName; the organ line is hidden when blank.
 */
public class ShareJoinCompanyItemLayoutBindingImpl extends ShareJoinCompanyItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon has an id but no binding expression, so it takes slot 3 after the root at 0 and
        // the two bound TextViews at 1 and 2. That makes the four slots requested below.
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_company_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1L company, 0x2L a full rebind. It starts all set; the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShareJoinCompanyItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShareJoinCompanyItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table: 3 is the icon, 1 the company name and 2 the organ name,
        // in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompanyName.setTag(null);
        // Tags are cleared only on the root and the two bound TextViews; the icon was not tagged
        // for binding.
        this.tvOrganName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass writes both texts and the organ visibility
        // before any company is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the company id is accepted; other ids return false. A value of another type fails
        // the cast with ClassCastException.
        if (BR.company == variableId) {
            setCompany((com.cytalin.unificationapilibrary.login.entity.CompanyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompany(@Nullable com.cytalin.unificationapilibrary.login.entity.CompanyEntity Company) {
        this.mCompany = Company;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so a company set while a
            // pass runs is applied by the following pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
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
            // The flags are read and zeroed in one locked step, so each request is served by a
            // single pass.
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.login.entity.CompanyEntity company = mCompany;
        java.lang.String companyEnterpriseName = null;
        java.lang.String companyOrganName = null;
        // organVisibility starts at 0 but is always overwritten in the next block, which shares
        // its mask with the block that applies it.
        int organVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null company both strings stay null, so both text views are cleared. The
                // organ visibility then depends on how StringUtils.isBlank treats null.
                if (company != null) {
                    // read company.enterpriseName
                    companyEnterpriseName = company.getEnterpriseName();
                    // read company.organName
                    companyOrganName = company.getOrganName();
                }
                // Example: organName "R&D Centre" gives VISIBLE with that text; an organName that
                // isBlank reports blank gives GONE, leaving only the enterprise name in the row.
                organVisibility = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(companyOrganName) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, companyEnterpriseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrganName, companyOrganName);
            // Visibility is set in the same pass as the texts, so a reused row never keeps the
            // previous company's organ state.
            this.tvOrganName.setVisibility(organVisibility);
        }
    }
}
