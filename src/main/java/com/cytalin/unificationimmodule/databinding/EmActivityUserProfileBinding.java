/*
 * Gives typed access to the views of the em_activity_user_profile layout and holds two bindable
 * variables: a string-to-string user info map and a nullable friend status. The views include
 * image, text, linear layout, NewTitleLeftView, NetStatusView, RoundImageView and SCardView
 * fields. The setters are abstract, so a subclass decides how the two values reach the views,
 * while the getters only return the stored fields. Instances come from the inflate overloads,
 * which build the layout, or from bind, which wraps an existing view. The overloads without a
 * component pass the default binding component on.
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

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.meetsl.scardview.SCardView;

import java.util.Map;

public abstract class EmActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserAddfriend;

  @NonNull
  public final ImageView ivUserContact;

  @NonNull
  public final RoundImageView ivUserHeadAvatar;

  @NonNull
  public final LinearLayout linearUserAddfriend;

  @NonNull
  public final LinearLayout linearUserCallVoice;

  @NonNull
  public final LinearLayout linearUserContact;

  @NonNull
  public final LinearLayout linearUserInCurorgan;

  @NonNull
  public final LinearLayout linearUserProfileOpt;

  @NonNull
  public final LinearLayout linearUserSendMsg;

  @NonNull
  public final NetStatusView netStatusViewUserProfile;

  @NonNull
  public final NewTitleLeftView newtitleUserCompany;

  @NonNull
  public final NewTitleLeftView newtitleUserEmail;

  @NonNull
  public final NewTitleLeftView newtitleUserGroup;

  @NonNull
  public final NewTitleLeftView newtitleUserOrgan;

  @NonNull
  public final NewTitleLeftView newtitleUserPhone;

  @NonNull
  public final NewTitleLeftView newtitleUserPost;

  @NonNull
  public final NewTitleLeftView newtitleUserRelative;

  @NonNull
  public final NewTitleLeftView newtitleUserSex;

  @NonNull
  public final NewTitleLeftView newtitleUserSignature;

  @NonNull
  public final SCardView scardviewSharCard;

  @NonNull
  public final TextView tvUserAddfriend;

  @NonNull
  public final TextView tvUserSetContract;

  /**
   * getUserInfo hands back this same map reference. Anyone who changes its entries changes what
   * every holder of the reference sees.
   */
  @Bindable
  protected Map<String, String> mUserInfo;

  /**
   * A boxed Boolean, so besides true and false it can be null, and a caller that unboxes
   * getFriendStatus must check for that first.
   */
  @Bindable
  protected Boolean mFriendStatus;

  /**
   * Only a subclass can call this. The views arrive sorted by name, matching the field order, and
   * each one is stored once in its final field; changing the parameter order means changing the
   * subclass call to match.
   */
  protected EmActivityUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivUserAddfriend, ImageView ivUserContact,
      RoundImageView ivUserHeadAvatar, LinearLayout linearUserAddfriend,
      LinearLayout linearUserCallVoice, LinearLayout linearUserContact,
      LinearLayout linearUserInCurorgan, LinearLayout linearUserProfileOpt,
      LinearLayout linearUserSendMsg, NetStatusView netStatusViewUserProfile,
      NewTitleLeftView newtitleUserCompany, NewTitleLeftView newtitleUserEmail,
      NewTitleLeftView newtitleUserGroup, NewTitleLeftView newtitleUserOrgan,
      NewTitleLeftView newtitleUserPhone, NewTitleLeftView newtitleUserPost,
      NewTitleLeftView newtitleUserRelative, NewTitleLeftView newtitleUserSex,
      NewTitleLeftView newtitleUserSignature, SCardView scardviewSharCard, TextView tvUserAddfriend,
      TextView tvUserSetContract) {
    // _localFieldCount goes straight to ViewDataBinding, and this class never reads it itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAddfriend = ivUserAddfriend;
    this.ivUserContact = ivUserContact;
    this.ivUserHeadAvatar = ivUserHeadAvatar;
    this.linearUserAddfriend = linearUserAddfriend;
    this.linearUserCallVoice = linearUserCallVoice;
    this.linearUserContact = linearUserContact;
    this.linearUserInCurorgan = linearUserInCurorgan;
    this.linearUserProfileOpt = linearUserProfileOpt;
    this.linearUserSendMsg = linearUserSendMsg;
    this.netStatusViewUserProfile = netStatusViewUserProfile;
    this.newtitleUserCompany = newtitleUserCompany;
    this.newtitleUserEmail = newtitleUserEmail;
    this.newtitleUserGroup = newtitleUserGroup;
    this.newtitleUserOrgan = newtitleUserOrgan;
    this.newtitleUserPhone = newtitleUserPhone;
    this.newtitleUserPost = newtitleUserPost;
    this.newtitleUserRelative = newtitleUserRelative;
    this.newtitleUserSex = newtitleUserSex;
    this.newtitleUserSignature = newtitleUserSignature;
    this.scardviewSharCard = scardviewSharCard;
    this.tvUserAddfriend = tvUserAddfriend;
    this.tvUserSetContract = tvUserSetContract;
  }

  /**
   * Abstract: whether and when this value reaches the views depends on the subclass.
   */
  public abstract void setUserInfo(@Nullable Map<String, String> userInfo);

  @Nullable
  public Map<String, String> getUserInfo() {
    return mUserInfo;
  }

  /**
   * Abstract like setUserInfo; null is accepted as a distinct third state.
   */
  public abstract void setFriendStatus(@Nullable Boolean friendStatus);

  @Nullable
  public Boolean getFriendStatus() {
    return mFriendStatus;
  }

  @NonNull
  public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates em_activity_user_profile and returns the binding for it, typed as
    // this class.
    return ViewDataBinding.<EmActivityUserProfileBinding>inflateInternal(inflater, R.layout.em_activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below with the default component, so the view gets no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout parameters and is not
    // attached; the caller must add it.
    return ViewDataBinding.<EmActivityUserProfileBinding>inflateInternal(inflater, R.layout.em_activity_user_profile, null, false, component);
  }

  public static EmActivityUserProfileBinding bind(@NonNull View view) {
    // Uses the default component, so this suits a view that was inflated without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view, and the cast
    // assumes that binding is an EmActivityUserProfileBinding.
    return (EmActivityUserProfileBinding)bind(component, view, R.layout.em_activity_user_profile);
  }
}
