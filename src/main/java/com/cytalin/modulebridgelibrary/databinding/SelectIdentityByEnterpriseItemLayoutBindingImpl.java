/*
 * Implements the identity list item binding. It shows the identity's organization name in a text
 * view, and from the selected flag either shows or hides the selected-mark image and gives the
 * card a 1dp elevation or none. Each setter stores a value, marks a dirty bit and requests a
 * rebind; executeBindings then consumes the bits and updates only the views tied to the changed
 * variable. There are no included layouts or observed fields, so pending work consists only of the
 * dirty bits.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.modulebridgelibrary.BR;
import com.cytalin.modulebridgelibrary.R;

public class SelectIdentityByEnterpriseItemLayoutBindingImpl extends SelectIdentityByEnterpriseItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the switch icon is found by id and takes slot 4, while
        // the other views are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_switch_identity, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView organNameText;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public SelectIdentityByEnterpriseItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the card view, 2 the organization name text, 3 the
        // selected-mark image and 4 the switch icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectIdentityByEnterpriseItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.UserDefinedCircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.meetsl.scardview.SCardView) bindings[1]
            );
        // Binding tags are cleared only on the tag-located views; the switch icon was found by id
        // and is left as is.
        this.ivSelectedIdentity.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.organNameText = (android.widget.TextView) bindings[2];
        this.organNameText.setTag(null);
        this.scardviewIdentity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so a full invalidate refreshes the name,
                // the visibility and the elevation.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false; a value of the wrong type for a known id fails the cast.
        if (BR.identity == variableId) {
            setIdentity((com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIdentity(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity Identity) {
        this.mIdentity = Identity;
        synchronized(this) {
            // 0x1 affects only the organization name, through the mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.identity);
        super.requestRebind();
    }
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // 0x2 affects only the visibility and the elevation, through the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so setters called during this pass mark
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float scardviewIdentityCardElevationScardviewIdentityAndroidDimenDIMEN1DP = 0f;
        java.lang.String identityOrganName = null;
        com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity identity = mIdentity;
        int ivSelectedIdentityAndroidVisibilityVISIBLEIvSelectedIdentityAndroidVisibilityGONE = 0;
        boolean booleanSelected = false;
        java.lang.Boolean selected = mSelected;

        // A null identity leaves the name null, and the text view receives that null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (identity != null) {
                    // read identity.getOrganName()
                    identityOrganName = identity.getOrganName();
                }
        }
        // safeUnbox turns a null Boolean into false, so an unset flag counts as not selected.
        if ((dirtyFlags & 0x6L) != 0) {


                // read safeUnbox(selected)
                booleanSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                // Of the branch bits set here, only 0x10 is read below, to choose the 1dp
                // elevation.
                if(booleanSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read selected ? View.VISIBLE : View.GONE
                ivSelectedIdentityAndroidVisibilityVISIBLEIvSelectedIdentityAndroidVisibilityGONE = ((booleanSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // When the item is not selected the elevation stays 0f. Example: selected true makes
            // the image VISIBLE and sets the elevation to the 1dp dimension in pixels, which is 2
            // at density 2. False or null gives GONE and an elevation of 0.
            if ((dirtyFlags & 0x10L) != 0) {

                    // read @dimen/DIMEN_1DP
                    scardviewIdentityCardElevationScardviewIdentityAndroidDimenDIMEN1DP = scardviewIdentity.getResources().getDimension(R.dimen.DIMEN_1DP);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivSelectedIdentity.setVisibility(ivSelectedIdentityAndroidVisibilityVISIBLEIvSelectedIdentityAndroidVisibilityGONE);
            // Both values are written together because both depend only on the selected flag.
            this.scardviewIdentity.setCardElevation(scardviewIdentityCardElevationScardviewIdentityAndroidDimenDIMEN1DP);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.organNameText, identityOrganName);
        }
    }
}
