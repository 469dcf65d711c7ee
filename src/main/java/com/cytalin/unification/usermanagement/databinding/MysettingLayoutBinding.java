/*
 * Declares the binding type for mysetting_layout. It exposes ten view references, a bindable
 * loginUser, and static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.mysetting_layout, using DataBindingUtil's
 * default component when none is passed. Subclasses such as MysettingLayoutBindingImpl supply
 * setLoginUser and push the user into the views.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.R;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;

public abstract class MysettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView imHeadPortrait;

  @NonNull
  public final LinearLayout linearAvator;

  @NonNull
  public final LinearLayout linearCompanyList;

  @NonNull
  public final LinearLayout linearMoreInfo;

  @NonNull
  public final ListViewForScrollView listviewMemOrgan;

  @NonNull
  public final NewTitleView relatEmail;

  @NonNull
  public final NewTitleView relatName;

  @NonNull
  public final NewTitleView relatPhone;

  @NonNull
  public final NewTitleView relatSex;

  @NonNull
  public final TextView tvSignature;

  /**
   * Holds the value last given to setLoginUser. getLoginUser returns it and is null until a user
   * is set.
   */
  @Bindable
  protected ImUserInfoEntity mLoginUser;

  /**
   * _localFieldCount tells the base class how many observable fields are tracked. The views are
   * stored exactly as passed, in this parameter order.
   */
  protected MysettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imHeadPortrait, LinearLayout linearAvator, LinearLayout linearCompanyList,
      LinearLayout linearMoreInfo, ListViewForScrollView listviewMemOrgan,
      NewTitleView relatEmail, NewTitleView relatName, NewTitleView relatPhone,
      NewTitleView relatSex, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imHeadPortrait = imHeadPortrait;
    this.linearAvator = linearAvator;
    this.linearCompanyList = linearCompanyList;
    this.linearMoreInfo = linearMoreInfo;
    this.listviewMemOrgan = listviewMemOrgan;
    this.relatEmail = relatEmail;
    this.relatName = relatName;
    this.relatPhone = relatPhone;
    this.relatSex = relatSex;
    this.tvSignature = tvSignature;
  }

  public abstract void setLoginUser(@Nullable ImUserInfoEntity loginUser);

  @Nullable
  public ImUserInfoEntity getLoginUser() {
    return mLoginUser;
  }

  /**
   * Inflates mysetting_layout under root. attachToRoot decides whether the new hierarchy is added
   * to root or only uses root for layout parameters.
   */
  @NonNull
  public static MysettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MysettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MysettingLayoutBinding>inflateInternal(inflater, R.layout.mysetting_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the returned binding's root stands alone until
   * the caller adds it somewhere.
   */
  @NonNull
  public static MysettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MysettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MysettingLayoutBinding>inflateInternal(inflater, R.layout.mysetting_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from mysetting_layout, using the default binding component.
   */
  public static MysettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MysettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MysettingLayoutBinding)bind(component, view, R.layout.mysetting_layout);
  }
}
