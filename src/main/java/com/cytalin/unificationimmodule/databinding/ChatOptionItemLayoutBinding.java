/*
 * Declares the binding type for the option item layout, which has an icon ImageView and a name
 * TextView and no variables. Static factories either inflate R.layout.chat_option_item_layout or
 * bind a view that is already inflated. Each non-deprecated overload supplies DataBindingUtil's
 * default component and forwards to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Holds one final reference per id'd view in R.layout.chat_option_item_layout, each assigned once in the constructor.
 */
public abstract class ChatOptionItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final TextView tvOptionName;

  /**
   * Parameters follow alphabetical field order.
   */
  protected ChatOptionItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivOptionIcon, TextView tvOptionName) {
    // The local field count comes from the subclass; the shown implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptionIcon = ivOptionIcon;
    // Both views are final, so a binding always refers to the views of the one tree it was made
    // for.
    this.tvOptionName = tvOptionName;
  }

  @NonNull
  public static ChatOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatOptionItemLayoutBinding>inflateInternal(inflater, R.layout.chat_option_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ChatOptionItemLayoutBinding>inflateInternal(inflater, R.layout.chat_option_item_layout, null, false, component);
  }

  public static ChatOptionItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatOptionItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a chat_option_item_layout.
    return (ChatOptionItemLayoutBinding)bind(component, view, R.layout.chat_option_item_layout);
  }
}
