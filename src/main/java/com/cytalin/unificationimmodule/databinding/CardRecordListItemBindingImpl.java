/*
 * Data binding for R.layout.card_record_list_item. The static table gives the layout's 14 id'd
 * views slots 1 to 14 of the bindings array, and slot 0 holds the root LinearLayout. The
 * constructor hands the slot views to the superclass. Setting record marks bit 0x1 and asks for a
 * rebind, but executeBindings only clears the dirty flags.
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
 * Maps the id'd views of R.layout.card_record_list_item; the adapter writes to them directly, so the binding pass sets nothing.
 */
public class CardRecordListItemBindingImpl extends CardRecordListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings has no included bindings to fill.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_container, 1);
        sViewsWithIds.put(R.id.iv_sys_avator, 2);
        sViewsWithIds.put(R.id.unread_msg_number, 3);
        sViewsWithIds.put(R.id.iv_record_type_img, 4);
        sViewsWithIds.put(R.id.linear_session, 5);
        sViewsWithIds.put(R.id.tv_card_title, 6);
        sViewsWithIds.put(R.id.timestamp, 7);
        sViewsWithIds.put(R.id.linear_record_last_msg, 8);
        sViewsWithIds.put(R.id.tv_goutongtype, 9);
        sViewsWithIds.put(R.id.tv_card_record_last_msg, 10);
        sViewsWithIds.put(R.id.linear_business_data, 11);
        sViewsWithIds.put(R.id.iv_record_business_status, 12);
        sViewsWithIds.put(R.id.iv_record_certain_business, 13);
        sViewsWithIds.put(R.id.tv_card_info, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CardRecordListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots means the root at index 0 plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CardRecordListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; with no observed fields onFieldChange always returns
        // false. The slots are passed in the superclass's parameter order, not slot order, so the
        // indices run 1, 12, 13, 4 and so on. Each cast must match that view's type in the layout
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set with an assignment, not OR-ed in, so only bit 0x2 is left set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which includes the all-ones starting value before the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.record is accepted and any other id returns false; a value of the wrong type
        // throws ClassCastException in the cast.
        if (BR.record == variableId) {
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
            // Bit 0x1 marks record as changed; the property change is then announced and a rebind
            // is scheduled.
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are read and cleared under the lock so hasPendingBindings reports false
            // afterwards; the copied value is not used.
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
