/*
 * Lists which recipients of one chat message have read it and which have not, in two tabs.
 * onCreate reads the serialized message and an optional gateway URL, attaches the adapter, builds
 * the "unread" and "read" tabs and selects the current one, then loads the list for that tab.
 * Switching tabs or pressing reload in the status view repeats the request. Each answer is applied
 * only if its tab is still selected. The logged-in user is filtered out of the result, and the
 * status view then shows data, no data or failure.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity;
import com.cytalin.unificationapilibrary.im.chat.response.MsgReadUserResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.MessageReadStatusListAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.OnTabSelectListener;
import com.cytalin.unificationmanagement.library.customview.customtab.view.MyTabLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

/**消息阅读状态列表*/
public class MessageReadStatusListActivity extends CommonActivity{
    
    private MyTabLayout tab_message_readstatus;
    private PullToRefreshListView listview_msg_readstatus;
    private ImChatMessageEntity message;
    private NetStatusView net_status_view;
    /**
     * -1 means no tab has been chosen yet, and initTab turns it into 0. getReadMsgUserList sends a
     * request only for 0 (unread) or 1 (read).
     */
    private int currentTab = -1;
    private MessageReadStatusListAdapter msgReadStatusAdapter;
    private String messageGatewayUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.message_read_status_list_layout);
        super.onCreate(savedInstanceState);
        
        setActionbarHeight(R.id.linear_actionbar_root);
        // The whole message entity arrives serialized in the intent; only its messageId is used
        // for the requests.
        message = (ImChatMessageEntity) getIntent().getSerializableExtra("message");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        initView();
        initTab();
        setListener();
        getReadMsgUserList();
    }

    private void initView() {
        setActionBarTitle("消息接收人列表",R.id.title);
        msgReadStatusAdapter = new MessageReadStatusListAdapter(this,messageGatewayUrl);
        listview_msg_readstatus.setAdapter(msgReadStatusAdapter);
    }
    
    private void initTab() {
        List<CustomTabEntity> list = new ArrayList<CustomTabEntity>();
        
        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "未读";
            }
        });
        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "已读";
            }
        });
        // The list order sets the tab positions: 0 is unread and 1 is read, matching the branches
        // in getReadMsgUserList.
        tab_message_readstatus.setTabData(list);
        
        if (currentTab == -1) {
            currentTab = 0;
        }
        // This runs before setListener installs the select listener; the first load comes from the
        // explicit call at the end of onCreate.
        tab_message_readstatus.clickTab(null, currentTab);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        tab_message_readstatus.setOnTabSelectListener(new OnTabSelectListener() {
            /**
             * 切换tab
             * @param position tab下标
             */
            @Override
            public void onTabSelect(View view, int position) {
                // currentTab is updated before the request, so the new request captures the new
                // tab and any answer still pending for the old tab is dropped.
                currentTab = position;
                getReadMsgUserList();
            }

            @Override
            public void onTabReselect(View view, int position) {
                
            }

            @Override
            public void onTabLongClick(View view, int position) {
                
            }
        });
        
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {

            @Override
            public void reload() {
                // The loading state is shown before retrying, and the answer replaces it with
                // data, no data or failure.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getReadMsgUserList();
            }
        });
    }

    /**获取消息接收人列表*/
    private void getReadMsgUserList() {
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        Map<String,String> params= new LinkedMap();
        params.put("messageId", message.getMessageId());
        // A late answer for a tab that is no longer selected is dropped.
        final int tab = currentTab;
        
        // For example, if the user opens on unread (0) and switches to read before the answer
        // comes, currentTab becomes 1. The unread answer then sees 0 ≠ 1 and is discarded, and
        // only the read answer fills the list.
        if(currentTab == 0){
            //未读
            msgReadStatusAdapter.setUnReadStatus(true);
            ImChatRequestApi.getUnReadMsgUserList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    // The messageGatewayUrl extra is used when it is not blank; otherwise the
                    // logged-in user's gateway is used. The read branch below repeats this choice.
                    if(!StringUtils.isBlank(messageGatewayUrl)){
                        return messageGatewayUrl;
                    }else{
                        return user.getMessageGatewayUrl();
                    }
                }
            },header, params, new RequestListener<MsgReadUserResponse>() {
                public void requestCallBack(com.cytalin.unificationapilibrary.im.chat.response.MsgReadUserResponse response) {
                    if (tab == currentTab) getReadUserSuccess(response);
                };
            });
        }else if(currentTab == 1){
            //已读
            msgReadStatusAdapter.setUnReadStatus(false);
            ImChatRequestApi.getReadMsgUserList(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    if(!StringUtils.isBlank(messageGatewayUrl)){
                        return messageGatewayUrl;
                    }else{
                        return user.getMessageGatewayUrl();
                    }
                }
            },header, params, new RequestListener<MsgReadUserResponse>() {
                public void requestCallBack(MsgReadUserResponse response) {
                    if (tab == currentTab) getReadUserSuccess(response);
                };
            });
        }
    }
    
    private void getReadUserSuccess(MsgReadUserResponse response){
        if (null != response) {
            if (response.isVaild()) {
                
                // The old rows are cleared only on a valid answer. A failed answer keeps them
                // while the status view shows failure.
                msgReadStatusAdapter.clear();
                
                List<MsgReadUserEntity> list = (List<MsgReadUserEntity>) response.getData();
                
                // The predicate rejects the entry whose userId equals the logged-in user's and
                // accepts every other entry. What remains is what the adapter shows, so viewers
                // never see themselves listed.
                Collection filtered = ObjectUtils.checkList(list, new Predicate() {
                    
                    @Override
                    public boolean evaluate(Object object) {
                        MsgReadUserEntity msgReadUserEntity = (MsgReadUserEntity) object;
                        if(user.getUserId().equals(msgReadUserEntity.getUserId())){
                            return false;
                        }else{
                            return true;
                        }
                    }
                });

                msgReadStatusAdapter.addData(filtered);
                
                // The state is decided after filtering. For example, a result that holds only the
                // viewer leaves zero rows and shows the no-data state.
                if (msgReadStatusAdapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                }else{
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }

            } else {
                // An invalid answer and a null answer both show the failure state, from which the
                // reload listener can retry.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }
}
