/*
 * Exposes typed, final references to the ten id'd views of R.layout.row_sent_robot, plus static
 * factories that return them. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads with one. Those overloads inflate or bind
 * through the ViewDataBinding base. The concrete instance that comes back has already resolved
 * each view and passed it to the protected constructor here.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds one final reference per id'd view in R.layout.row_sent_robot, each assigned once in the constructor.
 */
public abstract class RowSentRobotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivApplicationIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvBusinessInfo;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentRobotBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivApplicationIcon, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp, TextView tvBusinessInfo, TextView tvCurReadMember, TextView tvMessageContent, TextView tvUserid) {
    // The base stores the component, root and observable-field count first. After that, each final
    // field is set once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    // The arguments are in alphabetical field order, not layout order. Five of them are TextViews,
    // so a swapped argument would still compile.
    this.ivApplicationIcon = ivApplicationIcon;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvBusinessInfo = tvBusinessInfo;
    this.tvCurReadMember = tvCurReadMember;
    this.tvMessageContent = tvMessageContent;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this identical to the four-argument call using the app-wide
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the row joins root. Otherwise a non-null root only shapes the
    // LayoutParams and the caller must add the view.
    return ViewDataBinding.<RowSentRobotBinding>inflateInternal(inflater, R.layout.row_sent_robot, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so no LayoutParams come from the row's layout_ attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach flag, the root view is returned detached.
    return ViewDataBinding.<RowSentRobotBinding>inflateInternal(inflater, R.layout.row_sent_robot, null, false, component);
  }

  public static RowSentRobotBinding bind(@NonNull View view) {
    // This wraps a view that was inflated earlier.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentRobotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the root came from row_sent_robot. If it already carries a binding, that
    // existing binding is returned rather than a new one.
    return (RowSentRobotBinding)bind(component, view, R.layout.row_sent_robot);
  }
}
