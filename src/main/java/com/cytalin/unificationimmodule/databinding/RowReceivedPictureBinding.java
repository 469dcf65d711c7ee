/*
 * Holds direct references to the views of the row_received_picture layout, including an SCardView
 * and a RoundImageView from other libraries. The inflate overloads without a component fill in
 * DataBindingUtil's default component and pass on to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.row_received_picture. bind attaches to a view that
 * was already inflated from that layout. A concrete subclass passes the ten views into the
 * protected constructor, which assigns each public field exactly once.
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
import com.meetsl.scardview.SCardView;

/**
 * Abstract so the data binding runtime supplies the concrete class; obtain instances through
 * inflate or bind.
 */
public abstract class RowReceivedPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  /**
   * Comes from slot 9 in RowReceivedPictureBindingImpl, the id iv_sendPicture.
   */
  @NonNull
  public final ImageView ivSendPicture;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final RelativeLayout relat;

  /**
   * A LinearLayout inside the row, taken from slot 5; it is not the row's root view, which the
   * subclass keeps separately.
   */
  @NonNull
  public final LinearLayout rowRecvPic;

  /**
   * Typed as the library's SCardView, so the layout must declare that exact class at this id or
   * the cast in the subclass fails.
   */
  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameter order is alphabetical by field name, not by slot, e.g. ivSelected takes bindings[1]
   * and ivSendPicture takes bindings[9]; keep the subclass call in the same order when editing.
   */
  protected RowReceivedPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, ImageView ivSendPicture, RoundImageView ivUserhead,
      RelativeLayout relat, LinearLayout rowRecvPic, SCardView scardviewMessageCurrentCompany,
      TextView timestamp, TextView tvCurReadMember, TextView tvMessageCurrentCompany,
      TextView tvUserid) {
    // _localFieldCount is the number of observed fields; the picture binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivSendPicture = ivSendPicture;
    this.ivUserhead = ivUserhead;
    this.relat = relat;
    this.rowRecvPic = rowRecvPic;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the application set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<RowReceivedPictureBinding>inflateInternal(inflater, R.layout.row_received_picture, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is inflated detached.
    return ViewDataBinding.<RowReceivedPictureBinding>inflateInternal(inflater, R.layout.row_received_picture, null, false, component);
  }

  public static RowReceivedPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from row_received_picture; the base bind resolves the binding class by this
    // layout id.
    return (RowReceivedPictureBinding)bind(component, view, R.layout.row_received_picture);
  }
}
