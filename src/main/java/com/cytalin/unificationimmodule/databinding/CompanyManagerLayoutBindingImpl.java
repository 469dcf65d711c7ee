/*
 * Binds a company management screen from four variables: a CompanyManagerActivity, a certification
 * status string, a CompanyEntity and a template name. Each setter stores its value, sets one bit
 * in the shared mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * snapshots and clears those bits, then derives texts, a text colour and a status drawable for the
 * bound views. Most label choices depend on whether the activity's app key equals QHXYL and on
 * which of "0", "1", "2" or "3" the status holds. An included action bar binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.ui.organ.activity.CompanyManagerActivity;

/**
 * View references come from one mapBindings pass over the root view. The row containers and three
 * text views are handed to the superclass, and the views that only this class updates are kept in
 * the mboundView fields.
 */
public class CompanyManagerLayoutBindingImpl extends CompanyManagerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 matches the slot count passed to mapBindings. Slots 0 to 9 hold the views this
        // binding writes to, slot 10 is the action bar include inside the root (index 0), and
        // slots 11 to 18 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {10},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // Views located by resource id, each stored in the listed slot. The private constructor
        // reads these slots in a fixed order when passing the row containers to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_switch_identity, 11);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_switch_template, 12);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_company_management, 13);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_company_aentication, 14);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_share_join, 15);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_create_company, 16);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_join_company, 17);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.itemview_apply_company_list, 18);
    }
    // views
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView0;
    /**
     * Root LinearLayout from slot 0; the name mboundView0 is already taken by the included action
     * bar binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Receives switchCompanyText.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives the parenthesised template text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the certification status drawable. It is also the view passed to
     * getDrawableFromResource, so each drawable is resolved through this view.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Receives createJoinCompanyText.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Receives joinCompanyText.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Receives myApplyCompanyText.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root once and fills a 19-slot array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks that array.
     */
    public CompanyManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CompanyManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the number of observable local fields, which is why onFieldChange has
        // nothing to react to. The casts follow the slot layout, so ids or tags changed in the
        // layout without matching changes here would hand a wrong view to a cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 10 holds a binding object rather than a view, and setContainedBinding marks it as
        // contained in this binding.
        this.mboundView0 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is reset to null once the view has been captured from the array.
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The three views held by the superclass get the same tag reset.
        this.tvAentication.setTag(null);
        this.tvCertificationStatus.setTag(null);
        this.tvCurrentCompany.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings computes every value. This also
        // replaces the all-ones value mDirtyFlags starts with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Bit 0x10 alone is in every mask of the
                // first-level blocks and of the write phase (0x11, 0x12, 0x13, 0x15, 0x18), so
                // each output is recomputed and rewritten.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so its views are refreshed in the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag read is locked because setters and executeBindings change mDirtyFlags under the
        // same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action bar binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the matching setter and returns false for ids this layout does
        // not declare. A value of the wrong type throws ClassCastException at the cast, while null
        // passes through to the setter.
        boolean variableSet = true;
        if (BR.companyActivity == variableId) {
            setCompanyActivity((com.cytalin.unificationimmodule.ui.organ.activity.CompanyManagerActivity) variable);
        }
        else if (BR.certificationStatus == variableId) {
            setCertificationStatus((java.lang.String) variable);
        }
        else if (BR.company == variableId) {
            setCompany((com.cytalin.unificationapilibrary.login.entity.CompanyEntity) variable);
        }
        else if (BR.templateName == variableId) {
            setTemplateName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompanyActivity(@Nullable com.cytalin.unificationimmodule.ui.organ.activity.CompanyManagerActivity CompanyActivity) {
        // Stores the value, sets this variable's bit (0x1) under the lock, notifies property
        // listeners and schedules a rebind. Repeated calls before the rebind only OR the same bit
        // again, so only the last value gets bound.
        this.mCompanyActivity = CompanyActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.companyActivity);
        super.requestRebind();
    }
    @Override
    public void setCertificationStatus(@Nullable java.lang.String CertificationStatus) {
        // Bit 0x2. The status drives the drawable, the action text and the colour, and together
        // with the activity it also drives the status label.
        this.mCertificationStatus = CertificationStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.certificationStatus);
        super.requestRebind();
    }
    @Override
    public void setCompany(@Nullable com.cytalin.unificationapilibrary.login.entity.CompanyEntity Company) {
        // Bit 0x4. Only the current company text depends on it, together with the activity for its
        // fallback label.
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }
    @Override
    public void setTemplateName(@Nullable java.lang.String TemplateName) {
        // Bit 0x8. Only the template text on mboundView3 depends on it.
        this.mTemplateName = TemplateName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.templateName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding so both observe the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits from 0x20 upward exist only in this local copy. They record which side of each test
        // was taken, so later blocks compute only what the chosen branches need. For example,
        // 0x4000 means the enterprise name is blank, and 0x200000 means the status is not "0".
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A setter that runs during this pass
            // therefore leaves a fresh bit behind, and its rebind request leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and every later step uses these copies.
        CompanyManagerActivity companyActivity = mCompanyActivity;
        String certificationStatus = mCertificationStatus;
        CompanyEntity company = mCompany;
        String templateName = mTemplateName;
        // The defaults stay in place for outputs whose inputs did not change. Those outputs are
        // skipped by the write-phase masks at the end.
        String companyActivityAppKey = null;
        boolean companyActivityAppKeyEqualsQHXYL = false;
        String joinCompanyText = null;
        String myApplyCompanyText = null;
        String switchCompanyText = null;
        String createJoinCompanyText = null;
        boolean certificationStatusEqualsZero = false;
        boolean certificationStatusEqualsOne = false;
        boolean certificationStatusEqualsTwo = false;
        int certificationColor = 0;
        String companyEnterpriseName = null;
        boolean companyEnterpriseNameIsBlank = false;
        boolean templateNameNotEmpty = false;
        String noCompanyText = null;
        String unverifiedText = null;
        String verifiedText = null;
        String goVerifyText = null;
        String tvTemplate = null;
        String currentCompanyText = null;
        String aenticationText = null;
        String statusText = null;
        String certificationStatusText = null;
        Drawable statusDrawable = null;

        // Runs when the activity changed or on a full refresh. A null activity leaves the key
        // null, and equals on the literal then returns false, so the second literal of each label
        // is used.
        if ((dirtyFlags & 0x11L) != 0) {
            if (companyActivity != null) {
                // read companyActivity.appKey
                companyActivityAppKey = companyActivity.getAppKey();
            }
            companyActivityAppKeyEqualsQHXYL = "QHXYL".equals(companyActivityAppKey);
            // Records the outcome of the key test as branch bits in the local copy.
            if ((dirtyFlags & 0x11L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x10601000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            // With the key equal to QHXYL each label takes its first literal, otherwise its
            // second. These four feed mboundView8, mboundView9, mboundView2 and mboundView7 in the
            // write phase.
            joinCompanyText = companyActivityAppKeyEqualsQHXYL ? "\u52a0\u5165\u7ec4\u7ec7" : "\u52a0\u5165\u5355\u4f4d";
            myApplyCompanyText = companyActivityAppKeyEqualsQHXYL ? "\u6211\u7533\u8bf7\u7684\u7ec4\u7ec7" : "\u6211\u7533\u8bf7\u7684\u5355\u4f4d";
            switchCompanyText = companyActivityAppKeyEqualsQHXYL ? "\u5207\u6362\u7ec4\u7ec7" : "\u5207\u6362\u5355\u4f4d";
            createJoinCompanyText = companyActivityAppKeyEqualsQHXYL ? "\u521b\u5efa\u5b66\u6821/\u52a0\u5165\u5b66\u6821" : "\u521b\u5efa\u5355\u4f4d/\u52a0\u5165\u5355\u4f4d";
        }
        // Runs when the activity or the status changed, because the status label depends on the
        // status value and on the activity's wording.
        if ((dirtyFlags & 0x13L) != 0) {
            certificationStatusEqualsZero = "0".equals(certificationStatus);
            if ((dirtyFlags & 0x12L) != 0) {
                // Status "0" sets 0x400000 and 0x4000000. Any other value, null included, sets
                // 0x200000 and 0x2000000, which later enable the "1" test on the action-text and
                // drawable paths.
                if (certificationStatusEqualsZero) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // 0x10000000000 requests the unverified label for status "0". 0x8000000000
                // requests the "1" test on the status-label path.
                if (certificationStatusEqualsZero) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // This block needs a status change. The "2" test picks the colour: status "2"
                // converts the first hex string, and "0", "1", "3" or null convert the second.
                certificationStatusEqualsTwo = "2".equals(certificationStatus);
                if ((dirtyFlags & 0x800000000000L) != 0) {
                    if (certificationStatusEqualsTwo) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x80000000000L) != 0) {
                    if (certificationStatusEqualsTwo) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (certificationStatusEqualsTwo) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x800000L) != 0) {
                    if (certificationStatusEqualsTwo) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // The same colour is later applied to both tvAentication and
                // tvCertificationStatus.
                certificationColor = ColorUtil.convertToColorInt(certificationStatusEqualsTwo ? "#1DC858" : "#EB6E54");
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null company leaves the name null before the blank test.
            if (company != null) {
                // read company.enterpriseName
                companyEnterpriseName = company.getEnterpriseName();
            }
            companyEnterpriseNameIsBlank = StringUtils.isBlank(companyEnterpriseName);
            if ((dirtyFlags & 0x15L) != 0) {
                // 0x4000 marks a blank name, and it is what later requests the no-company label.
                if (companyEnterpriseNameIsBlank) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on a template change or a full refresh. 0x400 records a non-blank name and
            // 0x200 a blank one.
            templateNameNotEmpty = !StringUtils.isBlank(templateName);
            if ((dirtyFlags & 0x18L) != 0) {
                if (templateNameNotEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Runs when another input's branch needs an activity label: 0x4000 (blank company name)
        // needs the no-company label, and 0x10000000000 (status "0") needs the unverified label.
        // The key is read again because the first block only runs when the activity is dirty. With
        // only the status or company changed, companyActivityAppKey would otherwise still be null
        // here.
        if ((dirtyFlags & 0x10000004000L) != 0) {
            if (companyActivity != null) {
                companyActivityAppKey = companyActivity.getAppKey();
            }
            companyActivityAppKeyEqualsQHXYL = "QHXYL".equals(companyActivityAppKey);
            if ((dirtyFlags & 0x11L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x10601000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // Example: a blank name with the key equal to QHXYL takes the first literal, and
                // that literal then replaces the name on tvCurrentCompany.
                noCompanyText = companyActivityAppKeyEqualsQHXYL ? "\u6682\u65e0\u7ec4\u7ec7" : "\u6682\u65e0\u5355\u4f4d";
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                unverifiedText = companyActivityAppKeyEqualsQHXYL ? "\u7ec4\u7ec7\u672a\u8ba4\u8bc1" : "\u5355\u4f4d\u672a\u8ba4\u8bc1";
            }
        }
        // Runs once some path has ruled out "0" (bits 0x8000000000, 0x200000 or 0x2000000). The
        // "1" test then splits each path. On the status label it sets 0x1000000 or 0x800000, on
        // the action text 0x100000000000 or 0x80000000000, and on the drawable 0x1000000000000 or
        // 0x800000000000.
        if ((dirtyFlags & 0x8002200000L) != 0) {
            certificationStatusEqualsOne = "1".equals(certificationStatus);
            if ((dirtyFlags & 0x8000000000L) != 0) {
                if (certificationStatusEqualsOne) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (certificationStatusEqualsOne) {
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (certificationStatusEqualsOne) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Example: templateName "A" gives "(A)", and a blank name puts the fallback literal
            // inside the parentheses.
            tvTemplate = "(" + (templateNameNotEmpty ? templateName : "\u6682\u65e0\u6a21\u677f") + ")";
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // noCompanyText is computed only when the name is blank, which is also the only case
            // in which it is chosen.
            currentCompanyText = !companyEnterpriseNameIsBlank ? companyEnterpriseName : noCompanyText;
        }
        // Status "1" on the status-label path needs the unverified label. The key is read afresh
        // for the same reason as above.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (companyActivity != null) {
                companyActivityAppKey = companyActivity.getAppKey();
            }
            companyActivityAppKeyEqualsQHXYL = "QHXYL".equals(companyActivityAppKey);
            if ((dirtyFlags & 0x11L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x10601000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            unverifiedText = companyActivityAppKeyEqualsQHXYL ? "\u7ec4\u7ec7\u672a\u8ba4\u8bc1" : "\u5355\u4f4d\u672a\u8ba4\u8bc1";
        }
        // Runs once a path has ruled out "0" and "1". The "2" test is repeated because the earlier
        // one needs the status bit, while an activity-only change can still reach the status-label
        // path through 0x800000. Per path, "2" selects 0x10000000 or 0x8000000 for the drawable,
        // 0x40000000 or 0x20000000 for the action text, and 0x400000000000 or 0x200000000000 for
        // the label.
        if ((dirtyFlags & 0x880000800000L) != 0) {
            certificationStatusEqualsTwo = "2".equals(certificationStatus);
            if ((dirtyFlags & 0x800000000000L) != 0) {
                if (certificationStatusEqualsTwo) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                if (certificationStatusEqualsTwo) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (certificationStatusEqualsTwo) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (certificationStatusEqualsTwo) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        }
        // Status "2" on the status-label path needs the verified label, worded by the app key
        // test.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if (companyActivity != null) {
                companyActivityAppKey = companyActivity.getAppKey();
            }
            companyActivityAppKeyEqualsQHXYL = "QHXYL".equals(companyActivityAppKey);
            if ((dirtyFlags & 0x11L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x10601000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            verifiedText = companyActivityAppKeyEqualsQHXYL ? "\u7ec4\u7ec7\u5df2\u8ba4\u8bc1" : "\u5355\u4f4d\u5df2\u8ba4\u8bc1";
        }
        // Runs once a path has ruled out "0", "1" and "2". Any remaining value, such as "3", "4"
        // or null, ends up here. The "3" test only changes the drawable; on the label path both of
        // its bits request the unverified label below.
        if ((dirtyFlags & 0x200028000000L) != 0) {
            boolean certificationStatusEqualsThree = "3".equals(certificationStatus);
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (certificationStatusEqualsThree) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (certificationStatusEqualsThree) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x200000000000L) != 0) {
                if (certificationStatusEqualsThree) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                // Every status past "2" on the action-text path gets this literal, the same one
                // that statuses "0" and "1" get further down.
                goVerifyText = "\u53bb\u8ba4\u8bc1";
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                // Status "3" gets the failed drawable, and every other value past "2" gets the
                // same drawable as status "0".
                statusDrawable = certificationStatusEqualsThree
                        ? getDrawableFromResource(mboundView4, com.cytalin.unificationimmodule.R.drawable.certificate_status_faild)
                        : getDrawableFromResource(mboundView4, com.cytalin.unificationimmodule.R.drawable.certificate_status_no);
            }
        }
        // The drawable is settled in stages. Each stage either overrides it for its own status or
        // clears it to null when its path bit is absent. Example: for status "0", 0x800000000000
        // and 0x2000000 are absent, so the drawable is cleared twice and then set by the "0"
        // stage. Status "3" passes each stage unchanged and keeps the failed drawable chosen
        // above.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if (certificationStatusEqualsTwo) {
                statusDrawable = getDrawableFromResource(mboundView4, com.cytalin.unificationimmodule.R.drawable.certificate_status_complete);
            }
        }
        else {
            statusDrawable = null;
        }
        if ((dirtyFlags & 0x80000000000L) != 0) {
            // Past "0" and "1": status "2" gets this literal, and any other value gets
            // goVerifyText.
            aenticationText = certificationStatusEqualsTwo ? "\u91cd\u65b0\u8ba4\u8bc1" : goVerifyText;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Status "1" gets the go-verify literal. When this path bit is absent (status "0", or
            // status unchanged) the text is cleared, and the "0" stage may set it again.
            if (certificationStatusEqualsOne) {
                aenticationText = "\u53bb\u8ba4\u8bc1";
            }
        }
        else {
            aenticationText = null;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (certificationStatusEqualsOne) {
                statusDrawable = getDrawableFromResource(mboundView4, com.cytalin.unificationimmodule.R.drawable.certificate_status_applying);
            }
        }
        else {
            statusDrawable = null;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Status "0" sets both outputs. With the status not dirty both become null, but they
            // are then not written, because the write phase uses the same 0x12 mask.
            if (certificationStatusEqualsZero) {
                aenticationText = "\u53bb\u8ba4\u8bc1";
                statusDrawable = getDrawableFromResource(mboundView4, com.cytalin.unificationimmodule.R.drawable.certificate_status_no);
            }
        }
        else {
            statusDrawable = null;
            aenticationText = null;
        }
        if ((dirtyFlags & 0x600000000L) != 0) {
            // Bits 0x400000000 and 0x200000000 both come from the status-label path past "2", so
            // every status there needs the unverified label. The key is read straight from the
            // activity when one is present.
            companyActivityAppKeyEqualsQHXYL = "QHXYL".equals(companyActivity != null ? companyActivity.getAppKey() : companyActivityAppKey);
            if ((dirtyFlags & 0x11L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x10601000000L) != 0) {
                if (companyActivityAppKeyEqualsQHXYL) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            unverifiedText = companyActivityAppKeyEqualsQHXYL ? "\u7ec4\u7ec7\u672a\u8ba4\u8bc1" : "\u5355\u4f4d\u672a\u8ba4\u8bc1";
        }
        if ((dirtyFlags & 0x200000000000L) != 0) {
            // The status label follows the same override-or-clear order as the drawable. Example:
            // status "1" leaves 0x800000 absent, so statusText is cleared and then set to
            // unverifiedText by the "1" stage. Status "3" sets it here, and the next two stages
            // leave it unchanged.
            statusText = unverifiedText;
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            if (certificationStatusEqualsTwo) {
                statusText = verifiedText;
            }
        }
        else {
            statusText = null;
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (certificationStatusEqualsOne) {
                statusText = unverifiedText;
            }
        }
        else {
            statusText = null;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Status "0" uses the unverified label directly and every other status uses
            // statusText. So "2" shows the verified label and all remaining values show the
            // unverified one, each worded by the app key test.
            certificationStatusText = certificationStatusEqualsZero ? unverifiedText : statusText;
        }

        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // Write phase: each view is written only when one of its inputs or the full-refresh
            // bit is in the snapshot. A template-only change, for example, touches just
            // mboundView3.
            TextViewBindingAdapter.setText(this.mboundView2, switchCompanyText);
            TextViewBindingAdapter.setText(this.mboundView7, createJoinCompanyText);
            TextViewBindingAdapter.setText(this.mboundView8, joinCompanyText);
            TextViewBindingAdapter.setText(this.mboundView9, myApplyCompanyText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, tvTemplate);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The drawable, the action text and both colours depend on the status alone, so they
            // are rewritten only when the status changes or on a full refresh.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, statusDrawable);
            TextViewBindingAdapter.setText(this.tvAentication, aenticationText);
            this.tvAentication.setTextColor(certificationColor);
            this.tvCertificationStatus.setTextColor(certificationColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The activity bit is included because the status label's wording comes from the app
            // key test.
            TextViewBindingAdapter.setText(this.tvCertificationStatus, certificationStatusText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The company text also depends on the activity, through the no-company label.
            TextViewBindingAdapter.setText(this.tvCurrentCompany, currentCompanyText);
        }
        // Runs the included action bar binding after this binding's own views have been written.
        executeBindingsOn(mboundView0);
    }
    // dirty flag: 0x1 companyActivity, 0x2 certificationStatus, 0x4 company, 0x8 templateName, 0x10 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
