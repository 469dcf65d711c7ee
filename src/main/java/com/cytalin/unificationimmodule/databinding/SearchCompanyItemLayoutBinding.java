/*
 * Declares the view references and three String variables for a search_company_item_layout row.
 * The variables are enterpriseName, showContent and certificationStatus. Callers set them through
 * abstract setters, or through setVariable with their BR ids, and read them back through plain
 * getters. A subclass decides how a set value reaches the views. The static inflate and bind entry
 * points forward to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.search_company_item_layout. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent().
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
import com.cytalin.unificationimmodule.R;

/**
 * View holder for search_company_item_layout: a company row in the company search lists (name, area/industry line, certification mark, follow button).
 */
public abstract class SearchCompanyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvCompanyDesc;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvFollow;

  @Bindable
  protected String mEnterpriseName;

  @Bindable
  protected String mShowContent;

  @Bindable
  protected String mCertificationStatus;

  /**
   * Four of the five views are TextViews, so arguments out of order still compile but wire the
   * wrong fields. The order is logo, certification, description, name, follow.
   */
  protected SearchCompanyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompanyLogo,
      TextView tvCertification,
      TextView tvCompanyDesc,
      TextView tvCompanyName,
      TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompanyLogo = ivCompanyLogo;
    this.tvCertification = tvCertification;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvCompanyName = tvCompanyName;
    this.tvFollow = tvFollow;
  }

  /**
   * Implementations store the value and schedule the views to be updated; the getter only returns
   * the stored value.
   */
  public abstract void setEnterpriseName(@Nullable String enterpriseName);

  @Nullable
  public String getEnterpriseName() {
    // Returns the last value passed to setEnterpriseName, even if no binding pass has written it
    // to the view yet.
    return mEnterpriseName;
  }

  public abstract void setShowContent(@Nullable String showContent);

  @Nullable
  public String getShowContent() {
    // Returns the last value passed to setShowContent, or null if none was set.
    return mShowContent;
  }

  public abstract void setCertificationStatus(@Nullable String certificationStatus);

  @Nullable
  public String getCertificationStatus() {
    // Returns the last value passed to setCertificationStatus, or null if none was set.
    return mCertificationStatus;
  }

  @NonNull
  public static SearchCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.search_company_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object-component overload, which inflates with a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.search_company_item_layout, null, false, component);
  }

  public static SearchCompanyItemLayoutBinding bind(@NonNull View view) {
    // Binds an existing search_company_item_layout root with the default component instead of
    // inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchCompanyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding made for this layout id.
    return (SearchCompanyItemLayoutBinding)bind(component, view, R.layout.search_company_item_layout);
  }
}
