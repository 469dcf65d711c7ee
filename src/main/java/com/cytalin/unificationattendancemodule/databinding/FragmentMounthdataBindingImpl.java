/*
 * Connects a layout whose root is a LinearLayout to typed view fields and runs one fixed pass over
 * it. The public constructor has mapBindings walk the view tree into a 19-slot array, the private
 * constructor hands those slots to the superclass, and invalidateAll schedules the first pass.
 * When bit 0x1 of mDirtyFlags is set, executeBindings calls hideTopText with 8 on the six rank
 * views. No fields are observed, so another pass happens only after invalidateAll is called again.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.R;

public class FragmentMounthdataBindingImpl extends FragmentMounthdataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 18 of the bindings array; slots 0 to 6 are absent because
     * mapBindings finds those views by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xiala_kaoqin_stat_select_time, 7);
        sViewsWithIds.put(R.id.xiala_kaoqin_stat_select_attend_group, 8);
        sViewsWithIds.put(R.id.forscrlistview, 9);
        sViewsWithIds.put(R.id.linear_rank_over, 10);
        sViewsWithIds.put(R.id.view_line_over1, 11);
        sViewsWithIds.put(R.id.view_line_over2, 12);
        sViewsWithIds.put(R.id.linear_over_rank_nodata, 13);
        sViewsWithIds.put(R.id.linear_rank_later, 14);
        sViewsWithIds.put(R.id.view_line_later1, 15);
        sViewsWithIds.put(R.id.view_line_later2, 16);
        sViewsWithIds.put(R.id.linear_later_rank_nodata, 17);
        sViewsWithIds.put(R.id.net_status_view, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMounthdataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root, 1 to 6 for the tagged rank views, and 7 to 18
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMounthdataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields and the slots in the superclass's parameter order, so slot 9
        // becomes its first view; each cast throws ClassCastException if the layout's view at that
        // slot has another type.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[18]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[5]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[3]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[8]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on the root and the six rank views were only needed by mapBindings, so they are
        // cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.rankLaterFirst.setTag(null);
        this.rankLaterSecond.setTag(null);
        this.rankLaterThird.setTag(null);
        this.rankOverFirst.setTag(null);
        this.rankOverSecond.setTag(null);
        this.rankOverThird.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrows it to 0x1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so a flag set here is either seen by a running
        // pass or left for the next one.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so returning false never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: an invalidateAll arriving during the view calls below
        // sets the flag again and yields one more pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag; for example, after the constructor mDirtyFlags is 0x1, this
        // test passes once, and a second executeBindings sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterFirst, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterSecond, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterThird, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankOverFirst, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankOverSecond, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankOverThird, 8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
