/*
 * Loads one card by cardId from the gateway and fills a scrolling detail page. The page holds
 * header text, an H5 approval form, a make-up or business-trip view, the approval trace, child
 * cards and attachments, and each section is hidden when empty. gateway() picks the server and
 * prefers the baseUrl from ExtraDataUtil over the user's business gateway. getCardDetail runs on
 * create, on reload and on every "update_cardinfo" event, and each success goes through showCard,
 * which reuses the form and business views created on earlier loads. Archiving posts that same
 * event and closes the page.
 */
package com.cytalin.unificationxietongmodule.ui.card.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationapilibrary.card.response.CardInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.card.adapter.ApplyListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardChildListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardDetailAttachmentFileListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyBukaView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyBussinessTripView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyCardView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 卡片详情：标题、状态、创建人、时间、所在看板；审批表单（H5）、补卡/出差申请（只读）、审批流程
 * （可与审批人聊天）、子卡片、附件。看板上的卡片可归档。
 * 打开方传 cardId（taskType、showMore、disable），网关可由 ExtraDataUtil("ApplyCardDetailActivity", "baseUrl") 指定
 */
public class ApplyCardDetailActivity extends CommonActivity {

    private TextView tv_card_title;
    private TextView tv_card_status;
    private TextView tv_card_creator;
    private TextView tv_card_time;
    private TextView tv_card_board;
    private TextView tv_card_desc;
    private TextView tv_card_archive;
    private FrameLayout frame_apply_form;
    private FrameLayout frame_apply_business;
    private TextView tv_apply_trace_title;
    private ListViewForScrollView listview_apply_trace;
    private TextView tv_card_child_title;
    private ListViewForScrollView listview_card_child;
    private TextView tv_card_attachment_title;
    private ListViewForScrollView listview_card_attachment;
    private NetStatusView net_status_view;

    private ApplyListAdapter applyListAdapter;
    private CardChildListAdapter cardChildListAdapter;
    private CardDetailAttachmentFileListAdapter attachmentAdapter;
    private ApplyCardView applyCardView;
    private View businessView;

    private String cardId;
    private String baseUrl;
    /**
     * True only when the opener passes it, as open does; when it is absent it defaults to false,
     * which hides archiving.
     */
    private boolean showMore;
    /**
     * When "1", the archive action stays hidden whatever the card's state.
     */
    private String disable;
    /**
     * Last card shown; null until the first successful load.
     */
    private CardInfo cardInfo;

    /**
     * 打开某张卡片
     */
    public static void open(Context context, String cardId) {
        Intent intent = new Intent(context, ApplyCardDetailActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("showMore", true);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; started
        // from an activity, the new page joins the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.apply_card_detail_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("卡片详情", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        cardId = getIntent().getStringExtra("cardId");
        showMore = getIntent().getBooleanExtra("showMore", false);
        disable = getIntent().getStringExtra("disable");
        // An absent value becomes "", which gateway() and getCardDetail treat as no override.
        baseUrl = StringUtils.nullToString(ExtraDataUtil.getInstance().get("ApplyCardDetailActivity", "baseUrl"));

        applyListAdapter = new ApplyListAdapter(this);
        listview_apply_trace.setAdapter(applyListAdapter);
        cardChildListAdapter = new CardChildListAdapter(this);
        listview_card_child.setAdapter(cardChildListAdapter);
        listview_card_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child card opens in another instance of this page, keyed by the child's
                // taskId.
                open(ApplyCardDetailActivity.this, cardChildListAdapter.getItem(position).getTaskId());
            }
        });
        attachmentAdapter = new CardDetailAttachmentFileListAdapter(this);
        listview_card_attachment.setAdapter(attachmentAdapter);
        tv_card_archive.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archiveCard();
            }
        }, null));
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getCardDetail();
            }
        });
        // Registered before the first load so update events are received from the start; onDestroy
        // balances it with unregister.
        EventBus.getDefault().register(this);
        getCardDetail();
    }

    private ConfigServer gateway() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Evaluated when the request reads it, so a non-blank baseUrl always wins, and the
                // inherited user is touched only when baseUrl is blank.
                return StringUtils.isBlank(baseUrl) ? user.getBusinessGatewayUrl() : baseUrl;
            }
        };
    }

    private void getCardDetail() {
        // Fails early only when neither source exists; with a baseUrl the request goes out even
        // without a user record.
        if (user == null && StringUtils.isBlank(baseUrl)) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> params = new LinkedMap();
        // The card id is sent as taskId, the same key archiveCard uses.
        params.put("taskId", cardId);
        CardRequestApi.getCardDetail(gateway(), XietongApplication.getAppImp().getHeader(), params, new RequestListener<CardInfoResponse>() {
            @Override
            public void requestCallBack(CardInfoResponse response) {
                // A response for a page that is already finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                // A valid response with no data counts as a failure.
                if (response != null && response.isVaild() && response.getData() != null) {
                    showCard(response.getData());
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    // A server message, when present, is shown as a toast in addition to the
                    // failed state.
                    if (response != null && !StringUtils.isBlank(response.getMessage())) {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, response.getMessage());
                    }
                }
            }
        });
    }

    private void showCard(CardInfo card) {
        cardInfo = card;
        tv_card_title.setText(StringUtils.nullToString(card.getTaskTitle()));
        // An archived card gets a suffix: the status text plus " · 已归档" when archiveFlag is "1".
        tv_card_status.setText(CardListAdapter.statusText(card.getTaskStatus())
                + ("1".equals(card.getArchiveFlag()) ? " · 已归档" : ""));
        tv_card_creator.setText("创建人：" + StringUtils.nullToString(card.getCreateName()) + "  " + StringUtils.nullToString(card.getCreateDate()));
        String time = timeText(card.getStartTime(), card.getEndTime());
        tv_card_time.setVisibility(StringUtils.isBlank(time) ? View.GONE : View.VISIBLE);
        tv_card_time.setText(time);
        // Shown only when the board name is present. The list name is appended when present, e.g.
        // "工作板：A / B", and dropped otherwise.
        String board = StringUtils.isBlank(card.getBoardName()) ? "" : "工作板：" + card.getBoardName()
                + (StringUtils.isBlank(card.getListName()) ? "" : " / " + card.getListName());
        tv_card_board.setVisibility(StringUtils.isBlank(board) ? View.GONE : View.VISIBLE);
        tv_card_board.setText(board);
        tv_card_desc.setVisibility(StringUtils.isBlank(card.getTaskDesc()) ? View.GONE : View.VISIBLE);
        tv_card_desc.setText(StringUtils.nullToString(card.getTaskDesc()));
        // 看板上未归档的卡片可以归档
        boolean archivable = showMore && !"1".equals(disable) && !StringUtils.isBlank(card.getBoardId())
                && !"1".equals(card.getArchiveFlag());
        // All four conditions must hold: opened with showMore, disable not "1", a board id present
        // and archiveFlag not "1".
        tv_card_archive.setVisibility(archivable ? View.VISIBLE : View.GONE);

        // 审批表单（H5）
        if (!StringUtils.isBlank(card.getApplyFormUrl())) {
            // The form view is created once and reused on later refreshes, so it is added to the
            // frame only once.
            if (applyCardView == null) {
                applyCardView = new ApplyCardView(this);
                frame_apply_form.addView(applyCardView);
            }
            // The card data is set before the form URL is loaded into the view.
            applyCardView.setCardInfoData(baseUrl, card, "applyForm");
            applyCardView.setData(card.getApplyFormUrl());
            frame_apply_form.setVisibility(View.VISIBLE);
        } else {
            frame_apply_form.setVisibility(View.GONE);
        }

        // 补卡、出差申请（只读）
        if (businessView == null && !StringUtils.isBlank(card.getBusinessId())) {
            // A business view is built only on the first load that carries a business id, and
            // later refreshes keep it without reloading. Types other than "buka" and
            // "businesstrip" build nothing, and the frame stays hidden.
            if ("buka".equals(card.getBusinessType())) {
                ApplyBukaView bukaView = new ApplyBukaView(this);
                bukaView.getApplyBukaInfo(card.getBusinessId());
                businessView = bukaView;
            } else if ("businesstrip".equals(card.getBusinessType())) {
                ApplyBussinessTripView tripView = new ApplyBussinessTripView(this);
                tripView.getApplyBussinessTipInfo(card.getBusinessId());
                businessView = tripView;
            }
            if (businessView != null) {
                frame_apply_business.addView(businessView);
            }
        }
        // Visibility follows whether a business view exists, not the current card's data.
        frame_apply_business.setVisibility(businessView == null ? View.GONE : View.VISIBLE);

        // The trace adapter receives the whole card as well as the execute list.
        applyListAdapter.setCardInfo(card);
        // Each list is cleared before refilling so a refresh replaces its rows rather than
        // appending.
        applyListAdapter.clear();
        applyListAdapter.addData(card.getExecuteList());
        showSection(tv_apply_trace_title, listview_apply_trace, card.getExecuteList());

        cardChildListAdapter.clear();
        cardChildListAdapter.addData(card.getChildList());
        showSection(tv_card_child_title, listview_card_child, card.getChildList());

        attachmentAdapter.clear();
        attachmentAdapter.addData(card.getAttachmentList());
        showSection(tv_card_attachment_title, listview_card_attachment, card.getAttachmentList());
    }

    private static void showSection(TextView title, View list, List<?> data) {
        // A null or empty list hides both the section title and its list.
        int visibility = data == null || data.isEmpty() ? View.GONE : View.VISIBLE;
        title.setVisibility(visibility);
        list.setVisibility(visibility);
    }

    private static String timeText(String startTime, String endTime) {
        // Empty only when both ends are blank. Otherwise a missing end shows as empty text, e.g.
        // start S and no end give "时间：S 至 ".
        if (StringUtils.isBlank(startTime) && StringUtils.isBlank(endTime)) {
            return "";
        }
        return "时间：" + StringUtils.nullToString(startTime) + " 至 " + StringUtils.nullToString(endTime);
    }

    private void archiveCard() {
        Map<String, String> params = new LinkedMap();
        params.put("taskId", cardId);
        CardRequestApi.archiveCard(gateway(), XietongApplication.getAppImp().getHeader(), params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // On success, update_cardinfo is posted to subscribers before the page closes.
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(ApplyCardDetailActivity.this, "已归档");
                    EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                    finish();
                } else {
                    // A null response shows "归档失败"; otherwise the server's message is shown.
                    ToastUtil.showToast(ApplyCardDetailActivity.this, response == null ? "归档失败" : response.getMessage());
                }
            }
        });
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * 表单里的操作提交后（update_cardinfo）重新取卡片
     */
    public void onEventMainThread(EventBusObject event) {
        // Other event types are ignored, as are events that arrive once the page is finishing.
        if ("update_cardinfo".equals(event.getType()) && !isFinishing()) {
            getCardDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no further event reaches this page. The form view, if one
        // was created, releases its handler too.
        EventBus.getDefault().unregister(this);
        if (applyCardView != null) {
            applyCardView.unRegisterHandler();
        }
        super.onDestroy();
    }
}
