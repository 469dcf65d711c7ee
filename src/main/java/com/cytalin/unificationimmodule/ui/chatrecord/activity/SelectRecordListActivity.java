/*
 * Forwards one message, received as the serializable "message" extra, to a conversation the user
 * picks from their own list. getRecords loads the first 100 conversations and keeps only the
 * session types in CHAT_TYPES. Tapping a row calls forward, which sends the message's content and
 * content type unchanged as a new message from the current user into the chosen session. A sending
 * flag ignores further taps until the callback runs. On success the screen posts
 * notification_record_update_byusersessionid with the target's userSessionId and closes.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ChatRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 转发消息：列出我的单聊和群聊，点一个就把消息原样（内容和类型）发到那个会话
 */
public class SelectRecordListActivity extends CommonActivity {

    /** 能收消息的会话：单聊、群聊、任务/业务沟通、部门和服务群 */
    private static final List<String> CHAT_TYPES = Arrays.asList("1", "2", "3", "4", "7", "8", "10", "13", "16");

    private ListView listview_select_record;
    private ChatRecordListAdapter adapter;
    /**
     * The message being forwarded; when the extra is absent it is null, and every tap then does
     * nothing.
     */
    private ImChatMessageEntity message;
    private boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.select_record_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        message = (ImChatMessageEntity) getIntent().getSerializableExtra("message");
        setActionBarTitle("转发", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The conversation-list adapter is reused here. Because the filter below drops the
        // list_header entry, every row is drawn as a conversation row.
        adapter = new ChatRecordListAdapter(this);
        listview_select_record.setAdapter(adapter);
        listview_select_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is passed through, and forward ignores it.
                forward((ImRecord) parent.getAdapter().getItem(position));
            }
        });
        getRecords();
    }

    private void getRecords() {
        Map<String, String> body = new LinkedMap();
        body.put("queryType", "1");
        Map<String, String> page = new LinkedMap();
        page.put("pageNum", "1");
        page.put("pageSize", "100");
        ImRecordRequestApi.getMyImRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(body), page, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                // A fresh list is always set, so a failed request leaves the screen with an empty
                // list rather than stale rows.
                List<ImRecord> records = new ArrayList<ImRecord>();
                if (response != null && response.isVaild() && response.getData() != null && response.getData().getList() != null) {
                    for (ImRecord record : response.getData().getList()) {
                        // Keeps a record only when its type is listed; for example "2" is kept,
                        // "5" is dropped, and a null type is dropped because the list holds no
                        // null.
                        if (CHAT_TYPES.contains(record.getSessionType())) {
                            records.add(record);
                        }
                    }
                }
                adapter.setList(records);
            }
        });
    }

    private void forward(final ImRecord record) {
        // Nothing is sent for a null row, a missing message, or while an earlier forward is still
        // in flight.
        if (record == null || message == null || sending) {
            return;
        }
        sending = true;
        Map<String, Object> map = new LinkedMap();
        map.put("fromObjectId", user.getUserId());
        map.put("messageContent", message.getMessageContent());
        // The original content type is copied, so the forwarded copy is treated as the same kind
        // of message as the source.
        map.put("messageContentType", message.getMessageContentType());
        map.put("messageType", "1");
        map.put("sessionId", record.getSessionId());
        // Uses the target conversation's own gateway when it has one, otherwise the user's; the
        // value is final so the anonymous ConfigServer can read it.
        final String gateway = StringUtils.isBlank(record.getMessageGatewayUrl()) ? user.getMessageGatewayUrl()
                : record.getMessageGatewayUrl();
        ImChatRequestApi.createChatMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return gateway + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(map), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // Reset before the result is checked, so a failed forward can be retried on
                // another tap.
                sending = false;
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(SelectRecordListActivity.this, "已转发");
                    // Carries the target's userSessionId, so listeners can refresh that one
                    // conversation.
                    EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid",
                            record.getUserSessionId()));
                    finish();
                } else {
                    ToastUtil.showToast(SelectRecordListActivity.this,
                            response != null && response.getMessage() != null && !StringUtils.isBlank(response.getMessage() + "") ? response.getMessage() + "" : "转发失败");
                }
            }
        });
    }
}
