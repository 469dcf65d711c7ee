/*
 * Shows a group's members, except the signed-in identity, in a list backed by
 * GroupAdminManagerAdapter, under an action bar titled for setting administrators. onCreate reads
 * the group id (passed as the sessionId extra) and an optional gateway URL from the intent. It
 * then builds the adapter, wires the back icon and the reload view, and fetches the members once.
 * getMemListByGroup is the only data path: it posts the group id, refills the adapter from the
 * reply and sets the NetStatusView to has-data, no-data or failed, and the reload button runs it
 * again.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupAdminManagerAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

public class GroupAdminManagerActivity extends CommonActivity {

    /**
     * Created in initView before any fetch; holds the rows shown and is cleared and refilled on
     * each valid member reply.
     */
    private GroupAdminManagerAdapter contactAdapter;
    private String sessionId;
    private NetStatusView net_status_view;
    private ListView listview;
    /**
     * Optional gateway taken from the intent; when it is blank, every request here falls back to
     * the gateway URL of the inherited user object.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle arg0) {
        // The layout is set before super.onCreate, and listview and net_status_view are used below
        // without any findViewById in this class, so keep this order unless you also change how
        // those fields get their views.
        setContentView(R.layout.activity_gourp_delete_member);
        super.onCreate(arg0);

        setActionbarHeight(R.id.linear_actionbar_root);
        sessionId = getIntent().getStringExtra("sessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        // initView must run before getMemListByGroup, because the reply callback writes into
        // contactAdapter.
        initView();
        setListener();
        getMemListByGroup();
    }

    private void initView() {
        setActionBarTitle("设置管理员",R.id.title);
        contactAdapter = new GroupAdminManagerAdapter(this,messageGatewayUrl);
        listview.setAdapter(contactAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupAdminManagerActivity.this.finish();
            }
        });
        // The reload button first shows the loading state, then repeats the same member request.
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getMemListByGroup();
            }
        });
    }

    /**
     * 获取群成员
     */
    private void getMemListByGroup() {
        Map<String, String> head = ImApplication.getAppImp().getHeader();
        // The body holds a single entry, groupId, whose value is the sessionId extra.
        Map<String, String> map = new LinkedMap();
        map.put("groupId", sessionId);
        // The server URL is resolved when the request asks for it, so a blank intent URL still
        // yields the user's gateway.
        ImGroupRequestApi.getMemListByGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, head, map, new RequestListener<ImGroupMemResponse>() {
            @Override
            public void requestCallBack(ImGroupMemResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        // Clearing before adding stops repeated loads from duplicating rows; a
                        // valid reply with null data leaves the list empty and ends in the no-data
                        // state.
                        contactAdapter.clear();
                        if (response.getData() != null) {
                            // The predicate is true for every member whose identity differs from
                            // the signed-in one, so the current user is kept out of the rows.
                            Collection<ImGroupMemEntity> collection = ObjectUtils.checkList((List) response.getData(), new Predicate() {
                                @Override
                                public boolean evaluate(Object o) {
                                    ImGroupMemEntity entity = (ImGroupMemEntity) o;
                                    return !user.getMyCurrentIdentity().equals(entity.getIdentityId());
                                }
                            });
                            contactAdapter.addData(collection);
                        }
                        // Example: a group of three that includes the signed-in user gives two
                        // rows and the has-data state; a group holding only that user gives zero
                        // rows and no-data.
                        if (contactAdapter.getCount() > 0) {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        } else {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        // An invalid or null reply only switches the view to failed; rows from an
                        // earlier load stay in the adapter.
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
