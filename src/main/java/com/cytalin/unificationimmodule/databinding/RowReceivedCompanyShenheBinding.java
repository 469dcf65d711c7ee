/*
 * Holds the view references for the row_received_company_shenhe layout and its single bindable
 * variable, a chat message entity. The concrete subclass implements setMessage, and getMessage
 * returns whatever was last stored in mMessage. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. They fill in DataBindingUtil's
 * default component when the caller gives none.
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

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class RowReceivedCompanyShenheBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecordBusinessStatus;

  @NonNull
  public final ImageView ivRecordCertainBusiness;

  @NonNull
  public final ImageView ivRecordTypeImg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout linearBusinessData;

  @NonNull
  public final LinearLayout linearBusinessInfo;

  @NonNull
  public final LinearLayout linearSession;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvApplyJoinedOrgan;

  @NonNull
  public final TextView tvApplyOptAgreen;

  @NonNull
  public final TextView tvApplyOptRefuse;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvApplyUserPhone;

  @NonNull
  public final TextView tvApplyUserRealname;

  @NonNull
  public final TextView tvUserid;

  /**
   * Null until a message is set; getMessage returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected ImChatMessageEntity mMessage;

  /**
   * Receives the views already located in the inflated hierarchy, in this fixed parameter order,
   * and keeps each in a final field; a subclass must pass them in exactly this order.
   */
  protected RowReceivedCompanyShenheBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRecordBusinessStatus, ImageView ivRecordCertainBusiness,
      ImageView ivRecordTypeImg, ImageView ivSelected, RoundImageView ivUserhead,
      LinearLayout linearBusinessData, LinearLayout linearBusinessInfo,
      LinearLayout linearSession, RelativeLayout relat, TextView timestamp,
      TextView tvApplyJoinedOrgan, TextView tvApplyOptAgreen, TextView tvApplyOptRefuse,
      TextView tvApplyTitle, TextView tvApplyUserPhone, TextView tvApplyUserRealname,
      TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecordBusinessStatus = ivRecordBusinessStatus;
    this.ivRecordCertainBusiness = ivRecordCertainBusiness;
    this.ivRecordTypeImg = ivRecordTypeImg;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.linearBusinessData = linearBusinessData;
    this.linearBusinessInfo = linearBusinessInfo;
    this.linearSession = linearSession;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvApplyJoinedOrgan = tvApplyJoinedOrgan;
    this.tvApplyOptAgreen = tvApplyOptAgreen;
    this.tvApplyOptRefuse = tvApplyOptRefuse;
    this.tvApplyTitle = tvApplyTitle;
    this.tvApplyUserPhone = tvApplyUserPhone;
    this.tvApplyUserRealname = tvApplyUserRealname;
    this.tvUserid = tvUserid;
  }

  /**
   * The concrete binding decides how the value is stored and when the views are updated.
   */
  public abstract void setMessage(@Nullable ImChatMessageEntity message);

  @Nullable
  public ImChatMessageEntity getMessage() {
    return mMessage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.row_received_company_shenhe and returns its binding; the
    // component is passed through untyped.
    return ViewDataBinding.<RowReceivedCompanyShenheBinding>inflateInternal(inflater, R.layout.row_received_company_shenhe, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row has no layout parameters until it is placed in a
   * container.
   */
  @NonNull
  public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowReceivedCompanyShenheBinding>inflateInternal(inflater, R.layout.row_received_company_shenhe, null, false, component);
  }

  /**
   * Use this on a view tree inflated from row_received_company_shenhe; the overload below casts
   * the result to this type.
   */
  public static RowReceivedCompanyShenheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedCompanyShenheBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowReceivedCompanyShenheBinding)bind(component, view, R.layout.row_received_company_shenhe);
  }
}
