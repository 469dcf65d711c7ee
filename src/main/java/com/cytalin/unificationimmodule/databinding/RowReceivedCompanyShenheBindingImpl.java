/*
 * Builds the concrete binding for the received-company row layout. The public constructor maps the
 * root and 17 id'd views into an 18-slot array. The private constructor casts each slot and hands
 * the views to the base constructor, in that constructor's parameter order rather than slot order.
 * setMessage stores an ImChatMessageEntity, sets bit 0x1, notifies BR.message and queues a rebind.
 * executeBindings only clears the flags under the lock, so no view is written by this class.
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
 * Maps the id'd views of R.layout.row_received_company_shenhe; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class RowReceivedCompanyShenheBindingImpl extends RowReceivedCompanyShenheBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these calls, from 1 for iv_selected to 17 for
        // tv_apply_opt_refuse; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.linear_session, 6);
        sViewsWithIds.put(R.id.tv_apply_title, 7);
        sViewsWithIds.put(R.id.linear_business_info, 8);
        sViewsWithIds.put(R.id.tv_apply_user_realname, 9);
        sViewsWithIds.put(R.id.tv_apply_user_phone, 10);
        sViewsWithIds.put(R.id.tv_apply_joined_organ, 11);
        sViewsWithIds.put(R.id.linear_business_data, 12);
        sViewsWithIds.put(R.id.iv_record_type_img, 13);
        sViewsWithIds.put(R.id.iv_record_certain_business, 14);
        sViewsWithIds.put(R.id.iv_record_business_status, 15);
        sViewsWithIds.put(R.id.tv_apply_opt_agreen, 16);
        sViewsWithIds.put(R.id.tv_apply_opt_refuse, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowReceivedCompanyShenheBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the 17 id'd views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RowReceivedCompanyShenheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must match the base constructor's parameter list, not the slot order: slot
        // 15 goes first and slot 5 goes last. Nine of the views are TextViews, so swapping two of
        // them still compiles but fills the wrong fields. A view whose type no longer matches its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the variable-free flag; the first pass is triggered with only it set.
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
        if (BR.message == variableId) {
            // Only BR.message is accepted; for any other id the method returns false and the value
            // is ignored. A value of another type fails the cast.
            setMessage((com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity message) {
        this.mMessage = message;
        synchronized(this) {
            // OR keeps pending bits, so 0x2 becomes 0x3 when a message is set before the first
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        // The message is stored and observers are notified, but the pass this schedules writes
        // nothing to the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock is what makes hasPendingBindings return false
            // after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
