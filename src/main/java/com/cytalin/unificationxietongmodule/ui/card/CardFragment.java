/*
 * Lists archived cards of a board, optionally narrowed to one list and a title keyword, in a
 * CardListAdapter. The board and list ids come from the arguments set by newInstance. The keyword
 * is held in the fragment and read each time archivedcardList builds its request. A load runs once
 * when the view is created and again on reload, or whenever a caller sets a new keyword and calls
 * archivedcardList.
 */
package com.cytalin.unificationxietongmodule.ui.card;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.card.response.CardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardListAdapter;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 看板（某列表）的归档卡片，可按标题关键字搜索
 */
public class CardFragment extends Fragment {

    private ListView listview_card;
    private NetStatusView net_status_view;
    private CardListAdapter adapter;
    /**
     * Never null, because the setter turns null into ""; archivedcardList relies on this when it
     * trims.
     */
    private String keyWord = "";

    public static CardFragment newInstance(String boardId, String listId) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putString("boardId", boardId);
        args.putString("listId", listId);
        fragment.setArguments(args);
        return fragment;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord == null ? "" : keyWord;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewBindUtil.bindViews(this, view);
        adapter = new CardListAdapter(getActivity());
        listview_card.setAdapter(adapter);
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                archivedcardList();
            }
        });
        // Unlike the board lists, this fragment loads only here and on reload, not on every
        // resume.
        archivedcardList();
    }

    /**
     * 按当前关键字取归档卡片
     */
    public void archivedcardList() {
        // Null outside the view's lifetime, so calls made then do nothing.
        if (net_status_view == null) {
            return;
        }
        final DbUser user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class)
                .getUser(XietongApplication.getAppImp().getUserId());
        if (user == null) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Bundle args = getArguments();
        Map<String, String> params = new LinkedMap();
        // boardId is always sent, as "" when the arguments or the id are missing, while listId is
        // sent only when non-blank.
        params.put("boardId", args == null ? "" : StringUtils.nullToString(args.getString("boardId")));
        String listId = args == null ? null : args.getString("listId");
        if (!StringUtils.isBlank(listId)) {
            params.put("listId", listId);
        }
        // Leading and trailing spaces are dropped, e.g. "  周报 " is sent as "周报"; an empty keyword
        // is sent as "".
        params.put("keyWord", keyWord.trim());
        BoardRequestApi.getArchivedCardList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, XietongApplication.getAppImp().getHeader(), params, new RequestListener<CardListResponse>() {
            @Override
            public void requestCallBack(CardListResponse response) {
                // Ignores a response that arrives after the view is destroyed or the fragment
                // detached.
                if (net_status_view == null || getActivity() == null) {
                    return;
                }
                if (response != null && response.isVaild()) {
                    // Each result replaces the list, so a new keyword shows only its own matches.
                    adapter.clear();
                    adapter.addData(response.getData());
                    // An empty match shows the no-data state rather than an empty list.
                    net_status_view.setNetDisConnectView(adapter.getCount() > 0 ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA
                            : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * Null until onViewCreated has run.
     */
    public CardListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone for pending callbacks and later calls.
        net_status_view = null;
    }
}
