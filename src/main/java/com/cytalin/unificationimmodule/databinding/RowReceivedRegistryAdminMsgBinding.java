/*
 * Holds direct references to the seven named views of the row_received_registry_admin_msg layout.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.row_received_registry_admin_msg. bind wraps a view already inflated from that layout. A
 * concrete subclass passes the views into the protected constructor, and the final fields keep
 * them for the binding's lifetime.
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
 * Abstract so the runtime can choose the concrete class; obtain instances through inflate or bind.
 */
public abstract class RowReceivedRegistryAdminMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  /**
   * Taken from slot 7 of the mapped array, while the title below comes from slot 6.
   */
  @NonNull
  public final TextView tvRegistryAdminContent;

  @NonNull
  public final TextView tvRegistryAdminTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameter order is alphabetical by field, not by slot, e.g. tvRegistryAdminContent receives
   * bindings[7] before tvRegistryAdminTitle receives bindings[6]; edits must keep the subclass
   * call aligned.
   */
  protected RowReceivedRegistryAdminMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead,
      RelativeLayout relat, TextView timestamp, TextView tvRegistryAdminContent,
      TextView tvRegistryAdminTitle, TextView tvUserid) {
    // The subclass passes 0 because no fields are observed.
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
  public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the application set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<RowReceivedRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_received_registry_admin_msg, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no parent layout parameters.
    return ViewDataBinding.<RowReceivedRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_received_registry_admin_msg, null, false, component);
  }

  public static RowReceivedRegistryAdminMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedRegistryAdminMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from row_received_registry_admin_msg; the base bind resolves the
    // class by layout id.
    return (RowReceivedRegistryAdminMsgBinding)bind(component, view, R.layout.row_received_registry_admin_msg);
  }
}
