/*
 * Binds a user-profile screen to a map of string user details and a Boolean friend flag, on top of
 * an included action-bar layout. setUserInfo and setFriendStatus store their value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, and pushes only the affected values into the views. Bit 0x1 stands for the map, 0x2
 * for the flag and 0x4 for a full refresh, so the masks 0x5 and 0x6 choose which group of views to
 * update. The included binding is invalidated, checked, given the lifecycle owner and executed
 * along with this one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;

/**
 * Holds the view references found by mapBindings and turns the two variables into view state; the
 * inherited mUserInfo and mFriendStatus keep the last values set.
 */
public class UserProfileFromQrcodeLayoutBindingImpl extends UserProfileFromQrcodeLayoutBinding {

    /**
     * Tells mapBindings that the root at slot 0 contains the actionbar_layout include, whose
     * binding is stored at slot 8 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the total slot count and must match the count the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {8},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Maps layout ids to array slots 9 to 20, so that views with an id but no binding
        // expression are still found and handed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.header, 9);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.user_head_avatar, 10);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.scardview_shar_card, 11);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.view, 12);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.newtitle_relative, 13);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.newtitle_group, 14);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_opt, 15);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_addfriend, 16);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_addfriend, 17);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.addfriend, 18);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_send_msg, 19);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.net_status_view, 20);
    }
    /**
     * mboundView01 is the root LinearLayout from slot 0, while the included action bar binding is
     * kept separately in mboundView0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView3 shows the sex label and mboundView4 the email, both filled through
     * NewTitleLeftView.setselectTypeLabel.
     */
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView3;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView4;
    /**
     * mboundView5 is shown or hidden by whether the signature is blank, and mboundView7 by the
     * friend flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Bits 0x1 (user map), 0x2 (friend flag) and 0x4 (full refresh) mark pending work; it starts
     * as -1 with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public UserProfileFromQrcodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 21-slot array from binding tags, includes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private UserProfileFromQrcodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable field is watched, then hands the id-only
        // views and the bound NewTitleLeftView slots 2 and 6 to the base class in its parameter
        // order; each slot must hold the type it is cast to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[20]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[14]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[13]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[6]
            , (com.meetsl.scardview.SCardView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[10]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[8];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Views found through binding tags have those tags cleared once the reference is held.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.newtitlePhone.setTag(null);
        this.newtitleUserSignature.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // The first bind is scheduled only here, after every view field is assigned, because
        // executeBindings dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it is enough, since 0x4 matches both 0x5 and 0x6
                // and so refreshes every view group.
                mDirtyFlags = 0x4L;
        }
        // The included action bar is invalidated too, so a full refresh also reaches it.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the include counts; the include is checked
            // after this lock is released.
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
        boolean variableSet = true;
        // Unknown ids return false so the caller can try other bindings; a value of the wrong type
        // for a known id fails the cast with ClassCastException.
        if (BR.userInfo == variableId) {
            setUserInfo((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else if (BR.friendStatus == variableId) {
            setFriendStatus((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> UserInfo) {
        // notifyPropertyChanged tells listeners on this binding of the new value, and
        // requestRebind schedules executeBindings instead of running it now.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setFriendStatus(@Nullable java.lang.Boolean FriendStatus) {
        // Same pattern with bit 0x2, which only the friend-flag block of executeBindings tests.
        this.mFriendStatus = FriendStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.friendStatus);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter called during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxMFriendStatusViewGONEViewVISIBLE = 0;
        java.lang.String userInfoUserInfoSex = null;
        java.lang.String userInfoUserInfoSexLabel = null;
        boolean signatureValue = false;
        // Each variable is read once into a local, so the whole pass uses one snapshot even if a
        // setter runs meanwhile.
        java.util.Map<java.lang.String, java.lang.String> userInfo = mUserInfo;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxMFriendStatus = null;
        java.lang.String userInfoUserInfoMobile = null;
        java.lang.String userInfoUserInfoSignature = null;
        java.lang.String userInfoUserInfoEmail = null;
        java.lang.String userInfoUserInfoUserName = null;
        int userInfoUserInfoSignatureViewVISIBLEViewGONE = 0;
        java.lang.Boolean friendStatus1 = mFriendStatus;
        boolean userInfoUserInfoSexEqials1StringValue = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null map every string stays null: the name text and labels receive null,
                // and the sex test below is false.
                if (userInfo != null) {
                    // read userInfo.get("mobile")
                    userInfoUserInfoMobile = userInfo.get("mobile");
                    // read userInfo.get("email")
                    userInfoUserInfoEmail = userInfo.get("email");
                    // read userInfo.get("signature")
                    userInfoUserInfoSignature = userInfo.get("signature");
                    // read userInfo.get("sex")
                    userInfoUserInfoSex = userInfo.get("sex");
                    // read userInfo.get("userName")
                    userInfoUserInfoUserName = userInfo.get("userName");
                }


                // read StringUtils.isBlank(userInfoUserInfoSignature)
                signatureValue = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfoUserInfoSignature);
                // read ("1").equals(userInfoUserInfoSex)
                userInfoUserInfoSexEqials1StringValue = ("1").equals(userInfoUserInfoSex);
            // A signature judged blank by StringUtils.isBlank hides mboundView5 with View.GONE;
            // otherwise it is View.VISIBLE.
            if((dirtyFlags & 0x5L) != 0) {
                if(signatureValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: sex "1" takes the first of two fixed labels, while "2", any other value or
            // null takes the second; the raw sex string is also passed as the second argument for
            // mboundView3.
            if((dirtyFlags & 0x5L) != 0) {
                if(userInfoUserInfoSexEqials1StringValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read StringUtils.isBlank(userInfoUserInfoSignature) ? View.GONE : View.VISIBLE
                userInfoUserInfoSignatureViewVISIBLEViewGONE = ((signatureValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read ("1").equals(userInfoUserInfoSex) ? "男" : "女"
                userInfoUserInfoSexLabel = ((userInfoUserInfoSexEqials1StringValue) ? ("男") : ("女"));
        }

        // safeUnbox turns a null flag into false, so with no flag set mboundView7 is GONE, and
        // true makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {


                // read safeUnbox(mFriendStatus)
                androidxDatabindingViewDataBindingSafeUnboxMFriendStatus = androidx.databinding.ViewDataBinding.safeUnbox(friendStatus1);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMFriendStatus) {
                        dirtyFlags |= 0x40L;
                        androidxDatabindingViewDataBindingSafeUnboxMFriendStatusViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
                else {
                        dirtyFlags |= 0x20L;
                        androidxDatabindingViewDataBindingSafeUnboxMFriendStatusViewGONEViewVISIBLE = android.view.View.GONE;
                }
            }
        }
        // Each of the five map values goes to its own view; email, mobile and signature are passed
        // as both arguments of setselectTypeLabel.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoUserInfoUserName);
            NewTitleLeftView.setselectTypeLabel(this.mboundView3, userInfoUserInfoSexLabel, userInfoUserInfoSex);
            NewTitleLeftView.setselectTypeLabel(this.mboundView4, userInfoUserInfoEmail, userInfoUserInfoEmail);
            this.mboundView5.setVisibility(userInfoUserInfoSignatureViewVISIBLEViewGONE);
            NewTitleLeftView.setselectTypeLabel(this.newtitlePhone, userInfoUserInfoMobile, userInfoUserInfoMobile);
            NewTitleLeftView.setselectTypeLabel(this.newtitleUserSignature, userInfoUserInfoSignature, userInfoUserInfoSignature);
        }
        // Runs only when the friend flag changed or on a full refresh, so setting the map alone
        // leaves mboundView7 as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMFriendStatusViewGONEViewVISIBLE);
        }
        // The include's own pending bindings run last, in the same pass.
        executeBindingsOn(mboundView0);
    }
}
