/*
 * Declares the binding type for the chat list header layout. It exposes the header FrameLayout and
 * a record variable, and offers static factories that either inflate R.layout.chat_list_header or
 * attach to a view that is already inflated. Each overload without a component argument forwards
 * to its deprecated twin with DataBindingUtil's default component, and that twin calls
 * ViewDataBinding.inflateInternal or bind with the layout id. How a record reaches the views is
 * left to the subclass that implements setRecord.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;

/**
 * Holds one final reference per id'd view in R.layout.chat_list_header, each assigned once in the constructor.
 */
public abstract class ChatListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameChatRecordHeader;

  @Bindable
  protected ImRecord mRecord;

  /**
   * Parameters follow alphabetical field order.
   */
  protected ChatListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameChatRecordHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here and never reassigned, so holders may cache it for the binding's lifetime.
    this.frameChatRecordHeader = frameChatRecordHeader;
  }

  public abstract void setRecord(@Nullable ImRecord record);

  @Nullable
  public ImRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated root and, when attachToRoot is true,
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListHeaderBinding>inflateInternal(inflater, R.layout.chat_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout_ attributes are not resolved against any
    // parent until the caller adds the view to one.
    return ViewDataBinding.<ChatListHeaderBinding>inflateInternal(inflater, R.layout.chat_list_header, null, false, component);
  }

  public static ChatListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a chat_list_header layout.
    return (ChatListHeaderBinding)bind(component, view, R.layout.chat_list_header);
  }
}
