/*
 * Connects a row layout whose root is a LinearLayout to seventeen child views found by id, and
 * passes them to the parent binding's constructor. The public constructor has mapBindings walk the
 * root view once and fill an 18-slot array: slot 0 is the root, and slots 1 to 17 are the ids in
 * the static table. The private constructor then casts each slot to its view type. One dirty-flag
 * long, guarded by synchronized(this), records whether a rebind is pending. executeBindings clears
 * that flag and sets nothing on the views.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.R;

public class RowReceivedRegistryinfoBindingImpl extends RowReceivedRegistryinfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to the slot mapBindings fills for it, and these numbers must match the
        // indices the private constructor reads. For example, R.id.tv_userid is slot 5, which is
        // cast to TextView and passed next to last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.ll_file_container, 6);
        sViewsWithIds.put(R.id.iv_regist_info, 7);
        sViewsWithIds.put(R.id.tv_registry_msg_title, 8);
        sViewsWithIds.put(R.id.linear_option_tip, 9);
        sViewsWithIds.put(R.id.tv_option_tip, 10);
        sViewsWithIds.put(R.id.linear_user_info, 11);
        sViewsWithIds.put(R.id.listview_content, 12);
        sViewsWithIds.put(R.id.linear_content_tip, 13);
        sViewsWithIds.put(R.id.iv_content_tip_icon, 14);
        sViewsWithIds.put(R.id.tv_content_tip, 15);
        sViewsWithIds.put(R.id.view_bottom_line, 16);
        sViewsWithIds.put(R.id.iv_content_tip_arrow, 17);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowReceivedRegistryinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 18 is the root's slot 0 plus the 17 mapped ids in slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private RowReceivedRegistryinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, so no field listeners are registered. The casts
        // follow the parent's parameter order, not slot order: slot 17 goes first and slot 16 goes
        // last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[9]
                , (com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout) bindings[11]
                , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[12]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[16]
        );
        // Slot 0 holds the root view itself.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, which mapBindings has already read.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It narrows the flags
        // to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used here. Any non-zero value makes hasPendingBindings report true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, and it is called
        // after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset together under the lock. A concurrent invalidateAll
            // therefore either lands before the reset or leaves a fresh pending flag after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
