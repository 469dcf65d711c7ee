/*
 * Answers data binding lookups for this module and hands everything else to the mappers from
 * collectDependencies. Its layout tables are empty, so both getDataBinder overloads return null
 * and getLayoutId returns 0, leaving real bindings to those dependencies. Only convertBrIdToString
 * has content, turning BR ids back into variable names.
 */
package com.cytalin.unificationmain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized 0 and never filled, so get returns the SparseIntArray default 0 for every layout id and
   * the tag checks below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The key table is empty, so every non-null tag also yields 0, the value that means no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 47, the range filled in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen mappers added: the base adapters library plus one mapper
    // per module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.compasscenter.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.modulebridgelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.resourcelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unification.usermanagement.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationappmodule.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationattendancemodule.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationimmodule.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationroot.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationxietongmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in nested classes so each table is built only when first accessed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * Capacity 49 leaves room above the 48 entries, ids 0 through 47, each matching a constant in
     * BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "identity");
      sKeys.put(2, "invitationShareActivity");
      sKeys.put(3, "shareParams");
      sKeys.put(4, "selected");
      sKeys.put(5, "wxShareActivity");
      sKeys.put(6, "loginUser");
      sKeys.put(7, "recommendActivity");
      sKeys.put(8, "company");
      sKeys.put(9, "myMenuActivity");
      sKeys.put(10, "user");
      sKeys.put(11, "showInfoMap");
      sKeys.put(12, "appInfo");
      sKeys.put(13, "dayFragment");
      sKeys.put(14, "dayStatisticsData");
      sKeys.put(15, "organ");
      sKeys.put(16, "userInfo");
      sKeys.put(17, "applyUserType");
      sKeys.put(18, "certificationStatus");
      sKeys.put(19, "organField");
      sKeys.put(20, "friendStatus");
      sKeys.put(21, "shenhequnAdapter");
      sKeys.put(22, "organInfo");
      sKeys.put(23, "companyActivity");
      sKeys.put(24, "contact");
      sKeys.put(25, "record");
      sKeys.put(26, "applyAddFriendEntity");
      sKeys.put(27, "groupInfo");
      sKeys.put(28, "apply_user_type");
      sKeys.put(29, "enterpriseName");
      sKeys.put(30, "announcement");
      sKeys.put(31, "adapter");
      sKeys.put(32, "groupDetailActivity");
      sKeys.put(33, "showContent");
      sKeys.put(34, "contentMap");
      sKeys.put(35, "msgReadUser");
      sKeys.put(36, "registerInfoMap");
      sKeys.put(37, "message");
      sKeys.put(38, "firstLine");
      sKeys.put(39, "groupUser");
      sKeys.put(40, "myfriend");
      sKeys.put(41, "groupMap");
      sKeys.put(42, "technicalEntity");
      sKeys.put(43, "templateName");
      sKeys.put(44, "groupMem");
      sKeys.put(45, "messageContentJson");
      sKeys.put(46, "organEntity");
      sKeys.put(47, "applyInfo");
    }
  }
}
