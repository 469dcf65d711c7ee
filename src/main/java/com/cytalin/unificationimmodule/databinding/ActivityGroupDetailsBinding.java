/*
 * Holds typed references to the views of the group details layout,
 * R.layout.activity_group_details, plus four bindable variables: the screen's activity, the group
 * info, a string-to-string map and a user. A concrete subclass pushes these variables into the
 * views. Callers get an instance from the static inflate overloads, which inflate that layout, or
 * from bind on a view already inflated. Both paths go through ViewDataBinding and use the default
 * binding component unless one is passed in. The setters are abstract, so storing a variable and
 * refreshing the views is the subclass's job. The getters here only return the protected fields
 * the subclass writes.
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

import com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SwitchButton;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;

import java.util.Map;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnExitGrp;

  @NonNull
  public final TextView btnExitdelGrp;

  @NonNull
  public final GridViewForScrollView gridview;

  @NonNull
  public final LinearLayout linearAddUserByUser;

  @NonNull
  public final LinearLayout linearAutoJoinCompany;

  @NonNull
  public final LinearLayout linearGroupAnnounce;

  @NonNull
  public final LinearLayout linearGroupMembers;

  @NonNull
  public final LinearLayout linearGroupName;

  @NonNull
  public final LinearLayout linearHasGroup;

  @NonNull
  public final LinearLayout linearSessionDisturb;

  @NonNull
  public final LinearLayout linearSessionTop;

  @NonNull
  public final LinearLayout linearShowNickname;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final NewTitleView newtitleGroupAnnounce;

  @NonNull
  public final LinearLayout nickName;

  @NonNull
  public final SwitchButton switchAddUserByUser;

  @NonNull
  public final SwitchButton switchAutoJoinCompany;

  @NonNull
  public final SwitchButton switchDisturbBlock;

  @NonNull
  public final SwitchButton switchNickFlagBlock;

  @NonNull
  public final SwitchButton switchTopFlagBlock;

  @NonNull
  public final NewTitleLeftView titleCount;

  @NonNull
  public final NewTitleView titleviewAdminManager;

  @NonNull
  public final NewTitleView titleviewGroupName;

  @NonNull
  public final NewTitleView titleviewNickname;

  @NonNull
  public final NewTitleView titleviewSearchMessage;

  @NonNull
  public final TextView tvDeletemessage;

  /**
   * The four protected fields below stay null until the matching subclass setter runs. Their
   * getters return whatever was last stored, without copying it.
   */
  @Bindable
  protected GroupDetailActivity mGroupDetailActivity;

  @Bindable
  protected ImGroupInfoEntity mGroupInfo;

  @Bindable
  protected Map<String, String> mGroupMap;

  @Bindable
  protected DbUser mUser;

  /**
   * Receives views the subclass has already found in the inflated hierarchy, in this fixed
   * parameter order, and keeps them as public final fields. Passing views in a different order
   * would put the wrong view behind a field of a compatible type. The _localFieldCount argument
   * tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExitGrp, TextView btnExitdelGrp, GridViewForScrollView gridview,
      LinearLayout linearAddUserByUser, LinearLayout linearAutoJoinCompany,
      LinearLayout linearGroupAnnounce, LinearLayout linearGroupMembers,
      LinearLayout linearGroupName, LinearLayout linearHasGroup, LinearLayout linearSessionDisturb,
      LinearLayout linearSessionTop, LinearLayout linearShowNickname, NetStatusView netStatusView,
      NewTitleView newtitleGroupAnnounce, LinearLayout nickName, SwitchButton switchAddUserByUser,
      SwitchButton switchAutoJoinCompany, SwitchButton switchDisturbBlock,
      SwitchButton switchNickFlagBlock, SwitchButton switchTopFlagBlock, NewTitleLeftView titleCount,
      NewTitleView titleviewAdminManager, NewTitleView titleviewGroupName,
      NewTitleView titleviewNickname, NewTitleView titleviewSearchMessage, TextView tvDeletemessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExitGrp = btnExitGrp;
    this.btnExitdelGrp = btnExitdelGrp;
    this.gridview = gridview;
    this.linearAddUserByUser = linearAddUserByUser;
    this.linearAutoJoinCompany = linearAutoJoinCompany;
    this.linearGroupAnnounce = linearGroupAnnounce;
    this.linearGroupMembers = linearGroupMembers;
    this.linearGroupName = linearGroupName;
    this.linearHasGroup = linearHasGroup;
    this.linearSessionDisturb = linearSessionDisturb;
    this.linearSessionTop = linearSessionTop;
    this.linearShowNickname = linearShowNickname;
    this.netStatusView = netStatusView;
    this.newtitleGroupAnnounce = newtitleGroupAnnounce;
    this.nickName = nickName;
    this.switchAddUserByUser = switchAddUserByUser;
    this.switchAutoJoinCompany = switchAutoJoinCompany;
    this.switchDisturbBlock = switchDisturbBlock;
    this.switchNickFlagBlock = switchNickFlagBlock;
    this.switchTopFlagBlock = switchTopFlagBlock;
    this.titleCount = titleCount;
    this.titleviewAdminManager = titleviewAdminManager;
    this.titleviewGroupName = titleviewGroupName;
    this.titleviewNickname = titleviewNickname;
    this.titleviewSearchMessage = titleviewSearchMessage;
    this.tvDeletemessage = tvDeletemessage;
  }

  /**
   * The implementation is expected to store the value in mGroupMap and schedule a rebind. Null is
   * allowed by the annotation.
   */
  public abstract void setGroupMap(@Nullable Map<String, String> groupMap);

  @Nullable
  public Map<String, String> getGroupMap() {
    return mGroupMap;
  }

  public abstract void setUser(@Nullable DbUser user);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  public abstract void setGroupInfo(@Nullable ImGroupInfoEntity groupInfo);

  @Nullable
  public ImGroupInfoEntity getGroupInfo() {
    return mGroupInfo;
  }

  public abstract void setGroupDetailActivity(@Nullable GroupDetailActivity groupDetailActivity);

  @Nullable
  public GroupDetailActivity getGroupDetailActivity() {
    return mGroupDetailActivity;
  }

  /**
   * Mirrors LayoutInflater semantics: root supplies layout parameters for the layout's top view,
   * and attachToRoot decides whether that view is added to root. Uses the default binding
   * component.
   */
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component. inflateInternal always inflates the fixed
   * layout id, and the result is cast to this abstract type.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupDetailsBinding)ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the layout's top
   * view are not resolved against any container.
   */
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGroupDetailsBinding)ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated. The view is expected to be the root of
   * activity_group_details so that the cast of the returned binding holds.
   */
  public static ActivityGroupDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(View) but with a caller-supplied binding component, which may be null.
   */
  @Deprecated
  public static ActivityGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupDetailsBinding)bind(component, view, R.layout.activity_group_details);
  }
}
