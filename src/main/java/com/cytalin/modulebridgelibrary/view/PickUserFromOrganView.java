/*
 * Shows a tree of organizations and their members for picking users, inside an expandable list.
 * The constructor inflates the layout and loads the current user; initData must then be called to
 * build the adapter, wire the click handling and load the root list. The root list comes from the
 * registry server when operType is "normal" and from the user's business gateway when it is
 * "identity". Clicking an expandable node fetches its children the same way, and dealData puts
 * each response into the adapter, either as the root list or as the children of the clicked node.
 */
package com.cytalin.modulebridgelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.PickUserInOrganAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * <p>
 * Description:组织下人员页面
 * </p>
 */
public class PickUserFromOrganView extends FrameLayout {

    private PullToRefreshListView listview_organ;

    public PickUserFromOrganView(Context context) {
        super(context);
        initView();
    }

    public PickUserFromOrganView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PickUserFromOrganView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private PickUserInOrganAdapter pickUserInOrganAdapter;
    private String bussinessType;

    private void initView() {
        // The layout is inflated first so that the bind call below has the child views to work
        // with.
        inflate(getContext(), R.layout.pick_user_inorgan_layout, this);

        // listview_organ and net_status_view_organ are not assigned anywhere else here, so they
        // depend on this call.
        ViewBindUtil.bindViews(this, this);

        // The user is read once, at construction; its business gateway URL and current identity id
        // are read later by the "identity" requests.
        user = DbUserService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbUser.class).getUser(ModuleBridgeAppImp.getAppImp().getUserId());

        // Pull-to-refresh is off, so the only way to reload after a failure is the retry on the
        // status view.
        listview_organ.setMode(PullToRefreshBase.Mode.DISABLED);
        net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        // Retry shows the loading state and then repeats the root request, which sets the final
        // state when its callback runs.
        net_status_view_organ.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getMyEnterprisetList();
            }
        });
    }

    private NetStatusView net_status_view_organ;

    /**
     * Must be called before notifyDataChanged, because the adapter is only created here; calling
     * it again replaces the adapter and reloads the root list.
     */
    public void initData(String bussinessType, String operType, String organType, boolean addGroupMemberFlag) {
        this.bussinessType = bussinessType;
        this.operType = operType;
        this.organType = organType;
        pickUserInOrganAdapter = new PickUserInOrganAdapter(getContext(), bussinessType, operType, addGroupMemberFlag);
        listview_organ.setAdapter(pickUserInOrganAdapter);

        pickUserInOrganAdapter.setNodeItemClickListener(new PickUserInOrganAdapter.NodeItemClickListener() {
            @Override
            public void itemClick(OrganEntity organEntity) {
                String type = organEntity.getType();
                // Only nodes of type "1" or an empty type expand; a click on any other type does
                // nothing here.
                if ("1".equals(type) || "".equals(type)) {
                    // Expanding fetches the children again each time, while collapsing only
                    // redraws, so the old children stay on the entity but are hidden.
                    organEntity.setExpand(!organEntity.isExpand());
                    if (organEntity.isExpand()) {
                        getOrganAndUserList(organEntity);
                    } else {
                        pickUserInOrganAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        getMyEnterprisetList();
    }

    /**
     * 获取我所在的企业列表
     */
    private void getMyEnterprisetList() {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        // When operType is neither "normal" nor "identity", no request is made and the status view
        // keeps its current state.
        if ("normal".equals(operType)) {
            ImOrganRequestApi.getMyEnterPriseList(new ConfigServer() {

                @Override
                public String getServerUrl() {
                    // The URL is read through ConfigServer when the request asks for it, not fixed
                    // here.
                    return ApiApplication.getRegistryServerUrl();
                }
            }, header, new RequestListener<ImOrganListResponse>() {
                @Override
                public void requestCallBack(ImOrganListResponse response) {
                    // A null response, an invalid one, or an empty list all end in the same "no
                    // data" state; only a non-empty list replaces the root list.
                    if (response != null) {
                        if (response.isVaild()) {
                            List<OrganEntity> organEntityList = response.getData();
                            if (organEntityList != null && organEntityList.size() > 0) {
                                dealData(null, organEntityList);
                                net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                            } else {
                                net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                            }
                        } else {
                            net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                    }
                }
            });
        } else if ("identity".equals(operType)) {
            getOrganData();
        }
    }

    private String operType;//操作类型，normal 或 identity
    /**
     * Optional organization type filter; when it is blank it is not sent with child requests.
     */
    private String organType;

    /**
     * 获取组织人员列表
     */
    private void getOrganAndUserList(final OrganEntity organEntity) {
        if ("normal".equals(operType)) {
            Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
            // organId goes in params and organType in a separate typeParams map, and the two are
            // passed to the request as separate arguments.
            final Map<String, String> params = new LinkedMap();
            Map<String, String> typeParams = new LinkedMap();
            params.put("organId", organEntity.getId());
            if (!StringUtils.isBlank(organType)) {
                typeParams.put("organType", organType);
            }
            ImOrganRequestApi.getOrganAndUserListByOrgan(new ConfigServer() {

                @Override
                public String getServerUrl() {
                    // Child requests go to the gateway that came with the clicked node, so each
                    // node can point at a different server.
                    return organEntity.getBusinessDomainGateway();
                }
            }, header, params, typeParams, new RequestListener<ImOrganListResponse>() {
                @Override
                public void requestCallBack(ImOrganListResponse response) {
                    // On a failed or empty response nothing changes: the node stays marked
                    // expanded and keeps whatever children it had before.
                    if (response != null && response.isVaild()) {
                        if (response.getData() != null) {
                            List<OrganEntity> organEntityList = response.getData();
                            // Each child is tagged with the clicked node's id as its parent id.
                            for (OrganEntity organEntity1 : organEntityList) {
                                organEntity1.setpId(organEntity.getId());
                            }
                            dealData(organEntity, organEntityList);
                        }
                    }
                }
            });
        } else if ("identity".equals(operType)) {
            getOrganAndUserListFromBusiness(organEntity);
        }
    }


    private DbUser user;

    /**
     * 获取当前用户的企业列表
     */
    private void getOrganData() {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        ImOrganRequestApi.getUserEnterpriseList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // In "identity" mode the root list comes from the gateway stored on the user
                // loaded at construction.
                return user.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        List<OrganEntity> data = response.getData();
                        if (data != null && data.size() > 0) {
                            // Every returned enterprise is set to type "1" so that the click
                            // handler treats it as expandable.
                            for (OrganEntity organEntity : data) {
                                organEntity.setType("1");
                            }
                            dealData(null, data);
                            net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        } else {
                            net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                    }
                } else {
                    net_status_view_organ.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            }
        });
    }

    /**
     * 从当前身份的业务网关获取组织人员列表
     */
    private void getOrganAndUserListFromBusiness(final OrganEntity organEntity) {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        final Map<String, String> params = new LinkedMap();
        params.put("organId", organEntity.getId());
        // Unlike the "normal" request, organType is put into the same params map as organId.
        if (!StringUtils.isBlank(organType)) {
            params.put("organType", organType);
        }
        ImOrganRequestApi.getOrganAndUserListByOrganFromBusiness(new ConfigServer() {

            @Override
            public String getServerUrl() {
                // The gateway is looked up from the user's current identity each time the URL is
                // requested; null is returned when that identity is not stored.
                DbIdentityEntity currentIdentity = DbIdentityService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
                if (currentIdentity != null) {
                    return currentIdentity.getBusinessGatewayUrl();
                }
                return null;
            }
        }, header, params, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                if (response != null && response.isVaild()) {
                    if (response.getData() != null) {
                        List<OrganEntity> organEntityList = response.getData();
                        for (OrganEntity organEntity1 : organEntityList) {
                            organEntity1.setpId(organEntity.getId());

                        }
                        dealData(organEntity, organEntityList);
                    }
                }
            }
        });
    }

    /**
     * 处理数据：无父节点时替换根列表，否则设为父节点的子列表
     */
    private void dealData(OrganEntity organEntity, List<OrganEntity> organEntityList) {
        // A null parent means a root load: the adapter is cleared and refilled, for example after
        // a retry. Otherwise the list becomes the parent's children and the adapter redraws the
        // tree.
        if (organEntity == null) {
            pickUserInOrganAdapter.clear();
            pickUserInOrganAdapter.addData(organEntityList);
        } else {
            organEntity.setChildrenList(organEntityList);
            pickUserInOrganAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新选择的列表
     */
    public void notifyDataChanged() {
        // Lets outside code redraw the list after the selection changes; it needs the adapter that
        // initData creates.
        pickUserInOrganAdapter.notifyDataSetChanged();
    }
}
