/*
 * Shows the user's group chat sessions as a paged pull-to-refresh list and opens a chat when one
 * is tapped. Pages come from the message-center record API, ten per request, with index holding
 * the next page number. onResume and pull-down reset it to 1, while pull-up and the reload button
 * fetch the page index points at. Each fetched record is stamped with the signed-in user and
 * identity and inserted into the local record store before it reaches GroupListAdapter. The right
 * add icon, shown unless the intent turns it off, opens the user picker to start a group chat.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupListAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 群组界面
 */
public class GroupListActivity extends CommonActivity {

    private PullToRefreshListView pulltorefresh_listview;
    private GroupListAdapter groupAdapter;
    private NetStatusView net_status_view;
    /**
     * Defaults to true and is overwritten by the showAddFlag extra in onCreate; it only decides
     * whether the add icon is set up.
     */
    private boolean showAddFlag = true;
    /**
     * The 1-based page requested next; it rises by one after each valid reply that carries data.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout comes before super.onCreate; pulltorefresh_listview and net_status_view are
        // used below without findViewById in this class, so keep this order unless their setup
        // changes too.
        setContentView(R.layout.fragment_groups);
        super.onCreate(bundle);
        setActionbarHeight(R.id.linear_actionbar_root);
        showAddFlag = getIntent().getBooleanExtra("showAddFlag", true);
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("群组", R.id.title);
        // BOTH allows pull-down and pull-up; the reply handler later narrows this to pull-down
        // only.
        pulltorefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        groupAdapter = new GroupListAdapter(GroupListActivity.this);
        pulltorefresh_listview.setAdapter(groupAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, clickListener);
        if (showAddFlag) {
            // When the flag is false, the right icon gets neither the drawable nor the listener,
            // so group creation cannot start from here.
            setActionbarIcon(R.drawable.em_add, R.id.right_icon, clickListener);
        }
        pulltorefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply clear the adapter, so a pull-down replaces the
                // list instead of appending.
                index = 1;
                getGroupList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: index already points one past the last loaded page, so this
                // appends the next page.
                getGroupList();
            }
        });
        pulltorefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImRecord callRecord = (ImRecord) adapterView.getAdapter().getItem(i);
                if (callRecord != null) {
                    // The chat's arguments go through ExtraDataUtil under the "ChatActivity" key
                    // rather than as intent extras; the intent only chooses the target screen.
                    Intent intent = StartActivityTools.getActivityIntent(GroupListActivity.this, "ChatActivity");
                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", callRecord.getUserSessionId());
                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                    startActivity(intent);
                }
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                // Reload keeps the current index, so after a failed pull-up it retries the same
                // page.
                getGroupList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate does no fetch, so this gives the first load, and each return to the screen
        // restarts from page 1.
        index = 1;
        getGroupList();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.right_icon) {
                Intent intent =
                        StartActivityTools.getActivityIntent(GroupListActivity.this, "PickUserListActivity");

                // These extras set the picker up for multi-select group-chat creation under the
                // title shown.
                intent.putExtra("clearFlag", true);

                intent.putExtra("operType", "normal");

                intent.putExtra("bussinessType", "create_group_chat");

                intent.putExtra("title", "发起群聊");
                intent.putExtra("singleSelect", false);
                startActivity(intent);
            } else if (id == R.id.left_icon) {
                GroupListActivity.this.finish();
            }
        }
    };

    private void getGroupList() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        // Paging goes in param, separate from the JSON body; getPageNum adds the page value for
        // index to param, and the page size is fixed at ten.
        Map<String, String> param = new LinkedMap();
        Map<String, String> bodyMap = new LinkedMap();
        bodyMap.put("queryType", "1");
        bodyMap.put("sessionType", "2");
        ImApplication.getAppImp().getPageNum(param, index);
        param.put("pageSize", "10");
        JSONObject paramsJson = new JSONObject(bodyMap);
        ImRecordRequestApi.getMyImRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Unlike the other group screens, this one has no intent override and always uses
                // the message-center gateway.
                return user.getMessageCenterGatewayUrl();
            }
        }, header, paramsJson, param, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse imRecordDataResponse) {
                // The refresh indicator is stopped first, so it ends whatever the outcome.
                pulltorefresh_listview.onRefreshComplete();
                if (imRecordDataResponse != null) {
                    if (imRecordDataResponse.isVaild()) {
                        ImRecordDataEntity callRecordEntity = imRecordDataResponse.getData();
                        if (callRecordEntity != null) {
                            List<ImRecord> list = callRecordEntity.getList();
                            // Each record gets the signed-in user, the identity and a key equal to
                            // its userSessionId before it is inserted into the local store.
                            for (ImRecord callRecord : list) {
                                callRecord.setLoginUserId(user.getUserId());
                                callRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                                callRecord.setKeyId(callRecord.getUserSessionId());
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(callRecord);
                            }
                            int pageNum = callRecordEntity.getPageNum();
                            int pageSize = callRecordEntity.getPageSize();
                            // A first page restores both pull directions and clears the adapter,
                            // so refreshes replace rows and later pages append.
                            if (pageNum == 1) {
                                pulltorefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
                                groupAdapter.clear();
                            }
                            // When the returned page number equals the returned page size, pull-up
                            // is switched off; with a page size of 10, pull-up ends once page 10
                            // arrives.
                            if (pageNum == pageSize) {
                                pulltorefresh_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // index advances for any reply with data, even when its list is empty.
                            index++;
                            groupAdapter.addData(list);
                        }

                        // The status reflects the whole adapter, so a valid later page keeps
                        // has-data while earlier rows remain.
                        if (groupAdapter.getCount() > 0) {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        } else {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }


}
