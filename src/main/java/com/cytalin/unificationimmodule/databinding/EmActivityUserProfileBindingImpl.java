/*
 * Binds a user-profile layout to two variables, a string map of user fields and a friend-status
 * Boolean, and writes their derived values into the layout's views. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those
 * bits and clears them, then recomputes and writes only the views whose inputs changed. Bit 0x1
 * marks the user map, 0x2 the friend status and 0x4 a full invalidation, so mask 0x5 means "map or
 * everything" and mask 0x6 means "status or everything". The included action bar binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Blank company, department and post entries are shown with fixed placeholder labels instead of
 * empty text, and a blank signature hides its row.
 */
public class EmActivityUserProfileBindingImpl extends EmActivityUserProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 27 slots: 0 to 11 hold views located by their binding tags, 12
        // holds the included action bar, and 13 to 26 hold views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The include sits under view index 0, the root, and its binding is stored in slot 12,
        // which the constructor casts to ActionbarLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {12},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // These views carry no expressions, so mapBindings finds them by resource id and places
        // each one in the slot given here. Each slot must agree with the cast applied to the same
        // index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_user_head_avatar, 13);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.scardview_shar_card, 14);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.newtitle_user_relative, 15);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_profile_opt, 16);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_addfriend, 17);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_user_addfriend, 18);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_user_addfriend, 19);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_in_curorgan, 20);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_contact, 21);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_user_contact, 22);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_user_set_contract, 23);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_send_msg, 24);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_call_voice, 25);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.net_status_view_user_profile, 26);
    }
    // views
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public EmActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 27-slot array. The private
        // constructor then casts slots to their view types, so a mismatch between slot numbers and
        // layout raises ClassCastException here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private EmActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[26]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[8]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[15]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[6]
            , (com.meetsl.scardview.SCardView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[12];
        // Registers the action bar binding as contained in this one. executeBindings still runs it
        // explicitly on every pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, so later tag
        // reads on them see null.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.newtitleUserCompany.setTag(null);
        this.newtitleUserEmail.setTag(null);
        this.newtitleUserGroup.setTag(null);
        this.newtitleUserOrgan.setTag(null);
        this.newtitleUserPhone.setTag(null);
        this.newtitleUserPost.setTag(null);
        this.newtitleUserSex.setTag(null);
        this.newtitleUserSignature.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, including those driven by a
        // still-null map or status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x4 overlaps both the 0x5 and
                // the 0x6 mask. Pending 0x1 or 0x2 bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a fresh object reports pending work even before any
            // setter runs.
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
        // Ids that belong to neither variable return false so the caller can tell this layout
        // lacks them. A value of the wrong type fails with ClassCastException at the cast.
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
        // requestRebind only schedules executeBindings, so several setter calls made before it
        // runs are merged into one pass through the OR-ed bits.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setFriendStatus(@Nullable java.lang.Boolean FriendStatus) {
        // Same pattern as setUserInfo, using bit 0x2, which only the 0x6 mask reacts to.
        this.mFriendStatus = FriendStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.friendStatus);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is a separate object and does not inherit the owner, so the owner
        // is forwarded to it by hand.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a setter running at the same time sets its
            // bit for the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.String> userInfo = mUserInfo;
        java.lang.String userInfoPostName = null;
        int userInfoIsBlankSignatureViewV0IntViewGONE = 0;
        java.lang.String userInfoIsBlankEnterpriseNameEnterpriseNameUserInfoEnterpriseName = null;
        int friendStatusViewVISIBLEViewGONE = 0;
        java.lang.String userInfoUserName = null;
        java.lang.String userInfoEnterpriseName = null;
        boolean userInfoIsBlankEnterpriseName = false;
        java.lang.String userInfoIsBlankOrganNameOrganNameUserInfoOrganName = null;
        java.lang.String userInfoSignature = null;
        boolean stringUtilsIsBlankUserInfoSignatureJavaLangSystemOut = false;
        boolean userInfoIsBlankOrganNameJavaLangObjectNull = false;
        java.lang.String userInfoOrganName = null;
        java.lang.String userInfoMobile = null;
        java.lang.String userInfoEmail = null;
        java.lang.Boolean friendStatus = mFriendStatus;
        java.lang.String userInfoSex = null;
        java.lang.String userInfoSexName = null;
        java.lang.String userInfoIsBlankPostNamePostNameUserInfoPostName = null;
        boolean userInfoIsBlankPostName = false;

        // Example: after only setFriendStatus the flags are 0x2, and 0x2 & 0x5 is 0, so this block
        // is skipped and the map-driven views keep their current text.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null map leaves every extracted field null, and the blank checks below then
                // decide the labels from those nulls.
                if (userInfo != null) {
                    // read userInfo.get("postName")
                    userInfoPostName = userInfo.get("postName");
                    // read userInfo.get("userName")
                    userInfoUserName = userInfo.get("userName");
                    // read userInfo.get("enterpriseName")
                    userInfoEnterpriseName = userInfo.get("enterpriseName");
                    // read userInfo.get("mobile")
                    userInfoMobile = userInfo.get("mobile");
                    // read userInfo.get("sexName")
                    userInfoSexName = userInfo.get("sexName");
                    // read userInfo.get("email")
                    userInfoEmail = userInfo.get("email");
                    // read userInfo.get("signature")
                    userInfoSignature = userInfo.get("signature");
                    // read userInfo.get("organName")
                    userInfoOrganName = userInfo.get("organName");
                    // read userInfo.get("sex")
                    userInfoSex = userInfo.get("sex");
                }


                // read StringUtils.isBlank(userInfo.get("postName"))
                userInfoIsBlankPostName = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfoPostName);
                // read StringUtils.isBlank(userInfo.get("enterpriseName"))
                userInfoIsBlankEnterpriseName = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfoEnterpriseName);
                // read StringUtils.isBlank(userInfo.get("signature"))
                stringUtilsIsBlankUserInfoSignatureJavaLangSystemOut = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfoSignature);
                // read StringUtils.isBlank(userInfo.get("organName"))
                userInfoIsBlankOrganNameJavaLangObjectNull = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfoOrganName);
            if((dirtyFlags & 0x5L) != 0) {
                if(userInfoIsBlankPostName) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(userInfoIsBlankEnterpriseName) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stringUtilsIsBlankUserInfoSignatureJavaLangSystemOut) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(userInfoIsBlankOrganNameJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read StringUtils.isBlank(userInfo.get("postName")) ? "暂无职位" : userInfo.get("postName")
                userInfoIsBlankPostNamePostNameUserInfoPostName = ((userInfoIsBlankPostName) ? "暂无职位" : userInfoPostName);


                // read StringUtils.isBlank(userInfo.get("enterpriseName")) ? "未加入单位" : userInfo.get("enterpriseName")
                userInfoIsBlankEnterpriseNameEnterpriseNameUserInfoEnterpriseName = ((userInfoIsBlankEnterpriseName) ? "未加入单位" : userInfoEnterpriseName);
                // read StringUtils.isBlank(userInfo.get("signature")) ? View.GONE : View.VISIBLE
                userInfoIsBlankSignatureViewV0IntViewGONE = ((stringUtilsIsBlankUserInfoSignatureJavaLangSystemOut) ? View.GONE : View.VISIBLE);
                // read StringUtils.isBlank(userInfo.get("organName")) ? "未加入部门" : userInfo.get("organName")
                userInfoIsBlankOrganNameOrganNameUserInfoOrganName = ((userInfoIsBlankOrganNameJavaLangObjectNull) ? "未加入部门" : userInfoOrganName);
        }
        // safeUnbox turns a null Boolean into false, so a status that was never set, or was set to
        // null, counts as not-a-friend.
        if ((dirtyFlags & 0x6L) != 0) {



                // read (friendStatus) ? (View.VISIBLE) : (View.GONE)
                friendStatusViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(friendStatus)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x6L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(friendStatus)) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Views are written under the same mask as the computation, so they are touched only on
        // passes where their values were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoUserName);
            // The signature row is GONE when the signature entry is blank and VISIBLE otherwise.
            this.mboundView5.setVisibility(userInfoIsBlankSignatureViewV0IntViewGONE);
            // Each call passes the display text and then the raw value. Company, department and
            // post may show a placeholder while the raw value stays blank. Email and signature
            // pass the same value twice, and both the group and phone rows receive the mobile
            // entry.
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserCompany, userInfoIsBlankEnterpriseNameEnterpriseNameUserInfoEnterpriseName, userInfoEnterpriseName);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserEmail, userInfoEmail, userInfoEmail);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserGroup, userInfoMobile, userInfoMobile);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserOrgan, userInfoIsBlankOrganNameOrganNameUserInfoOrganName, userInfoOrganName);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserPhone, userInfoMobile, userInfoMobile);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserPost, userInfoIsBlankPostNamePostNameUserInfoPostName, userInfoPostName);
            // The sex row displays sexName while receiving the separate sex entry as its raw
            // value.
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserSex, userInfoSexName, userInfoSex);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleUserSignature, userInfoSignature, userInfoSignature);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This row is visible only when friendStatus unboxes to true. Example: a status of
            // null or false gives View.GONE.
            this.mboundView7.setVisibility(friendStatusViewVISIBLEViewGONE);
        }
        // Runs on every pass, whatever this binding's own flags are, so the action bar's pending
        // bindings are flushed after this layout's.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
