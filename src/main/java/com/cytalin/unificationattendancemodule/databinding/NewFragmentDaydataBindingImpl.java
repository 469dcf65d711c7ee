/*
 * Fills a day attendance statistics screen from a statistics entity and sends its clicks to a
 * fragment. The constructors map the inflated view tree into a 48-slot array, pass most slots to
 * the superclass, clear the views' tags and build fifteen numbered click callbacks, then mark the
 * whole binding dirty. setVariable or the typed setters store a value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, writes the three count
 * texts, and on a full invalidation attaches listeners and hides the top text of six ranking
 * views. Every click comes back through _internalCallbackOnClick, which forwards the view to
 * whatever fragment is current at that moment.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationattendancemodule.BR;
import com.cytalin.unificationattendancemodule.R;

public class NewFragmentDaydataBindingImpl extends NewFragmentDaydataBinding implements com.cytalin.unificationattendancemodule.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array, so
     * mapBindings can place them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Takes slots 25 to 47; slots 0 to 24 are the views found by their binding tags, so
        // together they fill the 48 slots that the public constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_progress_later, 25);
        sViewsWithIds.put(R.id.tv_later, 26);
        sViewsWithIds.put(R.id.iv_progress_early_out, 27);
        sViewsWithIds.put(R.id.tv_early_out, 28);
        sViewsWithIds.put(R.id.iv_progress_leave, 29);
        sViewsWithIds.put(R.id.tv_leave, 30);
        sViewsWithIds.put(R.id.iv_progress_kuang, 31);
        sViewsWithIds.put(R.id.tv_kuang, 32);
        sViewsWithIds.put(R.id.iv_progress_out, 33);
        sViewsWithIds.put(R.id.tv_out, 34);
        sViewsWithIds.put(R.id.iv_progress_sign, 35);
        sViewsWithIds.put(R.id.tv_sign, 36);
        sViewsWithIds.put(R.id.iv_progress_trip, 37);
        sViewsWithIds.put(R.id.tv_trip, 38);
        sViewsWithIds.put(R.id.iv_progress_que, 39);
        sViewsWithIds.put(R.id.tv_que, 40);
        sViewsWithIds.put(R.id.view_line_early1, 41);
        sViewsWithIds.put(R.id.view_line_early2, 42);
        sViewsWithIds.put(R.id.linear_early_rank_nodata, 43);
        sViewsWithIds.put(R.id.view_line_later1, 44);
        sViewsWithIds.put(R.id.view_line_later2, 45);
        sViewsWithIds.put(R.id.linear_later_rank_nodata, 46);
        sViewsWithIds.put(R.id.net_status_view, 47);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback field holds a listener built in the constructor with the number in its name as
     * its source id, and a click on it reaches _internalCallbackOnClick with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // General Members
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and returns an Object array of 48 views, indexed by
     * tag number or by the sViewsWithIds table; the private constructor then casts each slot to
     * its view type.
     */
    public NewFragmentDaydataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observed local fields, which is why onFieldChange has
     * nothing to handle; each later cast must match the view type at that slot, or a
     * ClassCastException is thrown here.
     */
    private NewFragmentDaydataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[47]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[18]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[19]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[20]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[22]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[23]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[1]
            );
        // Clears the binding tags that mapBindings read, so the views' tags are free again once
        // binding has found them.
        this.linearAttend.setTag(null);
        this.linearAttendAll.setTag(null);
        this.linearAttendOut.setTag(null);
        this.linearEarlyOut.setTag(null);
        this.linearKuang.setTag(null);
        this.linearLater.setTag(null);
        this.linearLeave.setTag(null);
        this.linearOut.setTag(null);
        this.linearQue.setTag(null);
        this.linearRankLater.setTag(null);
        this.linearRankZaodao.setTag(null);
        this.linearSign.setTag(null);
        this.linearTrip.setTag(null);
        // The root ScrollView is slot 0 and is kept here, since it is not one of the views handed
        // to the superclass.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rankEarlyFirst.setTag(null);
        this.rankEarlySecond.setTag(null);
        this.rankEarlyThird.setTag(null);
        this.rankLaterFirst.setTag(null);
        this.rankLaterSecond.setTag(null);
        this.rankLaterThird.setTag(null);
        this.tvAttendDakaCount.setTag(null);
        this.tvAttendOutCount.setTag(null);
        this.tvAttendTotalCount.setTag(null);
        this.xialaKaoqinStatSelectAttendgroup.setTag(null);
        this.xialaKaoqinStatSelectTime.setTag(null);
        // Ties the root view to this binding, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 15);
        // The listeners are built after the views are assigned, but they are only attached to
        // views when executeBindings runs with bit 0x4 set.
        mCallback11 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 12);
        mCallback9 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 13);
        mCallback8 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.cytalin.unificationattendancemodule.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x4 and asks for a rebind, so the first executeBindings attaches every listener
        // and writes the count texts even before any variable is set.
        invalidateAll();
    }

    /**
     * Clears any pending bits and sets only 0x4. That bit alone is enough: the 0x5 mask in
     * executeBindings also matches 0x4, so the texts are refreshed as well as the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including 0x2 from setDayFragment alone, although
        // executeBindings updates no view for that bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter and returns false for an id this layout does not use. A
     * value of the wrong type fails on the cast with a ClassCastException, and null is passed
     * through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dayStatisticsData == variableId) {
            setDayStatisticsData((com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity) variable);
        }
        else if (BR.dayFragment == variableId) {
            setDayFragment((com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. In executeBindings a null entity, or one with null statistics, leaves
     * every count unset, and each is then shown as "0" when isBlank reports it blank.
     */
    @Override
    public void setDayStatisticsData(@Nullable com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity DayStatisticsData) {
        this.mDayStatisticsData = DayStatisticsData;
        synchronized(this) {
            // Bit 0x1 marks the statistics entity as changed; the OR keeps bits that other setters
            // set earlier and that have not yet been bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dayStatisticsData);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row lead to one pass over their combined bits.
        super.requestRebind();
    }
    /**
     * Bit 0x2 records the new fragment, but no view reads it during binding. Each click reads
     * mDayFragment when it happens, so a new fragment takes effect for the next click without
     * waiting for a rebind.
     */
    @Override
    public void setDayFragment(@Nullable com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment DayFragment) {
        this.mDayFragment = DayFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayFragment);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so view updates come only from the setters and
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags while holding the lock, so a setter that runs during this pass
     * sets its bit for the next pass instead of having it wiped out at the end of this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity DayStatisticsData = mDayStatisticsData;
        // The three counts start as null and the blank flags as false; they only get values inside
        // the 0x5 block, which is also the only block that uses them.
        java.lang.String dayStatisticsDataStatisticsTotalCount = null;
        java.lang.String dayStatisticsDataStatisticsAttendanceOutCount = null;
        java.lang.String dayStatisticsDataStatisticsAttendanceCount = null;
        com.cytalin.unificationapilibrary.attendance.entity.DayStatistic dayStatisticsDataStatistics = null;
        boolean androidUtilText1 = false;
        boolean androidUtilText0 = false;
        boolean androidUtilText2 = false;
        com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;

        // 0x5 matches a change of the statistics entity (0x1) or a full invalidation (0x4); a
        // change of the fragment alone (0x2) skips all text work.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each level is null-checked before it is read, so a null entity or null
                // statistics leaves the three count strings null rather than throwing.
                if (DayStatisticsData != null) {
                    // read dayStatisticsData.statistics
                    dayStatisticsDataStatistics = DayStatisticsData.statistics;
                }


                if (dayStatisticsDataStatistics != null) {
                    // read dayStatisticsData.statistics.totalCount
                    dayStatisticsDataStatisticsTotalCount = dayStatisticsDataStatistics.totalCount;
                    // read dayStatisticsData.statistics.attendanceCount
                    dayStatisticsDataStatisticsAttendanceCount = dayStatisticsDataStatistics.attendanceCount;
                    // read dayStatisticsData.statistics.attendanceOutCount
                    dayStatisticsDataStatisticsAttendanceOutCount = dayStatisticsDataStatistics.attendanceOutCount;
                }


                // read StringUtils.isBlank(dayStatisticsData.statistics.totalCount)
                androidUtilText1 = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dayStatisticsDataStatisticsTotalCount);
                // read StringUtils.isBlank(dayStatisticsData.statistics.attendanceCount)
                androidUtilText0 = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dayStatisticsDataStatisticsAttendanceCount);
                // read StringUtils.isBlank(dayStatisticsData.statistics.attendanceOutCount)
                androidUtilText2 = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dayStatisticsDataStatisticsAttendanceOutCount);
            // Bits 0x8 to 0x100 record on the local copy which branch each count took, for example
            // 0x40 when totalCount is blank and 0x20 when it is not; they are never written back
            // to mDirtyFlags, so they last only for this pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(androidUtilText1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // attendanceCount uses the 0x100 and 0x80 pair, set in the same way as the pair for
            // totalCount.
            if((dirtyFlags & 0x5L) != 0) {
                if(androidUtilText0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // attendanceOutCount uses 0x10 for blank and 0x8 for not blank.
            if((dirtyFlags & 0x5L) != 0) {
                if(androidUtilText2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished

        java.lang.String tvAttendOutCountandroidUtilTextTotalTemThreeDayStatisticsDataStatisticsAttendanceOutCount = null;
        // Each text is the raw count string or the fallback, chosen from the blank flag computed
        // above.
        java.lang.String tvAttendTotalCountandroidUtilTextTotalTemOneDayStatisticsDataStatisticsTotalCount = null;
        java.lang.String tvAttendDakaCountandroidUtilTextTotalTemTwoDayStatisticsDataStatisticsAttendanceCount = null;

        // Worked example: with totalCount "12" isBlank is false and the total text becomes "12";
        // with totalCount null, because the entity or its statistics is null, the text becomes "0"
        // when isBlank reports null as blank.
        if ((dirtyFlags & 0x5L) != 0) {

                    // blank counts are shown as "0"
                    tvAttendOutCountandroidUtilTextTotalTemThreeDayStatisticsDataStatisticsAttendanceOutCount = androidUtilText2 ? "0" : dayStatisticsDataStatisticsAttendanceOutCount;
                    // The total uses androidUtilText1, the flag computed from totalCount.
                    tvAttendTotalCountandroidUtilTextTotalTemOneDayStatisticsDataStatisticsTotalCount = androidUtilText1 ? "0" : dayStatisticsDataStatisticsTotalCount;
                    // The clock-in count uses androidUtilText0, the flag computed from
                    // attendanceCount.
                    tvAttendDakaCountandroidUtilTextTotalTemTwoDayStatisticsDataStatisticsAttendanceCount = androidUtilText0 ? "0" : dayStatisticsDataStatisticsAttendanceCount;
        }
        // Only invalidateAll sets 0x4, so listeners are attached and ranking views changed on a
        // full rebind and not each time the statistics change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

                this.linearAttend.setOnClickListener(mCallback3);
                // Source ids by view: 1 time selector, 2 attend-group selector, 3 linearAttend, 4
                // linearAttendOut, 5 linearAttendAll, 6 linearLater, 7 linearEarlyOut, 8
                // linearLeave, 9 linearKuang, 10 linearOut, 11 linearSign, 12 linearTrip, 13
                // linearQue, 14 linearRankZaodao, 15 linearRankLater.
                this.linearAttendAll.setOnClickListener(mCallback5);
                this.linearAttendOut.setOnClickListener(mCallback4);
                this.linearEarlyOut.setOnClickListener(mCallback7);
                this.linearKuang.setOnClickListener(mCallback9);
                this.linearLater.setOnClickListener(mCallback6);
                this.linearLeave.setOnClickListener(mCallback8);
                this.linearOut.setOnClickListener(mCallback10);
                this.linearQue.setOnClickListener(mCallback13);
                this.linearRankLater.setOnClickListener(mCallback15);
                this.linearRankZaodao.setOnClickListener(mCallback14);
                this.linearSign.setOnClickListener(mCallback11);
                this.linearTrip.setOnClickListener(mCallback12);
                // The 8 passed here equals View.GONE; the same call is made for all six ranking
                // views, the three early ones and the three late ones.
                com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankEarlyFirst, 8);
                com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankEarlySecond, 8);
                com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankEarlyThird, 8);
                com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterFirst, 8);
                com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterSecond, 8);
                com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterThird, 8);
                // The two selectors at the top get ids 2 and 1, the lowest numbers, ahead of the
                // statistic rows.
                this.xialaKaoqinStatSelectAttendgroup.setOnClickListener(mCallback2);
                this.xialaKaoqinStatSelectTime.setOnClickListener(mCallback1);
        }
        // Runs after the listener block in the same pass; these three setText calls are the only
        // views refreshed when only the statistics entity has changed.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendDakaCount, tvAttendDakaCountandroidUtilTextTotalTemTwoDayStatisticsDataStatisticsAttendanceCount);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeating the same counts does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendOutCount, tvAttendOutCountandroidUtilTextTotalTemThreeDayStatisticsDataStatisticsAttendanceOutCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendTotalCount, tvAttendTotalCountandroidUtilTextTotalTemOneDayStatisticsDataStatisticsTotalCount);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case does the same: it reads mDayFragment once into a local and, if that is not
        // null, passes the clicked view to the fragment's onClick; with no fragment set the click
        // does nothing, and an id outside 1 to 15 falls through the switch and also does nothing.
        switch(sourceId) {
            // Id 1 comes from the time selector, xialaKaoqinStatSelectTime.
            case 1: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                // Reading the field once into a local means a setDayFragment call on another
                // thread cannot swap the fragment between the null check and the call.
                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 2 comes from the attend-group selector, xialaKaoqinStatSelectAttendgroup.
            case 2: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 3 comes from linearAttend.
            case 3: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 4 comes from linearAttendOut.
            case 4: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 5 comes from linearAttendAll.
            case 5: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 6 comes from linearLater.
            case 6: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 7 comes from linearEarlyOut.
            case 7: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 8 comes from linearLeave.
            case 8: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 9 comes from linearKuang.
            case 9: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 10 comes from linearOut.
            case 10: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 11 comes from linearSign.
            case 11: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 12 comes from linearTrip.
            case 12: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 13 comes from linearQue.
            case 13: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 14 comes from linearRankZaodao, the early ranking row.
            case 14: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
            // Id 15 comes from linearRankLater, the late ranking row; the fragment tells the
            // sources apart only by the view it is given, since the id is not passed on.
            case 15: {
                // localize variables for thread safety
                // dayFragment != null
                boolean dayFragmentAndroidDatabindingWidgetNullVariableBoolean = false;
                // dayFragment
                com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;


                dayFragmentAndroidDatabindingWidgetNullVariableBoolean = (dayFragment) != (null);
                if (dayFragmentAndroidDatabindingWidgetNullVariableBoolean) {
                    // dayFragment
                    if (dayFragment != null) {
                        // The same view passed to the listener is handed on, so the fragment's
                        // onClick can act on that view itself.
                        dayFragment.onClick(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
