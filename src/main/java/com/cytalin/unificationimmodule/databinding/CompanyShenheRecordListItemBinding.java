/*
 * Declares the typed handle for the company_shenhe_record_list_item row: four id-carrying views as
 * public fields, one bindable ImRecord variable, and static factories. The factories either
 * inflate the layout resource or attach to a view already built from it. Callers obtain an
 * instance through inflate or bind, then call setRecord; the concrete subclass turns that record
 * into text and a text colour on the row's views.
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

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CompanyShenheRecordListItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ExpressTextView tvRecordLastMsg;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * Holds the record last handed to setRecord. Only the subclass writes it, and getRecord returns
   * it as is, without consulting the views.
   */
  @Bindable
  protected ImRecord mRecord;

  /**
   * Views arrive already located by the subclass and are stored in parameter order. A caller that
   * changes the order assigns the wrong view to a field.
   */
  protected CompanyShenheRecordListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivSysAvator, TextView timestamp,
      ExpressTextView tvRecordLastMsg, TextView unreadMsgNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSysAvator = ivSysAvator;
    this.timestamp = timestamp;
    this.tvRecordLastMsg = tvRecordLastMsg;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  public abstract void setRecord(@Nullable ImRecord record);

  @Nullable
  public ImRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default binding component, so it behaves like the
    // four-argument form given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout resource and returns the binding the library creates for it. The root
    // and attachToRoot arguments follow LayoutInflater's usual meaning.
    return ViewDataBinding.<CompanyShenheRecordListItemBinding>inflateInternal(inflater, R.layout.company_shenhe_record_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the row has no parent layout params until
    // the caller adds it to a container.
    return ViewDataBinding.<CompanyShenheRecordListItemBinding>inflateInternal(inflater, R.layout.company_shenhe_record_list_item, null, false, component);
  }

  public static CompanyShenheRecordListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyShenheRecordListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout resource and casts it to this
    // type.
    return (CompanyShenheRecordListItemBinding)bind(component, view, R.layout.company_shenhe_record_list_item);
  }
}
