/*
 * Inflates or attaches shenhequn_content_item_layout and exposes a label TextView, a value
 * TextView and one bindable Map from String to String, contentMap. The constructor keeps the two
 * views it receives in public final fields. setContentMap is abstract, so the concrete binding
 * decides how entries of the map reach the two views. Every static inflate and bind overload ends
 * in ViewDataBinding with this layout id, so the caller gets a binding first and then supplies the
 * map.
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

import android.widget.TextView;
import java.util.Map;
import com.cytalin.unificationimmodule.R;

/**
 * View holder for shenhequn_content_item_layout: one label/value line of an audit-group message.
 */
public abstract class ShenhequnContentItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContentLabel;

  @NonNull
  public final TextView tvContentValue;

  @Bindable
  protected Map<String, String> mContentMap;

  /**
   * The label and value views are stored as passed; the subclass supplies them from the views it
   * maps in the layout.
   */
  protected ShenhequnContentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContentLabel,
      TextView tvContentValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContentLabel = tvContentLabel;
    this.tvContentValue = tvContentValue;
  }

  public abstract void setContentMap(@Nullable Map<String, String> contentMap);

  @Nullable
  public Map<String, String> getContentMap() {
    // Returns the stored map itself, so a caller that changes its entries changes the object the
    // binding reads from.
    return mContentMap;
  }

  @NonNull
  public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot chooses between adding the line to root and only
    // taking root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShenhequnContentItemLayoutBinding>inflateInternal(inflater, R.layout.shenhequn_content_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShenhequnContentItemLayoutBinding>inflateInternal(inflater, R.layout.shenhequn_content_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ShenhequnContentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShenhequnContentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShenhequnContentItemLayoutBinding)bind(component, view, R.layout.shenhequn_content_item_layout);
  }
}
