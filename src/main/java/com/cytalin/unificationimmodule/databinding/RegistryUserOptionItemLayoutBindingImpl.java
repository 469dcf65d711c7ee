/*
 * Binds a text value and a register info map to the registry option row and chooses which of its
 * two rows is visible. The map's "dataType" entry decides: the info row shows only when that entry
 * equals "show", and otherwise the option row shows. The two setters and invalidateAll set
 * separate dirty bits: 0x1 for the text, 0x2 for the map and 0x4 for a full refresh.
 * executeBindings takes and clears these bits under the lock and updates only the views whose
 * inputs changed. Views that have ids but no expressions are reached through an id-to-slot table.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class RegistryUserOptionItemLayoutBindingImpl extends RegistryUserOptionItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 4 to 8. Slots 0 to 3 hold the root, both row containers
        // and the info text, which are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_registry_option_img, 4);
        sViewsWithIds.put(R.id.tv_registry_option_title, 5);
        sViewsWithIds.put(R.id.tv_registry_option_option, 6);
        sViewsWithIds.put(R.id.tv_registry_option_content, 7);
        sViewsWithIds.put(R.id.view_line_registry_option, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RegistryUserOptionItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the four tagged views plus the five id views registered in the static
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RegistryUserOptionItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Tags are cleared only on the tagged views, which frees their tag after mapping.
        this.linearRegistryInfo.setTag(null);
        this.linearRegistryOption.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRegistryInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for everything, so it matches both the 0x6 check for visibility
                // and the 0x5 check for text.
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
        // Two ids are recognised. The map cast checks only that the value is a Map, not its entry
        // types, and any other id returns false.
        if (BR.showContent == variableId) {
            setShowContent((java.lang.String) variable);
        }
        else if (BR.registerInfoMap == variableId) {
            setRegisterInfoMap((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowContent(@Nullable java.lang.String showContent) {
        this.mShowContent = showContent;
        synchronized(this) {
            // Bit 0x1 reaches only the text update; the visibility of the two rows stays as it
            // was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showContent);
        super.requestRebind();
    }
    @Override
    public void setRegisterInfoMap(@Nullable java.util.Map<java.lang.String,java.lang.String> registerInfoMap) {
        this.mRegisterInfoMap = registerInfoMap;
        synchronized(this) {
            // Bit 0x2 reaches only the row visibility; the info text is left unchanged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.registerInfoMap);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock keeps a concurrent setter's
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String showContent = mShowContent;
        java.util.Map<java.lang.String, java.lang.String> registerInfoMap = mRegisterInfoMap;
        java.lang.String registerInfoMapGetDataTypeJavaLangString = null;
        boolean dataType = false;
        int optionVisibility = 0;
        int infoVisibility = 0;

        // For example, a map holding "dataType" set to "show" gives dataType true, so the info row
        // is VISIBLE and the option row GONE. A map without that key, or with any other value,
        // gives the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null map leaves the looked-up string null. Calling equals on the literal keeps the
            // comparison null-safe, so a missing map counts as not "show".
            if (registerInfoMap != null) {
                // read registerInfoMap.get("dataType")
                registerInfoMapGetDataTypeJavaLangString = registerInfoMap.get("dataType");
            }


                // read ("show").equals(registerInfoMap.get("dataType"))
                dataType = ("show").equals(registerInfoMapGetDataTypeJavaLangString);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataType) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // "show" hides the option row and shows the info row
                optionVisibility = ((dataType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                infoVisibility = ((dataType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.linearRegistryInfo.setVisibility(infoVisibility);
            this.linearRegistryOption.setVisibility(optionVisibility);
        }
        // For example, after only setShowContent the flags are 0x1, so this block runs and the
        // visibility block above is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegistryInfo, showContent);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind and the result
        // is always false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
