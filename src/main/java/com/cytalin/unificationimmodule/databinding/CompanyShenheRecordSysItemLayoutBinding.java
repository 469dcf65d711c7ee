/*
 * Declares the typed handle for the company_shenhe_record_sys_item_layout row. It exposes four
 * id-carrying views, one of them a nested list view, and two bindable variables: an ImRecord and a
 * CompanyShenHeRecordListAdapter. The row's text depends on both variables, so callers may set
 * them in either order, and the subclass recomputes whatever each change affects. Static inflate
 * and bind factories create the binding from the layout resource or attach it to a view already
 * inflated from it.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CompanyShenheRecordSysItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final ListViewForScrollView listviewContent;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUnreadMsgNumber;

  /**
   * Last record passed to setRecord. The adapter's title methods receive it, even when it is null.
   */
  @Bindable
  protected ImRecord mRecord;

  /**
   * Serves as the source of the row's title and subtitle strings. Nothing in these bindings
   * assigns it to listviewContent.
   */
  @Bindable
  protected CompanyShenHeRecordListAdapter mShenhequnAdapter;

  /**
   * Views are stored in parameter order, which the subclass matches against its bindings array
   * slots.
   */
  protected CompanyShenheRecordSysItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivSysAvator, ListViewForScrollView listviewContent,
      TextView timestamp, TextView tvUnreadMsgNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSysAvator = ivSysAvator;
    this.listviewContent = listviewContent;
    this.timestamp = timestamp;
    this.tvUnreadMsgNumber = tvUnreadMsgNumber;
  }

  public abstract void setRecord(@Nullable ImRecord record);

  @Nullable
  public ImRecord getRecord() {
    return mRecord;
  }

  /**
   * Changing only the adapter still schedules a rebind of the title and subtitle, even though the
   * record is unchanged.
   */
  public abstract void setShenhequnAdapter(@Nullable CompanyShenHeRecordListAdapter shenhequnAdapter);

  @Nullable
  public CompanyShenHeRecordListAdapter getShenhequnAdapter() {
    return mShenhequnAdapter;
  }

  @NonNull
  public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is equivalent to the deprecated four-argument form
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanyShenheRecordSysItemLayoutBinding>inflateInternal(inflater, R.layout.company_shenhe_record_sys_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row with no parent and without attaching it, so the caller must add it to a
    // container.
    return ViewDataBinding.<CompanyShenheRecordSysItemLayoutBinding>inflateInternal(inflater, R.layout.company_shenhe_record_sys_item_layout, null, false, component);
  }

  public static CompanyShenheRecordSysItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyShenheRecordSysItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout resource and casts it to this
    // type.
    return (CompanyShenheRecordSysItemLayoutBinding)bind(component, view, R.layout.company_shenhe_record_sys_item_layout);
  }
}
