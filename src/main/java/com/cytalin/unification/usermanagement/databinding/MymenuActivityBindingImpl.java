/*
 * Connects the my-menu screen layout to two variables: the user's real name and mobile go into two
 * text views, and clicks on seven menu rows go to the MyMenuActivity variable. setUser and
 * setMyMenuActivity store a value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and updates only the views the set bits cover. The included
 * action bar binding in slot 11 is invalidated, checked for pending work, given the lifecycle
 * owner and rebound along with this one. The constructor creates each click listener once, with
 * ids 1 to 7 that lead back into _internalCallbackOnClick.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.BR;
import com.cytalin.unification.usermanagement.R;

/**
 * Implements the callback Listener so that each per-row OnClickListener created in the constructor
 * can call _internalCallbackOnClick with its fixed id.
 */
public class MymenuActivityBindingImpl extends MymenuActivityBinding implements com.cytalin.unification.usermanagement.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 22 slots, matching the array size passed to mapBindings. setIncludes(1, ...)
        // places the actionbar_layout included under the view in slot 1 into slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {11},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Views that have ids but no binding expressions get slots 12 to 21. The constructor casts
        // these same slot numbers, so the two must be changed together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_riv_tou, 12);
        sViewsWithIds.put(R.id.linear1, 13);
        sViewsWithIds.put(R.id.tv_myphoto, 14);
        sViewsWithIds.put(R.id.tv_mycollection, 15);
        sViewsWithIds.put(R.id.linear2, 16);
        sViewsWithIds.put(R.id.tv_hellp, 17);
        sViewsWithIds.put(R.id.tv_feedback, 18);
        sViewsWithIds.put(R.id.tv_about, 19);
        sViewsWithIds.put(R.id.tv_version, 20);
        sViewsWithIds.put(R.id.tv_template, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the LinearLayout in slot 1, which holds the included action bar.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The included action bar's binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each mCallback wraps this binding with a fixed id that selects a case in
     * _internalCallbackOnClick. Every id ends in the same MyMenuActivity.onClick(view), so the
     * activity has to tell rows apart by the view it receives.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated root and fills a 22-slot array using sIncludes and
     * sViewsWithIds. The private constructor then reads that array.
     */
    public MymenuActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MymenuActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. The casts must
        // follow the order of the base constructor's parameters; for example, slot 12 is the
        // RoundImageView.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tags that mapBindings used to locate the views bound by expressions or
        // listeners.
        this.linearAbout.setTag(null);
        this.linearAppCache.setTag(null);
        this.linearShare.setTag(null);
        this.linearSystemset.setTag(null);
        this.linearUpdatePwd.setTag(null);
        this.linearUserInfo.setTag(null);
        this.linearUserPrivilege.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[11];
        // Links the included action bar binding to this binding as its container.
        setContainedBinding(this.mboundView11);
        this.tvName.setTag(null);
        this.tvOrgan.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.cytalin.unification.usermanagement.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only flag 0x4, the whole-layout flag. Because 0x4 & 0x5 is non-zero, the next
        // executeBindings runs both the text block and the listener block.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any of this binding's bits are set or if the included action bar
        // has pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        }
        else if (BR.myMenuActivity == variableId) {
            setMyMenuActivity((com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, notifies observers of BR.user, and schedules executeBindings to
     * refresh the name and mobile texts.
     */
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but no block in executeBindings tests 0x2 by itself. Clicks read
     * mMyMenuActivity at click time, so a new activity takes effect without rebinding.
     */
    public void setMyMenuActivity(@Nullable com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity MyMenuActivity) {
        this.mMyMenuActivity = MyMenuActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myMenuActivity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always returns false because this binding observes no fields, matching the local field count
     * of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during binding therefore
        // sets fresh bits, and those are handled on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        java.lang.String userMobile = null;
        com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity myMenuActivity = mMyMenuActivity;
        java.lang.String userRealName = null;

        // Mask 0x5 means the user changed or the whole layout was invalidated. For example, after
        // only setUser the flags are 0x1, so the texts update but the listeners are not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null user leaves both strings null, and the two text views then receive null.
                if (user != null) {
                    // read user.userMobile
                    userMobile = user.getUserMobile();
                    // read user.userRealName
                    userRealName = user.getUserRealName();
                }
        }
        // Listeners are attached only on a full invalidation (0x4). The mapping is UserInfo to 1,
        // About to 2, AppCache to 3, Share to 4, UpdatePwd to 5, UserPrivilege to 6 and Systemset
        // to 7.
        if ((dirtyFlags & 0x4L) != 0) {

            this.linearAbout.setOnClickListener(mCallback2);
            this.linearAppCache.setOnClickListener(mCallback3);
            this.linearShare.setOnClickListener(mCallback4);
            this.linearSystemset.setOnClickListener(mCallback7);
            this.linearUpdatePwd.setOnClickListener(mCallback5);
            this.linearUserInfo.setOnClickListener(mCallback1);
            this.linearUserPrivilege.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tvName receives the real name and tvOrgan receives the mobile number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgan, userMobile);
        }
        // Runs the included action bar's own pending bindings after this binding's views are
        // updated.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // myMenuActivity
        com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity myMenuActivity = mMyMenuActivity;
        boolean myMenuActivityJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // myMenuActivity != null
                myMenuActivityJavaLangObjectNull = (myMenuActivity) != (null);
                if (myMenuActivityJavaLangObjectNull) {
                    myMenuActivity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): myMenuActivity
        flag 2 (0x4L): null
    flag mapping end*/
}
