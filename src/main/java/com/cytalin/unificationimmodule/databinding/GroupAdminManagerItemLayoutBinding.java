/*
 * Declares the binding type for a group-admin list item: a bindable group member plus references
 * to the avatar and admin-status views. Each inflate and bind factory routes to a ViewDataBinding
 * helper with the group_admin_manager_item_layout resource. Subclasses implement setGroupMem and
 * the update logic.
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

public abstract class GroupAdminManagerItemLayoutBinding extends ViewDataBinding {

  @Bindable
  protected ImGroupMemEntity mGroupMem;

  /**
   * Subclasses pass views they have already pulled from the mapped array. _localFieldCount is the
   * number of observable fields they track.
   */
  protected GroupAdminManagerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView avatar, TextView tvAdminStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.tvAdminStatus = tvAdminStatus;
  }

  public abstract void setGroupMem(@Nullable ImGroupMemEntity groupMem);

  @Nullable
  public ImGroupMemEntity getGroupMem() {
    return mGroupMem;
  }

  @NonNull
  public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default, while the overloads that
    // take one are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as in LayoutInflater: when it is true the inflated view is added to
    // root.
    return ViewDataBinding.<GroupAdminManagerItemLayoutBinding>inflateInternal(inflater, R.layout.group_admin_manager_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is created detached, without layout parameters from a
    // parent.
    return ViewDataBinding.<GroupAdminManagerItemLayoutBinding>inflateInternal(inflater, R.layout.group_admin_manager_item_layout, null, false, component);
  }

  public static GroupAdminManagerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupAdminManagerItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout. The helper looks up the
    // binding by that layout id.
    return (GroupAdminManagerItemLayoutBinding)bind(component, view, R.layout.group_admin_manager_item_layout);
  }

  /**
   * 用户头像
   */
  @NonNull
  public final RoundImageView avatar;

  /**
   * 管理员状态：设置管理员，取消管理员
   */
  @NonNull
  public final TextView tvAdminStatus;
}
