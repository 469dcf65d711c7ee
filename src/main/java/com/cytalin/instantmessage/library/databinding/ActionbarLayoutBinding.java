package com.cytalin.instantmessage.library.databinding;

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

import com.cytalin.instantmessage.library.R;

/**
 * Typed view references for actionbar_layout, the action bar that screens include inline: the
 * root row, the left icon and text, the centred title and the right text and icon. It has no
 * variables.
 */
public abstract class ActionbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout linearActionbarRoot;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView title;

  /**
   * The implementation passes its casts in this order (fields sorted by name). leftText,
   * rightText and title share a type, so swapping them would compile but bind the wrong views.
   */
  protected ActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, TextView leftText, LinearLayout linearActionbarRoot, ImageView rightIcon,
      TextView rightText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.linearActionbarRoot = linearActionbarRoot;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.title = title;
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, null, false, component);
  }

  public static ActionbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from actionbar_layout.
    return (ActionbarLayoutBinding)bind(component, view, R.layout.actionbar_layout);
  }
}
