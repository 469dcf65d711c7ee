/*
 * Abstract base for the share card binding. It holds the logo image and two text views mapped by
 * an implementation, with the shareParams map as its variable. Its static inflate and bind helpers
 * route to ViewDataBinding with wx_share_layout, using DataBindingUtil's default component when
 * none is given.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.R;

import java.util.Map;

/**
 * Base binding for wx_share_layout, the share card: logo, title and description, taken from the
 * shareParams map ("shareContent", "shareDescription").
 */
public abstract class WxShareLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Written by the subclass's setShareParams; null until then.
   */
  @Bindable
  protected Map<String, String> mShareParams;

  /**
   * Views arrive in the order logo, description, title; subclasses must pass them that way, or the
   * texts land in the wrong view.
   */
  protected WxShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShareLogo,
      TextView tvShareDesc,
      TextView tvShareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareLogo = ivShareLogo;
    this.tvShareDesc = tvShareDesc;
    this.tvShareTitle = tvShareTitle;
  }

  public abstract void setShareParams(@Nullable Map<String, String> shareParams);

  @Nullable
  public Map<String, String> getShareParams() {
    return mShareParams;
  }

  @NonNull
  public static WxShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters installed there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WxShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<WxShareLayoutBinding>inflateInternal(inflater, R.layout.wx_share_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WxShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WxShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller attaches the view.
    return ViewDataBinding.<WxShareLayoutBinding>inflateInternal(inflater, R.layout.wx_share_layout, null, false, component);
  }

  public static WxShareLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxShareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to wx_share_layout.
    return (WxShareLayoutBinding)bind(component, view, R.layout.wx_share_layout);
  }
}
