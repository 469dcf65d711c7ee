/*
 * Turns a layout resource id and its inflated root view into the matching binding object for eight
 * layouts of this module. It also maps tag strings back to layout ids and variable ids back to
 * names. A static SparseIntArray first converts the resource id into a local index from 1 to 8.
 * The switch on that index then checks the root view's tag against the expected "layout/<name>_0"
 * string before it builds the binding. Two nested holder classes keep the reverse tables, which
 * the JVM fills on first use. collectDependencies lists the mappers of seven other modules whose
 * layouts and ids this one builds on.
 */
package com.cytalin.unification.usermanagement;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.databinding.AccountManagerLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.LoginDeviceItemLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.MymenuActivityBindingImpl;
import com.cytalin.unification.usermanagement.databinding.MysettingLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.RecommendLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.UserPrivilegeLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.WxShareJoinOrganLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.WxShareLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACCOUNTMANAGERLAYOUT = 1;

  private static final int LAYOUT_LOGINDEVICEITEMLAYOUT = 2;

  private static final int LAYOUT_MYMENUACTIVITY = 3;

  private static final int LAYOUT_MYSETTINGLAYOUT = 4;

  private static final int LAYOUT_RECOMMENDLAYOUT = 5;

  private static final int LAYOUT_USERPRIVILEGELAYOUT = 6;

  private static final int LAYOUT_WXSHAREJOINORGANLAYOUT = 7;

  private static final int LAYOUT_WXSHARELAYOUT = 8;

  /**
   * Capacity 8 matches the eight entries below. Local index 0 is never stored, which lets the
   * getters treat 0 as not found.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_manager_layout, LAYOUT_ACCOUNTMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_device_item_layout, LAYOUT_LOGINDEVICEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mymenu_activity, LAYOUT_MYMENUACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mysetting_layout, LAYOUT_MYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_layout, LAYOUT_RECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_privilege_layout, LAYOUT_USERPRIVILEGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_share_join_organ_layout, LAYOUT_WXSHAREJOINORGANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_share_layout, LAYOUT_WXSHARELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so a layout not in the table skips the
    // branch and the method returns null. Example: R.layout.wx_share_layout gives 8, and a root
    // tagged layout/wx_share_layout_0 yields a WxShareLayoutBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACCOUNTMANAGERLAYOUT: {
          // Calling equals on the string literal accepts any Object tag, including non-strings,
          // without a cast. A tag that does not match throws rather than falling through to
          // another case.
          if ("layout/account_manager_layout_0".equals(tag)) {
            return new AccountManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_manager_layout is invalid. Received: " + tag);
        }
        case LAYOUT_LOGINDEVICEITEMLAYOUT: {
          if ("layout/login_device_item_layout_0".equals(tag)) {
            return new LoginDeviceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_device_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MYMENUACTIVITY: {
          if ("layout/mymenu_activity_0".equals(tag)) {
            return new MymenuActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mymenu_activity is invalid. Received: " + tag);
        }
        case LAYOUT_MYSETTINGLAYOUT: {
          if ("layout/mysetting_layout_0".equals(tag)) {
            return new MysettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mysetting_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RECOMMENDLAYOUT: {
          if ("layout/recommend_layout_0".equals(tag)) {
            return new RecommendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_layout is invalid. Received: " + tag);
        }
        case LAYOUT_USERPRIVILEGELAYOUT: {
          if ("layout/user_privilege_layout_0".equals(tag)) {
            return new UserPrivilegeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_privilege_layout is invalid. Received: " + tag);
        }
        case LAYOUT_WXSHAREJOINORGANLAYOUT: {
          if ("layout/wx_share_join_organ_layout_0".equals(tag)) {
            return new WxShareJoinOrganLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wx_share_join_organ_layout is invalid. Received: " + tag);
        }
        case LAYOUT_WXSHARELAYOUT: {
          if ("layout/wx_share_layout_0".equals(tag)) {
            return new WxShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wx_share_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only requires a tag on the first view and then still returns null,
    // because there is no switch here for any of the eight layouts.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown one return 0, the same value the resource lookup uses for not
    // found.
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw, hence the explicit null test before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names exist only for ids 0 to 10, from _all through user. SparseArray.get returns null for
    // any other id, such as 47 for applyInfo.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call makes a new list and new mapper instances, and the capacity 7 equals the number
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.modulebridgelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.resourcelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationroot.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this table is built only when sKeys is first read, so a caller that only
   * asks for bindings never fills it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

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
    }
  }

  /**
   * Keys are the exact tag strings checked in getDataBinder, which makes getLayoutId its inverse
   * for these eight layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/account_manager_layout_0", R.layout.account_manager_layout);
      sKeys.put("layout/login_device_item_layout_0", R.layout.login_device_item_layout);
      sKeys.put("layout/mymenu_activity_0", R.layout.mymenu_activity);
      sKeys.put("layout/mysetting_layout_0", R.layout.mysetting_layout);
      sKeys.put("layout/recommend_layout_0", R.layout.recommend_layout);
      sKeys.put("layout/user_privilege_layout_0", R.layout.user_privilege_layout);
      sKeys.put("layout/wx_share_join_organ_layout_0", R.layout.wx_share_join_organ_layout);
      sKeys.put("layout/wx_share_layout_0", R.layout.wx_share_layout);
    }
  }
}
