/*
 * Searches compass tasks by title as the user types and shows the results in a paged
 * pull-to-refresh list. The tab extra chooses which task list endpoint is queried, and categoryId
 * is used only when tab is outside 0 to 6. Text changes, pull-down, pull-up and reload all go
 * through getTaskListByCategory, which stamps each request with a sequence number. getTaskSuccess
 * handles only the newest request's response: it tags each task with an option type and appends
 * it, clearing the list first when page 1 arrives. The index field carries the next page number
 * between these calls.
 */
package com.cytalin.compasscenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.compasscenter.R;
import com.cytalin.compasscenter.app.CompassApplication;
import com.cytalin.compasscenter.ui.adapter.CompassTaskListAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.compass.entity.CompassDataEntity;
import com.cytalin.unificationapilibrary.compass.entity.CompassTaskEntity;
import com.cytalin.unificationapilibrary.compass.resonance.CompassDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class CompassSearchListActivity extends CommonActivity {

    private PullToRefreshListView listview_board_search;
    private EditText edit_search_board;
    private TextView tv_search_cancel;
    private NetStatusView net_status_view;
    private CompassTaskListAdapter compassTaskListAdapter;
    /**
     * Holds the next page number to request, starting at 1. A new search or a pull-down resets it
     * to 1, and each handled response with data adds one. Pull-up therefore asks for the page
     * after the last one shown.
     */
    private int index = 1;
    /**
     * Read from the intent extra, and 0 when absent. Values 0 to 6 select a fixed list endpoint;
     * any other value searches within categoryId.
     */
    private int tab;
    private String categoryId;
    /**
     * Number of the latest request. Only the response to that request is shown.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place while the base class
        // initialises. initView uses the view fields straight after, so they have to be ready by
        // that point.
        setContentView(R.layout.compass_search_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_bar);
        setActionBarBackground(R.id.linear_bar, R.color.white, -1);
        tab = getIntent().getIntExtra("tab", 0);
        categoryId = getIntent().getStringExtra("categoryId");
        initView();
        setListener();
    }

    private void initView() {
        // The screen opens with the no-data status and a hidden list, and nothing is requested
        // until text is entered.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
        listview_board_search.setVisibility(View.GONE);
        compassTaskListAdapter = new CompassTaskListAdapter(this);
        listview_board_search.setAdapter(compassTaskListAdapter);
    }


    private void setListener() {

        tv_search_cancel.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));

        listview_board_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter the list view reports, not from
                // compassTaskListAdapter. The position is therefore resolved against what the list
                // view actually holds, including any header rows.
                CompassTaskEntity compassTaskEntity = (CompassTaskEntity) parent.getAdapter().getItem(position);
                Intent intent = StartActivityTools.getActivityIntent(CompassSearchListActivity.this, "ApplyCardDetailActivity");
                // The task id is sent under the key cardId, next to the task type and showMore set
                // to true.
                intent.putExtra("cardId", compassTaskEntity.getTaskId());
                intent.putExtra("taskType", compassTaskEntity.getTaskType());
                intent.putExtra("showMore", true);
                startActivity(intent);
            }
        });

        edit_search_board.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change that leaves the text non-empty starts a fresh page-1 search, so
                // typing "abc" sends three requests. Responses to earlier requests that arrive
                // after a later one was sent are dropped. Clearing the text only hides the list
                // and sends nothing.
                if (!StringUtils.isEmpty(edit_search_board.getText().toString()))//标题
                {
                    listview_board_search.setVisibility(View.VISIBLE);
                    index = 1;
                    getTaskListByCategory();
                } else {
                    listview_board_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listview_board_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, and getTaskSuccess clears the list when page 1
                // comes back.
                index = 1;
                getTaskListByCategory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps index, which already points at the page after the last loaded one.
                getTaskListByCategory();
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // After switching to the loading view, reload repeats the query with the current
                // index and search text.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getTaskListByCategory();
            }
        });

    }


    private void getTaskListByCategory() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        // Example: typing "a" then "ab" sends requests 1 and 2. If the response to request 1 comes
        // back after request 2 was sent, requestSeq is 2 and that response is ignored.
        final int seq = ++requestSeq;
        Map<String, String> params = new LinkedMap();
        CompassApplication.getAppImp().getPageNum(params, index);
        params.put("pageSize", "20");
        // The search text is read at send time, so each request carries the title as it stood when
        // sent.
        params.put("taskTitle", edit_search_board.getText().toString());
        // The same paging and title entries are sent both as parameters and as the JSON body.
        JSONObject body = new JSONObject(params);
        // The branches differ only in the endpoint called. Each takes its server URL from the
        // logged-in user's business gateway URL when the request asks for it.
        if (tab == 0)//获取待办列表
        {
            CompassRequestApi.getCompassUndoTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    // The callback passes the field tab, which getTaskSuccess receives as its own
                    // parameter.
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else if (tab == 1)//获取已委派列表
        {
            CompassRequestApi.getCompassAllotTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else if (tab == 2)//获取进行中的列表
        {
            CompassRequestApi.getCompassOnDoingTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else if (tab == 3)//获取已完成的列表
        {
            CompassRequestApi.getCompassDoneTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else if (tab == 4)//获取挂起的列表
        {
            // Tab 4 calls suspendCompassTask with the same arguments as the listing branches and
            // handles the reply as a task list page.
            CompassRequestApi.suspendCompassTask(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else if (tab == 5)//获取我关注的列表
        {
            CompassRequestApi.getCompassFollowTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else if (tab == 6) {
            CompassRequestApi.getCompassMyUnReadTaskList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        } else //根据分类id获取对应的指令列表
        {
            // For a category search the body holds only categoryId, so the title and paging
            // entries travel only in params.
            Map<String, String> params1 = new LinkedMap();
            params1.put("categoryId", categoryId);
            JSONObject body1 = new JSONObject(params1);

            CompassRequestApi.getCompassTaskByCategory(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl();
                }
            }, header, params, body1, new RequestListener<CompassDataResponse>() {
                @Override
                public void requestCallBack(CompassDataResponse compassDataResponse) {
                    if (seq == requestSeq) getTaskSuccess(tab, compassDataResponse);
                }
            });
        }
    }

    private void getTaskSuccess(int tab, CompassDataResponse compassDataResponse) {
        // This is called first so the pull indicator stops on every outcome, failures included.
        listview_board_search.onRefreshComplete();
        if (compassDataResponse != null) {
            if (compassDataResponse.isVaild()) {
                CompassDataEntity compassDataEntity = compassDataResponse.getData();
                if (compassDataEntity != null) {
                    if (compassDataEntity.getList() != null) {
                        for (CompassTaskEntity item : compassDataEntity.getList()) {
                            // The option type depends on tab: 1 gives "1", values above 6 give
                            // "2", and every other tab, including 0 and 2 to 6, gives "0". It is
                            // set before the items reach the adapter.
                            if (tab == 1) {
                                item.setTaskOptionType("1");
                            } else if (tab > 6) {
                                item.setTaskOptionType("2");
                            } else {
                                item.setTaskOptionType("0");
                            }
                        }
                    }

                    // The value compared as the last page is read from getPageSize. Example: with
                    // it equal to 3, page 1 clears the list and allows both pull directions, page
                    // 2 appends, and page 3 appends and leaves only pull-down. When page 1 is also
                    // the last, both checks run and only pull-down remains.
                    int currentPageNo = compassDataEntity.getPageNum();
                    int lastPageNo = compassDataEntity.getPageSize();
                    if (currentPageNo == 1) {
                        listview_board_search.setMode(PullToRefreshBase.Mode.BOTH);
                        compassTaskListAdapter.clear();
                    }
                    if (currentPageNo == lastPageNo) {// 如果是最后一页
                        listview_board_search.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // index advances after each page with data, whatever page number came back. A
                    // null data entity leaves both index and the list unchanged.
                    index = index + 1;
                    compassTaskListAdapter.addData(compassDataEntity.getList());
                }
                // The status follows the adapter's total count, so an empty later page still shows
                // has-data while earlier items remain.
                if (compassTaskListAdapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                // An invalid or null response shows the failure view with its reload action, and
                // the items already listed stay.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }
}
