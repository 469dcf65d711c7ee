package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 聊天记录适配器
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {


    /**
     * When non-blank, this takes priority over every other gateway for sending messages only.
     */
    private String organBusinessUrl;

    /**
     * When non-blank, this overrides the user's gateway for all other requests.
     */
    private String messageGatewayUrl;

    /**
     * Selection mode, set through setSelectUi.
     */
    private boolean flag = false;
    private boolean showUserName = true;

    private String helpUrl;

    private String sessionType;

    private int rawX;
    private int rawY;

    private String userSessionId;

    /**
     * Read for the fallback gateway whenever messageGatewayUrl is blank, so it must be non-null
     * then.
     */
    private DbUser user;

    public void setRawXRawY(int rawX , int rawY){
        this.rawX = rawX;
        this.rawY = rawY;
    }

    public void showUserName(boolean isShow){
        this.showUserName = isShow;
        // Redraws every row so the name visibility change takes effect.
        this.notifyDataSetChanged();
    }





    /**
     * 发送消息
     */
    private void sendMessageInAdapter(final ImChatMessageEntity messageEntity){
        String from = messageEntity.getFromObjectId();
        String msgCtn = messageEntity.getMessageContent();
        String msgCtnType = messageEntity.getMessageContentType();
        // Messages sent from this adapter always use messageType "1".
        String msgType = "1";
        String sessionId = messageEntity.getRecordId();

        Map<String, Object> map = new LinkedMap();
        map.put("fromObjectId", from);
        map.put("messageContent", msgCtn);
        map.put("messageContentType", msgCtnType);
        map.put("messageType", msgType);
        map.put("sessionId", sessionId);
        JSONObject requestJson = new JSONObject(map);

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ImChatRequestApi.createChatMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Gateway precedence for sending is organBusinessUrl first, using the
                // organ-specific send path, then messageGatewayUrl, then the user's own gateway.
                // Blank means null, empty or whitespace-only, so any of those falls through to the
                // next choice.
                if (!StringUtils.isBlank(organBusinessUrl)) {
                    return organBusinessUrl + "/basic/auth/message/sendByOrganId";
                } else if(!StringUtils.isBlank(messageGatewayUrl)){
                    return messageGatewayUrl + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
                } else {
                    // This is reached only when both URLs are blank, and it reads user, so user
                    // must be non-null by then.
                    return user.getMessageGatewayUrl() + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
                }
            }
        }, header, requestJson, new RequestListener<BaseResponse<Map<String,String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String,String>, String> baseResponse) {
                if(baseResponse != null){
                    if(baseResponse.isVaild()){
                        Map<String,String> result = baseResponse.getData();
                        // The response map is round-tripped through Gson to turn it into an
                        // ImChatMessageEntity.
                        String jsonResult = new Gson().toJson(result);
                        // The pending entity is removed from the list before the server copy is
                        // added, so the row does not show twice. The server copy may carry a
                        // different messageId than the pending one.
                        deleteObj(messageEntity);
                        ImChatMessageEntity resultMessage = new Gson().fromJson(jsonResult, ImChatMessageEntity.class);
                        // The server result's recordId is overwritten with the local session id so
                        // the stored row stays under the current session.
                        resultMessage.setRecordId(messageEntity.getRecordId());
                        // The local row is replaced by first deleting it under the pending
                        // messageId, then inserting the server copy with status "1".
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(messageEntity.getMessageId());
                        resultMessage.setSendStatus("1");
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(resultMessage);
                        addData(resultMessage);
                    } else {
                        // A rejected send is marked "-1", redrawn and written to the local store,
                        // so the failure outlives the list.
                        messageEntity.setSendStatus("-1");
                        notifyDataSetChanged();
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                    }
                } else {
                    // A null response is handled the same as a rejected one.
                    messageEntity.setSendStatus("-1");
                    notifyDataSetChanged();
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                }
            }
        });
    }

    /**
     * 文件上传
     */
    private void uploadFile(final ImChatMessageEntity messageEntity, final Map<String, Object> childItem, boolean isSamll){

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        // For uploads, the user's gateway is used unless messageGatewayUrl is non-blank.
        // organBusinessUrl plays no part here.
        String url = user.getMessageGatewayUrl();
        if(!StringUtils.isBlank(messageGatewayUrl)){
            url = messageGatewayUrl;
        }
        new UpLoadFileCommonTask(
                mContext,
                ImChatRequestApi.getChatFileUploadUrl(url),
                header,
                null,
                null,
                "file",
                childItem.get("localPath")+"",
                isSamll, false,99) {

            @Override
            public void onSuccess(String string) {
                // On success, the message content is replaced with the file metadata as JSON, then
                // sent as a normal message. The send decides the final status.
                UploadFileResponse uploadFileResponse = new Gson().fromJson(string, UploadFileResponse.class);
                if (uploadFileResponse != null) {
                    if (uploadFileResponse.isVaild()) {
                        Map<String, String> map = new LinkedMap();
                        map.put("fileId", uploadFileResponse.getData().getFileId());
                        map.put("fileName", uploadFileResponse.getData().getFileName());
                        map.put("fileSize", uploadFileResponse.getData().getFileSize() + "");
                        String userUrl = user.getMessageGatewayUrl();
                        userUrl = !StringUtils.isBlank(messageGatewayUrl) ? messageGatewayUrl : userUrl;
                        map.put("messageGatewayUrl", userUrl + "");
                        // 语音消息带上时长
                        if("4".equals(messageEntity.getMessageContentType())){
                            map.put("second", childItem.get("second")+"");
                        }
                        if(isSamll){
                            try {
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(childItem.get("localPath")+""));
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Only the image bounds are read, so no bitmap is allocated. If
                                // decoding fails, BitmapFactory sets outWidth and outHeight to -1.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(bis, null, options);
                                map.put("width", options.outWidth+"");
                                map.put("height", options.outHeight+"");
                            } catch (FileNotFoundException e) {
                            }
                        }
                        String json = new Gson().toJson(map);
                        messageEntity.setMessageContent(json);
                        sendMessageInAdapter(messageEntity);

                    } else {
                        // An upload failure only marks the in-memory entity "-1". Unlike a failed
                        // send, nothing is written to the local store.
                        messageEntity.setSendStatus("-1");
                        notifyDataSetChanged();
                    }
                } else {
                    messageEntity.setSendStatus("-1");
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onError() {
                // A transport error is treated the same as a rejected upload.
                messageEntity.setSendStatus("-1");
                notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * 删除消息
     */
    private void deleteMessage(final ImChatMessageEntity messageEntity){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        // Deletion is keyed by historyId, both on the server and in the local store.
        map.put("historyId", messageEntity.getHistoryId());
        ImChatRequestApi.deleteMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if(!StringUtils.isBlank(messageGatewayUrl)){
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // The list and the local store change only after the server confirms. On failure
                // nothing changes and no feedback is shown.
                if(baseResponse != null && baseResponse.isVaild()){
                    deleteObj(messageEntity);
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByHistoryId(messageEntity.getHistoryId());
                    notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * 撤回消息
     */
    private void chehuiMessage(final ImChatMessageEntity messageEntity){

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        // A recall needs both the sessionId and the messageId. Locally, the message is removed by
        // messageId only.
        map.put("sessionId", messageEntity.getRecordId());
        map.put("messageId", messageEntity.getMessageId());
        ImChatRequestApi.chehuiMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if(!StringUtils.isBlank(messageGatewayUrl)){
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // Only a confirmed recall removes the message from the list and the local store.
                if(baseResponse != null && baseResponse.isVaild()){
                    deleteObj(messageEntity);
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(messageEntity.getMessageId());
                    notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * 返回选中的聊天数据
     */

    public Collection<ImChatMessageEntity> getSelectedList() {
        return ObjectUtils.checkList(list, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                // Returns only the entities whose selected flag is set.
                return ((ImChatMessageEntity) object).isSelected() == true;
            }
        });
    }



    public void setSelectUi(boolean flag) {
        // Every selection is cleared whenever selection mode changes, whether it is entering or
        // leaving.
        this.flag = flag;
        Iterator<ImChatMessageEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelected(false);
        }
        notifyDataSetChanged();
    }





    public void setSelectAllData(boolean flag) {

        // Applies the same selected value to every item in the list.
        Iterator<ImChatMessageEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelected(flag);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values in 0..38 for this count.
        return 39;
    }



    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }


    public void setBusinessUrl(String businessUrl){
        this.organBusinessUrl = businessUrl;
    }

    public void setHelpUrl(String helpUrl){
        this.helpUrl = helpUrl;
    }


    public void setSessionType(String sessionType){
        this.sessionType = sessionType;
    }



    public void setUserSessionId(String sessionId){
        this.userSessionId = sessionId;
    }


    /**
     * 进入审核会话
     */

    private void registryCallAdmin(ImChatMessageEntity messageEntity){
        try {
            // messageContent is JSON whose messageBodyJson field is itself a JSON string. That
            // inner object supplies auditGroupId, which is sent as businessId.
            JSONObject jsonObject = new JSONObject(messageEntity.getMessageContent());
            String messageBodyJson = jsonObject.optString("messageBodyJson");
            JSONObject bodyObject = new JSONObject(messageBodyJson);
            Map<String, String> header = ImApplication.getAppImp().getHeader();
            Map<String, Object> params = new LinkedMap();
            Map<String, String> args = new LinkedMap();
            args.put("enterpriseName", messageEntity.getEnterpriseName());
            params.put("args", new JSONObject(args));
            params.put("businessId", bodyObject.optString("auditGroupId"));
            JSONObject requestJson = new JSONObject(params);

            ImRecordRequestApi.skipToAuditSession(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    if (!StringUtils.isBlank(messageGatewayUrl)) {
                        return messageGatewayUrl + "/message/process";
                    } else {
                        return user.getMessageGatewayUrl() + "/message/process";
                    }
                }
            }, header, requestJson, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                @Override
                public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                    if (baseResponse != null && baseResponse.isVaild()) {
                        Map<String, String> userFrom = baseResponse.getData();
                        // An empty or missing result leaves the screen unchanged.
                        if(userFrom == null || userFrom.isEmpty()){
                            return;
                        }
                        String userFromJson = new Gson().toJson(userFrom);
                        ImRecord imRecord = new Gson().fromJson(userFromJson, ImRecord.class);
                        imRecord.setLoginUserId(user.getUserId());
                        imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                        // The record's keyId is the returned userSessionId, the same value handed
                        // to ChatActivity.
                        imRecord.setKeyId(userFrom.get("userSessionId"));
                        // The record is stored locally before ChatActivity is opened.
                        LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                        Intent intent = StartActivityTools.getActivityIntent(mContext,"ChatActivity");
                        // Extras go through ExtraDataUtil keyed by activity name, not through the
                        // Intent. One of them is keyed to JoinEnterpriseApplyInfoActivity, not
                        // ChatActivity.
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "userSessionId", userFrom.get("userSessionId"));
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "businessType", "normal");
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "record_user_type", "record_customer");
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity",
                                "apply_user_type", "personal");
                        mContext.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
        }
    }








    private void getRegistryApplyInfo(String registryId, final String userSessionId){

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("applyId", registryId);
        RegisterRequestApi.getRegistryApplyInfo(header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                if (baseResponse != null && baseResponse.isVaild()) {

                    Map<String, String> entity = baseResponse.getData();
                    // Nothing opens if the apply info is missing or empty.
                    if(entity!=null && !entity.isEmpty()){
                        Intent bindMobileIntent = StartActivityTools.getActivityIntent(mContext,"MyWebViewActivity");
                        bindMobileIntent.putExtra("showNativeActionbar", "0");
                        // Opens the bundled H5 bind page. If no local page path is available, a
                        // toast is shown instead.
                        String serverUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/bindUser/bindIndex");
                        if(!StringUtils.isBlank(serverUrl)){
                            bindMobileIntent.putExtra("url", serverUrl);
                            Map<String, Object> params = new LinkedMap();
                            params.put("detail", entity);
                            params.put("sessionId", userSessionId);
                            // The business URL comes from the apply info's businessDomainGateway.
                            // messageGatewayUrl is passed as is and may be null.
                            params.put("businessUrl", entity.get("businessDomainGateway"));
                            params.put("messageGatewayUrl", messageGatewayUrl);
                            bindMobileIntent.putExtra("params", new Gson().toJson(params));
                            mContext.startActivity(bindMobileIntent);
                        } else {
                            ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                        }
                    }

                }
            }
        });
    }







    /**
     * 申请取消
     */
    private void applyCancel(String registryId, final String userSessionId){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("applyId", registryId);
        RegisterRequestApi.setApplyCancel(header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if(baseResponse!= null && baseResponse.isVaild()){
                    // Finishing the business runs only after the cancel succeeds, so a failed
                    // cancel leaves the session open.
                    finishBusiness(userSessionId);
                }
            }
        });

    }

    private void finishBusiness(final String sessionId){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("sessionId", sessionId);
        ImRecordRequestApi.handleFinishBusiness(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // A non-blank messageGatewayUrl overrides the user's gateway.
                if(!StringUtils.isBlank(messageGatewayUrl)){
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.isVaild()) {
                    // On success, two refresh events are posted on the default EventBus.
                    EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid", userSessionId));
                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                }
            }
        });
    }

    private void getEnterpriseInfo(String enterpriseId, final DictEntity curOrgan){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, map, new RequestListener<BaseResponse<String,String>>() {
            @Override
            public void requestCallBack(BaseResponse<String,String> baseResponse) {
                // All three getEnterpriseInfo overloads first resolve the enterprise gateway URL.
                // If the response is invalid or the URL blank, no screen opens.
                if(baseResponse != null && baseResponse.isVaild() && !StringUtils.isBlank(baseResponse.getData())){
                    String baseUrl = baseResponse.getData();
                    // This mutates the caller's curOrgan before passing it to the next screen.
                    curOrgan.setDomainGatewayUrl(baseUrl);
                    Intent intent = StartActivityTools.getActivityIntent(mContext,"RegistUserConfigCompanyInfoActivity");
                    intent.putExtra("curOrgan", curOrgan);
                    intent.putExtra("from", "chat_share");
                    mContext.startActivity(intent);
                }
            }
        });
    }


    private void getEnterpriseInfo(String enterpriseId, final Map<String, String> userMap){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, map, new RequestListener<BaseResponse<String,String>>() {
            @Override
            public void requestCallBack(BaseResponse<String,String> baseResponse) {
                if(baseResponse != null && baseResponse.isVaild() && !StringUtils.isBlank(baseResponse.getData())){
                    String baseUrl = baseResponse.getData();
                    Intent intent = StartActivityTools.getActivityIntent(mContext,"UserProfileActivity");
                    intent.putExtra("serverUrl", baseUrl);
                    intent.putExtra("userId", userMap.get("userId"));
                    intent.putExtra("identityId", userMap.get("identityId"));
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * 查看申请卡详细 消息
     */
    private void getEnterpriseInfo(String enterpriseId, final JSONObject contentObject){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, map, new RequestListener<BaseResponse<String,String>>() {
            @Override
            public void requestCallBack(BaseResponse<String,String> baseResponse) {
                if(baseResponse != null && baseResponse.isVaild() && !StringUtils.isBlank(baseResponse.getData())){
                    String baseUrl = baseResponse.getData();

                    Intent intent = StartActivityTools.getActivityIntent(mContext,"ApplyCardDetailActivity");
                    // The base URL goes through ExtraDataUtil, while the card id and showMore go
                    // on the Intent.
                    ExtraDataUtil.getInstance().put("ApplyCardDetailActivity", "baseUrl", baseUrl);
                    intent.putExtra("cardId", contentObject.optString("businessId"));
                    intent.putExtra("showMore", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }



    public void setMessageGatewayUrl(String messageGatewayUrl){

        this.messageGatewayUrl = messageGatewayUrl;
    }

}
