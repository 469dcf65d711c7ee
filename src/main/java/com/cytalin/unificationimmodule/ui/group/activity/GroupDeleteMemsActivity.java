/*
 * Lists a group's members, minus the signed-in identity, in a selectable adapter and removes the
 * chosen ones from the group. onCreate reads the session id and an optional gateway URL from the
 * intent, builds the adapter, wires back, confirm and reload actions, and loads the members. The
 * confirm action sends the selected identity ids to the delete endpoint, and the member list is
 * fetched again after every delete reply. Both requests pick their server the same way: the intent
 * URL when it is not blank, otherwise the user's gateway URL.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupMemPickAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class GroupDeleteMemsActivity extends CommonActivity {

    /**
     * Holds the rows on screen and the selection that quitResponse reads when the user confirms.
     */
    private GroupMemPickAdapter contactAdapter;
    private String sessionId;
    private NetStatusView net_status_view;
    private ListView listview;
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle arg0) {
        // The layout is set before super.onCreate, and listview and net_status_view are used
        // without findViewById here, so keep this order unless you also change how those fields
        // get their views.
        setContentView(R.layout.activity_gourp_delete_member);
        super.onCreate(arg0);

        setActionbarHeight(R.id.linear_actionbar_root);
        sessionId = getIntent().getStringExtra("sessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        // initView must come before the first fetch, because the reply callback fills
        // contactAdapter.
        initView();
        setListener();
        getMemListByGroup();
    }

    private void initView() {
        setActionBarTitle("删除成员", R.id.title);
        contactAdapter = new GroupMemPickAdapter(this, messageGatewayUrl);
        listview.setAdapter(contactAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, onclickListener);
        setTextViewVisibily("确定", R.id.right_text, onclickListener);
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
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> bodyMap = new LinkedMap();
        // The same sessionId extra is sent as groupId here and as sessionId in the delete body.
        bodyMap.put("groupId", sessionId);
        ImGroupRequestApi.getMemListByGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, bodyMap, new RequestListener<ImGroupMemResponse>() {
            @Override
            public void requestCallBack(ImGroupMemResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        // Clearing first makes each fetch, including the one after a delete,
                        // replace the rows rather than append to them.
                        contactAdapter.clear();
                        if (response.getData() != null) {
                            // The predicate is true for every identity except the signed-in one,
                            // so the current user is not offered for deletion.
                            Collection<ImGroupMemEntity> collection = ObjectUtils.checkList((List) response.getData(), new Predicate() {
                                @Override
                                public boolean evaluate(Object o) {
                                    ImGroupMemEntity entity = (ImGroupMemEntity) o;
                                    return !user.getMyCurrentIdentity().equals(entity.getIdentityId());
                                }
                            });
                            contactAdapter.addData(collection);
                        }
                        // Example: five members including the user give four rows and the has-data
                        // state; if only the user remains, the list is empty and no-data is shown.
                        if (contactAdapter.getCount() > 0) {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        } else {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        // A failed fetch leaves any earlier rows in place and only switches the
                        // status view.
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * Shared by the back icon and the confirm text: back closes the screen, and confirm sends the
     * delete request.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.left_icon) {
                finish();
            } else if (id == R.id.right_text) {
                quitResponse();
            }
        }
    };

    /**
     * Collects the selected members' identity ids and posts them with the session id; with nothing
     * selected, the request still goes out with an empty array.
     */
    private void quitResponse() {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        // Declared with Object values because one entry is a JSONArray rather than a string.
        Map<String, Object> bodyMap = new LinkedMap();
        bodyMap.put("sessionId", sessionId);
        List<String> identityList = new ArrayList<>();
        // Example: selecting members u1 and u2 in group g1 gives the body
        // {"sessionId":"g1","targetIdentityList":["u1","u2"]}.
        for (ImGroupMemEntity imGroupMemEntity : contactAdapter.getSelectList()) {
            identityList.add(imGroupMemEntity.getIdentityId());
        }
        bodyMap.put("targetIdentityList", new JSONArray(identityList));
        JSONObject paramsJson = new JSONObject(bodyMap);
        ImGroupRequestApi.deleteGroupMem(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, paramsJson, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // A rejected or null response shows an error; the member list is reloaded either way.
                if (response == null || !response.isVaild()) {
                    ToastUtil.showToast(GroupDeleteMemsActivity.this, "删除成员失败");
                }
                getMemListByGroup();
            }
        });
    }


}
