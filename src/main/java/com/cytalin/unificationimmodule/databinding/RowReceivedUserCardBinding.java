/*
 * Declares the typed view fields for the row_received_user_card layout, plus factories that
 * inflate that layout or bind an existing view of it. Each factory reaches ViewDataBinding with
 * R.layout.row_received_user_card and casts the result to this abstract type. The concrete
 * subclass supplies the eight views through the protected constructor. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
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
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

public abstract class RowReceivedUserCardBinding extends ViewDataBinding {
  /**
   * One of two RoundImageView fields. The subclass fills it from slot 7, while ivUserhead comes
   * from slot 3.
   */
  @NonNull
  public final RoundImageView ivCardAvator;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCardUsername;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * Fields are assigned once, in the same order as the subclass's casts, so tvCardUsername
   * receives slot 8. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected RowReceivedUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivCardAvator, ImageView ivSelected, RoundImageView ivUserhead,
      SCardView scardviewMessageCurrentCompany, TextView timestamp, TextView tvCardUsername,
      TextView tvMessageCurrentCompany, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardAvator = ivCardAvator;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCardUsername = tvCardUsername;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If attachToRoot is false, the row is not added to root and root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.row_received_user_card and returns its binding as this type.
    return ViewDataBinding.<RowReceivedUserCardBinding>inflateInternal(inflater, R.layout.row_received_user_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned root view is detached and must be added by the caller.
    return ViewDataBinding.<RowReceivedUserCardBinding>inflateInternal(inflater, R.layout.row_received_user_card, null, false, bindingComponent);
  }

  public static RowReceivedUserCardBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout instead of inflating it, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedUserCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding from ViewDataBinding.bind for this layout id is cast to the user-card row type.
    return (RowReceivedUserCardBinding)bind(bindingComponent, view, R.layout.row_received_user_card);
  }
}
