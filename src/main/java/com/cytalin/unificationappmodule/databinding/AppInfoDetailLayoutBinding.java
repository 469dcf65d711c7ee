/*
 * Abstract binding for the app_info_detail_layout layout. It holds non-null references to the app
 * icon, five score images, five rating bars, the comment list, the network status view, the
 * pull-to-refresh scroll view and two text views, plus the bound AppInfoEntity. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal. The bind overloads attach
 * to an already-inflated view through the mapper, which DataBinderMapperImpl answers only for a
 * root tagged "layout/app_info_detail_layout_0". Overloads without a component use
 * DataBindingUtil's default component, and every path yields a concrete subclass that implements
 * setAppInfo.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

public abstract class AppInfoDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivProgressScore1;

  @NonNull
  public final ImageView ivProgressScore2;

  @NonNull
  public final ImageView ivProgressScore3;

  @NonNull
  public final ImageView ivProgressScore4;

  @NonNull
  public final ImageView ivProgressScore5;

  @NonNull
  public final ListViewForScrollView listviewComment;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final RatingBar rbEvaluate1;

  @NonNull
  public final RatingBar rbEvaluate2;

  @NonNull
  public final RatingBar rbEvaluate3;

  @NonNull
  public final RatingBar rbEvaluate4;

  @NonNull
  public final RatingBar rbEvaluate5;

  @NonNull
  public final PullToRefreshScrollView scrollViewApp;

  @NonNull
  public final TextView tvAppInstall;

  @NonNull
  public final TextView tvCreateAppComment;

  /**
   * Backing field for the appInfo variable (BR.appInfo, 12). getAppInfo reads it directly, but
   * writes go through the abstract setAppInfo, so the subclass decides how the views are updated.
   */
  @Bindable
  protected AppInfoEntity mAppInfo;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable local fields the
   * binding tracks; each view argument is stored unchanged into the field of the same name.
   */
  protected AppInfoDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, ImageView ivProgressScore1, ImageView ivProgressScore2,
      ImageView ivProgressScore3, ImageView ivProgressScore4, ImageView ivProgressScore5,
      ListViewForScrollView listviewComment, NetStatusView netStatusView, RatingBar rbEvaluate1,
      RatingBar rbEvaluate2, RatingBar rbEvaluate3, RatingBar rbEvaluate4, RatingBar rbEvaluate5,
      PullToRefreshScrollView scrollViewApp, TextView tvAppInstall, TextView tvCreateAppComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.ivProgressScore1 = ivProgressScore1;
    this.ivProgressScore2 = ivProgressScore2;
    this.ivProgressScore3 = ivProgressScore3;
    this.ivProgressScore4 = ivProgressScore4;
    this.ivProgressScore5 = ivProgressScore5;
    this.listviewComment = listviewComment;
    this.netStatusView = netStatusView;
    this.rbEvaluate1 = rbEvaluate1;
    this.rbEvaluate2 = rbEvaluate2;
    this.rbEvaluate3 = rbEvaluate3;
    this.rbEvaluate4 = rbEvaluate4;
    this.rbEvaluate5 = rbEvaluate5;
    this.scrollViewApp = scrollViewApp;
    this.tvAppInstall = tvAppInstall;
    this.tvCreateAppComment = tvCreateAppComment;
  }

  public abstract void setAppInfo(@Nullable AppInfoEntity appInfo);

  @Nullable
  public AppInfoEntity getAppInfo() {
    return mAppInfo;
  }

  @NonNull
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component at call time, so a default set earlier through DataBindingUtil
    // changes what this overload binds with.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<AppInfoDetailLayoutBinding>inflateInternal(inflater, R.layout.app_info_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<AppInfoDetailLayoutBinding>inflateInternal(inflater, R.layout.app_info_detail_layout, null, false, component);
  }

  public static AppInfoDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AppInfoDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns AppInfoDetailLayoutBindingImpl for this layout. A
    // view with the wrong tag makes the mapper throw IllegalArgumentException, and a view with no
    // tag causes a RuntimeException.
    return (AppInfoDetailLayoutBinding)bind(component, view, R.layout.app_info_detail_layout);
  }
}
