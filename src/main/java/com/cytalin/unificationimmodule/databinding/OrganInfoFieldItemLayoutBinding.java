/*
 * Declares the binding type for one organ info field row. It carries a single bindable variable,
 * the field entity, exposed by a getter, with the setter left abstract for the implementing
 * subclass. It keeps no view references. Its static inflate and bind factories all target
 * organ_info_field_item_layout and use the default binding component unless one is given.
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

import com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoCustomFiledEntity;
import com.cytalin.unificationimmodule.R;

public abstract class OrganInfoFieldItemLayoutBinding extends ViewDataBinding {
  /**
   * May be null; it is read through getOrganField and changed only through the abstract setter.
   */
  @Bindable
  protected OrganInfoCustomFiledEntity mOrganField;

  protected OrganInfoFieldItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public OrganInfoCustomFiledEntity getOrganField() {
    return mOrganField;
  }

  public abstract void setOrganField(@Nullable OrganInfoCustomFiledEntity OrganField);

  @NonNull
  public static OrganInfoFieldItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrganInfoFieldItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false it is returned
    // detached.
    return ViewDataBinding.<OrganInfoFieldItemLayoutBinding>inflateInternal(inflater, R.layout.organ_info_field_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrganInfoFieldItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrganInfoFieldItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrganInfoFieldItemLayoutBinding>inflateInternal(inflater, R.layout.organ_info_field_item_layout, null, false, component);
  }

  public static OrganInfoFieldItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrganInfoFieldItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from organ_info_field_item_layout.
    return (OrganInfoFieldItemLayoutBinding)bind(component, view, R.layout.organ_info_field_item_layout);
  }
}
