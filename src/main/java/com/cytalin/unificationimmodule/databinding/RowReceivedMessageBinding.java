/*
 * Gives typed access to the views of the received chat-message row and the static inflate and bind
 * routes for it. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.row_received_message, and the bind overloads end in ViewDataBinding.bind with the same
 * layout id. The runtime then constructs the concrete subclass. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

/**
 * Holds one final reference per id'd view in R.layout.row_received_message, each assigned once in the constructor.
 */
public abstract class RowReceivedMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  /**
   * This field holds an ExpressTextView from the expression library, not a plain TextView, so code
   * that writes chat text here can use that class's own API.
   */
  @NonNull
  public final ExpressTextView tvChatcontent;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowReceivedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout relat, SCardView scardviewMessageCurrentCompany, TextView timestamp, ExpressTextView tvChatcontent, TextView tvCurReadMember, TextView tvMessageCurrentCompany, TextView tvUserid) {
    // The local field count tells ViewDataBinding how many observed fields to track. The view
    // fields are filled only after this base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvCurReadMember = tvCurReadMember;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  /**
   * Give the parent and false when the row is attached later. The parent only supplies layout
   * params here and does not receive the view.
   */
  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowReceivedMessageBinding>inflateInternal(inflater, R.layout.row_received_message, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, with no parent and no layout params taken from a container.
    return ViewDataBinding.<RowReceivedMessageBinding>inflateInternal(inflater, R.layout.row_received_message, null, false, component);
  }

  /**
   * Expects the root view of a row_received_message inflation, which the runtime checks against
   * that layout id.
   */
  public static RowReceivedMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowReceivedMessageBinding)bind(component, view, R.layout.row_received_message);
  }
}
