/*
 * Resolves the three layouts of this module to their generated binding classes for Android data
 * binding. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * local id. The root view's tag is then checked against the expected "layout/<name>_0" string
 * before the matching binding is constructed. Reverse tables turn such a tag back into a layout id
 * and a BR id back into a property name, and collectDependencies lists the mappers of the
 * libraries this module builds on.
 */
package com.cytalin.modulebridgelibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.modulebridgelibrary.databinding.CardMemberListItemLayoutBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.InvitationLayoutBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.SelectIdentityByEnterpriseItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to mean
   * a layout that does not belong to this module.
   */
  private static final int LAYOUT_CARDMEMBERLISTITEMLAYOUT = 1;

  private static final int LAYOUT_INVITATIONLAYOUT = 2;

  private static final int LAYOUT_SELECTIDENTITYBYENTERPRISEITEMLAYOUT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_member_list_item_layout, LAYOUT_CARDMEMBERLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitation_layout, LAYOUT_INVITATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_identity_by_enterprise_item_layout, LAYOUT_SELECTIDENTITYBYENTERPRISEITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.invitation_layout maps to 2 and reaches the invitation case, while a
    // layout id from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARDMEMBERLISTITEMLAYOUT: {
          // An exact string match is required; a tag naming another layout or variant throws
          // IllegalArgumentException rather than constructing the wrong binding class.
          if("layout/card_member_list_item_layout_0".equals(tag)) {
            return new CardMemberListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_member_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITATIONLAYOUT: {
          if("layout/invitation_layout_0".equals(tag)) {
            return new InvitationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invitation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIDENTITYBYENTERPRISEITEMLAYOUT: {
          if("layout/select_identity_by_enterprise_item_layout_0".equals(tag)) {
            return new SelectIdentityByEnterpriseItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_identity_by_enterprise_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. The switch below has no cases, so for
    // the three known layouts this variant either throws on a missing tag or returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the tags checked in getDataBinder; a null tag and an unknown tag both give 0, the
    // same not-found value as the forward lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 through 4 have names; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers are added, so an initial capacity of 6 holds them without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.resourcelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationroot.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "identity");
      sKeys.put(2, "invitationShareActivity");
      sKeys.put(3, "shareParams");
      sKeys.put(4, "selected");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/card_member_list_item_layout_0", R.layout.card_member_list_item_layout);
      sKeys.put("layout/invitation_layout_0", R.layout.invitation_layout);
      sKeys.put("layout/select_identity_by_enterprise_item_layout_0", R.layout.select_identity_by_enterprise_item_layout);
    }
  }
}
