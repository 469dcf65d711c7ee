/*
 * Declares the view references and three bindable variables for the registry user-profile layout,
 * together with the static entry points that inflate or bind that layout. The inflate and bind
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those overloads pass R.layout.user_profile_from_registry_layout to
 * ViewDataBinding. Subclasses implement the three abstract setters and receive every view through
 * the protected constructor, which stores each one in a final field.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.meetsl.scardview.SCardView;

/**
 * Getters return whatever is currently in mUser, mFriendStatus or mEnterpriseName, the fields that
 * subclass setters write.
 */
public abstract class UserProfileFromRegistryLayoutBinding extends ViewDataBinding {

  /**
   * Every view field is final and assigned once in the constructor, so it points at the same view
   * for the life of the binding.
   */
  @NonNull
  public final TextView addfriend;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivAddfriend;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout linearAddfriend;

  @NonNull
  public final LinearLayout linearCallVoice;

  @NonNull
  public final LinearLayout linearContact;

  @NonNull
  public final LinearLayout linearInCurorgan;

  @NonNull
  public final LinearLayout linearSendMsg;

  @NonNull
  public final LinearLayout linearUserOpt;

  @NonNull
  public final ListViewForScrollView listviewMemOrgan;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final NewTitleLeftView newtitleEmail;

  @NonNull
  public final NewTitleLeftView newtitleGroup;

  @NonNull
  public final NewTitleLeftView newtitlePhone;

  @NonNull
  public final NewTitleLeftView newtitleRelative;

  @NonNull
  public final NewTitleLeftView newtitleSex;

  @NonNull
  public final NewTitleLeftView newtitleSignature;

  @NonNull
  public final SCardView scardviewSharCard;

  @NonNull
  public final TextView tvSetContract;

  @NonNull
  public final RoundImageView userHeadAvatar;

  @NonNull
  public final TextView userUsername;

  @NonNull
  public final View view;

  @Bindable
  protected DbUser mUser;

  @Bindable
  protected Boolean mFriendStatus;

  @Bindable
  protected String mEnterpriseName;

  /**
   * A subclass must pass the views in exactly this parameter order; _localFieldCount is the number
   * of observable fields it will watch.
   */
  protected UserProfileFromRegistryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addfriend, LinearLayout header, ImageView ivAddfriend,
      ImageView ivContact, LinearLayout linearAddfriend, LinearLayout linearCallVoice,
      LinearLayout linearContact, LinearLayout linearInCurorgan, LinearLayout linearSendMsg,
      LinearLayout linearUserOpt, ListViewForScrollView listviewMemOrgan,
      NetStatusView netStatusView, NewTitleLeftView newtitleEmail, NewTitleLeftView newtitleGroup,
      NewTitleLeftView newtitlePhone, NewTitleLeftView newtitleRelative,
      NewTitleLeftView newtitleSex, NewTitleLeftView newtitleSignature,
      SCardView scardviewSharCard, TextView tvSetContract, RoundImageView userHeadAvatar,
      TextView userUsername, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addfriend = addfriend;
    this.header = header;
    this.ivAddfriend = ivAddfriend;
    this.ivContact = ivContact;
    this.linearAddfriend = linearAddfriend;
    this.linearCallVoice = linearCallVoice;
    this.linearContact = linearContact;
    this.linearInCurorgan = linearInCurorgan;
    this.linearSendMsg = linearSendMsg;
    this.linearUserOpt = linearUserOpt;
    this.listviewMemOrgan = listviewMemOrgan;
    this.netStatusView = netStatusView;
    this.newtitleEmail = newtitleEmail;
    this.newtitleGroup = newtitleGroup;
    this.newtitlePhone = newtitlePhone;
    this.newtitleRelative = newtitleRelative;
    this.newtitleSex = newtitleSex;
    this.newtitleSignature = newtitleSignature;
    this.scardviewSharCard = scardviewSharCard;
    this.tvSetContract = tvSetContract;
    this.userHeadAvatar = userHeadAvatar;
    this.userUsername = userUsername;
    this.view = view;
  }

  /**
   * Setters are left to the subclass, which decides how a new value marks its views for rebinding.
   */
  public abstract void setUser(@Nullable DbUser User);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  public abstract void setFriendStatus(@Nullable Boolean FriendStatus);

  @Nullable
  public Boolean getFriendStatus() {
    return mFriendStatus;
  }

  public abstract void setEnterpriseName(@Nullable String EnterpriseName);

  @Nullable
  public String getEnterpriseName() {
    return mEnterpriseName;
  }

  /**
   * Follows LayoutInflater rules: with a non-null root and attachToRoot false, root supplies
   * layout params but the view is not added to it.
   */
  @NonNull
  public static UserProfileFromRegistryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileFromRegistryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding for the new view,
    // typed by the explicit type argument.
    return ViewDataBinding.<UserProfileFromRegistryLayoutBinding>inflateInternal(inflater, R.layout.user_profile_from_registry_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated view is detached and gets no parent layout params.
   */
  @NonNull
  public static UserProfileFromRegistryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileFromRegistryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<UserProfileFromRegistryLayoutBinding>inflateInternal(inflater, R.layout.user_profile_from_registry_layout, null, false, component);
  }

  /**
   * For a view already inflated from user_profile_from_registry_layout, using the default
   * component.
   */
  public static UserProfileFromRegistryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileFromRegistryLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type before it is returned.
    return (UserProfileFromRegistryLayoutBinding)bind(component, view, R.layout.user_profile_from_registry_layout);
  }
}
