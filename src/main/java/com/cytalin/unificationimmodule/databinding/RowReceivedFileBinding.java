/*
 * Declares the binding type for the received-file row layout. It holds eleven view references,
 * among them the avatar, the file container with its name and size texts, the read-member text and
 * a card view, and it declares no variables. Static inflate and bind overloads either create the
 * layout with R.layout.row_received_file or wrap a view that already exists. The overloads without
 * a component pass DataBindingUtil's default component to a deprecated twin, which calls
 * ViewDataBinding.inflateInternal or bind.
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
 * Holds one final reference per id'd view in R.layout.row_received_file, each assigned once in the constructor.
 */
public abstract class RowReceivedFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  /**
   * The card wrapping the current-company text.
   */
  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowReceivedFileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, RelativeLayout relat, SCardView scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvFileName, TextView tvFileSize, TextView tvMessageCurrentCompany, TextView tvUserid) {
    // The local field count is passed through unchanged; the shown subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters follow the field order, so a subclass must pass views in exactly this
    // sequence. Six of them are TextViews in a row, from timestamp to tvUserid, so a swap among
    // them compiles but puts text into the wrong view.
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. The returned object can be used as a
    // RowReceivedFileBinding with all fields set.
    return ViewDataBinding.<RowReceivedFileBinding>inflateInternal(inflater, R.layout.row_received_file, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied until the caller attaches it.
    return ViewDataBinding.<RowReceivedFileBinding>inflateInternal(inflater, R.layout.row_received_file, null, false, component);
  }

  public static RowReceivedFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a row_received_file layout.
    return (RowReceivedFileBinding)bind(component, view, R.layout.row_received_file);
  }
}
