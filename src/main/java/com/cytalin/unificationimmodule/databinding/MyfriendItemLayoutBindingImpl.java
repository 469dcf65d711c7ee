/*
 * Binds a friend list row: the current user's real name goes into one TextView, and the friend's
 * enterprise name goes into tvEnterpriseName, which is hidden when the friend and the current
 * identity have the same enterprise id. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Bit 0x8 marks a full refresh and is part
 * of every mask, so invalidateAll recomputes all three view values.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class MyfriendItemLayoutBindingImpl extends MyfriendItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 3 and 4 of the bindings array.
        // Slots 0 to 2 are the root, the name TextView and the enterprise-name TextView, which
        // gives the array size of 5 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.catalog, 3);
        sViewsWithIds.put(R.id.iv_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public MyfriendItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyfriendItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvEnterpriseName.setTag(null);
        setRootTag(root);
        // The constructor ends by marking everything dirty, so the first executeBindings fills
        // every bound view even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with the single
                // full-refresh bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x8L;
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
        // An unknown variable id returns false, so the caller can tell the variable does not
        // belong to this layout. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        }
        else if (BR.identity == variableId) {
            setIdentity((com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity) variable);
        }
        else if (BR.myfriend == variableId) {
            setMyfriend((com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a change made while bindings run is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setIdentity(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity Identity) {
        this.mIdentity = Identity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.identity);
        super.requestRebind();
    }
    @Override
    public void setMyfriend(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity Myfriend) {
        this.mMyfriend = Myfriend;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.myfriend);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // From here the method works on a snapshot; setter calls made after this point start a
            // new dirty set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity identity = mIdentity;
        int tvEnterpriseNameVisibility = 0;
        java.lang.String userUserRealName = null;
        com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity myfriend = mMyfriend;
        java.lang.String myfriendEnterpriseName = null;
        java.lang.String myfriendEnterpriseId = null;
        java.lang.String identityEnterpriseId = null;
        boolean myfriendEnterpriseIdNotBlank = false;
        boolean checkSameEnterprise = false;
        boolean sameEnterprise = false;

        if ((dirtyFlags & 0x9L) != 0) {



                    if (user != null) {
                        // read user.userRealName
                        userUserRealName = user.getUserRealName();
                    }
        }
        // 0xe covers identity, myfriend and full refresh, the three inputs to the visibility. The
        // enterprise id is read for any of them because the comparison needs it.
        if ((dirtyFlags & 0xeL) != 0) {

                // The enterprise name text is read only under 0xc, since a change to identity
                // alone cannot alter it.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (myfriend != null) {
                        // read myfriend.enterpriseName
                        myfriendEnterpriseName = myfriend.getEnterpriseName();
                    }
                }
                    if (myfriend != null) {
                        // read myfriend.enterpriseId
                        myfriendEnterpriseId = myfriend.getEnterpriseId();
                    }
                    // read !StringUtils.isBlank(myfriend.enterpriseId)
                    myfriendEnterpriseIdNotBlank = !com.cytalin.instantmessage.base.utils.StringUtils.isBlank(myfriendEnterpriseId);
                // Bits 0x200 and 0x100 record which branch of the blank check was taken, so
                // identity != null is computed only when the friend's enterprise id is not blank.
                if((dirtyFlags & 0xeL) != 0) {
                    if(myfriendEnterpriseIdNotBlank) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read identity != null
                checkSameEnterprise = (identity) != (null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // read !StringUtils.isBlank(myfriend.enterpriseId) ? identity != null : false
                checkSameEnterprise = ((myfriendEnterpriseIdNotBlank) ? (checkSameEnterprise) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(checkSameEnterprise) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                    if (identity != null) {
                        // read identity.enterpriseId
                        identityEnterpriseId = identity.getEnterpriseId();
                    }
                    // Guarding on the friend's id avoids calling equals on null; a null identity
                    // id simply compares unequal.
                    if (myfriendEnterpriseId != null) {
                        // read myfriend.enterpriseId.equals(identity.enterpriseId)
                        sameEnterprise = myfriendEnterpriseId.equals(identityEnterpriseId);
                    }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Example: friend enterpriseId "E1" with identity enterpriseId "E1" is not blank,
                // the identity is non-null and the ids are equal, so the name is GONE. With ids
                // "E1" and "E2", or with a null identity, sameEnterprise stays false and the name
                // is VISIBLE.
                sameEnterprise = ((checkSameEnterprise) ? (sameEnterprise) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(sameEnterprise) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the enterprise name is hidden when the friend belongs to the current identity's enterprise
                tvEnterpriseNameVisibility = ((sameEnterprise) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only after every value is computed, each under the mask that produced
        // its value, so unchanged views are not touched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userUserRealName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnterpriseName, myfriendEnterpriseName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.tvEnterpriseName.setVisibility(tvEnterpriseNameVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): identity
        flag 2 (0x4L): myfriend
        flag 3 (0x8L): null
        flag 4 (0x10L): !StringUtils.isBlank(myfriend.enterpriseId) && identity != null is false
        flag 5 (0x20L): !StringUtils.isBlank(myfriend.enterpriseId) && identity != null is true
        flag 6 (0x40L): same enterprise is false (VISIBLE)
        flag 7 (0x80L): same enterprise is true (GONE)
        flag 8 (0x100L): !StringUtils.isBlank(myfriend.enterpriseId) is false
        flag 9 (0x200L): !StringUtils.isBlank(myfriend.enterpriseId) is true
    flag mapping end*/
}
