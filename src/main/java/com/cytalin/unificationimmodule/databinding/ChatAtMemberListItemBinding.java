/*
 * Abstract data binding for R.layout.chat_at_member_list_item. It exposes the avatar and name
 * views and the groupMem variable. Subclasses store that variable through setGroupMem. The static
 * inflate and bind methods all pass this layout's id to ViewDataBinding, and the overloads without
 * a component use DataBindingUtil's default component.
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

import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds one final reference per id'd view in R.layout.chat_at_member_list_item, each assigned once in the constructor.
 */
public abstract class ChatAtMemberListItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivAtMemberAvatar;

  @NonNull
  public final TextView tvAtMemberName;

  /**
   * Null until setGroupMem is called; getGroupMem returns whatever the subclass stored.
   */
  @Bindable
  protected ImGroupMemEntity mGroupMem;

  /**
   * Parameters follow alphabetical field order.
   */
  protected ChatAtMemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView ivAtMemberAvatar, TextView tvAtMemberName) {
    // _localFieldCount is passed on as the superclass's count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAtMemberAvatar = ivAtMemberAvatar;
    this.tvAtMemberName = tvAtMemberName;
  }

  /**
   * Subclasses store the value in mGroupMem and handle the rebind themselves.
   */
  public abstract void setGroupMem(@Nullable ImGroupMemEntity groupMem);

  @Nullable
  public ImGroupMemEntity getGroupMem() {
    return mGroupMem;
  }

  @NonNull
  public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate, and the layout id is fixed to
    // this layout.
    return ViewDataBinding.<ChatAtMemberListItemBinding>inflateInternal(inflater, R.layout.chat_at_member_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ChatAtMemberListItemBinding>inflateInternal(inflater, R.layout.chat_at_member_list_item, null, false, component);
  }

  public static ChatAtMemberListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatAtMemberListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout; the result of ViewDataBinding.bind is
    // cast to this type.
    return (ChatAtMemberListItemBinding)bind(component, view, R.layout.chat_at_member_list_item);
  }
}
