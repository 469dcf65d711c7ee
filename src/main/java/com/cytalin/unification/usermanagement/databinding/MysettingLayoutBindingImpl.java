/*
 * Binds mysetting_layout to an ImUserInfoEntity. Real name, mobile, email and a sex label are
 * passed into four NewTitleView rows through setselectTypeLabel, and the action bar included in
 * slot 5 is rebound along with it. setLoginUser sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags, derives the values when 0x1 or the whole-layout bit
 * 0x2 is set, then applies them.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unification.usermanagement.BR;
import com.cytalin.unification.usermanagement.R;

public class MysettingLayoutBindingImpl extends MysettingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots. The actionbar_layout included under the root in slot 0 is placed in
        // slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {5},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Views with ids but no expressions get slots 6 to 11, which the constructor casts in the
        // same numbering.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_avator, 6);
        sViewsWithIds.put(R.id.im_head_portrait, 7);
        sViewsWithIds.put(R.id.linear_more_info, 8);
        sViewsWithIds.put(R.id.tv_signature, 9);
        sViewsWithIds.put(R.id.linear_company_list, 10);
        sViewsWithIds.put(R.id.listview_mem_organ, 11);
    }
    // views
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public MysettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MysettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order. The title rows sit in slots 1 to 4 as
        // name, phone, email and sex, and the avatar image is in slot 7.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags on the root and on the four rows that receive bound values.
        this.mboundView01.setTag(null);
        this.relatEmail.setTag(null);
        this.relatName.setTag(null);
        this.relatPhone.setTag(null);
        this.relatSex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout flag 0x2. Because 0x2 & 0x3 is non-zero, the next
                // executeBindings refreshes all four rows.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.loginUser. Any other id returns false and leaves the bindings untouched.
        boolean variableSet = true;
        if (BR.loginUser == variableId) {
            setLoginUser((com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the user, sets bit 0x1 under the lock, notifies BR.loginUser observers and schedules
     * executeBindings.
     */
    public void setLoginUser(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity LoginUser) {
        this.mLoginUser = LoginUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false because no observable fields are tracked, so changes inside the entity are not
     * picked up until setLoginUser is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made during this pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String LoginUserUserSex = null;
        java.lang.String LoginUserRealName = null;
        java.lang.String LoginUserMobile = null;
        java.lang.String LoginUserEmail = null;
        com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity loginUser = mLoginUser;
        java.lang.String loginUserUserSexImplMale = null;
        boolean loginUserUserSexImplMale1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves all four strings null, so each row receives null values.
                if (loginUser != null) {
                    // read LoginUser.userSex
                    LoginUserUserSex = loginUser.getUserSex();
                    // read LoginUser.realName
                    LoginUserRealName = loginUser.getRealName();
                    // read LoginUser.mobile
                    LoginUserMobile = loginUser.getMobile();
                    // read LoginUser.email
                    LoginUserEmail = loginUser.getEmail();
                }


                // read ("1").equals(LoginUser.userSex)
                loginUserUserSexImplMale1 = ("1").equals(LoginUserUserSex);
            if((dirtyFlags & 0x3L) != 0) {
                if(loginUserUserSexImplMale1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ("1").equals(LoginUser.userSex) ? "男" : "女"
                loginUserUserSexImplMale = ("1").equals(LoginUserUserSex) ? "男" : "女";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Email, name and phone each pass the same string as both arguments. The sex row
            // passes the derived label first and the raw userSex code second.
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView.setselectTypeLabel(this.relatEmail, LoginUserEmail, LoginUserEmail);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView.setselectTypeLabel(this.relatName, LoginUserRealName, LoginUserRealName);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView.setselectTypeLabel(this.relatPhone, LoginUserMobile, LoginUserMobile);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView.setselectTypeLabel(this.relatSex, loginUserUserSexImplMale, LoginUserUserSex);
        }
        // Runs the included action bar's pending bindings after the four rows are set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginUser
        flag 1 (0x2L): null
        flag 2 (0x4L): ("1").equals(LoginUser.userSex) ? "男" : "女" (false branch)
        flag 3 (0x8L): ("1").equals(LoginUser.userSex) ? "男" : "女" (true branch)
    flag mapping end*/
}
