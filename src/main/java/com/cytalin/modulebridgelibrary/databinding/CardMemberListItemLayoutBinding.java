/*
 * Exposes the views of the card member row layout as typed fields and offers static factories to
 * inflate or bind that layout. Each factory without a component argument passes DataBindingUtil's
 * default component to the matching deprecated overload. Both paths end in
 * ViewDataBinding.inflateInternal or bind for R.layout.card_member_list_item_layout. The class is
 * abstract, so a concrete subclass looks up the views and hands them to the protected constructor.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CardMemberListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView cardMemberAvatar;

  @NonNull
  public final TextView cardMemberName;

  @NonNull
  public final ImageView ivAddMemInIdentityGroup;

  @NonNull
  public final LinearLayout linearIdentityGroup;

  @NonNull
  public final LinearLayout linearMember;

  @NonNull
  public final TextView tvIdentityGroup;

  /**
   * Receives child views already looked up by the subclass; _localFieldCount, the number of
   * observable fields to watch, goes straight to ViewDataBinding.
   */
  protected CardMemberListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView cardMemberAvatar, TextView cardMemberName, ImageView ivAddMemInIdentityGroup,
      LinearLayout linearIdentityGroup, LinearLayout linearMember, TextView tvIdentityGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMemberAvatar = cardMemberAvatar;
    this.cardMemberName = cardMemberName;
    this.ivAddMemInIdentityGroup = ivAddMemInIdentityGroup;
    this.linearIdentityGroup = linearIdentityGroup;
    this.linearMember = linearMember;
    this.tvIdentityGroup = tvIdentityGroup;
  }

  /**
   * Inflates the row and attaches it to root only when attachToRoot is true; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static CardMemberListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMemberListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardMemberListItemLayoutBinding>inflateInternal(inflater, R.layout.card_member_list_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters for the row's root view.
   */
  @NonNull
  public static CardMemberListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMemberListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMemberListItemLayoutBinding>inflateInternal(inflater, R.layout.card_member_list_item_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the overload below assumes the view was inflated
   * from card_member_list_item_layout.
   */
  public static CardMemberListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMemberListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CardMemberListItemLayoutBinding)bind(component, view, R.layout.card_member_list_item_layout);
  }
}
