/*
 * Gives typed access to the views of the row_sent_news layout. The static inflate and bind methods
 * resolve the layout through the data binding library. The library creates the concrete subclass,
 * which passes each view to the protected constructor, and the constructor stores the views in
 * public final fields. No variables are declared, so callers use the view fields directly in any
 * order.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

/**
 * Holds one final reference per id'd view in R.layout.row_sent_news, each assigned once in the constructor.
 */
public abstract class RowSentNewsBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, and is set once from the view mapped for its id.
   */
  @NonNull
  public final ImageView ivNewsImg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  /**
   * Typed as the SCardView library class, so card-specific methods are available without a cast.
   */
  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvNewsDesc;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNewsImg, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, RelativeLayout relat, SCardView scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvMessageCurrentCompany, TextView tvNewsDesc, TextView tvNewsTitle) {
    // Runs the base constructor before any view is stored; the count of observed fields comes from
    // the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsImg = ivNewsImg;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvNewsDesc = tvNewsDesc;
    this.tvNewsTitle = tvNewsTitle;
  }

  /**
   * Uses the default binding component; a non-null root with attachToRoot false only supplies
   * layout parameters.
   */
  @NonNull
  public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_sent_news through the data binding library and returns the binding
    // created for it.
    return ViewDataBinding.<RowSentNewsBinding>inflateInternal(inflater, R.layout.row_sent_news, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and, through the overload below, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view is unattached and has no parent layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<RowSentNewsBinding>inflateInternal(inflater, R.layout.row_sent_news, null, false, component);
  }

  public static RowSentNewsBinding bind(@NonNull View view) {
    // Binds a view already inflated from row_sent_news, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast throws ClassCastException if the view's binding is not a RowSentNewsBinding.
    return (RowSentNewsBinding)bind(component, view, R.layout.row_sent_news);
  }
}
