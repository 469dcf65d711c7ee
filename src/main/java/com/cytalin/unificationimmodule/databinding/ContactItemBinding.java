/*
 * Exposes the views of the contact_item layout as typed fields and holds three nullable bindable
 * variables: a user, an identity and a contact. Their setters are abstract, so a subclass decides
 * how each value reaches the views. The getters only return the stored fields. Callers get an
 * instance either by inflating the layout through an inflate overload or by wrapping an already
 * inflated view with bind. The overloads without a component pass the default binding component
 * on.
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

import com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class ContactItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivUserAvator;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvUserName;

  /**
   * The getters return whatever a setter last stored in these three fields, and null before any
   * set.
   */
  @Bindable
  protected DbUser mUser;

  @Bindable
  protected DbIdentityEntity mIdentity;

  @Bindable
  protected ImContactEntity mContact;

  /**
   * Only a subclass can call this; it finds the three views in the inflated tree and passes them
   * in the same order as the fields.
   */
  protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivUserAvator, TextView tvEnterpriseName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvator = ivUserAvator;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvUserName = tvUserName;
  }

  public abstract void setUser(@Nullable DbUser user);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  public abstract void setIdentity(@Nullable DbIdentityEntity identity);

  @Nullable
  public DbIdentityEntity getIdentity() {
    return mIdentity;
  }

  public abstract void setContact(@Nullable ImContactEntity contact);

  @Nullable
  public ImContactEntity getContact() {
    return mContact;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view gets no parent layout parameters and is not
    // attached, so the caller must add it.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.contact_item, null, false, component);
  }

  public static ContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view, and the cast
    // assumes that binding is a ContactItemBinding.
    return (ContactItemBinding)bind(component, view, R.layout.contact_item);
  }
}
