/*
 * Inflates or attaches the single-TextView layout search_user_first_line_item_layout and exposes
 * one nullable String, firstLine, as its whole bindable state. Every static inflate or bind
 * overload ends in ViewDataBinding with this layout id, and the concrete subclass then maps the
 * root view and implements setFirstLine. A caller gets a binding from one of these factories and
 * then sets firstLine; the text reaches the view on the next rebind, not inside the setter.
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

import com.cytalin.unificationimmodule.R;

/**
 * View holder for search_user_first_line_item_layout: one chip of a member's first result line.
 */
public abstract class SearchUserFirstLineItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected String mFirstLine;

  protected SearchUserFirstLineItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFirstLine(@Nullable String firstLine);

  @Nullable
  public String getFirstLine() {
    return mFirstLine;
  }

  @NonNull
  public static SearchUserFirstLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the inflated chip is added to
    // root; with false, root only supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserFirstLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserFirstLineItemLayoutBinding>inflateInternal(inflater, R.layout.search_user_first_line_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserFirstLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout parameters
    // from a container until the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserFirstLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchUserFirstLineItemLayoutBinding>inflateInternal(inflater, R.layout.search_user_first_line_item_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static SearchUserFirstLineItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchUserFirstLineItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchUserFirstLineItemLayoutBinding)bind(component, view, R.layout.search_user_first_line_item_layout);
  }
}
