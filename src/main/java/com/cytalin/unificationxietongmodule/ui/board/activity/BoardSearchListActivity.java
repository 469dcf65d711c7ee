/*
 * Searches boards by keyword as the user types. Every text change, search or done key, and reload
 * tap calls search with the current text. Each call takes a new sequence number, and the callback
 * drops any response whose number is no longer the latest. A blank keyword clears the list locally
 * without a request. Results replace the adapter content, and the status view separates results,
 * no results and failure.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardListAdapter;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 搜索我参与的工作板（名称或描述含关键字），输入时即搜，点开看板详情
 */
public class BoardSearchListActivity extends CommonActivity {

    private EditText edit_search_board;
    private ListView listview_board_search;
    private NetStatusView net_status_view;
    private BoardListAdapter adapter;
    /**
     * 每次搜索加一，只显示最后一次搜索的结果
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.board_search_list_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("搜索工作板", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        adapter = new BoardListAdapter(this);
        listview_board_search.setAdapter(adapter);
        edit_search_board.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each keystroke sends its own request; the sequence check
                // keeps only the last one.
                search(s.toString());
            }
        });
        edit_search_board.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and done keys both re-run the current text. Returning true consumes
                // the action; other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                search(edit_search_board.getText().toString());
            }
        });
    }

    private void search(String keyword) {
        // Typing "a" then "ab" issues seq 1 and seq 2. If the response for "a" arrives last, 1 !=
        // 2 and it is dropped.
        final int seq = ++searchSeq;
        // The counter is bumped before this check, so clearing the box also discards any response
        // still pending for the old text.
        if (keyword.trim().length() == 0) {
            adapter.clear();
            // An empty box shows the normal list state, not the no-data page.
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            return;
        }
        Map<String, String> params = new LinkedMap();
        // The keyword is sent trimmed, so " ab " goes out as "ab".
        params.put("keyword", keyword.trim());
        BoardRequestApi.searchBoard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, XietongApplication.getAppImp().getHeader(), params, new RequestListener<BoardListResponse>() {
            @Override
            public void requestCallBack(BoardListResponse response) {
                if (seq != searchSeq) {
                    return;
                }
                if (response != null && response.isVaild()) {
                    adapter.clear();
                    adapter.addData(response.getData());
                    // A valid but empty result switches to the no-data state instead of showing a
                    // blank list.
                    net_status_view.setNetDisConnectView(adapter.getCount() > 0 ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA
                            : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA_HIDE_REFRESH);
                } else {
                    // On failure the previous rows stay in the adapter, and reload retries with
                    // the current text.
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
