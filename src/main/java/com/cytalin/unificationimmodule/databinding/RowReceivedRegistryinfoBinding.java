/*
 * Holds direct references to seventeen views of the row_received_registryinfo layout, including
 * two custom views from the shared customview library. The inflate overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.row_received_registryinfo. bind wraps a view that
 * was already inflated from that layout. A concrete subclass passes every view into the protected
 * constructor, which assigns each final field once.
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
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Abstract so the data binding runtime picks the concrete class for this layout; obtain instances
 * through inflate or bind rather than the protected constructor.
 */
public abstract class RowReceivedRegistryinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContentTipArrow;

  @NonNull
  public final ImageView ivContentTipIcon;

  @NonNull
  public final ImageView ivRegistInfo;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout linearContentTip;

  @NonNull
  public final LinearLayout linearOptionTip;

  /**
   * Typed as ChildClickableLinearLayout, so the layout must use that class at this id, otherwise
   * the cast when the views are mapped fails.
   */
  @NonNull
  public final ChildClickableLinearLayout linearUserInfo;

  /**
   * Typed as ListViewForScrollView rather than a plain ListView; code that needs its extra
   * behaviour can use this field without casting.
   */
  @NonNull
  public final ListViewForScrollView listviewContent;

  /**
   * Shares its name with the field in RowReceivedOptionBinding, but belongs to a different layout
   * and class, so the two are not interchangeable.
   */
  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvContentTip;

  @NonNull
  public final TextView tvOptionTip;

  @NonNull
  public final TextView tvRegistryMsgTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBottomLine;

  /**
   * Seventeen views follow in alphabetical order of field name, not in any slot order; a concrete
   * class must pass them in exactly this order, because views of the same type, such as the four
   * ImageViews or the five TextViews, would otherwise be assigned to the wrong fields without any
   * error.
   */
  protected RowReceivedRegistryinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivContentTipArrow, ImageView ivContentTipIcon,
      ImageView ivRegistInfo, ImageView ivSelected, RoundImageView ivUserhead,
      LinearLayout linearContentTip, LinearLayout linearOptionTip,
      ChildClickableLinearLayout linearUserInfo, ListViewForScrollView listviewContent,
      LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp,
      TextView tvContentTip, TextView tvOptionTip, TextView tvRegistryMsgTitle, TextView tvUserid,
      View viewBottomLine) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContentTipArrow = ivContentTipArrow;
    this.ivContentTipIcon = ivContentTipIcon;
    this.ivRegistInfo = ivRegistInfo;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.linearContentTip = linearContentTip;
    this.linearOptionTip = linearOptionTip;
    this.linearUserInfo = linearUserInfo;
    this.listviewContent = listviewContent;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvContentTip = tvContentTip;
    this.tvOptionTip = tvOptionTip;
    this.tvRegistryMsgTitle = tvRegistryMsgTitle;
    this.tvUserid = tvUserid;
    // The constructor stores each view in its field and does nothing else; wiring listeners or
    // adapters, such as for listviewContent, is left to the caller after inflation.
    this.viewBottomLine = viewBottomLine;
  }

  @NonNull
  public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless the application set a default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated row is
    // not added to it.
    return ViewDataBinding.<RowReceivedRegistryinfoBinding>inflateInternal(inflater, R.layout.row_received_registryinfo, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until it is attached.
    return ViewDataBinding.<RowReceivedRegistryinfoBinding>inflateInternal(inflater, R.layout.row_received_registryinfo, null, false, component);
  }

  public static RowReceivedRegistryinfoBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedRegistryinfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from row_received_registryinfo; the base bind looks up the binding
    // class by this layout id.
    return (RowReceivedRegistryinfoBinding)bind(component, view, R.layout.row_received_registryinfo);
  }
}
