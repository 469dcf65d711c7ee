/*
 * Binds company_manager_layout: it exposes eleven views from the layout (eight LinearLayouts and
 * three TextViews) and four bindable values, namely the hosting CompanyManagerActivity, a
 * CompanyEntity, and two strings. Each value has an abstract setter that a concrete subclass
 * implements, while the getters here just return the stored fields. Views are obtained through the
 * static inflate overloads, which build the tree via ViewDataBinding.inflateInternal, or the bind
 * overloads, which attach to a view already inflated from this layout. Overloads without a
 * component argument forward to DataBindingUtil.getDefaultComponent().
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.organ.activity.CompanyManagerActivity;

public abstract class CompanyManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemviewApplyCompanyList;

  @NonNull
  public final LinearLayout itemviewCompanyAentication;

  @NonNull
  public final LinearLayout itemviewCompanyManagement;

  @NonNull
  public final LinearLayout itemviewCreateCompany;

  @NonNull
  public final LinearLayout itemviewJoinCompany;

  @NonNull
  public final LinearLayout itemviewShareJoin;

  @NonNull
  public final LinearLayout itemviewSwitchTemplate;

  @NonNull
  public final LinearLayout linearSwitchIdentity;

  @NonNull
  public final TextView tvAentication;

  @NonNull
  public final TextView tvCertificationStatus;

  @NonNull
  public final TextView tvCurrentCompany;

  /**
   * Set by the subclass's setCompanyActivity. It is null until the activity is assigned.
   */
  @Bindable
  protected CompanyManagerActivity mCompanyActivity;

  /**
   * Set by the subclass's setCompany. getCompany returns it unchanged and yields null before any
   * assignment.
   */
  @Bindable
  protected CompanyEntity mCompany;

  /**
   * Both strings are nullable, and each stays null until its setter runs.
   */
  @Bindable
  protected String mCertificationStatus;

  @Bindable
  protected String mTemplateName;

  /**
   * The subclass must pass the views in exactly this parameter order. Eight of them share the
   * LinearLayout type and three share TextView, so a swapped pair would still compile but wire the
   * wrong row to the wrong field.
   */
  protected CompanyManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemviewApplyCompanyList, LinearLayout itemviewCompanyAentication,
      LinearLayout itemviewCompanyManagement, LinearLayout itemviewCreateCompany,
      LinearLayout itemviewJoinCompany, LinearLayout itemviewShareJoin,
      LinearLayout itemviewSwitchTemplate, LinearLayout linearSwitchIdentity, TextView tvAentication,
      TextView tvCertificationStatus, TextView tvCurrentCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemviewApplyCompanyList = itemviewApplyCompanyList;
    this.itemviewCompanyAentication = itemviewCompanyAentication;
    this.itemviewCompanyManagement = itemviewCompanyManagement;
    this.itemviewCreateCompany = itemviewCreateCompany;
    this.itemviewJoinCompany = itemviewJoinCompany;
    this.itemviewShareJoin = itemviewShareJoin;
    this.itemviewSwitchTemplate = itemviewSwitchTemplate;
    this.linearSwitchIdentity = linearSwitchIdentity;
    this.tvAentication = tvAentication;
    this.tvCertificationStatus = tvCertificationStatus;
    this.tvCurrentCompany = tvCurrentCompany;
  }

  /**
   * Calls on this abstract type dispatch to the concrete binding, which decides how each value
   * reaches the views.
   */
  public abstract void setCompanyActivity(@Nullable CompanyManagerActivity companyActivity);

  public abstract void setCompany(@Nullable CompanyEntity company);

  public abstract void setCertificationStatus(@Nullable String certificationStatus);

  public abstract void setTemplateName(@Nullable String templateName);

  /**
   * Each getter only reads the stored field, so it reflects the last value set through the
   * matching setter.
   */
  @Nullable
  public CompanyManagerActivity getCompanyActivity() {
    return mCompanyActivity;
  }

  @Nullable
  public CompanyEntity getCompany() {
    return mCompany;
  }

  @Nullable
  public String getCertificationStatus() {
    return mCertificationStatus;
  }

  @Nullable
  public String getTemplateName() {
    return mTemplateName;
  }

  @NonNull
  public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<CompanyManagerLayoutBinding>inflateInternal(inflater, R.layout.company_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view is detached and the caller must add it to
    // a parent.
    return ViewDataBinding.<CompanyManagerLayoutBinding>inflateInternal(inflater, R.layout.company_manager_layout, null, false, component);
  }

  public static CompanyManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CompanyManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from company_manager_layout. The layout id
    // selects the binding class that ViewDataBinding creates.
    return (CompanyManagerLayoutBinding)bind(component, view, R.layout.company_manager_layout);
  }
}
