/*
 * Exposes the id'd views of the row_sent_option layout as public final fields, with static inflate
 * and bind entry points. Inflate overloads route to inflateInternal with R.layout.row_sent_option.
 * Bind overloads route to ViewDataBinding.bind with that same id. Any overload that takes no
 * component passes DataBindingUtil.getDefaultComponent(). Only the protected constructor assigns
 * the fields, so a subclass must give it each view in declared order.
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
 * Holds one final reference per id'd view in R.layout.row_sent_option, each assigned once in the constructor.
 */
public abstract class RowSentOptionBinding extends ViewDataBinding {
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
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvOptionContent;

  @NonNull
  public final TextView tvOptionInfo;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivApplicationIcon, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp, TextView tvCurReadMember, TextView tvOptionContent, TextView tvOptionInfo, TextView tvUserid) {
    // _localFieldCount is the number of observed fields ViewDataBinding tracks; the subclass gives
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivApplicationIcon = ivApplicationIcon;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvOptionContent = tvOptionContent;
    this.tvOptionInfo = tvOptionInfo;
    this.tvUserid = tvUserid;
  }

  /**
   * Uses the default component. With attachToRoot false, root is used for layout params only and
   * is not given the inflated view.
   */
  @NonNull
  public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.row_sent_option, and the type argument sets the return
    // type.
    return ViewDataBinding.<RowSentOptionBinding>inflateInternal(inflater, R.layout.row_sent_option, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the inflated root, which stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSentOptionBinding>inflateInternal(inflater, R.layout.row_sent_option, null, false, component);
  }

  /**
   * Uses the default component; pass the root view of this layout.
   */
  public static RowSentOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found on the view for this layout id is cast to this class's type.
    return (RowSentOptionBinding)bind(component, view, R.layout.row_sent_option);
  }
}
