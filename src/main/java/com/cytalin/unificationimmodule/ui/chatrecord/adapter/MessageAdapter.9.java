package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedUserCardBinding;
import com.cytalin.unificationimmodule.databinding.RowSentOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowSentUserCardBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息数据适配器
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private DbUser user;
    private String sessionType;

    private View handleOptionMessageReceived(final ImChatMessageEntity sysMessage, int position, View convertView, ViewGroup parent) {
        RowReceivedOptionBinding rowReceivedOptionBinding = null;
        View view = null;
        if (convertView == null) {
            rowReceivedOptionBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_option, parent, false);
            view = rowReceivedOptionBinding.getRoot();
            view.setTag(rowReceivedOptionBinding);
        } else {
            rowReceivedOptionBinding = (RowReceivedOptionBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sysMessage, null, rowReceivedOptionBinding.ivUserhead, rowReceivedOptionBinding.tvCurReadMember, rowReceivedOptionBinding.timestamp, rowReceivedOptionBinding.ivSelected, position);
        final String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                rowReceivedOptionBinding.tvOptionContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), rowReceivedOptionBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName"));
                rowReceivedOptionBinding.tvOptionInfo.setText(info);

                rowReceivedOptionBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到对应模块
                        switchEnterprise(sysMessage, messageContentJson);
                    }
                }, null));

            } catch (JSONException e) {
                rowReceivedOptionBinding.tvOptionContent.setText(messageContent);
            }
        } else {
            rowReceivedOptionBinding.tvOptionContent.setText(messageContent);
        }
        return view;
    }

    private View handleOptionMessageSent(final ImChatMessageEntity sysMessage, int position, View convertView, ViewGroup parent) {
        RowSentOptionBinding rowSentOptionBinding = null;
        View view = null;
        if (convertView == null) {
            rowSentOptionBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_option, parent, false);
            view = rowSentOptionBinding.getRoot();
            view.setTag(rowSentOptionBinding);
        } else {
            rowSentOptionBinding = (RowSentOptionBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sysMessage, null, rowSentOptionBinding.ivUserhead, rowSentOptionBinding.tvCurReadMember, rowSentOptionBinding.timestamp, rowSentOptionBinding.ivSelected, position);
        final String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                rowSentOptionBinding.tvOptionContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), rowSentOptionBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName"));
                rowSentOptionBinding.tvOptionInfo.setText(info);

                rowSentOptionBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到对应模块
                        switchEnterprise(sysMessage, messageContentJson);
                    }
                }, null));

            } catch (JSONException e) {
                rowSentOptionBinding.tvOptionContent.setText(messageContent);
            }
        } else {
            rowSentOptionBinding.tvOptionContent.setText(messageContent);
        }

        return view;
    }

    private View handleRegistryAdminMessageReceived(ImChatMessageEntity sysMessageText, int position, View convertView, ViewGroup parent) {
        RowReceivedRegistryAdminMsgBinding rowReceivedRegistryAdminMsgBinding = null;
        View view = null;
        if (convertView == null) {
            rowReceivedRegistryAdminMsgBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_registry_admin_msg, parent, false);
            view = rowReceivedRegistryAdminMsgBinding.getRoot();
            view.setTag(rowReceivedRegistryAdminMsgBinding);
        } else {
            rowReceivedRegistryAdminMsgBinding = (RowReceivedRegistryAdminMsgBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sysMessageText, rowReceivedRegistryAdminMsgBinding.tvUserid, rowReceivedRegistryAdminMsgBinding.ivUserhead, null, rowReceivedRegistryAdminMsgBinding.timestamp, rowReceivedRegistryAdminMsgBinding.ivSelected, position);
        String messageContent = sysMessageText.getMessageContent();
        try {
            JSONObject messageContentJson =new JSONObject(messageContent);
            String messageTitle = messageContentJson.optString("messageTitle");
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(!StringUtils.isBlank(messageTitle) ? messageContentJson.optString("messageTitle") : "");
            //获取messageBodyJson的value
            String messageBodyJson = messageContentJson.optString("messageBodyJson");
            JSONObject jsonObject = new JSONObject(messageBodyJson);
            String content = jsonObject.optString("content");
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminContent.setText(!StringUtils.isBlank(content)?content:"");
        } catch (Exception e) {
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(messageContent);
        }
        return view;
    }

    private View handleRegistryAdminMessageSent(ImChatMessageEntity sentMessageText, int position, View convertView, ViewGroup parent) {
        RowSentRegistryAdminMsgBinding rowSentRegistryAdminMsgBinding = null;
        View view = null;
        if (convertView == null) {
            rowSentRegistryAdminMsgBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_registry_admin_msg, parent, false);
            view = rowSentRegistryAdminMsgBinding.getRoot();
            view.setTag(rowSentRegistryAdminMsgBinding);
        } else {
            rowSentRegistryAdminMsgBinding = (RowSentRegistryAdminMsgBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sentMessageText, null, rowSentRegistryAdminMsgBinding.ivUserhead, null, rowSentRegistryAdminMsgBinding.timestamp, rowSentRegistryAdminMsgBinding.ivSelected, position);
        String messageContent = sentMessageText.getMessageContent();
        try {
            JSONObject messageContentJson =new JSONObject(messageContent);
            String messageTitle = messageContentJson.optString("messageTitle");
            rowSentRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(!StringUtils.isBlank(messageTitle) ? messageContentJson.optString("messageTitle") : "");
            String messageBodyJson = messageContentJson.optString("messageBodyJson");
            JSONObject jsonObject = new JSONObject(messageBodyJson);
            String content = jsonObject.optString("content");
            rowSentRegistryAdminMsgBinding.tvRegistryAdminContent.setText(!StringUtils.isBlank(content)?content:"");
        } catch (Exception e) {
            rowSentRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(messageContent);
        }
        return view;
    }


    private View handleUserCardMessageReceived(final ImChatMessageEntity sysMessage, final int position, View convertView, ViewGroup parent) {
        RowReceivedUserCardBinding rowReceivedUserCardBinding = null;
        View view = null;
        if (convertView == null) {
            rowReceivedUserCardBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_user_card, parent, false);
            view = rowReceivedUserCardBinding.getRoot();
            view.setTag(rowReceivedUserCardBinding);
        } else {
            rowReceivedUserCardBinding = (RowReceivedUserCardBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sysMessage, rowReceivedUserCardBinding.tvUserid, rowReceivedUserCardBinding.ivUserhead, null, rowReceivedUserCardBinding.timestamp, rowReceivedUserCardBinding.ivSelected, position);
        if ("2".equals(sessionType)) {
            rowReceivedUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowReceivedUserCardBinding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            rowReceivedUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = sysMessage.getMessageContent();
        try {
            String businessVariablesJson = new JSONObject(messageContent).optString("businessVariablesJson");
            final JSONObject businessVariablesJsonObj = new JSONObject(businessVariablesJson);
            rowReceivedUserCardBinding.tvCardUsername.setText(businessVariablesJsonObj.optString("userName"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(businessVariablesJsonObj.optString("userPhoto")), rowReceivedUserCardBinding.ivCardAvator, ImApplication.userLogoDisplayImgOption);
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isBlank(businessVariablesJsonObj.optString("enterpriseId"))) {
                        Map<String,String> params = new LinkedMap();
                        params.put("identityId", businessVariablesJsonObj.optString("identityId"));
                        params.put("userId", businessVariablesJsonObj.optString("userId"));
                        getEnterpriseInfo(businessVariablesJsonObj.optString("enterpriseId"),params);
                    } else {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                        intent.putExtra("identityId", businessVariablesJsonObj.optString("identityId"));
                        intent.putExtra("userId", businessVariablesJsonObj.optString("userId"));
                        intent.putExtra("enterpriseName", sysMessage.getEnterpriseName());
                        mContext.startActivity(intent);
                    }
                }
            }, null));
        } catch (Exception e) {

        }

        return view;
    }


    private View handleUserCardMessageSent(final ImChatMessageEntity sentMessage, final int position, View convertView, ViewGroup parent) {
        RowSentUserCardBinding rowSentUserCardBinding = null;
        View view = null;
        if (convertView == null) {
            rowSentUserCardBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_user_card, parent, false);
            view = rowSentUserCardBinding.getRoot();
            view.setTag(rowSentUserCardBinding);
        } else {
            rowSentUserCardBinding = (RowSentUserCardBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sentMessage, null, rowSentUserCardBinding.ivUserhead, null, rowSentUserCardBinding.timestamp, rowSentUserCardBinding.ivSelected, position);
        if ("2".equals(sessionType)) {
            rowSentUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowSentUserCardBinding.tvMessageCurrentCompany.setText(sentMessage.getEnterpriseName());
        } else {
            rowSentUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = sentMessage.getMessageContent();
        try {
            String businessVariablesJson = new JSONObject(messageContent).optString("businessVariablesJson");
            final JSONObject businessVariablesJsonObj = new JSONObject(businessVariablesJson);
            rowSentUserCardBinding.tvCardUsername.setText(businessVariablesJsonObj.optString("userName"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(businessVariablesJsonObj.optString("userPhoto")), rowSentUserCardBinding.ivCardAvator, ImApplication.userLogoDisplayImgOption);

            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isBlank(businessVariablesJsonObj.optString("enterpriseId"))) {
                        Map<String,String> params = new LinkedMap();
                        params.put("identityId", businessVariablesJsonObj.optString("identityId"));
                        params.put("userId", businessVariablesJsonObj.optString("userId"));
                        getEnterpriseInfo(businessVariablesJsonObj.optString("enterpriseId"),params);
                    } else {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                        intent.putExtra("identityId", businessVariablesJsonObj.optString("identityId"));
                        intent.putExtra("userId", businessVariablesJsonObj.optString("userId"));
                        intent.putExtra("enterpriseName", sentMessage.getEnterpriseName());
                        mContext.startActivity(intent);
                    }
                }
            }, null));
        } catch (Exception e) {

        }

        return view;
    }

    private View handleShareJoinOrganMessageReceived(final ImChatMessageEntity sysMessage, final int position, View convertView, ViewGroup parent) {
        RowReceivedShareJoinOrganBinding rowReceivedShareJoinOrganBinding = null;
        View view = null;
        if (convertView == null) {
            rowReceivedShareJoinOrganBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_share_join_organ, parent, false);
            view = rowReceivedShareJoinOrganBinding.getRoot();
            view.setTag(rowReceivedShareJoinOrganBinding);
        } else {
            rowReceivedShareJoinOrganBinding = (RowReceivedShareJoinOrganBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sysMessage, rowReceivedShareJoinOrganBinding.tvUserid, rowReceivedShareJoinOrganBinding.ivUserhead, null, rowReceivedShareJoinOrganBinding.timestamp, rowReceivedShareJoinOrganBinding.ivSelected, position);
        if ("2".equals(sessionType)) {
            rowReceivedShareJoinOrganBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowReceivedShareJoinOrganBinding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            rowReceivedShareJoinOrganBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = sysMessage.getMessageContent();
        try {
            JSONObject messageContentJsonObject =new JSONObject(messageContent);
            String businessVariablesJson = messageContentJsonObject.optString("businessVariablesJson");
            // 校验businessVariablesJson格式，不合法时跳过后续处理
            new JSONObject(businessVariablesJson);
            rowReceivedShareJoinOrganBinding.tvShareJoinOrganTitle.setText(messageContentJsonObject.optString("shareContent"));
            rowReceivedShareJoinOrganBinding.tvShareJoinOrganContent.setText(messageContentJsonObject.optString("shareDesc"));
            rowReceivedShareJoinOrganBinding.tvShareJoinOrganInfo.setText("来自"+sysMessage.getFromObjectName()+" "+sysMessage.getSendTime());
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "0");
                    intent.putExtra("url", H5ViewUtils.getH5LocalUrl("componentMobile","index.html#/joinenterprise"));
                    Gson gson = new Gson();
                    Map map= gson.fromJson(sysMessage.getMessageContent(),Map.class);
                    map.put("fromObjectName",sysMessage.getFromObjectName());
                    map.put("fromObjectId",sysMessage.getFromObjectId());
                    intent.putExtra("params", gson.toJson(map));
                    mContext.startActivity(intent);
                }
            }, null));
        } catch (Exception e) {

        }

        return view;
    }

    private View handleShareJoinOrganMessageSent(final ImChatMessageEntity sysMessage, final int position, View convertView, ViewGroup parent) {
        RowSentShareJoinOrganBinding rowSentShareJoinOrganBinding = null;
        View view = null;
        if (convertView == null) {
            rowSentShareJoinOrganBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_share_join_organ, parent, false);
            view = rowSentShareJoinOrganBinding.getRoot();
            view.setTag(rowSentShareJoinOrganBinding);
        } else {
            rowSentShareJoinOrganBinding = (RowSentShareJoinOrganBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(sysMessage, null, rowSentShareJoinOrganBinding.ivUserhead, null, rowSentShareJoinOrganBinding.timestamp, rowSentShareJoinOrganBinding.ivSelected, position);
        if ("2".equals(sessionType)) {
            rowSentShareJoinOrganBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowSentShareJoinOrganBinding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            rowSentShareJoinOrganBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = sysMessage.getMessageContent();
            try {
                JSONObject messageContentJsonObject =new JSONObject(messageContent);
                String businessVariablesJson = messageContentJsonObject.optString("businessVariablesJson");
                // 校验businessVariablesJson格式，不合法时跳过后续处理
                new JSONObject(businessVariablesJson);
                rowSentShareJoinOrganBinding.tvShareJoinOrganTitle.setText(messageContentJsonObject.optString("shareContent"));
                rowSentShareJoinOrganBinding.tvShareJoinOrganContent.setText(messageContentJsonObject.optString("shareDesc"));
                rowSentShareJoinOrganBinding.tvShareJoinOrganInfo.setText("来自"+sysMessage.getFromObjectName()+" "+sysMessage.getSendTime());
                view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("tokenFlag", "0");
                        intent.putExtra("url", H5ViewUtils.getH5LocalUrl("componentMobile","index.html#/joinenterpriseshare"));
                        Gson gson = new Gson();
                        Map map= gson.fromJson(sysMessage.getMessageContent(),Map.class);
                        map.put("fromObjectName",sysMessage.getFromObjectName());
                        map.put("fromObjectId",sysMessage.getFromObjectId());
                        map.put("fromObjectPhoto",sysMessage.getFromObjectPhoto());
                        intent.putExtra("params", gson.toJson(map));
                        mContext.startActivity(intent);
                    }
                }, null));
            } catch (Exception e) {

            }

        return view;
    }

    //切换到对应企业
    private void switchEnterprise(final ImChatMessageEntity sysMessage, final JSONObject messageContentJson) {
        UserInfoUtils.switchEnterprise(sysMessage.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object result) {
                String domainId = messageContentJson.optString("dataSource");

                //多端应用跳转
                if ("14".equals(sysMessage.getMessageContentType())) {
                    String multiDeviceUrl = messageContentJson.optString("multiDeviceUrl");//多端应用跳转地址
                    if (StringUtils.isValidUrl(multiDeviceUrl)) {
                        //是合法url,直接跳转
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", multiDeviceUrl);
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", messageContentJson.optString("moduleName"));
                        mContext.startActivity(intent);
                    } else {
                        //提示未开放
                        ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                    }
                } else {
                    //业务跳转
                    getDomainInfo(domainId, sysMessage, messageContentJson);
                }
            }
        });
    }

    //获取企业网关地址
    private void getDomainInfo(String domainId, final ImChatMessageEntity sysMessage, final JSONObject jsonObject) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String,String> params = new LinkedMap();
        params.put("enterpriseId", sysMessage.getEnterpriseId());
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, params, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> response) {
                if (null == response) {
                    return;
                }
                if (!response.isVaild()) {
                    return;
                }
                String endpointValue = response.getData();
                if (!StringUtils.isBlank(endpointValue)) {
                    getBussinessInfoByDomain(endpointValue + "/basic", jsonObject);
                }
            }
        });
    }

    private void getBussinessInfoByDomain(final String baseUrl, JSONObject jsonObject) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> values = new LinkedMap();
        String businessVariablesJson;
        String linkResourceCodeValue;
        try {
            businessVariablesJson = jsonObject.optString("businessVariablesJson");
            linkResourceCodeValue = jsonObject.optString("linkResourceCode");
            if (!StringUtils.isBlank(businessVariablesJson) && !StringUtils.isBlank(linkResourceCodeValue)) {
                values.put("businessVariablesJson", businessVariablesJson);
                values.put("linkResourceCode", linkResourceCodeValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject params = new JSONObject(values);
        CardRequestApi.getBussinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return baseUrl;
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (null == response) {
                    return;
                }
                if (!response.isVaild()) {
                    return;
                }
                Map<String, String> result = response.getData();
                if (null == result) {
                    return;
                }
                String h5LocalUrl = H5ViewUtils.getH5LocalUrl(result.get("h5LocalKey"), result.get("h5LocalUrl"));
                String h5Url = StringUtils.isBlank(h5LocalUrl) ? result.get("h5Url") : h5LocalUrl;

                // 跳转到H5详情界面
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");
                intent.putExtra("url", h5Url);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 跳转转发消息选择界面
     */
    private void goForwardMessageIntent(ImChatMessageEntity sysMessage) {
        Intent intent = StartActivityTools.getActivityIntent(mContext, "SelectRecordListActivity");
        intent.putExtra("message", sysMessage);
        mContext.startActivity(intent);
    }



}
