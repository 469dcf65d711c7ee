/*
 * Exposes typed, final references to the seventeen id'd views of R.layout.row_sent_registryinfo
 * and provides static factories that return them. Some of those views use custom types, and one is
 * held as a plain View. The component-free inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take a component. Those overloads
 * reach the ViewDataBinding base, which creates the concrete instance. That instance resolves
 * every view first and then calls the protected constructor here with all of them.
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
 * Holds one final reference per id'd view in R.layout.row_sent_registryinfo, each assigned once in the constructor.
 */
public abstract class RowSentRegistryinfoBinding extends ViewDataBinding {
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

  @NonNull
  public final ChildClickableLinearLayout linearUserInfo;

  @NonNull
  public final ListViewForScrollView listviewContent;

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

  @NonNull
  public final View viewBottomLine;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentRegistryinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivContentTipArrow, ImageView ivContentTipIcon, ImageView ivRegistInfo, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout linearContentTip, LinearLayout linearOptionTip, ChildClickableLinearLayout linearUserInfo, ListViewForScrollView listviewContent, LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp, TextView tvContentTip, TextView tvOptionTip, TextView tvRegistryMsgTitle, TextView tvUserid, View viewBottomLine) {
    // The base must receive the component, root and observable-field count before the view fields
    // are assigned. Because the fields are final, each one is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    // The arguments arrive in alphabetical field order. A caller that swaps two arguments of the
    // same type, such as the three LinearLayouts, compiles cleanly but binds the wrong view.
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
    this.viewBottomLine = viewBottomLine;
  }

  @NonNull
  public static RowSentRegistryinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component so the result matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentRegistryinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root. When it is false, a non-null root only
    // supplies LayoutParams and the caller adds the view.
    return ViewDataBinding.<RowSentRegistryinfoBinding>inflateInternal(inflater, R.layout.row_sent_registryinfo, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentRegistryinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the row's layout_ attributes produce no LayoutParams yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentRegistryinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag return the root view detached from any container.
    return ViewDataBinding.<RowSentRegistryinfoBinding>inflateInternal(inflater, R.layout.row_sent_registryinfo, null, false, component);
  }

  public static RowSentRegistryinfoBinding bind(@NonNull View view) {
    // This binds an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentRegistryinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's root coming from row_sent_registryinfo. If that root already
    // carries a binding, the lookup returns it rather than building another.
    return (RowSentRegistryinfoBinding)bind(component, view, R.layout.row_sent_registryinfo);
  }
}
