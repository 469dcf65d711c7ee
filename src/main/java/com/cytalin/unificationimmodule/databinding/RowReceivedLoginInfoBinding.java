/*
 * Gives typed access to the views of the received login-info row and the static ways to obtain a
 * binding for it. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.row_received_login_info, and the bind overloads reach ViewDataBinding.bind with the
 * same id. The runtime then builds the concrete subclass. The component-free overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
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
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;

/**
 * Holds one final reference per id'd view in R.layout.row_received_login_info, each assigned once in the constructor.
 */
public abstract class RowReceivedLoginInfoBinding extends ViewDataBinding {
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
  public final TextView tvLoginHintTitle;

  @NonNull
  public final TextView tvLoginHintTitleSub;

  /**
   * Three fields use the library NewTitleLeftView type rather than a plain TextView. The layout
   * must declare that same class for these ids, or the casts that fill these fields fail when the
   * binding is created.
   */
  @NonNull
  public final NewTitleLeftView tvMessageLoginDevice;

  @NonNull
  public final NewTitleLeftView tvMessageLoginDeviceType;

  @NonNull
  public final NewTitleLeftView tvMessageLoginTime;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowReceivedLoginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp, TextView tvLoginHintTitle, TextView tvLoginHintTitleSub, NewTitleLeftView tvMessageLoginDevice, NewTitleLeftView tvMessageLoginDeviceType, NewTitleLeftView tvMessageLoginTime, TextView tvUserid) {
    // Zero or more observed fields can be declared through this count; ViewDataBinding allocates
    // its listener table from it before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvLoginHintTitle = tvLoginHintTitle;
    this.tvLoginHintTitleSub = tvLoginHintTitleSub;
    this.tvMessageLoginDevice = tvMessageLoginDevice;
    this.tvMessageLoginDeviceType = tvMessageLoginDeviceType;
    this.tvMessageLoginTime = tvMessageLoginTime;
    this.tvUserid = tvUserid;
  }

  /**
   * Pass the parent and false for a row that someone else will attach. The parent is used only to
   * build layout params, and the view is not added to it.
   */
  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowReceivedLoginInfoBinding>inflateInternal(inflater, R.layout.row_received_login_info, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root gets no layout params from a container, so the caller must
    // supply or accept the defaults when adding it.
    return ViewDataBinding.<RowReceivedLoginInfoBinding>inflateInternal(inflater, R.layout.row_received_login_info, null, false, component);
  }

  /**
   * The view should be the root produced from row_received_login_info, since the runtime matches
   * it against that layout before it creates a binding.
   */
  public static RowReceivedLoginInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowReceivedLoginInfoBinding)bind(component, view, R.layout.row_received_login_info);
  }
}
