/*
 * Binds the company_kefu_item_layout resource: it exposes eight views from the layout as final
 * fields and holds one bindable ImRecord. The static inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Each overload without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent(). The record is written through the abstract setRecord, so
 * a concrete subclass decides how it reaches the views.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CompanyKefuItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final LinearLayout linearRecordLastMsg;

  @NonNull
  public final RelativeLayout linearSession;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ExpressTextView tvCardRecordLastMsg;

  @NonNull
  public final TextView tvGoutongtype;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * The subclass's setRecord writes this field and getRecord returns it unchanged. It stays null
   * until a record is assigned.
   */
  @Bindable
  protected ImRecord mRecord;

  /**
   * The subclass supplies the view references after it has mapped the layout. _localFieldCount
   * goes straight to ViewDataBinding as the number of observed fields.
   */
  protected CompanyKefuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout avatarContainer, RoundImageView ivSysAvator, LinearLayout linearRecordLastMsg,
      RelativeLayout linearSession, TextView timestamp, ExpressTextView tvCardRecordLastMsg,
      TextView tvGoutongtype, TextView unreadMsgNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarContainer = avatarContainer;
    this.ivSysAvator = ivSysAvator;
    this.linearRecordLastMsg = linearRecordLastMsg;
    this.linearSession = linearSession;
    this.timestamp = timestamp;
    this.tvCardRecordLastMsg = tvCardRecordLastMsg;
    this.tvGoutongtype = tvGoutongtype;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  /**
   * Abstract so that the concrete binding can store the record and also schedule a rebind, which a
   * plain field write would not do.
   */
  public abstract void setRecord(@Nullable ImRecord record);

  @Nullable
  public ImRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<CompanyKefuItemLayoutBinding>inflateInternal(inflater, R.layout.company_kefu_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is created detached with no parent layout
    // parameters applied. The caller must add it to a parent itself.
    return ViewDataBinding.<CompanyKefuItemLayoutBinding>inflateInternal(inflater, R.layout.company_kefu_item_layout, null, false, component);
  }

  public static CompanyKefuItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CompanyKefuItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from company_kefu_item_layout. The layout id lets
    // ViewDataBinding pick the matching binding class.
    return (CompanyKefuItemLayoutBinding)bind(component, view, R.layout.company_kefu_item_layout);
  }
}
