/*
 * Exposes the five id'd views of row_sent_video_call as public final fields and offers static
 * inflate and bind entry points. All of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.row_sent_video_call. The non-deprecated overloads only supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Because of that, the
 * layout id appears in three places, and all three must change together. Instances come from those
 * library calls; the protected constructor is reached only through a subclass.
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

/**
 * Holds one final reference per id'd view in R.layout.row_sent_video_call, each assigned once in the constructor.
 */
public abstract class RowSentVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout relat, TextView timestamp, TextView tvChatcontent) {
    // The superclass records the root and the observable field count before the view references
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned from the parameter of the same name. A caller that swaps two TextView
    // arguments still compiles but wires timestamp and tvChatcontent to each other's views.
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
  }

  @NonNull
  public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSentVideoCallBinding>inflateInternal(inflater, R.layout.row_sent_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component resolves to the two-argument overload taking an Object. That overload
    // inflates with no parent, so the row receives no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSentVideoCallBinding>inflateInternal(inflater, R.layout.row_sent_video_call, null, false, component);
  }

  public static RowSentVideoCallBinding bind(@NonNull View view) {
    // Binds an already-inflated row_sent_video_call root using the default component instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding built for this layout id.
    return (RowSentVideoCallBinding)bind(component, view, R.layout.row_sent_video_call);
  }
}
