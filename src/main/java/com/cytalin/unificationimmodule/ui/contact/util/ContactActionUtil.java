/*
 * Profile-page actions, each sending one asynchronous request and reporting back through a
 * callback, a toast or a new screen. checkFriend fetches the whole contact list from the registry
 * server and scans it for the given user id. addFriend posts a friend request with a fixed reason.
 * startSingleChat asks the current user's message gateway for a one-to-one session, saves the
 * returned session as a local record and opens the chat screen. Every request carries the header
 * from ImApplication, and the class keeps no state between calls.
 */
package com.cytalin.unificationimmodule.ui.contact.util;

import android.content.Context;
import android.content.Intent;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImContactResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.google.gson.Gson;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 个人资料页共用的操作：是否已是联系人、申请加好友、与对方发起单聊
 */
public class ContactActionUtil {

    /**
     * Receives checkFriend's answer, which is false when the request fails or returns no data as
     * well as when the user is absent.
     */
    public interface FriendStatusCallBack {
        void onFriendStatus(boolean friend);
    }

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ContactActionUtil() {
    }

    /**
     * Each call builds a new ConfigServer that reads ApiApplication.getRegistryServerUrl()
     * whenever its URL is asked for, not when it is built.
     */
    private static ConfigServer registry() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        };
    }

    /**
     * 对方（userId）是否在我的联系人里
     */
    public static void checkFriend(final String userId, final FriendStatusCallBack callBack) {
        ImContactRequestApi.getContractList(registry(), ImApplication.getAppImp().getHeader(), new RequestListener<ImContactResponse>() {
            @Override
            public void requestCallBack(ImContactResponse response) {
                // Defaults to false, so an invalid or empty response reports "not a friend"
                // instead of leaving the caller without an answer.
                boolean friend = false;
                if (response != null && response.isVaild() && response.getData() != null) {
                    for (ImContactEntity contact : response.getData()) {
                        // A null userId never matches, so checkFriend(null, ...) reports false.
                        // Calling equals on userId keeps a null contact id from throwing.
                        if (userId != null && userId.equals(contact.getUserId())) {
                            friend = true;
                        }
                    }
                }
                // The callback runs inside the request listener, so the caller gets its answer
                // later, not when checkFriend returns.
                callBack.onFriendStatus(friend);
            }
        });
    }

    /**
     * 申请加对方为好友
     */
    public static void addFriend(final Context context, String friendUserId) {
        // LinkedMap keeps insertion order, so the JSON body lists applyReason before friendUserId.
        Map<String, Object> params = new LinkedMap();
        params.put("applyReason", "申请添加好友");
        params.put("friendUserId", friendUserId);
        ImContactRequestApi.addFriendApply(registry(), ImApplication.getAppImp().getHeader(), new JSONObject(params),
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null && response.isVaild()) {
                            ToastUtil.showToast(context, "好友申请已发送");
                        } else {
                            // On failure it shows the server's message, or a generic text when no
                            // response arrived.
                            ToastUtil.showToast(context, response == null ? "申请失败" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * 与对方（身份 id 或用户 id）建立单聊会话，存入本地会话记录后打开聊天页
     */
    public static void startSingleChat(final Context context, final DbUser me, String targetId) {
        // Returns silently, with no request and no toast, when the current user is missing or the
        // target id is blank.
        if (me == null || StringUtils.isBlank(targetId)) {
            return;
        }
        Map<String, String> params = new LinkedMap();
        params.put("currentIdentityId", me.getMyCurrentIdentity());
        params.put("targetIdentityId", targetId);
        // Unlike the other two actions, this request goes to the current user's message gateway,
        // which is read from me each time the URL is needed.
        ImRecordRequestApi.createSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return me.getMessageGatewayUrl();
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(params), new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // A missing, invalid or data-less response ends here with a toast, so nothing is
                // stored and no screen opens.
                if (response == null || !response.isVaild() || response.getData() == null) {
                    ToastUtil.showToast(context, response == null ? "发起聊天失败" : response.getMessage());
                    return;
                }
                Map<String, String> data = response.getData();
                Gson gson = new Gson();
                // Round-trips the response map through JSON so that Gson fills ImRecord fields
                // whose names match the keys. Keys without a matching field are dropped.
                ImRecord record = gson.fromJson(gson.toJson(data), ImRecord.class);
                String userSessionId = data.get("userSessionId");
                // Stamping the login user and identity, and using the session id as the record
                // key, ties the stored session to the current identity.
                record.setLoginUserId(me.getUserId());
                record.setLoginIdentityId(me.getMyCurrentIdentity());
                record.setKeyId(userSessionId);
                // The record goes into the local session store before navigation, and the chat
                // screen receives only the session id.
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);

                Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                // The chat screen's extras go through ExtraDataUtil under the "ChatActivity" key
                // instead of on the Intent, so they must be put before startActivity.
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", userSessionId);
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                context.startActivity(intent);
            }
        });
    }
}
