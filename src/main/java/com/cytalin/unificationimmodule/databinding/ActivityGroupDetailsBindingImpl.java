/*
 * Binds the group-details layout to four inputs and keeps its rows, switches and exit buttons in
 * step with them: a group info entity, the current user, the details activity and a string map of
 * session fields. Each setter stores its input, raises one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes a copy of those bits and clears them, then recomputes only
 * the values whose inputs changed. It pushes visibilities, a button label and click listeners onto
 * the views. Every click listener carries a number that leads back into _internalCallbackOnClick,
 * which forwards the click to the activity's onClick if an activity is set. The included action
 * bar binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.generated.callback.OnClickListener;

/**
 * Implements the OnClickListener.Listener callback so that each numbered listener made in the
 * constructor can call back into _internalCallbackOnClick with its id.
 */
public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding implements com.cytalin.unificationimmodule.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one include inside the root view (index 0). Slot 24 of the bindings array
     * receives the action bar binding inflated from the library layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids that carry no binding expressions to fixed slots 25, 26 and 27, so
     * mapBindings still collects those views for the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the size of the array that mapBindings fills. It must be one more than the highest
        // slot used here and in the constructor (27), or a cast reads past the end.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {24},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout});
        // These slot numbers must not collide with the slots used by bound views and the include,
        // since each slot holds exactly one view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gridview, 25);
        sViewsWithIds.put(R.id.linear_session_disturb, 26);
        sViewsWithIds.put(R.id.net_status_view, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included action bar. It is invalidated, checked for pending work, given the
     * lifecycle owner and executed whenever this binding is.
     */
    @Nullable
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding mboundView01;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener field wraps this binding with a fixed id from 1 to 14. A click calls back into
     * _internalCallbackOnClick with that id. The listeners are created once in the constructor and
     * attached in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Lets mapBindings walk the inflated view tree once and collect the views into a 28-slot
     * array, then hands that array to the private constructor.
     */
    public ActivityGroupDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Pulls each view out of its fixed slot in the bindings array. The slot numbers must stay in
     * step with the layout and with the sIncludes and sViewsWithIds tables, or the casts fail or
     * pick the wrong view.
     */
    private ActivityGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the number of observable fields this binding tracks, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.cytalin.unificationmanagement.library.customview.GridViewForScrollView) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[27]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[20]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[18]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[16]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[13]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[15]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[8]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[5]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[9]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so no view
        // keeps a binding tag afterwards.
        this.btnExitGrp.setTag(null);
        this.btnExitdelGrp.setTag(null);
        this.linearAddUserByUser.setTag(null);
        this.linearAutoJoinCompany.setTag(null);
        this.linearGroupAnnounce.setTag(null);
        this.linearGroupMembers.setTag(null);
        this.linearGroupName.setTag(null);
        this.linearHasGroup.setTag(null);
        this.linearSessionTop.setTag(null);
        this.linearShowNickname.setTag(null);
        // The root LinearLayout at slot 0 is kept only so its tag can be cleared; the included
        // action bar sits inside it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding) bindings[24];
        // Registers the include as a child binding so it is tied to this binding's lifecycle and
        // pending state.
        setContainedBinding(this.mboundView01);
        this.newtitleGroupAnnounce.setTag(null);
        this.nickName.setTag(null);
        this.switchAddUserByUser.setTag(null);
        this.switchAutoJoinCompany.setTag(null);
        this.switchDisturbBlock.setTag(null);
        this.switchNickFlagBlock.setTag(null);
        this.switchTopFlagBlock.setTag(null);
        this.titleCount.setTag(null);
        this.titleviewAdminManager.setTag(null);
        this.titleviewGroupName.setTag(null);
        this.titleviewNickname.setTag(null);
        this.titleviewSearchMessage.setTag(null);
        this.tvDeletemessage.setTag(null);
        // Links the root view back to this binding so the binding can later be fetched from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Each id here must match a case label in _internalCallbackOnClick, because the listener
        // passes that id back on every click.
        mCallback9 = new OnClickListener(this, 9);
        mCallback1 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 13);
        mCallback8 = new OnClickListener(this, 8);
        mCallback14 = new OnClickListener(this, 14);
        mCallback7 = new OnClickListener(this, 7);
        mCallback11 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 6);
        mCallback12 = new OnClickListener(this, 12);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback3 = new OnClickListener(this, 3);
        // Marks everything dirty and schedules the first executeBindings. That first pass attaches
        // the listeners and applies all visibilities.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, the "everything" bit. Every guard in executeBindings includes it, so one
     * pass recomputes all values and attaches the listeners. Assigning instead of OR-ing is
     * enough, because 0x10 already covers the single-variable bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated too, so the action bar is rebound in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or if the included binding has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes a variable to the matching setter by its BR id. Returns false for ids this layout
     * does not declare. A value of the wrong type for a known id fails its cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.groupInfo == variableId) {
            setGroupInfo((com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        }
        else if (BR.groupDetailActivity == variableId) {
            setGroupDetailActivity((com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity) variable);
        }
        else if (BR.groupMap == variableId) {
            setGroupMap((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow one pattern: store the value, raise the variable's dirty bit under
     * the lock, notify observers and schedule a rebind. Bit 0x1 feeds the user-type rows, the
     * auto-join row and the exit buttons.
     */
    @Override
    public void setGroupInfo(@Nullable com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity GroupInfo) {
        this.mGroupInfo = GroupInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the groupInfo property are told first; requestRebind then schedules
        // executeBindings instead of running it at once, so several setters in a row lead to one
        // pass.
        notifyPropertyChanged(BR.groupInfo);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matters only for the exit buttons, where the current identity id is compared with
     * the group creator.
     */
    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is raised, but no guard in executeBindings tests it alone. The activity is read at
     * click time in _internalCallbackOnClick, so changing it needs no view update.
     */
    @Override
    public void setGroupDetailActivity(@Nullable com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity GroupDetailActivity) {
        this.mGroupDetailActivity = GroupDetailActivity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.groupDetailActivity);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives most of the screen, since the session type and the user session id are read
     * from this map.
     */
    @Override
    public void setGroupMap(@Nullable java.util.Map<java.lang.String, java.lang.String> GroupMap) {
        this.mGroupMap = GroupMap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.groupMap);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the include so both bindings observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered (count 0 in the constructor), so there is never a field
     * change to handle and this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Recomputes values only for groups whose dirty bits are set. Bits above 0x10 are not inputs
     * but branch markers, raised during this pass to record which side of each condition was
     * taken, so later steps run only the comparisons they still need. The masks mean: 0x11 is
     * group info or everything, 0x18 is map or everything, 0x19 is group info, map or everything,
     * and 0x1b is group info, user, map or everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // raises its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals so the whole pass works on one consistent set of
        // values.
        com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity groupInfo = mGroupInfo;
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity groupDetailActivity = mGroupDetailActivity;
        java.util.Map<java.lang.String, java.lang.String> groupMap = mGroupMap;
        java.lang.String userType = null;
        boolean userTypeEquals2 = false;
        int userTypeEquals2Visibility = 0;
        java.lang.String userSessionId = null;
        boolean userSessionIdBlank = false;
        int hasGroupVisibility = 0;
        java.lang.String sessionType = null;
        boolean sessionTypeEquals3 = false;
        boolean sessionTypeEquals4 = false;
        boolean sessionTypeEquals7 = false;
        boolean sessionTypeEquals8 = false;
        boolean sessionTypeEquals10 = false;
        boolean sessionTypeEquals12 = false;
        boolean sessionTypeEquals13 = false;
        boolean sessionTypeEquals16 = false;
        java.lang.String exitGroupText = null;
        int groupMembersVisibility = 0;
        boolean sessionTypeEquals10Or13 = false;
        boolean sessionTypeEquals3Or4 = false;
        boolean sessionTypeEquals3Or4Or7 = false;
        boolean sessionTypeEquals10Or13Or16 = false;
        int groupSettingVisibility = 0;
        boolean sessionTypeEquals3Or4Or7Or8 = false;
        int sessionTopVisibility = 0;
        java.lang.String createBy = null;
        java.lang.String currentIdentityId = null;
        boolean isCreator = false;
        int exitGroupVisibility = 0;
        int exitDelGroupVisibility = 0;
        boolean sessionTypeEquals12AndUserTypeEquals2 = false;
        int autoJoinCompanyVisibility = 0;
        int exitDelGroupButtonVisibility = 0;

        // Shows the add-user row and the admin manager row only when the group's userType equals
        // "2". A null group info leaves userType null, so both rows are hidden.
        if ((dirtyFlags & 0x11L) != 0) {

                if (groupInfo != null) {
                    // read groupInfo.userType
                    userType = groupInfo.getUserType();
                }

                // read "2".equals(groupInfo.userType)
                userTypeEquals2 = "2".equals(userType);
            // Records the userType outcome as branch bit 0x40 (true) or 0x20 (false).
            if((dirtyFlags & 0x11L) != 0) {
                if(userTypeEquals2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read "2".equals(groupInfo.userType) ? View.VISIBLE : View.GONE
                userTypeEquals2Visibility = ((userTypeEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This block also runs when only the group info or the user changed, because the
        // exit-button logic needs the session type in those cases too.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                // linearHasGroup is hidden when isBlank reports the user session id as blank and
                // shown otherwise. A null map leaves the id null before that check.
                if (groupMap != null) {
                    // read groupMap.get("userSessionId")
                    userSessionId = groupMap.get("userSessionId");
                }

                // read StringUtils.isBlank(groupMap.get("userSessionId"))
                userSessionIdBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(userSessionId);
                if((dirtyFlags & 0x18L) != 0) {
                    if(userSessionIdBlank) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // read StringUtils.isBlank(groupMap.get("userSessionId")) ? View.GONE : View.VISIBLE
                hasGroupVisibility = ((userSessionIdBlank) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // The session type is read when any of group info, user or map changed, not only
                // the map, since the 10/13/16 test below feeds the exit buttons.
                if (groupMap != null) {
                    // read groupMap.get("sessionType")
                    sessionType = groupMap.get("sessionType");
                }

            // "3" is tested only for map changes. Its false marker 0x80000000 is what later allows
            // the "4" test, so "4" is checked only when the type is not "3".
            if ((dirtyFlags & 0x18L) != 0) {
                // read "3".equals(groupMap.get("sessionType"))
                sessionTypeEquals3 = "3".equals(sessionType);
                if((dirtyFlags & 0x18L) != 0) {
                    if(sessionTypeEquals3) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
                // read "10".equals(groupMap.get("sessionType"))
                sessionTypeEquals10 = "10".equals(sessionType);
            // Bits 0x4000/0x2000 record the "10" outcome for map changes, and 0x400000/0x200000
            // record it for the wider 0x1b group. The false marker 0x200000 later permits the "13"
            // test.
            if((dirtyFlags & 0x18L) != 0) {
                if(sessionTypeEquals10) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(sessionTypeEquals10) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Example: sessionType "10" hides the group members row; any other value, null
            // included, shows it.
            if ((dirtyFlags & 0x18L) != 0) {
                // read "10".equals(groupMap.get("sessionType")) ? View.GONE : View.VISIBLE
                groupMembersVisibility = ((sessionTypeEquals10) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // This first "12" test covers group-info and map changes. The same comparison is
            // repeated further down under bits 0x2000080, so a user-only change, which skips this
            // block, still gets the result.
            if ((dirtyFlags & 0x19L) != 0) {
                // read "12".equals(groupMap.get("sessionType"))
                sessionTypeEquals12 = "12".equals(sessionType);
                if((dirtyFlags & 0x80L) != 0) {
                    if(sessionTypeEquals12) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x2000000L) != 0) {
                    if(sessionTypeEquals12) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(sessionTypeEquals12) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Marker 0x40000000000 (type "12" with group info or map changed) later causes a
                // fresh read of userType, so auto-join visibility is right even when only the map
                // changed.
                if((dirtyFlags & 0x19L) != 0) {
                    if(sessionTypeEquals12) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // The exit button's label depends only on the session type. It gets the first
                // fixed label for "12" and the second for every other value, null included.
                if((dirtyFlags & 0x18L) != 0) {
                    if(sessionTypeEquals12) {
                        exitGroupText = "解除管理员身份";
                    }
                    else {
                        exitGroupText = "删除并退出";
                    }
                }
            }
        }
        // "13" is compared only when the type is not "10" (marker 0x200000), matching the
        // short-circuit OR below.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read "13".equals(groupMap.get("sessionType"))
            sessionTypeEquals13 = "13".equals(sessionType);
        }
        // "4" is compared only after "3" failed (marker 0x80000000).
        if ((dirtyFlags & 0x80000000L) != 0) {
            // read "4".equals(groupMap.get("sessionType"))
            sessionTypeEquals4 = "4".equals(sessionType);
        }
        // The 10-or-13 result raises 0x10000000000 or 0x8000000000; the false marker gates the
        // "16" test.
        if ((dirtyFlags & 0x1bL) != 0) {
                sessionTypeEquals10Or13 = sessionTypeEquals10 || sessionTypeEquals13;
            if((dirtyFlags & 0x1bL) != 0) {
                if(sessionTypeEquals10Or13) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // The 3-or-4 false marker 0x2000000000 gates the "7" test.
        if ((dirtyFlags & 0x18L) != 0) {
                sessionTypeEquals3Or4 = sessionTypeEquals3 || sessionTypeEquals4;
            if((dirtyFlags & 0x18L) != 0) {
                if(sessionTypeEquals3Or4) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000000000L) != 0) {
            // read "7".equals(groupMap.get("sessionType"))
            sessionTypeEquals7 = "7".equals(sessionType);
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {
            // read "16".equals(groupMap.get("sessionType"))
            sessionTypeEquals16 = "16".equals(sessionType);
        }
        // The 3-or-4-or-7 false marker 0x800 gates the "8" test.
        if ((dirtyFlags & 0x18L) != 0) {
                sessionTypeEquals3Or4Or7 = sessionTypeEquals3Or4 || sessionTypeEquals7;
            if((dirtyFlags & 0x18L) != 0) {
                if(sessionTypeEquals3Or4Or7) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // This result is the pivot for the exit buttons. When false, it raises 0x80 and 0x2000000,
        // which unlock the "12" and creator checks that follow. When true, it raises 0x100 and
        // 0x4000000, and both exit buttons end up hidden.
        if ((dirtyFlags & 0x1bL) != 0) {
                sessionTypeEquals10Or13Or16 = sessionTypeEquals10Or13 || sessionTypeEquals16;
            if((dirtyFlags & 0x1bL) != 0) {
                if(sessionTypeEquals10Or13Or16) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(sessionTypeEquals10Or13Or16) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // One value drives linearGroupName, linearGroupAnnounce, linearShowNickname and
            // nickName, so these four always show or hide together; example: "13" hides them, "5"
            // shows them.
            if ((dirtyFlags & 0x18L) != 0) {
                // group name, announcement and nickname rows are hidden for these session types
                groupSettingVisibility = ((sessionTypeEquals10Or13Or16) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read "8".equals(groupMap.get("sessionType"))
            sessionTypeEquals8 = "8".equals(sessionType);
        }
        // Repeats the "12" test whenever 0x80 (type not 10/13/16) or 0x2000000 is set. This covers
        // user-only changes, where the earlier 0x19 block did not run. The branch bits it raises
        // decide whether the creator comparison is needed.
        if ((dirtyFlags & 0x2000080L) != 0) {
                // read "12".equals(groupMap.get("sessionType"))
                sessionTypeEquals12 = "12".equals(sessionType);
            if((dirtyFlags & 0x80L) != 0) {
                if(sessionTypeEquals12) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x2000000L) != 0) {
                if(sessionTypeEquals12) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(sessionTypeEquals12) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(sessionTypeEquals12) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // Example: type "7" makes the 3-or-4-or-7 test true, "8" is never compared, and the
        // session-top row is hidden. Type "9" fails all four tests, and the row is shown.
        if ((dirtyFlags & 0x18L) != 0) {
                sessionTypeEquals3Or4Or7Or8 = sessionTypeEquals3Or4Or7 || sessionTypeEquals8;
            if((dirtyFlags & 0x18L) != 0) {
                if(sessionTypeEquals3Or4Or7Or8) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                sessionTopVisibility = ((sessionTypeEquals3Or4Or7Or8) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Creator data is needed when the type is not "12" (markers 0x800000 or 0x8000000). Marker
        // 0x40000000000 instead means "12" with group info or map changed, which needs userType.
        if ((dirtyFlags & 0x40008800000L) != 0) {

                if ((dirtyFlags & 0x8800000L) != 0 && groupInfo != null) {
                    // read groupInfo.createBy
                    createBy = groupInfo.getCreateBy();
                }
            // Re-reading userType covers map-only changes. There the first userType block did not
            // run, and userTypeEquals2 would otherwise stay false.
            if ((dirtyFlags & 0x40000000000L) != 0) {
                    // read "2".equals(groupInfo.userType)
                    userTypeEquals2 = "2".equals(groupInfo != null ? groupInfo.getUserType() : userType);
                if((dirtyFlags & 0x11L) != 0) {
                    if(userTypeEquals2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // isCreator is true only when the user's currentIdentityId is non-null and equals
        // groupInfo.createBy. A null user, null group info or null createBy leaves it false.
        if ((dirtyFlags & 0x8800000L) != 0) {

                if (user != null) {
                    // read user.currentIdentityId
                    currentIdentityId = user.getCurrentIdentityId();
                }

                if (currentIdentityId != null) {
                    // read user.currentIdentityId.equals(groupInfo.createBy)
                    isCreator = currentIdentityId.equals(createBy);
                }
            if((dirtyFlags & 0x800000L) != 0) {
                if(isCreator) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x8000000L) != 0) {
                if(isCreator) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            // Example: for a session that is not "12" and not 10/13/16, a creator gets
            // exitGroupVisibility GONE and exitDelGroupVisibility VISIBLE. Anyone else gets the
            // two swapped.
            if ((dirtyFlags & 0x800000L) != 0) {
                exitGroupVisibility = ((isCreator) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                exitDelGroupVisibility = ((isCreator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Forces the exit button visible when the 10/13/16 test did not take its false branch, or
        // when the type is "12". Only a type other than "12" that took that false branch keeps the
        // creator-based value.
        if ((dirtyFlags & 0x80L) == 0 || sessionTypeEquals12) {
            exitGroupVisibility = android.view.View.VISIBLE;
        }
        // For "12", btnExitdelGrp's computed visibility becomes GONE. When 0x2000000 is unset
        // (type 10/13/16 or no relevant change), it defaults to VISIBLE, and the step below may
        // still override it.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (sessionTypeEquals12) {
                exitDelGroupVisibility = android.view.View.GONE;
            }
        }
        else {
            exitDelGroupVisibility = android.view.View.VISIBLE;
        }
        // Example: type "12" with userType "2" shows the auto-join row. Type "12" with any other
        // userType, or any other type, hides it.
        if ((dirtyFlags & 0x19L) != 0) {
                sessionTypeEquals12AndUserTypeEquals2 = sessionTypeEquals12 && userTypeEquals2;
            if((dirtyFlags & 0x19L) != 0) {
                if(sessionTypeEquals12AndUserTypeEquals2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                autoJoinCompanyVisibility = ((sessionTypeEquals12AndUserTypeEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A 10, 13 or 16 session hides both exit buttons, whatever the creator or "12" results
        // were. Otherwise btnExitdelGrp takes the value computed above. Trace: for "12",
        // btnExitGrp is VISIBLE and btnExitdelGrp is GONE; for "10", both are GONE.
        if ((dirtyFlags & 0x1bL) != 0) {
                if (sessionTypeEquals10Or13Or16) {
                    exitGroupVisibility = android.view.View.GONE;
                }
                exitDelGroupButtonVisibility = ((sessionTypeEquals10Or13Or16) ? (android.view.View.GONE) : (exitDelGroupVisibility));
        }
        else {
                // Runs only when none of the 0x1b inputs changed. These values then go unused,
                // because the setVisibility calls below are guarded by the same mask.
                exitGroupVisibility = android.view.View.VISIBLE;
                exitDelGroupButtonVisibility = android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnExitGrp.setOnClickListener(mCallback13);
            // Listeners are attached only on a full invalidation (bit 0x10), which the constructor
            // triggers. They need no reattaching, because each one reads the activity at click
            // time.
            this.btnExitdelGrp.setOnClickListener(mCallback14);
            this.newtitleGroupAnnounce.setOnClickListener(mCallback3);
            this.switchAddUserByUser.setOnClickListener(mCallback11);
            this.switchAutoJoinCompany.setOnClickListener(mCallback10);
            this.switchDisturbBlock.setOnClickListener(mCallback9);
            this.switchNickFlagBlock.setOnClickListener(mCallback7);
            this.switchTopFlagBlock.setOnClickListener(mCallback8);
            this.titleCount.setOnClickListener(mCallback1);
            this.titleviewAdminManager.setOnClickListener(mCallback4);
            this.titleviewGroupName.setOnClickListener(mCallback2);
            this.titleviewNickname.setOnClickListener(mCallback6);
            this.titleviewSearchMessage.setOnClickListener(mCallback5);
            this.tvDeletemessage.setOnClickListener(mCallback12);
        }
        // The exit label and the visibility of seven rows change only when the map changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnExitGrp, exitGroupText);
            this.linearGroupAnnounce.setVisibility(groupSettingVisibility);
            this.linearGroupMembers.setVisibility(groupMembersVisibility);
            this.linearGroupName.setVisibility(groupSettingVisibility);
            this.linearHasGroup.setVisibility(hasGroupVisibility);
            this.linearSessionTop.setVisibility(sessionTopVisibility);
            this.linearShowNickname.setVisibility(groupSettingVisibility);
            this.nickName.setVisibility(groupSettingVisibility);
        }
        // Exit buttons are refreshed whenever group info, user or map changed, since all three
        // feed their visibility.
        if ((dirtyFlags & 0x1bL) != 0) {
            // api target 1

            this.btnExitGrp.setVisibility(exitGroupVisibility);
            this.btnExitdelGrp.setVisibility(exitDelGroupButtonVisibility);
        }
        // Both views share the userType "2" visibility, so they always match.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.linearAddUserByUser.setVisibility(userTypeEquals2Visibility);
            this.titleviewAdminManager.setVisibility(userTypeEquals2Visibility);
        }
        // Auto-join depends on the session type from the map and the userType from group info,
        // hence mask 0x19.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.linearAutoJoinCompany.setVisibility(autoJoinCompanyVisibility);
        }
        // Runs the included action bar's pending bindings after this binding's own updates.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // groupDetailActivity != null
        boolean groupDetailActivityJavaLangObjectNull = false;
        // The activity is read once into a local, so a concurrent setGroupDetailActivity cannot
        // turn it null between the check and the call.
        com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity groupDetailActivity = mGroupDetailActivity;
        
        
        // All fourteen ids take the same path: if an activity is set, its onClick receives the
        // clicked view, which is how it tells the sources apart. With no activity set, the click
        // is dropped.
        switch(sourceId) {
    
            case 2: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 13: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 14: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
                if (groupDetailActivityJavaLangObjectNull) {
                    groupDetailActivity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
