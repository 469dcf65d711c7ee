/*
 * Fills one contact row from three variables: the user's real name goes to tvUserName and the
 * contact's enterprise name goes to tvEnterpriseName. The enterprise name is hidden when the
 * contact and the current identity share a non-blank enterprise id. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object's lock and writes only the views whose inputs changed. invalidateAll,
 * called from the constructor, sets a bit that every view write in executeBindings tests, so the
 * first pass fills every view.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class ContactItemBindingImpl extends ContactItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the avatar is mapped by id, to slot 3 of the bindings array; mapBindings fills the
        // other slots without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_avator, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits 0x1, 0x2 and 0x4 mark user, identity and contact as changed, and 0x8 marks everything;
     * the initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into four slots: 0 is the root layout, 1 the user
        // name, 2 the enterprise name and 3 the avatar. The private constructor casts the slots in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable variable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEnterpriseName.setTag(null);
        this.tvUserName.setTag(null);
        // Storing this binding on the root lets a later bind or getBinding on that view return it
        // instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 0x8 alone already triggers every view
            // update in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so a caller can tell the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        } else if (BR.identity == variableId) {
            setIdentity((com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity) variable);
        } else if (BR.contact == variableId) {
            setContact((com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change at once, but requestRebind only schedules
        // executeBindings, so several setters called in a row lead to one pass.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setIdentity(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity Identity) {
        this.mIdentity = Identity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.identity);
        super.requestRebind();
    }

    @Override
    public void setContact(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity Contact) {
        this.mContact = Contact;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contact);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are copied and zeroed under the lock, a setter that runs during
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity identity = mIdentity;
        com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity contact = mContact;
        boolean boolTvEnterpriseNameAnd = false;
        boolean boolTvEnterpriseNameB = false;
        boolean contactEnterpriseIdNotBlank = false;
        java.lang.String contactEnterpriseName = null;
        java.lang.String identityEnterpriseId = null;
        java.lang.String userRealName = null;
        int tvEnterpriseNameVisibility = 0;
        java.lang.String contactEnterpriseId = null;

        // 0x9 is user changed or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
                if (user != null) {
                    // read user.userRealName
                    userRealName = user.getUserRealName();
                }
        }
        // 0xe is identity, contact or full refresh; every one of these needs the contact's
        // enterprise id to work out visibility.
        if ((dirtyFlags & 0xeL) != 0) {
                if (contact != null) {
                    // read contact.enterpriseId
                    contactEnterpriseId = contact.getEnterpriseId();
                }

                // read !StringUtils.isBlank(contact.enterpriseId)
                contactEnterpriseIdNotBlank = !StringUtils.isBlank(contactEnterpriseId);
            if(contactEnterpriseIdNotBlank) {
                    // Bits 0x10 and above live only in this local copy; they record which branch
                    // was taken and never reach mDirtyFlags.
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            // The enterprise name is read only when the contact or everything changed. A change to
            // the identity alone leaves the text as it is and only recomputes visibility.
            if ((dirtyFlags & 0xcL) != 0) {
                if (contact != null) {
                    // read contact.enterpriseName
                    contactEnterpriseName = contact.getEnterpriseName();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read !StringUtils.isBlank(contact.enterpriseId) && identity != null
            boolTvEnterpriseNameB = contactEnterpriseIdNotBlank && (dirtyFlags & 0x20L) != 0 && identity != null;
            if(boolTvEnterpriseNameB) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                if (identity != null) {
                    // read identity.enterpriseId
                    identityEnterpriseId = identity.getEnterpriseId();
                }

                // read contact.enterpriseId.equals(identity.enterpriseId)
                boolTvEnterpriseNameAnd = contactEnterpriseId != null && contactEnterpriseId.equals(identityEnterpriseId);
        }
        // Example: contact id "E1" with identity id "E1" gives true and visibility 8 (View.GONE).
        // Identity id "E2", or a null identity, gives false and 0 (View.VISIBLE).
        if ((dirtyFlags & 0xeL) != 0) {
            boolTvEnterpriseNameAnd = boolTvEnterpriseNameB && boolTvEnterpriseNameAnd;
            if(boolTvEnterpriseNameAnd) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // hide the enterprise name when the contact belongs to the current identity's enterprise
            tvEnterpriseNameVisibility = boolTvEnterpriseNameAnd ? 8 : 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnterpriseName, contactEnterpriseName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvEnterpriseName.setVisibility(tvEnterpriseNameVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userRealName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a field change to act on.
        return false;
    }
}
