/*
 * Exposes the twelve views of the row_sent_location layout as public final fields and supplies the
 * static inflate and bind entry points for that layout. Callers pick an entry point, the entry
 * point hands the layout id to ViewDataBinding, and ViewDataBinding creates the concrete subclass,
 * which passes the located views up through the protected constructor. Besides the location text,
 * the fields include the sender avatar, a sending indicator, a read-member label, a selection icon
 * and the company card, so adapter code can drive the whole row from this one object.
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
 * Callers hold this abstract type; the subclass decides how each field is found in the inflated
 * tree.
 */
public abstract class RowSentLocationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivSending;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearLocation;
    @NonNull
    public final LinearLayout linearUser;
    /**
     * Declared as a RelativeLayout here, so code that casts or adds children to relat has to treat
     * it differently from bindings where the same name is a LinearLayout.
     */
    @NonNull
    public final RelativeLayout relat;
    /**
     * Typed to the third-party SCardView class, so the layout's element for this id must be that
     * view class or a subclass of it.
     */
    @NonNull
    public final SCardView scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserName;

    /**
     * The parameter order must match the order of the subclass's super call, because the views are
     * passed by position and several of them share the same type; a swap would still compile but
     * wire the wrong view.
     */
    protected RowSentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelected
        , ImageView ivSending
        , RoundImageView ivUserhead
        , LinearLayout linearLocation
        , LinearLayout linearUser
        , RelativeLayout relat
        , SCardView scardviewMessageCurrentCompany
        , TextView timestamp
        , TextView tvCurReadMember
        , TextView tvLocation
        , TextView tvMessageCurrentCompany
        , TextView tvUserName
    ) {
        // The base class is set up before the view fields are stored, giving it the root and the
        // count of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivSending = ivSending;
        this.ivUserhead = ivUserhead;
        this.linearLocation = linearLocation;
        this.linearUser = linearUser;
        this.relat = relat;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvLocation = tvLocation;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserName = tvUserName;
    }

    /**
     * Delegates to the four-argument form with the default component; with attachToRoot false, the
     * caller adds the row later, for example when an adapter returns it.
     */
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowSentLocationBinding)ViewDataBinding.<RowSentLocationBinding>inflateInternal(inflater, R.layout.row_sent_location, root, attachToRoot, component);
    }

    /**
     * Delegates with no parent, so the returned row is detached and has no parent-derived layout
     * params.
     */
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Passes a null parent and attachToRoot false explicitly, which is the detached case that
        // the single-argument overload relies on.
        return (RowSentLocationBinding)ViewDataBinding.<RowSentLocationBinding>inflateInternal(inflater, R.layout.row_sent_location, null, false, component);
    }

    /**
     * Attaches to a view already inflated from row_sent_location instead of creating a new tree,
     * so a recycled row can be wrapped again.
     */
    public static RowSentLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentLocationBinding)bind(component, view, R.layout.row_sent_location);
    }
}
