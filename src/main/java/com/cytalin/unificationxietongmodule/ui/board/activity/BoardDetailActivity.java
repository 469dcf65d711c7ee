/*
 * Shows one board, its counts and its cards. open stores the board id and a blank base URL in
 * ExtraDataUtil under this activity's name, and onCreate reads them back and wires the back,
 * members, archive and reload actions. Every onResume, including the first one right after
 * onCreate, fetches the board detail. Only a valid detail response triggers the card-list request,
 * so the status view stays in loading until the cards arrive or either call fails. The loaded
 * board is kept in a field that the members action reads for the member type.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationapilibrary.board.response.BoardInfoResponse;
import com.cytalin.unificationapilibrary.card.response.CardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardListAdapter;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 工作板详情：名称、描述、组织/成员/卡片数，看板上的卡片；可进成员、归档卡片。
 * 打开方通过 ExtraDataUtil("BoardDetailActivity") 传 boardId 和 baseUrl（空时用当前用户的业务网关）
 */
public class BoardDetailActivity extends CommonActivity {

    private TextView tv_board_desc;
    private TextView tv_board_info;
    private ListView listview_board_card;
    private NetStatusView net_status_view;

    private CardListAdapter cardListAdapter;
    private String boardId;
    private String baseUrl;
    /**
     * Null until the first detail response succeeds; until then the members action sends an empty
     * member type.
     */
    private BoardEntity board;

    /**
     * 打开某个工作板
     */
    public static void open(Context context, String boardId) {
        ExtraDataUtil.getInstance().put("BoardDetailActivity", "boardId", boardId);
        // A blank base URL makes gateway() fall back to the current user's business gateway.
        ExtraDataUtil.getInstance().put("BoardDetailActivity", "baseUrl", "");
        Intent intent = new Intent(context, BoardDetailActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.board_detail_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        // Both values come from the shared ExtraDataUtil store rather than the intent, so they
        // reflect whatever was last put under this activity's key.
        boardId = StringUtils.nullToString(ExtraDataUtil.getInstance().get("BoardDetailActivity", "boardId"));
        baseUrl = StringUtils.nullToString(ExtraDataUtil.getInstance().get("BoardDetailActivity", "baseUrl"));
        // Placeholder title, replaced by the board name once the detail loads.
        setActionBarTitle("工作板", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        cardListAdapter = new CardListAdapter(this);
        listview_board_card.setAdapter(cardListAdapter);
        findViewById(R.id.tv_board_members).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BoardDetailActivity.this, BoardMemberActivity.class);
                intent.putExtra("boardId", boardId);
                intent.putExtra("memberType", board == null ? "" : board.getMemberType());
                startActivity(intent);
            }
        }, null));
        findViewById(R.id.tv_board_archived).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BoardDetailActivity.this, ArchiveActivity.class);
                intent.putExtra("boardId", boardId);
                // Only the board id is given; listId is sent as an empty string.
                intent.putExtra("listId", "");
                startActivity(intent);
            }
        }, null));
        // Reload restarts the whole chain, detail first and then cards.
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getBoardDetail();
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this call is the first load as well.
        super.onResume();
        // 回来时刷新（卡片可能已归档）
        getBoardDetail();
    }

    /**
     * Builds a fresh ConfigServer for each request. The URL is chosen when getServerUrl is called:
     * a non-blank baseUrl wins, otherwise the user's business gateway is used.
     */
    private ConfigServer gateway() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? user.getBusinessGatewayUrl() : baseUrl;
            }
        };
    }

    private void getBoardDetail() {
        // Without a user there is no gateway to fall back to, so only a passed-in base URL lets
        // the request go ahead. Otherwise the failure state is shown and reload can retry.
        if (user == null && StringUtils.isBlank(baseUrl)) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> params = new LinkedMap();
        params.put("boardId", boardId);
        BoardRequestApi.getBoardDetail(gateway(), XietongApplication.getAppImp().getHeader(), params, new RequestListener<BoardInfoResponse>() {
            @Override
            public void requestCallBack(BoardInfoResponse response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    board = response.getData();
                    setActionBarTitle(StringUtils.nullToString(board.getBoardName()), R.id.title);
                    tv_board_desc.setText(StringUtils.isBlank(board.getBoardDesc()) ? "暂无描述" : board.getBoardDesc());
                    // The info line reuses the adapter's summary text and appends " · 已归档" when
                    // archiveFlag is "1".
                    tv_board_info.setText(BoardListAdapter.infoText(board)
                            + ("1".equals(board.getArchiveFlag()) ? " · 已归档" : ""));
                    // Cards are requested only after the detail succeeds, using the same gateway
                    // and board id.
                    getCardList();
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    private void getCardList() {
        Map<String, String> params = new LinkedMap();
        params.put("boardId", boardId);
        BoardRequestApi.getCardListByBoard(gateway(), XietongApplication.getAppImp().getHeader(), params, new RequestListener<CardListResponse>() {
            @Override
            public void requestCallBack(CardListResponse response) {
                if (response != null && response.isVaild()) {
                    // Clearing first makes each load replace the list rather than append to it,
                    // which matters because every resume reloads.
                    cardListAdapter.clear();
                    cardListAdapter.addData(response.getData());
                    // This success state is shown even when the returned card list is empty.
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
