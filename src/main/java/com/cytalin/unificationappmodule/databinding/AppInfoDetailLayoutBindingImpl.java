/*
 * Binds an AppInfoEntity to four text views: its name, a developer-and-version line, its
 * description, and an add-state label; the other mapped views are handed to the superclass.
 * setAppInfo and invalidateAll set dirty bits and request a rebind. executeBindings then takes and
 * clears those bits under the object lock, computes the strings and writes them. No observable
 * fields are tracked, so edits inside the entity show only after setAppInfo or invalidateAll is
 * called again.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationappmodule.BR;
import com.cytalin.unificationappmodule.R;

public class AppInfoDetailLayoutBindingImpl extends AppInfoDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a view id with its slot in the array from mapBindings. Slots 4 to 19
        // feed the superclass fields; slots 0 to 3 hold the root and the three bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_app, 4);
        sViewsWithIds.put(R.id.iv_app_icon, 5);
        sViewsWithIds.put(R.id.tv_app_install, 6);
        sViewsWithIds.put(R.id.rb_evaluate1, 7);
        sViewsWithIds.put(R.id.iv_progress_score1, 8);
        sViewsWithIds.put(R.id.rb_evaluate2, 9);
        sViewsWithIds.put(R.id.iv_progress_score2, 10);
        sViewsWithIds.put(R.id.rb_evaluate3, 11);
        sViewsWithIds.put(R.id.iv_progress_score3, 12);
        sViewsWithIds.put(R.id.rb_evaluate4, 13);
        sViewsWithIds.put(R.id.iv_progress_score4, 14);
        sViewsWithIds.put(R.id.rb_evaluate5, 15);
        sViewsWithIds.put(R.id.iv_progress_score5, 16);
        sViewsWithIds.put(R.id.tv_create_app_comment, 17);
        sViewsWithIds.put(R.id.listview_comment, 18);
        sViewsWithIds.put(R.id.net_status_view, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * 0x1 appInfo, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public AppInfoDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 mapped views: the root, three bound text views and sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AppInfoDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which agrees with onFieldChange never
        // handling any.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[18]
                , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[19]
                , (android.widget.RatingBar) bindings[7]
                , (android.widget.RatingBar) bindings[9]
                , (android.widget.RatingBar) bindings[11]
                , (android.widget.RatingBar) bindings[13]
                , (android.widget.RatingBar) bindings[15]
                , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[17]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes text even before setAppInfo; with no
        // entity, that pass writes nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 already forces every binding and makes any
            // pending 0x1 redundant.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.appInfo == variableId) {
            setAppInfo((com.cytalin.unificationapilibrary.application.entity.AppInfoEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppInfo(@Nullable com.cytalin.unificationapilibrary.application.entity.AppInfoEntity AppInfo) {
        this.mAppInfo = AppInfo;
        synchronized (this) {
            // ORing keeps a pending full rebind (0x2) intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setAppInfo that arrives mid-pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one entity even if the field is
        // replaced meanwhile.
        com.cytalin.unificationapilibrary.application.entity.AppInfoEntity appInfo = mAppInfo;
        java.lang.String appInfoApplicationName = null;
        java.lang.String appInfoDeveloperLine = null;
        java.lang.String appInfoApplicationDesc = null;
        java.lang.String tvAppInstallText = null;

        // 0x3 covers both bits, so either a new entity or invalidateAll recomputes all four
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: developerName "Dev" with applicationVersion "2.1" gives "Dev v2.1", while a
            // blank version gives "Dev " trimmed to "Dev". An addFlag of "1" yields 已添加, and any
            // other value, including null, yields 添加. With a null appInfo all four strings stay
            // null and the views are cleared.
            if (appInfo != null) {
                // read appInfo.applicationName
                appInfoApplicationName = appInfo.getApplicationName();
                // read appInfo.developerName + " " + appInfo.applicationVersion
                appInfoDeveloperLine = (StringUtils.nullToString(appInfo.getDeveloperName()) + " "
                        + (StringUtils.isBlank(appInfo.getApplicationVersion()) ? "" : "v" + appInfo.getApplicationVersion())).trim();
                // read appInfo.applicationDesc
                appInfoApplicationDesc = appInfo.getApplicationDesc();
                // read "1".equals(appInfo.addFlag) ? "已添加" : "添加"
                tvAppInstallText = "1".equals(appInfo.getAddFlag()) ? "已添加" : "添加";
            }
        }
        // Same mask as above, so a pass with no dirty bits touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, appInfoApplicationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appInfoDeveloperLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appInfoApplicationDesc);
            // tvAppInstall is a superclass field, filled from slot 6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppInstall, tvAppInstallText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }
}
