/*
 * Declares the binding type for the organ detail layout. It holds four views found by id and four
 * bindable variables read through getters, while each setter is left abstract for the implementing
 * subclass to store the value and request a rebind. The static inflate and bind factories all
 * target organ_detail_layout and return this type, so callers need not know the concrete class.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganInfoEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganInfoFieldListAdapter;

public abstract class OrganDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearManager;
    @NonNull
    public final LinearLayout linearOrganTop;
    @NonNull
    public final LinearLayout linearShareJoin;
    @NonNull
    public final TextView tvOrganName;
    /**
     * These protected fields are what the getters return. They change only through the abstract
     * setters, and each may be null.
     */
    @Bindable
    protected OrganInfoFieldListAdapter mAdapter;
    @Bindable
    protected CompanyEntity mCompany;
    @Bindable
    protected OrganEntity mOrganEntity;
    @Bindable
    protected OrganInfoEntity mOrganInfo;

    /**
     * The subclass passes the views already cast from its bindings array. _localFieldCount is the
     * number of observable fields to track, and the subclass passes 0.
     */
    protected OrganDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearManager
        , LinearLayout linearOrganTop
        , LinearLayout linearShareJoin
        , TextView tvOrganName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearManager = linearManager;
        this.linearOrganTop = linearOrganTop;
        this.linearShareJoin = linearShareJoin;
        this.tvOrganName = tvOrganName;
    }

    @Nullable
    public OrganInfoEntity getOrganInfo() {
        return mOrganInfo;
    }

    public abstract void setOrganInfo(@Nullable OrganInfoEntity OrganInfo);

    @Nullable
    public OrganEntity getOrganEntity() {
        return mOrganEntity;
    }

    public abstract void setOrganEntity(@Nullable OrganEntity OrganEntity);

    @Nullable
    public CompanyEntity getCompany() {
        return mCompany;
    }

    public abstract void setCompany(@Nullable CompanyEntity Company);

    @Nullable
    public OrganInfoFieldListAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable OrganInfoFieldListAdapter Adapter);

    @NonNull
    public static OrganDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated layout is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrganDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrganDetailLayoutBinding>inflateInternal(inflater, R.layout.organ_detail_layout, root, attachToRoot, component);
    }
    @NonNull
    public static OrganDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrganDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout detached from any container.
        return ViewDataBinding.<OrganDetailLayoutBinding>inflateInternal(inflater, R.layout.organ_detail_layout, null, false, component);
    }
    public static OrganDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrganDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // organ_detail_layout.
        return (OrganDetailLayoutBinding)bind(component, view, R.layout.organ_detail_layout);
    }
}
