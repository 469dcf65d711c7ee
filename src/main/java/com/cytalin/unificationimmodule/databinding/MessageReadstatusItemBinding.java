/*
 * Declares the binding for a message read-status list item: an avatar, a read-time text and one
 * bindable read-user entity. The inflate and bind factories all pass the message_readstatus_item
 * layout to the data binding library, which builds the subclass that implements the setter.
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

import com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class MessageReadstatusItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivUserAvator;

  @NonNull
  public final TextView tvMsgReadTime;

  /**
   * Holds the last entity given to the setter; the getter returns it unchanged.
   */
  @Bindable
  protected MsgReadUserEntity mMsgReadUser;

  /**
   * Keeps the two views handed over by the subclass, which has already located them in the
   * inflated layout.
   */
  protected MessageReadstatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivUserAvator, TextView tvMsgReadTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvator = ivUserAvator;
    this.tvMsgReadTime = tvMsgReadTime;
  }

  /**
   * Implementations store the entity and schedule a rebind; the views do not change until the
   * bindings execute.
   */
  public abstract void setMsgReadUser(@Nullable MsgReadUserEntity msgReadUser);

  @Nullable
  public MsgReadUserEntity getMsgReadUser() {
    return mMsgReadUser;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; inflateInternal inflates the layout and builds the binding
   * in one step.
   */
  @Deprecated
  @NonNull
  public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageReadstatusItemBinding>inflateInternal(inflater, R.layout.message_readstatus_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the view is not attached anywhere.
   */
  @Deprecated
  @NonNull
  public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageReadstatusItemBinding>inflateInternal(inflater, R.layout.message_readstatus_item, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout; the cast assumes the view comes from
   * message_readstatus_item.
   */
  public static MessageReadstatusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReadstatusItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageReadstatusItemBinding)bind(component, view, R.layout.message_readstatus_item);
  }
}
