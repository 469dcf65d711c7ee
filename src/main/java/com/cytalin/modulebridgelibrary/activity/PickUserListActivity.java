/*
 * Lets the user pick people from an organisation tree, with the selection kept in static state
 * (userNormalMap, lockedKeys, singleSelect). That state is shared with PickUserFromOrganView and
 * the selected-list screen through the static toggleUser, getUserKey and isLocked. Each change is
 * announced with the notification_pick_user_select_count event, which this activity receives to
 * refresh its counter and the tree. Because the statics outlive an activity, onCreate clears them
 * only when asked, and it overwrites the flags on every launch. confirm sends the selection to one
 * handler per bussinessType. openChat and openChatListener are also used by
 * PickOrganFromCompanyActivity.
 */
package com.cytalin.modulebridgelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.modulebridgelibrary.dialog.ShareInAppDialog;
import com.cytalin.modulebridgelibrary.view.PickUserFromOrganView;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择人员：按单位、机构逐级展开选人（PickUserFromOrganView），已选的人记在静态的 userNormalMap
 * （键：operType 为 identity 时是身份 id，否则是用户 id；值：userId、identityId、userName、userPhoto、
 * enterpriseId、enterpriseName）。“确定”后按 bussinessType 交出结果：
 * <ul>
 * <li>beiwanglu_add_user / business_add_user：事件 get_selected_organ_user_list_for_apply（H5 页面接收）；</li>
 * <li>share_*_in_app：确认后把 shareDataMap 分享给所选的人（或经“选择会话”分享到会话）；</li>
 * <li>create_single_chat / create_group_chat：找到或创建与所选的人的单聊、创建群聊，并打开聊天；</li>
 * <li>group_chat_add_mem：把所选的人加入 ExtraDataUtil 交来的 sessionId 的群（网关 messageGatewayUrl）；</li>
 * <li>single_card_business_chat_to_group_chat：事件 notification_card_business_create_group_session（原聊天页接收）；</li>
 * <li>其他类型：事件 notification_card_creae_session（任务/业务沟通页接收），
 * 并发出通用事件 notification_pick_user_list_selected（message 为 bussinessType）。</li>
 * </ul>
 * 额外参数：clearFlag、operType、bussinessType、title、singleSelect、selectedEditFlag、selectedList、organType、shareDataMap。
 */
public class PickUserListActivity extends CommonActivity {

    /**
     * 已选人员
     */
    public static Map<String, Map<String, Object>> userNormalMap = new LinkedMap();
    /**
     * 单选
     */
    public static boolean singleSelect = false;
    /**
     * 已选人员是否可以移除
     */
    public static boolean selectedEditFlag = true;
    /**
     * 传入时已选且不可移除的人
     */
    private static Set<String> lockedKeys = new HashSet<String>();

    private PickUserFromOrganView pick_user_from_organ_view;
    private LinearLayout linear_pick_record;
    private TextView tv_selected_count;
    private TextView tv_confirm;

    /**
     * Decides which id keys userNormalMap (see getUserKey) and is passed on to the tree view and
     * the selected-list screen.
     */
    private String operType;
    private String bussinessType;
    private String organType;
    /**
     * Payload of what is being shared; it is read only on the share path, which stops with a toast
     * when it is missing.
     */
    private Map<String, String> shareDataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate and setActionbarHeight so
        // linear_actionbar_root can be found.
        setContentView(R.layout.pick_user_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        Intent intent = getIntent();
        // A blank or missing operType becomes "normal", so getUserKey prefers user ids.
        operType = StringUtils.isBlank(intent.getStringExtra("operType")) ? "normal" : intent.getStringExtra("operType");
        bussinessType = StringUtils.nullToString(intent.getStringExtra("bussinessType"));
        organType = intent.getStringExtra("organType");
        shareDataMap = (Map<String, String>) intent.getSerializableExtra("shareDataMap");
        // These statics are rewritten on every launch, and toggleUser reads them later.
        singleSelect = intent.getBooleanExtra("singleSelect", false);
        selectedEditFlag = intent.getBooleanExtra("selectedEditFlag", true);
        Map<String, Map<String, Object>> selectedList = (Map<String, Map<String, Object>>) intent.getSerializableExtra("selectedList");
        // Without clearFlag or a selectedList, people picked in an earlier launch stay in the
        // static maps and show up as already selected.
        if (intent.getBooleanExtra("clearFlag", false) || selectedList != null) {
            userNormalMap.clear();
            lockedKeys.clear();
        }
        if (selectedList != null) {
            for (Map.Entry<String, Map<String, Object>> entry : selectedList.entrySet()) {
                // Entries with a null key are skipped, so every stored entry can be found by its
                // id.
                if (entry.getKey() == null) {
                    continue;
                }
                Map<String, Object> info = new LinkedMap();
                // 键即这个人的 id（聊天页建群时按 userId / id 取人）
                info.put("id", entry.getKey());
                // The caller's values are copied over the "id" set just above, so a
                // caller-supplied "id" replaces the key.
                if (entry.getValue() != null) {
                    info.putAll(entry.getValue());
                }
                userNormalMap.put(entry.getKey(), info);
                // When preselected people cannot be removed, every one of them is locked, and
                // toggleUser and single-select clearing leave them alone.
                if (!selectedEditFlag) {
                    lockedKeys.add(entry.getKey());
                }
            }
        }

        String title = intent.getStringExtra("title");
        setActionBarTitle(StringUtils.isBlank(title) ? "选择人员" : title, R.id.title);
        // The "pick a conversation" entry appears only for share_*_in_app types.
        linear_pick_record.setVisibility(isShareType() ? View.VISIBLE : View.GONE);
        setListener();
        // The last argument is true exactly when preselected people are locked.
        pick_user_from_organ_view.initData(bussinessType, operType, organType, !selectedEditFlag);
        showSelectedCount();
        // Registered last, once the views are ready for onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private boolean isShareType() {
        // For example share_task_in_app and share_user_card_in_app match, while create_group_chat
        // does not.
        return bussinessType.startsWith("share_") && bussinessType.endsWith("_in_app");
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_pick_record.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation picker receives the same bussinessType and shareDataMap, so it
                // can share into a session instead of to people.
                Intent intent = StartActivityTools.getActivityIntent(PickUserListActivity.this, "PickRecordListActivity");
                intent.putExtra("bussinessType", bussinessType);
                intent.putExtra("shareDataMap", (Serializable) shareDataMap);
                startActivity(intent);
            }
        }, null));
        tv_selected_count.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected-list screen gets operType and bussinessType; it works on the same
                // static userNormalMap.
                Intent intent = StartActivityTools.getActivityIntent(PickUserListActivity.this, "PickUserSelectListActivity");
                intent.putExtra("operType", operType);
                intent.putExtra("bussinessType", bussinessType);
                startActivity(intent);
            }
        }, null));
        tv_confirm.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }, null));
    }

    private void showSelectedCount() {
        // Three picks, for example, show "已选择：3人" and "确定(3)"; with no picks the button reads just
        // "确定".
        tv_selected_count.setText("已选择：" + userNormalMap.size() + "人");
        tv_confirm.setText(userNormalMap.isEmpty() ? "确定" : "确定(" + userNormalMap.size() + ")");
    }

    /**
     * EventBus calls this on the main thread for each EventBusObject posted while registered. The
     * count event comes from toggleUser, whichever screen triggered it.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("notification_pick_user_select_count".equals(event.getType())) {
            showSelectedCount();
            pick_user_from_organ_view.notifyDataChanged();
        }
    }

    /**
     * 交出所选人员
     */
    private void confirm() {
        // Checks the selection is not empty, copies it, then picks a branch by bussinessType; the
        // branches that finish right away rely on their receivers already listening.
        if (userNormalMap.isEmpty()) {
            ToastUtil.showToast(this, "请选择人员");
            return;
        }
        // Receivers get a new top-level map, so later changes to the static userNormalMap don't
        // change what they hold.
        Map<String, Map<String, Object>> selected = new LinkedMap();
        selected.putAll(userNormalMap);
        // The apply flows take the whole map and return straight to the H5 page.
        if ("beiwanglu_add_user".equals(bussinessType) || "business_add_user".equals(bussinessType)) {
            EventBus.getDefault().post(new EventBusObject("get_selected_organ_user_list_for_apply", bussinessType, selected));
            finish();
        } else if (isShareType()) {
            shareToUsers(selected);
        } else if ("create_single_chat".equals(bussinessType)) {
            // Single chat uses only the first selected person in insertion order.
            checkSingleChat(selected.values().iterator().next());
        } else if ("create_group_chat".equals(bussinessType)) {
            Map<String, Object> body = new LinkedMap();
            body.put("currentIdentityId", user.getMyCurrentIdentity());
            // One id per person, identity id first (see targetIds).
            body.put("targetIdentityList", new JSONArray(targetIds(selected.values())));
            // An empty gateway makes messageGateway use the current user's message gateway.
            ImRecordRequestApi.createGroupSession(messageGateway(""), ModuleBridgeAppImp.getAppImp().getHeader(), new JSONObject(body), openChatListener(this));
        } else if ("group_chat_add_mem".equals(bussinessType)) {
            // Runs only after the server reply; the screen stays open until then.
            addGroupMem(selected);
        } else if ("single_card_business_chat_to_group_chat".equals(bussinessType)) {
            // 任务/业务单聊转群聊：由仍开着的原聊天页按它的任务或业务创建群聊
            EventBus.getDefault().post(new EventBusObject("notification_card_business_create_group_session", bussinessType, selected));
            finish();
        } else {
            // Two events in this order: first the card-session one, then the generic selection
            // one, which carries the same map.
            EventBus.getDefault().post(new EventBusObject("notification_card_creae_session", bussinessType, selected));
            EventBus.getDefault().post(new EventBusObject("notification_pick_user_list_selected", bussinessType, selected));
            finish();
        }
    }

    /**
     * 发起单聊：先查与所选的人的单聊会话，没有时创建，然后打开聊天
     */
    private void checkSingleChat(Map<String, Object> target) {
        // The identity id is used if present, otherwise the user id, the same rule as targetIds.
        final String targetId = StringUtils.isBlank(StringUtils.nullToString(target.get("identityId")))
                ? StringUtils.nullToString(target.get("userId")) : StringUtils.nullToString(target.get("identityId"));
        Map<String, Object> params = new LinkedMap();
        params.put("targetIdentityId", targetId);
        // The lookup goes to the message-center gateway, while creation in the else branch goes to
        // the message gateway.
        ImRecordRequestApi.checkSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, ModuleBridgeAppImp.getAppImp().getHeader(), params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // Any response without data, a failed lookup included, leads to creating a new
                // single chat.
                if (response != null && response.isVaild() && response.getData() != null) {
                    openChat(PickUserListActivity.this, response.getData());
                } else {
                    Map<String, Object> body = new LinkedMap();
                    body.put("currentIdentityId", user.getMyCurrentIdentity());
                    body.put("targetIdentityId", targetId);
                    ImRecordRequestApi.createSingleChat(messageGateway(""), ModuleBridgeAppImp.getAppImp().getHeader(),
                            new JSONObject(body), openChatListener(PickUserListActivity.this));
                }
            }
        });
    }

    /**
     * 群设置里添加成员：把新选的人（不含已在群内的）加入 GroupMemListAdapter 交来的会话
     */
    private void addGroupMem(Map<String, Map<String, Object>> selected) {
        // Locked keys are the people passed in as already in the group, so only newly picked
        // people are sent; if selectedEditFlag was true nothing is locked and every selected
        // person is sent.
        List<Map<String, Object>> added = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, Map<String, Object>> entry : selected.entrySet()) {
            if (!isLocked(entry.getKey())) {
                added.add(entry.getValue());
            }
        }
        Map<String, Object> body = new LinkedMap();
        // The session id and gateway are read from ExtraDataUtil under this class's simple name,
        // so the caller must store them there before starting this activity.
        body.put("sessionId", ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionId"));
        body.put("targetIdentityList", new JSONArray(targetIds(added)));
        // A blank or missing gateway falls back to the user's message gateway through
        // messageGateway.
        String gatewayUrl = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "messageGatewayUrl"));
        ImGroupRequestApi.addGroupMem(messageGateway(gatewayUrl), ModuleBridgeAppImp.getAppImp().getHeader(), new JSONObject(body),
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        // On failure the picker stays open with its selection intact, so the user
                        // can retry.
                        if (response != null && response.isVaild()) {
                            finish();
                        } else {
                            ToastUtil.showToast(PickUserListActivity.this, "添加成员失败");
                        }
                    }
                });
    }

    /**
     * 会话接口的地址：给定的网关，为空时用当前用户的消息网关
     */
    private ConfigServer messageGateway(final String gatewayUrl) {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The choice is made each time getServerUrl is called, so the user's gateway is
                // read at request time.
                return StringUtils.isBlank(gatewayUrl) ? user.getMessageGatewayUrl() : gatewayUrl;
            }
        };
    }

    /**
     * 所选的人的 id：有身份 id 用身份 id，否则用用户 id
     */
    private static List<String> targetIds(Collection<Map<String, Object>> infos) {
        // For example {identityId: "", userId: "u1"} gives "u1", and {identityId: "i1", userId:
        // "u1"} gives "i1"; the result keeps the input's iteration order.
        List<String> ids = new ArrayList<String>();
        for (Map<String, Object> info : infos) {
            String identityId = StringUtils.nullToString(info.get("identityId"));
            ids.add(StringUtils.isBlank(identityId) ? StringUtils.nullToString(info.get("userId")) : identityId);
        }
        return ids;
    }

    /**
     * 创建会话的回调：成功时存下会话并打开聊天
     */
    static RequestListener<BaseResponse<Map<String, String>, String>> openChatListener(final CommonActivity activity) {
        // The success path also finishes the activity that was passed in (see openChat).
        return new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    openChat(activity, response.getData());
                } else {
                    ToastUtil.showToast(activity, "创建会话失败");
                }
            }
        };
    }

    /**
     * 存下会话（键为 userSessionId，和会话列表一样），打开它的聊天并关闭选择页
     */
    static void openChat(CommonActivity activity, Map<String, String> data) {
        // Converting the response map to JSON and back fills an ImRecord by matching its field
        // names.
        Gson gson = new Gson();
        ImRecord record = gson.fromJson(gson.toJson(data), ImRecord.class);
        // The logged-in user is read from the local user table; the record is stamped with that
        // user's id and current identity so it belongs to this login.
        DbUser user = DbUserService.getInstance(activity.getApplication(), DbUser.class).getUser(ModuleBridgeAppImp.getAppImp().getUserId());
        record.setLoginUserId(user.getUserId());
        record.setLoginIdentityId(user.getMyCurrentIdentity());
        // keyId is set to userSessionId before the insert.
        record.setKeyId(record.getUserSessionId());
        LocalRecordService.getInstance(activity.getApplication(), ImRecord.class).insert(record);
        Intent intent = StartActivityTools.getActivityIntent(activity, "ChatActivity");
        // ChatActivity reads its session, enterprise and business type from ExtraDataUtil, so
        // these puts must happen before startActivity.
        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
        ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
        activity.startActivity(intent);
        // The caller activity closes, so back from the chat skips the picker.
        activity.finish();
    }

    /**
     * 把 shareDataMap 分享给所选的人：先确认，再按分享类型提交
     */
    private void shareToUsers(final Map<String, Map<String, Object>> selected) {
        if (shareDataMap == null) {
            ToastUtil.showToast(this, "没有可分享的内容");
            return;
        }
        final List<Map<String, Object>> partyList = new ArrayList<Map<String, Object>>();
        List<String> photos = new ArrayList<String>();
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, Map<String, Object>> entry : selected.entrySet()) {
            Map<String, Object> info = entry.getValue();
            String name = StringUtils.nullToString(info.get("userName"));
            Map<String, Object> party = new LinkedMap();
            // partyId is the userNormalMap key, so it is an identity id or a user id depending on
            // operType.
            party.put("partyId", entry.getKey());
            party.put("partyName", name);
            // 1：人员
            party.put("partyType", "1");
            partyList.add(party);
            // Each selected person's photo value is turned into an avatar URL for the dialog.
            photos.add(RegisterRequestApi.getUserAvatorUrl(StringUtils.nullToString(info.get("userPhoto"))));
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(name);
        }
        Map<String, Object> dialogMap = new LinkedMap();
        dialogMap.put("sessionName", names.toString());
        // The count is shown only for more than one person: one pick gives "", three give "3".
        dialogMap.put("sessionCount", selected.size() > 1 ? String.valueOf(selected.size()) : "");
        dialogMap.put("sessionPhoto", photos);
        dialogMap.put("shareTitle", shareDataMap.get("shareContent"));
        dialogMap.put("shareDesc", shareDataMap.get("shareDescription"));
        // Nothing is sent until the user accepts the confirmation dialog.
        new ShareInAppDialog(this, dialogMap).tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object object) {
                sendShare(partyList);
            }
        });
    }

    /**
     * All share types send the same partyList with one result listener; they differ in the
     * endpoint and the shareDataMap fields they copy.
     */
    private void sendShare(List<Map<String, Object>> partyList) {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        Map<String, Object> entityMap = new LinkedMap();
        entityMap.put("partyList", partyList);
        RequestListener<BaseResponse> listener = new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(ModuleBridgeAppImp.getAppImp().getApplication(), "分享成功");
                    // After sharing a task or business data, an event asks MyWebViewActivity to
                    // close; user-card and company-organisation shares leave it open.
                    if (!"share_user_card_in_app".equals(bussinessType) && !"share_company_organ_in_app".equals(bussinessType)) {
                        EventBus.getDefault().post(new EventBusObject("finish_activity", "", "MyWebViewActivity"));
                    }
                    finish();
                } else {
                    ToastUtil.showToast(PickUserListActivity.this, "分享失败");
                }
            }
        };
        // A user card names the shared person by userId, identityId and enterpriseId.
        if ("share_user_card_in_app".equals(bussinessType)) {
            entityMap.put("userId", shareDataMap.get("userId"));
            entityMap.put("identityId", shareDataMap.get("identityId"));
            entityMap.put("enterpriseId", shareDataMap.get("enterpriseId"));
            RegisterRequestApi.sendShareUserCardInApp(header, new JSONObject(entityMap), listener);
        } else if ("share_company_organ_in_app".equals(bussinessType)) {
            // Sending the organisation invitation uses its own endpoint and maps shareContent and
            // shareDescription to invitationTitle and invitationDescribe.
            entityMap.put("enterpriseName", shareDataMap.get("enterpriseName"));
            entityMap.put("enterpriseId", shareDataMap.get("enterpriseId"));
            entityMap.put("organId", shareDataMap.get("organId"));
            entityMap.put("organName", shareDataMap.get("organName"));
            entityMap.put("invitationTitle", shareDataMap.get("shareContent"));
            entityMap.put("invitationDescribe", shareDataMap.get("shareDescription"));
            RegisterRequestApi.sendShareUserJoinCompanyOrganInApp(header, new JSONObject(entityMap), listener);
        } else if ("share_task_in_app".equals(bussinessType)) {
            entityMap.put("businessId", shareDataMap.get("id"));
            entityMap.put("shareTitle", shareDataMap.get("shareContent"));
            entityMap.put("shareDesc", shareDataMap.get("shareDescription"));
            RegisterRequestApi.sendShareInApp(header, new ConfigServer() {
                @Override
                public String getServerUrl() {
                    // The task share URL is built from the business gateway when the request asks
                    // for it.
                    return user.getBusinessGatewayUrl() + "/task/auth/share/create";
                }
            }, new JSONObject(entityMap), listener);
        } else {
            // shareType "2" with menuId as businessId is used for create-data shares; every other
            // type falls back to shareType "1" with shareDataMap's businessId.
            if ("share_business_create_data_in_app".equals(bussinessType)) {
                entityMap.put("shareType", "2");
                entityMap.put("businessId", shareDataMap.get("menuId"));
            } else {
                entityMap.put("shareType", "1");
                entityMap.put("businessId", shareDataMap.get("businessId"));
            }
            entityMap.put("shareContent", shareDataMap.get("shareContent"));
            entityMap.put("shareDesc", shareDataMap.get("shareDescription"));
            entityMap.put("relationColumnKey", "");
            entityMap.put("subMenuId", "");
            RegisterRequestApi.sendShareInApp(header, new ConfigServer() {
                @Override
                public String getServerUrl() {
                    // For example instantRoute "crm" gives
                    // <businessGateway>/erp/crm/auth/share/log/create.
                    return user.getBusinessGatewayUrl() + "/erp/" + shareDataMap.get("instantRoute") + "/auth/share/log/create";
                }
            }, new JSONObject(entityMap), listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops count events from reaching this finished activity; the static
        // selection itself survives.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 一个人在 userNormalMap 中的键：operType 为 identity 时用身份 id，否则用用户 id（没有时用身份 id）
     */
    public static String getUserKey(OrganEntity node, String operType) {
        // For a node with userId "u1" and identityId "i1", operType "identity" gives "i1" and any
        // other operType gives "u1". A node with neither falls back to its own id.
        if ("identity".equals(operType)) {
            return !StringUtils.isBlank(node.getIdentityId()) ? node.getIdentityId() : node.getId();
        }
        if (!StringUtils.isBlank(node.getUserId())) {
            return node.getUserId();
        }
        return !StringUtils.isBlank(node.getIdentityId()) ? node.getIdentityId() : node.getId();
    }

    /**
     * 传入时已选且不可移除
     */
    public static boolean isLocked(String key) {
        // Only keys added in onCreate with selectedEditFlag false are locked.
        return lockedKeys.contains(key);
    }

    /**
     * 选中或取消一个人；单选时选中新的人会替换之前选的（不可移除的除外）。之后发出已选人数变化的事件
     */
    public static void toggleUser(OrganEntity node, String operType) {
        // Uses the same key rule as the rest of the screen, so toggling the same node twice
        // removes it.
        String key = getUserKey(node, operType);
        // Blank or locked keys return before the count event, so nothing changes on screen.
        if (StringUtils.isBlank(key) || isLocked(key)) {
            return;
        }
        if (userNormalMap.containsKey(key)) {
            userNormalMap.remove(key);
        } else {
            // Single-select keeps locked entries: with A locked and B selected, tapping C leaves
            // {A, C}.
            if (singleSelect) {
                Iterator<String> iterator = userNormalMap.keySet().iterator();
                while (iterator.hasNext()) {
                    if (!isLocked(iterator.next())) {
                        iterator.remove();
                    }
                }
            }
            Map<String, Object> info = new LinkedMap();
            info.put("userId", StringUtils.nullToString(node.getUserId()));
            info.put("identityId", StringUtils.nullToString(node.getIdentityId()));
            info.put("userName", StringUtils.isBlank(node.getName()) ? StringUtils.nullToString(node.getOrganName()) : node.getName());
            info.put("userPhoto", StringUtils.nullToString(node.getPhoto()));
            info.put("enterpriseId", StringUtils.nullToString(node.getEnterpriseId()));
            info.put("enterpriseName", StringUtils.nullToString(node.getEnterpriseName()));
            // organId is the node's pId, the organisation it was listed under.
            info.put("organId", StringUtils.nullToString(node.getpId()));
            userNormalMap.put(key, info);
        }
        // Posted after every change so this activity and other open screens refresh their counts
        // and checkboxes.
        EventBus.getDefault().post(new EventBusObject("notification_pick_user_select_count"));
    }
}
