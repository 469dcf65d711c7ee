/*
 * Shows the user's enterprises as a flat list that grows into a tree on demand: expanding a node
 * fetches its child organisations and inserts them right after it in the same adapter list.
 * selectedMap is the single selection state. It starts from the caller's selectedList, the row
 * binder reads it to tick checkboxes, toggleOrgan changes it on row taps, and confirm copies it
 * out. Loading starts at the end of onCreate, after the adapter is attached. Both network
 * callbacks then write into that shared adapter.
 */
package com.cytalin.modulebridgelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 选择机构：我的单位及其下级机构，点行左侧的箭头展开下级，点行选中或取消（singleSelect 时只留一个）。
 * 已选的键为机构 id，值有 id、name、organName，下级机构另有所属单位 tmpEnterpriseId、tmpEnterpriseName。
 * “确定”后按 bussinessType 交出结果：create_organ_chat 创建所选机构的群聊会话并打开；
 * share_invite_company 发事件 notification_share_invite_selected_organ_from_company（邀请页接收）；
 * 其他发事件 notification_selected_organ_from_company（H5 页面接收）。
 * 额外参数：bussinessType、singleSelect、selectedList、organType（clearFlag、selectedEditFlag 不影响这里）。
 */
public class PickOrganFromCompanyActivity extends CommonActivity {

    private ListView listview_organ;
    private TextView tv_confirm;

    private String bussinessType;
    private String organType;
    private boolean singleSelect;
    /**
     * LinkedMap keeps insertion order, so confirm's first value is the earliest pick still
     * selected, and event receivers see picks in the order they were made.
     */
    private final Map<String, Map<String, Object>> selectedMap = new LinkedMap();
    /**
     * Holds the whole flattened tree; getChildOrgans relies on a node's list position to place its
     * children.
     */
    private MyBaseAdapter<OrganEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate and before setActionbarHeight, which looks
        // up linear_actionbar_root inside it.
        setContentView(R.layout.pick_organ_from_company_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        Intent intent = getIntent();
        bussinessType = StringUtils.nullToString(intent.getStringExtra("bussinessType"));
        organType = intent.getStringExtra("organType");
        singleSelect = intent.getBooleanExtra("singleSelect", false);
        // Entries are keyed by organisation id, the same key toggleOrgan uses, so preselected
        // organisations show ticked and can be toggled off; no extra means starting empty.
        Map<String, Map<String, Object>> selectedList = (Map<String, Map<String, Object>>) intent.getSerializableExtra("selectedList");
        if (selectedList != null) {
            selectedMap.putAll(selectedList);
        }

        setActionBarTitle("选择机构", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Rows are rebuilt from the current node on every getView call, so a recycled row never
        // keeps the previous node's state or listeners.
        adapter = new MyBaseAdapter<OrganEntity>(this) {
            @Override
            public View convertToView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.pick_user_inorgan_item, parent, false);
                }
                final OrganEntity node = getItem(position);
                ImageView iv_expand = ViewHolder.get(convertView, R.id.iv_expand);
                // The person-row layout is reused for organisations, with the photo hidden.
                ViewHolder.get(convertView, R.id.iv_user_photo).setVisibility(View.GONE);
                ((TextView) ViewHolder.get(convertView, R.id.tv_node_name)).setText(StringUtils.nullToString(node.getName()));
                ((CheckBox) ViewHolder.get(convertView, R.id.cb_select_user)).setChecked(selectedMap.containsKey(node.getId()));
                // An expanded node shows the collapse icon and gets no expand listener, so its
                // children are fetched once and remain in the list.
                iv_expand.setImageResource(node.isExpand() ? R.drawable.select_collapse : R.drawable.select_expand);
                iv_expand.setOnClickListener(node.isExpand() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getChildOrgans(node);
                    }
                });
                // The whole row toggles selection; the arrow has its own listener, so tapping it
                // expands without toggling.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleOrgan(node);
                    }
                });
                return convertView;
            }
        };
        listview_organ.setAdapter(adapter);
        tv_confirm.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }, null));
        // Replaces the list with the user's enterprises, which become the roots of the tree.
        getMyEnterpriseList();
    }

    /**
     * 我的单位（根）
     */
    private void getMyEnterpriseList() {
        ImOrganRequestApi.getMyEnterPriseList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                // On a failed or empty response the current list is left untouched.
                if (response != null && response.isVaild() && response.getData() != null) {
                    // Clearing first means a reload also drops any children inserted by earlier
                    // expands.
                    adapter.clear();
                    adapter.addData(response.getData());
                }
            }
        });
    }

    /**
     * 展开：把节点下的机构（不含人员）接在它后面
     */
    private void getChildOrgans(final OrganEntity organEntity) {
        // params and typeParams are passed as separate maps; organType is sent only when the
        // caller supplied a non-blank value.
        Map<String, String> params = new LinkedMap();
        Map<String, String> typeParams = new LinkedMap();
        params.put("organId", organEntity.getId());
        if (!StringUtils.isBlank(organType)) {
            typeParams.put("organType", organType);
        }
        ImOrganRequestApi.getOrganAndUserListByOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Children are requested from the expanded node's own business gateway rather than
                // from a fixed server.
                return organEntity.getBusinessDomainGateway();
            }
        }, ModuleBridgeAppImp.getAppImp().getHeader(), params, typeParams, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    List<OrganEntity> organs = new ArrayList<OrganEntity>();
                    for (OrganEntity child : response.getData()) {
                        // Entries of type "2" are skipped. The rest get the parent's id as pId,
                        // which toggleOrgan later uses to tell sub-organisations from roots.
                        if (!"2".equals(child.getType())) {
                            child.setpId(organEntity.getId());
                            organs.add(child);
                        }
                    }
                    // This is set before the insert, so rows drawn afterwards already show the
                    // node as expanded and without an expand listener.
                    organEntity.setExpand(true);
                    // Children go right after the parent, for example [A, B] becomes [A, a1, a2,
                    // B] when A is expanded; if the node is no longer in the list, indexOf gives
                    // -1 and they go to index 0.
                    adapter.addData(adapter.getList().indexOf(organEntity) + 1, organs);
                }
            }
        });
    }

    /**
     * Adds the organisation to selectedMap, or removes it if it is already there, then redraws so
     * every checkbox matches the map.
     */
    private void toggleOrgan(OrganEntity node) {
        if (selectedMap.containsKey(node.getId())) {
            selectedMap.remove(node.getId());
        } else {
            if (singleSelect) {
                // In single-select mode every earlier pick is dropped, preselected ones included,
                // so the map never holds more than one entry.
                selectedMap.clear();
            }
            Map<String, Object> info = new LinkedMap();
            info.put("id", node.getId());
            info.put("name", node.getName());
            // A blank organName falls back to the node's name, so receivers can always read
            // organName.
            info.put("organName", StringUtils.isBlank(node.getOrganName()) ? node.getName() : node.getOrganName());
            // Only nodes with a pId carry the enterprise fields, and getChildOrgans sets pId on
            // every child it inserts.
            if (!StringUtils.isBlank(node.getpId())) {
                info.put("tmpEnterpriseId", node.getEnterpriseId());
                info.put("tmpEnterpriseName", node.getEnterpriseName());
            }
            selectedMap.put(node.getId(), info);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the selection out according to bussinessType. It does nothing but toast when nothing
     * is selected.
     */
    private void confirm() {
        if (selectedMap.isEmpty()) {
            ToastUtil.showToast(this, "请选择机构");
            return;
        }
        // A new top-level map goes out; the inner info maps are the same objects held in
        // selectedMap.
        Map<String, Map<String, Object>> selected = new LinkedMap();
        selected.putAll(selectedMap);
        if ("create_organ_chat".equals(bussinessType)) {
            // Only the first selected organisation is used for the group chat, even when several
            // are selected.
            Map<String, Object> organ = selected.values().iterator().next();
            Map<String, Object> body = new LinkedMap();
            body.put("currentIdentityId", user.getMyCurrentIdentity());
            body.put("organId", organ.get("id"));
            // openChatListener opens the new session and finishes this activity on success, or
            // toasts on failure; in both cases this screen stays open until the response arrives.
            ImRecordRequestApi.createOrganSession(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getMessageGatewayUrl();
                }
            }, ModuleBridgeAppImp.getAppImp().getHeader(), new JSONObject(body), PickUserListActivity.openChatListener(this));
        } else if ("share_invite_company".equals(bussinessType)) {
            // finish follows the post immediately, so the receiver must already be registered when
            // confirm runs.
            EventBus.getDefault().post(new EventBusObject("notification_share_invite_selected_organ_from_company", bussinessType, selected));
            finish();
        } else {
            EventBus.getDefault().post(new EventBusObject("notification_selected_organ_from_company", bussinessType, selected));
            finish();
        }
    }
}
