/*
 * Searches one conversation's text messages for a keyword and lists the hits, and offers a
 * shortcut into that conversation's file list. The session id and an optional message gateway URL
 * come from the launching intent and are passed on unchanged to the file screen. Pressing the
 * keyboard's search action calls search, which sends a single request and replaces the adapter
 * contents in its callback. The empty-state label is shown whenever the adapter ends up with no
 * rows.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 查找聊天记录：按关键字搜本会话的文字消息；“文件”进入会话文件列表
 */
public class ChatSearchMainActivity extends CommonActivity {

    private EditText et_chat_search;
    private TextView tv_search_chat_file;
    private TextView tv_chat_search_empty;
    private ListView listview_chat_search;

    /**
     * The conversation being searched; when it is blank, search returns without sending anything.
     */
    private String userSessionId;
    /**
     * Optional gateway override from the intent; when blank, the request goes to the logged-in
     * user's message gateway instead.
     */
    private String messageGatewayUrl;
    private ResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.chat_search_main_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        setActionBarTitle("查找聊天记录", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ResultAdapter();
        listview_chat_search.setAdapter(adapter);
        tv_search_chat_file.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(ChatSearchMainActivity.this, "SearchChatFileActivity");
                intent.putExtra("userSessionId", userSessionId);
                intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                startActivity(intent);
            }
        }, null));
        // Only the IME search action starts a search and consumes the event; any other action
        // returns false so the editor keeps its default handling.
        et_chat_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_chat_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String keyword) {
        // A blank keyword or a missing session id returns early and leaves the previous results
        // and empty label as they were.
        if (StringUtils.isBlank(keyword) || StringUtils.isBlank(userSessionId)) {
            return;
        }
        Map<String, Object> params = new LinkedMap();
        params.put("lastMessageDate", "");
        params.put("userSessionId", userSessionId);
        // Content type 1 limits the hits to the text messages the class comment speaks of, so
        // files are reached only through the file screen.
        params.put("messageContentType", "1");
        params.put("keyword", keyword);
        Map<String, String> page = new LinkedMap();
        // Only a page size is sent, with no page number, so one request returns at most 50 matches
        // and there is no way to load more.
        page.put("pageSize", "50");
        ImChatRequestApi.getChatListBySession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Resolved when the request is built: the intent's gateway wins, otherwise the
                // user's own gateway is used.
                return StringUtils.isBlank(messageGatewayUrl) ? user.getMessageGatewayUrl() : messageGatewayUrl;
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(params), page, new RequestListener<ImChatResponse>() {
            @Override
            public void requestCallBack(ImChatResponse response) {
                // The list is cleared before the response is checked, so a failed or empty reply
                // also removes old hits and brings up the empty label.
                adapter.clear();
                if (response != null && response.isVaild() && response.getData() != null
                        && response.getData().getList() != null) {
                    adapter.addData(response.getData().getList());
                }
                tv_chat_search_empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Reuses the file-list row layout. The file icon is hidden, the message text goes in the name
     * slot, and the sender name plus the send time formatted as yyyy-MM-dd HH:mm, separated by two
     * spaces, go in the info slot.
     */
    private class ResultAdapter extends MyBaseAdapter<ImChatMessageEntity> {

        ResultAdapter() {
            super(ChatSearchMainActivity.this);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when the ListView has no recycled view to hand over.
                convertView = mInflater.inflate(R.layout.search_chat_file_child_item, parent, false);
            }
            ImChatMessageEntity message = getItem(position);
            ViewHolder.get(convertView, R.id.iv_file_icon).setVisibility(View.GONE);
            ((TextView) ViewHolder.get(convertView, R.id.tv_file_name)).setText(StringUtils.nullToString(message.getMessageContent()));
            ((TextView) ViewHolder.get(convertView, R.id.tv_file_info)).setText(StringUtils.nullToString(message.getFromObjectName())
                    + "  " + CalendarUtil.StringFormat(message.getSendTime(), "yyyy-MM-dd HH:mm"));
            return convertView;
        }
    }
}
