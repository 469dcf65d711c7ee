/*
 * Inflates or attaches share_join_company_item_layout and exposes its icon, company-name and
 * organ-name views together with one bindable CompanyEntity, company. The constructor keeps the
 * views it receives in public final fields, so callers can reach the icon, which the concrete
 * binding does not set. The concrete subclass implements setCompany and drives both text views
 * from that entity. Every inflate and bind overload resolves through ViewDataBinding with this
 * layout id.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;

/**
 * View holder for share_join_company_item_layout: one company (and its organ) the user can invite others into.
 */
public abstract class ShareJoinCompanyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvOrganName;

  /**
   * Holds the last CompanyEntity passed to setCompany, null until then. The concrete binding reads
   * it in executeBindings for both text views.
   */
  @Bindable
  protected CompanyEntity mCompany;

  /**
   * Views are stored exactly as passed; the subclass supplies them from its mapped slots, with 0
   * observed fields because the entity's own changes are not watched.
   */
  protected ShareJoinCompanyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompanyIcon,
      TextView tvCompanyName,
      TextView tvOrganName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompanyIcon = ivCompanyIcon;
    this.tvCompanyName = tvCompanyName;
    this.tvOrganName = tvOrganName;
  }

  public abstract void setCompany(@Nullable CompanyEntity company);

  @Nullable
  public CompanyEntity getCompany() {
    // Returns the stored entity itself. Later changes inside it reach the views only after
    // setCompany is called again or the binding is invalidated.
    return mCompany;
  }

  @NonNull
  public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot chooses between adding the row to root and only
    // taking root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareJoinCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.share_join_company_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds the returned row to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareJoinCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.share_join_company_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ShareJoinCompanyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareJoinCompanyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareJoinCompanyItemLayoutBinding)bind(component, view, R.layout.share_join_company_item_layout);
  }
}
