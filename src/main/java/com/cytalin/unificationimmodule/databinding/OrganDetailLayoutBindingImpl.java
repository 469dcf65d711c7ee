/*
 * Fills the organ detail screen: the organ name title, a ListView fed by the given adapter, and a
 * pin row whose icon and label depend on whether a company is set. With no company the row follows
 * the organ's isTop value, and with a company it follows the company's topFlag. An included action
 * bar binding is kept in step, with invalidation, pending checks, lifecycle owner and execution
 * all forwarded to it. Setters set dirty bits under a lock, and executeBindings applies only what
 * those bits select; 0x10 stands for a full refresh.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;

public class OrganDetailLayoutBindingImpl extends OrganDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: 0 to 4 hold the root and the four views with expressions, 5 holds
        // the included action bar attached under root index 0, and 6 to 8 hold views that have
        // only ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {5},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_share_join, 6);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_organ_top, 7);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_manager, 8);
    }
    // views
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.ListView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public OrganDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrganDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[5];
        // Registering the included binding as contained ties it to this binding. Its views are
        // bound by its own code through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.ListView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvOrganName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the action bar.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar also counts, even when this binding's own flags are
        // clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.company == variableId) {
            setCompany((com.cytalin.unificationapilibrary.login.entity.CompanyEntity) variable);
        }
        else if (BR.organInfo == variableId) {
            setOrganInfo((com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoEntity) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.cytalin.unificationimmodule.ui.organ.adapter.OrganInfoFieldListAdapter) variable);
        }
        else if (BR.organEntity == variableId) {
            setOrganEntity((com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompany(@Nullable com.cytalin.unificationapilibrary.login.entity.CompanyEntity Company) {
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }
    @Override
    public void setOrganInfo(@Nullable com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoEntity OrganInfo) {
        this.mOrganInfo = OrganInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.organInfo);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.cytalin.unificationimmodule.ui.organ.adapter.OrganInfoFieldListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setOrganEntity(@Nullable com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity OrganEntity) {
        this.mOrganEntity = OrganEntity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.organEntity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.login.entity.CompanyEntity company = mCompany;
        com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoEntity organInfo = mOrganInfo;
        com.cytalin.unificationimmodule.ui.organ.adapter.OrganInfoFieldListAdapter adapter = mAdapter;
        com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity organEntity = mOrganEntity;
        boolean isEmp = false;
        java.lang.String organEntityGetIsTopD3 = null;
        java.lang.String companyGetTopFlagD0 = null;
        boolean organEntityGetIsTopD3Equals = false;
        boolean companyGetTopFlagD0EqualsOne = false;
        java.lang.String organInfoGetOrganName = null;
        android.graphics.drawable.Drawable companyTopDrawable = null;
        java.lang.String companyTopText = null;
        android.graphics.drawable.Drawable organTopDrawable = null;
        java.lang.String organTopText = null;
        android.graphics.drawable.Drawable topDrawable = null;
        java.lang.String topText = null;

        // 0x19 covers company, organEntity and full refresh, the inputs to the pin row. company ==
        // null picks the source and sets one text bit and one drawable bit for that branch: 0x40
        // and 0x400 for the organ, 0x20 and 0x200 for the company.
        if ((dirtyFlags & 0x19L) != 0) {
                // read company == null
                isEmp = (company) == (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(isEmp) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
        }


        if ((dirtyFlags & 0x440L) != 0) {




                    // Reached only when the organ branch is chosen, so a company-backed screen
                    // never reads isTop.
                    if (organEntity != null) {
                        // read organEntity.isTop
                        organEntityGetIsTopD3 = organEntity.getIsTop();
                    }


                    // read "0".equals(organEntity.isTop)
                    organEntityGetIsTopD3Equals = "0".equals(organEntityGetIsTopD3);
                if((dirtyFlags & 0x400L) != 0) {
                    if(organEntityGetIsTopD3Equals) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x40L) != 0) {
                    if(organEntityGetIsTopD3Equals) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                if ((dirtyFlags & 0x400L) != 0) {
                    // read "0".equals(organEntity.isTop) ? organ_set_top : organ_cancel_top
                    organTopDrawable = getDrawableFromResource(mboundView3, (organEntityGetIsTopD3Equals) ? (com.cytalin.unificationimmodule.R.drawable.organ_set_top) : (com.cytalin.unificationimmodule.R.drawable.organ_cancel_top));
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    // read "0".equals(organEntity.isTop) ? "机构置顶" : "取消机构置顶"
                    organTopText = (organEntityGetIsTopD3Equals) ? ("机构置顶") : ("取消机构置顶");
                }
        }

        if ((dirtyFlags & 0x220L) != 0) {




                    if (company != null) {
                        // read company.topFlag
                        companyGetTopFlagD0 = company.getTopFlag();
                    }


                    // read "1".equals(company.topFlag)
                    companyGetTopFlagD0EqualsOne = "1".equals(companyGetTopFlagD0);
                if((dirtyFlags & 0x200L) != 0) {
                    if(companyGetTopFlagD0EqualsOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x20L) != 0) {
                    if(companyGetTopFlagD0EqualsOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // The company test uses the opposite value: a topFlag of "1" gives
                // organ_cancel_top and the cancel label. Anything else, null included, gives
                // organ_set_top.
                if ((dirtyFlags & 0x200L) != 0) {
                    // read "1".equals(company.topFlag) ? organ_cancel_top : organ_set_top
                    companyTopDrawable = getDrawableFromResource(mboundView3, (companyGetTopFlagD0EqualsOne) ? (com.cytalin.unificationimmodule.R.drawable.organ_cancel_top) : (com.cytalin.unificationimmodule.R.drawable.organ_set_top));
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    // read "1".equals(company.topFlag) ? "取消单位置顶" : "单位置顶"
                    companyTopText = (companyGetTopFlagD0EqualsOne) ? ("取消单位置顶") : ("单位置顶");
                }
        }


        // 0x12 is organInfo or full refresh; a null organInfo leaves the title text null.
        if ((dirtyFlags & 0x12L) != 0) {



                    if (organInfo != null) {
                        // read organInfo.organName
                        organInfoGetOrganName = organInfo.getOrganName();
                    }
        }

                // Example: with a null company and isTop "0", isEmp is true, bits 0x40 and 0x400
                // are set, and the row gets organ_set_top with the organ pin label. With a company
                // whose topFlag is "1", isEmp is false and the row gets organ_cancel_top with the
                // company cancel label.
                if ((dirtyFlags & 0x19L) != 0) {

                    // without a company the organ's pin state is shown, otherwise the company's
                    topText = ((isEmp) ? (organTopText) : (companyTopText));
                    topDrawable = ((isEmp) ? (organTopDrawable) : (companyTopDrawable));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // 0x14 is adapter or full refresh, so a full refresh sets the current adapter on the
            // ListView again.
            this.mboundView2.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, topDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, topText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrganName, organInfoGetOrganName);
        }
        // The included action bar runs its own pending bindings last, after this layout's views
        // are set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): company
        flag 1 (0x2L): organInfo
        flag 2 (0x4L): adapter
        flag 3 (0x8L): organEntity
        flag 4 (0x10L): null
        flag 5 (0x20L): company == null is false (text)
        flag 6 (0x40L): company == null is true (text)
        flag 7 (0x80L): "1".equals(company.topFlag) is false (drawable)
        flag 8 (0x100L): "1".equals(company.topFlag) is true (drawable)
        flag 9 (0x200L): company == null is false (drawable)
        flag 10 (0x400L): company == null is true (drawable)
        flag 11 (0x800L): "0".equals(organEntity.isTop) is false (drawable)
        flag 12 (0x1000L): "0".equals(organEntity.isTop) is true (drawable)
        flag 13 (0x2000L): "1".equals(company.topFlag) is false (text)
        flag 14 (0x4000L): "1".equals(company.topFlag) is true (text)
        flag 15 (0x8000L): "0".equals(organEntity.isTop) is false (text)
        flag 16 (0x10000L): "0".equals(organEntity.isTop) is true (text)
    flag mapping end*/
}
