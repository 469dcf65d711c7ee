/*
 * Builds the concrete binding for the at-member row layout. The public constructor maps the
 * inflated tree into a three-slot array. The private constructor passes slot 1 (avatar) and slot 2
 * (name) to the base class and keeps slot 0 as the root LinearLayout. setGroupMem stores the
 * entity, marks bit 0x1 dirty and schedules a rebind. executeBindings only clears the flags, so
 * hasPendingBindings turns false once a pass has run. Every read and write of mDirtyFlags happens
 * under the instance lock.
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
 * Maps the id'd views of R.layout.chat_at_member_list_item; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class ChatAtMemberListItemBindingImpl extends ChatAtMemberListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the id'd views are numbered from 1; with two ids the
        // array needs three slots.
        sViewsWithIds.put(R.id.iv_at_member_avatar, 1);
        sViewsWithIds.put(R.id.tv_at_member_name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChatAtMemberListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two id'd views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatAtMemberListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding uses to find the root while building the array, so the
        // root's tag is free after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first scheduled pass finds a
        // pending change.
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
        if (BR.groupMem == variableId) {
            // A value of any other type fails this cast with ClassCastException; ids other than
            // BR.groupMem return false and store nothing.
            setGroupMem((com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupMem(@Nullable com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity groupMem) {
        this.mGroupMem = groupMem;
        synchronized(this) {
            // OR keeps any bit already pending: right after construction the flags are 0x2, and
            // after this line they are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupMem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given a local field count of 0, so no observable field is tracked and
        // no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a setter that runs after this block
            // sets its bit again for the next pass, instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupMem
        flag 1 (0x2L): null
    flag mapping end*/
}
