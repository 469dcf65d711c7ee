/*
 * Declares the views and the organ variable of one pinned-organ row, plus the factory methods that
 * create it. Each inflate overload ends in inflateInternal with top_organ_item_layout, and bind
 * attaches to a view already inflated from that layout; the concrete binding they return
 * implements setOrgan and copies the organ into the views.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationimmodule.R;

/**
 * View holder for top_organ_item_layout: one pinned organ of a company (name and parent path).
 */
public abstract class TopOrganItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOrganIcon;

  @NonNull
  public final TextView tvOrganName;

  @NonNull
  public final TextView tvOrganPath;

  /**
   * Written by the subclass setter; getOrgan returns this field as it is.
   */
  @Bindable
  protected OrganEntity mOrgan;

  protected TopOrganItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOrganIcon,
      TextView tvOrganName,
      TextView tvOrganPath) {
    // _localFieldCount is the number of observable fields the subclass watches; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOrganIcon = ivOrganIcon;
    this.tvOrganName = tvOrganName;
    this.tvOrganPath = tvOrganPath;
  }

  public abstract void setOrgan(@Nullable OrganEntity organ);

  @Nullable
  public OrganEntity getOrgan() {
    return mOrgan;
  }

  @NonNull
  public static TopOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers without their own DataBindingComponent can
    // use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopOrganItemLayoutBinding>inflateInternal(inflater, R.layout.top_organ_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<TopOrganItemLayoutBinding>inflateInternal(inflater, R.layout.top_organ_item_layout, null, false, component);
  }

  public static TopOrganItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopOrganItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from top_organ_item_layout, since the result is cast to this binding
    // type.
    return (TopOrganItemLayoutBinding)bind(component, view, R.layout.top_organ_item_layout);
  }
}
