/*
 * Concrete binding for row_sent_login_info. An id-to-slot table drives ViewDataBinding.mapBindings
 * to collect eleven views from the root, and the private constructor casts the slots and forwards
 * them to the parent's fields. Binding state is a single dirty-flag word, updated under the
 * object's monitor by invalidateAll and executeBindings and read by hasPendingBindings.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

public class RowSentLoginInfoBindingImpl extends RowSentLoginInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 is the root; for example, tv_message_login_ip is 4,
        // so bindings[4] becomes tvMessageLoginIp.
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.relat, 2);
        sViewsWithIds.put(R.id.ll_file_container, 3);
        sViewsWithIds.put(R.id.tv_message_login_ip, 4);
        sViewsWithIds.put(R.id.tv_message_login_time, 5);
        sViewsWithIds.put(R.id.tv_message_login_device, 6);
        sViewsWithIds.put(R.id.tv_message_login_location, 7);
        sViewsWithIds.put(R.id.iv_userhead, 8);
        sViewsWithIds.put(R.id.tv_cur_read_member, 9);
        sViewsWithIds.put(R.id.iv_selected, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSentLoginInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots equal the root plus the ten registered ids; adding an id without raising
        // this count would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowSentLoginInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root is cast to LinearLayout, so the layout's outer element has to stay a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets bind on the same view return this
        // instance.
        setRootTag(root);
        // Queues the first rebind at once, so hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 only; hasPendingBindings treats any non-zero value as pending.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a concurrent invalidateAll is
            // either cleared here or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
