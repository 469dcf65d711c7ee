/*
 * Exposes typed, final references to the id'd views of R.layout.row_sent_registry_admin_msg and
 * provides static factories that return them. The inflate and bind overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the overloads that take
 * one. Those overloads go through the ViewDataBinding base, which creates the concrete instance.
 * That instance's constructor resolves the views and passes them to the protected constructor
 * here.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds one final reference per id'd view in R.layout.row_sent_registry_admin_msg, each assigned once in the constructor.
 */
public abstract class RowSentRegistryAdminMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvRegistryAdminContent;

  @NonNull
  public final TextView tvRegistryAdminTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentRegistryAdminMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout relat, TextView timestamp, TextView tvRegistryAdminContent, TextView tvRegistryAdminTitle, TextView tvUserid) {
    // The base records the component, root and observable-field count before any view is stored.
    // The fields are final, so each reference is fixed for the life of this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvRegistryAdminContent = tvRegistryAdminContent;
    this.tvRegistryAdminTitle = tvRegistryAdminTitle;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this call the same as the four-argument overload with the
    // app-wide component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root. When it is false, a non-null root only
    // supplies LayoutParams, and the caller must add the returned root view itself.
    return ViewDataBinding.<RowSentRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_sent_registry_admin_msg, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the row's layout_ attributes become no LayoutParams until
    // something adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<RowSentRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_sent_registry_admin_msg, null, false, component);
  }

  public static RowSentRegistryAdminMsgBinding bind(@NonNull View view) {
    // This wraps a view that is already inflated rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentRegistryAdminMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root was inflated from row_sent_registry_admin_msg. If the root
    // already holds a binding, the base lookup returns that existing one.
    return (RowSentRegistryAdminMsgBinding)bind(component, view, R.layout.row_sent_registry_admin_msg);
  }
}
