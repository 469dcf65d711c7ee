/*
 * Binds one row of a friend-request list from an add-friend request entity and the current user.
 * It decides whether that user is the applicant or the receiver, then sets the name text, the
 * visibility of the cancel, agree and refuse buttons, and a result label taken from the request's
 * status string. Each setter stores its variable, marks a dirty bit under the object's lock and
 * asks for a rebind. executeBindings later snapshots and clears those bits and recomputes only the
 * views whose inputs changed. The constructor's invalidateAll makes the first pass bind every
 * view.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class RowInviteMsgBindingImpl extends RowInviteMsgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 6 of the seven-entry bindings array is filled by looking up R.id.avatar; slots 0 to 5
     * are filled by mapBindings from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 gets the other party's name, chosen by role, and mboundView5 shows the status
     * label.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the inflated root and returns a seven-entry array, indexed the way
     * sViewsWithIds and the layout's binding tags define.
     */
    public RowInviteMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable fields are tracked, which is why onFieldChange
     * has nothing to handle.
     */
    private RowInviteMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[6]
            );
        // Clears the tags that mapBindings read to find these views.
        this.applyAggreen.setTag(null);
        this.applyCancel.setTag(null);
        this.applyDisagree.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit: the masks 0x7 and 0x5 in executeBindings both include
                // it, so every view is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is owed, including the all-ones start value.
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
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.applyAddFriendEntity == variableId) {
            setApplyAddFriendEntity((com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApplyAddFriendEntity(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity ApplyAddFriendEntity) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
        // entity. Bit 0x1 falls in both masks 0x7 and 0x5, so it refreshes the role-dependent
        // views and the status label.
        this.mApplyAddFriendEntity = ApplyAddFriendEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.applyAddFriendEntity);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        // Bit 0x2 falls only in mask 0x7, so a new user refreshes the name and the three buttons
        // but leaves mboundView5 alone, since that view depends on the entity only.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding tracks no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals; a setter that replaces them later marks its own
        // bit for the next pass.
        com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity applyAddFriendEntity = mApplyAddFriendEntity;
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;

        java.lang.String applyAddFriendEntityGetTargetUserName = null;
        java.lang.String userGetUserId = null;
        java.lang.String applyAddFriendEntityGetApplyStatus = null;
        boolean applyStatusIsPending = false;
        boolean applyStatusIsAgreed = false;
        boolean userIsNotApplicant = false;
        boolean showApplyOptions = false;
        int mboundView5Visibility = 0;
        int applyCancelVisibility = 0;
        int applyOptionsVisibility = 0;
        java.lang.String mboundView1Text = null;
        java.lang.String applyResultText = null;
        java.lang.String mboundView5Text = null;
        java.lang.String applyAddFriendEntityGetApplyUserName = null;
        java.lang.String applyAddFriendEntityGetApplyUserId = null;

        // The current user counts as the receiver when their id differs from the applicant id, and
        // also when the user or its id is null. For example, user "u2" against applicant "u1"
        // gives true, and matching ids give false.
        if ((dirtyFlags & 0x7L) != 0) {

                if (applyAddFriendEntity != null) {
                    // read applyAddFriendEntity.applyUserId
                    applyAddFriendEntityGetApplyUserId = applyAddFriendEntity.getApplyUserId();
                }
                if (user != null) {
                    // read user.userId
                    userGetUserId = user.getUserId();
                }

                // read !user.userId.equals(applyAddFriendEntity.applyUserId)
                userIsNotApplicant = userGetUserId == null || !userGetUserId.equals(applyAddFriendEntityGetApplyUserId);
            // 0x1000 and 0x100000 mark the receiver branch, and 0x800 and 0x20000 mark the
            // applicant branch; later blocks use them to fetch only the name that will be shown.
            if((dirtyFlags & 0x7L) != 0) {
                if(userIsNotApplicant) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            // Status work runs only when the entity changed or on a full pass; status "0" counts
            // as pending and hides mboundView5.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (applyAddFriendEntity != null) {
                        // read applyAddFriendEntity.applyStatus
                        applyAddFriendEntityGetApplyStatus = applyAddFriendEntity.getApplyStatus();
                    }

                    // read "0".equals(applyAddFriendEntity.applyStatus)
                    applyStatusIsPending = "0".equals(applyAddFriendEntityGetApplyStatus);
                if((dirtyFlags & 0x5L) != 0) {
                    if(applyStatusIsPending) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x20000L) != 0) {
                    if(applyStatusIsPending) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read "0".equals(applyAddFriendEntity.applyStatus) ? View.GONE : View.VISIBLE
                    mboundView5Visibility = applyStatusIsPending ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x121800L) != 0) {

            if ((dirtyFlags & 0x800L) != 0) {
                    if (applyAddFriendEntity != null) {
                        // read applyAddFriendEntity.targetUserName
                        applyAddFriendEntityGetTargetUserName = applyAddFriendEntity.getTargetUserName();
                    }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                    if (applyAddFriendEntity != null) {
                        // read applyAddFriendEntity.applyUserName
                        applyAddFriendEntityGetApplyUserName = applyAddFriendEntity.getApplyUserName();
                    }
            }
            // After the role test one of 0x100000 or 0x20000 is always set, so the status is
            // re-read here even when only the user changed (bit 0x2). This keeps
            // applyStatusIsPending correct for the button logic below.
            if ((dirtyFlags & 0x120000L) != 0) {

                    if (applyAddFriendEntity != null) {
                        // read applyAddFriendEntity.applyStatus
                        applyAddFriendEntityGetApplyStatus = applyAddFriendEntity.getApplyStatus();
                    }

                    // read "0".equals(applyAddFriendEntity.applyStatus)
                    applyStatusIsPending = "0".equals(applyAddFriendEntityGetApplyStatus);
                if((dirtyFlags & 0x5L) != 0) {
                    if(applyStatusIsPending) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x20000L) != 0) {
                    if(applyStatusIsPending) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // the applicant sees the cancel button only while the request is pending
                    applyCancelVisibility = ((dirtyFlags & 0x20000L) != 0 && !applyStatusIsPending) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        // Worked cases: an applicant with "0" sees the target name, cancel visible, agree and
        // refuse gone. A receiver with "0" sees the applicant name, cancel gone, agree and refuse
        // visible. A receiver with "2" has all three buttons hidden.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !user.userId.equals(applyAddFriendEntity.applyUserId) ? applyAddFriendEntity.applyUserName : applyAddFriendEntity.targetUserName
                mboundView1Text = userIsNotApplicant ? applyAddFriendEntityGetApplyUserName : applyAddFriendEntityGetTargetUserName;
                if (userIsNotApplicant) {
                    applyCancelVisibility = android.view.View.GONE;
                }
                // the receiver may agree or refuse only while the request is pending
                showApplyOptions = userIsNotApplicant && applyStatusIsPending;
            if((dirtyFlags & 0x7L) != 0) {
                if(showApplyOptions) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                applyOptionsVisibility = showApplyOptions ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
                mboundView1Text = null;
                applyOptionsVisibility = 0;
                applyCancelVisibility = 0;
        }

        // Bit 0x20 is set only for a status other than "0". Status "1" then takes the agree label;
        // otherwise bit 0x8000 passes the value on to the "2" test.
        if ((dirtyFlags & 0x20L) != 0) {

                if (applyAddFriendEntity != null) {
                    // read applyAddFriendEntity.applyStatus
                    applyAddFriendEntityGetApplyStatus = applyAddFriendEntity.getApplyStatus();
                }

                // read "1".equals(applyAddFriendEntity.applyStatus)
                applyStatusIsAgreed = "1".equals(applyAddFriendEntityGetApplyStatus);
            if((dirtyFlags & 0x20L) != 0) {
                if(applyStatusIsAgreed) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Any status other than "0", "1" or "2", including null from a missing entity, ends with a
        // blank label that is still shown.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read "2".equals(applyAddFriendEntity.applyStatus)
                boolean applyStatusIsRefused = "2".equals(applyAddFriendEntityGetApplyStatus);
            if((dirtyFlags & 0x8000L) != 0) {
                if(applyStatusIsRefused) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // "refused" label
                applyResultText = applyStatusIsRefused ? "\u62d2\u7edd" : "";
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (applyStatusIsAgreed) {
                    // "agreed" label
                    applyResultText = "\u540c\u610f";
                }
        }
        else {
                // Without bit 0x20 the status is "0" or was not re-read, and in both cases this
                // null never reaches mboundView5.
                applyResultText = null;
        }
        // Pending rows get a blank label; other rows take the agree, refuse or blank text chosen
        // above.
        if ((dirtyFlags & 0x5L) != 0) {
                mboundView5Text = applyStatusIsPending ? "" : applyResultText;
        }

        // Each view is written only under its own mask: the buttons and name on any change, and
        // mboundView5 only when the entity changed or on a full pass.
        if ((dirtyFlags & 0x7L) != 0) {

            this.applyAggreen.setVisibility(applyOptionsVisibility);
            this.applyCancel.setVisibility(applyCancelVisibility);
            this.applyDisagree.setVisibility(applyOptionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
