/*
 * Each setter stores its String, raises one bit in mDirtyFlags, notifies listeners of the property
 * and requests a rebind. executeBindings later snapshots and clears the bits under a lock and
 * writes only the views whose bit, or the full-rebind bit 0x8, is set. setVariable lets callers
 * reach the same setters by BR id. The flags and the three stored Strings are shared between the
 * setters and the pass, and the pass always reads the newest stored values.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Binds the name, the description line (hidden when blank) and the certification mark (shown for status "1"). The follow button is set by the adapter.
 */
public class SearchCompanyItemLayoutBindingImpl extends SearchCompanyItemLayoutBinding {

    /**
     * Null because the layout embeds no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds only the views that have ids but no binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The logo takes slot 4 and the follow button slot 5. The three bound TextViews occupy
        // slots 1 to 3 without entries here, and the constructor clears their tags once mapping is
        // done.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_company_logo, 4);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_follow, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1L enterpriseName, 0x2L showContent, 0x4L certificationStatus, 0x8L a full rebind. It starts all set; the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchCompanyItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three bound TextViews and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchCompanyItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching onFieldChange returning false. Arguments follow the
        // superclass order: slot 4 is the logo, 3 the certification, 2 the description, 1 the name
        // and 5 the follow button.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on the bound views are cleared after mapping so they no longer carry the lookup
        // markers.
        this.tvCompanyName.setTag(null);
        this.tvCompanyDesc.setTag(null);
        this.tvCertification.setTag(null);
        // Stores this binding on the root's tag for later lookups of the root's binding.
        setRootTag(root);
        // Sets the full-rebind bit 0x8 so the first pass writes every bound view even though no
        // setter has run. With all three values still null, the name and description get null
        // text, the description is hidden if StringUtils.isBlank reports it blank, and the
        // certification mark is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, which is harmless because 0x8 already selects every
                // branch in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Unknown ids leave this false so the caller can tell the variable does not belong to this
        // layout. A value that is not a String throws ClassCastException at the cast; null passes
        // through.
        boolean variableSet = true;
        if (BR.enterpriseName == variableId) {
            setEnterpriseName((java.lang.String) variable);
        }
        else if (BR.showContent == variableId) {
            setShowContent((java.lang.String) variable);
        }
        else if (BR.certificationStatus == variableId) {
            setCertificationStatus((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnterpriseName(@Nullable java.lang.String EnterpriseName) {
        // The value is stored before the bit is raised, so any pass that sees the bit reads the
        // new value.
        this.mEnterpriseName = EnterpriseName;
        synchronized(this) {
            // Bits are ORed, so several setters before one pass combine into a single pass that
            // covers all of them.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that enterpriseName changed; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(BR.enterpriseName);
        super.requestRebind();
    }

    @Override
    public void setShowContent(@Nullable java.lang.String ShowContent) {
        this.mShowContent = ShowContent;
        synchronized(this) {
            // Raising 0x2 later selects the description branches through the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of showContent before scheduling the pass that updates the
        // description text and visibility.
        notifyPropertyChanged(BR.showContent);
        super.requestRebind();
    }

    @Override
    public void setCertificationStatus(@Nullable java.lang.String CertificationStatus) {
        this.mCertificationStatus = CertificationStatus;
        synchronized(this) {
            // Raising 0x4 later selects the certification branch through the 0xc mask.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of certificationStatus before scheduling the visibility update.
        notifyPropertyChanged(BR.certificationStatus);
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
            // The snapshot and reset happen under the lock the setters use. A setter that runs
            // after this point raises its bit again and triggers another pass, so its update is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every branch in this pass uses the same values.
        java.lang.String enterpriseName = mEnterpriseName;
        java.lang.String showContent = mShowContent;
        java.lang.String certificationStatus = mCertificationStatus;
        // The zero defaults are never applied. Each visibility is computed under the same mask
        // that guards its use.
        int descVisibility = 0;
        int certificationVisibility = 0;

        // The 0xa mask is showContent (0x2) or a full rebind (0x8). For example, after only
        // setShowContent, the flags are 0x2: this branch runs, 0x2 & 0x9 is 0 so the name is not
        // rewritten, and 0x2 & 0xc is 0 so the certification mark is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
                // read StringUtils.isBlank(showContent) ? View.GONE : View.VISIBLE
                descVisibility = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(showContent) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The 0xc mask is certificationStatus (0x4) or a full rebind. Only the exact string "1"
        // shows the mark; null, "0" or " 1" all give GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                // read "1".equals(certificationStatus) ? View.VISIBLE : View.GONE
                certificationVisibility = "1".equals(certificationStatus) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The 0x9 mask is enterpriseName (0x1) or a full rebind. The name has no visibility rule
        // and only gets its text.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, enterpriseName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Text and visibility are written together under one mask, so a blank description is
            // both set and hidden in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyDesc, showContent);
            this.tvCompanyDesc.setVisibility(descVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only visibility is written. The certification view's text is never changed by this
            // binding.
            this.tvCertification.setVisibility(certificationVisibility);
        }
    }
}
