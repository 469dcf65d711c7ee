/*
 * Builds the concrete header binding. The public constructor maps the tree into a two-slot array,
 * with the root LinearLayout in slot 0 and the header frame in slot 1, and hands the frame to the
 * base class. setRecord stores the value, sets bit 0x1, notifies BR.record and schedules a rebind.
 * executeBindings only empties the flags, so the views are never written from here.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Maps the id'd views of R.layout.chat_list_header; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class ChatListHeaderBindingImpl extends ChatListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One id'd view takes slot 1, which gives mapBindings a size of 2.
        sViewsWithIds.put(R.id.frame_chat_record_header, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChatListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it and marks a full refresh; bit 0x1 belongs to
                // record.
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
        if (BR.record == variableId) {
            // A non-ImRecord value fails this cast with ClassCastException; any id other than
            // BR.record makes the method return false.
            setRecord((com.cytalin.unificationapilibrary.im.record.entity.ImRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(@Nullable com.cytalin.unificationapilibrary.im.record.entity.ImRecord record) {
        this.mRecord = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.record are told before the rebind is queued; the rebind itself changes
        // no view.
        notifyPropertyChanged(BR.record);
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
            // Reading and zeroing under one lock keeps a concurrent setRecord from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
