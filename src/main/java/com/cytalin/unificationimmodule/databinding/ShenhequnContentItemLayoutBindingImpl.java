/*
 * Fills one label/value row from a string map. setContentMap stores the map, sets dirty bit 0x1
 * and asks for a rebind; executeBindings later reads and clears the bits under the lock and copies
 * the "label" and "value" entries into the two text views. The bit field is the only state the
 * setter, invalidateAll and executeBindings share, so every change must set a bit before
 * requesting the rebind, or the views keep their old text.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Binds contentMap.get("label") and contentMap.get("value").
 */
public class ShenhequnContentItemLayoutBindingImpl extends ShenhequnContentItemLayoutBinding {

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
    /**
     * Bits: 0x1L contentMap, 0x2L a full rebind. It starts all set; the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShenhequnContentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 bound views from the root: slot 0 is the root LinearLayout and
        // slots 1 and 2 are the two text views, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShenhequnContentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate the bound views during mapBindings, so they are cleared
        // once the views are held in fields.
        this.mboundView0.setTag(null);
        this.tvContentLabel.setTag(null);
        this.tvContentValue.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a row shows empty text even before any map is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves just the full-rebind bit; executeBindings
                // tests the mask 0x3, so either bit rewrites both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the contentMap variable id is accepted; any other id returns false, telling the
        // caller this layout does not declare it.
        if (BR.contentMap == variableId) {
            setContentMap((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentMap(@Nullable java.util.Map<java.lang.String, java.lang.String> ContentMap) {
        this.mContentMap = ContentMap;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and reset it,
            // so a change made while a bind runs is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentMap);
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
            // Copying the bits and zeroing the field under the lock lets later setter calls mark
            // new work while this pass uses the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.String> contentMap = mContentMap;
        java.lang.String contentMapLabel = null;
        java.lang.String contentMapValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null map leaves both strings null, so both text views are cleared; a map that
                // lacks one key clears only that view.
                if (contentMap != null) {
                    // read contentMap.get("label")
                    contentMapLabel = contentMap.get("label");
                    // read contentMap.get("value")
                    contentMapValue = contentMap.get("value");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentLabel, contentMapLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentValue, contentMapValue);
        }
    }
}
