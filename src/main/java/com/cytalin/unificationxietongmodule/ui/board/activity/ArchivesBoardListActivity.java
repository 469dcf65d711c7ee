/*
 * Lists the user's archived boards in a pull-to-refresh list with a network status view. The list
 * loads once on creation and again on a pull-down or on the status view's reload action. Each load
 * sends the header from XietongApplication.getHeader to the business gateway and hands the
 * response to boardselectteamSuccess, which refills the adapter and picks the status shown.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.ArchivesBoardListAdapter;

import java.util.Map;

/**
 * @describe 看板归档列表窗口
 */
public class 	ArchivesBoardListActivity extends CommonActivity {
    // 布局变量
    private PullToRefreshListView listview_boardselectteamlist;
    private NetStatusView net_status_view;//网络状态视图
    private ArchivesBoardListAdapter archivesBoardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archivesboard_layout);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        getBoardArchiveList();
    }

    /**
     * @describe 初始化视图
     */
    private void initView() {
        setActionBarTitle("归档工作板列表", R.id.title);
        net_status_view = (NetStatusView) findViewById(R.id.net_status_view);

        listview_boardselectteamlist = (PullToRefreshListView) findViewById(R.id.listview_boardtypelist);
        // Only pulling down from the top triggers a refresh; there is no pull-up loading of
        // further pages.
        listview_boardselectteamlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        archivesBoardListAdapter = new ArchivesBoardListAdapter(this);
        listview_boardselectteamlist.setAdapter(archivesBoardListAdapter);

        setActionbarIcon(R.drawable.back,R.id.left_icon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Each refresh reloads the whole archive list rather than appending to it.
        listview_boardselectteamlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                getBoardArchiveList();

            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getBoardArchiveList();
            }
        });
    }

    /**
     * @describe 网络请求工作板列表
     */
    private void getBoardArchiveList() {
        // The Authorization value depends on the current identity type, as resolved by getHeader.
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        BoardRequestApi.getArchivedBoardList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // user is inherited from CommonActivity; its gateway URL is read when the request
                // asks for the server address.
                return user.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<BoardListResponse>() {
            @Override
            public void requestCallBack(BoardListResponse response) {
                boardselectteamSuccess(response);
            }
        });
    }

    /**
     * @describe 请求回调
     */
    private void boardselectteamSuccess(BoardListResponse response) {

        // The refresh indicator is stopped first, whatever the outcome, so a failed load does not
        // leave it spinning.
        listview_boardselectteamlist.onRefreshComplete();
        // Clearing before any check means a failed or null response leaves an empty list rather
        // than stale rows.
        archivesBoardListAdapter.clear();
        if (response != null) {
            if (response.isVaild()) {
                archivesBoardListAdapter.addData(response.getData());
                // The count is checked after adding, so a valid response with no boards shows the
                // no-data state.
                if (archivesBoardListAdapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                // An invalid response and a null one both show the failure view, whose reload
                // listener retries the request.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }

    }

}
