/*
 * Gives callers typed access to the views of row_received_newuser_guide_msg, created either by
 * inflating that layout or by binding a view already inflated from it. Each overload without a
 * component supplies DataBindingUtil's default one and forwards to its deprecated counterpart,
 * which names the layout id directly. Subclasses pass every view in through the protected
 * constructor.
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
 * Holds one final reference per id'd view in R.layout.row_received_newuser_guide_msg, each assigned once in the constructor.
 */
public abstract class RowReceivedNewuserGuideMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelpHeaderImg;

  @NonNull
  public final ImageView ivSelected;

  /**
   * RoundImageView is the customview class from com.cytalin.unificationmanagement.library, not a
   * framework widget.
   */
  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout linearMsgHeader;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvHelpFunction;

  @NonNull
  public final TextView tvNewuserContent;

  @NonNull
  public final TextView tvNewuserTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowReceivedNewuserGuideMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHelpHeaderImg, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout linearMsgHeader, RelativeLayout relat, TextView timestamp, TextView tvHelpFunction, TextView tvNewuserContent, TextView tvNewuserTitle, TextView tvUserid) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // RowReceivedNewuserGuideMsgBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here. If a subclass passes views out of order, the wrong view
    // lands in a field, and when the types match there is no compile error.
    this.ivHelpHeaderImg = ivHelpHeaderImg;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.linearMsgHeader = linearMsgHeader;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvHelpFunction = tvHelpFunction;
    this.tvNewuserContent = tvNewuserContent;
    this.tvNewuserTitle = tvNewuserTitle;
    this.tvUserid = tvUserid;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowReceivedNewuserGuideMsgBinding>inflateInternal(inflater, R.layout.row_received_newuser_guide_msg, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the returned root view has no parent
   * until the caller adds it.
   */
  @NonNull
  public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowReceivedNewuserGuideMsgBinding>inflateInternal(inflater, R.layout.row_received_newuser_guide_msg, null, false, component);
  }

  /**
   * The view must be the root of a row_received_newuser_guide_msg layout, because the cast assumes
   * the returned binding is of this type.
   */
  public static RowReceivedNewuserGuideMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedNewuserGuideMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowReceivedNewuserGuideMsgBinding)bind(component, view, R.layout.row_received_newuser_guide_msg);
  }
}
