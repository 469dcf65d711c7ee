/*
 * Declares the abstract binding for the identity list item. It exposes the selected-mark image,
 * the switch icon and the card view as public fields, and holds the identity entity and selected
 * flag that a concrete subclass binds. The static inflate and bind methods create or attach the
 * item layout through the data binding runtime and return it typed as this class, so callers can
 * set identity and selected on the result.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationmanagement.library.customview.UserDefinedCircleImageView;
import com.meetsl.scardview.SCardView;

public abstract class SelectIdentityByEnterpriseItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UserDefinedCircleImageView ivSelectedIdentity;

  @NonNull
  public final ImageView ivSwitchIdentity;

  @NonNull
  public final SCardView scardviewIdentity;

  /**
   * Read back by the getters; the subclass's setters write these fields and schedule a rebind.
   */
  @Bindable
  protected DbIdentityEntity mIdentity;

  @Bindable
  protected Boolean mSelected;

  /**
   * Receives the views that the subclass has already located in its binding array, and passes the
   * local field count through to the runtime.
   */
  protected SelectIdentityByEnterpriseItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserDefinedCircleImageView ivSelectedIdentity,
      ImageView ivSwitchIdentity, SCardView scardviewIdentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectedIdentity = ivSelectedIdentity;
    this.ivSwitchIdentity = ivSwitchIdentity;
    this.scardviewIdentity = scardviewIdentity;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setIdentity(@Nullable DbIdentityEntity identity);

  @Nullable
  public DbIdentityEntity getIdentity() {
    return mIdentity;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root, while root still supplies the layout parameters.
   */
  @NonNull
  public static SelectIdentityByEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectIdentityByEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectIdentityByEnterpriseItemLayoutBinding>inflateInternal(inflater, R.layout.select_identity_by_enterprise_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static SelectIdentityByEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectIdentityByEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectIdentityByEnterpriseItemLayoutBinding>inflateInternal(inflater, R.layout.select_identity_by_enterprise_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this item layout instead of inflating a new one; the cast
   * assumes the view came from this layout.
   */
  public static SelectIdentityByEnterpriseItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectIdentityByEnterpriseItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SelectIdentityByEnterpriseItemLayoutBinding)bind(component, view, R.layout.select_identity_by_enterprise_item_layout);
  }
}
