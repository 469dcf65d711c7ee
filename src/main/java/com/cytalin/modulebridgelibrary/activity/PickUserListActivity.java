package com.cytalin.modulebridgelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.modulebridgelibrary.dialog.ShareInAppDialog;
import com.cytalin.modulebridgelibrary.view.PickUserFromOrganView;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 选择人员：按单位、机构逐级展开选人（PickUserFromOrganView），已选的人记在静态的 userNormalMap
 * （键：operType 为 identity 时是身份 id，否则是用户 id；值：userId、identityId、userName、userPhoto、
 * enterpriseId、enterpriseName）。“确定”后按 bussinessType 交出结果：
 * <ul>
 * <li>beiwanglu_add_user / business_add_user：事件 get_selected_organ_user_list_for_apply（H5 页面接收）；</li>
 * <li>share_*_in_app：确认后把 shareDataMap 分享给所选的人（或经“选择会话”分享到会话）；</li>
 * <li>其他类型：事件 notification_card_creae_session（任务/业务沟通页接收），
 * 并发出通用事件 notification_pick_user_list_selected（message 为 bussinessType）。</li>
 * </ul>
 * 额外参数：clearFlag、operType、bussinessType、title、singleSelect、selectedEditFlag、selectedList、organType、shareDataMap。
 */
public class PickUserListActivity extends CommonActivity {

    /**
     * 已选人员
     */
    public static Map<String, Map<String, Object>> userNormalMap = new LinkedMap();
    /**
     * 单选
     */
    public static boolean singleSelect = false;
    /**
     * 已选人员是否可以移除
     */
    public static boolean selectedEditFlag = true;
    /**
     * 传入时已选且不可移除的人
     */
    private static Set<String> lockedKeys = new HashSet<String>();

    private PickUserFromOrganView pick_user_from_organ_view;
    private LinearLayout linear_pick_record;
    private TextView tv_selected_count;
    private TextView tv_confirm;

    private String operType;
    private String bussinessType;
    private String organType;
    private Map<String, String> shareDataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pick_user_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        Intent intent = getIntent();
        operType = StringUtils.isBlank(intent.getStringExtra("operType")) ? "normal" : intent.getStringExtra("operType");
        bussinessType = StringUtils.nullToString(intent.getStringExtra("bussinessType"));
        organType = intent.getStringExtra("organType");
        shareDataMap = (Map<String, String>) intent.getSerializableExtra("shareDataMap");
        singleSelect = intent.getBooleanExtra("singleSelect", false);
        selectedEditFlag = intent.getBooleanExtra("selectedEditFlag", true);
        Map<String, Map<String, Object>> selectedList = (Map<String, Map<String, Object>>) intent.getSerializableExtra("selectedList");
        if (intent.getBooleanExtra("clearFlag", false) || selectedList != null) {
            userNormalMap.clear();
            lockedKeys.clear();
        }
        if (selectedList != null) {
            for (Map.Entry<String, Map<String, Object>> entry : selectedList.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                Map<String, Object> info = new LinkedMap();
                if (entry.getValue() != null) {
                    info.putAll(entry.getValue());
                }
                userNormalMap.put(entry.getKey(), info);
                if (!selectedEditFlag) {
                    lockedKeys.add(entry.getKey());
                }
            }
        }

        String title = intent.getStringExtra("title");
        setActionBarTitle(StringUtils.isBlank(title) ? "选择人员" : title, R.id.title);
        linear_pick_record.setVisibility(isShareType() ? View.VISIBLE : View.GONE);
        setListener();
        pick_user_from_organ_view.initData(bussinessType, operType, organType, !selectedEditFlag);
        showSelectedCount();
        EventBus.getDefault().register(this);
    }

    private boolean isShareType() {
        return bussinessType.startsWith("share_") && bussinessType.endsWith("_in_app");
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_pick_record.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(PickUserListActivity.this, "PickRecordListActivity");
                intent.putExtra("bussinessType", bussinessType);
                intent.putExtra("shareDataMap", (Serializable) shareDataMap);
                startActivity(intent);
            }
        }, null));
        tv_selected_count.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(PickUserListActivity.this, "PickUserSelectListActivity");
                intent.putExtra("operType", operType);
                intent.putExtra("bussinessType", bussinessType);
                startActivity(intent);
            }
        }, null));
        tv_confirm.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }, null));
    }

    private void showSelectedCount() {
        tv_selected_count.setText("已选择：" + userNormalMap.size() + "人");
        tv_confirm.setText(userNormalMap.isEmpty() ? "确定" : "确定(" + userNormalMap.size() + ")");
    }

    public void onEventMainThread(EventBusObject event) {
        if ("notification_pick_user_select_count".equals(event.getType())) {
            showSelectedCount();
            pick_user_from_organ_view.notifyDataChanged();
        }
    }

    /**
     * 交出所选人员
     */
    private void confirm() {
        if (userNormalMap.isEmpty()) {
            ToastUtil.showToast(this, "请选择人员");
            return;
        }
        Map<String, Map<String, Object>> selected = new LinkedMap();
        selected.putAll(userNormalMap);
        if ("beiwanglu_add_user".equals(bussinessType) || "business_add_user".equals(bussinessType)) {
            EventBus.getDefault().post(new EventBusObject("get_selected_organ_user_list_for_apply", bussinessType, selected));
            finish();
        } else if (isShareType()) {
            shareToUsers(selected);
        } else {
            EventBus.getDefault().post(new EventBusObject("notification_card_creae_session", bussinessType, selected));
            EventBus.getDefault().post(new EventBusObject("notification_pick_user_list_selected", bussinessType, selected));
            finish();
        }
    }

    /**
     * 把 shareDataMap 分享给所选的人：先确认，再按分享类型提交
     */
    private void shareToUsers(final Map<String, Map<String, Object>> selected) {
        if (shareDataMap == null) {
            ToastUtil.showToast(this, "没有可分享的内容");
            return;
        }
        final List<Map<String, Object>> partyList = new ArrayList<Map<String, Object>>();
        List<String> photos = new ArrayList<String>();
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, Map<String, Object>> entry : selected.entrySet()) {
            Map<String, Object> info = entry.getValue();
            String name = StringUtils.nullToString(info.get("userName"));
            Map<String, Object> party = new LinkedMap();
            party.put("partyId", entry.getKey());
            party.put("partyName", name);
            // 1：人员
            party.put("partyType", "1");
            partyList.add(party);
            photos.add(RegisterRequestApi.getUserAvatorUrl(StringUtils.nullToString(info.get("userPhoto"))));
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(name);
        }
        Map<String, Object> dialogMap = new LinkedMap();
        dialogMap.put("sessionName", names.toString());
        dialogMap.put("sessionCount", selected.size() > 1 ? String.valueOf(selected.size()) : "");
        dialogMap.put("sessionPhoto", photos);
        dialogMap.put("shareTitle", shareDataMap.get("shareContent"));
        dialogMap.put("shareDesc", shareDataMap.get("shareDescription"));
        new ShareInAppDialog(this, dialogMap).tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object object) {
                sendShare(partyList);
            }
        });
    }

    private void sendShare(List<Map<String, Object>> partyList) {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        Map<String, Object> entityMap = new LinkedMap();
        entityMap.put("partyList", partyList);
        RequestListener<BaseResponse> listener = new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(ModuleBridgeAppImp.getAppImp().getApplication(), "分享成功");
                    if (!"share_user_card_in_app".equals(bussinessType) && !"share_company_organ_in_app".equals(bussinessType)) {
                        EventBus.getDefault().post(new EventBusObject("finish_activity", "", "MyWebViewActivity"));
                    }
                    finish();
                } else {
                    ToastUtil.showToast(PickUserListActivity.this, "分享失败");
                }
            }
        };
        if ("share_user_card_in_app".equals(bussinessType)) {
            entityMap.put("userId", shareDataMap.get("userId"));
            entityMap.put("identityId", shareDataMap.get("identityId"));
            entityMap.put("enterpriseId", shareDataMap.get("enterpriseId"));
            RegisterRequestApi.sendShareUserCardInApp(header, new JSONObject(entityMap), listener);
        } else if ("share_company_organ_in_app".equals(bussinessType)) {
            entityMap.put("enterpriseName", shareDataMap.get("enterpriseName"));
            entityMap.put("enterpriseId", shareDataMap.get("enterpriseId"));
            entityMap.put("organId", shareDataMap.get("organId"));
            entityMap.put("organName", shareDataMap.get("organName"));
            entityMap.put("invitationTitle", shareDataMap.get("shareContent"));
            entityMap.put("invitationDescribe", shareDataMap.get("shareDescription"));
            RegisterRequestApi.sendShareUserJoinCompanyOrganInApp(header, new JSONObject(entityMap), listener);
        } else if ("share_task_in_app".equals(bussinessType)) {
            entityMap.put("businessId", shareDataMap.get("id"));
            entityMap.put("shareTitle", shareDataMap.get("shareContent"));
            entityMap.put("shareDesc", shareDataMap.get("shareDescription"));
            RegisterRequestApi.sendShareInApp(header, new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl() + "/task/auth/share/create";
                }
            }, new JSONObject(entityMap), listener);
        } else {
            if ("share_business_create_data_in_app".equals(bussinessType)) {
                entityMap.put("shareType", "2");
                entityMap.put("businessId", shareDataMap.get("menuId"));
            } else {
                entityMap.put("shareType", "1");
                entityMap.put("businessId", shareDataMap.get("businessId"));
            }
            entityMap.put("shareContent", shareDataMap.get("shareContent"));
            entityMap.put("shareDesc", shareDataMap.get("shareDescription"));
            entityMap.put("relationColumnKey", "");
            entityMap.put("subMenuId", "");
            RegisterRequestApi.sendShareInApp(header, new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return user.getBusinessGatewayUrl() + "/erp/" + shareDataMap.get("instantRoute") + "/auth/share/log/create";
                }
            }, new JSONObject(entityMap), listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 一个人在 userNormalMap 中的键：operType 为 identity 时用身份 id，否则用用户 id（没有时用身份 id）
     */
    public static String getUserKey(OrganEntity node, String operType) {
        if ("identity".equals(operType)) {
            return !StringUtils.isBlank(node.getIdentityId()) ? node.getIdentityId() : node.getId();
        }
        if (!StringUtils.isBlank(node.getUserId())) {
            return node.getUserId();
        }
        return !StringUtils.isBlank(node.getIdentityId()) ? node.getIdentityId() : node.getId();
    }

    /**
     * 传入时已选且不可移除
     */
    public static boolean isLocked(String key) {
        return lockedKeys.contains(key);
    }

    /**
     * 选中或取消一个人；单选时选中新的人会替换之前选的（不可移除的除外）。之后发出已选人数变化的事件
     */
    public static void toggleUser(OrganEntity node, String operType) {
        String key = getUserKey(node, operType);
        if (StringUtils.isBlank(key) || isLocked(key)) {
            return;
        }
        if (userNormalMap.containsKey(key)) {
            userNormalMap.remove(key);
        } else {
            if (singleSelect) {
                Iterator<String> iterator = userNormalMap.keySet().iterator();
                while (iterator.hasNext()) {
                    if (!isLocked(iterator.next())) {
                        iterator.remove();
                    }
                }
            }
            Map<String, Object> info = new LinkedMap();
            info.put("userId", StringUtils.nullToString(node.getUserId()));
            info.put("identityId", StringUtils.nullToString(node.getIdentityId()));
            info.put("userName", StringUtils.isBlank(node.getName()) ? StringUtils.nullToString(node.getOrganName()) : node.getName());
            info.put("userPhoto", StringUtils.nullToString(node.getPhoto()));
            info.put("enterpriseId", StringUtils.nullToString(node.getEnterpriseId()));
            info.put("enterpriseName", StringUtils.nullToString(node.getEnterpriseName()));
            info.put("organId", StringUtils.nullToString(node.getpId()));
            userNormalMap.put(key, info);
        }
        EventBus.getDefault().post(new EventBusObject("notification_pick_user_select_count"));
    }
}
