/*
 * Declares the binding for the invite message row. It holds public references to three action text
 * views and a round avatar image, plus two bindable variables: a friend-apply entity and a user
 * record. The setters are abstract and supplied by an implementing class, while the getters return
 * the last stored value or null. The static inflate overloads create the row from row_invite_msg,
 * and bind attaches to a view already inflated from it. The default component is used wherever
 * none is given.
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

import com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class RowInviteMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyAggreen;

  @NonNull
  public final TextView applyCancel;

  @NonNull
  public final TextView applyDisagree;

  @NonNull
  public final RoundImageView avatar;

  /**
   * Holds the last entity passed to setApplyAddFriendEntity; it is null until set.
   */
  @Bindable
  protected ImAddFriendApplyEntity mApplyAddFriendEntity;

  /**
   * Holds the last user passed to setUser; it is null until set.
   */
  @Bindable
  protected DbUser mUser;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields this binding can
   * track. The four view references are stored as final.
   */
  protected RowInviteMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyAggreen, TextView applyCancel, TextView applyDisagree,
      RoundImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyAggreen = applyAggreen;
    this.applyCancel = applyCancel;
    this.applyDisagree = applyDisagree;
    this.avatar = avatar;
  }

  public abstract void setApplyAddFriendEntity(@Nullable ImAddFriendApplyEntity ApplyAddFriendEntity);

  @Nullable
  public ImAddFriendApplyEntity getApplyAddFriendEntity() {
    return mApplyAddFriendEntity;
  }

  public abstract void setUser(@Nullable DbUser User);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  @NonNull
  public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root immediately; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<RowInviteMsgBinding>inflateInternal(inflater, R.layout.row_invite_msg, root, attachToRoot, component);
  }

  @NonNull
  public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowInviteMsgBinding>inflateInternal(inflater, R.layout.row_invite_msg, null, false, component);
  }

  public static RowInviteMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowInviteMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, which requires the view to come from row_invite_msg.
    return (RowInviteMsgBinding)bind(component, view, R.layout.row_invite_msg);
  }
}
