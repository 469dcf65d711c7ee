/*
 * Declares the typed handle for the company_technical_item_layout row: a catalog TextView and a
 * RoundImageView as public fields, plus one bindable TechnicalUserEntity variable. Callers create
 * it with inflate or bind and then call setTechnicalEntity; the concrete subclass writes the
 * entity's identity name into the row's text view.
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

import com.cytalin.unificationapilibrary.im.contact.entity.TechnicalUserEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CompanyTechnicalItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView catalog;

  @NonNull
  public final RoundImageView ivView;

  /**
   * Last entity passed to setTechnicalEntity. The getter returns it unchanged, null included.
   */
  @Bindable
  protected TechnicalUserEntity mTechnicalEntity;

  /**
   * Stores the views the subclass located, in parameter order.
   */
  protected CompanyTechnicalItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView catalog, RoundImageView ivView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalog = catalog;
    this.ivView = ivView;
  }

  public abstract void setTechnicalEntity(@Nullable TechnicalUserEntity technicalEntity);

  @Nullable
  public TechnicalUserEntity getTechnicalEntity() {
    return mTechnicalEntity;
  }

  @NonNull
  public static CompanyTechnicalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyTechnicalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout resource and returns the binding the library creates for it.
    return ViewDataBinding.<CompanyTechnicalItemLayoutBinding>inflateInternal(inflater, R.layout.company_technical_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyTechnicalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyTechnicalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach, so the caller must add the row to a container.
    return ViewDataBinding.<CompanyTechnicalItemLayoutBinding>inflateInternal(inflater, R.layout.company_technical_item_layout, null, false, component);
  }

  public static CompanyTechnicalItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyTechnicalItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout resource and casts it to this
    // type.
    return (CompanyTechnicalItemLayoutBinding)bind(component, view, R.layout.company_technical_item_layout);
  }
}
