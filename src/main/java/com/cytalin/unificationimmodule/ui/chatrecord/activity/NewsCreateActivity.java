/*
 * Collects a title, summary and link and sends them as a content type 12 message to the session
 * whose id arrived in the "sessionId" extra. Publishing is started from the action bar's
 * right-hand text. A sending flag blocks a second request while one is in flight and is cleared in
 * the callback. On success the screen posts notification_chat_refresh_message and closes; on
 * failure it shows the server's message, or a fallback, and stays open so the user can try again.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 聊天里的“信息发布”：填标题、摘要和链接，发布为一条资讯消息（类型 12，{title, desc, url}）发到当前会话
 */
public class NewsCreateActivity extends CommonActivity {

    private EditText et_news_title;
    private EditText et_news_desc;
    private EditText et_news_url;

    private String sessionId;
    /**
     * Set once a request is sent and cleared when its callback runs, so repeated taps produce only
     * one message.
     */
    private boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.news_create_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        sessionId = getIntent().getStringExtra("sessionId");
        setActionBarTitle("信息发布", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTextViewVisibily("发布", R.id.right_text, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        }, null));
    }

    private void publish() {
        String title = et_news_title.getText().toString().trim();
        String desc = et_news_desc.getText().toString().trim();
        String url = et_news_url.getText().toString().trim();
        // Only the title is required; the summary and the link may be left empty.
        if (StringUtils.isBlank(title)) {
            ToastUtil.showToast(this, "请输入标题");
            return;
        }
        if (!StringUtils.isBlank(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // Checked after validation, so a missing title still shows its toast, while a missing
        // session id or a request already in flight quietly ignores the tap.
        if (StringUtils.isBlank(sessionId) || sending) {
            return;
        }
        sending = true;
        Map<String, String> news = new LinkedMap();
        news.put("title", title);
        news.put("desc", desc);
        news.put("url", url);
        news.put("picture", "");
        Map<String, Object> map = new LinkedMap();
        map.put("fromObjectId", user.getUserId());
        // LinkedMap keeps insertion order, so the JSON text lists title, desc, url and picture in
        // that order.
        map.put("messageContent", new Gson().toJson(news));
        map.put("messageContentType", "12");
        map.put("messageType", "1");
        map.put("sessionId", sessionId);
        ImChatRequestApi.createChatMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The send endpoint path is appended to the user's message gateway URL.
                return user.getMessageGatewayUrl() + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(map), new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // Cleared before the branch, so both success and failure allow another attempt.
                sending = false;
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(NewsCreateActivity.this, "已发布");
                    // 聊天页重新读取消息
                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                    finish();
                } else {
                    // Falls back to a generic failure text when there is no response or its
                    // message is blank.
                    ToastUtil.showToast(NewsCreateActivity.this, response != null && !StringUtils.isBlank(response.getMessage())
                            ? response.getMessage() : "发布失败");
                }
            }
        });
    }
}
