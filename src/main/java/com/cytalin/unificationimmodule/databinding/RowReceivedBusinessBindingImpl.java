/*
 * Concrete binding for the received-business row. It locates the fourteen id-bearing views plus
 * the root LinearLayout and hands them to the abstract parent. No variables exist, so the
 * dirty-flag cycle only records that a pass is due, and executeBindings just clears it.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.R;

public class RowReceivedBusinessBindingImpl extends RowReceivedBusinessBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a fixed slot from 1 to 14 of the bindings array; slot 0 is the root, so
    // mapBindings is asked for 15 entries.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_selected, 1);
    sViewsWithIds.put(R.id.timestamp, 2);
    sViewsWithIds.put(R.id.relat, 3);
    sViewsWithIds.put(R.id.iv_userhead, 4);
    sViewsWithIds.put(R.id.tv_userid, 5);
    sViewsWithIds.put(R.id.scardview_message_current_company, 6);
    sViewsWithIds.put(R.id.tv_message_current_company, 7);
    sViewsWithIds.put(R.id.ll_file_container, 8);
    sViewsWithIds.put(R.id.tv_message_title, 9);
    sViewsWithIds.put(R.id.tv_message_content, 10);
    sViewsWithIds.put(R.id.iv_application_icon1, 11);
    sViewsWithIds.put(R.id.iv_application_icon, 12);
    sViewsWithIds.put(R.id.tv_business_info, 13);
    sViewsWithIds.put(R.id.tv_cur_read_member, 14);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RowReceivedBusinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Slot order must match the parent constructor's parameter order; for example, slot 12 feeds
   * ivApplicationIcon, slot 11 ivApplicationIcon1 and slot 1 ivSelected.
   */
  private RowReceivedBusinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.meetsl.scardview.SCardView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag, and it just marks that a pass is owed.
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
    // Returns true for any id and stores nothing; this class holds no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags is the whole pass, and it makes hasPendingBindings false afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
