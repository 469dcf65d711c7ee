/*
 * Concrete binding for the technical contact row. It locates the row's views once, and on each
 * rebind writes the entity's identity name into the single text view without an id.
 * setTechnicalEntity marks a dirty bit and schedules a rebind; executeBindings snapshots and
 * clears the bits under the instance lock before writing. The catalog and image views are exposed
 * to callers but are not written by these bindings.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class CompanyTechnicalItemLayoutBindingImpl extends CompanyTechnicalItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id views take slots 2 and 3, after the root in slot 0 and the unnamed text view in
        // slot 1.
        sViewsWithIds.put(R.id.catalog, 2);
        sViewsWithIds.put(R.id.iv_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CompanyTechnicalItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled in one walk of the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CompanyTechnicalItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Drops the lookup tag, now that the view is held in a field.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the text starts from a null entity even if the setter is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh and bit 0x1 means the entity changed; either passes
                // the 0x3 mask.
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
        // Returns false for any id other than technicalEntity.
        boolean variableSet = true;
        if (BR.technicalEntity == variableId) {
            setTechnicalEntity((com.cytalin.unificationapilibrary.im.contact.entity.TechnicalUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTechnicalEntity(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.TechnicalUserEntity technicalEntity) {
        this.mTechnicalEntity = technicalEntity;
        synchronized(this) {
            // Only marks the change; repeated calls before the scheduled rebind produce a single
            // pass that uses the latest entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.technicalEntity);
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
            // Clearing under the lock means a setter call during binding raises a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String technicalEntityIdentityName = null;
        com.cytalin.unificationapilibrary.im.contact.entity.TechnicalUserEntity technicalEntity = mTechnicalEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves the name null, so the text view is emptied.
                if (technicalEntity != null) {
                    // read technicalEntity.identityName
                    technicalEntityIdentityName = technicalEntity.getIdentityName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: an entity whose identity name is "A" shows "A"; a later
            // setTechnicalEntity(null) sets bit 0x1, and the next pass writes null, which clears
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, technicalEntityIdentityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
