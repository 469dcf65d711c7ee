/*
 * Gives typed access to the views of the row_sent_guide_msg layout and provides static factories
 * that either inflate that layout or attach to a view that already holds it. Every inflate and
 * bind overload ends in a ViewDataBinding helper, which builds the concrete subclass and fills the
 * eight view fields through the protected constructor. The overloads without a component argument
 * pass DataBindingUtil's default component, so callers normally need only the inflater or the
 * view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Abstract because the lookup of views inside the inflated tree belongs to the subclass; callers
 * keep this type and read the public view fields directly.
 */
public abstract class RowSentGuideMsgBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final LinearLayout relat;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvGuideCompanyName;
    @NonNull
    public final TextView tvGuideContent;
    @NonNull
    public final TextView tvGuideTitle;

    protected RowSentGuideMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelected
        , RoundImageView ivUserhead
        , LinearLayout llFileContainer
        , LinearLayout relat
        , TextView timestamp
        , TextView tvGuideCompanyName
        , TextView tvGuideContent
        , TextView tvGuideTitle
    ) {
        // The base class receives the binding component, the root and the local field count before
        // any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.relat = relat;
        this.timestamp = timestamp;
        this.tvGuideCompanyName = tvGuideCompanyName;
        this.tvGuideContent = tvGuideContent;
        this.tvGuideTitle = tvGuideTitle;
    }

    /**
     * Uses the default binding component; passing a parent with attachToRoot false lets the row
     * take layout params from that parent without being added to it yet.
     */
    @NonNull
    public static RowSentGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowSentGuideMsgBinding)ViewDataBinding.<RowSentGuideMsgBinding>inflateInternal(inflater, R.layout.row_sent_guide_msg, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the row comes back detached and
     * parent-derived layout params are not applied until it is added somewhere.
     */
    @NonNull
    public static RowSentGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return (RowSentGuideMsgBinding)ViewDataBinding.<RowSentGuideMsgBinding>inflateInternal(inflater, R.layout.row_sent_guide_msg, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating a new one; the view is expected to be the root
     * of row_sent_guide_msg, since the cast result is typed to this layout's binding.
     */
    public static RowSentGuideMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSentGuideMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentGuideMsgBinding)bind(component, view, R.layout.row_sent_guide_msg);
    }
}
