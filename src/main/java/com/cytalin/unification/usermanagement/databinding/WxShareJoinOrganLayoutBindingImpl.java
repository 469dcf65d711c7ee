/*
 * Data binding for the join-organ share card. Four slots are found by layout tag, and each text
 * view is filled from one key of shareParams. setShareParams sets dirty bit 0x1 and invalidateAll
 * sets 0x2; executeBindings redraws all three texts when either bit is set. The map is read only
 * during a binding pass, so edits to it after setShareParams show only when it is set again or the
 * binding is invalidated.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.BR;
import com.cytalin.unification.usermanagement.R;

/**
 * Binds wx_share_join_organ_layout: inviter, unit and organ from shareParams.
 */
public class WxShareJoinOrganLayoutBindingImpl extends WxShareJoinOrganLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no views found by id: every slot comes from layout tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();

    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WxShareJoinOrganLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, then the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WxShareJoinOrganLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the enterprise line, 1 the inviter and 3 the organ, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShareInviter.setTag(null);
        this.tvShareEnterprise.setTag(null);
        this.tvShareOrgan.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 makes the next pass refresh all texts, whatever bits were set
                // before.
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
        // Only shareParams is accepted; any other id returns false.
        if (BR.shareParams == variableId) {
            setShareParams((java.util.Map<java.lang.String,java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareParams(@Nullable java.util.Map<java.lang.String,java.lang.String> ShareParams) {
        this.mShareParams = ShareParams;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareParams);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a concurrent setShareParams is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String,java.lang.String> shareParams = mShareParams;
        java.lang.String shareParams_realName = null;
        java.lang.String shareParams_enterpriseName = null;
        java.lang.String shareParams_organName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null map, or a missing key, yields null for that text. Example: {realName: A,
                // enterpriseName: B} shows A and B and clears the organ line.
                if (shareParams != null) {
                    // read shareParams["realName"]
                    shareParams_realName = shareParams.get("realName");
                    // read shareParams["enterpriseName"]
                    shareParams_enterpriseName = shareParams.get("enterpriseName");
                    // read shareParams["organName"]
                    shareParams_organName = shareParams.get("organName");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareInviter, shareParams_realName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareEnterprise, shareParams_enterpriseName);
            // All three texts are written in the same pass, so no line keeps a value from an
            // earlier map.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareOrgan, shareParams_organName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareParams
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
