/*
 * Exposes the three card views of the invitation layout and two bindable variables that the layout
 * reads: the InvitationShareActivity and a string map of share parameters. The getters return the
 * protected fields. The setters are abstract, so a concrete subclass decides how a new value is
 * stored and bound. Static factories inflate or bind R.layout.invitation_layout, and the
 * non-deprecated ones pass DataBindingUtil's default component.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.activity.InvitationShareActivity;
import com.meetsl.scardview.SCardView;

import java.util.Map;

public abstract class InvitationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SCardView scardviewInvitationSelectCompany;

  @NonNull
  public final SCardView scardviewShareDownload;

  @NonNull
  public final SCardView scardviewShareJoin;

  @Bindable
  protected InvitationShareActivity mInvitationShareActivity;

  /**
   * Null until setShareParams assigns it; getShareParams returns this same map reference.
   */
  @Bindable
  protected Map<String, String> mShareParams;

  /**
   * The card views arrive already looked up by the subclass and are final, so each one stays fixed
   * for the life of the binding.
   */
  protected InvitationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SCardView scardviewInvitationSelectCompany, SCardView scardviewShareDownload,
      SCardView scardviewShareJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scardviewInvitationSelectCompany = scardviewInvitationSelectCompany;
    this.scardviewShareDownload = scardviewShareDownload;
    this.scardviewShareJoin = scardviewShareJoin;
  }

  public abstract void setInvitationShareActivity(@Nullable InvitationShareActivity invitationShareActivity);

  @Nullable
  public InvitationShareActivity getInvitationShareActivity() {
    return mInvitationShareActivity;
  }

  public abstract void setShareParams(@Nullable Map<String, String> shareParams);

  @Nullable
  public Map<String, String> getShareParams() {
    return mShareParams;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated layout.
   */
  @NonNull
  public static InvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InvitationLayoutBinding>inflateInternal(inflater, R.layout.invitation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InvitationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InvitationLayoutBinding>inflateInternal(inflater, R.layout.invitation_layout, null, false, component);
  }

  /**
   * Expects a view inflated from invitation_layout, since the overload below casts the result to
   * this type.
   */
  public static InvitationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvitationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (InvitationLayoutBinding)bind(component, view, R.layout.invitation_layout);
  }
}
