/*
 * Keeps the chip's TextView in step with firstLine through a dirty-bit field shared by the setter
 * and the rebind pass. setFirstLine stores the value, sets bit 0x1 under the object's lock,
 * notifies observers and schedules a rebind. executeBindings later takes and clears the bits in
 * one locked step and rewrites the text only when the firstLine bit or the full-rebind bit is set.
 * The constructor ends with invalidateAll, so the first pass always writes the text, even a null
 * one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Binds firstLine as the chip text; the root is the TextView itself.
 */
public class SearchUserFirstLineItemLayoutBindingImpl extends SearchUserFirstLineItemLayoutBinding {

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
    private final android.widget.TextView mboundView0;
    /**
     * Bits: 0x1L firstLine, 0x2L a full rebind. It starts all set; the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchUserFirstLineItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is requested because the root TextView is the only mapped view; there are no
        // included layouts or id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchUserFirstLineItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups of the root's binding return this
        // object.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so a new binding reports pending work until
        // its first executeBindings.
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
            // Any set bit means pending work, so both an unapplied firstLine and an outstanding
            // full rebind return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the firstLine id is accepted; any other id returns false and changes nothing. A
        // value that is not a String fails the cast with ClassCastException.
        if (BR.firstLine == variableId) {
            setFirstLine((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstLine(@Nullable java.lang.String FirstLine) {
        this.mFirstLine = FirstLine;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so a change arriving after
            // a pass has taken its snapshot stays set and is written by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstLine);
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
            // Clearing inside the lock means each set bit is consumed by one pass. Trace: after
            // construction flags are 0x2; setFirstLine("Sales") makes them 0x3; this pass sees 0x3
            // & 0x3 != 0, writes "Sales" and leaves the flags at 0.
            mDirtyFlags = 0;
        }
        java.lang.String firstLine = mFirstLine;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, firstLine);
        }
    }
}
