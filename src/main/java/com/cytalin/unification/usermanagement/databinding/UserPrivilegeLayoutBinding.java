/*
 * Abstract base for the user privilege screen binding. It holds the views mapped by the
 * implementation and the company variable. Its static inflate and bind entry points all go through
 * ViewDataBinding with user_privilege_layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.R;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationmanagement.library.customview.SwitchButton;

/**
 * Base binding for user_privilege_layout: the three privacy switches, the company line, and the
 * company variable whose name the company line shows.
 */
public abstract class UserPrivilegeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchEmail;

  @NonNull
  public final SwitchButton switchPhone;

  @NonNull
  public final SwitchButton switchSex;

  @NonNull
  public final TextView tvPrivilegeCompany;

  /**
   * Written only by the subclass's setCompany; getCompany returns it, and it is null until then.
   */
  @Bindable
  protected CompanyEntity mCompany;

  /**
   * The local field count is the number of observable fields the subclass tracks;
   * UserPrivilegeLayoutBindingImpl passes 0.
   */
  protected UserPrivilegeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton switchEmail, SwitchButton switchPhone, SwitchButton switchSex,
      TextView tvPrivilegeCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchEmail = switchEmail;
    this.switchPhone = switchPhone;
    this.switchSex = switchSex;
    this.tvPrivilegeCompany = tvPrivilegeCompany;
  }

  /**
   * The implementation stores the value and schedules a rebind that refreshes the company line.
   */
  public abstract void setCompany(@Nullable CompanyEntity company);

  @Nullable
  public CompanyEntity getCompany() {
    return mCompany;
  }

  @NonNull
  public static UserPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class; with
    // attachToRoot true, the view is added to root.
    return ViewDataBinding.<UserPrivilegeLayoutBinding>inflateInternal(inflater, R.layout.user_privilege_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view itself.
    return ViewDataBinding.<UserPrivilegeLayoutBinding>inflateInternal(inflater, R.layout.user_privilege_layout, null, false, component);
  }

  public static UserPrivilegeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPrivilegeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root was inflated from user_privilege_layout.
    return (UserPrivilegeLayoutBinding)bind(component, view, R.layout.user_privilege_layout);
  }
}
