/*
 * Shows an organ's name and full parent path in one row, hiding the path line when that path is
 * blank. setOrgan stores the organ, sets dirty bit 0x1 and requests a rebind; executeBindings then
 * reads and clears the bits under the lock and writes the name, the path and the path's visibility
 * in one pass. The icon view is located but never written here.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Binds organ.name and organ.parentAllName; the path line is hidden when the path is blank.
 */
public class TopOrganItemLayoutBindingImpl extends TopOrganItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon has an id but no binding expression, so it is mapped by id to slot 3, after
        // slots 0 to 2 taken by the bound views.
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_organ_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1L organ, 0x2L a full rebind. It starts all set; the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TopOrganItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the name, the path, and the icon placed through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TopOrganItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOrganName.setTag(null);
        this.tvOrganPath.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning leaves only the full-rebind bit, which the 0x3 mask in executeBindings
                // still catches, so all three outputs are rewritten.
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
        // Any id other than organ returns false, telling the caller this layout does not declare
        // that variable.
        if (BR.organ == variableId) {
            setOrgan((com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrgan(@Nullable com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity Organ) {
        this.mOrgan = Organ;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so a change made during a bind is
            // picked up by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.organ);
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
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity organ = mOrgan;
        java.lang.String organName = null;
        java.lang.String organParentAllName = null;
        // Only read inside the same 0x3 check that assigns it, so this starting value never
        // reaches the view.
        int pathVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (organ != null) {
                    // read organ.name
                    organName = organ.getName();
                    // read organ.parentAllName
                    organParentAllName = organ.getParentAllName();
                }
                // read StringUtils.isBlank(organ.parentAllName) ? View.GONE : View.VISIBLE
                pathVisibility = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(organParentAllName) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrganName, organName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrganPath, organParentAllName);
            // Visibility is written in the same pass as the path text, so the line never shows
            // text from one organ with the visibility of another.
            this.tvOrganPath.setVisibility(pathVisibility);
        }
    }
}
