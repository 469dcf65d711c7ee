/*
 * Shows the chat sessions attached to one business item or one task card, plus the members who
 * don't yet have a one-to-one session with the current identity. onCreate reads businessType and
 * bridgeData from ExtraDataUtil. onResume and both pull gestures call getRecordList, which loads
 * the sessions into the record adapter and then builds the member list through dealUserData. In
 * business mode the members come from bridgeData; in task mode they come from a second request in
 * getCardMemberList. When an EventBus event carrying selected users arrives, createSession creates
 * a group or single session on the server, stores the returned record locally and reloads. Tapping
 * a row stages values under the "ChatActivity" key in ExtraDataUtil and opens the chat screen.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.adapter.CardMemberListAdapter;
import com.cytalin.modulebridgelibrary.adapter.RecordListByCardAdapter;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.Member;
import com.cytalin.unificationapilibrary.card.response.CardMemberResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.RecordResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with the default EventBus from onCreate until onDestroy, so createSession can be
 * triggered by events while the screen exists.
 */
public class CardChatRecordListActivity extends CommonActivity {

    /**
     * Pull-to-refresh container around both lists. Pulling in either direction reloads everything;
     * there is no paging.
     */
    private PullToRefreshScrollView list_view;
    /**
     * Holds the ImRecord sessions from the latest response. dealUserData also reads its list to
     * find existing group sessions and the targets of existing single chats, so it must be filled
     * before dealUserData runs.
     */
    private RecordListByCardAdapter adapter;
    /**
     * Holds the members that remain after dealUserData has filtered them; its contents are
     * replaced on every reload.
     */
    private CardMemberListAdapter cardMembersListAdapter;

    /**
     * Read once in onCreate. It picks the endpoints, the id sent (businessId or taskId) and the
     * title for the whole lifetime of the screen.
     */
    private String businessType; //"businessChat" 为业务沟通，否则为任务沟通

    private ListViewForScrollView listview_record;
    private ListViewForScrollView listview_memberlist;

    /**
     * Supplies businessId, taskId, businessArgs (a JSON string) and, in business mode, the member
     * list. It is expected to be present: only the business branch of getRecordList checks it for
     * null.
     */
    private BridgeDataEntity bridgeData;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class setup runs with the content
        // view already in place.
        this.setContentView(R.layout.card_record_members_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        // ExtraDataUtil is keyed by this class's simple name plus a value name; the screen that
        // launched this one must have stored "businessType" and "bridgeData" under that key.
        businessType = StringUtils.nullToString(ExtraDataUtil.getInstance().get(this.getClass().getSimpleName(), "businessType"));
        bridgeData = (BridgeDataEntity) ExtraDataUtil.getInstance().get(this.getClass().getSimpleName(), "bridgeData");

        // The views and listeners are set up before EventBus registration, so any event delivered
        // to onEventMainThread finds the adapters already created.
        initview();
        setListener();

        EventBus.getDefault().register(this);
    }

    private void initview() {
        // Only the exact string "businessChat" selects business mode; any other value, including
        // an empty one, gives the task-mode title.
        if ("businessChat".equals(businessType)) {
            setActionBarTitle("沟通", R.id.title);
        } else {
            setActionBarTitle("任务沟通", R.id.title);
        }
        // Mode.BOTH turns on both the pull-down and the pull-up gesture; setListener maps each of
        // them to a full reload.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new RecordListByCardAdapter(this);
        listview_record.setAdapter(adapter);

        cardMembersListAdapter = new CardMemberListAdapter(this);
        listview_memberlist.setAdapter(cardMembersListAdapter);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "添加" action opens the user picker. This screen reads no activity result from it; new
        // sessions are created only when an event is handled in onEventMainThread. Note that the
        // extra key "bussinessType" is spelled differently from the field name.
        setTextViewVisibily("添加", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(CardChatRecordListActivity.this, "PickUserListActivity");
                intent.putExtra("clearFlag", true);
                intent.putExtra("operType", "normal");
                intent.putExtra("bussinessType", businessType);
                intent.putExtra("title", "发起沟通");
                intent.putExtra("singleSelect", false);
                startActivity(intent);

            }
        });
        // Opening an existing session passes the record's user map and session id, together with
        // this screen's business arguments and type, through ExtraDataUtil rather than intent
        // extras. The values are put before startActivity so they are already stored when the chat
        // screen starts.
        listview_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                Intent intent = StartActivityTools.getActivityIntent(CardChatRecordListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", bridgeData.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", businessType);
                ExtraDataUtil.getInstance().put("ChatActivity", "userListMap", record.getUserListMap());
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                startActivity(intent);
            }
        });
        // Tapping a member opens a local one-to-one session that has not been created on the
        // server. Its key and session id are "tmp_" plus the member's identity id: identity "42"
        // gives "tmp_42". The session is inserted locally before the chat opens.
        listview_memberlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = StartActivityTools.getActivityIntent(CardChatRecordListActivity.this, "ChatActivity");
                // This branch runs only when StartActivityTools resolves an intent for
                // "ChatActivity"; otherwise the tap does nothing.
                if (intent != null) {
                    Member record = (Member) parent.getAdapter().getItem(position);
                    // If a local record already exists under the temporary key, it is reused, so
                    // fields not overwritten below keep their stored values. A new ImRecord is
                    // used only when none is found.
                    ImRecord imRecord = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + record.getIdentityId());
                    if (imRecord == null) {
                        imRecord = new ImRecord();
                    }
                    imRecord.setKeyId("tmp_" + record.getIdentityId());
                    // Session type "3" is set for these temporary member chats. It differs from
                    // the "4"/"8" values that dealUserData treats as group sessions.
                    imRecord.setSessionType("3");
                    imRecord.setSessionName(record.getUserName());
                    imRecord.setUserSessionId("tmp_" + record.getIdentityId());
                    imRecord.setLoginUserId(user.getUserId());
                    imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                    imRecord.setIdentityId(user.getMyCurrentIdentity());
                    imRecord.setTargetUserId(record.getUserId());
                    // The key is set again from the session id. Both are "tmp_" plus the identity
                    // id, so the final key is unchanged.
                    imRecord.setKeyId(imRecord.getUserSessionId());
                    // The latest-message time is stamped with the current time each time the
                    // member is tapped, even when the record already existed.
                    imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                    imRecord.setMessageGatewayUrl(user.getMessageGatewayUrl());
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                    // The chat screen receives the temporary session id and the member's identity
                    // id, but no user map, unlike the record-click path.
                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                    ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", bridgeData.getBusinessArgs());
                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", businessType);
                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", record.getIdentityId());
                    startActivity(intent);
                }
            }
        });
        // Both gestures run the same full reload. onRefreshComplete is called inside its
        // callbacks, so the refresh indicator stops only when the request answers.
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getRecordList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getRecordList();
            }
        });

    }

    /**
     * Reloads the session list for the current mode. Business mode posts businessId and then
     * builds the members from bridgeData's user maps. Task mode posts cardId (the task id) and
     * then chains getCardMemberList. Both callbacks clear the adapter before adding, so an invalid
     * or null response leaves the record list empty.
     */
    private void getRecordList() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        // LinkedMap keeps the parameters in insertion order.
        Map<String, Object> params = new LinkedMap();
        if ("businessChat".equals(businessType)) {
            // In business mode a missing bridgeData skips the request entirely, so the lists keep
            // their previous contents.
            if (bridgeData != null) {
                params.put("businessId", bridgeData.getBusinessId());
                ImRecordRequestApi.getImRecordListByBussiness(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        // Session lists are read from the message-center gateway. Creation calls
                        // below use the message gateway, and card members use the business
                        // gateway.
                        return user.getMessageCenterGatewayUrl();
                    }
                }, header, params, new RequestListener<RecordResponse>() {

                    @Override
                    public void requestCallBack(RecordResponse entity) {
                        // The refresh indicator is stopped before the response is checked, so it
                        // also stops on failure.
                        list_view.onRefreshComplete();
                        adapter.clear();
                        if (entity != null && entity.isVaild()) {
                            adapter.addData(entity.getData());
                        }
                        // In business mode the member list is not fetched. Each map in
                        // bridgeData's user list is converted into a Member by MapUtil, and a null
                        // list gives an empty member list.
                        List<Map<String, String>> maps = bridgeData.getUserList();
                        List<Member> userList = new ArrayList<Member>();
                        if (maps != null) {
                            for (Map<String, String> map : maps) {
                                userList.add((Member) MapUtil.convertMapToObj(map, Member.class));
                            }
                        }
                        // This runs after the adapter has been filled from this response, so the
                        // filtering in dealUserData sees the current sessions.
                        dealUserData(userList);
                    }
                });
            }

        } else {
            // In task mode the card is identified by bridgeData's task id under the parameter name
            // "cardId".
            params.put("cardId", bridgeData.getTaskId());
            ImRecordRequestApi.getImRecordListByTask(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getMessageCenterGatewayUrl();
                }
            }, header, params, new RequestListener<RecordResponse>() {
                @Override
                public void requestCallBack(RecordResponse entity) {
                    list_view.onRefreshComplete();
                    adapter.clear();
                    if (entity != null && entity.isVaild()) {
                        adapter.addData(entity.getData());
                    }
                    // The member request starts only after the records have loaded. That ordering
                    // lets dealUserData compare the members with the sessions that were just
                    // shown. The member list is refreshed even if the record response was invalid.
                    getCardMemberList();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again whenever the user returns, for example from a chat or
        // from the picker, so new or changed sessions appear.
        getRecordList();
    }

    /**
     * Chooses what to create from the number of selected users. More than one user gives a group
     * session, exactly one gives a single-chat check, and an empty map does nothing. For a group,
     * the outer map keys are sent as the target identity ids.
     */
    private void createSession(Map<String, Map<String, String>> userSelectedMap) {
        if (userSelectedMap.size() > 1) {
            if ("businessChat".equals(businessType)) {//创建业务群聊
                createBusinessGroupSession(userSelectedMap);
            } else {//创建群聊
                createCardGroupSession(userSelectedMap);
            }
        } else if (userSelectedMap.size() == 1) { //单聊
            // With exactly one entry this loop body runs once. The id is the first non-blank value
            // among "identityId", "userId" and "id". For example, {"identityId":"", "userId":"u7"}
            // checks a chat with "u7".
            for (Map<String, String> map : userSelectedMap.values()) {
                if ("businessChat".equals(businessType)) {//创建业务单聊
                    if (map.containsKey("identityId") && !StringUtils.isBlank("" + map.get("identityId"))) {
                        checkBusinessSingleChat((String) map.get("identityId"));
                    } else if (map.containsKey("userId") && !StringUtils.isBlank("" + map.get("userId"))) {
                        checkBusinessSingleChat((String) map.get("userId"));
                    } else if (map.containsKey("id") && !StringUtils.isBlank("" + map.get("id"))) {
                        checkBusinessSingleChat((String) map.get("id"));
                    }
                } else {//创建任务单聊
                    if (map.containsKey("identityId") && !StringUtils.isBlank("" + map.get("identityId"))) {
                        checkSingleCardChat((String) map.get("identityId"));
                    } else if (map.containsKey("userId") && !StringUtils.isBlank("" + map.get("userId"))) {
                        checkSingleCardChat((String) map.get("userId"));
                    } else if (map.containsKey("id") && !StringUtils.isBlank("" + map.get("id"))) {
                        checkSingleCardChat((String) map.get("id"));
                    }
                }
            }
        }
    }

    /**
     * Creates a group session for the task card. businessArgs is parsed from its JSON string into
     * a Map, so it is sent as a nested JSON object, and the task id is sent as businessId. On a
     * valid response with data, the returned fields become an ImRecord that is stored locally, and
     * then the list is reloaded.
     */
    private void createCardGroupSession(Map<String, Map<String, String>> userSelectedMap) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        Gson gson = new Gson();
        // Gson turns the businessArgs JSON string into a generic Map. Nested numbers become
        // doubles, as usual for an untyped Gson parse.
        Map<String, Object> businessMap = gson.fromJson(bridgeData.getBusinessArgs(), Map.class);
        params.put("businessId", bridgeData.getTaskId());
        params.put("businessArgs", businessMap);
        params.put("currentIdentityId", user.getMyCurrentIdentity());
        List<String> targetIdentityList = new ArrayList<String>();
        // The targets are the outer keys of the selection map. The inner per-user maps are not
        // sent.
        for (String identityId : userSelectedMap.keySet()) {
            targetIdentityList.add(identityId);
        }
        // Wrapping the list in a JSONArray makes JSONObject write it as a JSON array under
        // "targetIdentityList".
        params.put("targetIdentityList", new JSONArray(targetIdentityList));
        JSONObject json = new JSONObject(params);
        ImRecordRequestApi.createCardGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageGatewayUrl();
            }
        }, header, json, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                if (entity != null && entity.isVaild()) {
                    Map<String, String> map = entity.getData();
                    if (map != null) {
                        Gson gson1 = new Gson();
                        // The response map is written back to JSON and read as an ImRecord, so
                        // keys that match ImRecord field names fill those fields, and other keys
                        // are ignored.
                        String jsontring1 = gson1.toJson(map);
                        ImRecord imRecord = gson1.fromJson(jsontring1, ImRecord.class);
                        if (imRecord != null) {
                            imRecord.setLoginUserId(user.getUserId());
                            imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                            // The local key is the server's userSessionId, so a later insert for
                            // the same session uses the same key.
                            imRecord.setKeyId(map.get("userSessionId"));
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                        }
                        // The reload runs whenever data was returned, even if no record was built.
                        // A null or invalid response produces no reload and no feedback.
                        getRecordList();
                    }
                }
            }
        });
    }

    /**
     * Same flow as createCardGroupSession, with two differences: businessArgs is sent as the raw
     * string, not parsed, and the business id is sent as businessId.
     */
    private void createBusinessGroupSession(Map<String, Map<String, String>> userSelectedMap) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", bridgeData.getBusinessId());
        params.put("businessArgs", bridgeData.getBusinessArgs());
        params.put("currentIdentityId", user.getMyCurrentIdentity());
        List<String> targetIdentityList = new ArrayList<String>();
        for (String identityId : userSelectedMap.keySet()) {
            targetIdentityList.add(identityId);
        }
        params.put("targetIdentityList", new JSONArray(targetIdentityList));
        JSONObject json = new JSONObject(params);
        ImRecordRequestApi.createBusinessGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageGatewayUrl();
            }
        }, header, json, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                if (entity != null && entity.isVaild()) {
                    Map<String, String> map = entity.getData();
                    if (map != null) {
                        Gson gson = new Gson();
                        String jsontring = gson.toJson(map);
                        ImRecord imRecord = gson.fromJson(jsontring, ImRecord.class);
                        if (imRecord != null) {
                            imRecord.setLoginUserId(user.getUserId());
                            imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                            imRecord.setKeyId(map.get("userSessionId"));
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                        }
                        getRecordList();
                    }
                }
            }
        });
    }

    /**
     * Opens or creates a single chat with one identity on the task card. It first asks the message
     * center whether a session exists. Returned data is stored locally and the list reloads. If
     * there is no data, or handling the data throws, createCardSingleChat is called instead. An
     * invalid check response does nothing.
     */
    private void checkSingleCardChat(final String identityId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        Gson gson = new Gson();
        // businessArgs is parsed once here and held in a final local, so both nested creation
        // callbacks can send the same map.
        final Map<String, Object> businessMap = gson.fromJson(bridgeData.getBusinessArgs(), Map.class);
        params.put("taskId", bridgeData.getTaskId());
        params.put("targetIdentityId", identityId);
        ImRecordRequestApi.checkCardSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                // Only a valid response enters the branch below. A failed check request therefore
                // never falls through to creating a session.
                if (entity != null && entity.isVaild()) {
                    try {
                        Map<String, String> map = entity.getData();
                        if (map != null) {
                            Gson gson1 = new Gson();
                            String jsontring1 = gson1.toJson(map);
                            ImRecord imRecord = gson1.fromJson(jsontring1, ImRecord.class);
                            if (imRecord != null) {
                                imRecord.setLoginUserId(user.getUserId());
                                imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                imRecord.setKeyId(map.get("userSessionId"));
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                            }
                            getRecordList();

                        } else {
                            Map<String, String> header = ImApplication.getAppImp().getHeader();
                            Map<String, Object> params1 = new LinkedMap();
                            params1.put("currentIdentityId", user.getMyCurrentIdentity());
                            params1.put("targetIdentityId", identityId);
                            params1.put("businessId", bridgeData.getTaskId());
                            params1.put("businessArgs", businessMap);
                            JSONObject json = new JSONObject(params1);
                            ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    return user.getMessageGatewayUrl();
                                }
                            }, header, json, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                @Override
                                public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                                    // When creation succeeds, the response is stored the same way
                                    // as a found session, keyed by its userSessionId, and then the
                                    // list reloads.
                                    if (entity != null && entity.isVaild()) {
                                        Map<String, String> map = entity.getData();
                                        if (map != null) {
                                            Gson gson = new Gson();
                                            String jsontring = gson.toJson(map);
                                            ImRecord imRecord = gson.fromJson(jsontring, ImRecord.class);
                                            if (imRecord != null) {
                                                imRecord.setLoginUserId(user.getUserId());
                                                imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                                imRecord.setKeyId(map.get("userSessionId"));
                                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                            }
                                            getRecordList();
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        Map<String, String> header = ImApplication.getAppImp().getHeader();
                        Map<String, Object> params1 = new LinkedMap();
                        params1.put("currentIdentityId", user.getMyCurrentIdentity());
                        params1.put("targetIdentityId", identityId);
                        params1.put("businessId", bridgeData.getTaskId());
                        params1.put("businessArgs", businessMap);
                        JSONObject json = new JSONObject(params1);
                        ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return user.getMessageGatewayUrl();
                            }
                        }, header, json, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                                if (entity != null && entity.isVaild()) {
                                    Map<String, String> map = entity.getData();
                                    if (map != null) {
                                        Gson gson = new Gson();
                                        String jsontring = gson.toJson(map);
                                        ImRecord imRecord = gson.fromJson(jsontring, ImRecord.class);
                                        if (imRecord != null) {
                                            imRecord.setLoginUserId(user.getUserId());
                                            imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                            imRecord.setKeyId(map.get("userSessionId"));
                                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                        }
                                        getRecordList();
                                    }
                                }
                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * The business-mode version of checkSingleCardChat. It checks with businessId and
     * targetIdentityId, and then creates the chat with createBusinessSingleChat, sending
     * businessArgs as the raw string.
     */
    private void checkBusinessSingleChat(final String identityId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", bridgeData.getBusinessId());
        params.put("targetIdentityId", identityId);
        ImRecordRequestApi.checkBusinessSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                // An invalid check response leaves everything unchanged: nothing is created and
                // nothing is reloaded.
                if (entity != null && entity.isVaild()) {
                    try {
                        Map<String, String> map = entity.getData();
                        if (map != null) {
                            Gson gson = new Gson();
                            String jsontring = gson.toJson(map);
                            ImRecord imRecord = gson.fromJson(jsontring, ImRecord.class);
                            if (imRecord != null) {
                                imRecord.setLoginUserId(user.getUserId());
                                imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                imRecord.setKeyId(map.get("userSessionId"));
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                            }
                            getRecordList();
                        } else {
                            Map<String, String> header = ImApplication.getAppImp().getHeader();
                            Map<String, Object> params1 = new LinkedMap();
                            params1.put("currentIdentityId", user.getMyCurrentIdentity());
                            params1.put("targetIdentityId", identityId);
                            params1.put("businessId", bridgeData.getBusinessId());
                            params1.put("businessArgs", bridgeData.getBusinessArgs());
                            JSONObject json = new JSONObject(params1);
                            ImRecordRequestApi.createBusinessSingleChat(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    return user.getMessageGatewayUrl();
                                }
                            }, header, json, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                @Override
                                public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                                    if (entity != null && entity.isVaild()) {
                                        Map<String, String> map = entity.getData();
                                        if (map != null) {
                                            Gson gson = new Gson();
                                            String jsontring = gson.toJson(map);
                                            ImRecord imRecord = gson.fromJson(jsontring, ImRecord.class);
                                            if (imRecord != null) {
                                                imRecord.setLoginUserId(user.getUserId());
                                                imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                                imRecord.setKeyId(map.get("userSessionId"));
                                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                            }
                                            getRecordList();
                                        }
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        Map<String, String> header = ImApplication.getAppImp().getHeader();
                        Map<String, Object> params1 = new LinkedMap();
                        params1.put("currentIdentityId", user.getMyCurrentIdentity());
                        params1.put("targetIdentityId", identityId);
                        params1.put("businessId", bridgeData.getBusinessId());
                        params1.put("businessArgs", bridgeData.getBusinessArgs());
                        JSONObject json = new JSONObject(params1);
                        ImRecordRequestApi.createBusinessSingleChat(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return user.getMessageGatewayUrl();
                            }
                        }, header, json, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                                if (entity != null && entity.isVaild()) {
                                    Map<String, String> map = entity.getData();
                                    if (map != null) {
                                        Gson gson = new Gson();
                                        String jsontring = gson.toJson(map);
                                        ImRecord imRecord = gson.fromJson(jsontring, ImRecord.class);
                                        if (imRecord != null) {
                                            imRecord.setLoginUserId(user.getUserId());
                                            imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                            imRecord.setKeyId(map.get("userSessionId"));
                                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                        }
                                        getRecordList();
                                    }
                                }
                            }
                        });
                    }

                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister pairs with the register call in onCreate, so events are not delivered to
        // this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so the
     * adapters and requests can be used directly. Only the "notification_card_creae_session" type
     * is handled; its payload is cast without a check to a map of user maps keyed by identity id.
     */
    public void onEventMainThread(EventBusObject eventbusObject) {
        if ("notification_card_creae_session".equals(eventbusObject.getType())) {
            Map<String, Map<String, String>> userSelectedMap = (Map<String, Map<String, String>>) eventbusObject.getObject();
            createSession(userSelectedMap);
        }
    }

    /**
     * 获取任务成员列表
     */
    private void getCardMemberList() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("cardId", bridgeData.getTaskId());
        CardRequestApi.getCardMemberList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, params, new RequestListener<CardMemberResponse>() {
            @Override
            public void requestCallBack(CardMemberResponse entity) {
                if (entity != null && entity.isVaild()) {
                    cardMembersListAdapter.clear();
                    List<Member> userList = entity.getData();
                    dealUserData(userList);
                }
            }
        });
    }

    /**
     * 处理成员列表：去掉当前身份和已有单聊会话的成员，多人且无群聊时补一条创建群聊的记录
     *
     * @param userList 成员列表
     */
    private void dealUserData(List<Member> userList) {
        if (userList != null) {
            // Pass one removes every member whose identity id equals the current identity. Null
            // entries stay in the list.
            userList.removeAll(ObjectUtils.checkList(userList, new Predicate() {
                @Override
                public boolean evaluate(Object member) {
                    Member member1 = (Member) member;
                    if (member1 != null) {
                        return member1.getIdentityId().equals(user.getMyCurrentIdentity());
                    }
                    return false;
                }
            }));
            // A placeholder for creating a group is considered only when more than one other
            // member remains.
            if (userList.size() > 1) {
                ArrayList<ImRecord> groupList = ObjectUtils.checkList(adapter.getList(), new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        ImRecord imRecord = (ImRecord) object;
                        boolean isContain = false;
                        // Records whose sessionType is "4" or "8" count as an existing group, and
                        // any one of them suppresses the placeholder.
                        if ("4".equals(imRecord.getSessionType()) || "8".equals(imRecord.getSessionType())) {
                            isContain = true;
                        }
                        return isContain;
                    }
                });
                if (groupList.size() == 0) {//不存在群聊
                    ImRecord imRecord = new ImRecord();
                    String sessionName = "群聊";
                    // The placeholder uses the marker type "create_session" instead of a server
                    // session type, and carries the member maps so that a group can be created
                    // from it.
                    imRecord.setSessionType("create_session");
                    imRecord.setSessionName(sessionName);
                    for (Member member : userList) {
                        if (member != null) {
                            // Members are keyed by userId, so two members sharing a userId leave
                            // only the last one in the map.
                            imRecord.putToMap(member.getUserId(), MapUtil.convertObjectToMap(member));
                        }
                    }
                    // Index 0 puts the placeholder above the sessions loaded from the server.
                    adapter.addData(0, imRecord);
                }
            }
            // Pass three runs after the placeholder has been built, so members with existing
            // single chats are still included in the placeholder. It compares each member's userId
            // with every record's targetUserId, checking each member against each record.
            userList.removeAll(ObjectUtils.checkList(userList, new Predicate() {
                @Override
                public boolean evaluate(final Object member) {
                    //已存在以该成员为对象的会话时移除
                    return ObjectUtils.checkList(adapter.getList(), new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            ImRecord imRecord = (ImRecord) object;
                            Member member1 = (Member) member;
                            if (member1 != null) {
                                return member1.getUserId().equals(imRecord.getTargetUserId());
                            }
                            return false;
                        }
                    }).size() > 0;
                }
            }));
        }
        // The member adapter is always replaced at the end, including when userList is null and
        // the filtering was skipped.
        cardMembersListAdapter.clear();
        cardMembersListAdapter.addData(userList);
    }
}
