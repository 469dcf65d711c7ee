/*
 * Gives typed access to the views of the row_sent_company_shenhe layout and holds one bindable
 * variable, an ImChatMessageEntity called message. The static inflate and bind methods let the
 * data binding library create the concrete subclass. That subclass stores each view through the
 * protected constructor and implements setMessage. getMessage reads back whatever was last set.
 * The view fields can be used in any order, but getMessage returns null until setMessage has been
 * called.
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

/**
 * Holds one final reference per id'd view in R.layout.row_sent_company_shenhe, each assigned once in the constructor.
 */
public abstract class RowSentCompanyShenheBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, so a binding always refers to the views of the
   * tree it was created for.
   */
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

  @Bindable
  protected ImChatMessageEntity mMessage;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentCompanyShenheBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecordBusinessStatus, ImageView ivRecordCertainBusiness, ImageView ivRecordTypeImg, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout linearBusinessData, LinearLayout linearBusinessInfo, LinearLayout linearSession, RelativeLayout relat, TextView timestamp, TextView tvApplyJoinedOrgan, TextView tvApplyOptAgreen, TextView tvApplyOptRefuse, TextView tvApplyTitle, TextView tvApplyUserPhone, TextView tvApplyUserRealname, TextView tvUserid) {
    // Initialises the base class before any view is stored; the subclass in this module passes 0
    // observed fields.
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
   * The subclass implements this by storing the entity, flagging the change and scheduling a
   * rebind. A null argument is accepted and clears the stored message.
   */
  public abstract void setMessage(@Nullable ImChatMessageEntity message);

  @Nullable
  public ImChatMessageEntity getMessage() {
    // Returns the last value passed to setMessage, or null before the first call.
    return mMessage;
  }

  @NonNull
  public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. A non-null root with attachToRoot false only lends its
    // layout parameters to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_sent_company_shenhe through the data binding library and returns the
    // binding it builds for that layout.
    return ViewDataBinding.<RowSentCompanyShenheBinding>inflateInternal(inflater, R.layout.row_sent_company_shenhe, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the returned view is unattached and has no parent layout parameters, so the
    // caller adds it to a container.
    return ViewDataBinding.<RowSentCompanyShenheBinding>inflateInternal(inflater, R.layout.row_sent_company_shenhe, null, false, component);
  }

  public static RowSentCompanyShenheBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentCompanyShenheBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding; this cast throws ClassCastException if the
    // view's binding is of another type.
    return (RowSentCompanyShenheBinding)bind(component, view, R.layout.row_sent_company_shenhe);
  }
}
