/*
 * Inflates or attaches search_user_in_organ_item_layout and exposes five named views and one
 * bindable SearchUserInOrganEntity, userInfo. The constructor receives the views already located
 * in the layout and keeps them in public final fields. Callers can therefore work on views the
 * concrete binding never touches, namely the avatar and the two line containers, while setUserInfo
 * drives the name and post views through the subclass. Every static inflate and bind overload
 * resolves to ViewDataBinding with this layout id.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationimmodule.R;

/**
 * View holder for search_user_in_organ_item_layout: a member found by the in-organisation search. The two line containers take one chip per configured field.
 */
public abstract class SearchUserInOrganItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivUserAvator;

  @NonNull
  public final LinearLayout linearFirstLine;

  @NonNull
  public final LinearLayout linearSecondLine;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Last entity passed to setUserInfo, null until one is set. The concrete binding reads it in
   * executeBindings to derive the shown name and post.
   */
  @Bindable
  protected SearchUserInOrganEntity mUserInfo;

  /**
   * The view arguments arrive in the order the subclass pulls them from its mapped slots, and each
   * is stored as given. The subclass passes 0 for _localFieldCount because it observes no fields
   * inside userInfo.
   */
  protected SearchUserInOrganItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivUserAvator,
      LinearLayout linearFirstLine,
      LinearLayout linearSecondLine,
      TextView tvPostName,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvator = ivUserAvator;
    this.linearFirstLine = linearFirstLine;
    this.linearSecondLine = linearSecondLine;
    this.tvPostName = tvPostName;
    this.tvUserName = tvUserName;
  }

  public abstract void setUserInfo(@Nullable SearchUserInOrganEntity userInfo);

  @Nullable
  public SearchUserInOrganEntity getUserInfo() {
    // Returns the stored entity itself. Changes made to it later are not shown until setUserInfo
    // is called again or the binding is invalidated, because no field of the entity is observed.
    return mUserInfo;
  }

  @NonNull
  public static SearchUserInOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the row's LinearLayout root
    // is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserInOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserInOrganItemLayoutBinding>inflateInternal(inflater, R.layout.search_user_in_organ_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserInOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned row itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserInOrganItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchUserInOrganItemLayoutBinding>inflateInternal(inflater, R.layout.search_user_in_organ_item_layout, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout instead of inflating a new one.
   */
  public static SearchUserInOrganItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchUserInOrganItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchUserInOrganItemLayoutBinding)bind(component, view, R.layout.search_user_in_organ_item_layout);
  }
}
