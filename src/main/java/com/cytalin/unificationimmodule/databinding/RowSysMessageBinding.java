/*
 * Exposes the two id'd TextViews of row_sys_message as public final fields, plus static inflate
 * and bind entry points. Each entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.row_sys_message. The non-deprecated overloads only supply
 * DataBindingUtil.getDefaultComponent() and forward, so the layout id appears in three places.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Holds one final reference per id'd view in R.layout.row_sys_message, each assigned once in the constructor.
 */
public abstract class RowSysMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvSysContent;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSysMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timestamp, TextView tvSysContent) {
    // Both views share the type TextView, so passing them in the wrong order compiles but swaps
    // timestamp and tvSysContent.
    super(_bindingComponent, _root, _localFieldCount);
    this.timestamp = timestamp;
    this.tvSysContent = tvSysContent;
  }

  @NonNull
  public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSysMessageBinding>inflateInternal(inflater, R.layout.row_sys_message, root, attachToRoot, component);
  }

  @NonNull
  public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object-component overload, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSysMessageBinding>inflateInternal(inflater, R.layout.row_sys_message, null, false, component);
  }

  public static RowSysMessageBinding bind(@NonNull View view) {
    // Binds an existing row_sys_message root with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSysMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding made for R.layout.row_sys_message.
    return (RowSysMessageBinding)bind(component, view, R.layout.row_sys_message);
  }
}
