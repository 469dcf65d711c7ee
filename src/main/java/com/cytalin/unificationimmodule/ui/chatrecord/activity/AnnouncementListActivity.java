/*
 * Lists the announcements of one chat session and marks a tapped unread one as read. Every load
 * goes through getAnnouncements, whose callback replaces the rows (first open, pull down, reload)
 * or appends to them (pull up), depending on the shared is_load_more flag set just before the
 * request. Paging sends the send time of the last row as lastMessageDate, and an empty string for
 * the first page. Both the list request and the read request use the gateway from the intent extra
 * when it is not blank, and otherwise the logged-in user's gateway.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.AnnouncementItemLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 公告会话(sessionType 6)：会话里的公告，下拉刷新、上拉按最后一条的发送时间翻页；点一条标为已读
 */
public class AnnouncementListActivity extends CommonActivity {
    private PullToRefreshListView listview;
    private NetStatusView net_status_view;
    private String userSessionId;
    private String messageGatewayUrl;
    private AnnouncementAdapter adapter;
    private DbIdentityEntity identity;
    /**
     * Set before each request and read in its callback: false clears the adapter before the page
     * is added, true appends the page.
     */
    private boolean is_load_more = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.announcement_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        // With no logged-in user the identity stays null, and that null is still handed to every
        // row binding.
        identity = user == null ? null : DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(),
                DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
        setActionBarTitle(getIntent().getStringExtra("sessionName"), R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new AnnouncementAdapter(this);
        // BOTH turns on pull-down refresh and pull-up paging, which the listener below handles.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                is_load_more = false;
                getAnnouncements("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                is_load_more = true;
                // Example: with 20 rows loaded, row 19's send time becomes lastMessageDate; with
                // no rows the request falls back to the first page.
                getAnnouncements(adapter.getCount() > 0 ? adapter.getItem(adapter.getCount() - 1).getSendTime() : "");
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setRead((ImChatMessageEntity) parent.getAdapter().getItem(position));
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows the loading state, then reloads the first page, which replaces the list
                // like a pull down.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                is_load_more = false;
                getAnnouncements("");
            }
        });
        getAnnouncements("");
    }

    private ConfigServer gateway() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                // A blank extra falls back to the logged-in user's gateway, so user must be
                // non-null in that case.
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        };
    }

    private void getAnnouncements(String lastMessageDate) {
        Map<String, String> jsonMap = new LinkedMap();
        // An empty lastMessageDate is used for the first page, and a row's send time for each
        // later page.
        jsonMap.put("lastMessageDate", lastMessageDate);
        jsonMap.put("userSessionId", userSessionId);
        Map<String, String> params = new LinkedMap();
        // The page size is fixed at 20 and sent as a string like the other parameters.
        params.put("pageSize", "20");
        ImChatRequestApi.getChatListBySession(gateway(), ImApplication.getAppImp().getHeader(), new JSONObject(jsonMap), params,
                new RequestListener<ImChatResponse>() {
                    @Override
                    public void requestCallBack(ImChatResponse response) {
                        // Called first, so the pull indicator stops whether the response is valid
                        // or not.
                        listview.onRefreshComplete();
                        if (response != null && response.isVaild()) {
                            List<ImChatMessageEntity> list = response.getData().getList();
                            if (!is_load_more) {
                                // The adapter is cleared only after a valid response, so a failed
                                // refresh keeps the rows already shown.
                                adapter.clear();
                            }
                            if (list != null) {
                                adapter.addData(list);
                            }
                            // Example: a valid pull-up that returns an empty list still shows the
                            // has-data state while earlier rows remain.
                            net_status_view.setNetDisConnectView(adapter.getCount() > 0
                                    ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        } else {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                        }
                    }
                });
    }

    private void setRead(final ImChatMessageEntity announcement) {
        // Only rows whose unread flag is exactly "1" send a request; taps after the flag turns "0"
        // return here.
        if (announcement == null || !"1".equals(announcement.getUnreadFlag())) {
            return;
        }
        Map<String, String> params = new LinkedMap();
        params.put("historyId", announcement.getHistoryId());
        // The callback does not look at its argument: whenever it is called, the row is marked "0"
        // and the list redrawn.
        ImChatRequestApi.setMessageStatus(gateway(), ImApplication.getAppImp().getHeader(), params, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                announcement.setUnreadFlag("0");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 公告行：announcement_item_layout 绑定(发布人、单位、标题、未读点)，时间和正文(messageBodyJson.content)在这里设
     */
    private class AnnouncementAdapter extends MyBaseAdapter<ImChatMessageEntity> {

        AnnouncementAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            AnnouncementItemLayoutBinding binding;
            // Rows are recycled: a new row view keeps its binding in its tag, and a reused one
            // gets the binding back from there.
            if (convertView == null) {
                binding = AnnouncementItemLayoutBinding.inflate(mInflater, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (AnnouncementItemLayoutBinding) convertView.getTag();
            }
            ImChatMessageEntity announcement = getItem(position);
            JSONObject content;
            try {
                // Content that is not JSON, or null, gives an empty object, so the binding always
                // receives a non-null JSONObject.
                content = new JSONObject(announcement.getMessageContent());
            } catch (Exception e) {
                content = new JSONObject();
            }
            String body;
            try {
                // optString returns "" when messageBodyJson is missing, and parsing "" throws, so
                // the catch then shows the raw message content instead.
                body = new JSONObject(content.optString("messageBodyJson")).optString("content");
            } catch (Exception e) {
                body = announcement.getMessageContent();
            }
            binding.setAnnouncement(announcement);
            binding.setMessageContentJson(content);
            binding.setIdentity(identity);
            // Pending bindings are applied now, so the two direct setText calls below run after
            // them and their text stays on screen.
            binding.executePendingBindings();
            binding.timestamp.setText(announcement.getSendTime());
            binding.tvAnnounceContent.setText(body);
            return convertView;
        }
    }
}
