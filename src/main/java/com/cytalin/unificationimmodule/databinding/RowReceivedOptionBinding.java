/*
 * Holds direct references to the views of the row_received_option layout and offers static
 * factories that create them. The inflate overloads without a component fill in DataBindingUtil's
 * default component and pass on to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.row_received_option. bind does the same for a view
 * that was already inflated. A concrete subclass supplies the view objects through the protected
 * constructor, so each public field is set there once and cannot change afterwards.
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
 * Abstract so that the data binding runtime can pick the concrete class for this layout; callers
 * obtain instances from inflate or bind rather than from the protected constructor.
 */
public abstract class RowReceivedOptionBinding extends ViewDataBinding {
  /**
   * Filled from slot 8 of the mapped view array in RowReceivedOptionBindingImpl, not from the
   * first slot, although it is the first parameter.
   */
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
   * The parameter order is fixed and differs from the layout's slot numbering, e.g.
   * RowReceivedOptionBindingImpl passes bindings[8] first and bindings[1] second, so a new view
   * must be added here and in that call at the same position.
   */
  protected RowReceivedOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivApplicationIcon, ImageView ivSelected, RoundImageView ivUserhead,
      LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp,
      TextView tvCurReadMember, TextView tvOptionContent, TextView tvOptionInfo,
      TextView tvUserid) {
    // _localFieldCount tells the base class how many observable fields to track;
    // RowReceivedOptionBindingImpl passes 0.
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

  @NonNull
  public static RowReceivedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless an app-wide binding component was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<RowReceivedOptionBinding>inflateInternal(inflater, R.layout.row_received_option, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the row detached, without any parent's layout parameters.
    return ViewDataBinding.<RowReceivedOptionBinding>inflateInternal(inflater, R.layout.row_received_option, null, false, component);
  }

  public static RowReceivedOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from row_received_option, since the base bind looks up the binding
    // class by this layout id.
    return (RowReceivedOptionBinding)bind(component, view, R.layout.row_received_option);
  }
}
