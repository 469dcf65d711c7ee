/*
 * Declares the binding for the registry user option item layout. It holds public references to its
 * image, two row containers, four text views and a divider line, plus two bindable variables: the
 * text to show and a map of register info. Subclasses supply the setters that store a variable and
 * schedule view updates, while the getters here only return the last stored value. The static
 * inflate overloads create a binding by inflating the layout, and bind wraps a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default component.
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

import java.util.Map;

public abstract class RegistryUserOptionItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRegistryOptionImg;

  @NonNull
  public final LinearLayout linearRegistryInfo;

  @NonNull
  public final LinearLayout linearRegistryOption;

  @NonNull
  public final TextView tvRegistryInfo;

  @NonNull
  public final TextView tvRegistryOptionContent;

  @NonNull
  public final TextView tvRegistryOptionOption;

  @NonNull
  public final TextView tvRegistryOptionTitle;

  @NonNull
  public final View viewLineRegistryOption;

  /**
   * Holds the last value given to setShowContent; it is null until set.
   */
  @Bindable
  protected String mShowContent;

  /**
   * Holds the last map given to setRegisterInfoMap; the implementing class reads its "dataType"
   * entry to choose which row is visible.
   */
  @Bindable
  protected Map<String,String> mRegisterInfoMap;

  /**
   * Each view reference is assigned once here and is final, so a binding stays tied to the views
   * it was created with.
   */
  protected RegistryUserOptionItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRegistryOptionImg, LinearLayout linearRegistryInfo,
      LinearLayout linearRegistryOption, TextView tvRegistryInfo, TextView tvRegistryOptionContent,
      TextView tvRegistryOptionOption, TextView tvRegistryOptionTitle,
      View viewLineRegistryOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRegistryOptionImg = ivRegistryOptionImg;
    this.linearRegistryInfo = linearRegistryInfo;
    this.linearRegistryOption = linearRegistryOption;
    this.tvRegistryInfo = tvRegistryInfo;
    this.tvRegistryOptionContent = tvRegistryOptionContent;
    this.tvRegistryOptionOption = tvRegistryOptionOption;
    this.tvRegistryOptionTitle = tvRegistryOptionTitle;
    this.viewLineRegistryOption = viewLineRegistryOption;
  }

  public abstract void setShowContent(@Nullable String showContent);

  @Nullable
  public String getShowContent() {
    return mShowContent;
  }

  public abstract void setRegisterInfoMap(@Nullable Map<String,String> registerInfoMap);

  @Nullable
  public Map<String,String> getRegisterInfoMap() {
    return mRegisterInfoMap;
  }

  @NonNull
  public static RegistryUserOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, the root only supplies layout
    // parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistryUserOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegistryUserOptionItemLayoutBinding>inflateInternal(inflater, R.layout.registry_user_option_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RegistryUserOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistryUserOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no parent.
    return ViewDataBinding.<RegistryUserOptionItemLayoutBinding>inflateInternal(inflater, R.layout.registry_user_option_item_layout, null, false, component);
  }

  public static RegistryUserOptionItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistryUserOptionItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the registry_user_option_item_layout id. The cast relies on the
    // view having been inflated from that layout.
    return (RegistryUserOptionItemLayoutBinding)bind(component, view, R.layout.registry_user_option_item_layout);
  }
}
