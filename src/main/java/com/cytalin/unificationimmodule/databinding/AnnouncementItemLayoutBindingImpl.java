/*
 * Fills an announcement row from three variables. The sender name, enterprise name and unread
 * indicator come from the ImChatMessageEntity, and the title comes from the JSON content's
 * "messageTitle". The enterprise name is hidden or shown by comparing the announcement's
 * enterprise id with the current identity's. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and recomputes only the expressions whose inputs changed. Bits 0x1, 0x2 and 0x4 mark
 * messageContentJson, announcement and identity, and 0x8 marks a full refresh. Higher bits only
 * record, within one pass, which branch a condition took.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class AnnouncementItemLayoutBindingImpl extends AnnouncementItemLayoutBinding {

    /**
     * There are no included layouts. sViewsWithIds places the two id'd views in slots 5 and 6 of
     * the bindings array, after slots 0 to 4, which hold the views that carry binding expressions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 5);
        sViewsWithIds.put(R.id.tv_announce_content, 6);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows this to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the root hierarchy and fills a 7-slot array that the private constructor
     * unpacks.
     */
    public AnnouncementItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 5 and 6 become the superclass's timestamp and tvAnnounceContent fields. Zero local
     * fields are declared because nothing observable is tracked.
     */
    private AnnouncementItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag once the view is captured, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8l;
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
        if (BR.messageContentJson == variableId) {
            setMessageContentJson((org.json.JSONObject) variable);
        }
        else if (BR.announcement == variableId) {
            setAnnouncement((com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity) variable);
        }
        else if (BR.identity == variableId) {
            setIdentity((com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageContentJson(@Nullable org.json.JSONObject MessageContentJson) {
        this.mMessageContentJson = MessageContentJson;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.messageContentJson);
        super.requestRebind();
    }
    @Override
    public void setAnnouncement(@Nullable com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity Announcement) {
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.announcement);
        super.requestRebind();
    }
    @Override
    public void setIdentity(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity Identity) {
        this.mIdentity = Identity;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.identity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a setter running during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.json.JSONObject messageContentJson = mMessageContentJson;
        com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity announcement = mAnnouncement;
        java.lang.String messageContentJsonMessageTitle = null;
        com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity identity = mIdentity;
        java.lang.String announcementEnterpriseName = null;
        java.lang.String announcementUnreadFlag = null;
        java.lang.String announcementFromObjectName = null;
        int announcementUnreadFlagint1View1VISIBLEViewGONE = 0;
        boolean announcementUnreadFlag1 = false;
        java.lang.String announcementEnterpriseId = null;
        boolean announcementEnterpriseIdNotBlank = false;
        boolean identityNotNull = false;
        boolean announcementEnterpriseIdNotBlankAndIdentityNotNull = false;
        java.lang.String identityEnterpriseId = null;
        boolean announcementEnterpriseIdEqualsIdentityEnterpriseId = false;
        int announcementEnterpriseIdMatchesIdentityViewGONEViewVISIBLE = 0;

        // Runs when the JSON changed or on a full refresh. optString yields an empty string for a
        // missing key, while a null JSON leaves the title null.
        if ((dirtyFlags & 0x9l) != 0) {
            if (messageContentJson != null) {
                // read messageContentJson.messageTitle
                messageContentJsonMessageTitle = messageContentJson.optString("messageTitle");
            }
        }
        // 0xe covers announcement, identity or a full refresh. The enterprise-id comparison below
        // depends on both announcement and identity, so a change to either re-reads the
        // announcement's id.
        if ((dirtyFlags & 0xeL) != 0) {


            // The name, enterprise name and unread values depend only on the announcement.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (announcement != null) {
                        // read announcement.enterpriseName
                        announcementEnterpriseName = announcement.getEnterpriseName();
                        // read announcement.unreadFlag
                        announcementUnreadFlag = announcement.getUnreadFlag();
                        // read announcement.fromObjectName
                        announcementFromObjectName = announcement.getFromObjectName();
                    }


                    // read ("1").equals(announcement.unreadFlag)
                    announcementUnreadFlag1 = ("1").equals(announcementUnreadFlag);
                // 0x200 and 0x100 only record the branch taken and are not tested again in this
                // pass.
                if((dirtyFlags & 0xaL) != 0) {
                    if(announcementUnreadFlag1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read ("1").equals(announcement.unreadFlag) ? View.VISIBLE : View.GONE
                    announcementUnreadFlagint1View1VISIBLEViewGONE = ((announcementUnreadFlag1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                if (announcement != null) {
                    // read announcement.enterpriseId
                    announcementEnterpriseId = announcement.getEnterpriseId();
                }


                // read !StringUtils.isBlank(announcement.enterpriseId)
                announcementEnterpriseIdNotBlank = !StringUtils.isBlank(announcementEnterpriseId);
            // 0x800 marks that the enterprise id is present, which is the only case where the
            // identity's null state is checked next.
            if((dirtyFlags & 0xeL) != 0) {
                if(announcementEnterpriseIdNotBlank) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // When the id is blank this block is skipped, identityNotNull stays false, and the whole
        // match becomes false.
        if ((dirtyFlags & 0x800L) != 0) {
                // read identity != null
                identityNotNull = (identity) != (null);
        }

        // A conditional expression is used to express short-circuit AND: a blank id yields false
        // without looking at identity.
        if ((dirtyFlags & 0xeL) != 0) {

                // read (!StringUtils.isBlank(announcement.enterpriseId)) && (identity != null)
                announcementEnterpriseIdNotBlankAndIdentityNotNull = ((announcementEnterpriseIdNotBlank) ? (identityNotNull) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(announcementEnterpriseIdNotBlankAndIdentityNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Entered only when the id is present and the identity exists. For example, announcement
        // id "A" with identity id "A" gives true, while "A" with "B" gives false.
        if ((dirtyFlags & 0x80L) != 0) {

                if (identity != null) {
                    // read identity.enterpriseId
                    identityEnterpriseId = identity.getEnterpriseId();
                }

                if (announcementEnterpriseId != null) {
                    // read announcement.enterpriseId.equals(identity.enterpriseId)
                    announcementEnterpriseIdEqualsIdentityEnterpriseId = announcementEnterpriseId.equals(identityEnterpriseId);
                }
        }

        // Forces the match to false unless both preconditions held, so a null identity or a blank
        // id leaves the enterprise name visible.
        if ((dirtyFlags & 0xeL) != 0) {

                // read (!StringUtils.isBlank(announcement.enterpriseId)) && (identity != null) && announcement.enterpriseId.equals(identity.enterpriseId)
                announcementEnterpriseIdEqualsIdentityEnterpriseId = ((announcementEnterpriseIdNotBlankAndIdentityNotNull) ? (announcementEnterpriseIdEqualsIdentityEnterpriseId) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(announcementEnterpriseIdEqualsIdentityEnterpriseId) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the enterprise name is hidden when the announcement belongs to the current identity's enterprise
                announcementEnterpriseIdMatchesIdentityViewGONEViewVISIBLE = ((announcementEnterpriseIdEqualsIdentityEnterpriseId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Text and the unread indicator are rewritten only when the announcement changed or on a
        // full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setVisibility(announcementUnreadFlagint1View1VISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, announcementFromObjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, announcementEnterpriseName);
        }
        // Visibility is also re-applied when only the identity changed, so switching identity
        // re-evaluates the hiding without rewriting any text.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setVisibility(announcementEnterpriseIdMatchesIdentityViewGONEViewVISIBLE);
        }
        // The title view is touched only when the JSON changed or on a full refresh.
        if ((dirtyFlags & 0x9l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, messageContentJsonMessageTitle);
        }
    }
}
