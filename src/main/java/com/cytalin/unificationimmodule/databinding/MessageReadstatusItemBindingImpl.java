/*
 * Fills one read-status item from a read-user entity: its user name goes into a plain text view
 * and its read time into the read-time view. The setter marks bit 0x1 and requests a rebind;
 * executeBindings clears the bits under the lock and writes both texts. Bit 0x2 marks a full
 * invalidation.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity;
import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class MessageReadstatusItemBindingImpl extends MessageReadstatusItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // The avatar has an id but no binding expression, so it is mapped to slot 3 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_avator, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public MessageReadstatusItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four slots: root 0, name 1, read time 2 and avatar 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageReadstatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 go to the superclass as the avatar and the read-time view.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.tvMsgReadTime.setTag(null);
        setRootTag(root);
        // Queues a first bind, so the texts are written even before an entity is set.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, because a full invalidation covers the variable bit.
     */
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

    /**
     * Unknown ids return false; an object that is not a MsgReadUserEntity makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.msgReadUser == variableId) {
            setMsgReadUser((com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 under the lock and schedules a rebind; the texts update when the bindings
     * execute.
     */
    public void setMsgReadUser(@Nullable MsgReadUserEntity MsgReadUser) {
        this.mMsgReadUser = MsgReadUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msgReadUser);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the dirty bits and clears them under the lock, so a setter called during this pass
     * marks the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity msgReadUser = mMsgReadUser;
        java.lang.String msgReadUserUserName = null;
        java.lang.String msgReadUserReadTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves both values null, so both text views are cleared.
                if (msgReadUser != null) {
                    // read msgReadUser.userName
                    msgReadUserUserName = msgReadUser.getUserName();
                    // read msgReadUser.readTime
                    msgReadUserReadTime = msgReadUser.getReadTime();
                }
        }
        // Both texts are written on either bit, so setting the entity or invalidating refreshes
        // name and read time together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, msgReadUserUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgReadTime, msgReadUserReadTime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): msgReadUser
        flag 1 (0x2L): null
    flag mapping end*/
}
