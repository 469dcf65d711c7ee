/*
 * Declares the two id'd TextViews and three bindable variables for one announcement row in
 * R.layout.announcement_item_layout: the announcement message, its parsed JSON content and the
 * current identity. AnnouncementItemLayoutBindingImpl implements the setters and turns these
 * variables into text and visibility. This class only adds the getters and the inflate and bind
 * factories, which route through ViewDataBinding with the default component unless one is given.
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

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;

import org.json.JSONObject;

public abstract class AnnouncementItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAnnounceContent;

  /**
   * Each of these fields is null until its setter runs. The Impl reads them during
   * executeBindings, not when they are set.
   */
  @Bindable
  protected ImChatMessageEntity mAnnouncement;

  @Bindable
  protected JSONObject mMessageContentJson;

  @Bindable
  protected DbIdentityEntity mIdentity;

  /**
   * The Impl passes 0 for _localFieldCount because it registers no observable fields, so only the
   * setters can trigger a refresh.
   */
  protected AnnouncementItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView timestamp, TextView tvAnnounceContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timestamp = timestamp;
    this.tvAnnounceContent = tvAnnounceContent;
  }

  public abstract void setMessageContentJson(@Nullable JSONObject messageContentJson);

  @Nullable
  public JSONObject getMessageContentJson() {
    return mMessageContentJson;
  }

  public abstract void setAnnouncement(@Nullable ImChatMessageEntity announcement);

  @Nullable
  public ImChatMessageEntity getAnnouncement() {
    return mAnnouncement;
  }

  public abstract void setIdentity(@Nullable DbIdentityEntity identity);

  @Nullable
  public DbIdentityEntity getIdentity() {
    return mIdentity;
  }

  /**
   * Inflates the row layout with optional parent parameters, using the default binding component.
   */
  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AnnouncementItemLayoutBinding)ViewDataBinding.<AnnouncementItemLayoutBinding>inflateInternal(inflater, R.layout.announcement_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the row's own layout parameters are not resolved against a
   * container until it is added somewhere.
   */
  @Deprecated
  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AnnouncementItemLayoutBinding)ViewDataBinding.<AnnouncementItemLayoutBinding>inflateInternal(inflater, R.layout.announcement_item_layout, null, false, component);
  }

  /**
   * Wraps an existing announcement_item_layout root view in its binding.
   */
  public static AnnouncementItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnnouncementItemLayoutBinding)bind(component, view, R.layout.announcement_item_layout);
  }
}
