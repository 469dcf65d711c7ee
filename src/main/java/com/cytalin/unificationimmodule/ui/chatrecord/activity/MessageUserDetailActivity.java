/*
 * Shows the settings screen for one chat session, built from the locally stored record whose key
 * arrives as the "userSessionId" intent extra. onCreate reads that id, wires the listeners and
 * calls getSessionDetail. That method fills the shared record field and, through a callback,
 * targetUser, then sets the switches and row visibility from the record's flags and session type.
 * Every click handler returns early until record is loaded, and the handlers that need the peer
 * also wait for targetUser. Pin, do-not-disturb and clear actions post to the record's own message
 * gateway; on success the pin and disturb actions write the changed record back locally and call
 * getSessionDetail again.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.SwitchButton;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class MessageUserDetailActivity extends CommonActivity {
    private RoundImageView iv_user_avator;
    private TextView tv_user_name;
    private ImageView iv_create_record;
    private NewTitleView titleview_search_message;
    private LinearLayout linear_session_top;
    private LinearLayout linear_session_user;
    private SwitchButton switch_session_top;
    private SwitchButton switch_session_disturb;
    private LinearLayout linear_clear_session;
    private TextView tv_clear_session;
    private NetStatusView net_status_view;

    /**
     * Key of the local session record, taken from the intent; it is also sent as "userSessionId"
     * in every server request made here and passed on to the search screen.
     */
    private String userSessionId;
    /**
     * Peer user, set only in the UserInfoUtils callback inside getSessionDetail; while it is null
     * the create-group, avatar and search handlers do nothing.
     */
    private DbUser targetUser;
    /**
     * Local session record, or null if the lookup in getSessionDetail found nothing. It supplies
     * the gateway URL for every request, and it is mutated and re-inserted after a successful
     * server change.
     */
    private ImRecord record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.message_user_detail_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        userSessionId = getIntent().getStringExtra("userSessionId");

        // Listeners are attached before any data loads, so each handler must guard against a
        // still-null record.
        initView();
        setListener();
        getSessionDetail();
    }

    private void initView() {
        setActionBarTitle("聊天详情", R.id.title);
    }


    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageUserDetailActivity.this.finish();
            }
        });

        // Preselects two entries, the current user and the peer, keyed by identity id, and opens
        // the user picker so a group chat can be started from this session.
        iv_create_record.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null || targetUser == null) {
                    return;
                }

                final String sessionType = record.getSessionType();
                final Intent intent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "PickUserListActivity");
                // LinkedMap keeps insertion order, so the current user comes before the peer; if
                // both keys were equal, the second put would replace the first entry.
                final Map<String, Object> unificationSelectedList = new LinkedMap();

                final Map<String, Object> selectedUser1 = new LinkedMap();
                selectedUser1.put("userName", user.getUserRealName());
                selectedUser1.put("userPhoto", user.getUserAvator());
                selectedUser1.put("identityId", user.getMyCurrentIdentity());
                unificationSelectedList.put(user.getMyCurrentIdentity(), selectedUser1);

                final Map<String, Object> selectedUser2 = new LinkedMap();
                selectedUser2.put("userName", targetUser.getUserRealName());
                selectedUser2.put("userPhoto", targetUser.getUserAvator());
                selectedUser2.put("identityId", record.getTargetUserId());
                unificationSelectedList.put(record.getTargetUserId(), selectedUser2);

                intent.putExtra("clearFlag", false);
                intent.putExtra("operType", "normal");
                // Session types "3" and "7" send a separate business type to the picker; every
                // other type uses the plain group-chat one.
                if ("3".equals(sessionType) || "7".equals(sessionType)) {
                    intent.putExtra("bussinessType", "single_card_business_chat_to_group_chat");
                } else {
                    intent.putExtra("bussinessType", "create_group_chat");
                }
                intent.putExtra("selectedEditFlag", false);
                intent.putExtra("title", "发起群聊");
                intent.putExtra("singleSelect", false);
                // The cast selects the Serializable putExtra overload; LinkedMap implements
                // Serializable.
                intent.putExtra("selectedList", (Serializable) unificationSelectedList);

                startActivity(intent);
            }
        }, null));

        // Opens the peer's profile with the record's target id as identity, the user id from
        // targetUser and the record's enterprise name.
        iv_user_avator.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null || targetUser == null) {
                    return;
                }
                final Intent intent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "UserProfileFromRegistryActivity");
                intent.putExtra("identityId", record.getTargetUserId());
                intent.putExtra("userId", targetUser.getUserId());
                intent.putExtra("enterpriseName", record.getTargetEnterpriseName());
                MessageUserDetailActivity.this.startActivity(intent);
            }
        }, null));

        // Opens message search for this session, passing the session type and gateway URL so the
        // search reaches the same server.
        titleview_search_message.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null || targetUser == null) {
                    return;
                }
                final String sessionType = record.getSessionType();
                final Intent intent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "ChatSearchMainActivity");
                intent.putExtra("userSessionId", userSessionId);
                intent.putExtra("sessionType", sessionType);
                intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                MessageUserDetailActivity.this.startActivity(intent);
            }
        }, null));

        // Flips the switch first, then pins or unpins according to the new state. Both request
        // callbacks call getSessionDetail even on failure, which resets the switch from the stored
        // topFlag: off, tap, on, pin request fails, topFlag is still "0", the switch shows off
        // again.
        switch_session_top.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null) {
                    return;
                }
                switch_session_top.setSwitchStatus(!switch_session_top.isSwitchOpen());
                if (switch_session_top.isSwitchOpen()) {
                    setRecordTop();
                } else {
                    setRecordCancelTop();
                }
            }
        }, null));

        // Flips the switch, then sends "1" when it is now on and "0" when off. The callback
        // reloads only after a valid response; otherwise it returns without touching the switch.
        switch_session_disturb.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null) {
                    return;
                }
                switch_session_disturb.setSwitchStatus(!switch_session_disturb.isSwitchOpen());
                setSessionDisturbSwitch(switch_session_disturb.isSwitchOpen() ? "1" : "0");
            }
        }, null));

        // The confirmation dialog and the request live in clearMessageByRecord.
        tv_clear_session.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null) {
                    return;
                }
                clearMessageByRecord();
            }
        }, null));

        // Retry after a failed load shows the loading state and repeats the local lookup.
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getSessionDetail();
            }
        });
    }


    /**
     * The record is read synchronously from local storage. If it is absent, the failure view is
     * shown and all rows keep their current visibility. Otherwise the peer is requested, and its
     * name and avatar are set only inside the callback, and only when a user comes back.
     */
    private void getSessionDetail() {
        record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);
        if (record == null) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }

        UserInfoUtils.getUserInfoByUserId(record.getTargetUserId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                targetUser = (DbUser) object;
                if (targetUser != null) {
                    ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(targetUser.getUserAvator()), iv_user_avator, ImApplication.userLogoDisplayImgOption);
                    tv_user_name.setText(targetUser.getUserRealName());
                }
            }
        });
        // A switch is on only for the exact string "1"; null or any other value shows it off.
        switch_session_top.setSwitchStatus(("1".equals(record.getTopFlag())));
        switch_session_disturb.setSwitchStatus("1".equals(record.getDisturbSwitch()));

        final String sessionType = record.getSessionType();
        // The pin row is hidden for session types 3, 4, 7 and 8 and shown for all others.
        if ("3".equals(sessionType) || "4".equals(sessionType) || "7".equals(sessionType) || "8".equals(sessionType)) {
            linear_session_top.setVisibility(View.GONE);
        } else {
            linear_session_top.setVisibility(View.VISIBLE);
        }

        // Types "16" and "5" hide the peer row; type "5" also hides search and clear below.
        if ("16".equals(sessionType) || "5".equals(sessionType)) {
            linear_session_user.setVisibility(View.GONE);
        } else {
            linear_session_user.setVisibility(View.VISIBLE);
        }

        if ("5".equals(sessionType)) {
            titleview_search_message.setVisibility(View.GONE);
        } else {
            titleview_search_message.setVisibility(View.VISIBLE);
        }
        if ("5".equals(sessionType)) {
            linear_clear_session.setVisibility(View.GONE);
        } else {
            linear_clear_session.setVisibility(View.VISIBLE);
        }

        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
    }

    /**
     * Sends the do-not-disturb value ("1" or "0") together with the session id as a JSON body to
     * the record's gateway. On a valid response it stores the value in the local record and
     * reloads the screen from it.
     */
    private void setSessionDisturbSwitch(final String disturbSwitchOn) {
        final Map<String, String> header = ImApplication.getAppImp().getHeader();

        final Map<String, Object> paramters = new LinkedMap();
        paramters.put("disturbSwitchOn", disturbSwitchOn);
        paramters.put("userSessionId", userSessionId);

        final JSONObject jsonObject = new JSONObject(paramters);
        ImRecordRequestApi.setSessionDisturbSwitch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Evaluated when the request is made, so the URL comes from whatever record holds
                // at that moment.
                return record.getMessageGatewayUrl();
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if (baseResponse == null || !baseResponse.isVaild()) {
                    return;
                }
                record.setDisturbSwitch(disturbSwitchOn);
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                getSessionDetail();
            }
        });
    }

    /**
     * Pins the session on the server. Success stores topFlag "1" locally, and every outcome
     * reloads the screen so the switch matches the stored flag.
     */
    private void setRecordTop() {
        final Map<String, String> header = ImApplication.getAppImp().getHeader();

        final Map<String, Object> parameters = new LinkedMap();
        parameters.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, header, parameters, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                // A null or non-BaseResponse result is treated like an invalid response.
                if (!(o instanceof BaseResponse) || !((BaseResponse) o).isVaild()) {
                    getSessionDetail();
                    return;
                }
                record.setTopFlag("1");
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                getSessionDetail();
            }
        });
    }

    /**
     * Same flow as setRecordTop, but it unpins and stores topFlag "0" on success.
     */
    private void setRecordCancelTop() {
        final Map<String, String> header = ImApplication.getAppImp().getHeader();

        final Map<String, Object> parameters = new LinkedMap();
        parameters.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordCancelTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, header, parameters, new RequestListener() {
            @Override
            public void requestCallBack(Object o) {
                if (!(o instanceof BaseResponse) || !((BaseResponse) o).isVaild()) {
                    getSessionDetail();
                    return;
                }
                record.setTopFlag("0");
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                getSessionDetail();
            }
        });
    }

    /**
     * Runs only after the user confirms in the dialog. On a valid response it deletes local
     * messages keyed by the record's getSessionId(), not by userSessionId, and posts a refresh
     * event for listeners on the event bus.
     */
    private void clearMessageByRecord() {
        new HintDialog(this, "确定清空聊天记录吗?", true).tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object object) {
                final Map<String, String> header = ImApplication.getAppImp().getHeader();

                final Map<String, Object> parameters = new LinkedMap();
                parameters.put("userSessionId", userSessionId);

                ImRecordRequestApi.clearMessageList(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return record.getMessageGatewayUrl();
                    }
                }, header, parameters, new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse baseResponse) {
                        // A null or invalid response leaves local messages untouched and posts no
                        // event.
                        if (baseResponse == null || !baseResponse.isVaild()) {
                            return;
                        }

                        //清空消息表后
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByRecord(record.getSessionId());
                        EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                    }
                });
            }
        });
    }
}
