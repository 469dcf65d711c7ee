/*
 * Gives typed access to the views of the mymenu_activity layout and holds its two bindable
 * variables, a DbUser and a MyMenuActivity. The setters are abstract, so the concrete subclass
 * chosen by the data binding runtime for this layout stores each value and decides what rebinding
 * follows. The getters here only return the stored fields. Instances come from the static inflate
 * and bind methods, which all pass R.layout.mymenu_activity to the runtime and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Abstract, so the two variable setters must be provided by the subclass the runtime returns for
 * this layout.
 */
public abstract class MymenuActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView leftRivTou;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearAbout;

  @NonNull
  public final LinearLayout linearAppCache;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearSystemset;

  @NonNull
  public final LinearLayout linearUpdatePwd;

  @NonNull
  public final LinearLayout linearUserInfo;

  @NonNull
  public final LinearLayout linearUserPrivilege;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHellp;

  @NonNull
  public final TextView tvMycollection;

  @NonNull
  public final TextView tvMyphoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgan;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected DbUser mUser;

  /**
   * Null until a subclass stores an activity through setMyMenuActivity.
   */
  @Bindable
  protected MyMenuActivity mMyMenuActivity;

  protected MymenuActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView leftRivTou, LinearLayout linear1, LinearLayout linear2,
      LinearLayout linearAbout, LinearLayout linearAppCache, LinearLayout linearShare,
      LinearLayout linearSystemset, LinearLayout linearUpdatePwd, LinearLayout linearUserInfo,
      LinearLayout linearUserPrivilege, TextView tvAbout, TextView tvFeedback, TextView tvHellp,
      TextView tvMycollection, TextView tvMyphoto, TextView tvName, TextView tvOrgan,
      TextView tvTemplate, TextView tvVersion) {
    // The view parameters are positional and many share a type (LinearLayout or TextView), so a
    // caller passing them out of order would put views in the wrong fields without any compile
    // error.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftRivTou = leftRivTou;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearAbout = linearAbout;
    this.linearAppCache = linearAppCache;
    this.linearShare = linearShare;
    this.linearSystemset = linearSystemset;
    this.linearUpdatePwd = linearUpdatePwd;
    this.linearUserInfo = linearUserInfo;
    this.linearUserPrivilege = linearUserPrivilege;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvHellp = tvHellp;
    this.tvMycollection = tvMycollection;
    this.tvMyphoto = tvMyphoto;
    this.tvName = tvName;
    this.tvOrgan = tvOrgan;
    this.tvTemplate = tvTemplate;
    this.tvVersion = tvVersion;
  }

  /**
   * The subclass implements this and is expected to assign mUser so that getUser returns it; null
   * is allowed by the annotation.
   */
  public abstract void setUser(@Nullable DbUser user);

  @Nullable
  public DbUser getUser() {
    // Returns the last stored value, possibly null; it reads nothing back from the views.
    return mUser;
  }

  /**
   * Implemented by the subclass, which is expected to assign mMyMenuActivity; null is allowed.
   */
  public abstract void setMyMenuActivity(@Nullable MyMenuActivity myMenuActivity);

  @Nullable
  public MyMenuActivity getMyMenuActivity() {
    // Null before setMyMenuActivity has stored a value.
    return mMyMenuActivity;
  }

  @NonNull
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the current default component at call time and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout-file-name>, root, attachToParent, component)
   */
  @Deprecated
  @NonNull
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; either way the returned
    // binding's root is the inflated layout itself.
    return ViewDataBinding.<MymenuActivityBinding>inflateInternal(inflater, R.layout.mymenu_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached hierarchy with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout-file-name>, null, false, component)
   */
  @Deprecated
  @NonNull
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML root's layout parameters wait until the view is placed in a
    // container.
    return ViewDataBinding.<MymenuActivityBinding>inflateInternal(inflater, R.layout.mymenu_activity, null, false, component);
  }

  public static MymenuActivityBinding bind(@NonNull View view) {
    // view should be the root of a hierarchy inflated from mymenu_activity, for example after
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MymenuActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime lookup for this layout id supplies the concrete subclass behind the cast.
    return (MymenuActivityBinding)bind(component, view, R.layout.mymenu_activity);
  }
}
