/*
 * Shows and edits one chat group's details: the member grid, group name, my nickname,
 * announcement, admin switches and per-session switches, plus exit, disband, clear-history and
 * search actions. onCreate reads the session keys from ExtraDataUtil and loads the local ImRecord.
 * initView then picks a member source by sessionType: "13" and "16" use getServiceGroupMembers,
 * "10" loads nothing, and every other type goes through getGroupInfo, whose response lands in
 * infoSuccess. Every request resolves its server through the same fallback, the passed
 * messageGatewayUrl first and the user's stored gateway second. Most edits refresh by calling
 * getGroupInfo again, and exit or disband post EventBus events before closing the page.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.SingleTxtInputDialog;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ServiceGroupUserResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ActivityGroupDetailsBinding;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupMemListAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 群聊信息详情
 */

public class GroupDetailActivity extends CommonActivity {

    /**
     * Created in onCreate; every view access and the click routing go through it, so it must exist
     * before initView or setListener run.
     */
    private ActivityGroupDetailsBinding activityGroupDetailsBinding;

    /**
     * Member maps whose values each hold "userId", "userName" and "userPhoto"; the outer keys are
     * never read. Only the blank-userSessionId branch of getGroupInfo uses it, iterating its
     * values.
     */
    private Map<String, Map<String, String>> userListMap;

    /**
     * Group identifier sent as groupId for name, announcement, admin-switch and disband calls, and
     * as sessionId for exit and service-member calls. It is also the key used when local messages
     * are deleted.
     */
    private String sessionId;

    /**
     * Compared against "10", "12", "13" and "16" to choose where members come from and whether
     * onRestart refreshes; "12" also grants edit rights in infoSuccess.
     */
    private String sessionType;

    /**
     * Key of the local ImRecord and of the session-level calls (detail, nickname, switches, top,
     * clear). When blank, getGroupInfo builds the grid locally from userListMap and sends no
     * request.
     */
    private String userSessionId;

    /**
     * Shown as the group name only in the blank-userSessionId branch; otherwise the name comes
     * from the server data.
     */
    private String sessionName;

    /**
     * 群管理权限标识
     */
    private boolean editFlag = false;

    /**
     * Grid adapter that receives member entities followed by sentinel entities whose nickname is
     * "addUser" or "deleteUser"; it also gets sessionId, userSessionId and the gateway URL through
     * its constructor.
     */
    private GroupMemListAdapter adapter;

    /**
     * Local session record keyed by userSessionId. It is null when no local
     * record exists. The three record switches then start off, and toggling them changes only the
     * UI and the server, never local storage.
     */
    private ImRecord curRecord;

    /**
     * Insertion-ordered map bound to the layout, holding sessionType and userSessionId for the
     * layout's expressions.
     */
    private Map<String, String> groupMap = new LinkedMap();

    /**
     * Optional per-launch gateway; when non-blank, every ConfigServer in this class returns it
     * instead of the user's stored gateway.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_details);

        // DataBindingUtil sets the same layout again and returns the binding; from here on the
        // binding's views are the ones on screen.
        activityGroupDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_details);

        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        // Each extra is read from ExtraDataUtil under this class's simple name, so the caller must
        // have stored it under that same key; nullToString wraps every string read.
        this.messageGatewayUrl = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "messageGatewayUrl"));

        this.userSessionId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userSessionId"));
        this.sessionType = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionType"));
        this.sessionId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionId"));
        this.sessionName = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionName"));

        // Unchecked cast of the stored object with no null handling, so the field stays null if
        // nothing was stored.
        userListMap = (Map) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userListMap");

        // Local records are keyed by userSessionId (as GroupListActivity and ChatRecordListActivity
        // store them).
        curRecord = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);

        // initView must run first, because it creates the adapter that getGroupInfo and the member
        // callbacks fill; setListener then hands this activity to the binding.
        initView();
        setListener();
    }

    /**
     * 回到本页（如从添加成员的选人页）时重新取群信息，成员格子显示新成员
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes only the types that load through getGroupInfo. "10" never loads members and
        // "13"/"16" use the service-member endpoint, so returning here leaves them unchanged.
        if (!"10".equals(sessionType) && !"13".equals(sessionType) && !"16".equals(sessionType)) {
            getGroupInfo();
        }
    }

    private void initView() {
        setActionBarTitle("群详情", R.id.title);

        GridViewForScrollView gridView = (GridViewForScrollView) findViewById(R.id.gridview);
        // Built before any member request starts, since both getGroupInfo and
        // getServiceGroupMembers clear and refill it.
        adapter = new GroupMemListAdapter(this, sessionId, userSessionId, messageGatewayUrl);
        gridView.setAdapter(adapter);

        groupMap.put("sessionType", sessionType);
        groupMap.put("userSessionId", userSessionId);
        activityGroupDetailsBinding.setGroupMap(groupMap);

        // Passes the inherited user object to the layout.
        activityGroupDetailsBinding.setUser(user);

        // editFlag is set to false on every path, and only infoSuccess can raise it, so "10", "13"
        // and "16" sessions never get the delete cell. For these three types the status view is
        // moved straight to the has-data state because no infoSuccess will do it; "13" and "16"
        // also hide the full-member link.
        if ("10".equals(sessionType)) {
            editFlag = false;
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else if ("13".equals(sessionType)) {
            editFlag = false;
            activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else if ("16".equals(sessionType)) {
            editFlag = false;
            activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else {
            editFlag = false;
        }

        // Chooses the member source: "10" loads nothing, "13" and "16" call
        // getServiceGroupMembers, and any other type calls getGroupInfo.
        if (!"10".equals(sessionType)) {
            if ("13".equals(sessionType)) {
                getServiceGroupMembers();
            } else if ("16".equals(sessionType)) {
                getServiceGroupMembers();
            } else {
                getGroupInfo();
            }
        }

        //初始化聊天会话记录设置
        if (curRecord != null) {
            // A stored "1" shows the switch on; any other value, including null, shows it off.
            // With no local record all three start off.
            activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus("1".equals(curRecord.getNicknameSwitch()));
            activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus("1".equals(curRecord.getDisturbSwitch()));
            activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus("1".equals(curRecord.getTopFlag()));
        } else {
            activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus(false);
            activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus(false);
            activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus(false);
        }
    }

    private void setListener() {
        //左侧按钮监听
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry from the error view shows the loading state and re-requests through getGroupInfo,
        // whatever the sessionType.
        activityGroupDetailsBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getGroupInfo();
            }
        });

        // Gives the layout's binding expressions a reference to this activity, through which they
        // can reach its public members.
        activityGroupDetailsBinding.setGroupDetailActivity(this);
    }

    /**
     * 获取群信息
     */
    private void getGroupInfo() {
        // Blank userSessionId: the status view is marked as loaded, sessionName becomes the title
        // and the grid is rebuilt from userListMap without any request.
        if (StringUtils.isBlank(userSessionId)) {
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            activityGroupDetailsBinding.titleviewGroupName.setSelectType(sessionName, sessionName);

            adapter.clear();
            List<ImGroupMemEntity> groupList = new ArrayList<>();
            // Each value map becomes one member entity, in the map's own iteration order.
            Iterator<Map<String, String>> iter = userListMap.values().iterator();
            while (iter.hasNext()) {
                Map<String, String> userMap = iter.next();
                ImGroupMemEntity member = new ImGroupMemEntity();
                member.setIdentityId(userMap.get("userId"));
                member.setUserNickName(userMap.get("userName"));
                member.setUserNickName(userMap.get("userName"));
                member.setIdentityPhoto(userMap.get("userPhoto"));
                groupList.add(member);
            }

            if (groupList.size() > 0) {
                // Caps the shown members at 14, or 13 when editFlag is set. Example: 20 members
                // with editFlag false gives subList(0, 14), and with the add cell the grid holds
                // 15 cells. editFlag here is still false unless an earlier infoSuccess raised it.
                adapter.addData(groupList.subList(0, groupList.size() >= (editFlag ? 13 : 14) ? (editFlag ? 13 : 14) : groupList.size()));
            }

            //添加成员按钮
            ImGroupMemEntity addUser = new ImGroupMemEntity();
            // The add cell is marked only by its nickname and is appended after the members in
            // this branch, even when there are none.
            addUser.setUserNickName("addUser");
            adapter.addData(addUser);

            // The full-member link appears only when members were cut off. With editFlag false, 15
            // members show "全部成员(15人)", while exactly 14 all fit and the link is hidden.
            if (groupList.size() > (!editFlag ? 14 : 13)) {
                activityGroupDetailsBinding.titleCount.setVisibility(View.VISIBLE);
                activityGroupDetailsBinding.titleCount.setSelectType("全部成员(" + groupList.size() + "人)", "");
            } else {
                activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
            }
        } else {
            // Server path: the detail request carries userSessionId and the app header, and its
            // callback passes the response, possibly null, straight to infoSuccess.
            Map<String, String> header = ImApplication.getAppImp().getHeader();
            Map<String, Object> params = new LinkedMap();
            params.put("userSessionId", userSessionId);

            ImGroupRequestApi.getGroupDetail(new ConfigServer() {
                                                 @Override
                                                 public String getServerUrl() {
                                                     // Gateway fallback shared by every request here: the
                                                     // launch-supplied URL wins when non-blank, else the
                                                     // user's stored gateway URL.
                                                     if (!StringUtils.isBlank(messageGatewayUrl))
                                                         return messageGatewayUrl;

                                                     return user.getMessageGatewayUrl();
                                                 }
                                             },
                    header, params, new RequestListener<ImGroupInfoResponse>() {

                        @Override
                        public void requestCallBack(ImGroupInfoResponse response) {
                            infoSuccess(response);
                        }
                    });
        }
    }


    /**
     * Sets the status view from the response: null or invalid gives the failed state, and a valid
     * response without data gives the empty state. Otherwise the text fields, the two admin
     * switches, editFlag and the member grid are all rebuilt from the data.
     */
    private void infoSuccess(ImGroupInfoResponse response) {
        if (response != null) {
            if (response.isVaild()) {
                if (response.getData() != null) {
                    activityGroupDetailsBinding.setGroupInfo(response.getData());
                    activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);

                    activityGroupDetailsBinding.titleviewGroupName.setSelectType(response.getData().getGroupName(), "");
                    activityGroupDetailsBinding.titleviewNickname.setSelectType(response.getData().getNickName(), "");
                    activityGroupDetailsBinding.newtitleGroupAnnounce.setSelectType(response.getData().getGroupAnnouncement(), "");
                    // The admin switches are read back from the server here, so after their
                    // toggles refresh through getGroupInfo they show the server's value rather
                    // than just the tap.
                    activityGroupDetailsBinding.switchAutoJoinCompany.setSwitchStatus("1".equals(response.getData().getAutoAuditFlag()));
                    activityGroupDetailsBinding.switchAddUserByUser.setSwitchStatus("1".equals(response.getData().getAddUserFlag()));

                    // sessionType "12" grants edit rights on its own; otherwise only a userType of
                    // "2" in the response does. This must run before the grid is built, because
                    // the cap and the delete cell depend on it.
                    if ("12".equals(sessionType)) {
                        editFlag = true;
                    } else if ("2".equals(response.getData().getUserType())) {
                        editFlag = true;
                    } else {
                        editFlag = false;
                    }

                    // Clearing first keeps repeated refreshes (onRestart, edits, retries) from
                    // appending duplicate member and button cells.
                    adapter.clear();
                    List<ImGroupMemEntity> groupList = response.getData().getUserList();
                    if (groupList != null && groupList.size() > 0) {
                        // Example: 13 members with editFlag true gives showLen 13, and 8 members
                        // gives 8. Members past showLen are reached only through the full-member
                        // link.
                        int showLen = groupList.size() >= (editFlag ? 13 : 14) ? (editFlag ? 13 : 14) : groupList.size();
                        adapter.addData(groupList.subList(0, showLen));
                    }
                    //添加成员按钮
                    ImGroupMemEntity addUser = new ImGroupMemEntity();
                    addUser.setUserNickName("addUser");
                    adapter.addData(addUser);

                    // With edit rights the delete cell follows the add cell, so an editor of a
                    // 30-member group sees 13 members, add and delete: 15 cells.
                    if (editFlag) {
                        //删除成员按钮
                        ImGroupMemEntity removeUser = new ImGroupMemEntity();
                        removeUser.setUserNickName("deleteUser");
                        adapter.addData(removeUser);
                    }

                    // Uses the same cap as showLen, so the link shows only when some members were
                    // left out of the grid.
                    if (response.getData().getUserList() != null && response.getData().getUserList().size() > (!editFlag ? 14 : 13)) {
                        activityGroupDetailsBinding.titleCount.setVisibility(View.VISIBLE);
                        activityGroupDetailsBinding.titleCount.setSelectType("全部成员(" + response.getData().getUserList().size() + "人)", "");
                    } else {
                        activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
                    }
                } else {
                    // Valid response with no data body.
                    activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }

            } else {
                activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }

        } else {
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }

    }

    /**
     * Public click handler keyed on view id. The blocks are separate ifs, and each runs only when
     * the clicked view's id equals its own resource id.
     */
    public void onClick(View v) {

        final int id = v.getId();

        if (id == R.id.newtitle_group_announce) {

            Intent intent;

            // Only users with edit rights open the announcement editor; others get a toast and
            // nothing is sent.
            if (editFlag) {
                intent = StartActivityTools.getActivityIntent(this, "GroupAnnouncementReleaseActivity");
                intent.putExtra("groupId", sessionId);
                intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                startActivity(intent);

            } else {
                ToastUtil.showToast(this, "您没有权限发布群公告");
            }

        }

        if (id == R.id.titleview_group_name) {
            SingleTxtInputDialog singleTxtInputDialog = new SingleTxtInputDialog(context, "群名称", "输入群名称", "1");
            singleTxtInputDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {

                    // The dialog hands back the typed text; an empty result only shows a toast and
                    // sends nothing.
                    if (StringUtils.isEmpty(object.toString())) {
                        ToastUtil.showToast(GroupDetailActivity.this, "群名称不能为空！");
                    } else {
                        Map<String, String> header = ImApplication.getAppImp().getHeader();
                        Map<String, Object> params = new LinkedMap();
                        // Sent as a JSON body of groupId and the new name. The reply is not
                        // checked: getGroupInfo runs on any reply, so the shown name comes from
                        // the server afterwards.
                        params.put("groupId", sessionId);
                        params.put("newGroupName", object.toString());
                        JSONObject obj = new JSONObject(params);
                        ImGroupRequestApi.editGroupName(new ConfigServer() {
                                                            @Override
                                                            public String getServerUrl() {
                                                                if (!StringUtils.isBlank(messageGatewayUrl))
                                                                    return messageGatewayUrl;

                                                                return user.getMessageGatewayUrl();
                                                            }
                                                        },
                                header, obj, new RequestListener<BaseResponse>() {
                                    @Override
                                    public void requestCallBack(BaseResponse response) {
                                        getGroupInfo();
                                    }
                                });
                    }
                }
            });
        }
        if (id == R.id.titleview_nickname) {
            SingleTxtInputDialog singleTxtInputDialog = new SingleTxtInputDialog(context, "我在本群昵称", "请输入本群昵称", "1");
            singleTxtInputDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {

                    if (StringUtils.isEmpty(object.toString())) {
                        ToastUtil.showToast(GroupDetailActivity.this, "群昵称不能为空！");
                    } else {
                        Map<String, String> header = ImApplication.getAppImp().getHeader();
                        final Map<String, Object> params = new LinkedMap();
                        // The nickname is per session, so this call is keyed by userSessionId
                        // instead of the group id; the display is again refreshed on any reply.
                        params.put("userSessionId", userSessionId);
                        params.put("newNickName", object.toString());
                        JSONObject obj = new JSONObject(params);
                        ImGroupRequestApi.updateGroupNickName(new ConfigServer() {
                                                                  @Override
                                                                  public String getServerUrl() {
                                                                      if (!StringUtils.isBlank(messageGatewayUrl))
                                                                          return messageGatewayUrl;

                                                                      return user.getMessageGatewayUrl();
                                                                  }
                                                              },

                                header, obj, new RequestListener<BaseResponse>() {
                                    @Override
                                    public void requestCallBack(BaseResponse response) {
                                        getGroupInfo();
                                    }
                                });
                    }
                }
            });
        }

        if (id == R.id.switch_nickFlag_block) {
            // Pattern shared by the three session switches: flip the view, copy the new state into
            // curRecord and insert it again when a record exists, then tell the server.
            if (activityGroupDetailsBinding.switchNickFlagBlock.isSwitchOpen()) {
                activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus(false);

                if (curRecord != null) {
                    curRecord.setNicknameSwitch("0");
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                }
            } else {
                activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus(true);

                if (curRecord != null) {
                    curRecord.setNicknameSwitch("1");
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                }
            }

            // The value sent is read from the switch after the flip, so "1" means it is now on.
            setGroupNickNameSwitch(activityGroupDetailsBinding.switchNickFlagBlock.isSwitchOpen() ? "1" : "0");
        }
        if (id == R.id.switch_disturb_block) {
            if (activityGroupDetailsBinding.switchDisturbBlock.isSwitchOpen()) {
                activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus(false);

                if (curRecord != null) {
                    curRecord.setDisturbSwitch("0");
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                }
            } else {
                activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus(true);

                if (curRecord != null) {
                    curRecord.setDisturbSwitch("1");
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                }
            }

            // Sends "1" when the switch is now on; the setSessionDisturbSwitch javadoc maps that
            // to reminders off.
            setSessionDisturbSwitch(activityGroupDetailsBinding.switchDisturbBlock.isSwitchOpen() ? "1" : "0");

        }
        if (id == R.id.switch_topFlag_block) {

            // Pinning has no flag parameter: turning the switch off calls the cancel-top endpoint,
            // turning it on calls the top endpoint, and both are keyed by userSessionId.
            if (activityGroupDetailsBinding.switchTopFlagBlock.isSwitchOpen()) {
                activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus(false);

                if (curRecord != null) {
                    curRecord.setTopFlag("0");
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                }

                setRecordCancelTop();
            } else {
                activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus(true);

                if (curRecord != null) {
                    curRecord.setTopFlag("1");
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                }

                setRecordTop();
            }
        }
        // The group-level switches are not stored locally. The view flips, the new value is sent,
        // and the getGroupInfo refresh then sets the view from the server's flag.
        if (id == R.id.switch_auto_join_company) {
            if (activityGroupDetailsBinding.switchAutoJoinCompany.isSwitchOpen()) {
                activityGroupDetailsBinding.switchAutoJoinCompany.setSwitchStatus(false);
            } else {
                activityGroupDetailsBinding.switchAutoJoinCompany.setSwitchStatus(true);
            }
            setGroupAutoAuditSwitch(activityGroupDetailsBinding.switchAutoJoinCompany.isSwitchOpen() ? "1" : "0");
        }
        if (id == R.id.switch_add_user_by_user) {
            if (activityGroupDetailsBinding.switchAddUserByUser.isSwitchOpen()) {
                activityGroupDetailsBinding.switchAddUserByUser.setSwitchStatus(false);
            } else {
                activityGroupDetailsBinding.switchAddUserByUser.setSwitchStatus(true);
            }
            // Same flip, send and refresh sequence as the auto-audit switch, using the addUserFlag
            // value.
            setGroupAddUserSwitch(activityGroupDetailsBinding.switchAddUserByUser.isSwitchOpen() ? "1" : "0");
        }
        if (id == R.id.title_count) {
            Intent intent = StartActivityTools.getActivityIntent(this, "GroupMemberListActivity");
            intent.putExtra("userSessionId", userSessionId);
            intent.putExtra("sessionId", sessionId);
            // The member list receives the editFlag computed by the last infoSuccess, or false if
            // none has run.
            intent.putExtra("editFlag", editFlag);
            intent.putExtra("messageGatewayUrl", messageGatewayUrl);
            startActivity(intent);
        }
        if (id == R.id.tv_deletemessage) {
            // Confirmation is asked inside clearMessageByRecord, not here.
            clearMessageByRecord();
        }
        if (id == R.id.titleview_search_message) {
            Intent intent = StartActivityTools.getActivityIntent(this, "ChatSearchMainActivity");
            intent.putExtra("userSessionId", userSessionId);
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("messageGatewayUrl", messageGatewayUrl);
            startActivity(intent);
        }

        if (id == R.id.titleview_admin_manager) {
            Intent intent = StartActivityTools.getActivityIntent(this, "GroupAdminManagerActivity");
            intent.putExtra("sessionId", sessionId);
            intent.putExtra("messageGatewayUrl", messageGatewayUrl);
            startActivity(intent);
        }

        // Exit and disband both ask for confirmation first; only the dialog callback starts the
        // request.
        if (id == R.id.btn_exit_grp) {
            new HintDialog(this, "确定退出群聊吗?", true).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {
                    exitGrop();
                }
            });

        }

        if (id == R.id.btn_exitdel_grp) {
            new HintDialog(this, "确定要解散群?", true).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {
                    disBandedGrop();
                }
            });
        }
    }

    /**
     * 置顶聊天记录
     */
    private void setRecordTop() {
        // Top and cancel-top send the parameter map as is, not as a JSON object like the switch
        // and edit calls.
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, Object> params = new LinkedMap();
        params.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordTopStatus(new ConfigServer() {
                                                  @Override
                                                  public String getServerUrl() {
                                                      if (!StringUtils.isBlank(messageGatewayUrl))
                                                          return messageGatewayUrl;

                                                      return user.getMessageGatewayUrl();
                                                  }
                                              },

                header, params, new RequestListener() {
                    // Empty callback: no refresh follows, whatever the reply.
                    @Override
                    public void requestCallBack(Object response) {
                    }
                });
    }

    /**
     * 取消置顶聊天记录
     */
    private void setRecordCancelTop() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, Object> params = new LinkedMap();
        params.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordCancelTopStatus(new ConfigServer() {
                                                        @Override
                                                        public String getServerUrl() {
                                                            if (!StringUtils.isBlank(messageGatewayUrl))
                                                                return messageGatewayUrl;

                                                            return user.getMessageGatewayUrl();
                                                        }
                                                    },
                header, params, new RequestListener() {
                    @Override
                    public void requestCallBack(Object response) {
                    }
                });
    }

    /**
     * 消息免打扰设置
     *
     * @param disturbSwitchOn 0开启消息提醒，1关闭消息提醒
     */
    private void setSessionDisturbSwitch(String disturbSwitchOn) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        // JSON body with the new state and the session key. Only a valid reply triggers a refresh,
        // unlike the other switch calls, which refresh on any reply.
        params.put("disturbSwitchOn", disturbSwitchOn);
        params.put("userSessionId", userSessionId);
        JSONObject jsonObject = new JSONObject(params);

        ImRecordRequestApi.setSessionDisturbSwitch(new ConfigServer() {
                                                       @Override
                                                       public String getServerUrl() {
                                                           if (!StringUtils.isBlank(messageGatewayUrl))
                                                               return messageGatewayUrl;

                                                           return user.getMessageGatewayUrl();
                                                       }
                                                   },
                header, jsonObject, new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null && response.isVaild()) {
                            getGroupInfo();
                        }
                    }
                });
    }

    /**
     * 退群
     */
    private void exitGrop() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("sessionId", sessionId);

        List<Object> userIdList = new ArrayList<>();
        // Leaving is sent as removing the user's own current identity from the group, as a
        // one-element targetIdentityList.
        userIdList.add(user.getMyCurrentIdentity());
        params.put("targetIdentityList", userIdList);

        JSONObject obj = new JSONObject(params);
        ImGroupRequestApi.deleteGroupMem(new ConfigServer() {
                                             @Override
                                             public String getServerUrl() {
                                                 if (!StringUtils.isBlank(messageGatewayUrl))
                                                     return messageGatewayUrl;

                                                 return user.getMessageGatewayUrl();
                                             }
                                         },

                header, obj, new RequestListener<BaseResponse>() {

                    @Override
                    public void requestCallBack(BaseResponse response) {
                        //接口返回成功后才通知刷新并关闭页面
                        if (response != null && response.isVaild()) {
                            // Both tagged events are posted only after a valid reply, and then the
                            // page closes. On a failed or null reply the page stays open and
                            // nothing is shown.
                            EventBus.getDefault().post(new EventBusObject("notification_disbanded_group"));
                            EventBus.getDefault().post(new EventBusObject("notification_new_message_to_ui"));
                            finish();
                        }
                    }
                });
    }

    /**
     * 解散群
     */
    private void disBandedGrop() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        // Disbanding sends only the group id as a plain map; success is handled the same way as
        // exiting.
        params.put("groupId", sessionId);

        ImGroupRequestApi.disBandedGroup(new ConfigServer() {
                                             @Override
                                             public String getServerUrl() {
                                                 if (!StringUtils.isBlank(messageGatewayUrl))
                                                     return messageGatewayUrl;

                                                 return user.getMessageGatewayUrl();
                                             }
                                         },

                header, params, new RequestListener<BaseResponse>() {

                    @Override
                    public void requestCallBack(BaseResponse response) {
                        //接口返回成功后才通知刷新并关闭页面
                        if (response != null && response.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("notification_disbanded_group"));
                            EventBus.getDefault().post(new EventBusObject("notification_new_message_to_ui"));
                            finish();
                        }
                    }
                });
    }

    /**
     * 申请加入企业群聊审核
     */
    private void setGroupAutoAuditSwitch(String autoAuditFlag) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("groupId", sessionId);
        params.put("autoAuditFlag", autoAuditFlag);
        JSONObject obj = new JSONObject(params);
        ImGroupRequestApi.setGroupAutoAuditSwitch(new ConfigServer() {
                                                      @Override
                                                      public String getServerUrl() {
                                                          if (!StringUtils.isBlank(messageGatewayUrl))
                                                              return messageGatewayUrl;

                                                          return user.getMessageGatewayUrl();
                                                      }
                                                  },
                header, obj, new RequestListener() {
                    @Override
                    public void requestCallBack(Object response) {
                        // Refresh runs on any reply, including null, so the switch shows the
                        // server's flag once the detail request succeeds.
                        getGroupInfo();
                    }
                });
    }

    /**
     * 成员邀请审核加入群聊审核
     */
    private void setGroupAddUserSwitch(String addUserFlag) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("groupId", sessionId);
        params.put("addUserFlag", addUserFlag);
        JSONObject obj = new JSONObject(params);
        ImGroupRequestApi.setGroupAddUserSwitch(new ConfigServer() {
                                                    @Override
                                                    public String getServerUrl() {
                                                        if (!StringUtils.isBlank(messageGatewayUrl))
                                                            return messageGatewayUrl;

                                                        return user.getMessageGatewayUrl();
                                                    }
                                                },
                header, obj, new RequestListener() {
                    @Override
                    public void requestCallBack(Object response) {
                        // Same refresh-on-any-reply handling as the auto-audit switch.
                        getGroupInfo();
                    }
                });
    }

    /**
     * 群昵称显示开关设置
     *
     * @param nicknameSwitchOn 开关状态，"1"为开启，"0"为关闭
     */
    private void setGroupNickNameSwitch(String nicknameSwitchOn) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("nicknameSwitchOn", nicknameSwitchOn);
        params.put("userSessionId", userSessionId);
        JSONObject obj = new JSONObject(params);
        ImGroupRequestApi.setGroupNickNameSwitch(new ConfigServer() {
                                                     @Override
                                                     public String getServerUrl() {
                                                         if (!StringUtils.isBlank(messageGatewayUrl))
                                                             return messageGatewayUrl;

                                                         return user.getMessageGatewayUrl();
                                                     }
                                                 },

                header, obj, new RequestListener() {
                    @Override
                    public void requestCallBack(Object response) {
                        // infoSuccess never sets the nickname switch, so this refresh updates
                        // other fields and leaves that switch as the tap set it.
                        getGroupInfo();
                    }
                });
    }


    /**
     * 根据聊天消息记录 userSessionId 清空聊天记录
     */
    private void clearMessageByRecord() {

        // The confirmation dialog wraps the whole request, so nothing is sent unless it calls
        // back.
        new HintDialog(this, "确定清空聊天记录吗?", true).tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object object) {
                Map<String, String> header = ImApplication.getAppImp().getHeader();
                Map<String, Object> params = new LinkedMap();
                params.put("userSessionId", userSessionId);
                // The server clear is keyed by userSessionId and sent as a plain map.
                ImRecordRequestApi.clearMessageList(new ConfigServer() {
                                                        @Override
                                                        public String getServerUrl() {
                                                            if (!StringUtils.isBlank(messageGatewayUrl))
                                                                return messageGatewayUrl;

                                                            return user.getMessageGatewayUrl();
                                                        }
                                                    },
                        header, params, new RequestListener<BaseResponse>() {

                            @Override
                            public void requestCallBack(BaseResponse response) {
                                if (response != null && response.isVaild()) {
                                    // Local deletion runs only after a valid reply and is keyed by
                                    // sessionId, not userSessionId; an event tagged for chat
                                    // refresh is then posted.
                                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByRecord(sessionId);
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                                }
                            }
                        });
            }
        });
    }

    /**
     * 获取企业客服群和用户客服群的群成员信息
     */
    private void getServiceGroupMembers() {
        // Service-group member fetch keyed by sessionId, used for types "13" and "16".
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, Object> params = new LinkedMap();
        params.put("sessionId", sessionId);

        ImChatRequestApi.getServiceGroupUserList(new ConfigServer() {
                                                     @Override
                                                     public String getServerUrl() {
                                                         if (!StringUtils.isBlank(messageGatewayUrl))
                                                             return messageGatewayUrl;

                                                         return user.getMessageGatewayUrl();
                                                     }
                                                 },

                header, params, new RequestListener<ServiceGroupUserResponse>() {

                    @Override
                    public void requestCallBack(ServiceGroupUserResponse response) {
                        // On a null or invalid reply the grid keeps its current contents; on
                        // success it is cleared and refilled.
                        if (response != null && response.isVaild()) {
                            adapter.clear();
                            // Unchecked cast of the response data. Unlike infoSuccess, no member
                            // cap, add or delete cells, or full-member link are applied here.
                            List<ImGroupMemEntity> groupList = (List<ImGroupMemEntity>) response.getData();
                            if (groupList != null && groupList.size() > 0) {
                                adapter.addData(groupList);
                            }
                        }
                    }
                });
    }
}
