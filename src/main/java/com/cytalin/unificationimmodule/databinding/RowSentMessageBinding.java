/*
 * Holds the ten views of the row_sent_message layout as public final fields and provides the
 * static factories that inflate or bind that layout. The text itself goes into an ExpressTextView,
 * while avatar, sender name, company card, sending indicator, read-member label, selection icon
 * and timestamp surround it. Each inflate and bind overload passes this layout's id to
 * ViewDataBinding, which creates the concrete subclass; that subclass hands the found views to the
 * protected constructor, so one factory call yields a binding whose fields are all set.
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

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

/**
 * Abstract; callers reference this type and read fields, while the subclass supplies the view
 * lookup.
 */
public abstract class RowSentMessageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivSending;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearUser;
    @NonNull
    public final SCardView scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    /**
     * Typed to ExpressTextView rather than TextView, so code setting message content goes through
     * that class, and the layout element for this id must be of that type.
     */
    @NonNull
    public final ExpressTextView tvChatcontent;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserName;

    /**
     * Views arrive by position; the subclass's super call has to list them in exactly this order,
     * because a swap between two TextView parameters would compile but wire the wrong view.
     */
    protected RowSentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelected
        , ImageView ivSending
        , RoundImageView ivUserhead
        , LinearLayout linearUser
        , SCardView scardviewMessageCurrentCompany
        , TextView timestamp
        , ExpressTextView tvChatcontent
        , TextView tvCurReadMember
        , TextView tvMessageCurrentCompany
        , TextView tvUserName
    ) {
        // The base class receives the root and the local field count before the fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivSending = ivSending;
        this.ivUserhead = ivUserhead;
        this.linearUser = linearUser;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvChatcontent = tvChatcontent;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserName = tvUserName;
    }

    /**
     * Forwards with the default component; a parent with attachToRoot false provides layout params
     * without inserting the row, leaving insertion to the caller.
     */
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowSentMessageBinding)ViewDataBinding.<RowSentMessageBinding>inflateInternal(inflater, R.layout.row_sent_message, root, attachToRoot, component);
    }

    /**
     * Forwards with the default component and no parent, so the returned row is detached.
     */
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // The explicit null parent and attachToRoot false form the detached case that the
        // single-argument overload relies on.
        return (RowSentMessageBinding)ViewDataBinding.<RowSentMessageBinding>inflateInternal(inflater, R.layout.row_sent_message, null, false, component);
    }

    /**
     * Wraps a view already inflated from row_sent_message instead of building a new tree, which
     * lets a reused row be bound again.
     */
    public static RowSentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the given component instead of the default one and casts the base result to this
     * layout's binding type.
     */
    @Deprecated
    public static RowSentMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentMessageBinding)bind(component, view, R.layout.row_sent_message);
    }
}
