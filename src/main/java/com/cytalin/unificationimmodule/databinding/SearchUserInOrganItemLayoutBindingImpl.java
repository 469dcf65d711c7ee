/*
 * Fills the member row from a SearchUserInOrganEntity. The display name goes to tvUserName, and
 * the post goes to tvPostName, whose visibility follows whether that post is blank. setUserInfo
 * records the entity, sets bit 0x1 under the lock and schedules a rebind. executeBindings takes
 * and clears the bits and, when bit 0x1 or the full-rebind bit 0x2 is set, recomputes the name,
 * post and visibility together. The avatar and both line containers are only located here and
 * handed to the base class.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

/**
 * Binds userInfo.realName and userInfo.postName (hidden when blank). The avatar and the line chips are filled by the adapter.
 */
public class SearchUserInOrganItemLayoutBindingImpl extends SearchUserInOrganItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three id-only views take slots 3 to 5, after the root at 0 and the two bound
        // TextViews at 1 and 2. That gives the six slots mapBindings is asked for below.
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_user_avator, 3);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_first_line, 4);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_second_line, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1L userInfo, 0x2L a full rebind. It starts all set; the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchUserInOrganItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchUserInOrganItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot table: 3 is the avatar, 4 and 5 are the line containers,
        // 2 is the post name and 1 is the user name, in the order the base constructor declares
        // its parameters.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two bound TextViews have their tags cleared; the id-only views
        // keep whatever they have.
        this.tvUserName.setTag(null);
        this.tvPostName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass writes the name, the post and the visibility
        // even before any userInfo is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the userInfo id is accepted; other ids return false. A value of another type fails
        // the cast with ClassCastException.
        if (BR.userInfo == variableId) {
            setUserInfo((com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so a change made while a
            // pass runs is applied by the next pass instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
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
            // The flags are read and zeroed in one locked step, so each bit triggers at most one
            // pass.
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity userInfo = mUserInfo;
        java.lang.String userInfoRealName = null;
        java.lang.String userInfoPostName = null;
        // postVisibility starts at 0, but it is always reassigned in the next block, and that
        // block uses the same mask as the block that applies it.
        int postVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // The name falls back to userName when StringUtils.isBlank reports realName blank.
                // Example: realName "" and userName "wang" shows "wang"; realName "Li" shows "Li"
                // whatever userName holds. With a null userInfo both strings stay null, so both
                // text views are cleared.
                if (userInfo != null) {
                    // read userInfo.realName, falling back to userInfo.userName
                    userInfoRealName = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfo.getRealName()) ? userInfo.getUserName() : userInfo.getRealName();
                    // read userInfo.postName
                    userInfoPostName = userInfo.getPostName();
                }
                // The result rests only on the post string. Example: postName "Engineer" gives
                // VISIBLE with that text; a postName that isBlank reports blank gives GONE, so the
                // row shows just the name. For a null userInfo the outcome depends on how isBlank
                // treats null.
                postVisibility = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userInfoPostName) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userInfoRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPostName, userInfoPostName);
            // Visibility is applied in the same pass as the text, so a row reused for another
            // member never keeps the previous member's post state.
            this.tvPostName.setVisibility(postVisibility);
        }
    }
}
