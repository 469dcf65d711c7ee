/*
 * Declares the binding type for recommend_layout. It exposes the SCardView and a bindable
 * RecommendActivity, plus static factories that inflate or bind R.layout.recommend_layout through
 * ViewDataBinding, falling back to DataBindingUtil's default component.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.ui.setting.activity.RecommendActivity;
import com.meetsl.scardview.SCardView;

public abstract class RecommendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SCardView scardviewRecommend;

  /**
   * Holds the activity last given to setRecommendActivity. getRecommendActivity returns it and is
   * null until one is set.
   */
  @Bindable
  protected RecommendActivity mRecommendActivity;

  protected RecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SCardView scardviewRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scardviewRecommend = scardviewRecommend;
  }

  /**
   * Subclasses store the activity and schedule a rebind.
   */
  public abstract void setRecommendActivity(@Nullable RecommendActivity recommendActivity);

  @Nullable
  public RecommendActivity getRecommendActivity() {
    return mRecommendActivity;
  }

  /**
   * attachToRoot chooses whether the inflated layout is added to root or only uses root for layout
   * parameters.
   */
  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendLayoutBinding>inflateInternal(inflater, R.layout.recommend_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendLayoutBinding>inflateInternal(inflater, R.layout.recommend_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from recommend_layout, using the default binding component.
   */
  public static RecommendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecommendLayoutBinding)bind(component, view, R.layout.recommend_layout);
  }
}
