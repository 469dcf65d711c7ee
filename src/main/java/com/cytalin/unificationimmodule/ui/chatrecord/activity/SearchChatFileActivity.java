/*
 * Searches one chat session's messages of content type "2" on the server and shows them grouped by
 * send month in a pull-to-refresh list. onCreate takes the session id and gateway URL from the
 * intent and runs a first search. searchContentInChat is the only loader: the shared refresh flag
 * decides whether a result replaces the list (pull-down, search key) or is appended (pull-up).
 * Pages of ten are requested, using the send time of the last loaded message as the cursor.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatEntity;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SearchChatFileAdapter;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class SearchChatFileActivity extends CommonActivity {
    private ClearEditText et_search_record;
    private PullToRefreshListView listview_chat_file;

    private SearchChatFileAdapter searchChatFileAdapter;
    private String userSessionId;
    /**
     * Gateway URL from the intent; when it is blank, each request falls back to the current user's
     * gateway.
     */
    private String messageGatewayUrl;
    /**
     * True replaces the adapter contents with the next result, false appends to them. Each trigger
     * sets it before calling searchContentInChat, and the callback reads it again when the
     * response arrives.
     */
    private boolean refresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.search_chat_file_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar);

        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");

        initView();
        setListener();
        searchContentInChat();
    }

    private void initView() {
        et_search_record.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_record.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));

        // BOTH enables pull-down (reload from now) and pull-up (next page).
        listview_chat_file.setMode(PullToRefreshBase.Mode.BOTH);
        searchChatFileAdapter = new SearchChatFileAdapter(this, messageGatewayUrl);
        listview_chat_file.setAdapter(searchChatFileAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.gray_back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchChatFileActivity.this.finish();
            }
        });

        setTextViewVisibily("取消", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchChatFileActivity.this.finish();
            }
        });

        listview_chat_file.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = true;
                searchContentInChat();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = false;
                searchContentInChat();
            }
        });

        et_search_record.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    // Blank input starts no search, but the action is still consumed by returning
                    // true.
                    if (!StringUtils.isBlank(et_search_record.getText().toString())) {
                        refresh = true;
                        searchContentInChat();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void searchContentInChat() {
        // Without a session id nothing is requested and the list stays as it is.
        if (StringUtils.isBlank(userSessionId)) {
            return;
        }

        // The cursor defaults to the current time. For a pull-up with data, it becomes the send
        // time of the last message in the last month group, so the next page continues from that
        // message.
        String date = CalendarUtil.getCurrentByString();
        if (!refresh && searchChatFileAdapter.getCount() > 0) {
            String key = searchChatFileAdapter.getKey(searchChatFileAdapter.getCount() - 1);
            List tempList = (List) searchChatFileAdapter.getMapItem(key);
            if (tempList != null && tempList.size() > 0) {
                ImChatMessageEntity tempMessage = (ImChatMessageEntity) tempList.get(tempList.size() - 1);
                if (tempMessage != null) {
                    date = tempMessage.getSendTime();
                }
            }
        }

        final Map<String, String> header = ImApplication.getAppImp().getHeader();

        final Map<String, Object> parameters = new LinkedMap();
        parameters.put("lastMessageDate", date);
        parameters.put("userSessionId", userSessionId);
        parameters.put("messageContentType", "2");
        // The keyword is added only when the box is not blank, so pull-to-refresh with an empty
        // box lists all matching messages.
        if (!StringUtils.isBlank(et_search_record.getText().toString())) {
            parameters.put("keyword", et_search_record.getText().toString());
        }

        final JSONObject jsonObject = new JSONObject(parameters);

        final Map<String, Object> params = new LinkedMap();
        // The page size goes in a separate parameter map, apart from the JSON body.
        params.put("pageSize", "10");
        ImChatRequestApi.getChatListBySession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, jsonObject, params, new RequestListener<ImChatResponse>() {
            @Override
            public void requestCallBack(ImChatResponse imChatResponse) {
                // The refresh indicator is stopped before validation, so a failed request still
                // ends the pull animation.
                listview_chat_file.onRefreshComplete();
                if (imChatResponse == null || !imChatResponse.isVaild()) {
                    return;
                }

                if (refresh) {
                    searchChatFileAdapter.clear();
                }

                // Works directly on the adapter's month map: each message joins the list for its
                // formatted year-month key, creating the list on first use. A pull-up page that
                // continues the last month therefore extends that month's group.
                Map list = searchChatFileAdapter.getList();

                if (imChatResponse.getData() != null && ((ImChatEntity) imChatResponse.getData()).getList() != null) {
                    for (ImChatMessageEntity imMessage : ((ImChatEntity) imChatResponse.getData()).getList()) {
                        String monthTime = CalendarUtil.StringFormat(imMessage.getSendTime(), "yyyy年MM月");

                        if (list.containsKey(monthTime)) {
                            List itemList = (List) list.get(monthTime);
                            itemList.add(imMessage);
                        } else {
                            List itemList = new ArrayList();
                            itemList.add(imMessage);
                            list.put(monthTime, itemList);
                        }
                    }
                }

                // The adapter receives its own map back, with the new messages merged in.
                searchChatFileAdapter.addData(list);
            }
        });
    }
}
