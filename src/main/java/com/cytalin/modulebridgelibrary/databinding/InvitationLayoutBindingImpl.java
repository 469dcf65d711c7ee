/*
 * Binds the invitation screen's title text, enterprise name text and an included action bar to two
 * variables: a share activity and a string map of share parameters. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock, recomputes only the texts whose inputs changed, writes them, and
 * then runs the action bar's own bindings. The constructor calls invalidateAll so that the first
 * pass computes every text, and the action bar binding also shares invalidation, pending checks
 * and the lifecycle owner with this one.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.modulebridgelibrary.BR;

public class InvitationLayoutBindingImpl extends InvitationLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots in all: the layout in slot 0 includes the action bar
        // layout, and that layout's binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {3},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Views located by id rather than by binding tag fill slots 4 to 6, the three card views
        // handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.modulebridgelibrary.R.id.scardview_share_download, 4);
        sViewsWithIds.put(com.cytalin.modulebridgelibrary.R.id.scardview_invitation_select_company, 5);
        sViewsWithIds.put(com.cytalin.modulebridgelibrary.R.id.scardview_share_join, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView enterpriseNameText;
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding actionbarBinding;


    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the
     * full-rebind bit 0x4 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    public InvitationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a seven-element array indexed by the
        // slots that the static block sets up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InvitationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card views are passed in the superclass's parameter order, which is why slots 5, 4
        // and 6 are out of numeric order; reordering them would assign the wrong card to each
        // field.
        super(bindingComponent, root, 0
            , (com.meetsl.scardview.SCardView) bindings[5]
            , (com.meetsl.scardview.SCardView) bindings[4]
            , (com.meetsl.scardview.SCardView) bindings[6]
            );
        this.actionbarBinding = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[3];
        // Registers the action bar binding as a child of this one, so it is run along with this
        // binding.
        setContainedBinding(actionbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.enterpriseNameText = (android.widget.TextView) bindings[2];
        this.enterpriseNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4, rather than OR-ing it in, drops any variable bits. Nothing is
                // lost, because the title mask 0x5 and the enterprise mask 0x6 both contain 0x4,
                // so both texts are recomputed.
                mDirtyFlags = 0x4L;
        }
        actionbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action bar also counts, since executeBindings runs it as
        // well.
        if (actionbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can try other bindings; a value of the wrong
        // type for a known id fails the cast.
        if (BR.invitationShareActivity == variableId) {
            setInvitationShareActivity((com.cytalin.modulebridgelibrary.activity.InvitationShareActivity) variable);
        }
        else if (BR.shareParams == variableId) {
            setShareParams((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvitationShareActivity(@Nullable com.cytalin.modulebridgelibrary.activity.InvitationShareActivity InvitationShareActivity) {
        this.mInvitationShareActivity = InvitationShareActivity;
        synchronized(this) {
            // Bit 0x1 feeds only the title text, through the mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invitationShareActivity);
        super.requestRebind();
    }
    public void setShareParams(@Nullable java.util.Map<java.lang.String, java.lang.String> ShareParams) {
        this.mShareParams = ShareParams;
        synchronized(this) {
            // Bit 0x2 feeds only the enterprise text, through the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shareParams);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included action bar follows the same lifecycle as this binding.
        actionbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are zero local fields, so no observable field can trigger a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter called during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1/0x2: variable changed, 0x4: full rebind; 0x8-0x40 record which branch of the enterprise text applies
        java.lang.String invitationShareActivityAppNameGetAppName = null;
        java.lang.String shareParamsEnterpriseName = null;
        java.lang.String stringValueGetAppName = null;
        java.lang.String organNameSuffix = null;
        java.lang.String shareParamsOrganId = null;
        java.lang.String shareParamsEnterpriseId = null;
        boolean organIdNotEmpty = false;
        boolean organIdDiffersFromEnterpriseId = false;
        com.cytalin.modulebridgelibrary.activity.InvitationShareActivity invitationShareActivity = mInvitationShareActivity;
        java.util.Map<java.lang.String, java.lang.String> shareParams = mShareParams;
        java.lang.String enterpriseNameWithOrganName = null;

        // Example: if getAppName returns "Mail", the title becomes the fixed prefix followed by
        // "Mail".
        if ((dirtyFlags & 0x5L) != 0) {
            if (invitationShareActivity != null) {
                // read invitationShareActivity.getAppName()
                invitationShareActivityAppNameGetAppName = invitationShareActivity.getAppName();
            }
            // read ("邀请好友下载") + (invitationShareActivity.getAppName())
            stringValueGetAppName = "邀请好友下载" + invitationShareActivityAppNameGetAppName;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (shareParams != null) {
                // read shareParams["enterpriseName"]
                shareParamsEnterpriseName = shareParams.get("enterpriseName");
                // read shareParams["organId"]
                shareParamsOrganId = shareParams.get("organId");
            }
            // read !StringUtils.isEmpty(shareParams["organId"])
            organIdNotEmpty = !com.cytalin.instantmessage.base.utils.StringUtils.isEmpty(shareParamsOrganId);
            // 0x10 means the organization id is not empty, so the enterprise id comparison below
            // runs; 0x8 means it is empty and no suffix is added.
            if (organIdNotEmpty) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (shareParams != null) {
                // read shareParams["enterpriseId"]
                shareParamsEnterpriseId = shareParams.get("enterpriseId");
            }
            // read !shareParams["organId"].equals(shareParams["enterpriseId"])
            organIdDiffersFromEnterpriseId = shareParamsOrganId == null || !shareParamsOrganId.equals(shareParamsEnterpriseId);
            // 0x40 asks for a "-" plus organization name suffix; 0x20 means the two ids are equal
            // and the suffix is empty.
            if (organIdDiffersFromEnterpriseId) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read "-" + (shareParams["organName"])
            organNameSuffix = "-" + ((shareParams != null) ? shareParams.get("organName") : null);
        }
        // When 0x10 is clear the suffix becomes null, but it is never appended, because
        // organIdNotEmpty is then false.
        if ((dirtyFlags & 0x10L) != 0) {
            if (!organIdDiffersFromEnterpriseId) {
                organNameSuffix = "";
            }
        }
        else {
            organNameSuffix = null;
        }
        // Example: enterpriseName "Acme", organId "7", enterpriseId "3" and organName "Sales" give
        // "Acme-Sales". With organId "3" the result is "Acme", and with an empty organId it is
        // also "Acme".
        if ((dirtyFlags & 0x6L) != 0) {
            // read (shareParams["enterpriseName"]) + (organ suffix)
            enterpriseNameWithOrganName = shareParamsEnterpriseName + (organIdNotEmpty ? organNameSuffix : "");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValueGetAppName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseNameText, enterpriseNameWithOrganName);
        }
        // Runs the included action bar's pending bindings after this binding's own views are
        // updated.
        executeBindingsOn(actionbarBinding);
    }
}
