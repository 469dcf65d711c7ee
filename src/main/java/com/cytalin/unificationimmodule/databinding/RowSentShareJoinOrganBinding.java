/*
 * Exposes typed, final references to the eleven id'd views of R.layout.row_sent_share_join_organ,
 * including an SCardView and a RoundImageView, plus static factories that return them. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads with one. Those overloads go through the ViewDataBinding base to inflate or bind. The
 * concrete instance the base creates passes the resolved views to the protected constructor here.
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
 * Holds one final reference per id'd view in R.layout.row_sent_share_join_organ, each assigned once in the constructor.
 */
public abstract class RowSentShareJoinOrganBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final SCardView scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvShareJoinOrganContent;

  @NonNull
  public final TextView tvShareJoinOrganInfo;

  @NonNull
  public final TextView tvShareJoinOrganTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Parameters follow alphabetical field order.
   */
  protected RowSentShareJoinOrganBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, RelativeLayout relat, SCardView scardviewMessageCurrentCompany, TextView timestamp, TextView tvMessageCurrentCompany, TextView tvShareJoinOrganContent, TextView tvShareJoinOrganInfo, TextView tvShareJoinOrganTitle, TextView tvUserid) {
    // The base receives the component, root and observable-field count before any field is set.
    // Each final field is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters are alphabetical by field name. The five TextView arguments share a type, so
    // passing them in the wrong order would compile but attach the wrong views.
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvShareJoinOrganContent = tvShareJoinOrganContent;
    this.tvShareJoinOrganInfo = tvShareJoinOrganInfo;
    this.tvShareJoinOrganTitle = tvShareJoinOrganTitle;
    this.tvUserid = tvUserid;
  }

  @NonNull
  public static RowSentShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component keeps this equal to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root. When it is false, a non-null root only
    // provides LayoutParams, and the caller adds the view.
    return ViewDataBinding.<RowSentShareJoinOrganBinding>inflateInternal(inflater, R.layout.row_sent_share_join_organ, root, attachToRoot, component);
  }

  @NonNull
  public static RowSentShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes produce no LayoutParams at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSentShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag return the root view detached.
    return ViewDataBinding.<RowSentShareJoinOrganBinding>inflateInternal(inflater, R.layout.row_sent_share_join_organ, null, false, component);
  }

  public static RowSentShareJoinOrganBinding bind(@NonNull View view) {
    // This binds a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSentShareJoinOrganBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the root coming from row_sent_share_join_organ. A root that already holds
    // a binding returns that binding instead of a new one.
    return (RowSentShareJoinOrganBinding)bind(component, view, R.layout.row_sent_share_join_organ);
  }
}
