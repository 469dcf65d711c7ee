/*
 * Declares the typed view binding for daka_select_banci_item_layout, with one final field for each
 * view in that layout that has an id. The static inflate and bind methods all end up in
 * ViewDataBinding with this layout's resource id. The data binding mapper then checks the root's
 * tag and returns DakaSelectBanciItemLayoutBindingImpl, which fills these fields.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.R;

/**
 * This class is abstract and is only created through inflate or bind. Its fields are filled by the
 * subclass constructor from the views found by id.
 */
public abstract class DakaSelectBanciItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvBanciName;

  @NonNull
  public final TextView tvBanciTime;

  @NonNull
  public final View viewlineSelect;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The subclass passes 0.
   */
  protected DakaSelectBanciItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelected, TextView tvBanciName, TextView tvBanciTime,
      View viewlineSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.tvBanciName = tvBanciName;
    this.tvBanciTime = tvBanciTime;
    this.viewlineSelect = viewlineSelect;
  }

  /**
   * Uses the default DataBindingComponent. root is used for layout parameters, and the view is
   * added to it only when attachToRoot is true.
   */
  @NonNull
  public static DakaSelectBanciItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static DakaSelectBanciItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DakaSelectBanciItemLayoutBinding>inflateInternal(inflater, R.layout.daka_select_banci_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static DakaSelectBanciItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DakaSelectBanciItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated view is returned detached.
    return ViewDataBinding.<DakaSelectBanciItemLayoutBinding>inflateInternal(inflater, R.layout.daka_select_banci_item_layout, null, false, component);
  }

  /**
   * Binds a view that has already been inflated. The view must be the root of this layout and
   * carry its "layout/..._0" tag, or the mapper throws.
   */
  public static DakaSelectBanciItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DakaSelectBanciItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns DakaSelectBanciItemLayoutBindingImpl for this
    // layout id.
    return (DakaSelectBanciItemLayoutBinding)bind(component, view, R.layout.daka_select_banci_item_layout);
  }
}
