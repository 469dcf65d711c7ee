/*
 * Binds one organization custom-field entity to a row made of a LinearLayout root and a
 * NewTitleLeftView, showing the entity's label as the title and its value as the type label. The
 * setter and invalidateAll record pending work as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock and writes the views.
 * Bit 0x1 marks a new organField and 0x2 marks a full refresh, and either one triggers the same
 * update.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

public class OrganInfoFieldItemLayoutBindingImpl extends OrganInfoFieldItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView1;

    public OrganInfoFieldItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 for the root LinearLayout and 1 for the title view. With
        // no includes and no id-only views, both are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrganInfoFieldItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker used to find the view during mapping, so the view's
        // tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views reflect organField, which is still null at this
        // point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so 0x2 replaces any pending bits. That is
                // enough because executeBindings checks 0x3 and treats 0x2 the same as 0x1.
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
        // Only the organField id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.organField == variableId) {
            setOrganField((com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoCustomFiledEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrganField(@Nullable com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoCustomFiledEntity OrganField) {
        this.mOrganField = OrganField;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.organField);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs while the
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTypeLabel = null;
        com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoCustomFiledEntity organField = mOrganField;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity both strings stay null, so the title and type label are set
                // to null rather than keeping old text.
                if (organField != null) {
                    // read organField.value
                    modelTypeLabel = organField.
                            getValue();
                    // read organField.label
                    modelTitle = organField.
                            getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setModuleTitle(this.mboundView1, modelTitle);
            // For example, an entity with label "Size" and value "Large" gives the title "Size",
            // and "Large" is passed as both arguments here.
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView1, modelTypeLabel, modelTypeLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is
        // nothing to react to and the result is always false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
