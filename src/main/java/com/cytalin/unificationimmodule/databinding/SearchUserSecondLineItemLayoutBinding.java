/*
 * Inflates or attaches the single-TextView layout search_user_second_line_item_layout and exposes
 * one nullable String, showContent, as its bindable state. The static factories pass this layout
 * id to ViewDataBinding, and the concrete subclass maps the root and implements setShowContent.
 * The text appears after the rebind that the setter schedules, so reading the view straight after
 * setting can still show the old value.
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
 * View holder for search_user_second_line_item_layout: one chip of a member's second result line.
 */
public abstract class SearchUserSecondLineItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected String mShowContent;

  protected SearchUserSecondLineItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setShowContent(@Nullable String showContent);

  @Nullable
  public String getShowContent() {
    return mShowContent;
  }

  @NonNull
  public static SearchUserSecondLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the chip to root; false only borrows
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserSecondLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserSecondLineItemLayoutBinding>inflateInternal(inflater, R.layout.search_user_second_line_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserSecondLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the returned TextView root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserSecondLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchUserSecondLineItemLayoutBinding>inflateInternal(inflater, R.layout.search_user_second_line_item_layout, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout rather than creating a new one.
   */
  public static SearchUserSecondLineItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchUserSecondLineItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchUserSecondLineItemLayoutBinding)bind(component, view, R.layout.search_user_second_line_item_layout);
  }
}
