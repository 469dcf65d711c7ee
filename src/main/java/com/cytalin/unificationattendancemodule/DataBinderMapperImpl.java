/*
 * Maps this module's three data-bound layouts to their generated binding classes. A layout
 * resource id is first turned into a small local constant, and then the root view's
 * "layout/<name>_0" tag is checked before the matching BindingImpl is built. getLayoutId goes the
 * other way, from a tag string to a resource id, and convertBrIdToString maps BR ids to names.
 * collectDependencies lists the mappers of the other libraries, so layouts from those libraries
 * are resolved there rather than here.
 */
package com.cytalin.unificationattendancemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.databinding.DakaSelectBanciItemLayoutBindingImpl;
import com.cytalin.unificationattendancemodule.databinding.FragmentMounthdataBindingImpl;
import com.cytalin.unificationattendancemodule.databinding.NewFragmentDaydataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DAKASELECTBANCIITEMLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTMOUNTHDATA = 2;

  private static final int LAYOUT_NEWFRAGMENTDAYDATA = 3;

  /**
   * Keyed by R.layout id with values 1 to 3. SparseIntArray.get returns 0 for an unknown key,
   * which is why 0 is never used as a local constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daka_select_banci_item_layout, LAYOUT_DAKASELECTBANCIITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mounthdata, LAYOUT_FRAGMENTMOUNTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_daydata, LAYOUT_NEWFRAGMENTDAYDATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that belongs to another module gives 0, skips the switch and falls through to the
    // null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the "layout/..._0" marker that the generated layout XML puts on its root. A
      // view inflated without data binding has no tag, so it fails here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DAKASELECTBANCIITEMLAYOUT: {
          // Only the "_0" variant is accepted, so a known layout with any other tag throws instead
          // of returning null.
          if ("layout/daka_select_banci_item_layout_0".equals(tag)) {
            return new DakaSelectBanciItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daka_select_banci_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOUNTHDATA: {
          if ("layout/fragment_mounthdata_0".equals(tag)) {
            return new FragmentMounthdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mounthdata is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWFRAGMENTDAYDATA: {
          if ("layout/new_fragment_daydata_0".equals(tag)) {
            return new NewFragmentDaydataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_fragment_daydata is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so a dependency mapper can
    // be tried instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this checks only that views[0] has a tag. None of the three layouts has a
    // case here, so the method returns null on every path that does not throw.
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
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_mounthdata_0" gives R.layout.fragment_mounthdata, while any
    // string not among the three keys gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id missing from InnerBrLookup. For example, BR.user (10) has no entry
    // here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the seven mapper instances added below. The base-adapters mapper comes first and is
    // followed by six project library mappers.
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

  private static class InnerBrLookup {
    /**
     * Contains seven of the BR ids: 0 to 4, plus 13 and 14.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "identity");
      sKeys.put(2, "invitationShareActivity");
      sKeys.put(3, "shareParams");
      sKeys.put(4, "selected");
      sKeys.put(13, "dayFragment");
      sKeys.put(14, "dayStatisticsData");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder. Each tag string maps to the layout resource
     * whose root carries that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/daka_select_banci_item_layout_0", R.layout.daka_select_banci_item_layout);
      sKeys.put("layout/fragment_mounthdata_0", R.layout.fragment_mounthdata);
      sKeys.put("layout/new_fragment_daydata_0", R.layout.new_fragment_daydata);
    }
  }
}
