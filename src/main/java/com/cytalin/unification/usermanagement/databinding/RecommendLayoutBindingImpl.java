/*
 * Data binding for the recommend screen. mapBindings fills three slots: the root, the included
 * action bar and the card. The constructor keeps them and triggers a first bind. Two dirty bits
 * are kept under the object's lock: 0x1 is set when the activity variable changes, and 0x2 on full
 * invalidation. executeBindings acts only on 0x2, attaching mCallback1 to the card. A click
 * travels through the generated OnClickListener with source id 1 into _internalCallbackOnClick,
 * which reads mRecommendActivity at that moment. The included action bar binding is invalidated,
 * checked, rebound and given the lifecycle owner together with this one.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.BR;
import com.cytalin.unification.usermanagement.R;

/**
 * Binds recommend_layout: a click on the recommend card calls recommendActivity.onClick(view).
 */
public class RecommendLayoutBindingImpl extends RecommendLayoutBinding implements com.cytalin.unification.usermanagement.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included action bar, 2 the recommend card.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {1},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Only the card is found by id; the root and the action bar come through sIncludes and
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scardview_recommend, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView01;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RecommendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecommendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false; slot 2
        // becomes the card field of the base class.
        super(bindingComponent, root, 0
            , (com.meetsl.scardview.SCardView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that was used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[1];
        // Registers the action bar binding as a child of this one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost,
                // because executeBindings never tests 0x1.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar binding also counts.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not handled here.
        if (BR.recommendActivity == variableId) {
            setRecommendActivity((com.cytalin.unification.usermanagement.ui.setting.activity.RecommendActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecommendActivity(@Nullable com.cytalin.unification.usermanagement.ui.setting.activity.RecommendActivity RecommendActivity) {
        this.mRecommendActivity = RecommendActivity;
        synchronized(this) {
            // Bit 0x1 alone does not reattach the listener. After setRecommendActivity(a) then
            // setRecommendActivity(b), a click calls b.onClick, because the callback reads the
            // field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendActivity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter that runs during binding
            // marks work for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached once, on a full invalidation; it reads mRecommendActivity at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.scardviewRecommend.setOnClickListener(mCallback1);
        }
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendActivity
        com.cytalin.unification.usermanagement.ui.setting.activity.RecommendActivity recommendActivity = mRecommendActivity;
        // recommendActivity != null
        boolean recommendActivityJavaLangObjectNull = false;



        recommendActivityJavaLangObjectNull = (recommendActivity) != (null);
        if (recommendActivityJavaLangObjectNull) {



            recommendActivity.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendActivity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
