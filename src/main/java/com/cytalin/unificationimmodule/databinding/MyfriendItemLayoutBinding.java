/*
 * Declares the binding for a friend list item: a catalog text, an image view and an enterprise
 * name text. It has three bindable variables: a friend entity, a stored user and an identity
 * entity. Each getter returns whatever its abstract setter last stored. The inflate and bind
 * factories pass the myfriend_item_layout layout to the data binding library.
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

import com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class MyfriendItemLayoutBinding extends ViewDataBinding {
  /**
   * Exposed publicly so callers can set the catalog text directly, outside the bound variables.
   */
  @NonNull
  public final TextView catalog;

  @NonNull
  public final RoundImageView ivView;

  /**
   * Friend entity bound into the item; null until its setter is called.
   */
  @Bindable
  protected ImFriendEntity mMyfriend;

  @NonNull
  public final TextView tvEnterpriseName;

  /**
   * Stored user record, held alongside the friend entity.
   */
  @Bindable
  protected DbUser mUser;

  /**
   * Identity record, held alongside the friend and user.
   */
  @Bindable
  protected DbIdentityEntity mIdentity;

  /**
   * Keeps the three views the subclass found in the inflated layout; the bindable fields start out
   * null.
   */
  protected MyfriendItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView catalog, RoundImageView ivView, TextView tvEnterpriseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalog = catalog;
    this.ivView = ivView;
    this.tvEnterpriseName = tvEnterpriseName;
  }

  /**
   * Implementations store the entity and schedule a rebind, and the getter below returns the
   * stored value.
   */
  public abstract void setMyfriend(@Nullable ImFriendEntity myfriend);

  @Nullable
  public ImFriendEntity getMyfriend() {
    return mMyfriend;
  }

  public abstract void setUser(@Nullable DbUser user);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  public abstract void setIdentity(@Nullable DbIdentityEntity identity);

  @Nullable
  public DbIdentityEntity getIdentity() {
    return mIdentity;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new view joins root.
   */
  @NonNull
  public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyfriendItemLayoutBinding>inflateInternal(inflater, R.layout.myfriend_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached.
   */
  @Deprecated
  @NonNull
  public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyfriendItemLayoutBinding>inflateInternal(inflater, R.layout.myfriend_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from myfriend_item_layout, using the default component.
   */
  public static MyfriendItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyfriendItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyfriendItemLayoutBinding)bind(component, view, R.layout.myfriend_item_layout);
  }
}
