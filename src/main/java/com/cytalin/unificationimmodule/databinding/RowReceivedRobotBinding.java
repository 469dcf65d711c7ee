/*
 * Declares the typed view fields for the row_received_robot layout and the static factories that
 * produce them. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view that already holds that layout. Both return this abstract type, whose
 * concrete subclass fills the final fields through the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which do
 * the work.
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

public abstract class RowReceivedRobotBinding extends ViewDataBinding {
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
   * Each view is assigned exactly once, and the argument order must match the casts in the
   * subclass. For example, ivApplicationIcon is the first view argument and receives slot 8.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected RowReceivedRobotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivApplicationIcon, ImageView ivSelected, RoundImageView ivUserhead,
      LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp, TextView tvBusinessInfo,
      TextView tvCurReadMember, TextView tvMessageContent, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static RowReceivedRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the new layout is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.row_received_robot and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<RowReceivedRobotBinding>inflateInternal(inflater, R.layout.row_received_robot, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowReceivedRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes null and false, so the inflated view has no parent and takes no layout parameters
    // from one. The caller must add it to a hierarchy.
    return ViewDataBinding.<RowReceivedRobotBinding>inflateInternal(inflater, R.layout.row_received_robot, null, false, bindingComponent);
  }

  public static RowReceivedRobotBinding bind(@NonNull View view) {
    // Wraps an existing row_received_robot view instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedRobotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the result of ViewDataBinding.bind for this layout id to the robot row's binding type.
    return (RowReceivedRobotBinding)bind(bindingComponent, view, R.layout.row_received_robot);
  }
}
