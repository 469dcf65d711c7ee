/*
 * Exposes the four views of the login_device_item_layout resource as final fields and offers
 * static ways to create such a binding. The inflate overloads build a new hierarchy from that
 * layout, and bind attaches to a hierarchy that is already inflated. Every path reaches the data
 * binding runtime with R.layout.login_device_item_layout, which picks the concrete subclass.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.R;
import com.meetsl.scardview.SCardView;

/**
 * No bindable variables are declared, so callers work with the views directly through these
 * fields.
 */
public abstract class LoginDeviceItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoginDeviceTypeImg;

  @NonNull
  public final SCardView scardviewDeleteDevice;

  @NonNull
  public final TextView tvLoginDeviceName;

  @NonNull
  public final TextView tvLoginDeviceTime;

  protected LoginDeviceItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoginDeviceTypeImg, SCardView scardviewDeleteDevice,
      TextView tvLoginDeviceName, TextView tvLoginDeviceTime) {
    // The fields are final and assigned only here, so the view references never change for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoginDeviceTypeImg = ivLoginDeviceTypeImg;
    this.scardviewDeleteDevice = scardviewDeleteDevice;
    this.tvLoginDeviceName = tvLoginDeviceName;
    this.tvLoginDeviceTime = tvLoginDeviceTime;
  }

  @NonNull
  public static LoginDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the current default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout-file-name>, root, attachToParent, component)
   */
  @Deprecated
  @NonNull
  public static LoginDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the inflated root that parent's layout
    // parameters without adding it to the parent.
    return ViewDataBinding.<LoginDeviceItemLayoutBinding>inflateInternal(inflater, R.layout.login_device_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout-file-name>, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LoginDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the XML root's layout parameters are not applied until the view is
    // added to a container.
    return ViewDataBinding.<LoginDeviceItemLayoutBinding>inflateInternal(inflater, R.layout.login_device_item_layout, null, false, component);
  }

  public static LoginDeviceItemLayoutBinding bind(@NonNull View view) {
    // view should be the root of a hierarchy inflated from login_device_item_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LoginDeviceItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime lookup for this layout id decides the concrete type behind the cast.
    return (LoginDeviceItemLayoutBinding)bind(component, view, R.layout.login_device_item_layout);
  }
}
