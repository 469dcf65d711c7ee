/*
 * Shows one session's system messages as a paged list fetched from the message gateway, with
 * pull-to-refresh, a filter dialog, swipe-to-delete and tap-to-open. Every load goes through
 * getSystemMsg. The shared is_load_more flag, set just before each call, decides whether the reply
 * replaces the adapter contents or is appended to them. Tapping a message marks it read and, if it
 * names an enterprise, switches to that enterprise first. getDomainInfo then resolves the
 * enterprise gateway and routes by the message JSON's dataSource to a card detail, a board detail
 * or a web page. New messages for this session arrive through EventBus and are inserted at the
 * top, and leaving the screen posts an update event keyed by userSessionId.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMessageAdapter;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.SysMessageShaixuanDialog;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes sessionType, sessionId, userSessionId, sessionName and messageGatewayUrl from intent
 * extras, and the enterprise from ExtraDataUtil, so the starter must supply them before launch.
 */
public class SystemMsgActivity extends CommonActivity {
    /**
     * Compared with the recordId of messages pushed through EventBus, so only pushes for this
     * session are shown live.
     */
    private String sessionId;
    private String sessionType;
    private String sessionName;
    /**
     * Sent with every list query, required for the detail button to do anything, and posted back
     * in the update event when the screen is destroyed.
     */
    private String userSessionId;
    private SystemMessageAdapter systemMessageAdapter;
    private NetStatusView net_status_view;
    private PullToRefreshListMenuView listview;
    /**
     * 当前企业
     */
    private CompanyEntity enterprise;
    /**
     * 当前筛选的应用
     */
    private AppEntity curApp;
    /**
     * 当前列表是否处在加载更多的状态
     */
    private boolean is_load_more = false;
    /**
     * When non-blank, this overrides the user's own gateway URL for list, read-status and delete
     * requests. Card and business lookups use the per-enterprise baseUrl instead.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.system_message_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        sessionType = getIntent().getStringExtra("sessionType");
        sessionId = getIntent().getStringExtra("sessionId");
        userSessionId = getIntent().getStringExtra("userSessionId");
        sessionName = getIntent().getStringExtra("sessionName");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        // Read from ExtraDataUtil under this class's simple name, so the caller must store it
        // under "SystemMsgActivity" before starting. A null value simply leaves the enterprise
        // filter out of list queries.
        enterprise = (CompanyEntity) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "enterprise");
        initView();
        setListener();
        // First load: an empty lastMessageDate asks for the newest page, and is_load_more is still
        // false, so the adapter is cleared and then filled.
        getSystemMsg("");
        // Registered last, after the adapter exists, because onEventMainThread writes straight
        // into systemMessageAdapter.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setActionBarTitle(sessionName, R.id.title);

        // BOTH enables pulling down to reload the newest page and pulling up to fetch the next,
        // older page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        systemMessageAdapter = new SystemMessageAdapter(this, sessionType);
        listview.setAdapter(systemMessageAdapter);
        setListMenuView();
    }

    private void setListMenuView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Left empty, so no row customises its menu and every row gets the same single delete
            // item from create.
            @Override
            public void getView(int position, SwipeMenu menu) {

            }

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            /**
             * 创建菜单
             *
             * @param menu
             */
            private void createMenu(SwipeMenu menu) {
                // 创建 删除 这个item

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        SystemMsgActivity.this);
                deleteItem.setBackground(new ColorDrawable(ColorUtil.getColorById(
                        SystemMsgActivity.this, R.color.unification_resource_module_red)));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(15);
                // The 90dp width is converted to pixels for the current screen density before
                // being given to the menu item.
                deleteItem.setWidth(DisplayUtil
                        .dip2px(SystemMsgActivity.this, 90));
                menu.addMenuItem(deleteItem);
            }
        };
        listview.getRefreshableView().setMenuCreator(creator);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActionbarIcon(R.drawable.more,
                R.id.right_icon, new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen opens only when userSessionId is present.
                        // userSessionId and the gateway URL go as intent extras, while sessionType
                        // is passed through ExtraDataUtil under the target activity's name.
                        if (!StringUtils.isEmpty(userSessionId)) {
                            Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this,
                                    "MessageUserDetailActivity");
                            intent.putExtra("userSessionId", userSessionId);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                            ExtraDataUtil.getInstance().put("MessageUserDetailActivity", "sessionType", sessionType);
                            startActivity(intent);
                        }
                    }

                }, null));
        setActionbarIcon(R.drawable.shaixuan2,
                R.id.right_icon1, new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SysMessageShaixuanDialog dialog = new SysMessageShaixuanDialog(SystemMsgActivity.this, curApp);
                        dialog.tipShow(new BaseDialog.TipCallBack() {

                            @Override
                            public void tipCallBack(Object ret) {
                                // curApp is overwritten even when the dialog returns null, which
                                // clears the filter for later refreshes. The list is reloaded
                                // immediately only for a non-null choice.
                                curApp = (AppEntity) ret;
                                if (curApp != null) {
                                    is_load_more = false;
                                    getSystemMsg("");
                                }
                            }
                        });

                    }

                }, null));
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down resets to replace mode so the newest page overwrites the current rows.
                is_load_more = false;
                getSystemMsg("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up uses the last row's sendTime as the paging cursor. With an empty adapter
                // the cursor stays "", so the newest page is fetched but appended because
                // is_load_more is true.
                is_load_more = true;
                String lastMessageDate = "";
                if (systemMessageAdapter.getCount() > 0) {
                    ImChatMessageEntity lastFriendRecord = (ImChatMessageEntity) systemMessageAdapter.getItem(systemMessageAdapter.getCount() - 1);
                    if (lastFriendRecord != null) {
                        lastMessageDate = lastFriendRecord.getSendTime();
                    }
                }
                getSystemMsg(lastMessageDate);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter the list view reports, so position is resolved
                // in that adapter's own indexing.
                final ImChatMessageEntity sysMessage = (ImChatMessageEntity) parent.getAdapter().getItem(position);
                // The read-status request is fired before navigation and does not wait for, or
                // affect, what happens next.
                setMessageReadStatus(sysMessage);
                // A blank enterpriseId goes straight to the domain lookup. Otherwise the
                // enterprise switch runs first and getDomainInfo runs only from its callback.
                if (StringUtils.isBlank(sysMessage.getEnterpriseId())) {
                    getDomainInfo(sysMessage);
                } else {
                    switchEnterprise(sysMessage);
                }

            }
        });
        listview.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                menuItemClick(position, index);
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                is_load_more = false;
                getSystemMsg("");
            }
        });
    }

    private void menuItemClick(int position, int index) {
        // The swipe menu's position indexes systemMessageAdapter directly. A null item shows no
        // dialog.
        final ImChatMessageEntity deleteMessage = systemMessageAdapter.getItem(position);
        if (deleteMessage != null) {
            HintDialog dialog = new HintDialog(this, "确定删除吗?", true);
            dialog.tipShow(new BaseDialog.TipCallBack() {

                @Override
                public void tipCallBack(Object ret) {
                    // The callback's argument is ignored, and reaching this callback is taken as
                    // the user's confirmation to delete.
                    deleteMessage(deleteMessage);
                }
            });
        }
    }

    /**
     * 改变一条系统消息的状态
     */
    private void setMessageReadStatus(final ImChatMessageEntity messageEntity) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        // LinkedMap keeps the insertion order of the request fields.
        Map<String, String> jsonMap = new LinkedMap();
        jsonMap.put("historyId", messageEntity.getHistoryId());
        ImChatRequestApi.setMessageStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                // This is the fallback to the logged-in user's gateway URL when no override was
                // passed in the intent.
                return user.getMessageGatewayUrl();
            }

        }, header, jsonMap, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                // The response is not inspected: any callback sets unreadFlag to "0" on the shared
                // entity and redraws, so the badge clears without a reload.
                messageEntity.setUnreadFlag("0");
                systemMessageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除指定的聊天记录的消息
     */
    private void deleteMessage(final ImChatMessageEntity message) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> jsonMap = new LinkedMap();
        jsonMap.put("historyId", message.getHistoryId());
        ImChatRequestApi.deleteMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, jsonMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse requestBackObject) {
                // The row is removed locally only for a non-null, valid response. Otherwise the
                // list is left untouched and no message is shown.
                if (requestBackObject != null) {
                    if (requestBackObject.isVaild()) {
                        systemMessageAdapter.deleteObj(message);
                    }
                }
            }
        });
    }

    /**
     * 切换企业
     *
     * @param sysMessage
     */
    private void switchEnterprise(final ImChatMessageEntity sysMessage) {
        // The callback's object is ignored, and once the switch reports back the domain lookup
        // proceeds with the same message.
        UserInfoUtils.switchEnterprise(sysMessage.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                getDomainInfo(sysMessage);
            }
        });
    }

    /**
     * 获取到domain根据enterpriseID
     */
    private void getDomainInfo(final ImChatMessageEntity entity) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> jsonMap = new LinkedMap();
        // This is blank when the item-click handler routed here directly because the message had
        // no enterprise.
        jsonMap.put("enterpriseId", entity.getEnterpriseId());
        String chat_info = entity.getMessageContent();
        JSONObject chat_info_json = null;
        try {
            // messageContent must be a JSON object. A parse failure is only logged and leaves
            // chat_info_json null for the callback.
            chat_info_json = new JSONObject(chat_info);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        final JSONObject finalChat_info_json = chat_info_json;
        // The enterprise's gateway URL comes back as data and becomes baseUrl for every follow-up
        // request made from this callback.
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, jsonMap, new RequestListener<BaseResponse<String, String>>() {

            @Override
            public void requestCallBack(BaseResponse<String, String> requestBackObject) {
                if (requestBackObject != null && requestBackObject.isVaild()) {
                    final String baseUrl = requestBackObject.getData();
                    if (!StringUtils.isBlank(baseUrl)) {
                        String businessId = null;
                        try {
                            // A missing businessId is logged and leaves null, which is then passed
                            // on as the card id.
                            businessId = finalChat_info_json.getString("businessId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String dataSource = null;
                        try {
                            // A missing dataSource is swallowed silently and stays null, which
                            // falls through to the final else branch.
                            dataSource = finalChat_info_json.getString("dataSource");
                        } catch (Exception e) {
                        }
                        // Routing by dataSource: "0000" goes to the card lookup, "0001" opens the
                        // board detail, and "0002" or any other value, including null, goes to the
                        // business lookup. For example, with baseUrl B, "0002" calls
                        // getBussinessInfoByDomain with B + "/basic".
                        if ("0000".equals(dataSource)) {
                            getCardBasicInfo(baseUrl, businessId);
                        } else if ("0002".equals(dataSource)) {
                            getBussinessInfoByDomain(baseUrl + "/basic", finalChat_info_json);
                        } else if ("0001".equals(dataSource)) {
                            String boardId = null;
                            try {
                                // businessId is reused as the board id. If it is absent, the
                                // JSONException skips opening the board screen entirely.
                                boardId = finalChat_info_json.getString("businessId");
                                Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "BoardDetailActivity");
                                // The board id and baseUrl travel through ExtraDataUtil keyed by
                                // the target activity's name, not as intent extras.
                                ExtraDataUtil.getInstance().put("BoardDetailActivity", "boardId", boardId);
                                ExtraDataUtil.getInstance().put("BoardDetailActivity", "baseUrl", baseUrl);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            getBussinessInfoByDomain(baseUrl + "/basic", finalChat_info_json);
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据cardid获取到具体的详情跳转
     */
    private void getCardBasicInfo(final String baseUrl, final String cardId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> jsonMap = new LinkedMap();
        // The card id is sent to the server under the key taskId.
        jsonMap.put("taskId", cardId);
        CardRequestApi.getCardBasicInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return baseUrl;
            }
        }, header, jsonMap, new RequestListener<BaseResponse<Map<String, String>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> requestBackObject) {
                if (requestBackObject != null) {
                    if (requestBackObject.isVaild()) {
                        Map<String, String> data = requestBackObject.getData();
                        if (data != null) {
                            // taskTemplate is read here, and a valid, non-null reply opens
                            // ApplyCardDetailActivity with cardId and showMore=true as extras and
                            // baseUrl in ExtraDataUtil.
                            String taskTemplate = data.get("taskTemplate");
                            if ("1001".equals(taskTemplate)) {
                                Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "ApplyCardDetailActivity");
                                ExtraDataUtil.getInstance().put("ApplyCardDetailActivity", "baseUrl", baseUrl);
                                intent.putExtra("cardId", cardId);
                                intent.putExtra("showMore", true);
                                startActivity(intent);
                            } else {
                                Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "ApplyCardDetailActivity");
                                ExtraDataUtil.getInstance().put("ApplyCardDetailActivity", "baseUrl", baseUrl);
                                intent.putExtra("cardId", cardId);
                                intent.putExtra("showMore", true);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据domain获取到具体的详情跳转
     */
    private void getBussinessInfoByDomain(final String baseUrl, JSONObject finalChat_info_json) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> jsonMap = new LinkedMap();
        try {
            String businessVariablesJson = finalChat_info_json.getString("businessVariablesJson");
            String linkResourceCode = finalChat_info_json.getString("linkResourceCode");
            // Both fields are sent only when both are non-blank. If either is blank or missing,
            // the request body is an empty JSON object.
            if (!StringUtils.isBlank(businessVariablesJson) && !StringUtils.isBlank(linkResourceCode)) {
                jsonMap.put("businessVariablesJson", businessVariablesJson);
                jsonMap.put("linkResourceCode", linkResourceCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(jsonMap);
        CardRequestApi.getBussinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return baseUrl;
            }
        }, header, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> requestBackObject) {
                if (requestBackObject != null && requestBackObject.isVaild()) {
                    Map<String, String> data = requestBackObject.getData();
                    if (data != null) {
                        Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "0");
                        // A local H5 URL is preferred. If that resolves blank, h5Url from the
                        // reply is used, and only when both are blank does the toast say the page
                        // is not yet open.
                        String url = H5ViewUtils.getH5LocalUrl(data.get("h5LocalKey"), data.get("h5LocalUrl"));
                        if (StringUtils.isBlank(url)) {
                            url = data.get("h5Url");
                        }
                        if (!StringUtils.isBlank(url)) {
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(SystemMsgActivity.this, "暂未开放,请到web端查看");
                        }
                    } else {
                        ToastUtil.showToast(SystemMsgActivity.this, "暂未开放,请到web端查看");
                    }
                }
            }
        });
    }

    /**
     * 获取该类型的系统消息列表
     */
    private void getSystemMsg(String lastMessageDate) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> jsonMap = new LinkedMap();
        // An empty string means the newest page. Otherwise it is the sendTime of the last row
        // shown, used as the cursor for older messages.
        jsonMap.put("lastMessageDate", lastMessageDate);
        jsonMap.put("userSessionId", userSessionId);
        // enterpriseId is sent unless the enterprise is null or its id is "0".
        if (enterprise != null && !"0".equals(enterprise.getEnterpriseId())) {
            jsonMap.put("enterpriseId", enterprise.getEnterpriseId());
        }
        // Filter mapping: id "-1" or no app sends no filter, "0" or "1" is sent as
        // messageReadFlag, and any other id is sent as fromObjectId. For example, an id of "1"
        // adds messageReadFlag=1, while an app id "42" adds fromObjectId=42.
        if (curApp != null && !"-1".equals(curApp.getApplicationId())) {
            if ("0".equals(curApp.getApplicationId()) || "1".equals(curApp.getApplicationId())) {
                jsonMap.put("messageReadFlag", curApp.getApplicationId());
            } else {
                jsonMap.put("fromObjectId", curApp.getApplicationId());
            }
        }
        JSONObject jsonObject = new JSONObject(jsonMap);
        Map<String, String> params = new LinkedMap();
        // The page size of 20 goes as a separate parameter map alongside the JSON body.
        params.put("pageSize", "20");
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
            public void requestCallBack(ImChatResponse requestBackObject) {
                // The refresh indicator is stopped first so it ends whatever the response turns
                // out to be.
                listview.onRefreshComplete();
                if (requestBackObject != null) {
                    if (requestBackObject.isVaild()) {
                        // getData() is dereferenced directly, and only a null list is skipped.
                        List<ImChatMessageEntity> list = requestBackObject.getData().getList();
                        if (list != null) {
                            // The flag set by the caller picks between replacing the rows
                            // (refresh, filter, reload) and appending them (pull-up).
                            if (!is_load_more) {
                                systemMessageAdapter.clear();
                                systemMessageAdapter.addData(list);
                            } else {
                                systemMessageAdapter.addData(list);
                                // This scrolls to the first newly appended row. For example, 20
                                // rows plus 20 new gives a count of 40, and 40 - 20 selects row
                                // 20.
                                listview.getRefreshableView().setSelection(systemMessageAdapter.getCount() - list.size());
                            }
                        }
                        // The status view reflects the total adapter count, so a load-more that
                        // returns nothing still shows the has-data state.
                        if (systemMessageAdapter.getCount() > 0) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update event is posted before unregistering so other screens can refresh the record
        // for this userSessionId.
        EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", userSessionId));
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers each posted EventBusObject here on the main thread, so the
     * adapter can be updated directly.
     */
    public void onEventMainThread(EventBusObject busObject) {
        if ("notification_new_sys_message_to_ui".equals(busObject.getType())) {
            ImChatMessageEntity entity = (ImChatMessageEntity) busObject.getObject();
            String sysMessageRecordId = entity.getRecordId();
            // Only pushes whose recordId equals this screen's sessionId are inserted at position
            // 0, and the list is then scrolled back to the top.
            if (sessionId.equals(sysMessageRecordId)) {
                systemMessageAdapter.addData(0, entity);
                listview.getRefreshableView().setSelection(0);
            }
        }
    }
}
