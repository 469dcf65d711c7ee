/*
 * Concrete binding for the sys item row. It locates the views once and, on each rebind, writes the
 * record's session name plus a title and subtitle computed by the adapter from the record. The
 * record, the adapter and a full refresh each own one dirty bit. executeBindings snapshots and
 * clears the bits under the instance lock, then rewrites only the views whose inputs changed. The
 * four id views from the parent class, including the nested list view, are never written by these
 * bindings.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class CompanyShenheRecordSysItemLayoutBindingImpl extends CompanyShenheRecordSysItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 hold the root and three views without ids; slots 4 to 7 hold the id views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 4);
        sViewsWithIds.put(R.id.iv_sys_avator, 5);
        sViewsWithIds.put(R.id.tv_unread_msg_number, 6);
        sViewsWithIds.put(R.id.listview_content, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CompanyShenheRecordSysItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills eight slots in one walk of the tree, which the private constructor unpacks into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CompanyShenheRecordSysItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a field change to handle.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[5]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a full first bind, so all three texts start from null inputs even if neither
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh, record is 0x1 and adapter is 0x2. The mask 0x7 means
                // any change; the mask 0x5 means a record change or a full refresh.
                mDirtyFlags = 0x4L;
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
        // Recognises only the record and shenhequnAdapter ids; it returns false for anything else.
        boolean variableSet = true;
        if (BR.record == variableId) {
            setRecord((com.cytalin.unificationapilibrary.im.record.entity.ImRecord) variable);
        }
        else if (BR.shenhequnAdapter == variableId) {
            setShenhequnAdapter((com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter) variable);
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
            // Sets only the record bit, so a record change alone still passes both masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }
    @Override
    public void setShenhequnAdapter(@Nullable com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter shenhequnAdapter) {
        this.mShenhequnAdapter = shenhequnAdapter;
        synchronized(this) {
            // The adapter bit passes the 0x7 mask but not the 0x5 mask, so an adapter change
            // leaves the session name alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shenhequnAdapter);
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
            // Snapshotting and clearing under the lock lets a setter that runs during binding set
            // a fresh bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.record.entity.ImRecord record = mRecord;
        com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter shenhequnAdapter = mShenhequnAdapter;
        java.lang.String recordSessionName = null;
        java.lang.String shenhequnAdapterShowMsgTitleRecord = null;
        java.lang.String shenhequnAdapterShowMsgSubTitleRecord = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Example: an adapter-only change gives flags 0x2, and 0x2 & 0x5 == 0, so
                // recordSessionName stays null here and mboundView1 is not written below.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (record != null) {
                            // read record.sessionName
                            recordSessionName = record.getSessionName();
                        }
                }


                // With a null adapter, both strings stay null and the two text views are emptied.
                // Otherwise showMsgTitle and showMsgSubTitle run on every change, and receive a
                // null record if none was set.
                if (shenhequnAdapter != null) {
                    // read shenhequnAdapter.showMsgTitle(record)
                    shenhequnAdapterShowMsgTitleRecord = shenhequnAdapter.showMsgTitle(record);
                    // read shenhequnAdapter.showMsgSubTitle(record)
                    shenhequnAdapterShowMsgSubTitleRecord = shenhequnAdapter.showMsgSubTitle(record);
                }
        }
        // The same 0x5 mask as above keeps the session-name write in step with its read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, recordSessionName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Title and subtitle are rewritten together whenever either variable changes, because
            // both depend on the record and on the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shenhequnAdapterShowMsgTitleRecord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shenhequnAdapterShowMsgSubTitleRecord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
