/*
 * Binds one row for each ExecuteEntity in a card's detail view. A row shows the name, running
 * state, optional comment text, comment-signature image, signature image and apply time, plus
 * nested file and picture lists parsed from the entry's attachment JSON. Each row also has a
 * message icon, hidden on the logged-in user's own entry. Tapping it calls checkSingleCardChat,
 * which asks the message gateway for an existing one-to-one chat on this task, or creates one when
 * none comes back. Either way the returned record is saved locally and opened through taskChat.
 * The logged-in DbUser is read once in the constructor, and the card passed to setCardInfo
 * supplies the task fields used to create and open the chat.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationapilibrary.card.entity.ExecuteEntity;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片详情--申请执行人列表
 */

public class ApplyListAdapter extends MyBaseAdapter<ExecuteEntity> {

    /**
     * Logged-in user, looked up once by the application's current user id. Its id decides which
     * row hides the message icon, and its message gateway URL is the server for every chat request
     * in this class.
     */
    private DbUser user;
    /**
     * Card whose executors are listed. The chat-creation request and taskChat both read its
     * fields, so setCardInfo must be called before any message icon is tapped.
     */
    private CardInfo cardInfo;

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public ApplyListAdapter(Context context) {
        super(context);
        // The DbUser is fetched once, at construction. An adapter built earlier keeps the user it
        // found then and does not re-read it on each bind.
        user = DbUserService.getInstance(
                XietongApplication.getAppImp().getApplication(),
                DbUser.class).getUser(XietongApplication.getAppImp()
                .getUserId());
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        ApplyItemHolder holder = null;
        // View-holder reuse: a new row is inflated and its child views are looked up once, then
        // kept in the tag. A recycled row skips inflation and findViewById and only rebinds data.
        if (convertView == null) {
            holder = new ApplyItemHolder();
            convertView = mInflater.inflate(R.layout.apply_shenpi_item, null);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.iv_msg = (ImageView) convertView.findViewById(R.id.iv_msg);
            holder.tv_apply_time = (TextView) convertView.findViewById(R.id.tv_apply_time);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.iv_comment_img = (ImageView) convertView.findViewById(R.id.iv_comment_img);
            holder.iv_signature_img = (ImageView) convertView.findViewById(R.id.iv_signature_img);
            holder.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);
            holder.listview_attachment_file = (ListViewForScrollView) convertView.findViewById(R.id.listview_attachment_file);
            holder.listview_attachment_photo = (GridViewForScrollView) convertView.findViewById(R.id.listview_attachment_photo);
            convertView.setTag(holder);
        } else {
            holder = (ApplyItemHolder) convertView.getTag();
        }
        final ExecuteEntity executeEntity = getItem(position);
        holder.tv_user_name.setText(executeEntity.getUserName());
        holder.tv_apply_status.setText(executeEntity.getRunningState());

        // Each optional part is set to VISIBLE or GONE on every bind. A recycled row may still
        // carry the visibility and content of the entry it showed before.
        if (!StringUtils.isBlank(executeEntity.getCommentContent())) {
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.tv_comment.setText(executeEntity.getCommentContent());
        } else {
            holder.tv_comment.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(executeEntity.getCommentSignature())) {
            // Only the text after the first comma is passed to stringtoBitmap, so "head,body"
            // becomes "body". With no comma, indexOf returns -1 and substring(0) passes the whole
            // string.
            Bitmap bm = BitmapUtil.stringtoBitmap(executeEntity.getCommentSignature().substring(executeEntity.getCommentSignature().indexOf(",") + 1));
            holder.iv_comment_img.setVisibility(View.VISIBLE);
            holder.iv_comment_img.setImageBitmap(bm);
        } else {
            holder.iv_comment_img.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(executeEntity.getSignature())) {
            // The signature image follows the same rule as the comment signature: the text after
            // the first comma is decoded, or the whole string if there is no comma.
            Bitmap bm = BitmapUtil.stringtoBitmap(executeEntity.getSignature().substring(executeEntity.getSignature().indexOf(",") + 1));
            holder.iv_signature_img.setVisibility(View.VISIBLE);
            holder.iv_signature_img.setImageBitmap(bm);
        } else {
            holder.iv_signature_img.setVisibility(View.GONE);
        }

        if (StringUtils.isBlank(executeEntity.getApplyTime())) {
            holder.tv_apply_time.setVisibility(View.GONE);
        } else {
            holder.tv_apply_time.setVisibility(View.VISIBLE);
            holder.tv_apply_time.setText(executeEntity.getApplyTime());
        }

        // The message icon is hidden when this entry's user id equals the logged-in user's id, so
        // a user is never offered a chat with themself.
        if (executeEntity.getUserId().equals(user.getUserId()))
            holder.iv_msg.setVisibility(View.GONE);
        else
            holder.iv_msg.setVisibility(View.VISIBLE);

        // New nested adapters are created on every bind, so attachments of an earlier entry never
        // carry over into a recycled row. Both lists stay empty when attachment is blank or cannot
        // be parsed as a JSON object.
        CardDetailAttachmentFileListAdapter cardDetailAttachmentFileListAdapter = new CardDetailAttachmentFileListAdapter(mContext);
        holder.listview_attachment_file.setAdapter(cardDetailAttachmentFileListAdapter);
        CardApplyTraceImageListAdapter cardApplyTraceImageListAdapter = new CardApplyTraceImageListAdapter(mContext);
        holder.listview_attachment_photo.setAdapter(cardApplyTraceImageListAdapter);
        String attachment = executeEntity.getAttachment();
        if (!StringUtils.isBlank(attachment)) {
            try {
                JSONObject json = new JSONObject(attachment);
                // The inner try means a missing or malformed pictureList only leaves the pictures
                // empty, and fileList is still read. A failure on fileList is caught by the outer
                // try, and any pictures already added are kept.
                try {
                    JSONArray pictureList = json.getJSONArray("pictureList");
                    // Gson parses the array into FileEntity[], and Arrays.asList wraps that array
                    // as a fixed-size list for addData.
                    List<FileEntity> fileList = Arrays.asList(new Gson().fromJson(pictureList.toString(), FileEntity[].class));
                    cardApplyTraceImageListAdapter.clear();
                    cardApplyTraceImageListAdapter.addData(fileList);
                } catch (Exception e) {
                }
                JSONArray pictureFileList = json.getJSONArray("fileList");
                List<FileEntity> fileList2 = Arrays.asList(new Gson().fromJson(pictureFileList.toString(), FileEntity[].class));
                cardDetailAttachmentFileListAdapter.clear();
                cardDetailAttachmentFileListAdapter.addData(fileList2);
            } catch (Exception e) {
            }
        }
        // Visibility follows the adapter counts after parsing. An attachment object with empty
        // arrays hides both lists, just as a blank attachment does.
        if (cardDetailAttachmentFileListAdapter.getCount() > 0) {
            holder.listview_attachment_file.setVisibility(View.VISIBLE);
        } else {
            holder.listview_attachment_file.setVisibility(View.GONE);
        }
        if (cardApplyTraceImageListAdapter.getCount() > 0) {
            holder.listview_attachment_photo.setVisibility(View.VISIBLE);
        } else {
            holder.listview_attachment_photo.setVisibility(View.GONE);
        }

        // The listener is handed to ClickProxy along with 1000L. It captures this row's
        // executeEntity, which is why the variable is final, and looks up the chat for that
        // entry's task id and user id.
        holder.iv_msg.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSingleCardChat(executeEntity.getTaskId(), executeEntity.getUserId());
            }
        }, null));
        return convertView;
    }

    /**
     * 查看单聊
     */
    private void checkSingleCardChat(String keyId, String targetUserId) {
        // Step one asks the gateway whether a single chat exists for this task id and target user.
        // If the response is null or not valid, the callback does nothing and no chat opens.
        Map<String, String> mHeader = XietongApplication.getAppImp().getHeader();
        Map<String, String> mParams = new LinkedMap();
        mParams.put("taskId", keyId);
        mParams.put("targetUserId", targetUserId);
        ImRecordRequestApi.checkCardSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageGatewayUrl();
            }
        }, mHeader, mParams, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (null != response && response.isVaild()) {
                    try {
                        Map<String, String> data = response.getData();
                        // Non-null data means the chat already exists and is opened directly. Null
                        // data leads to the create request below, which sends businessId and a
                        // businessArgs string.
                        if (null != data) {
                            // The Map is round-tripped through JSON so that Gson can map its keys
                            // onto ImRecord fields.
                            String json = new Gson().toJson(data);
                            ImRecord entity = new Gson().fromJson(json, ImRecord.class);
                            if (null != entity) {
                                // The record is stamped with the logged-in user id and current
                                // identity, and its keyId is set to the session id before the
                                // local insert. Both create callbacks below repeat the same three
                                // steps.
                                entity.setLoginUserId(user.getUserId());
                                entity.setLoginIdentityId(user.getMyCurrentIdentity());
                                entity.setKeyId(entity.getUserSessionId());
                                try {
                                    //存本地库记录
                                    LocalRecordService.getInstance(XietongApplication.getAppImp().getApplication(), ImRecord.class).insert(entity);
                                    //打开会话
                                    taskChat(entity, keyId);
                                } catch (Exception ex) {
                                    Log.e("ApplyListAdapter", "open existing chat failed", ex);
                                }
                            }
                        } else {
                            // The create request sends the current user, the target user and the
                            // card's task id as businessId. businessArgs carries the task title,
                            // identity id, creator name and create time taken from cardInfo.
                            Map<String, String> mHeader = XietongApplication.getAppImp().getHeader();
                            Map<String, String> mParams = new LinkedMap();
                            mParams.put("currentUserId", user.getUserId());
                            mParams.put("targetUserId", targetUserId);
                            mParams.put("businessId", keyId);
                            Map<String, String> mParamsextend = new LinkedMap();
                            mParamsextend.put("taskId", keyId);
                            mParamsextend.put("taskTitle", cardInfo.getTaskTitle());
                            mParamsextend.put("IdentityId", cardInfo.getIdentityId());
                            mParamsextend.put("IdentityName", cardInfo.getCreateName());
                            mParamsextend.put("createTime", cardInfo.getCreateDate());
                            // businessArgs is turned into a string first, so the outer JSON holds
                            // it as a string value, not as a nested object.
                            JSONObject parmJson = new JSONObject(mParamsextend);
                            mParams.put("businessArgs", parmJson.toString());
                            JSONObject obj = new JSONObject(mParams);
                            ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    return user.getMessageGatewayUrl();
                                }
                            }, mHeader, obj, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                @Override
                                public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                                    // Only a valid response with non-null data produces a record
                                    // to save and open. Any other result ends the flow with no
                                    // change on screen.
                                    if (null != response && response.isVaild()) {
                                        Map<String, String> data = response.getData();
                                        if (null != data) {
                                            String json = new Gson().toJson(data);
                                            ImRecord entity = new Gson().fromJson(json, ImRecord.class);
                                            if (null != entity) {
                                                entity.setLoginUserId(user.getUserId());
                                                entity.setLoginIdentityId(user.getMyCurrentIdentity());
                                                entity.setKeyId(entity.getUserSessionId());
                                                //存本地库记录
                                                LocalRecordService.getInstance(XietongApplication.getAppImp().getApplication(), ImRecord.class).insert(entity);
                                                //打开会话
                                                taskChat(entity, keyId);
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        // This runs for any exception in the block above, except one thrown by
                        // the local insert or by taskChat, which is logged there. It sends "taskId" instead of
                        // "businessId".
                        Map<String, String> mHeader = XietongApplication.getAppImp().getHeader();
                        Map<String, String> mParams = new LinkedMap();
                        mParams.put("currentUserId", user.getUserId());
                        mParams.put("targetUserId", targetUserId);
                        mParams.put("taskId", keyId);
                        JSONObject obj = new JSONObject(mParams);
                        ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return user.getMessageGatewayUrl();
                            }
                        }, mHeader, obj, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                                // This callback is the same as the one for the businessId create
                                // request: a valid response with data is saved locally and then
                                // opened through taskChat.
                                if (null != response && response.isVaild()) {
                                    Map<String, String> data = response.getData();
                                    if (null != data) {
                                        String json = new Gson().toJson(data);
                                        ImRecord entity = new Gson().fromJson(json, ImRecord.class);
                                        if (null != entity) {
                                            entity.setLoginUserId(user.getUserId());
                                            entity.setLoginIdentityId(user.getMyCurrentIdentity());
                                            entity.setKeyId(entity.getUserSessionId());
                                            //存本地库记录
                                            LocalRecordService.getInstance(XietongApplication.getAppImp().getApplication(), ImRecord.class).insert(entity);
                                            //打开会话
                                            taskChat(entity, keyId);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Opens ChatActivity for the saved session. The session id, business args and business type
     * "renwu" go into ExtraDataUtil under the "ChatActivity" key, not into intent extras, and are
     * stored before startActivity is called.
     */
    private void taskChat(ImRecord entity, String keyId) {
        Intent intent = StartActivityTools.getActivityIntent(mContext, "ChatActivity");
        // The business arguments are rebuilt from cardInfo with the same keys the create request
        // uses. This time they are serialized with Gson rather than JSONObject, and the task id
        // comes from cardInfo.
        Map<String, String> mParams = new LinkedMap();
        mParams.put("taskId", cardInfo.getTaskId());
        mParams.put("taskTitle", cardInfo.getTaskTitle());
        mParams.put("IdentityId", cardInfo.getIdentityId());
        mParams.put("IdentityName", cardInfo.getCreateName());
        mParams.put("createTime", cardInfo.getCreateDate());
        String businessArgs = new Gson().toJson(mParams);
        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", entity.getUserSessionId());
        ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", businessArgs);
        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "renwu");
        mContext.startActivity(intent);
    }

    /**
     * Holds one row's child views so convertToView looks them up once per inflated row.
     */
    private static class ApplyItemHolder {
        TextView tv_user_name;
        ImageView iv_msg;
        TextView tv_apply_time;
        TextView tv_comment;
        ImageView iv_comment_img;
        ImageView iv_signature_img;
        TextView tv_apply_status;
        ListViewForScrollView listview_attachment_file;
        GridViewForScrollView listview_attachment_photo;
    }

}
