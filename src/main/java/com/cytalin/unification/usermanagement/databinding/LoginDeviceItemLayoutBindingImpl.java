/*
 * Builds the concrete binding for login_device_item_layout. mapBindings fills a five-slot array
 * from the view tree, using a table that sends each view id to slots 1 to 4, with the root at slot
 * 0. The private constructor passes those slots to the superclass fields, records itself on the
 * root and marks itself dirty. With no variables and no includes, a rebind only clears the dirty
 * flag.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.R;

public class LoginDeviceItemLayoutBindingImpl extends LoginDeviceItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_login_device_type_img, 1);
        sViewsWithIds.put(R.id.tv_login_device_name, 2);
        sViewsWithIds.put(R.id.tv_login_device_time, 3);
        sViewsWithIds.put(R.id.scardview_delete_device, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A value of -1 sets every bit, so a new binding reports pending work; executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public LoginDeviceItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginDeviceItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: slot 4, the delete
        // card, comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.meetsl.scardview.SCardView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the inflated XML left on the root before setRootTag records this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, so the first frame still passes through
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variableId, ignores the value and reports the call as successful.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; there are no expressions to evaluate, so the
            // snapshot is not read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
