/*
 * Exposes the fourteen views of one record row, R.layout.card_record_list_item, and a single
 * bindable ImRecord. A subclass implements the abstract setter to write the record into those
 * views. The static inflate and bind factories get the concrete binding through ViewDataBinding,
 * using the default component unless one is supplied. The getter only returns what the setter last
 * stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CardRecordListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final ImageView ivRecordBusinessStatus;

  @NonNull
  public final ImageView ivRecordCertainBusiness;

  @NonNull
  public final ImageView ivRecordTypeImg;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final LinearLayout linearBusinessData;

  @NonNull
  public final LinearLayout linearRecordLastMsg;

  @NonNull
  public final RelativeLayout linearSession;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCardInfo;

  @NonNull
  public final ExpressTextView tvCardRecordLastMsg;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvGoutongtype;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * Stays null until setRecord runs. The getter returns the stored reference as is.
   */
  @Bindable
  protected ImRecord mRecord;

  /**
   * Receives the fourteen views already located by the subclass, in this fixed order, and keeps
   * each as a public final field for direct access by adapters or activities. The _localFieldCount
   * argument is passed through to ViewDataBinding, which uses it to size its observable-field
   * tracking.
   */
  protected CardRecordListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout avatarContainer, ImageView ivRecordBusinessStatus,
      ImageView ivRecordCertainBusiness, ImageView ivRecordTypeImg, RoundImageView ivSysAvator,
      LinearLayout linearBusinessData, LinearLayout linearRecordLastMsg,
      RelativeLayout linearSession, TextView timestamp, TextView tvCardInfo,
      ExpressTextView tvCardRecordLastMsg, TextView tvCardTitle, TextView tvGoutongtype,
      TextView unreadMsgNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarContainer = avatarContainer;
    this.ivRecordBusinessStatus = ivRecordBusinessStatus;
    this.ivRecordCertainBusiness = ivRecordCertainBusiness;
    this.ivRecordTypeImg = ivRecordTypeImg;
    this.ivSysAvator = ivSysAvator;
    this.linearBusinessData = linearBusinessData;
    this.linearRecordLastMsg = linearRecordLastMsg;
    this.linearSession = linearSession;
    this.timestamp = timestamp;
    this.tvCardInfo = tvCardInfo;
    this.tvCardRecordLastMsg = tvCardRecordLastMsg;
    this.tvCardTitle = tvCardTitle;
    this.tvGoutongtype = tvGoutongtype;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  /**
   * The implementation is expected to store the record in mRecord and schedule a rebind so the row
   * reflects it. Null is permitted.
   */
  public abstract void setRecord(@Nullable ImRecord record);

  @Nullable
  public ImRecord getRecord() {
    return mRecord;
  }

  /**
   * Uses the default binding component. root only supplies layout parameters unless attachToRoot
   * is true, in which case the row is also added to root.
   */
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. inflateInternal always inflates the fixed row layout, and the
   * result is cast to this abstract type.
   */
  @Deprecated
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CardRecordListItemBinding)ViewDataBinding.<CardRecordListItemBinding>inflateInternal(inflater, R.layout.card_record_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's layout parameters are not applied until it is added to a
   * container.
   */
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CardRecordListItemBinding)ViewDataBinding.<CardRecordListItemBinding>inflateInternal(inflater, R.layout.card_record_list_item, null, false, component);
  }

  /**
   * Wraps an already-inflated view, which is expected to be the root of card_record_list_item so
   * that the cast holds.
   */
  public static CardRecordListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(View) with a caller-chosen binding component, which may be null.
   */
  @Deprecated
  public static CardRecordListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardRecordListItemBinding)bind(component, view, R.layout.card_record_list_item);
  }
}
