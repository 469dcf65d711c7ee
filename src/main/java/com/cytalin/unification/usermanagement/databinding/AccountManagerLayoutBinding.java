/*
 * Gives typed access to the views of the account_manager_layout resource. The constructor stores
 * one final reference per view. Static factory methods either inflate that layout or attach to a
 * view tree that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or the
 * protected bind helper with R.layout.account_manager_layout, so the data binding runtime decides
 * which concrete subclass is returned. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(); the rest forward a caller-supplied component typed as
 * Object.
 */
package com.cytalin.unification.usermanagement.databinding;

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

import com.cytalin.unification.usermanagement.R;
import com.meetsl.scardview.SCardView;

/**
 * Abstract, so it cannot be constructed directly; callers obtain instances through the static
 * inflate or bind methods.
 */
public abstract class AccountManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SCardView accountMobileChange;

  @NonNull
  public final SCardView accountSysSet;

  @NonNull
  public final SCardView accountWxBind;

  @NonNull
  public final SCardView accountWxUnbind;

  @NonNull
  public final ImageView ivAccountLogo;

  @NonNull
  public final LinearLayout linearLoginDeviceManager;

  @NonNull
  public final TextView tvAccountMobile;

  @NonNull
  public final TextView tvAccountOld;

  protected AccountManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SCardView accountMobileChange, SCardView accountSysSet, SCardView accountWxBind,
      SCardView accountWxUnbind, ImageView ivAccountLogo, LinearLayout linearLoginDeviceManager,
      TextView tvAccountMobile, TextView tvAccountOld) {
    // _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored as
    // given; callers must pass non-null views to honour the @NonNull fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountMobileChange = accountMobileChange;
    this.accountSysSet = accountSysSet;
    this.accountWxBind = accountWxBind;
    this.accountWxUnbind = accountWxUnbind;
    this.ivAccountLogo = ivAccountLogo;
    this.linearLoginDeviceManager = linearLoginDeviceManager;
    this.tvAccountMobile = tvAccountMobile;
    this.tvAccountOld = tvAccountOld;
  }

  @NonNull
  public static AccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, so a component installed later through
    // DataBindingUtil.setDefaultComponent is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout-file-name>, root, attachToParent, component)
   */
  @Deprecated
  @NonNull
  public static AccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new hierarchy is
    // not added to it; in both cases the binding's own root is the inflated layout.
    return ViewDataBinding.<AccountManagerLayoutBinding>inflateInternal(inflater, R.layout.account_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout-file-name>, null, false, component)
   */
  @Deprecated
  @NonNull
  public static AccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the root's XML layout parameters are not
    // applied until the view is added to a container.
    return ViewDataBinding.<AccountManagerLayoutBinding>inflateInternal(inflater, R.layout.account_manager_layout, null, false, component);
  }

  public static AccountManagerLayoutBinding bind(@NonNull View view) {
    // For a view that already exists, such as one set with setContentView; view should be the root
    // of a hierarchy inflated from account_manager_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AccountManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is not checked at compile time; the runtime lookup for this layout id decides the
    // concrete type.
    return (AccountManagerLayoutBinding)bind(component, view, R.layout.account_manager_layout);
  }
}
