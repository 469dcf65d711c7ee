/*
 * Loads the current user's boards with archiveFlag "0" into a BoardListAdapter list on every
 * onResume and on reload from the status view. net_status_view doubles as the lifetime marker: it
 * is bound in onViewCreated and cleared in onDestroyView, and both the start of getboardlist and
 * its callback check it before touching the views.
 */
package com.cytalin.unificationxietongmodule.ui.board.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardListAdapter;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 工作板列表视图：当前单位里我参与的未归档工作板，每次回到页面时刷新
 */
public class BoardListMainFragment extends Fragment {

    private ListView listview_board;
    private NetStatusView net_status_view;
    private BoardListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.board_list_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewBindUtil.bindViews(this, view);
        // The adapter exists only from onViewCreated on, so getAdapter returns null before then.
        adapter = new BoardListAdapter(getActivity());
        listview_board.setAdapter(adapter);
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getboardlist();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getboardlist();
    }

    /**
     * 按当前身份所在单位取工作板（切换单位后调用）
     */
    public void getboardlist() {
        // Returns quietly when the view is not created yet or is already destroyed.
        if (net_status_view == null) {
            return;
        }
        final DbUser user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class)
                .getUser(XietongApplication.getAppImp().getUserId());
        // No local user record means no gateway URL, so the failed state shows and nothing is
        // sent.
        if (user == null) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> params = new LinkedMap();
        params.put("archiveFlag", "0");
        BoardRequestApi.getBoardListByOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, XietongApplication.getAppImp().getHeader(), params, new RequestListener<BoardListResponse>() {
            @Override
            public void requestCallBack(BoardListResponse response) {
                // Drops a response that arrives after the view is gone or the fragment has left
                // its activity.
                if (net_status_view == null || getActivity() == null) {
                    return;
                }
                if (response != null && response.isVaild()) {
                    // Replaces rather than appends, so repeated resumes do not duplicate rows.
                    adapter.clear();
                    adapter.addData(response.getData());
                    // The state follows the adapter's count after filling, so an empty result
                    // shows the no-data view.
                    net_status_view.setNetDisConnectView(adapter.getCount() > 0 ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA
                            : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                } else {
                    // An invalid or null response leaves the previous rows in the adapter and
                    // switches the status view to failed.
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    public BoardListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so callbacks arriving later, and later getboardlist calls, stop at their null
        // checks.
        net_status_view = null;
    }
}
