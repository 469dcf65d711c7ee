/*
 * Binds a join-enterprise application, held as a map of strings, and an applicant type string onto
 * a detail screen. The screen has labelled rows, a status area, two containers that show or hide,
 * and an included action bar. Each setter stores its variable, marks a dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock, derives texts
 * and visibilities, and writes them to the views. Bit 0x1 is the applicant type, 0x2 the map and
 * 0x4 a full invalidation, so map-only work runs under 0x6 and work needing either variable runs
 * under 0x7.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

public class JoinenterpriseApplyinfoLayoutBindingImpl extends JoinenterpriseApplyinfoLayoutBinding {

    /**
     * Describes the one include: the action bar layout, nested in root view 0, whose binding fills
     * slot 15 of the 18-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the two button ids, which carry no binding expression, slots 16 and 17 so mapBindings
     * can still collect them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {15},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_apply_opt_agreen, 16);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_apply_opt_cancel, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Rows mboundView1 to mboundView7 show, in order, real name, mobile, ID card, enterprise,
     * organisation, post and the formatted apply time.
     */
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView1;
    /**
     * Container whose visibility depends on the status "1" test and the applicant type; the rule
     * is worked through at the visibility step of executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shows the derived status text.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shows the raw operateTime value from the map.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Container whose visibility is the opposite of mboundView10 when the status is "1", and
     * hidden for every other status.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView2;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView3;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView4;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView5;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView6;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView7;
    /**
     * Binding of the included action bar; invalidation, pending checks, the lifecycle owner and
     * execution are all forwarded to it.
     */
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView01;
    /**
     * Shown only when auditResult is not blank.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Shows the raw auditResult value.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Starts with every bit set, so any pending check before the constructor finishes sees work to
     * do; invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Collects the views into an 18-slot array, indexes 0 to 17, from the tagged views, the
     * include table and the id table, then hands the array to the private constructor.
     */
    public JoinenterpriseApplyinfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 11, 16 and 17 go to the superclass as the avatar and the two buttons; the remaining
     * slots are kept in fields here.
     */
    private JoinenterpriseApplyinfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Each bound view's tag is cleared once its slot is filled, because the tag only served
        // mapBindings to locate the view.
        this.ivUserAvator.setTag(null);
        // Registers the include as a contained binding of this one.
        this.mboundView01 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[15];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views get values even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing it, because a full invalidation already covers both variable
     * bits. It also invalidates the include, so both redraw on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding's bits or the included binding still have
     * anything to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. An object of the wrong type makes the cast throw
     * ClassCastException. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.apply_user_type == variableId) {
            setApplyUserType((String) variable);
        }
        else if (BR.applyInfo == variableId) {
            setApplyInfo((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the type and marks bit 0x1 under the lock, then notifies observers and schedules a
     * rebind; the views change only when executeBindings runs.
     */
    public void setApplyUserType(@Nullable String ApplyUserType) {
        this.mApplyUserType = ApplyUserType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.apply_user_type);
        super.requestRebind();
    }
    /**
     * Stores the map and marks bit 0x2 under the lock; the map's contents are read only when
     * executeBindings runs.
     */
    public void setApplyInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> ApplyInfo) {
        this.mApplyInfo = ApplyInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.applyInfo);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the include as well, so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, since the local field count is 0, so a field change
     * never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so setters called in the
     * meantime mark a fresh pass. The higher bits ORed into the local copy record which branch of
     * each condition was taken, and they gate the later stages.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String applyUserType = mApplyUserType;
        java.util.Map<java.lang.String, java.lang.String> applyInfo = mApplyInfo;
        java.lang.String applyInfoUserPostName = null;
        java.lang.String applyInfoOrganName = null;
        java.lang.String applyInfoEnterpriseName = null;
        java.lang.String applyInfoApplyTime = null;
        java.lang.String applyInfoMobile = null;
        java.lang.String applyInfoAuditResult = null;
        java.lang.String applyInfoRealName = null;
        java.lang.String applyInfoOperateTime = null;
        java.lang.String applyInfoIdCard = null;
        java.lang.String applyInfoApplyStatus = null;
        java.lang.String applyTimeFormatted = null;
        java.lang.String organNameText = null;
        java.lang.String idCardText = null;
        java.lang.String userPostNameText = null;
        java.lang.String applyStatusRejectText = null;
        java.lang.String applyStatusDoneText = null;
        java.lang.String applyStatusText = null;
        boolean userPostNameBlank = false;
        boolean organNameBlank = false;
        boolean auditResultBlank = false;
        boolean auditResultNotBlank = false;
        boolean idCardBlank = false;
        boolean applyStatus1 = false;
        boolean applyStatus2 = false;
        boolean applyStatus3 = false;
        boolean applyStatus4 = false;
        boolean applyUserTypePersonal = false;
        int auditResultVisibility = 0;
        int ivUserAvatorVisibility = 0;
        int applyUserTypePersonalGone = 0;
        int applyUserTypePersonalVisible = 0;
        int mboundView10Visibility = 0;
        int mboundView14Visibility = 0;

        // Everything below depends on at least one variable or on a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null map every field stays null, and the rows receive null.
                if (applyInfo != null) {
                    // read applyInfo["userPostName"]
                    applyInfoUserPostName = applyInfo.get("userPostName");
                    // read applyInfo["organName"]
                    applyInfoOrganName = applyInfo.get("organName");
                    // read applyInfo["enterpriseName"]
                    applyInfoEnterpriseName = applyInfo.get("enterpriseName");
                    // read applyInfo["applyTime"]
                    applyInfoApplyTime = applyInfo.get("applyTime");
                    // read applyInfo["mobile"]
                    applyInfoMobile = applyInfo.get("mobile");
                    // read applyInfo["auditResult"]
                    applyInfoAuditResult = applyInfo.get("auditResult");
                    // read applyInfo["realName"]
                    applyInfoRealName = applyInfo.get("realName");
                    // read applyInfo["operateTime"]
                    applyInfoOperateTime = applyInfo.get("operateTime");
                    // read applyInfo["idCard"]
                    applyInfoIdCard = applyInfo.get("idCard");
                }


                // read StringUtils.isBlank(applyInfo[\"userPostName\"])
                userPostNameBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(applyInfoUserPostName);
                // read StringUtils.isBlank(applyInfo[\"organName\"])
                organNameBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(applyInfoOrganName);
                // read CalendarUtil.StringFormat(applyInfo[\"applyTime\"], "yyyy年MM月dd日")
                applyTimeFormatted = com.cytalin.instantmessage.base.utils.CalendarUtil.StringFormat(applyInfoApplyTime,"yyyy年MM月dd日");
                // read StringUtils.isBlank(applyInfo[\"auditResult\"])
                auditResultBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(applyInfoAuditResult);
                // read StringUtils.isBlank(applyInfo[\"idCard\"])
                idCardBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(applyInfoIdCard);
                // Bits 0x100 and 0x80 record whether the post is blank; the pairs that follow do
                // the same for organisation, ID card and audit result.
                if((dirtyFlags & 0x6L) != 0) {
                    if(userPostNameBlank) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(organNameBlank) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(idCardBlank) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read !StringUtils.isBlank(applyInfo[\"auditResult\"])
                auditResultNotBlank = !auditResultBlank;
                if((dirtyFlags & 0x6L) != 0) {
                    if(auditResultNotBlank) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // read (!StringUtils.isBlank(applyInfo[\"auditResult\"])) ? View.VISIBLE : View.GONE
                auditResultVisibility = auditResultNotBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // The status is read even when only the applicant type changed, because the status
                // "1" test below feeds the visibilities that depend on the type.
                if (applyInfo != null) {
                    // read applyInfo["applyStatus"]
                    applyInfoApplyStatus = applyInfo.get("applyStatus");
                }

            // Status "4" hides the avatar; any other value, including null, shows it.
            if ((dirtyFlags & 0x6L) != 0) {

                // read ("4").equals(applyInfo["applyStatus"])
                applyStatus4 = ("4").equals(applyInfoApplyStatus);
                if((dirtyFlags & 0x6L) != 0) {
                    if(applyStatus4) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // read (("4").equals(applyInfo["applyStatus"])) ? View.GONE : View.VISIBLE
                ivUserAvatorVisibility = applyStatus4 ? android.view.View.GONE : android.view.View.VISIBLE;
            }

                // read ("1").equals(applyInfo["applyStatus"])
                applyStatus1 = ("1").equals(applyInfoApplyStatus);
                // Status "1" sets 0x400 and 0x1000000, which later enable the applicant-type
                // checks; any other status sets 0x200 and 0x800000 instead.
                if((dirtyFlags & 0x7L) != 0) {
                    if(applyStatus1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // When the map changed and the status is not "1", 0x800 is set, which enables the
                // "2" and "3" checks further down.
                if((dirtyFlags & 0x6L) != 0) {
                    if(applyStatus1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // Blank organisation, ID card or post values are replaced by placeholder texts; non-blank
        // values pass through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

                // read StringUtils.isBlank(applyInfo[\"organName\"]) ? "暂无机构" : applyInfo[\"organName\"]
                organNameText = organNameBlank ?  "暂无机构" :  applyInfoOrganName;
                // read StringUtils.isBlank(applyInfo[\"idCard\"]) ? "未设置" : applyInfo[\"idCard\"]
                idCardText = idCardBlank ?  "未设置" :  applyInfoIdCard;
                // read StringUtils.isBlank(applyInfo[\"userPostName\"]) ? "暂无职位" : applyInfo[\"userPostName\"]
                userPostNameText = userPostNameBlank ?  "暂无职位" :  applyInfoUserPostName;
        }
        // Runs only when the status is "1", so applyUserTypePersonal stays false for other
        // statuses. The test is null-safe because the literal is the receiver, and it is
        // case-sensitive.
        if ((dirtyFlags & 0x1000400L) != 0) {

                // read ("personal").equals(applyUserType)
                applyUserTypePersonal = ("personal").equals(applyUserType);
                if((dirtyFlags & 0x400L) != 0) {
                    if(applyUserTypePersonal) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1000000L) != 0) {
                    if(applyUserTypePersonal) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                if((dirtyFlags & 0x400L) != 0) {
                    // read (("personal").equals(applyUserType)) ? View.GONE : View.VISIBLE
                    applyUserTypePersonalGone = applyUserTypePersonal ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if((dirtyFlags & 0x1000000L) != 0) {
                    // read (("personal").equals(applyUserType)) ? View.VISIBLE : View.GONE
                    applyUserTypePersonalVisible = applyUserTypePersonal ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // Status "2" sets 0x4000; any other value sets 0x2000, which enables the "3" check.
        if ((dirtyFlags & 0x800L) != 0) {

                if (applyInfo != null) {
                    // read applyInfo["applyStatus"]
                    applyInfoApplyStatus = applyInfo.get("applyStatus");
                }


                // read ("2").equals(applyInfo["applyStatus"])
                applyStatus2 = ("2").equals(applyInfoApplyStatus);
                if((dirtyFlags & 0x800L) != 0) {
                    if(applyStatus2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }

        // Example: status "1" with type "personal" shows view 10 and hides view 14, and status "1"
        // with any other type does the reverse. Any other status shows view 10 and hides view 14.
        if ((dirtyFlags & 0x7L) != 0) {

                // read ("1").equals(applyInfo["applyStatus"]) ? (("personal").equals(applyUserType) ? View.GONE : View.VISIBLE) : View.GONE
                mboundView14Visibility = applyStatus1 ? applyUserTypePersonalGone : android.view.View.GONE;
                // read ("1").equals(applyInfo["applyStatus"]) ? (("personal").equals(applyUserType) ? View.VISIBLE : View.GONE) : View.VISIBLE
                mboundView10Visibility = applyStatus1 ? applyUserTypePersonalVisible : android.view.View.VISIBLE;
        }
        // Reached only when the status is neither "1" nor "2"; "3" gives the rejected text and
        // anything else gives an empty string.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read ("3").equals(applyInfo["applyStatus"])
                applyStatus3 = ("3").equals(applyInfoApplyStatus);
                if((dirtyFlags & 0x2000L) != 0) {
                    if(applyStatus3) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read (("3").equals(applyInfo["applyStatus"])) ? "已驳回" : ""
                applyStatusRejectText = applyStatus3 ? "已驳回" : "";
        }
        // Status "2" gives the approved text; otherwise the rejected-or-empty text from the step
        // before is used.
        if ((dirtyFlags & 0x800L) != 0) {
                // read (("2").equals(applyInfo["applyStatus"])) ? "已通过" : ((("3").equals(applyInfo["applyStatus"])) ? "已驳回" : "")
                applyStatusDoneText = applyStatus2 ? "已通过" : applyStatusRejectText;
        }
        // Example: status "1" gives "等待审核" (pending review), and "2" sets 0x800 then 0x4000 and
        // gives "已通过" (approved). "3" sets 0x800 then 0x2000 and gives "已驳回" (rejected). Any other
        // value gives an empty string.
        if ((dirtyFlags & 0x6L) != 0) {
                // read (("1").equals(applyInfo["applyStatus"])) ? "等待审核" : ((("2").equals(applyInfo["applyStatus"])) ? "已通过" : ((("3").equals(applyInfo["applyStatus"])) ? "已驳回" : ""))
                applyStatusText = applyStatus1 ? "等待审核" : applyStatusDoneText;
        }
            // Map-driven views are written only when the map changed or on a full invalidation;
            // each row receives the display text followed by the raw map value.
            if ((dirtyFlags & 0x6L) != 0) {

                this.ivUserAvator.setVisibility(ivUserAvatorVisibility);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView1, applyInfoRealName, applyInfoRealName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, applyStatusText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, applyInfoOperateTime);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView2, applyInfoMobile, applyInfoMobile);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView3, idCardText, applyInfoIdCard);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView4, applyInfoEnterpriseName, applyInfoEnterpriseName);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView5, organNameText, applyInfoOrganName);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView6, userPostNameText, applyInfoUserPostName);
                com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView7, applyTimeFormatted, applyInfoApplyTime);
                this.mboundView8.setVisibility(auditResultVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, applyInfoAuditResult);
            }
            // The two containers are updated on any change, since their visibility depends on both
            // variables.
            if ((dirtyFlags & 0x7L) != 0) {

                this.mboundView10.setVisibility(mboundView10Visibility);
                this.mboundView14.setVisibility(mboundView14Visibility);
            }
        // Runs the included action bar's pending bindings after this binding's own.
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): apply_user_type
        flag 1 (0x2L): applyInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
