/*
 * Maps the ten views of the row_sent_login_info layout onto public final fields and offers static
 * inflate and bind methods for that layout. Those views hold a login record's device, IP, location
 * and time along with the avatar, the read-member label, the selection icon and the timestamp.
 * Each factory overload narrows to a ViewDataBinding call with this layout's id, and the concrete
 * subclass fills the fields through the protected constructor, so callers only need one factory
 * call and then field reads.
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
 * Left abstract so that lookup stays in the subclass while callers program against this type.
 */
public abstract class RowSentLoginInfoBinding extends ViewDataBinding {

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
    /**
     * The four login TextViews below have the same type, so only their names tell them apart; the
     * subclass must pass each one into the matching constructor position.
     */
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageLoginDevice;
    @NonNull
    public final TextView tvMessageLoginIp;
    @NonNull
    public final TextView tvMessageLoginLocation;
    @NonNull
    public final TextView tvMessageLoginTime;

    /**
     * Arguments are stored by position; because seven of the ten are TextViews or LinearLayouts, a
     * change in order here has to be mirrored in the subclass's super call.
     */
    protected RowSentLoginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelected
        , RoundImageView ivUserhead
        , LinearLayout llFileContainer
        , LinearLayout relat
        , TextView timestamp
        , TextView tvCurReadMember
        , TextView tvMessageLoginDevice
        , TextView tvMessageLoginIp
        , TextView tvMessageLoginLocation
        , TextView tvMessageLoginTime
    ) {
        // The base class has to be initialised first with the root and the local field count; the
        // field assignments follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.relat = relat;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageLoginDevice = tvMessageLoginDevice;
        this.tvMessageLoginIp = tvMessageLoginIp;
        this.tvMessageLoginLocation = tvMessageLoginLocation;
        this.tvMessageLoginTime = tvMessageLoginTime;
    }

    /**
     * Supplies the default component and forwards; attachToRoot false with a non-null parent gives
     * the row correct layout params while leaving insertion to the caller.
     */
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowSentLoginInfoBinding)ViewDataBinding.<RowSentLoginInfoBinding>inflateInternal(inflater, R.layout.row_sent_login_info, root, attachToRoot, component);
    }

    /**
     * Forwards with the default component and no parent, so the result is a detached row.
     */
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // A null parent means the inflater has no parent to derive layout params from, which
        // matters if the row is later added to a container with specific size rules.
        return (RowSentLoginInfoBinding)ViewDataBinding.<RowSentLoginInfoBinding>inflateInternal(inflater, R.layout.row_sent_login_info, null, false, component);
    }

    /**
     * Reuses an already inflated row_sent_login_info tree instead of creating views, using the
     * default component.
     */
    public static RowSentLoginInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSentLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentLoginInfoBinding)bind(component, view, R.layout.row_sent_login_info);
    }
}
