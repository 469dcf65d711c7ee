/*
 * Exposes the ten id'd views of row_received_voice as public final fields, including an SCardView
 * from com.meetsl.scardview. The binding is created by inflating the layout or by binding an
 * existing view. Overloads without a component supply DataBindingUtil's default one and forward to
 * the deprecated versions, which name R.layout.row_received_voice directly.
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

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

/**
 * Holds one final reference per id'd view in R.layout.row_received_voice, each assigned once in the constructor.
 */
public abstract class RowReceivedVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  /**
   * RoundImageView is the customview class from com.cytalin.unificationmanagement.library.
   */
  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowReceivedVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, ImageView ivVoice, RelativeLayout relat, SCardView scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvLength, TextView tvMessageCurrentCompany, TextView tvUserid) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // RowReceivedVoiceBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Five of these views are TextViews and two are ImageViews, so a subclass that passes
    // arguments out of order still compiles but fills the wrong fields.
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvLength = tvLength;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowReceivedVoiceBinding>inflateInternal(inflater, R.layout.row_received_voice, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<RowReceivedVoiceBinding>inflateInternal(inflater, R.layout.row_received_voice, null, false, component);
  }

  public static RowReceivedVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a row_received_voice layout.
    return (RowReceivedVoiceBinding)bind(component, view, R.layout.row_received_voice);
  }
}
