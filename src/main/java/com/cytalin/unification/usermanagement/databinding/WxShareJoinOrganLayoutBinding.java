/*
 * Abstract base for the join-organ share card binding. It holds three public text views mapped by
 * the implementation and the shareParams map as its variable. Its static inflate and bind helpers
 * route to ViewDataBinding with wx_share_join_organ_layout, using the default component when none
 * is given.
 */
package com.cytalin.unification.usermanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.R;

import java.util.Map;

/**
 * Base binding for wx_share_join_organ_layout, the card that invites someone into a unit: inviter,
 * unit and organ from the shareParams map ("realName", "enterpriseName", "organName").
 */
public abstract class WxShareJoinOrganLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvShareEnterprise;

  @NonNull
  public final TextView tvShareInviter;

  @NonNull
  public final TextView tvShareOrgan;

  /**
   * Set only through the subclass's setShareParams and null until then; getShareParams returns the
   * stored reference.
   */
  @Bindable
  protected Map<String, String> mShareParams;

  /**
   * Subclasses pass their views in the order enterprise, inviter, organ; a different order would
   * put text in the wrong line.
   */
  protected WxShareJoinOrganLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvShareEnterprise,
      TextView tvShareInviter,
      TextView tvShareOrgan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShareEnterprise = tvShareEnterprise;
    this.tvShareInviter = tvShareInviter;
    this.tvShareOrgan = tvShareOrgan;
  }

  /**
   * The implementation stores the map and schedules a rebind of all three texts.
   */
  public abstract void setShareParams(@Nullable Map<String, String> shareParams);

  @Nullable
  public Map<String, String> getShareParams() {
    return mShareParams;
  }

  @NonNull
  public static WxShareJoinOrganLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WxShareJoinOrganLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in inflateInternal with this layout; the component argument
    // supplies the binding adapter instances.
    return ViewDataBinding.<WxShareJoinOrganLayoutBinding>inflateInternal(inflater, R.layout.wx_share_join_organ_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WxShareJoinOrganLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WxShareJoinOrganLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<WxShareJoinOrganLayoutBinding>inflateInternal(inflater, R.layout.wx_share_join_organ_layout, null, false, component);
  }

  public static WxShareJoinOrganLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxShareJoinOrganLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to wx_share_join_organ_layout.
    return (WxShareJoinOrganLayoutBinding)bind(component, view, R.layout.wx_share_join_organ_layout);
  }
}
