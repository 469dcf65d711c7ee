/*
 * Binds a map of share strings to the title and description text views of the share layout, using
 * a long of dirty flags to decide when to refresh. Setting shareParams marks bit 0x1 and requests
 * a rebind, and invalidateAll marks bit 0x2. executeBindings later takes and clears the flags
 * under the lock and, when either bit is set, reads the two keys and writes both texts. The setter
 * and the binding pass share the flag word, so every read and write of it happens inside
 * synchronized(this).
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.BR;
import com.cytalin.unification.usermanagement.R;

/**
 * Binds wx_share_layout: the title shows shareParams["shareContent"], the description
 * shareParams["shareDescription"].
 */
public class WxShareLayoutBindingImpl extends WxShareLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo image gets an id-only entry; its slot index 3 lines up with bindings[3],
        // which is passed to the superclass as the ImageView.
        sViewsWithIds.put(R.id.iv_share_logo, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WxShareLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four slots for the root and its three child views, and the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WxShareLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared once mapping is done, so the views no longer carry the layout
        // markers that mapBindings read.
        this.mboundView0.setTag(null);
        this.tvShareTitle.setTag(null);
        this.tvShareDesc.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it replaces the all-ones start value with the
                // single 0x2 bit, which still passes the 0x3 test. The first pass therefore writes
                // both texts even if shareParams was never set, and both become null.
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
        // Any other variable id returns false, so the caller knows this layout has no such
        // variable.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together, so a setShareParams call that arrives
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String,java.lang.String> shareParams = mShareParams;
        java.lang.String shareParams_shareContent = null;
        java.lang.String shareParams_shareDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null map leaves both strings null, and a map without a key gives null for that
                // key, so the matching text view gets null text.
                if (shareParams != null) {
                    // read shareParams["shareContent"]
                    shareParams_shareContent = shareParams.get("shareContent");
                    // read shareParams["shareDescription"]
                    shareParams_shareDescription = shareParams.get("shareDescription");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareTitle, shareParams_shareContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareDesc, shareParams_shareDescription);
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
