/*
 * Binds a user-profile layout to three variables, an enterprise name string, a DbUser and a
 * Boolean friend status, and pushes their values into the view tree. Each setter stores its value,
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Bit 0x8 means a full
 * refresh and is part of every section's mask, so invalidateAll repaints everything. The included
 * action bar binding is invalidated, queried, given the lifecycle owner and executed alongside
 * this one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;

/**
 * Keeps as private finals the views that the base constructor is not given: the root, three groups
 * whose visibility is toggled, the enterprise name row and the included action bar binding.
 */
public class UserProfileFromRegistryLayoutBindingImpl extends UserProfileFromRegistryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 slots hold every view the layout resolves. The include goes into slot 10, views that
        // are only found by id take slots 11 to 28, and the remaining low slots hold bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Declares that the layout at root slot 0 contains the actionbar_layout include, and that
        // its binding is placed in slot 10.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {10},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Views that have an id but no binding expression. Their slots are passed to the base
        // constructor as plain references, and executeBindings here never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.header, 11);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.user_head_avatar, 12);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.scardview_shar_card, 13);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.listview_mem_organ, 14);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.view, 15);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.newtitle_relative, 16);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.newtitle_group, 17);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_user_opt, 18);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_addfriend, 19);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_addfriend, 20);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.addfriend, 21);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_in_curorgan, 22);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_contact, 23);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_contact, 24);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_set_contract, 25);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_send_msg, 26);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_call_voice, 27);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.net_status_view, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout signatureGroup;
    @NonNull
    private final android.widget.LinearLayout friendGroup;
    @NonNull
    private final android.widget.LinearLayout enterpriseGroup;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView enterpriseNameView;
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding actionbar;

    /**
     * mapBindings walks root once and fills a 29-element array by tag, id and include, then hands
     * it to the private constructor.
     */
    public UserProfileFromRegistryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type. The cast type and slot index must agree with the
     * layout, or construction fails with a ClassCastException.
     */
    private UserProfileFromRegistryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[14]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[28]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[17]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[16]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[6]
            , (com.meetsl.scardview.SCardView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[15]
            );
        this.actionbar = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[10];
        // Links the included action bar binding to this one as its container.
        setContainedBinding(this.actionbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag was only needed so mapBindings could locate it, so it is cleared
        // once the reference is held.
        this.rootLayout.setTag(null);
        this.signatureGroup = (android.widget.LinearLayout) bindings[5];
        this.signatureGroup.setTag(null);
        this.friendGroup = (android.widget.LinearLayout) bindings[7];
        this.friendGroup.setTag(null);
        this.enterpriseGroup = (android.widget.LinearLayout) bindings[8];
        this.enterpriseGroup.setTag(null);
        this.enterpriseNameView = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[9];
        this.enterpriseNameView.setTag(null);
        this.newtitleEmail.setTag(null);
        this.newtitlePhone.setTag(null);
        this.newtitleSex.setTag(null);
        this.newtitleSignature.setTag(null);
        this.userUsername.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind. Without it, views stay empty until a variable is set, and
        // even then only that variable's section is filled.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the bits with 0x8. Since 0x8 is in the 0x9, 0xa and 0xc masks,
     * every section of executeBindings runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Forwards the full refresh to the included action bar as well.
        actionbar.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has unprocessed bits or the action bar binding has pending work. It
     * reads mDirtyFlags under the same lock that the setters write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for any id this layout does not
     * declare. A value of the wrong type for a known id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enterpriseName == variableId) {
            setEnterpriseName((java.lang.String) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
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
    public void setEnterpriseName(@Nullable java.lang.String EnterpriseName) {
        this.mEnterpriseName = EnterpriseName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enterpriseName);
        super.requestRebind();
    }
    /**
     * Same pattern as the enterprise name setter, marking bit 0x2 for the user section.
     */
    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    /**
     * Same pattern, marking bit 0x4. A null value is later treated as false.
     */
    @Override
    public void setFriendStatus(@Nullable java.lang.Boolean FriendStatus) {
        this.mFriendStatus = FriendStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.friendStatus);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included action bar binding follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No variable here is an observable field, so only the setters and invalidateAll mark bits.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setter racing with this pass
        // marks fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once. A section below recomputes its values only when
        // its mask matches, and otherwise the defaults stay unapplied.
        java.lang.String enterpriseName = mEnterpriseName;
        java.lang.String userEmail = null;
        java.lang.String userSignature = null;
        int enterpriseNameViewVisibility = 0;
        java.lang.String userMobile = null;
        java.lang.String userUserRealName = null;
        boolean enterpriseNameNotBlank = false;
        java.lang.String userUserSexNewtitleSex = null;
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        java.lang.Boolean friendStatus = mFriendStatus;
        java.lang.String userUserSex = null;
        java.lang.String userUserSexContactustitledealUserSex = null;
        int signatureGroupJavaLangStringUserSignatureVisibility = 0;
        int friendGroupVisibility = 0;

        // Mask 0x9 is the enterpriseName bit 0x1 plus the full-refresh bit 0x8. Example: after
        // only setEnterpriseName("Sales"), the bits are 0x1; 0x1 & 0x9 is nonzero, so this section
        // runs, while 0x1 & 0xa and 0x1 & 0xc are zero, so those sections are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                // read !com.cytalin.instantmessage.base.utils.StringUtils.isBlank(enterpriseName)
                enterpriseNameNotBlank = !com.cytalin.instantmessage.base.utils.StringUtils.isBlank(enterpriseName);
            if ((dirtyFlags & 0x9L) != 0) {
                // Records the branch taken in the local copy, using 0x200 or 0x100 from the flag
                // mapping.
                if (enterpriseNameNotBlank) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // A blank name hides the enterprise group with GONE, so it takes no space.
                enterpriseNameViewVisibility = ((enterpriseNameNotBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa is the user bit 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null user, every field string stays null, and the derived values below
                // are computed from those nulls.
                if (user != null) {
                    // read user.userSex
                    userUserSex = user.getUserSex();
                    // read user.signature
                    userSignature = user.getSignature();
                    // read user.userRealName
                    userUserRealName = user.getUserRealName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.userMobile
                    userMobile = user.getUserMobile();
                }


                // read ("1").equals(user.userSex)
                boolean userUserSexJavaLangStri1 = ("1").equals(userUserSex);
                // read com.cytalin.instantmessage.base.utils.StringUtils.isBlank(user.signature)
                boolean userSignatureJavaLangStri = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userSignature);
            if ((dirtyFlags & 0xaL) != 0) {
                // Only a sex value equal to "1" selects the first of two fixed labels. Any other
                // value, including null, selects the second, because "1".equals(null) is false.
                if (userUserSexJavaLangStri1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // A blank signature later hides the signature group with GONE; otherwise the group
                // is VISIBLE.
                if (userSignatureJavaLangStri) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ("1").equals(user.userSex) ? "\u7537" : "\u5973"
                userUserSexContactustitledealUserSex = userUserSexJavaLangStri1 ? "\u7537" : "\u5973";
                // read user.userSex
                userUserSexNewtitleSex = userUserSex;
                // read com.cytalin.instantmessage.base.utils.StringUtils.isBlank(user.signature)?android.view.View.GONE:android.view.View.VISIBLE
                signatureGroupJavaLangStringUserSignatureVisibility = userSignatureJavaLangStri ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0xc is the friendStatus bit 0x4 plus 0x8. safeUnbox turns a null Boolean into
        // false, so a null status hides the friend group.
        if ((dirtyFlags & 0xcL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(friendStatus)
                boolean friendStatusUnboxed = ViewDataBinding.safeUnbox(friendStatus);
            if ((dirtyFlags & 0xcL) != 0) {
                if (friendStatusUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read friendStatus ? android.view.View.VISIBLE : android.view.View.GONE
                friendGroupVisibility = (friendStatusUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Applies the user-derived values. setselectTypeLabel gets two values: for sex they differ
        // (the fixed label and the raw sex string), and for email, mobile and signature they are
        // the same string.
        if ((dirtyFlags & 0xaL) != 0) {

            this.signatureGroup.setVisibility(signatureGroupJavaLangStringUserSignatureVisibility);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleEmail, userEmail, userEmail);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitlePhone, userMobile, userMobile);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleSex, userUserSexContactustitledealUserSex, userUserSexNewtitleSex);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.newtitleSignature, userSignature, userSignature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userUsername, userUserRealName);
        }
        // Only the friend group's visibility depends on friendStatus.
        if ((dirtyFlags & 0xcL) != 0) {

            this.friendGroup.setVisibility(friendGroupVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.enterpriseGroup.setVisibility(enterpriseNameViewVisibility);
            // The name is written to its row even when blank, while only enterpriseGroup has its
            // visibility set.
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.enterpriseNameView, enterpriseName, enterpriseName);
        }
        // Runs the included action bar's pending bindings after this layout's own views, on every
        // pass.
        executeBindingsOn(actionbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enterpriseName
        flag 1 (0x2L): user
        flag 2 (0x4L): friendStatus
        flag 3 (0x8L): null
        flag 4 (0x10L): signature not blank
        flag 5 (0x20L): signature blank
        flag 6 (0x40L): ("1").equals(user.userSex) false
        flag 7 (0x80L): ("1").equals(user.userSex) true
        flag 8 (0x100L): enterpriseName blank
        flag 9 (0x200L): enterpriseName not blank
        flag 10 (0x400L): friendStatus false
        flag 11 (0x800L): friendStatus true
    flag mapping end*/
}
