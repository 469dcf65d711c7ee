/*
 * Holds typed handles to the views of the new_fragment_daydata layout and two bindable variables,
 * and provides the static entry points that create such a binding. The inflate overloads inflate
 * R.layout.new_fragment_daydata and the bind overloads wrap a view that is already inflated; each
 * goes through ViewDataBinding and casts the result to this type. A concrete binding extends this
 * class, passes every view to the protected constructor, which only stores them in final fields,
 * and implements the two abstract setters. Callers pass data through setDayStatisticsData and
 * setDayFragment and read it back through the matching getters.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment;

public abstract class NewFragmentDaydataBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivProgressEarlyOut;
    @NonNull
    public final android.widget.ImageView ivProgressKuang;
    /**
     * Each ImageView here shares its name with a linear* container and a tv* TextView below; only
     * the names link them, and this class sets up no relation between them.
     */
    @NonNull
    public final android.widget.ImageView ivProgressLater;
    @NonNull
    public final android.widget.ImageView ivProgressLeave;
    @NonNull
    public final android.widget.ImageView ivProgressOut;
    @NonNull
    public final android.widget.ImageView ivProgressQue;
    @NonNull
    public final android.widget.ImageView ivProgressSign;
    @NonNull
    public final android.widget.ImageView ivProgressTrip;
    /**
     * Like every view field, this holds the view the concrete binding passed in for its layout
     * slot and never changes afterwards.
     */
    @NonNull
    public final android.widget.LinearLayout linearAttend;
    @NonNull
    public final android.widget.LinearLayout linearAttendAll;
    @NonNull
    public final android.widget.LinearLayout linearAttendOut;
    @NonNull
    public final android.widget.LinearLayout linearEarlyOut;
    /**
     * Nothing in this class sets the visibility of this container or of the rank views next to it.
     */
    @NonNull
    public final android.widget.LinearLayout linearEarlyRankNodata;
    @NonNull
    public final android.widget.LinearLayout linearKuang;
    @NonNull
    public final android.widget.LinearLayout linearLater;
    @NonNull
    public final android.widget.LinearLayout linearLaterRankNodata;
    @NonNull
    public final android.widget.LinearLayout linearLeave;
    @NonNull
    public final android.widget.LinearLayout linearOut;
    @NonNull
    public final android.widget.LinearLayout linearQue;
    @NonNull
    public final android.widget.LinearLayout linearRankLater;
    @NonNull
    public final android.widget.LinearLayout linearRankZaodao;
    @NonNull
    public final android.widget.LinearLayout linearSign;
    @NonNull
    public final android.widget.LinearLayout linearTrip;
    /**
     * NetStatusView comes from the shared customview library, as do the ImgByTopTxtByBottomView
     * and LeftTxtRightIconView fields.
     */
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.NetStatusView netStatusView;
    /**
     * Three ranked slots per list, First to Third; FragmentMounthdataBindingImpl calls hideTopText
     * on views of this same type in its own layout.
     */
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyFirst;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlySecond;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyThird;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterFirst;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterSecond;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterThird;
    /**
     * This class writes no text to these TextViews; any code holding the binding can reach them
     * through these public fields.
     */
    @NonNull
    public final android.widget.TextView tvAttendDakaCount;
    @NonNull
    public final android.widget.TextView tvAttendOutCount;
    @NonNull
    public final android.widget.TextView tvAttendTotalCount;
    @NonNull
    public final android.widget.TextView tvEarlyOut;
    @NonNull
    public final android.widget.TextView tvKuang;
    @NonNull
    public final android.widget.TextView tvLater;
    @NonNull
    public final android.widget.TextView tvLeave;
    @NonNull
    public final android.widget.TextView tvOut;
    @NonNull
    public final android.widget.TextView tvQue;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.widget.TextView tvTrip;
    /**
     * Typed only as View, so callers need a cast to use anything beyond the View API.
     */
    @NonNull
    public final android.view.View viewLineEarly1;
    @NonNull
    public final android.view.View viewLineEarly2;
    @NonNull
    public final android.view.View viewLineLater1;
    @NonNull
    public final android.view.View viewLineLater2;
    /**
     * FragmentMounthdataBindingImpl maps views of this same LeftTxtRightIconView type to its own
     * two xiala fields.
     */
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectAttendgroup;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectTime;
    // variables
    @Bindable
    protected com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity mDayStatisticsData;
    @Bindable
    protected DayFragment mDayFragment;

    /**
     * Parameters are alphabetical and many share a type, so the concrete binding must pass them in
     * exactly this order; swapping two LinearLayout arguments still compiles but stores each view
     * in the other's field.
     */
    protected NewFragmentDaydataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivProgressEarlyOut
        , android.widget.ImageView ivProgressKuang
        , android.widget.ImageView ivProgressLater
        , android.widget.ImageView ivProgressLeave
        , android.widget.ImageView ivProgressOut
        , android.widget.ImageView ivProgressQue
        , android.widget.ImageView ivProgressSign
        , android.widget.ImageView ivProgressTrip
        , android.widget.LinearLayout linearAttend
        , android.widget.LinearLayout linearAttendAll
        , android.widget.LinearLayout linearAttendOut
        , android.widget.LinearLayout linearEarlyOut
        , android.widget.LinearLayout linearEarlyRankNodata
        , android.widget.LinearLayout linearKuang
        , android.widget.LinearLayout linearLater
        , android.widget.LinearLayout linearLaterRankNodata
        , android.widget.LinearLayout linearLeave
        , android.widget.LinearLayout linearOut
        , android.widget.LinearLayout linearQue
        , android.widget.LinearLayout linearRankLater
        , android.widget.LinearLayout linearRankZaodao
        , android.widget.LinearLayout linearSign
        , android.widget.LinearLayout linearTrip
        , com.cytalin.unificationmanagement.library.customview.NetStatusView netStatusView
        , com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyFirst
        , com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlySecond
        , com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyThird
        , com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterFirst
        , com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterSecond
        , com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterThird
        , android.widget.TextView tvAttendDakaCount
        , android.widget.TextView tvAttendOutCount
        , android.widget.TextView tvAttendTotalCount
        , android.widget.TextView tvEarlyOut
        , android.widget.TextView tvKuang
        , android.widget.TextView tvLater
        , android.widget.TextView tvLeave
        , android.widget.TextView tvOut
        , android.widget.TextView tvQue
        , android.widget.TextView tvSign
        , android.widget.TextView tvTrip
        , android.view.View viewLineEarly1
        , android.view.View viewLineEarly2
        , android.view.View viewLineLater1
        , android.view.View viewLineLater2
        , com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectAttendgroup
        , com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectTime
    ) {
        // The superclass takes the root and the count of observable local fields; the remaining
        // arguments are only stored below.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProgressEarlyOut = ivProgressEarlyOut;
        this.ivProgressKuang = ivProgressKuang;
        this.ivProgressLater = ivProgressLater;
        this.ivProgressLeave = ivProgressLeave;
        this.ivProgressOut = ivProgressOut;
        this.ivProgressQue = ivProgressQue;
        this.ivProgressSign = ivProgressSign;
        this.ivProgressTrip = ivProgressTrip;
        this.linearAttend = linearAttend;
        this.linearAttendAll = linearAttendAll;
        this.linearAttendOut = linearAttendOut;
        this.linearEarlyOut = linearEarlyOut;
        this.linearEarlyRankNodata = linearEarlyRankNodata;
        this.linearKuang = linearKuang;
        this.linearLater = linearLater;
        this.linearLaterRankNodata = linearLaterRankNodata;
        this.linearLeave = linearLeave;
        this.linearOut = linearOut;
        this.linearQue = linearQue;
        this.linearRankLater = linearRankLater;
        this.linearRankZaodao = linearRankZaodao;
        this.linearSign = linearSign;
        this.linearTrip = linearTrip;
        this.netStatusView = netStatusView;
        this.rankEarlyFirst = rankEarlyFirst;
        this.rankEarlySecond = rankEarlySecond;
        this.rankEarlyThird = rankEarlyThird;
        this.rankLaterFirst = rankLaterFirst;
        this.rankLaterSecond = rankLaterSecond;
        this.rankLaterThird = rankLaterThird;
        this.tvAttendDakaCount = tvAttendDakaCount;
        this.tvAttendOutCount = tvAttendOutCount;
        this.tvAttendTotalCount = tvAttendTotalCount;
        this.tvEarlyOut = tvEarlyOut;
        this.tvKuang = tvKuang;
        this.tvLater = tvLater;
        this.tvLeave = tvLeave;
        this.tvOut = tvOut;
        this.tvQue = tvQue;
        this.tvSign = tvSign;
        this.tvTrip = tvTrip;
        this.viewLineEarly1 = viewLineEarly1;
        this.viewLineEarly2 = viewLineEarly2;
        this.viewLineLater1 = viewLineLater1;
        this.viewLineLater2 = viewLineLater2;
        this.xialaKaoqinStatSelectAttendgroup = xialaKaoqinStatSelectAttendgroup;
        this.xialaKaoqinStatSelectTime = xialaKaoqinStatSelectTime;
    }

    /**
     * Abstract: the concrete binding decides how the value is stored and rebound, and
     * getDayStatisticsData reads mDayStatisticsData, so it reflects a set value only if that
     * implementation writes the field.
     */
    public abstract void setDayStatisticsData(@Nullable com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity DayStatisticsData);
    /**
     * Returns null until a value has been stored.
     */
    @Nullable
    public com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity getDayStatisticsData() {
        return mDayStatisticsData;
    }
    /**
     * Same contract as setDayStatisticsData, paired with getDayFragment below.
     */
    public abstract void setDayFragment(@Nullable DayFragment DayFragment);
    @Nullable
    public DayFragment getDayFragment() {
        return mDayFragment;
    }

    /**
     * Uses the default component from DataBindingUtil; with attachToRoot true the inflated view is
     * added to root, and a non-null root also supplies layout params.
     */
    @NonNull
    public static NewFragmentDaydataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that lets the caller pick the binding component explicitly.
     */
    @Deprecated
    @NonNull
    public static NewFragmentDaydataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for R.layout.new_fragment_daydata, and the result is
        // cast to this type.
        return (NewFragmentDaydataBinding)ViewDataBinding.<NewFragmentDaydataBinding>inflateInternal(inflater, R.layout.new_fragment_daydata, root, attachToRoot, component);
    }
    /**
     * No parent: the view is inflated detached, so its layout params are not resolved against any
     * container.
     */
    @NonNull
    public static NewFragmentDaydataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewFragmentDaydataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and attachToRoot false, matching the detached inflate above.
        return (NewFragmentDaydataBinding)ViewDataBinding.<NewFragmentDaydataBinding>inflateInternal(inflater, R.layout.new_fragment_daydata, null, false, component);
    }
    /**
     * For a view already inflated from new_fragment_daydata without data binding; reuses the
     * default component.
     */
    public static NewFragmentDaydataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewFragmentDaydataBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library creates the binding for new_fragment_daydata around
        // the given view.
        return (NewFragmentDaydataBinding)bind(component, view, R.layout.new_fragment_daydata);
    }
}
