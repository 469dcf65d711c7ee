/*
 * Declares the binding type for a join-enterprise application item. It holds two bindable
 * variables, the application's string map and the applicant's user type, plus an avatar and two
 * action text views. The inflate and bind factories target joinenterprise_applyinfo_layout, and
 * subclasses implement the setters that push values into views.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

import java.util.Map;

public abstract class JoinenterpriseApplyinfoLayoutBinding extends ViewDataBinding {

  /**
   * A key-to-text map of the application's details. Only a subclass setter assigns it.
   */
  @Bindable
  protected Map<String, String> mApplyInfo;

  /**
   * The applicant's user type, held as a string.
   */
  @Bindable
  protected String mApplyUserType;

  /**
   * Subclasses pass views they have already pulled from the mapped array. The base class only
   * keeps them as final references.
   */
  protected JoinenterpriseApplyinfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivUserAvator, TextView tvApplyOptAgreen,
      TextView tvApplyOptCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvator = ivUserAvator;
    this.tvApplyOptAgreen = tvApplyOptAgreen;
    this.tvApplyOptCancel = tvApplyOptCancel;
  }

  /**
   * getApplyInfo returns the field exactly as stored, without copying the map.
   */
  public abstract void setApplyInfo(@Nullable Map<String, String> applyInfo);

  @Nullable
  public Map<String, String> getApplyInfo() {
    return mApplyInfo;
  }

  public abstract void setApplyUserType(@Nullable String applyUserType);

  @Nullable
  public String getApplyUserType() {
    return mApplyUserType;
  }

  @NonNull
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component. The overloads that take an explicit component
    // are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<JoinenterpriseApplyinfoLayoutBinding>inflateInternal(inflater, R.layout.joinenterprise_applyinfo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent, so it gets no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<JoinenterpriseApplyinfoLayoutBinding>inflateInternal(inflater, R.layout.joinenterprise_applyinfo_layout, null, false, component);
  }

  public static JoinenterpriseApplyinfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinenterpriseApplyinfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout. The helper looks up the binding by that
    // layout id.
    return (JoinenterpriseApplyinfoLayoutBinding)bind(component, view, R.layout.joinenterprise_applyinfo_layout);
  }

  /**
   * Assigned once in the constructor. Like the two text views below, this reference is final and
   * never reassigned.
   */
  @NonNull
  public final RoundImageView ivUserAvator;

  @NonNull
  public final TextView tvApplyOptAgreen;

  @NonNull
  public final TextView tvApplyOptCancel;
}
