/*
 * Maps this module's two data-binding layouts between layout resource ids, root-view tags and
 * binding classes, and maps binding variable ids to their names. getDataBinder first turns a
 * resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's
 * tag before it builds a binding. getLayoutId goes the other way, from tag to resource id. Layouts
 * and variables not known here get null or 0, and collectDependencies lists the mappers of the
 * libraries this module depends on so that those can answer instead.
 */
package com.cytalin.unificationappmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.databinding.AppInfoDetailLayoutBindingImpl;
import com.cytalin.unificationappmodule.databinding.CompanyHelpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_APPINFODETAILLAYOUT = 1;

  private static final int LAYOUT_COMPANYHELP = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_info_detail_layout, LAYOUT_APPINFODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_help, LAYOUT_COMPANYHELP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.company_help maps to 2 and takes the second case, while a layout from
    // another module maps to 0, skips the block and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these two, so views of other
      // layouts never need a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPINFODETAILLAYOUT: {
          // The tag must match exactly, including the trailing _0; a root of the right layout with
          // any other tag raises IllegalArgumentException instead of returning null.
          if ("layout/app_info_detail_layout_0".equals(tag)) {
            return new AppInfoDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_info_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYHELP: {
          if ("layout/company_help_0".equals(tag)) {
            return new CompanyHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_help is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked, and after that check every path returns null.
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
    // A tag that is not in the map gives 0, as a null tag does, so the result is never unboxed
    // from null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not put into InnerBrLookup, for example 26 (applyAddFriendEntity).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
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
   * Each lookup lives in a nested holder class, so its map is filled on first use by the JVM's
   * class-initialisation rule.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "identity");
      sKeys.put(2, "invitationShareActivity");
      sKeys.put(3, "shareParams");
      sKeys.put(4, "selected");
      sKeys.put(11, "showInfoMap");
      sKeys.put(12, "appInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/app_info_detail_layout_0", com.cytalin.unificationappmodule.R.layout.app_info_detail_layout);
      sKeys.put("layout/company_help_0", com.cytalin.unificationappmodule.R.layout.company_help);
    }
  }
}
