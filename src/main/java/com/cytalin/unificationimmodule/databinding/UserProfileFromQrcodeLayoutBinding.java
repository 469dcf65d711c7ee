/*
 * Declares the views of the profile page opened from a scanned code, together with its two bound
 * variables, the userInfo map and the boxed friendStatus flag. The constructor only stores the
 * fourteen views the concrete binding passes in, and the setters for both variables are abstract.
 * The inflate overloads and bind all reach user_profile_from_qrcode_layout, through either the
 * default DataBindingComponent or a given one.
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

/**
 * View holder for user_profile_from_qrcode_layout: the profile opened from a scanned user code. It
 * exposes every id'd view plus the bound userInfo map and friendStatus flag.
 */
public abstract class UserProfileFromQrcodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addfriend;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivAddfriend;

  @NonNull
  public final LinearLayout linearAddfriend;

  @NonNull
  public final LinearLayout linearSendMsg;

  @NonNull
  public final LinearLayout linearUserOpt;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final NewTitleLeftView newtitleGroup;

  @NonNull
  public final NewTitleLeftView newtitlePhone;

  @NonNull
  public final NewTitleLeftView newtitleRelative;

  @NonNull
  public final NewTitleLeftView newtitleUserSignature;

  @NonNull
  public final SCardView scardviewSharCard;

  @NonNull
  public final RoundImageView userHeadAvatar;

  @NonNull
  public final View view;

  /**
   * Read for "userName", "mobile", "email", "sex" and "signature".
   */
  @Bindable
  protected Map<String, String> mUserInfo;

  /**
   * Boxed; null is shown like false.
   */
  @Bindable
  protected Boolean mFriendStatus;

  /**
   * Several parameters share a type, four LinearLayouts and four NewTitleLeftViews, so passing
   * them in the wrong order still compiles and quietly stores the wrong views in these fields.
   */
  protected UserProfileFromQrcodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addfriend, LinearLayout header, ImageView ivAddfriend,
      LinearLayout linearAddfriend, LinearLayout linearSendMsg, LinearLayout linearUserOpt,
      NetStatusView netStatusView, NewTitleLeftView newtitleGroup, NewTitleLeftView newtitlePhone,
      NewTitleLeftView newtitleRelative, NewTitleLeftView newtitleUserSignature,
      SCardView scardviewSharCard, RoundImageView userHeadAvatar, View view) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addfriend = addfriend;
    this.header = header;
    this.ivAddfriend = ivAddfriend;
    this.linearAddfriend = linearAddfriend;
    this.linearSendMsg = linearSendMsg;
    this.linearUserOpt = linearUserOpt;
    this.netStatusView = netStatusView;
    this.newtitleGroup = newtitleGroup;
    this.newtitlePhone = newtitlePhone;
    this.newtitleRelative = newtitleRelative;
    this.newtitleUserSignature = newtitleUserSignature;
    this.scardviewSharCard = scardviewSharCard;
    this.userHeadAvatar = userHeadAvatar;
    this.view = view;
  }

  /**
   * Abstract, so callers that hold only this base type can still set the map; getUserInfo below
   * simply returns mUserInfo.
   */
  public abstract void setUserInfo(@Nullable Map<String, String> userInfo);

  @Nullable
  public Map<String, String> getUserInfo() {
    return mUserInfo;
  }

  /**
   * Abstract like setUserInfo; getFriendStatus returns mFriendStatus, which may be null.
   */
  public abstract void setFriendStatus(@Nullable Boolean friendStatus);

  @Nullable
  public Boolean getFriendStatus() {
    return mFriendStatus;
  }

  @NonNull
  public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component; the deprecated four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates user_profile_from_qrcode_layout and builds its binding; with
    // attachToRoot true the root is added to the given parent.
    return ViewDataBinding.<UserProfileFromQrcodeLayoutBinding>inflateInternal(inflater, R.layout.user_profile_from_qrcode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root itself.
    return ViewDataBinding.<UserProfileFromQrcodeLayoutBinding>inflateInternal(inflater, R.layout.user_profile_from_qrcode_layout, null, false, component);
  }

  public static UserProfileFromQrcodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileFromQrcodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast needs that view to come from
    // user_profile_from_qrcode_layout.
    return (UserProfileFromQrcodeLayoutBinding)bind(component, view, R.layout.user_profile_from_qrcode_layout);
  }
}
