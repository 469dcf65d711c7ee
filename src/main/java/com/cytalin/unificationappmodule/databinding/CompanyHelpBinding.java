/*
 * Holds typed references to the nine views of the company_help layout. Static factories either
 * inflate that layout or attach to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.company_help, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are filled once by the
 * subclass constructor, so they never change for the life of a binding.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

/**
 * Typed view references for company_help (the create/join company help page). The layout has no
 * variables; CompanyHelpBindingImpl maps the views.
 */
public abstract class CompanyHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout linearActionbarRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHelpCreate;

  @NonNull
  public final TextView tvHelpCreateContent;

  @NonNull
  public final TextView tvHelpCreateTitle;

  @NonNull
  public final TextView tvHelpJoin;

  @NonNull
  public final TextView tvHelpJoinContent;

  @NonNull
  public final TextView tvHelpJoinTitle;

  /**
   * Called only from a subclass, which supplies the view objects already found in the layout;
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected CompanyHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, LinearLayout linearActionbarRoot, TextView title, TextView tvHelpCreate,
      TextView tvHelpCreateContent, TextView tvHelpCreateTitle, TextView tvHelpJoin,
      TextView tvHelpJoinContent, TextView tvHelpJoinTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.linearActionbarRoot = linearActionbarRoot;
    this.title = title;
    this.tvHelpCreate = tvHelpCreate;
    this.tvHelpCreateContent = tvHelpCreateContent;
    this.tvHelpCreateTitle = tvHelpCreateTitle;
    this.tvHelpJoin = tvHelpJoin;
    this.tvHelpJoinContent = tvHelpJoinContent;
    this.tvHelpJoinTitle = tvHelpJoinTitle;
  }

  /**
   * Same contract as LayoutInflater: root supplies layout params, and attachToRoot decides whether
   * the new view is added to it.
   */
  @NonNull
  public static CompanyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CompanyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanyHelpBinding>inflateInternal(inflater, R.layout.company_help, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static CompanyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CompanyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanyHelpBinding>inflateInternal(inflater, R.layout.company_help, null, false, component);
  }

  /**
   * Use this for a view that already came from company_help; the result is cast to this type.
   */
  public static CompanyHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CompanyHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (CompanyHelpBinding)bind(component, view, R.layout.company_help);
  }
}
