/*
 * Declares the typed binding for the fragment_mounthdata layout. It exposes each view in that
 * layout that has an id as a public final field: a scrolling list, two groups of three
 * ImgByTopTxtByBottomView rank slots with their divider views and "nodata" containers, a network
 * status view and two LeftTxtRightIconView selectors. The static inflate and bind methods pass
 * this layout's resource id to ViewDataBinding. The mapper then checks the root's
 * "layout/fragment_mounthdata_0" tag and returns FragmentMounthdataBindingImpl, which fills these
 * fields through the protected constructor.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

/**
 * Abstract, so code uses this type while instances come only from inflate or bind.
 */
public abstract class FragmentMounthdataBinding extends ViewDataBinding {
  @NonNull
  public final ListViewForScrollView forscrlistview;

  @NonNull
  public final LinearLayout linearLaterRankNodata;

  @NonNull
  public final LinearLayout linearOverRankNodata;

  @NonNull
  public final LinearLayout linearRankLater;

  @NonNull
  public final LinearLayout linearRankOver;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final ImgByTopTxtByBottomView rankLaterFirst;

  @NonNull
  public final ImgByTopTxtByBottomView rankLaterSecond;

  @NonNull
  public final ImgByTopTxtByBottomView rankLaterThird;

  @NonNull
  public final ImgByTopTxtByBottomView rankOverFirst;

  @NonNull
  public final ImgByTopTxtByBottomView rankOverSecond;

  @NonNull
  public final ImgByTopTxtByBottomView rankOverThird;

  @NonNull
  public final View viewLineLater1;

  @NonNull
  public final View viewLineLater2;

  @NonNull
  public final View viewLineOver1;

  @NonNull
  public final View viewLineOver2;

  @NonNull
  public final LeftTxtRightIconView xialaKaoqinStatSelectAttendGroup;

  @NonNull
  public final LeftTxtRightIconView xialaKaoqinStatSelectTime;

  /**
   * The arguments are in the same order as the field assignments below. The subclass passes the
   * views taken from its mapBindings slot array in this order, so reordering parameters must be
   * matched there.
   */
  protected FragmentMounthdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListViewForScrollView forscrlistview, LinearLayout linearLaterRankNodata,
      LinearLayout linearOverRankNodata, LinearLayout linearRankLater, LinearLayout linearRankOver,
      NetStatusView netStatusView, ImgByTopTxtByBottomView rankLaterFirst,
      ImgByTopTxtByBottomView rankLaterSecond, ImgByTopTxtByBottomView rankLaterThird,
      ImgByTopTxtByBottomView rankOverFirst, ImgByTopTxtByBottomView rankOverSecond,
      ImgByTopTxtByBottomView rankOverThird, View viewLineLater1, View viewLineLater2,
      View viewLineOver1, View viewLineOver2, LeftTxtRightIconView xialaKaoqinStatSelectAttendGroup,
      LeftTxtRightIconView xialaKaoqinStatSelectTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forscrlistview = forscrlistview;
    this.linearLaterRankNodata = linearLaterRankNodata;
    this.linearOverRankNodata = linearOverRankNodata;
    this.linearRankLater = linearRankLater;
    this.linearRankOver = linearRankOver;
    this.netStatusView = netStatusView;
    this.rankLaterFirst = rankLaterFirst;
    this.rankLaterSecond = rankLaterSecond;
    this.rankLaterThird = rankLaterThird;
    this.rankOverFirst = rankOverFirst;
    this.rankOverSecond = rankOverSecond;
    this.rankOverThird = rankOverThird;
    this.viewLineLater1 = viewLineLater1;
    this.viewLineLater2 = viewLineLater2;
    this.viewLineOver1 = viewLineOver1;
    this.viewLineOver2 = viewLineOver2;
    this.xialaKaoqinStatSelectAttendGroup = xialaKaoqinStatSelectAttendGroup;
    this.xialaKaoqinStatSelectTime = xialaKaoqinStatSelectTime;
  }

  /**
   * Uses the default component. attachToRoot decides whether the view is added to root or only
   * takes root's layout parameters.
   */
  @NonNull
  public static FragmentMounthdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentMounthdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMounthdataBinding>inflateInternal(inflater, R.layout.fragment_mounthdata, root, attachToRoot, component);
  }

  /**
   * Parentless inflate, which goes through the deprecated overload below with the default
   * component.
   */
  @NonNull
  public static FragmentMounthdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMounthdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is created detached with no parent layout parameters.
    return ViewDataBinding.<FragmentMounthdataBinding>inflateInternal(inflater, R.layout.fragment_mounthdata, null, false, component);
  }

  /**
   * Binds an already inflated root, and fails in the mapper if its tag is not
   * "layout/fragment_mounthdata_0".
   */
  public static FragmentMounthdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMounthdataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds FragmentMounthdataBindingImpl for this layout id.
    return (FragmentMounthdataBinding)bind(component, view, R.layout.fragment_mounthdata);
  }
}
