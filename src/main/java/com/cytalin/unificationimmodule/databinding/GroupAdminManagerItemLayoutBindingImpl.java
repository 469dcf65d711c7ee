/*
 * Binds one group member into a list row, showing the nickname and an admin-toggle label chosen
 * from the member's user type. Dirty bit 0x1 marks a new member and 0x2 a full invalidation.
 * executeBindings recomputes both texts whenever either bit is set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class GroupAdminManagerItemLayoutBindingImpl extends GroupAdminManagerItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar has no expression, so it is found by id into slot 3, while slots 0 to 2 are
        // tagged views.
        sViewsWithIds.put(R.id.avatar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public GroupAdminManagerItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: the root, the nickname text, the status text and the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GroupAdminManagerItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes avatar and slot 2 becomes tvAdminStatus.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAdminStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask tested in executeBindings, so both texts are
                // rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because the field starts at all ones, and after any
            // setGroupMem until the pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id. A value that is not an ImGroupMemEntity fails at the
        // cast.
        if (BR.groupMem == variableId) {
            setGroupMem((com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupMem(@Nullable com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity GroupMem) {
        // requestRebind defers the view update, so setting several members quickly leaves only the
        // last one shown.
        this.mGroupMem = GroupMem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupMem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing is handled here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a concurrent setter's bit carries over to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adminStatus = null;
        com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity groupMem = mGroupMem;
        java.lang.String groupMemUserNickName = null;
        java.lang.String groupMemUserType = null;
        boolean groupMemUserTypeEquals2 = false;

        // The comparison runs as "2".equals(type), so a null member or a null type yields false
        // instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null member, both the nickname and the type stay null.
                if (groupMem != null) {
                    // read groupMem.userType
                    groupMemUserType = groupMem.getUserType();
                    // read groupMem.userNickName
                    groupMemUserNickName = groupMem.getUserNickName();
                }


                // read (groupMem.userType).equals("2")
                groupMemUserTypeEquals2 = ("2").equals(groupMemUserType);
            if((dirtyFlags & 0x3L) != 0) {
                if(groupMemUserTypeEquals2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (groupMem.userType).equals("2") ? "取消管理员" : "设置管理员"
                adminStatus = ((groupMemUserTypeEquals2) ? ("取消管理员") : ("设置管理员"));
        }
        // Example: a userType of "2" shows "取消管理员", while "1", null or any other value shows
        // "设置管理员".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupMemUserNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdminStatus, adminStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
