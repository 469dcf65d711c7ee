/*
 * Concrete binding for the record list row. It locates the row's views once, then on each rebind
 * writes the record's session name, plus a status label and text colour derived from the record's
 * session status. setRecord marks a dirty bit and schedules a rebind; executeBindings later
 * snapshots and clears the bits under the instance lock and updates the views. Only the two views
 * without ids are written here; the four id views held by the parent class are never touched by
 * the bindings.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class CompanyShenheRecordListItemBindingImpl extends CompanyShenheRecordListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-carrying view to its slot in the bindings array. Slots 0 to 2 hold the root
        // and two views without ids, so ids occupy slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 3);
        sViewsWithIds.put(R.id.iv_sys_avator, 4);
        sViewsWithIds.put(R.id.unread_msg_number, 5);
        sViewsWithIds.put(R.id.tv_record_last_msg, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CompanyShenheRecordListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a seven-slot array, which the private constructor
        // unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CompanyShenheRecordListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observable local fields, which is why onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the layout used to mark this view for lookup, now that the reference is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views reflect a null record even if setRecord is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh; bit 0x1 means the record changed. Either bit passes
                // the 0x3 mask in executeBindings.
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
        // Returns false for any id other than record, so callers can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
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
            // Only marks the change. The actual rebind is scheduled, so several setRecord calls
            // before it runs collapse into one pass.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a setRecord that arrives while
            // views are being written sets a fresh bit and triggers another pass, rather than
            // being lost.
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.record.entity.ImRecord record = mRecord;
        java.lang.String recordStatus = null;
        int ColorUtilConvertToColorIntRecordStatusIsDoneBoolean0NFE8512R3ca612 = 0;

        java.lang.String recordSessionName = null;
        java.lang.String mboundView2AndroidTextRecordStatusIsDoneBoolean03 = null;
        boolean recordStatusIsDoneBoolean0 = false;

        // Both bits lead to the same recomputation. Only the exact status "1" selects "#3ca612"
        // for the colour; any other value, including null, selects "#fe8512".
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, status and name both stay null, so the row shows an empty
                // name and the second label.
                if (record != null) {
                    // read record.sessionStatus
                    recordStatus = record.getSessionStatus();
                    // read record.sessionName
                    recordSessionName = record.getSessionName();
                }


                // read record.sessionStatus.equals("1")
                recordStatusIsDoneBoolean0 = ("1").equals(recordStatus);
            if((dirtyFlags & 0x3L) != 0) {
                if(recordStatusIsDoneBoolean0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read ColorUtil.convertToColorInt(record.sessionStatus.equals("1")?  "#3ca612" : "#fe8512")
                ColorUtilConvertToColorIntRecordStatusIsDoneBoolean0NFE8512R3ca612 = com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(recordStatusIsDoneBoolean0 ? "#3ca612" : "#fe8512");
        }
        // Example: sessionStatus "1" picks the first label, while "01", "" or null pick the
        // second. The comparison is exact string equality.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (record.sessionStatus.equals("1")) ? "已办结" : "未办结"
                mboundView2AndroidTextRecordStatusIsDoneBoolean03 = ((recordStatusIsDoneBoolean0) ? ("已办结") : ("未办结"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null session name is passed straight through, which leaves the text empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, recordSessionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidTextRecordStatusIsDoneBoolean03);
            // The colour is written in the same pass as the label, so the two always come from the
            // same status reading.
            this.mboundView2.setTextColor(ColorUtilConvertToColorIntRecordStatusIsDoneBoolean0NFE8512R3ca612);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
