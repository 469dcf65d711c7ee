/*
 * Concrete binding for company_kefu_item_layout that writes the record's session name into the
 * TextView held at binding slot 1, which has no id. The constructor maps the view tree once into a
 * 10-slot array, passes the views that have ids to the parent constructor, clears the tags of the
 * two views without ids, and calls invalidateAll. setRecord and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * instance lock and reapplies the text when either bit is set. No observable fields are tracked,
 * so a change inside an ImRecord shows only after setRecord or invalidateAll runs again.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class CompanyKefuItemLayoutBindingImpl extends CompanyKefuItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 2 through 9. Slots 0
        // and 1 hold the root LinearLayout and the TextView without an id, as the constructor's
        // casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.avatar_container, 3);
        sViewsWithIds.put(R.id.iv_sys_avator, 4);
        sViewsWithIds.put(R.id.unread_msg_number, 5);
        sViewsWithIds.put(R.id.linear_session, 6);
        sViewsWithIds.put(R.id.linear_record_last_msg, 7);
        sViewsWithIds.put(R.id.tv_card_record_last_msg, 8);
        sViewsWithIds.put(R.id.tv_goutongtype, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CompanyKefuItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering slots 0 through 9, so it must grow whenever a slot is
        // added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CompanyKefuItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot put in sViewsWithIds. For example, R.id.timestamp was put
        // at 2, so bindings[2] becomes timestamp.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills in the session name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. This replaces any pending bits with 0x2, which still
                // falls inside the 0x3 mask that executeBindings tests.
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
        // Only BR.record is accepted; any other id returns false. A non-null variable that is not
        // an ImRecord makes the cast throw ClassCastException.
        if (BR.record == variableId) {
            setRecord((com.cytalin.unificationapilibrary.im.record.entity.ImRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.cytalin.unificationapilibrary.im.record.entity.ImRecord Record) {
        this.mRecord = Record;
        synchronized(this) {
            // ORs in bit 0 so that a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count passed is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setRecord that runs during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingAdaptersTextViewBindingAdaptergetRecordSessionName = null;
        com.cytalin.unificationapilibrary.im.record.entity.ImRecord Record = mRecord;

        // The mask 0x3 covers both the record flag and the invalidate flag. After construction,
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves the name null, and that null is what gets passed to
                // setText.
                if (Record != null) {
                    // read Record.sessionName
                    androidDatabindingAdaptersTextViewBindingAdaptergetRecordSessionName = Record.getSessionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidDatabindingAdaptersTextViewBindingAdaptergetRecordSessionName);
        }
    }
    /**
     * The field starts with every bit set, and the constructor's invalidateAll then narrows it to
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
