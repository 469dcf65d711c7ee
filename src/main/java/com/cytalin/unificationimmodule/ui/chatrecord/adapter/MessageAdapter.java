package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import java.util.Date;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

// Resolves the view type of a chat message, dispatches each row to its view builder, and sets the
// shared parts of a row: time, name, avatar, selection box and read status.
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String helpUrl;
    private String organBusinessUrl;
    private int rawX;
    private int rawY;
    private String sessionType;
    private String userSessionId;
    private boolean flag = false;
    private boolean showUserName = true;
    private boolean singleChat = true;
    private Map<String, String> singleMap = new LinkedMap();

    private String messageGatewayUrl;
    private DbUser user;

    public MessageAdapter(Context ct, boolean singleChat, String messageGatewayUrl) {
        super(ct);
        singleMap.clear();
        this.singleChat = singleChat;
        this.messageGatewayUrl = messageGatewayUrl;
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(),
                DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    /**
     * Each content type maps to a pair of view types, with the received form even and the sent
     * form one higher. Types 12, 31 and 32 use one view type whatever the sender. The values run
     * from 0 to 38. A new content type needs a new pair here and a matching branch in
     * convertToView.
     */
    @Override
    public int getItemViewType(int position) {
        ImChatMessageEntity chatMessage = getItem(position);
        // 消息的发送
        boolean sendMsgFormType = false;
        // A message counts as sent when its sender id equals the id of the user loaded once in the
        // constructor. The sender id may be null, because equals is called on the user's id.
        if (user.getUserId().equals(chatMessage.getFromObjectId())) {
            // 当前用户
            sendMsgFormType = true;
        }
        int type;

        // A switch on a String hashes the value first, so the content type must not be null here.
        switch (chatMessage.getMessageContentType()) {
            case "1":// 文本
                type = sendMsgFormType ? 1 : 0;
                break;
            case "2":// 文件
                type = sendMsgFormType ? 3 : 2;
                break;
            case "3":// 图片
                type = sendMsgFormType ? 5 : 4;
                break;
            case "4":// 语音
                type = sendMsgFormType ? 7 : 6;
                break;
            case "7":// 视频通话
                type = sendMsgFormType ? 9 : 8;
                break;
            case "8":// 语音通话
                type = sendMsgFormType ? 11 : 10;
                break;
            case "10":// 系统消息
                type = 12;
                break;
            case "11":// 定位分享
                type = sendMsgFormType ? 14 : 13;
                break;
            case "12":// NEWS
                type = sendMsgFormType ? 16 : 15;
                break;
            case "14":// 机器人
                type = sendMsgFormType ? 18 : 17;
                break;
            case "15":// 业务消息
                type = sendMsgFormType ? 20 : 19;
                break;
            case "16":// 登录确认
                type = sendMsgFormType ? 22 : 21;
                break;
            case "17":// 选项消息
                type = sendMsgFormType ? 24 : 23;
                break;
            case "18":// 注册信息
                type = sendMsgFormType ? 26 : 25;
                break;
            case "19":// 申请信息
                type = sendMsgFormType ? 28 : 27;
                break;
            case "20":// 引导消息
                type = sendMsgFormType ? 30 : 29;
                break;
            case "21":// 新用户引导
                type = 31;
                break;
            case "22":// 新用户引导
                type = 32;
                break;
            case "26":// 注册管理员消息
                type = sendMsgFormType ? 34 : 33;
                break;
            case "27":// 用户名片
                type = sendMsgFormType ? 36 : 35;
                break;
            case "28":// 分享加入企业名片消息
                type = sendMsgFormType ? 38 : 37;
                break;
            // Unknown content types are laid out as text messages, received or sent.
            default:
                type = sendMsgFormType ? 1 : 0;
                break;
        }
        return type;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        // 实体
        final ImChatMessageEntity entity = this.getItem(position);
        // The type is recomputed from the same position, so the builder chosen always matches the
        // type reported for recycling.
        final int type = this.getItemViewType(position);
        switch (type) {
            case 0:// 文本 :接收
                convertView = handleTextMessageRecived(entity, position, convertView, parent);
                break;
            case 1:// 文本 : 发送
                convertView = handleTextMessageSent(entity, position, convertView, parent);
                break;
            case 2:// 文件 :接收
                convertView = handleFileMessageReceived(entity, position, convertView, parent);
                break;
            case 3:// 文件 : 发送
                convertView = handleFileMessageSent(entity, position, convertView, parent);
                break;
            case 4:// 图片 :接收
                convertView = handleImgMessageReceived(entity, position, convertView, parent);
                break;
            case 5:// 图片 : 发送
                convertView = handleImgMessageSent(entity, position, convertView, parent);
                break;
            case 6:// 语音 :接收
                convertView = handleVoiceMessageReceived(entity, position, convertView, parent);
                break;
            case 7:// 语音 : 发送
                convertView = handleVoiceMessageSent(entity, position, convertView, parent);
                break;
            case 8:
                //视频通话:接收
                convertView = handleVideoCallMessageReceived(entity, position, convertView, parent);
                break;
            case 9:
                //视频通话:发送
                convertView = handleVideoCallMessageSent(entity, position, convertView, parent);
                break;
            case 10:
                //语音通话:接收
                convertView = handleVoiceCallMessageReceived(entity, position, convertView, parent);
                break;
            case 11:
                //语音通话:发送
                convertView = handleVoiceCallMessageSent(entity, position, convertView, parent);
                break;
            case 12:// 系统消息
                convertView = handleSysMessageReceived(entity, position, convertView, parent);
                break;
            case 13:// 定位分享 : 接收
                convertView = handleLocationMessageReceived(entity, position, convertView, parent);
                break;
            case 14:// 定位分享 : 发送
                convertView = handleLocationMessageSent(entity, position, convertView, parent);
                break;
            case 15:// NEWS 消息 : 接收
                convertView = handleNewsMessageReceived(entity, position, convertView, parent);
                break;
            case 16:// NEWS 消息 : 发送
                convertView = handleNewsMessageSent(entity, position, convertView, parent);
                break;
            case 17:// 机器人 : 接收
                convertView = handleRobotMessageReceived(entity, position, convertView, parent);
                break;
            case 18:// 机器人 : 发送
                convertView = handleRobotMessageSent(entity, position, convertView, parent);
                break;
            case 19:// 业务消息 : 接收
                convertView = handleBusinessMessageReceived(entity, position, convertView, parent);
                break;
            case 20:// 业务消息 : 发送
                convertView = handleBusinessMessageSent(entity, position, convertView, parent);
                break;
            case 21:// 登录确认 : 接收
                convertView = handleLoginInfoMessageReceived(entity, position, convertView, parent);
                break;
            // The sent form reuses the received builder.
            case 22:// 登录确认 : 发送
                convertView = handleLoginInfoMessageReceived(entity, position, convertView, parent);
                break;
            case 23:// 选项消息 : 接收
                convertView = handleOptionMessageReceived(entity, position, convertView, parent);
                break;
            case 24:// 选项消息 : 发送
                convertView = handleOptionMessageSent(entity, position, convertView, parent);
                break;
            case 25:// 注册信息 : 接收
                convertView = handleRegistryInfoMessageReceived(entity, position, convertView, parent);
                break;
            // The sent form reuses the received builder.
            case 26:// 注册信息 : 发送
                convertView = handleRegistryInfoMessageReceived(entity, position, convertView, parent);
                break;
            case 27:// 申请信息 : 接收
                convertView = handleApplyInfoMessageReceived(entity, position, convertView, parent);
                break;
            case 28:// 申请信息 : 发送
                convertView = handleApplyInfoMessageSent(entity, position, convertView, parent);
                break;
            case 29:// 引导消息 : 接收
                convertView = handleGuideMessageReceived(entity, position, convertView, parent);
                break;
            case 30:// 引导消息 : 发送
                convertView = handleGuideMessageSent(entity, position, convertView, parent);
                break;
            case 31:// 新用户引导（21）
                convertView = handleNewUserGuideMessageReceived(entity, position, convertView, parent);
                break;
            case 32:// 新用户引导（22）
                convertView = handleNewUserGuide22MessageReceived(entity, position, convertView, parent);
                break;
            case 33:// 注册管理员消息 : 接收
                convertView = handleRegistryAdminMessageReceived(entity, position, convertView, parent);
                break;
            case 34:// 注册管理员消息 : 发送
                convertView = handleRegistryAdminMessageSent(entity, position, convertView, parent);
                break;
            case 35:// 用户名片 : 接收
                convertView = handleUserCardMessageReceived(entity, position, convertView, parent);
                break;
            case 36:// 用户名片 : 发送
                convertView = handleUserCardMessageSent(entity, position, convertView, parent);
                break;
            case 37:// 分享加入企业名片消息 : 接收
                convertView = handleShareJoinOrganMessageReceived(entity, position, convertView, parent);
                break;
            case 38:// 分享加入企业名片消息 : 发送
                convertView = handleShareJoinOrganMessageSent(entity, position, convertView, parent);
                break;
            // For a type outside 0 to 38, the passed convertView is returned unchanged, and it may
            // be null.
            default:
                break;
        }
        return convertView;
    }

    /*
     * 设置通用数据
     */
    private void setCommonData(final ImChatMessageEntity entity, TextView tv_name, final ImageView iv_avatar,
                               final TextView tv_message_state, TextView tv_time, ImageView check_state, int position) {
        // Any of the name, avatar, state and check views may be null, and each one skips its own
        // section. The time view is used without a check and must not be null.
        String sendtime;

        // A missing or unparseable send time falls back to the current time, both for the label
        // and for the gap check with the previous row.
        Date sendDate = CalendarUtil.stringToDateTime(entity.getSendTime());
        if (sendDate != null) {
            sendtime = CalendarUtil.getTimestampString(sendDate);
        } else {
            sendtime = CalendarUtil.getTimestampString(new Date());
        }

        tv_time.setText(sendtime);

        // 消息选择
        if (check_state != null) {
            if (flag) {
                check_state.setVisibility(View.VISIBLE);
            } else {
                check_state.setVisibility(View.GONE);
            }

            // Selection is kept on the entity rather than the view, so it survives view recycling.
            // The flag controls whether every row shows the box.
            check_state.setSelected(entity.isSelected());
            check_state.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling changes only the entity, and notifyDataSetChanged redraws every row
                    // so the box reflects it.
                    entity.setSelected(!entity.isSelected());
                    notifyDataSetChanged();
                }
            }, null));
        }

        // 显示消息时间
        if (position == 0) {
            tv_time.setVisibility(View.VISIBLE);
        } else {
            ImChatMessageEntity msgPrevious = this.getItem(position - 1);
            Date date = CalendarUtil.stringToDateTime(entity.getSendTime());
            if (date == null) {
                date = new Date();
            }
            if (msgPrevious != null) {
                Date datePrevious = CalendarUtil.stringToDateTime(msgPrevious.getSendTime());
                if (datePrevious == null) {
                    datePrevious = new Date();
                }
                boolean isClose = CalendarUtil.isCloseEnough((date.getTime()), (datePrevious.getTime()));
                if (isClose) {
                    tv_time.setVisibility(View.GONE);
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                }
            } else {
                tv_time.setVisibility(View.VISIBLE);
            }
        }

        // 显示姓名
        if (tv_name != null) {
            // Types 16, 21 and 22 get fixed sender labels and type 17 hides the name. The
            // showUserName setting applies only to the final branch.
            if ("14".equals(entity.getMessageContentType())) {
                // 机器人消息
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(entity.getFromObjectName());
            } else if ("16".equals(entity.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText("安全助手");
            } else if ("17".equals(entity.getMessageContentType())) {
                // 不显示
                tv_name.setVisibility(View.GONE);
            } else if ("18".equals(entity.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(entity.getFromObjectName());
            } else if ("20".equals(entity.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
            } else if ("21".equals(entity.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText("用户助手");
            } else if ("22".equals(entity.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText("管理员助手");
            } else {
                // 其他消息
                if (showUserName) {
                    tv_name.setVisibility(View.VISIBLE);
                } else {
                    tv_name.setVisibility(View.GONE);
                }
                // The name text is set even when the view is hidden, so it is already filled if
                // showUserName changes.
                tv_name.setText(entity.getFromObjectName());
            }
        }

        // 显示头像
        if (iv_avatar != null) {
            // Types 14, 16, 17, 18, 20, 21 and 22 use built-in icons. Every other type loads the
            // sender's avatar through a callback.
            if ("14".equals(entity.getMessageContentType())) {
                // 机器人头像
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("16".equals(entity.getMessageContentType())) {
                // 安全助手头像
                iv_avatar.setImageResource(R.drawable.login_hint_icon);
            } else if ("17".equals(entity.getMessageContentType())) {
                // 机器人头像
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("18".equals(entity.getMessageContentType())) {
                // 机器人头像
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("20".equals(entity.getMessageContentType())) {
                // 机器人头像
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("21".equals(entity.getMessageContentType())) { // 用户助手头像
                iv_avatar.setImageResource(R.drawable.newuser_guide_createcompany_icon);
            } else if ("22".equals(entity.getMessageContentType())) { // 管理员助手头像
                iv_avatar.setImageResource(R.drawable.newuser_guide_icon);
            } else {
                // 显示用户头像
                UserInfoUtils.getUserInfoByUserId(entity.getFromObjectId(), new UserInfoUtils.UserInfoUtilsListener() {

                    @Override
                    public void infoUtilsListener(Object object) {
                        // This is the message sender looked up by id, not the current user held in
                        // the field. When the lookup yields null, the avatar and its listeners are
                        // left untouched.
                        DbUser user = (DbUser) object;
                        if (user != null) {
                            String path = RegisterRequestApi.getUserAvatorUrl(user.getUserAvator());
                            try {
                                ImageLoader.getInstance().displayImage(path, iv_avatar, ImApplication.userLogoDisplayImgOption);
                                // 设置头像跳转
                                iv_avatar.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Both identityId and userId carry the sender id.
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");

                                        // 身份ID
                                        intent.putExtra("identityId", entity.getFromObjectId());
                                        // 用户Id
                                        intent.putExtra("userId", entity.getFromObjectId());
                                        // 企业名称
                                        intent.putExtra("enterpriseName", entity.getEnterpriseName());
                                        mContext.startActivity(intent);
                                    }
                                }, null));
                                // Long-press to mention the sender is offered only for these
                                // session types.
                                if ("2".equals(sessionType)
                                        || "4".equals(sessionType)
                                        || "8".equals(sessionType)
                                        || "10".equals(sessionType)
                                        || "13".equals(sessionType)
                                        || "16".equals(sessionType)) {
                                    iv_avatar.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            // 设置头像@方法
                                            Map<String, String> map = new LinkedMap();
                                            // The listener builds the mention from the sender's
                                            // display name with a leading "@", and posts it
                                            // together with the sender id.
                                            map.put("atUserName", "@" + entity.getFromObjectName());
                                            map.put("atUserId", entity.getFromObjectId());
                                            EventBus.getDefault().post(new EventBusObject("notification_send_at_message", map));
                                            // Returning true consumes the long press, so Android
                                            // does not also deliver a click to the avatar.
                                            return true;
                                        }
                                    });
                                } else {
                                    // The listener is cleared because a recycled view may still
                                    // hold one from a row in another session type.
                                    iv_avatar.setOnLongClickListener(null);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }

        // 发送送达状态
        if (tv_message_state != null) {
            // Types 14 to 17 always hide the read state. Type 19 leaves visibility and text as the
            // layout or the recycled view had them.
            if ("14".equals(entity.getMessageContentType())) {
                // 机器人消息
                tv_message_state.setVisibility(View.GONE);
            } else if ("15".equals(entity.getMessageContentType())) {
                // 固定隐藏
                tv_message_state.setVisibility(View.GONE);
            } else if ("16".equals(entity.getMessageContentType())) {
                tv_message_state.setVisibility(View.GONE);
            } else if ("17".equals(entity.getMessageContentType())) {
                tv_message_state.setVisibility(View.GONE);
            } else if ("19".equals(entity.getMessageContentType())) {
                // 不改变状态
            } else {
                // 剔除本身
                int count = 0;
                try {
                    // A missing or non-numeric read count stays 0 and becomes -1 after the
                    // subtraction, so the row shows "未读".
                    count = Integer.parseInt(entity.getReadCount());
                } catch (Exception e) {
                }

                // The read count includes the sender, so one is subtracted before display. For
                // example, a read count of "3" becomes 2 and shows "2人已读" in a group chat or "已读"
                // in a single chat, while "1" becomes 0 and shows "未读".
                count -= 1;

                if (count > 0) {
                    if (singleChat) {
                        // 单聊
                        tv_message_state.setText("已读");
                    } else {
                        // 群聊
                        tv_message_state.setText(count + "人已读");
                    }
                    tv_message_state.setVisibility(View.VISIBLE);
                } else {
                    tv_message_state.setText("未读");
                    tv_message_state.setVisibility(View.VISIBLE);
                }

                tv_message_state.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // In a single chat the state label does nothing on click. In a group chat
                        // it opens the read-status list for this message.
                        if (singleChat) {
                            // 单聊
                            return;
                        } else {
                            // 群聊
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MessageReadStatusListActivity");
                            // putExtra takes the entity as an extra, so ImChatMessageEntity has to
                            // be Serializable or Parcelable.
                            intent.putExtra("message", entity);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                            mContext.startActivity(intent);
                        }
                    }
                }, null));
            }
        }
    }
}
