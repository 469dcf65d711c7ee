/*
 * Declares the typed view fields for the row_received_share_join_organ layout, together with
 * factories that inflate or wrap it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result to this abstract type. The
 * subclass supplies the views to the protected constructor. The shorter overloads take the default
 * component from DataBindingUtil and forward to the deprecated overloads that accept an explicit
 * component.
 */
package com.cytalin.unificationimmodule.databinding;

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

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

public abstract class RowReceivedShareJoinOrganBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  /**
   * An SCardView from the com.meetsl.scardview library. The subclass fills it from slot 5.
   */
  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvShareJoinOrganContent;

  @NonNull
  public final TextView tvShareJoinOrganInfo;

  @NonNull
  public final TextView tvShareJoinOrganTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Assigns each final field once from the arguments, whose order must match the subclass's casts.
   * For example, ivSelected is the first view argument and receives slot 1. _localFieldCount is
   * forwarded to ViewDataBinding as the observed-field count.
   */
  protected RowReceivedShareJoinOrganBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead,
      LinearLayout llFileContainer, SCardView scardviewMessageCurrentCompany, TextView timestamp,
      TextView tvMessageCurrentCompany, TextView tvShareJoinOrganContent, TextView tvShareJoinOrganInfo,
      TextView tvShareJoinOrganTitle, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvShareJoinOrganContent = tvShareJoinOrganContent;
    this.tvShareJoinOrganInfo = tvShareJoinOrganInfo;
    this.tvShareJoinOrganTitle = tvShareJoinOrganTitle;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the inflated row is added
    // to root or only takes root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.row_received_share_join_organ and returns its binding typed as this class.
    return ViewDataBinding.<RowReceivedShareJoinOrganBinding>inflateInternal(inflater, R.layout.row_received_share_join_organ, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the next overload supplies no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // null and false give a detached view with no parent layout parameters, which the caller must
    // add to a hierarchy.
    return ViewDataBinding.<RowReceivedShareJoinOrganBinding>inflateInternal(inflater, R.layout.row_received_share_join_organ, null, false, bindingComponent);
  }

  public static RowReceivedShareJoinOrganBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a recycled row, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedShareJoinOrganBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind with this layout id produces the binding, which is cast to the
    // share-join-organ row type.
    return (RowReceivedShareJoinOrganBinding)bind(bindingComponent, view, R.layout.row_received_share_join_organ);
  }
}
