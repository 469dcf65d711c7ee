/*
 * Turns a list of chat message entities into chat rows and carries out the actions those rows
 * offer. getItemViewType maps each message's content type and sender to one of 39 row types.
 * convertToView hands the row to a builder that inflates or reuses a data-binding layout, and each
 * builder calls setCommonData for the shared parts. Pending outgoing messages are sent or uploaded
 * while being bound, guarded by singleMap so each starts once per attempt. Long-press menus, taps
 * and server callbacks forward, delete, recall, download or open other screens, then redraw the
 * list through notifyDataSetChanged.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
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
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedFileBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedLocationBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedLoginInfoBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedMessageBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuide22MsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedPictureBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryinfoBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRobotBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedUserCardBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowSentCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowSentFileBinding;
import com.cytalin.unificationimmodule.databinding.RowSentGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentLocationBinding;
import com.cytalin.unificationimmodule.databinding.RowSentMessageBinding;
import com.cytalin.unificationimmodule.databinding.RowSentNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowSentOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowSentPictureBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRobotBinding;
import com.cytalin.unificationimmodule.databinding.RowSentShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowSentUserCardBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBinding;
import com.cytalin.unificationimmodule.util.LinkClickListener;
import com.cytalin.unificationimmodule.util.LinkMovementMethodEx;
import com.cytalin.unificationimmodule.util.MessageUtils;
import com.cytalin.unificationimmodule.util.VoicePlayClickListener;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import de.greenrobot.event.EventBus;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Resolves the view type of a chat message, dispatches each row to its view builder, and sets the
// shared parts of a row: time, name, avatar, selection box and read status.
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    /**
     * Prefix for help pages, set through setHelpUrl. Guide rows whose content has messageType "7"
     * append the content's loadPath to this value and show the result in a web dialog, so it has
     * to be set before such a row is tapped.
     */
    private String helpUrl;
    /**
     * Set through setBusinessUrl. When it is not blank, sendMessageInAdapter posts to this base
     * plus the organ send path and ignores both messageGatewayUrl and the user's own gateway.
     * Uploads, deletes and recalls never use it.
     */
    private String organBusinessUrl;
    /**
     * Screen coordinates stored by setRawXRawY. Every long-press popup in the adapter is given
     * these two values as its position, so the popup opens wherever the caller last reported a
     * touch.
     */
    private int rawX;
    private int rawY;
    /**
     * Session kind set by setSessionType. "2" shows the enterprise name card above most message
     * rows. "2", "4", "8", "10", "13" and "16" enable the @-mention long press on a sender's
     * avatar. Other values hide the card and clear that long press.
     */
    private String sessionType;
    /**
     * Set by setUserSessionId. Apply-info rows pass it to the application detail screen, and
     * finishBusiness sends it with the child record update event.
     */
    private String userSessionId;
    /**
     * Selection mode. While true, setCommonData shows the check box on every row that has one.
     * setSelectUi switches it and always clears the selections.
     */
    private boolean flag = false;
    /**
     * Decides whether the sender name line shows for ordinary content types. Helper and robot
     * types in setCommonData set their own visibility and ignore this flag.
     */
    private boolean showUserName = true;
    /**
     * Fixed in the constructor. In a single chat the read label says read or unread and tapping it
     * does nothing. In a group chat the label shows how many others have read the message, and a
     * tap opens the read status list.
     */
    private boolean singleChat = true;
    /**
     * Ids of messages whose send or upload has already been started from a bind. A row can be
     * bound many times while it stays on screen, so builders check this map before sending. The
     * resend button removes the id so the next bind sends again. Only the keys matter; every value
     * is an empty string.
     */
    private Map<String, String> singleMap = new LinkedMap();

    /**
     * Default gateway for image and file links, sending, uploads, deletes and recalls. Image and
     * file rows prefer a messageGatewayUrl stored inside the message content. Most requests fall
     * back to the user's gateway when this field is blank.
     */
    private String messageGatewayUrl;
    /**
     * The logged-in user, read from the local user table when the adapter is built. Its user id
     * decides which messages count as the current user's own. Its current identity decides where
     * system sentences say you instead of a name.
     */
    private DbUser user;

    /**
     * Looks the current user up synchronously by the application's user id. Binding reads
     * user.getUserId() directly on every row, so this lookup needs to find a row before the first
     * row is drawn.
     */
    public MessageAdapter(Context ct, boolean singleChat, String messageGatewayUrl) {
        super(ct);
        singleMap.clear();
        this.singleChat = singleChat;
        this.messageGatewayUrl = messageGatewayUrl;
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(),
                DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    /**
     * Each content type drawn on both sides gets a received number followed by a sent number. For
     * example, a picture (content type "3") from the current user gets 5, and the same picture
     * from someone else gets 4. Types 12, 31 and 32 ignore the sender.
     */
    @Override
    public int getItemViewType(int position) {
        ImChatMessageEntity chatMessage = getItem(position);
        // 消息的发送
        boolean sendMsgFormType = false;
        // A message counts as sent only when fromObjectId equals the current user id exactly. A
        // null fromObjectId therefore makes the row a received one.
        if (user.getUserId().equals(chatMessage.getFromObjectId())) {
            // 当前用户
            sendMsgFormType = true;
        }
        int type;

        // Content types are compared as strings. A null content type throws here instead of
        // reaching the default branch, because a switch on a null string fails.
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
            // Unknown content types fall back to the text rows, 0 or 1, so their raw content is
            // shown as text and they still get the text long-press menu.
            default:
                type = sendMsgFormType ? 1 : 0;
                break;
        }
        // The value must stay below getViewTypeCount, which returns 39 for the numbers 0 to 38
        // used above.
        return type;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        // 实体
        final ImChatMessageEntity entity = this.getItem(position);
        // The type is computed again from the same position, so it always matches the number the
        // list used to choose a recycled convertView. Each builder can therefore cast the view's
        // tag to its own binding class.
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
            // Sent login confirmations use the received layout and builder, so both sides look the
            // same.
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
            // Registry info messages are drawn with the received builder whichever side sent them.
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
            // getItemViewType only returns 0 to 38, so this branch returns convertView unchanged
            // and is never reached through normal binding.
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
        // Any of the view arguments except tv_time may be null, and that part is then skipped.
        // Builders pass null for the name on sent rows, for read status on call, login and
        // registry rows, and for everything but the time on system rows. Position is needed to
        // compare this message's time with the previous item.
        String sendtime;

        // When sendTime cannot be parsed, the header shows the current moment rather than staying
        // blank.
        Date sendDate = CalendarUtil.stringToDateTime(entity.getSendTime());
        if (sendDate != null) {
            sendtime = CalendarUtil.getTimestampString(sendDate);
        } else {
            sendtime = CalendarUtil.getTimestampString(new Date());
        }

        tv_time.setText(sendtime);

        // 消息选择
        if (check_state != null) {
            // Visibility follows the adapter-wide mode and the selected state comes from the
            // entity. A recycled view therefore always shows the state of the message it now
            // holds, not the one it held before.
            if (flag) {
                check_state.setVisibility(View.VISIBLE);
            } else {
                check_state.setVisibility(View.GONE);
            }

            check_state.setSelected(entity.isSelected());
            // A tap flips the entity's flag and redraws the whole list. getSelectedList later
            // collects these flags, so the entity is the only place where the selection is kept.
            check_state.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // This time is parsed again, with the same fallback to now as above, so a missing time
            // on either side compares as the present moment.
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
            // Content types 14 and 18 show the sender name and 16, 21 and 22 show fixed helper
            // titles, all regardless of showUserName. 17 hides the name. 20 only makes the line
            // visible and sets no text; the guide builder fills it with the enterprise name
            // afterwards.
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
                tv_name.setText(entity.getFromObjectName());
            }
        }

        // 显示头像
        if (iv_avatar != null) {
            // Robot and helper content types get bundled icons. Every other type asks
            // UserInfoUtils for the sender, and the image, the click and the long press are set
            // inside that callback.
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
                        // This local user is the message sender returned by the lookup and hides
                        // the adapter's user field inside the callback. A null result leaves the
                        // avatar and its listeners as they were.
                        DbUser user = (DbUser) object;
                        if (user != null) {
                            // The URL is built from the sender's stored avatar value. Any
                            // exception while loading the image or setting the listeners is
                            // swallowed, so a failed avatar never breaks the row.
                            String path = RegisterRequestApi.getUserAvatorUrl(user.getUserAvator());
                            try {
                                ImageLoader.getInstance().displayImage(path, iv_avatar, ImApplication.userLogoDisplayImgOption);
                                // 设置头像跳转
                                iv_avatar.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The sender's fromObjectId is sent as both identityId and
                                        // userId, along with the message's enterprise name.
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
                                // Only these session types turn a long press on the avatar into an
                                // @ mention. It posts notification_send_at_message with atUserName
                                // set to "@" plus the sender name and atUserId set to the sender
                                // id, then returns true. Other types remove the long-press
                                // listener, which clears one left on a recycled view.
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
                                            map.put("atUserName", "@" + entity.getFromObjectName());
                                            map.put("atUserId", entity.getFromObjectId());
                                            EventBus.getDefault().post(new EventBusObject("notification_send_at_message", map));
                                            return true;
                                        }
                                    });
                                } else {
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
            // Read status is hidden for content types 14, 15, 16 and 17. For 19 it is left exactly
            // as the view already had it. Every other type shows a label derived from readCount.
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
                // readCount includes the sender, so one is subtracted. Example: "4" gives 3, shown
                // as a count of 3 in a group or as read in a single chat. "1" gives 0 and a value
                // that cannot be parsed gives -1; both show unread.
                try {
                    count = Integer.parseInt(entity.getReadCount());
                } catch (Exception e) {
                }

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

                // In a single chat the tap returns at once. In a group chat it opens the read
                // status list with the whole message and the adapter's gateway URL.
                tv_message_state.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (singleChat) {
                            // 单聊
                            return;
                        } else {
                            // 群聊
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MessageReadStatusListActivity");
                            intent.putExtra("message", entity);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                            mContext.startActivity(intent);
                        }
                    }
                }, null));
            }
        }
    }
    /**
     * The content is JSON whose systemMsgType picks the sentence: "3" invitation, "5" recall, "6"
     * removal or leaving, "1" group rename, "7" new announcement. Any other value leaves the text
     * empty.
     */
    private View handleSysMessageReceived(ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        View rowView;

        final RowSysMessageBinding rowBinding;
        if (convertView == null) {
            // attachToParent is false because the list adds the returned row itself. The binding
            // is kept as the view's tag so a recycled view of this type gets its binding back
            // without inflating again; every builder below follows the same pattern.
            rowBinding = (DataBindingUtil.inflate(mInflater, R.layout.row_sys_message, parent, false));
            rowView = rowBinding.getRoot();
            rowView.setTag(rowBinding);
        } else {
            rowView = convertView;
            rowBinding = (RowSysMessageBinding) rowView.getTag();
        }

        // Every branch appends to this text view, and the view is reused across rows. It is
        // emptied first so sentences from an earlier message do not pile up.
        rowBinding.tvSysContent.setText(null);

        setCommonData(message, null, null, null, rowBinding.timestamp, null, position);

        String messageContent = message.getMessageContent();

        // Missing keys such as an absent target, initiator or invitators list end in the catch.
        // The text then keeps whatever had been appended before the failure.
        try {
            JSONObject jsonObject = new JSONObject(messageContent);
            String systemMsgType = jsonObject.optString("systemMsgType");
            if ("3".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                final JSONObject initiator = target.optJSONObject("initiator");
                JSONArray invitators = target.optJSONArray("invitators");
                // Initiators and listed users are compared by identity id, not user id. The
                // current user's own entries read as you and carry no link; every other name
                // becomes a coloured ClickableSpan that opens that person's profile with their
                // identityId and userId.
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // The span draws in the module title colour with no underline, so
                            // names look like highlighted text instead of web links.
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append("邀请");

                // Names are collected in a separate builder so each span can be placed at offsets
                // inside it before the whole list is appended.
                SpannableStringBuilder builder = new SpannableStringBuilder();

                int length = invitators.length();
                for (int i = 0; i < length; i++) {
                    final JSONObject invitator = invitators.optJSONObject(i);
                    // Example: invitators A, the current user and C produce A,你,C followed by a
                    // space. The span over A covers A and its comma, the span over C covers C and
                    // the trailing space, and the current user's entry has no span.
                    if (user.getMyCurrentIdentity().equals(invitator.optString("identityId"))) {
                        if (i != (length - 1)) {
                            builder.append("你,");
                        } else {
                            builder.append("你");
                        }
                    } else {
                        // start is taken before the name is appended, so the span runs from here
                        // to the new end of the builder and covers exactly this entry with its
                        // separator.
                        final int start = builder.length();
                        if (i != (length - 1)) {
                            builder.append(invitator.optString("userName") + ",");
                        } else {
                            builder.append(invitator.optString("userName") + " ");
                        }
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                                intent.putExtra("identityId", invitator.optString("identityId"));
                                intent.putExtra("userId", invitator.optString("userId"));
                                intent.putExtra("enterpriseName", message.getEnterpriseName());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                ds.setUnderlineText(false);
                            }
                        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    }
                }
                rowBinding.tvSysContent.append(builder);
                rowBinding.tvSysContent.append("加入群聊");
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("5".equals(systemMsgType)) {
                // For recalls the actor is the message sender, compared by user id rather than
                // identity. Its link passes fromObjectId as both identityId and userId.
                if (user.getUserId().equals(message.getFromObjectId())) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(message.getFromObjectName());
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", message.getFromObjectId());
                            intent.putExtra("userId", message.getFromObjectId());
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append(" 撤回了一条消息");
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("6".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                final JSONObject initiator = target.optJSONObject("initiator");
                // targetUsers lists the people removed. The initiator is shown first, then the
                // branch below chooses between leaving and removal.
                JSONArray targetUsers = target.optJSONArray("targetUsers");
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }

                int length = targetUsers.length();
                // A removal whose only target user is the initiator is shown as that user leaving
                // the group. No names are listed in that case.
                if (length == 1 && initiator.optString("identityId").equals(targetUsers.optJSONObject(0).optString("identityId"))) {
                    rowBinding.tvSysContent.append("离开群聊");
                } else {

                    // Otherwise, the initiator is shown moving the listed users out of the group.
                    rowBinding.tvSysContent.append(" 将 ");

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    // Unlike the invitation list, the last removed name has no trailing space,
                    // because the fixed text appended after the list starts with one.
                    for (int i = 0; i < length; i++) {
                        final JSONObject targetUser = targetUsers.optJSONObject(i);
                        if (user.getMyCurrentIdentity().equals(targetUser.optString("identityId"))) {
                            if (i != (length - 1)) {
                                builder.append("你,");
                            } else {
                                builder.append("你");
                            }
                        } else {
                            // The span for each other user covers the name and, except for the
                            // last entry, its comma, as in the invitation list.
                            final int start = builder.length();
                            if (i != (length - 1)) {
                                builder.append(targetUser.optString("userName") + ",");
                            } else {
                                builder.append("" + targetUser.optString("userName"));
                            }
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                                    intent.putExtra("identityId", targetUser.optString("identityId"));
                                    intent.putExtra("userId", targetUser.optString("userId"));
                                    intent.putExtra("enterpriseName", message.getEnterpriseName());
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                    ds.setUnderlineText(false);
                                }
                            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                        }
                    }
                    rowBinding.tvSysContent.append(builder);

                    rowBinding.tvSysContent.append(" 移出群聊");
                }
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("1".equals(systemMsgType)) {
                // Rename and announcement sentences link only the initiator. The rename case adds
                // the new group name from target as plain text, so that name cannot be tapped.
                JSONObject target = jsonObject.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append(" 修改群名称为 " + target.optString("newGroupName"));
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("7".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append(" 发布群公告");
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            // Errors are only printed. The row stays on screen with whatever partial sentence was
            // built.
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * Draws an incoming text bubble. It sets the shared data, shows the company card for session
     * type "2", makes links tappable, and offers a long-press menu of copy, forward, task, memo,
     * delete, recall within two minutes for own messages, and multi-select.
     */
    private View handleTextMessageRecived(ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        View rowView;
        final RowReceivedMessageBinding rowBinding;
        if (convertView == null) {
            rowBinding = (DataBindingUtil.inflate(mInflater, R.layout.row_received_message, parent, false));
            rowView = rowBinding.getRoot();
            rowView.setTag(rowBinding);
        } else {
            rowView = convertView;
            rowBinding = (RowReceivedMessageBinding) rowView.getTag();
        }

        // Received rows pass the name view, so the sender name follows the rules in setCommonData.
        setCommonData(message, rowBinding.tvUserid, rowBinding.ivUserhead,
                rowBinding.tvCurReadMember, rowBinding.timestamp, rowBinding.ivSelected, position);


        // Session type "2" shows the message's enterprise name above the bubble. Other types hide
        // the card, which also resets a recycled view that had shown it.
        if ("2".equals(sessionType)) {
            rowBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowBinding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            rowBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        // Turns the markup entities into plain characters before display. For example,
        // "a&nbsp;b<br>c" becomes "a b" and "c" on a new line.
        String messageStr = StringUtils.replaceSomeString2(message.getMessageContent()).replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");
        // setSpanText on the custom text view handles the content after the replacements above;
        // link detection itself happens there and in the movement method below.
        rowBinding.tvChatcontent.setSpanText(messageStr);
        // Every link tap reaches this listener. Blank URLs are ignored. Values starting with tel
        // open a call dialog with the text after the last colon, so tel:12345 offers 12345.
        // Anything else opens the in-app web view with a native action bar, a token and zoom
        // enabled. Returning true marks the tap as handled.
        rowBinding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                if (!StringUtils.isBlank(url)) {
                    if (url.startsWith("tel")) {
                        new CallPhoneDialog(mContext, url.substring(url.lastIndexOf(":") + 1)).tipShow();
                    } else {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", url);
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("setNativeTitle", true);
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    }
                }
                return true;
            }
        }));

        rowBinding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The numbers are action codes matched in the click listener below. All long-press
                // menus in this adapter use the same codes: 1 copy, 2 forward, 3 task, 4 memo, 6
                // delete, 7 recall, 8 multi-select and, in file rows, 9 download.
                List<FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_task, "任务", 3));
                functionItems.add(new FunctionItem(R.drawable.opt_beiwang, "备忘", 4));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                // 自己发送且不足两分钟的消息可撤回
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date sendDate = CalendarUtil.stringToDateTime(message.getSendTime());
                    // Minutes come from integer division, so 119 seconds counts as 1 and still
                    // offers recall while 120 seconds counts as 2 and does not. A clock behind the
                    // send time gives a negative value, which also passes. A sendTime that cannot
                    // be parsed hides recall here.
                    if (sendDate != null && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - sendDate.getTime()) / 1000 / 60) < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                // The popup is bound to this row's view and position and opens at the coordinates
                // last stored through setRawXRawY.
                QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                        .setPopupItemList(functionItems)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View v, int row, int item, FunctionItem functionItem) {
                                int functionItemType = functionItem.getType();
                                if (1 == functionItemType) {
                                    // 得到剪贴板管理器
                                    ClipboardManager cmb5 = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copy reads the displayed text, after the entity replacements
                                    // done while binding, not the raw message content.
                                    ClipData mClipData = ClipData.newPlainText("text", rowBinding.tvChatcontent.getText().toString());
                                    cmb5.setPrimaryClip(mClipData);
                                    // The toast depends on the clipboard reporting a primary clip
                                    // after the set, not only on the set call returning.
                                    if (cmb5.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }
                                } else if (2 == functionItemType) {
                                    goForwardMessageIntent(message);
                                } else if (3 == functionItemType) {
                                    // The task screen gets the displayed text as its title, so
                                    // markup entities in the message never reach the new card.
                                    String taskTitle = rowBinding.tvChatcontent.getText().toString();
                                    Intent intent1 = StartActivityTools.getActivityIntent(mContext, "CardCreateActivity");
                                    intent1.putExtra("taskTitle", taskTitle);
                                    mContext.startActivity(intent1);
                                } else if (4 == functionItemType) {
                                    ToastUtil.showToast(mContext, "暂未开放");
                                } else if (6 == functionItemType) {
                                    deleteMessage(message);
                                } else if (7 == functionItemType) {
                                    chehuiMessage(message);
                                } else if (8 == functionItemType) {
                                    // Multi-select does not change the adapter itself. It posts an
                                    // event, and the receiver is expected to call setSelectUi.
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                return true;
            }
        });
        return rowView;
    }
    /**
     * The sent bubble has no name line but adds the send status icon and, for pending messages,
     * the sending step.
     */
    private View handleTextMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentMessageBinding binding = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_message, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowSentMessageBinding) convertView.getTag();
        }

        setCommonData(message,
                null,
                binding.ivUserhead,
                binding.tvCurReadMember,
                binding.timestamp,
                binding.ivSelected,
                position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        // The text is rebuilt from the entity on every bind, so a row reused for another message
        // never keeps old content.
        String messageContent = message.getMessageContent();
        // Order matters: replaceSomeString2 runs first, then "&nbsp;" becomes a space and "<br>" a
        // line break. The copy and task actions later read this displayed text, not the raw
        // content.
        messageContent = StringUtils.replaceSomeString2(messageContent).replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");

        binding.tvChatcontent.setSpanText(messageContent);

        binding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(
                new LinkClickListener() {
                    @Override
                    public boolean onLinkClick(String url) {
                        if (!StringUtils.isBlank(url)) {
                            if (url.startsWith("tel")) {
                                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(
                                        mContext, url.substring(url.lastIndexOf(":") + 1));
                                callPhoneDialog.tipShow();
                            } else {
                                Intent intent = StartActivityTools.getActivityIntent(mContext,
                                        "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", "1");
                                intent.putExtra("url", url);
                                intent.putExtra("tokenFlag", "1");
                                intent.putExtra("setNativeTitle", true);
                                intent.putExtra("supportZoom", true);
                                mContext.startActivity(intent);
                            }
                        }
                        return true;
                    }
                }));

        // Status handling applies only to the current user's own messages. A "0" message is sent
        // from here the first time it is bound, and singleMap stops later binds of the same id
        // from sending again. A "-1" message shows the resend icon and waits for a tap.
        if (user.getUserId().equals(message.getFromObjectId())) {
            // "0"发送中 "1"发送成功 "-1"发送失败
            if ("0".equals(message.getSendStatus())) {
                binding.ivSending.setVisibility(View.VISIBLE);
                binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
                // The id is recorded right after the request starts. A later success or failure
                // callback changes the status, and the next bind then takes another branch.
                if (!singleMap.containsKey(message.getMessageId())) {
                    sendMessageInAdapter(message);
                    singleMap.put(message.getMessageId(), "");
                }
            } else if ("-1".equals(message.getSendStatus())) {
                binding.ivSending.setVisibility(View.VISIBLE);
                binding.ivSending.setImageResource(R.drawable.msg_resend);
            } else if ("1".equals(message.getSendStatus())) {
                binding.ivSending.setVisibility(View.GONE);
            } else {
                binding.ivSending.setVisibility(View.GONE);
            }

            // 重发按钮点击事件
            binding.ivSending.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry clears the id from singleMap, flips the status back to "0" and
                    // rebinds, so the "0" branch shows the spinner and sends again.
                    singleMap.remove(message.getMessageId());
                    message.setSendStatus("0");
                    notifyDataSetChanged();
                }
            }, null));
        }
        // A final copy of the binding is needed because the anonymous long-press listener captures
        // it.
        final RowSentMessageBinding rowSentMessageBinding = binding;
        binding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> list = new ArrayList<>();
                list.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                list.add(new FunctionItem(R.drawable.opt_task, "任务", 3));
                list.add(new FunctionItem(R.drawable.opt_beiwang, "备忘", 4));
                list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                // Example: a message sent 100 seconds before the long press gives 1 whole minute,
                // so recall is listed.
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dateTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date dateTime2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long l = dateTime.getTime() - dateTime2.getTime();
                    long difMinute = l / 1000 / 60;
                    if (difMinute < 2) {  //只能撤回2分钟以内的消息
                        list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                //多选
                list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                QPopuWindow.getInstance(mContext)
                        .builder
                        .bindView(v, position)
                        .setPopupItemList(list)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View view, int parentPosition,
                                                            int childPosition, FunctionItem bean) {
                                int type = bean.getType();
                                // The menu branches mirror the received text row. Only the source
                                // of the displayed text differs.
                                if (1 == type) {  //复制
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData cd = ClipData.newPlainText("text", rowSentMessageBinding.tvChatcontent.getText().toString());
                                    cmb.setPrimaryClip(cd);
                                    if (cmb.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }


                                } else if (2 == type) {  //转发
                                    goForwardMessageIntent(message);

                                } else if (3 == type) {  //任务
                                    String taskTitle = rowSentMessageBinding.tvChatcontent.getText().toString();
                                    Intent intent = StartActivityTools
                                            .getActivityIntent(mContext, "CardCreateActivity");
                                    intent.putExtra("taskTitle", taskTitle);
                                    mContext.startActivity(intent);

                                } else if (4 == type) {  //备忘
                                    ToastUtil.showToast(mContext, "暂未开放");

                                } else if (6 == type) {  //删除
                                    deleteMessage(message);

                                } else if (7 == type) {  //撤回消息
                                    chehuiMessage(message);

                                } else if (8 == type) {  //多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }

                            }
                        })
                        .show();
                return true;
            }
        });

        return convertView;
    }

    /**
     * Shows a received picture from the server. The image id is fileId, and a messageGatewayUrl
     * inside the content wins over the adapter's. A long press offers forward, delete,
     * multi-select and recall within two minutes for own messages; a tap opens a full-screen
     * preview.
     */
    private View handleImgMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedPictureBinding binding = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    mInflater, R.layout.row_received_picture, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowReceivedPictureBinding) convertView.getTag();
        }

        setCommonData(message,
                null,
                binding.ivUserhead,
                binding.tvCurReadMember,
                binding.timestamp,
                binding.ivSelected,
                position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        String localFileExtra = message.getLocalFileExtra();
        // Both JSON strings become untyped maps. Under Gson's default mapping, numbers inside them
        // come back as Double, and a null or empty string gives a null map.
        final Map map = new Gson().fromJson(messageContent, Map.class);
        final Map localmap = new Gson().fromJson(localFileExtra, Map.class);

        String imgUrl = "";

        // The per-message gateway lets pictures stay reachable when the chat's default gateway
        // differs from the one used at upload time.
        String requestUrl = messageGatewayUrl;
        if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
            requestUrl = ((String) map.get("messageGatewayUrl"));
        }

        imgUrl = ImChatRequestApi.getImgShowUrl(requestUrl,
                (String) map.get("fileId"));

        BitmapUtil.showImgage(imgUrl,
                ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                binding.ivSendPicture, 350, false);
        // Picture menus have no copy or task entries, because there is no text to reuse.
        binding.ivSendPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> list = new ArrayList<>();
                list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                //多选
                list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dateTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date dateTime2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long l = dateTime.getTime() - dateTime2.getTime();
                    long difMinute = l / 1000 / 60;
                    if (difMinute < 2) {  //只能撤回2分钟以内的消息
                        list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                QPopuWindow.getInstance(mContext)
                        .builder
                        .bindView(v, position)
                        .setPopupItemList(list)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View view, int parentPosition,
                                                            int childPosition, FunctionItem bean) {
                                int type = bean.getType();
                                if (2 == type) {  //转发
                                    goForwardMessageIntent(message);

                                } else if (6 == type) {  //删除
                                    deleteMessage(message);

                                } else if (7 == type) {  //撤回消息
                                    chehuiMessage(message);

                                } else if (8 == type) {  //多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }

                            }
                        }).show();
                return true;
            }
        });

        // The preview dialog gets a one-item list, starting at index 0.
        binding.ivSendPicture.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> fileList = new ArrayList<>();
                FileEntity fileEntity = new FileEntity();
                // Only successfully sent messages read from the server. Any other status assumes
                // the local copy still exists and previews file:/ followed by localPath from the
                // local extra.
                if ("1".equals(message.getSendStatus())) {  //发送成功
                    if (map != null) {
                        String requestUrl = messageGatewayUrl;
                        if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                            requestUrl = ((String) map.get("messageGatewayUrl"));
                        }
                        fileEntity.setShowPath(
                                ImChatRequestApi.getImgShowUrl(requestUrl,
                                        (String) map.get("fileId")));
                    }
                } else {
                    fileEntity.setShowPath(
                            "file:/" + localmap.get("localPath")
                    );
                }
                fileList.add(fileEntity);
                PictureShowDialog alertDialog = new PictureShowDialog(mContext,
                        fileList, false, 0);
                alertDialog.tipShow();
            }
        }, null));
        return convertView;
    }

    /**
     * The send status decides where the thumbnail comes from. Pending and failed pictures show the
     * local file, and sent or unknown states build the server URL from fileId. A pending picture
     * starts its upload once, recorded in singleMap, with the isSamll flag true.
     */
    private View handleImgMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentPictureBinding binding = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    mInflater, R.layout.row_sent_picture, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowSentPictureBinding) convertView.getTag();
        }

        setCommonData(message,
                null,
                binding.ivUserhead,
                binding.tvCurReadMember,
                binding.timestamp,
                binding.ivSelected,
                position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        String localFileExtra = message.getLocalFileExtra();

        final Map map = new Gson().fromJson(messageContent, Map.class);
        final Map localmap = new Gson().fromJson(localFileExtra, Map.class);

        // "0"发送中 "1"发送成功 "-1"发送失败
        if ("0".equals(message.getSendStatus())) {
            // The pending state shows a spinner in place of the resend icon.
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

            String imgUrl = "";

            // Pending and failed pictures are drawn from the path stored in the local extra, since
            // the content has no fileId until the upload succeeds.
            imgUrl = "file:/" + localmap.get("localPath");

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);

            // Upload comes first. On success uploadFile replaces the content with the file details
            // and calls sendMessageInAdapter, so the chat message is only sent after the file is
            // on the server.
            if (!singleMap.containsKey(message.getMessageId())) {
                uploadFile(message, localmap, true);
                singleMap.put(message.getMessageId(), "");
            }

        } else if ("-1".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.msg_resend);

            String imgUrl = "";

            imgUrl = "file:/" + localmap.get("localPath");

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);

        } else if ("1".equals(message.getSendStatus())) {
            // A sent picture hides the status icon and loads from the server.
            binding.ivSending.setVisibility(View.GONE);

            String imgUrl = "";

            // When the content is not a JSON object the map is null, and the URL is built from two
            // empty strings instead.
            if (map != null) {
                String requestUrl = messageGatewayUrl;
                if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                    requestUrl = ((String) map.get("messageGatewayUrl"));
                }
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        requestUrl,
                        (String) map.get("fileId"));
            } else {
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        "",
                        "");
            }

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);

        } else {

            binding.ivSending.setVisibility(View.GONE);

            String imgUrl = "";

            if (map != null) {
                String requestUrl = messageGatewayUrl;
                if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                    requestUrl = ((String) map.get("messageGatewayUrl"));
                }
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        requestUrl,
                        (String) map.get("fileId"));
            } else {
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        "",
                        "");
            }

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);
        }

        // 重发按钮点击事件
        binding.ivSending.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying clears the id from singleMap, sets the status back to "0" and redraws.
                // The pending branch then shows the spinner and starts the upload again.
                singleMap.remove(message.getMessageId());
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));
        binding.ivSendPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> list = new ArrayList<>();
                list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dateTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date dateTime2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long l = dateTime.getTime() - dateTime2.getTime();
                    long difMinute = l / 1000 / 60;
                    if (difMinute < 2) {  //只能撤回2分钟以内的消息
                        list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                QPopuWindow.getInstance(mContext)
                        .builder
                        .bindView(v, position)
                        .setPopupItemList(list)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View view, int parentPosition,
                                                            int childPosition, FunctionItem bean) {
                                int type = bean.getType();
                                if (2 == type) {  //转发
                                    goForwardMessageIntent(message);

                                } else if (6 == type) {  //删除
                                    deleteMessage(message);

                                } else if (7 == type) {  //撤回消息
                                    chehuiMessage(message);

                                } else if (8 == type) {  //多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }

                            }
                        }).show();
                return true;
            }
        });
        // Same preview rule as the received picture: the server URL once sent, the local file
        // otherwise.
        binding.ivSendPicture.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> fileList = new ArrayList<>();
                FileEntity fileEntity = new FileEntity();
                if ("1".equals(message.getSendStatus())) {  //发送成功
                    if (map != null) {
                        String requestUrl = messageGatewayUrl;
                        if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                            requestUrl = ((String) map.get("messageGatewayUrl"));
                        }
                        fileEntity.setShowPath(
                                ImChatRequestApi.getImgShowUrl(requestUrl,
                                        (String) map.get("fileId")));
                    }
                } else {
                    fileEntity.setShowPath(
                            "file:/" + localmap.get("localPath")
                    );
                }
                fileList.add(fileEntity);
                PictureShowDialog alertDialog = new PictureShowDialog(mContext,
                        fileList, false, 0);
                alertDialog.tipShow();
            }
        }, null));
        return convertView;
    }
// 文件上传中缓存

	/**
	 * 用其他应用打开下载好的文件
	 */
	private void openDownloadedFile(File file) {
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file is shared through a FileProvider whose authority is the package name plus
		// .provider. Read permission is granted to the chosen app for this URI only.
		intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file), mime == null ? "*/*" : mime);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// When no installed app handles the type, startActivity throws ActivityNotFoundException
		// and the user sees a toast instead of a crash.
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(mContext, "没有可以打开该文件的应用");
		}
	}

	/**
	 * Keeps only the last path element of the given name, so a/b/report.pdf is saved as
	 * report.pdf, and turns . or .. into _. or _.. so the target is never the folder itself or its
	 * parent. The file goes to a download folder under FileDownloader's default save root; a null
	 * name is passed on as null.
	 */
	private String getDownloadTargetPath(String fileName) {
		String name = fileName == null ? null : new File(fileName).getName();
		if (".".equals(name) || "..".equals(name)) {
			name = "_" + name;
		}
		return FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, name);
	}

	/**
	 * Shows the file name and formatted size, offers download from the long-press menu, and opens
	 * the file on tap. Parsing and listener setup share one try, so malformed content leaves the
	 * name, size and listeners as a recycled view had them.
	 */
	private View handleFileMessageReceived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
		final RowReceivedFileBinding holder;
		View view;
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_file, parent, false);
			view = holder.getRoot();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RowReceivedFileBinding) view.getTag();
		}
		//初始化数据
		setCommonData(message, holder.tvUserid, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp,holder.ivSelected,position);
		//集团才显示当前工作公司名称
		if ("2".equals(sessionType)) {
			holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
			holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
		} else {
			holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
		}

		String messageContent = message.getMessageContent();
		final String localFileExtra = message.getLocalFileExtra();
		try {
			final Map map = new Gson().fromJson(messageContent, Map.class);
			final Map localmap = new Gson().fromJson(localFileExtra, Map.class);

			holder.tvFileName.setText((String) map.get("fileName"));

			// fileSize is a Gson number turned into text and back, so 2048.0 becomes 2048. A
			// missing size reads as the text null, fails to parse and gives 0.
			// BigDecimal.longValue drops any fraction.
			double fileSize = 0.0;
			try {
				fileSize = Double.parseDouble(map.get("fileSize") + "");
			} catch (Exception e) {
			}
			long fileSizeLong = 0l;
			try {
				fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
			} catch (Exception e) {
			}
			String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
			// Sizes of 0 or below hide the size line instead of showing a zero size.
			if (fileSizeLong > 0) {
				holder.tvFileSize.setText(fileSizeStr);
				holder.tvFileSize.setVisibility(View.VISIBLE);
			} else {
				holder.tvFileSize.setVisibility(View.GONE);
			}
			//发送长按监听事件
			holder.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					List<FunctionItem> functionItemList = new ArrayList<>();

					functionItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));

					functionItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
					functionItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
					functionItemList.add(new FunctionItem(R.drawable.opt_download, "下载", 9));
					// This check parses sendTime without a fallback. Any exception raised here
					// happens inside the long-press callback, outside the bind's try.
					if (user.getUserId().equals(message.getFromObjectId()) && (CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
							- CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60 < 2) {
						//只有自己发送的消息才能撤回，判断发送时间
						functionItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
					}
					//构建长按菜单弹出
					QPopuWindow.getInstance(mContext).builder
							.bindView(view, position)//绑定该视图
							.setPopupItemList(functionItemList)//设置弹出菜单数据
							.setPointers(rawX , rawY)//设置弹出位置
							.setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
								@Override
								public void onPopuListItemClick(View convertView, int groupPosition, int childPosition, FunctionItem functionItem) {
									// 这里处理每个item的点击事件
									int type = functionItem.getType();
									if (2 == type) {
										goForwardMessageIntent(message);
									} else if (6 == type) {
										deleteMessage(message);
									} else if (7 == type) {
										chehuiMessage(message);
									} else if (8 == type) {
										EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
									} else if (9 == type) {
										String fileName = (String) map.get("fileName");
										// Downloads use the content's messageGatewayUrl when
										// present and the adapter's otherwise, with fileId naming
										// the file.
										String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
										String targetFilePath = getDownloadTargetPath(fileName);
										// When the download completes, the system content picker
										// opens for any type. The file is not opened directly, and
										// failures show a download-failed toast; the pending,
										// progress, paused and warn callbacks are left empty.
										FileDownloader.getImpl().create(fileUrl)
												.setPath(targetFilePath)
												.setListener(new FileDownloadListener() {
													@Override
													protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
													}

													@Override
													protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
													}

													@Override
													protected void completed(BaseDownloadTask task) {
														Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
														intent.setType("*/*");
														intent.addCategory(Intent.CATEGORY_OPENABLE);
														mContext.startActivity(intent);

													}

													@Override
													protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
													}

													@Override
													protected void error(BaseDownloadTask task, Throwable e) {

														ToastUtil.showToast(mContext, "下载失败");

													}

													@Override
													protected void warn(BaseDownloadTask task) {
													}
												}).start();
									}
								}
							})
							//弹出菜单
							.show();
					return true;
				}
			});
			//发送点击监听事件
			holder.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Taps branch on FileUtils.getFileSuffix. "1" previews the file as a picture,
					// "2" passes the download URL and name to the document reader screen, and
					// anything else downloads the file and opens it with another app.
					String fileName = (String) map.get("fileName");
					String fileType = FileUtils.getFileSuffix(fileName);
					if ("1".equals(fileType)) {
						// 图片
						List<FileEntity> fileList = new ArrayList<>();
						FileEntity fileEntity = new FileEntity();
						if ("1".equals(message.getSendStatus())) {// 发送成功才去服务端读取图片，否则读取本地图片
							String fileUrl = ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));

							fileEntity.setShowPath(fileUrl);
						} else {
							String path = "file:/" + localmap.get("localPath");
							fileEntity.setShowPath(path);
						}
						fileList.add(fileEntity);
						new PictureShowDialog(mContext, fileList, false, 0).tipShow();
					} else if ("2".equals(fileType)) {
						// 文档
						String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
						Intent it = StartActivityTools.getActivityIntent(mContext, "ReadFileActivity");
						it.putExtra("url", fileUrl);
						it.putExtra("fileName", fileName);
						mContext.startActivity(it);

					} else {
						// 其他文件，下载后打开
						String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
						// Saving under the name taken from the server means a second file with the
						// same name lands on the same target path.
						String targetFilePath = getDownloadTargetPath(fileName);
						FileDownloader.getImpl().create(fileUrl)
								.setPath(targetFilePath)
								.setListener(new FileDownloadListener() {
									@Override
									protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
									}

									@Override
									protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
									}

									@Override
									protected void completed(BaseDownloadTask task) {
										// The completed task's own path is opened, so the viewer
										// gets exactly the file FileDownloader wrote.
										openDownloadedFile(new File(task.getPath()));

									}

									@Override
									protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
									}

									@Override
									protected void error(BaseDownloadTask task, Throwable e) {

										ToastUtil.showToast(mContext, "下载失败");

									}

									@Override
									protected void warn(BaseDownloadTask task) {
									}
								}).start();
					}

				}
			}, null));
		} catch (Exception e) {

		}
		return view;
	}

	/**
	 * The current user's files read their name from the local extra while pending or failed,
	 * because the content only gains fileName after uploadFile succeeds; sent and unknown states
	 * read the content. Size always comes from the content map and is hidden when missing.
	 */
	private View handleFileMessageSent(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
		final RowSentFileBinding holder;
		View view;
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_file, parent, false);
			view = holder.getRoot();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RowSentFileBinding) view.getTag();
		}
		//初始化数据
		setCommonData(message, null, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp,holder.ivSelected, position);
		//集团才显示当前工作公司名称
		if ("2".equals(sessionType)) {
			holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
			holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
		} else {
			holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
		}

		String messageContent = message.getMessageContent();// 文件的相关信息
		final String localFileExtra = message.getLocalFileExtra();// 本地文件信息
		// Unlike the received file row, these parses are outside any try, so content that is not
		// JSON throws from the bind.
		final Map map = new Gson().fromJson(messageContent, Map.class);
		final Map localmap = new Gson().fromJson(localFileExtra, Map.class);
		if (user.getUserId().equals(message.getFromObjectId())) {// 自己发出的
			if ("0".equals(message.getSendStatus())) {
				// 正在发送
				holder.ivSending.setVisibility(View.VISIBLE);
				holder.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
				holder.tvFileName.setText((String) localmap.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
				// 尚未开始上传的消息才执行文件上传
				if (!singleMap.containsKey(message.getMessageId())) {
					// Files upload with isSamll false, so no image dimensions are added to the
					// content.
					uploadFile(message, localmap, false);
					singleMap.put(message.getMessageId(), "");
				}
			} else if ("-1".equals(message.getSendStatus())) {
				// 发送失败
				holder.ivSending.setVisibility(View.VISIBLE);
				holder.ivSending.setImageResource(R.drawable.msg_resend);
				holder.tvFileName.setText((String) localmap.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
			} else if ("1".equals(message.getSendStatus())) {
				// 发送成功
				holder.ivSending.setVisibility(View.GONE);
				// After a successful send the server file name is shown, which can differ from the
				// local one.
				holder.tvFileName.setText((String) map.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
			} else {
				// 其他情况，先当作发送成功
				holder.ivSending.setVisibility(View.GONE);
				holder.tvFileName.setText((String) map.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
			}
			// The retry button is only wired for the current user's own files. The flow is the
			// same as for pictures: clear singleMap, set "0", redraw, and the pending branch
			// uploads again.
			holder.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					singleMap.remove(message.getMessageId());
					message.setSendStatus("0");
					notifyDataSetChanged();
				}
			}, null));
		} else {
			// 别人发送的文件
			holder.tvFileName.setText((String) map.get("fileName"));
			// Files from others read name and size straight from the content.
			double fileSize = 0.0;
			try {
				fileSize = Double.parseDouble(map.get("fileSize") + "");
			} catch (Exception e) {
			}
			long fileSizeLong = 0l;
			try {
				fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
			} catch (Exception e) {
			}
			String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
			if (fileSizeLong > 0) {
				holder.tvFileSize.setText(fileSizeStr);
				holder.tvFileSize.setVisibility(View.VISIBLE);
			} else {
				holder.tvFileSize.setVisibility(View.GONE);
			}

		}
		//发送长按监听事件
		holder.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Same menu and download behaviour as the received file row, including the content
				// picker on completion.
				List<FunctionItem> functionItemList = new ArrayList<>();

				functionItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));

				functionItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
				functionItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
				functionItemList.add(new FunctionItem(R.drawable.opt_download, "下载", 9));
				if (user.getUserId().equals(message.getFromObjectId()) && (CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
						- CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60 < 2) {
					//只有自己发送的消息才能撤回，判断发送时间
					functionItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
				}
				//构建长按菜单弹出
				QPopuWindow.getInstance(mContext).builder
						.bindView(view, position)//绑定该视图
						.setPopupItemList(functionItemList)//设置弹出菜单数据
						.setPointers(rawX , rawY)//设置弹出位置
						.setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
							@Override
							public void onPopuListItemClick(View convertView, int groupPosition, int childPosition, FunctionItem functionItem) {
								// 这里处理每个item的点击事件
								int type = functionItem.getType();
								if (2 == type) {
									goForwardMessageIntent(message);
								} else if (6 == type) {
									deleteMessage(message);
								} else if (7 == type) {
									chehuiMessage(message);
								} else if (8 == type) {
									EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
								} else if (9 == type) {
									String fileName = (String) map.get("fileName");
									String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
									String targetFilePath = getDownloadTargetPath(fileName);
									FileDownloader.getImpl().create(fileUrl)
											.setPath(targetFilePath)
											.setListener(new FileDownloadListener() {
												@Override
												protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
												}

												@Override
												protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
												}

												@Override
												protected void completed(BaseDownloadTask task) {
													Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
													intent.setType("*/*");
													intent.addCategory(Intent.CATEGORY_OPENABLE);
													mContext.startActivity(intent);

												}

												@Override
												protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
												}

												@Override
												protected void error(BaseDownloadTask task, Throwable e) {

													ToastUtil.showToast(mContext, "下载失败");

												}

												@Override
												protected void warn(BaseDownloadTask task) {
												}
											}).start();
								}
							}
						})
						//弹出菜单
						.show();
				return true;
			}
		});
		//发送点击监听事件
		holder.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tap handling matches the received row: picture preview, document reader, or
				// download and open.
				String fileName = (String) map.get("fileName");
				String fileType = FileUtils.getFileSuffix(fileName);
				if ("1".equals(fileType)) {
					// 图片
					List<FileEntity> fileList = new ArrayList<>();
					FileEntity fileEntity = new FileEntity();
					if ("1".equals(message.getSendStatus())) {// 发送成功才去服务端读取图片，否则读取本地图片
						String fileUrl = ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));

						fileEntity.setShowPath(fileUrl);
					} else {
						String path = "file:/" + localmap.get("localPath");
						fileEntity.setShowPath(path);
					}
					fileList.add(fileEntity);
					new PictureShowDialog(mContext, fileList, false, 0).tipShow();
				} else if ("2".equals(fileType)) {
					// 文档
					String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
					Intent it = StartActivityTools.getActivityIntent(mContext, "ReadFileActivity");
					it.putExtra("url", fileUrl);
					it.putExtra("fileName", fileName);
					mContext.startActivity(it);

				} else {
					// 其他文件，下载后打开
					String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
					String targetFilePath = getDownloadTargetPath(fileName);
					FileDownloader.getImpl().create(fileUrl)
							.setPath(targetFilePath)
							.setListener(new FileDownloadListener() {
								@Override
								protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
								}

								@Override
								protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
								}

								@Override
								protected void completed(BaseDownloadTask task) {
									openDownloadedFile(new File(task.getPath()));

								}

								@Override
								protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
								}

								@Override
								protected void error(BaseDownloadTask task, Throwable e) {

									ToastUtil.showToast(mContext, "下载失败");

								}

								@Override
								protected void warn(BaseDownloadTask task) {
								}
							}).start();
				}

			}
		}, null));
		return view;
	}
    /**
     * Received voice rows size the bar from the duration, show it as seconds followed by a double
     * quote (for example 8 followed by a quote mark), play on tap, and offer forward, delete,
     * multi-select and recall within two minutes for own messages.
     */
    private View handleVoiceMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedVoiceBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_voice, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedVoiceBinding) convertView.getTag();
        }

        setCommonData(message, holder.tvUserid, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);
        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        String localFileExtraString = message.getLocalFileExtra();
        final Map contentMap = new Gson().fromJson(content, Map.class);
        final Map localFileExtra = new Gson().fromJson(localFileExtraString, Map.class);
        // A missing second field reads as null and a fractional text such as 8.0 does not parse as
        // an int; both fall back to 0 seconds.
        String sencondStr = contentMap.get("second") + "";
        int second = 0;
        try {
            second = Integer.parseInt(sencondStr);
        } catch (Exception e) {

        }

        // MessageUtils.getAudioBarLength turns the seconds into the width written into the view's
        // layout params, so longer clips get wider bars.
        final int audioBarLength = MessageUtils.getAudioBarLength(second);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
        ll.width = audioBarLength;
        holder.ivVoice.setLayoutParams(ll);
        holder.tvLength.setText(second + "\"");


        // VoicePlayClickListener receives the adapter and the context cast to Activity. A context
        // that is not an Activity makes this cast throw while the row is bound.
        holder.ivVoice.setOnClickListener(new VoicePlayClickListener(message, holder.ivVoice, MessageAdapter.this, (Activity) mContext));
        holder.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }

                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });
        return convertView;
    }

    /**
     * Duration comes from the local extra while pending or failed and from the content afterwards.
     * uploadFile copies second into the content for content type "4", which is why the source
     * switches after a successful send.
     */
    private View handleVoiceMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentVoiceBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_voice, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentVoiceBinding) convertView.getTag();
        }

        setCommonData(message, null, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);
        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        String localFileExtraString = message.getLocalFileExtra();
        final Map contentMap = new Gson().fromJson(content, Map.class);
        final Map localFileExtra = new Gson().fromJson(localFileExtraString, Map.class);
        if ("0".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
            // The local extra is parsed without a null check in this branch, so a pending voice
            // message needs its local extra.
            String sencondStr = localFileExtra.get("second") + "";
            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
            // Voice uploads pass isSamll false, so no width or height is read.
            if (!singleMap.containsKey(message.getMessageId())) {
                uploadFile(message, localFileExtra, false);
                singleMap.put(message.getMessageId(), "");
            }


        } else if ("-1".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.msg_resend);
            String sencondStr = localFileExtra.get("second") + "";
            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            final int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
        } else if ("1".equals(message.getSendStatus())) { //发送成功
            holder.ivSending.setVisibility(View.GONE);
            String sencondStr = contentMap.get("second") + "";

            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
        } else {
            holder.ivSending.setVisibility(View.GONE);
            String sencondStr = contentMap.get("second") + "";

            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
        }


        // Resend follows the same clear-singleMap, set "0", redraw flow as the other sent rows.
        holder.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleMap.remove(message.getMessageId());
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));
        // Playback is wired for every state, including pending and failed messages.
        holder.ivVoice.setOnClickListener(new VoicePlayClickListener(message, holder.ivVoice, MessageAdapter.this, (Activity) mContext));
        holder.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });
        return convertView;
    }

    /**
     * Location rows show the place name and open the map screen on tap. A missing name field shows
     * the text null because the value is joined to an empty string.
     */
    private View handleLocationMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedLocationBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_location, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedLocationBinding) convertView.getTag();
        }
        setCommonData(message, holder.tvUserid, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        final Map contentMap = new Gson().fromJson(content, Map.class);

        holder.tvLocation.setText(contentMap.get("name") + "");

        holder.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });


        // Nothing happens unless the content has a pt object with a long key. long and lat must be
        // strings holding decimal numbers, such as "120.5"; any other value throws inside the try
        // and the tap is ignored.
        holder.tvLocation.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Map pointMap = (Map) contentMap.get("pt");
                    if (pointMap != null) {
                        if (pointMap.containsKey("long")) {
                            Intent intentMapActivity = StartActivityTools.getActivityIntent(mContext, "BaiduMapActivity");
                            String longitude = (String) pointMap.get("long");
                            String latitude = (String) pointMap.get("lat");
                            intentMapActivity.putExtra("longitude", Double.parseDouble(longitude));
                            intentMapActivity.putExtra("latitude", Double.parseDouble(latitude));
                            mContext.startActivity(intentMapActivity);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, null));

        return convertView;
    }

    /**
     * Location messages need no upload. A pending one is sent directly by sendMessageInAdapter,
     * once per singleMap entry.
     */
    private View handleLocationMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentLocationBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_location, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentLocationBinding) convertView.getTag();
        }
        setCommonData(message, null, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        final Map contentMap = new Gson().fromJson(content, Map.class);


        if ("0".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
            holder.tvLocation.setText(contentMap.get("name") + "");
            if (!singleMap.containsKey(message.getMessageId())) {
                sendMessageInAdapter(message);
                singleMap.put(message.getMessageId(), "");
            }
        } else if ("-1".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.msg_resend);
            holder.tvLocation.setText(contentMap.get("name") + "");
        } else if ("1".equals(message.getSendStatus())) { //发送成功
            holder.ivSending.setVisibility(View.GONE);
            holder.tvLocation.setText(contentMap.get("name") + "");

        } else {
            holder.ivSending.setVisibility(View.GONE);
            holder.tvLocation.setText(contentMap.get("name") + "");
        }

        // Resend clears the id, sets "0" and redraws, so the pending branch sends the location
        // again.
        holder.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleMap.remove(message.getMessageId());
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));
        holder.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });
        holder.tvLocation.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Map pointMap = (Map) contentMap.get("pt");
                    if (pointMap != null) {
                        if (pointMap.containsKey("long")) {
                            Intent intentMapActivity = StartActivityTools.getActivityIntent(mContext, "BaiduMapActivity");
                            String longitude = (String) pointMap.get("long");
                            String latitude = (String) pointMap.get("lat");
                            intentMapActivity.putExtra("longitude", Double.parseDouble(longitude));
                            intentMapActivity.putExtra("latitude", Double.parseDouble(latitude));
                            mContext.startActivity(intentMapActivity);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, null));
        return convertView;
    }

    /**
     * Call records show their content as plain text. They have no read status, no company card and
     * no menu.
     */
    private View handleVideoCallMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedVideoCallBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_video_call, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedVideoCallBinding) convertView.getTag();
        }

        // null for the read status view keeps call rows out of the read label logic.
        setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
        holder.tvChatcontent.setText(message.getMessageContent());
        return convertView;
    }

    private View handleVideoCallMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentVideoCallBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_video_call, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentVideoCallBinding) convertView.getTag();
        }
        // Sent call rows also pass no name view.
        setCommonData(message, null, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
        holder.tvChatcontent.setText(message.getMessageContent());
        return convertView;
    }

    private View handleVoiceCallMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedVoiceCallBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_voice_call, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedVoiceCallBinding) convertView.getTag();
        }

        setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
        holder.tvChatcontent.setText(message.getMessageContent());
        return convertView;
    }
    /**
     * 发送方语音通话消息.
     */
    private View handleVoiceCallMessageSent(final ImChatMessageEntity message, final int position,
                                            View view, ViewGroup parent) {
        RowSentVoiceCallBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_voice_call, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentVoiceCallBinding) view.getTag();
        }
        setCommonData(message, null, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, position);
        binding.tvChatcontent.setText(message.getMessageContent());
        return view;
    }

    /**
     * 接收方新闻消息.
     */
    private View handleNewsMessageReceived(final ImChatMessageEntity message, final int position,
                                           View view, ViewGroup parent) {
        // News content supplies title, desc, picture and url. The picture is served by the
        // adapter's gateway when set, otherwise by the user's; a messageGatewayUrl inside the
        // content is not consulted here.
        RowReceivedNewsBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_news, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedNewsBinding) view.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);
        // Content that is not a JSON object gives a null map, and the texts, image and listeners
        // stay as the view already had them.
        if (map != null) {
            binding.tvNewsTitle.setText((String) map.get("title"));
            binding.tvNewsDesc.setText((String) map.get("desc"));

            String imGatewayUrl = user.getMessageGatewayUrl();
            if (!StringUtils.isBlank(messageGatewayUrl)) {
                imGatewayUrl = messageGatewayUrl;
            }

            ImageLoader.getInstance().displayImage(
                    ImChatRequestApi.getImgShowUrl(imGatewayUrl, (String) map.get("picture")),
                    binding.ivNewsImg, ImApplication.imgDisplayImgOption);

            binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> list = new ArrayList<FunctionItem>();
                    list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                    if (user.getUserId().equals(message.getFromObjectId())) {//自己发的消息
                        long diff = CalendarUtil.stringToDateTime(CalendarUtil
                                .getCurrentByString()).getTime()
                                - CalendarUtil.stringToDateTime(
                                message.getSendTime()).getTime();
                        // Example: a difference of 150000 ms gives 2 minutes, which is not under
                        // 2, so recall is not listed.
                        long minutes = diff / (1000 * 60);
                        if (minutes < 2) {//两分钟内，显示撤回功能
                            list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }
                    QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                            .setPopupItemList(list).setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                                @Override
                                public void onPopuListItemClick(View anchorView,
                                                                int dataPosition, int position, FunctionItem item) {
                                    int type = item.getType();
                                    if (2 == type) {//转发
                                        goForwardMessageIntent(message);
                                    } else if (6 == type) {//删除
                                        deleteMessage(message);
                                    } else if (7 == type) {//撤回消息
                                        chehuiMessage(message);
                                    } else if (8 == type) {//多选
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            // A tap opens url in the web view, titled with the news title, when
            // StringUtils.isValidUrl accepts it. Otherwise it shows an invalid-link toast.
            binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isValidUrl((String) map.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext,
                                "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) map.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) map.get("title"));
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "链接无效");
                    }
                }
            }, null));
        }
        return view;
    }

    /**
     * 发送方新闻消息.
     */
    private View handleNewsMessageSent(final ImChatMessageEntity message, final int position,
                                       View view, ViewGroup parent) {
        RowSentNewsBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_news, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentNewsBinding) view.getTag();
        }
        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        // The sent news row follows the received one except that no name is passed to
        // setCommonData.
        Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);
        if (map != null) {
            binding.tvNewsTitle.setText((String) map.get("title"));
            binding.tvNewsDesc.setText((String) map.get("desc"));

            String imGatewayUrl = user.getMessageGatewayUrl();
            if (!StringUtils.isBlank(messageGatewayUrl)) {
                imGatewayUrl = messageGatewayUrl;
            }

            ImageLoader.getInstance().displayImage(
                    ImChatRequestApi.getImgShowUrl(imGatewayUrl, (String) map.get("picture")),
                    binding.ivNewsImg, ImApplication.imgDisplayImgOption);

            binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> list = new ArrayList<FunctionItem>();
                    list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                    if (user.getUserId().equals(message.getFromObjectId())) {//自己发的消息
                        long diff = CalendarUtil.stringToDateTime(CalendarUtil
                                .getCurrentByString()).getTime()
                                - CalendarUtil.stringToDateTime(
                                message.getSendTime()).getTime();
                        long minutes = diff / (1000 * 60);
                        if (minutes < 2) {//两分钟内，显示撤回功能
                            list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }
                    QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                            .setPopupItemList(list).setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                                @Override
                                public void onPopuListItemClick(View anchorView,
                                                                int dataPosition, int position, FunctionItem item) {
                                    int type = item.getType();
                                    if (2 == type) {//转发
                                        goForwardMessageIntent(message);
                                    } else if (6 == type) {//删除
                                        deleteMessage(message);
                                    } else if (7 == type) {//撤回消息
                                        chehuiMessage(message);
                                    } else if (8 == type) {//多选
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isValidUrl((String) map.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext,
                                "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) map.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) map.get("title"));
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "链接无效");
                    }
                }
            }, null));
        }
        return view;
    }

    /**
     * 对方发送的自定义应用消息.
     *
     * @param message  消息
     * @param position 位置
     * @param view     视图
     * @param parent   父级
     * @return 视图
     */
    private View handleRobotMessageReceived(final ImChatMessageEntity message, final int position,
                                            View view, ViewGroup parent) {
        // Robot rows show messageContent, an application icon served by the user's business
        // gateway, and a summary line. A tap switches to the message's enterprise and opens the
        // linked page. Content that is not a JSON object, or fails to parse, is shown as raw text.
        RowReceivedRobotBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_robot, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedRobotBinding) view.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                String applicationIcon = messageContentJson.optString("applicationIcon");
                String appIconUrl = ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), applicationIcon);
                ImageLoader.getInstance().displayImage(appIconUrl, binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                String applicationName = messageContentJson.optString("applicationName");
                String moduleName = messageContentJson.optString("moduleName");
                String businessName = messageContentJson.optString("businessName");
                // Example: applicationName Tasks, moduleName Daily and businessName Review give
                // Tasks-Daily:Review. Missing fields become empty parts around the separators.
                String businessInfo = StringUtils.nullToString(applicationName) + "-" + StringUtils.nullToString(moduleName) + ":" + StringUtils.nullToString(businessName);
                binding.tvBusinessInfo.setText(businessInfo);

                // The parsed JSON object is captured by the listener, so the tap uses exactly the
                // content that was bound.
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }

    /**
     * 自己发送的自定义应用消息.
     */
    private View handleRobotMessageSent(final ImChatMessageEntity message, final int position,
                                        View view, ViewGroup parent) {
        RowSentRobotBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_robot, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentRobotBinding) view.getTag();
        }
        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);

        // The sent robot row differs only in passing no name view.
        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                String applicationIcon = messageContentJson.optString("applicationIcon");
                String appIconUrl = ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), applicationIcon);
                ImageLoader.getInstance().displayImage(appIconUrl, binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                String applicationName = messageContentJson.optString("applicationName");
                String moduleName = messageContentJson.optString("moduleName");
                String businessName = messageContentJson.optString("businessName");
                String businessInfo = StringUtils.nullToString(applicationName) + "-" + StringUtils.nullToString(moduleName) + ":" + StringUtils.nullToString(businessName);
                binding.tvBusinessInfo.setText(businessInfo);

                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }

    /**
     * 接收方登录信息消息.
     */
    private View handleLoginInfoMessageReceived(final ImChatMessageEntity message,
                                                final int position, View view, ViewGroup parent) {
        // Login confirmations show title, subtitle, login time, device name and login type. Read
        // status is not shown, and a JSON error leaves all of these fields as they were.
        RowReceivedLoginInfoBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_login_info, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedLoginInfoBinding) view.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                String title = messageContentJson.optString("title");
                String subTitle = messageContentJson.optString("subTitle");
                String loginTime = messageContentJson.optString("loginTime");
                String deviceName = messageContentJson.optString("deviceName");
                String loginType = messageContentJson.optString("loginType");
                binding.tvLoginHintTitle.setText(StringUtils.nullToString(title));
                binding.tvMessageLoginTime.setSelectType(StringUtils.nullToString(loginTime), "");
                binding.tvMessageLoginDevice.setSelectType(StringUtils.nullToString(deviceName), "");
                binding.tvMessageLoginDeviceType.setSelectType(StringUtils.nullToString(loginType), "");
                binding.tvLoginHintTitleSub.setText(StringUtils.nullToString(subTitle));
            } catch (JSONException e) {
            }
        }

        return view;
    }
	/**
	 * Each bind creates a new RegistryUserInfoListAdapter for the embedded list and fills it from
	 * dataList at the end. registryMessageType chooses the icon, title colour and footer for each
	 * type from 0001 to 0006.
	 */
	private View handleRegistryInfoMessageReceived(final ImChatMessageEntity message, int position,
                                                   View convertView, ViewGroup parent) {
		// 变量声明
		RowReceivedRegistryinfoBinding holder;
		// 视图加载
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_registryinfo, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowReceivedRegistryinfoBinding) convertView.getTag();
		}


		setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

		// A fresh list adapter per bind means rows from a previous message never leak into this
		// one; the clear call then empties it before any data is added.
		final RegistryUserInfoListAdapter mAdapter = new RegistryUserInfoListAdapter(mContext);
		holder.listviewContent.setAdapter(mAdapter);
		mAdapter.clear();
		final List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
		String messageContent = message.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				JSONObject messageObject = new JSONObject(messageContent);
				// messageBodyJson is a JSON string inside the content and is parsed separately. If
				// it is not an object, only the shared data is set, and dataList stays empty,
				// which hides the info block.
				String bodyJson = messageObject.optString("messageBodyJson");
				if (validator.isJsonObject(bodyJson)) {
					JSONObject bodyObject = new JSONObject(bodyJson);
					holder.tvRegistryMsgTitle.setText(messageObject.optString("messageTitle"));
					// 0001 and 0002 both list functions as option rows under a tip title. Only
					// 0001 adds templateCode to each row.
					if ("0001".equals(messageObject.optString("registryMessageType"))) {//注册成功
						holder.ivRegistInfo.setImageResource(R.drawable.regist_success);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						
						// A missing functionList makes the array null and lands in the catch,
						// which shows the raw content in the tip.
						JSONArray resultArray = bodyObject.optJSONArray("functionList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							// Option rows carry name, image, content, componentName and the
							// message's enterpriseId, tagged with dataType option for the list
							// adapter.
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("dataType", "option");
							info.put("image", data.optString("image"));
							info.put("content", data.optString("content"));
							info.put("componentName", data.optString("componentName"));
							info.put("enterpriseId", message.getEnterpriseId());
							info.put("templateCode", data.optString("templateCode"));
							
							dataList.add(info);
						}
						
						holder.linearOptionTip.setVisibility(View.VISIBLE);
						holder.linearContentTip.setVisibility(View.GONE);
						String title = bodyObject.optString("title");
						holder.tvOptionTip.setText(title);
						
					} else if ("0002".equals(messageObject.optString("registryMessageType"))) {
						holder.ivRegistInfo.setImageResource(R.drawable.regist_success);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						holder.linearOptionTip.setVisibility(View.VISIBLE);
						holder.linearContentTip.setVisibility(View.GONE);
						String title = bodyObject.optString("title");
						holder.tvOptionTip.setText(title);
						
						JSONArray resultArray = bodyObject.optJSONArray("functionList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("image", data.optString("image"));
							info.put("content", data.optString("content"));
							info.put("componentName", data.optString("componentName"));
							info.put("enterpriseId", message.getEnterpriseId());
							info.put("dataType", "option");
							
							dataList.add(info);
						}
						
					} else if ("0003".equals(messageObject.optString("registryMessageType"))) {//等待审核
						holder.ivRegistInfo.setImageResource(R.drawable.regist_applyed_wait);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#fd850e"));
						
						// 0003, 0004, 0005 and 0006 list columns as show rows with just name and
						// value.
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.VISIBLE);
						holder.tvContentTip.setText("去联系管理员");
						// 0003 and 0005 both offer contacting an admin through registryCallAdmin.
						// 0004 hides both footers.
						holder.linearContentTip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								registryCallAdmin(message);
							}
						}, null));
						
					} else if ("0004".equals(messageObject.optString("registryMessageType"))) {//注册成功，显示审核通过（加入企业成功）
						holder.ivRegistInfo.setImageResource(R.drawable.regist_success);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.GONE);
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
					} else if ("0005".equals(messageObject.optString("registryMessageType"))) {//加入企业失败
						holder.ivRegistInfo.setImageResource(R.drawable.regist_joincompany_faild);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#fc180d"));
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.VISIBLE);
						holder.tvContentTip.setText("去联系管理员");
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
						holder.linearContentTip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								registryCallAdmin(message);
							}
						}, null));
					}else if ("0006".equals(messageObject.optString("registryMessageType"))) {//被邀请加入企业
						holder.ivRegistInfo.setImageResource(R.drawable.regist_beijoincompany);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.VISIBLE);
						
						// processStatus "2" shows a green joined label with a success icon, hides
						// the arrow and divider, and the click handler below ignores taps. Other
						// states restore the join link, arrow and divider, which a recycled view
						// may have hidden.
						if("2".equals(message.getProcessStatus())) {
							holder.ivContentTipArrow.setVisibility(View.GONE);
							holder.viewBottomLine.setVisibility(View.GONE);
							holder.tvContentTip.setText("已加入");
							holder.tvContentTip.setTextColor(ColorUtil.convertToColorInt("#18D67c"));
							holder.ivContentTipIcon.setVisibility(View.VISIBLE);
							holder.ivContentTipIcon.setImageResource(R.drawable.regist_success);
						}else {
							holder.ivContentTipArrow.setVisibility(View.VISIBLE);
							holder.viewBottomLine.setVisibility(View.VISIBLE);
							holder.tvContentTip.setText("去加入");
							holder.tvContentTip.setTextColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
							holder.ivContentTipIcon.setVisibility(View.GONE);
						}
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
						holder.linearContentTip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if("2".equals(message.getProcessStatus())) {
									return;
								}
								
								// The join page is the local componentMobile welcome page. The
								// history id and gateway are handed over through ExtraDataUtil
								// under MyWebViewActivity and stored before the activity starts.
								// If the page cannot be resolved, the tap does nothing.
								String joinCompanyTemplateCode = "componentMobile";
								String url = H5ViewUtils.getH5LocalUrl(joinCompanyTemplateCode, "index.html#/welcome");
								
								if(!StringUtils.isBlank(url)){
									ExtraDataUtil.getInstance().put("MyWebViewActivity", "messageHistoryId", message.getHistoryId());
									ExtraDataUtil.getInstance().put("MyWebViewActivity", "messageGatewayUrl", messageGatewayUrl);
									
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("showNativeActionbar", "0");
									intent.putExtra("tokenFlag", "0");
									intent.putExtra("url", url);
									mContext.startActivity(intent);
								}
							}
						}, null));
					}
				}
			} catch (Exception e) {
				// On any error the tip shows the raw content. Entries added to dataList before the
				// failure are still shown below.
				holder.linearOptionTip.setVisibility(View.VISIBLE);
				holder.linearContentTip.setVisibility(View.GONE);
				holder.tvOptionTip.setText(messageContent);
			}
		}else {
			holder.linearOptionTip.setVisibility(View.VISIBLE);
			holder.linearContentTip.setVisibility(View.GONE);
			holder.tvOptionTip.setText(messageContent);
		}

		// An empty dataList hides the info block, so types without lists never show an empty
		// frame.
		if(dataList.size()>0){
			holder.linearUserInfo.setVisibility(View.VISIBLE);
			mAdapter.addData(dataList);
		}else{
			holder.linearUserInfo.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Join applications show the applicant's name, mobile and joined organisation, with a
	 * placeholder when that last one is blank. briefContent and businessVariablesJson are JSON
	 * strings nested in the content. joinId from the latter drives the detail link and both
	 * buttons.
	 */
	private View handleApplyInfoMessageReceived(final ImChatMessageEntity message, int position, View convertView,
                                                ViewGroup parent) {
		RowReceivedCompanyShenheBinding holder;
		// 视图加载
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_company_shenhe, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowReceivedCompanyShenheBinding) convertView.getTag();
		}
		// The binding also receives the message itself, for use by expressions in the layout.
		holder.setMessage(message);

		setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

		String messageContent = message.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				JSONObject messageObject = new JSONObject(messageContent);
				
				holder.tvApplyTitle.setText(messageObject.optString("briefTitle"));
				String briefContent = messageObject.optString("briefContent");
				final JSONObject briefContentJson = new JSONObject(briefContent);
				String businessVariablesJson = messageObject.optString("businessVariablesJson");				
				final JSONObject businessJson = new JSONObject(businessVariablesJson);
				
				holder.tvApplyUserRealname.setText(briefContentJson.optString("name"));
				holder.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
				holder.tvApplyJoinedOrgan.setText(StringUtils.isBlank(briefContentJson.optString("joinOrganName"))?"暂无":briefContentJson.optString("joinOrganName"));
				
				holder.linearSession.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A blank joinId makes the card tap do nothing. The message's recordId
						// goes to the detail screen as the session id.
						if(!StringUtils.isBlank(businessJson.optString("joinId"))){
							Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
							intent.putExtra("applyId", businessJson.optString("joinId"));
							intent.putExtra("sessionId", message.getRecordId());
							intent.putExtra("userSessionId", userSessionId);
							intent.putExtra("messageGatewayUrl", messageGatewayUrl);
							mContext.startActivity(intent);
						}
					}
				}, null));
				
				// Agree fetches the application and opens the binding page. Refuse cancels it and
				// then closes the business session, both keyed on the message's recordId.
				holder.tvApplyOptAgreen.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getRegistryApplyInfo(businessJson.optString("joinId"), message.getRecordId());
					}
				}, null));
				
				holder.tvApplyOptRefuse.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						applyCancel(businessJson.optString("joinId"), message.getRecordId());
					}
				}, null));
				
			} catch (Exception e) {
			}
		}

		return convertView;
	}

	/**
	 * The sender's copy shows the same fields, without the placeholder for a blank organisation,
	 * and offers only the detail link. setCommonData receives only the timestamp.
	 */
	private View handleApplyInfoMessageSent(final ImChatMessageEntity message, int position, View convertView,
                                            ViewGroup parent) {
		RowSentCompanyShenheBinding holder;
		// 视图加载
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_company_shenhe, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowSentCompanyShenheBinding) convertView.getTag();
		}
		holder.setMessage(message);

		setCommonData(message, null, null, null, holder.timestamp, null, position);

		String messageContent = message.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				JSONObject messageObject = new JSONObject(messageContent);
				
				holder.tvApplyTitle.setText(messageObject.optString("briefTitle"));
				String briefContent = messageObject.optString("briefContent");
				final JSONObject briefContentJson = new JSONObject(briefContent);
				String businessVariablesJson = messageObject.optString("businessVariablesJson");				
				final JSONObject businessJson = new JSONObject(businessVariablesJson);
				
				holder.tvApplyUserRealname.setText(briefContentJson.optString("name"));
				holder.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
				holder.tvApplyJoinedOrgan.setText(briefContentJson.optString("joinOrganName"));
				
				holder.linearSession.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!StringUtils.isBlank(businessJson.optString("joinId"))){
							Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
							intent.putExtra("applyId", businessJson.optString("joinId"));
							intent.putExtra("sessionId", message.getRecordId());
							intent.putExtra("userSessionId", userSessionId);
							intent.putExtra("messageGatewayUrl", messageGatewayUrl);
							mContext.startActivity(intent);
						}
					}
				}, null));
				
				
			} catch (Exception e) {
			}
		}

		return convertView;
	}


	/**
	 * 处理接收 数字引导务消息
	 */
	private View handleGuideMessageReceived(final ImChatMessageEntity imChatMessageEntity, int position, View convertView,
											ViewGroup parent) {
		// Guide rows show messageTitle and summaryRichText as plain text. A tap with messageType
		// "7" opens helpUrl plus loadPath in a web dialog. Other types go on only for users whose
		// userType is "1" and open the local page named by h5LocalKey and h5LocalUrl.
		RowReceivedGuideMsgBinding holder;
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_guide_msg, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowReceivedGuideMsgBinding) convertView.getTag();
		}
		setCommonData(imChatMessageEntity, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
		String messageContent = imChatMessageEntity.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				final JSONObject jsonObject = new JSONObject(messageContent);
				holder.tvGuideTitle.setText(jsonObject.optString("messageTitle"));
				String summaryRichText = jsonObject.optString("summaryRichText");
				holder.tvGuideContent.setText(summaryRichText);

				holder.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("7".equals(jsonObject.optString("messageType"))) {
							String newUrl = helpUrl + jsonObject.optString("loadPath");
							TipWebViewDialog dialog = new TipWebViewDialog(mContext, newUrl);
							dialog.tipShow();
						} else {
							String userType = user.getUserType();
							if ("1".equals(userType)) {
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("showNativeActionbar", "0");
								String locateTemplateCode = jsonObject.optString("h5LocalKey");
								String locatePageUrl = jsonObject.optString("h5LocalUrl");
								// appNo 为 1 或 2 时加 params
								if ("1".equals(jsonObject.optString("appNo")) || "2".equals(jsonObject.optString("appNo"))) {
									// The page receives params as a JSON object whose
									// domainGatewayUrl is the user's business gateway.
									Map<String, String> params = new LinkedMap();
									params.put("domainGatewayUrl", user.getBusinessGatewayUrl());
									intent.putExtra("params", new Gson().toJson(params));
								}
								// A blank result means no local page exists for this key and path,
								// and the user is told to use the web version instead.
								String url = H5ViewUtils.getH5LocalUrl(locateTemplateCode, locatePageUrl);
								if (!StringUtils.isBlank(url)) {
									intent.putExtra("url", url);
									mContext.startActivity(intent);
								}else {
									ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
								}
							} else {
								// Users of any other type only get a no-permission toast.
								ToastUtil.showToast(mContext, "您没有权限进行此操作");
							}
						}
					}
				}, null));
			} catch (Exception e) {
			}
		}
		// These run after setCommonData and outside the try, so the enterprise name fills the
		// company line and replaces the sender name even when the content is not JSON.
		holder.tvGuideCompanyName.setText("公司名称:" + imChatMessageEntity.getEnterpriseName());
		holder.tvUserid.setText(imChatMessageEntity.getEnterpriseName());

		return convertView;
	}
    /**
     * Same as the received guide row but without a name line. The company line is still set after
     * the try.
     */
    private View handleGuideMessageSent(ImChatMessageEntity sysMessage, final int pos,
                                        View view, ViewGroup parent) {

        final RowSentGuideMsgBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_guide_msg, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentGuideMsgBinding) view.getTag();
        }

        setCommonData(sysMessage, null, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, pos);

        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvGuideTitle.setText(messageContentJson.optString("messageTitle"));
                String summaryRichText = messageContentJson.optString("summaryRichText");
                binding.tvGuideContent.setText(summaryRichText);
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("7".equals(messageContentJson.optString("messageType"))){
                            //帮助指南加载网页
                            String h5Url = helpUrl + messageContentJson.optString("loadPath");
                            new TipWebViewDialog(mContext, h5Url).tipShow();
                        }else {
                            if ("1".equals(user.getUserType())){
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", "0");
                                String h5LocalKey = messageContentJson.optString("h5LocalKey");
                                String h5LocalUrl = messageContentJson.optString("h5LocalUrl");
                                if ("1".equals(messageContentJson.optString("appNo"))
                                        || "2".equals(messageContentJson.optString("appNo"))){
                                    LinkedMap hashMap = new LinkedMap();
                                    hashMap.put("domainGatewayUrl",user.getBusinessGatewayUrl());
                                    intent.putExtra("params", new Gson().toJson(hashMap));
                                }
                                String h5LocalUrlRealPath = H5ViewUtils.getH5LocalUrl(h5LocalKey, h5LocalUrl);
                                if (!StringUtils.isBlank(h5LocalUrlRealPath)){
                                    intent.putExtra("url", h5LocalUrlRealPath);
                                    mContext.startActivity(intent);
                                }else {
                                    ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "您没有权限进行此操作");
                            }
                        }
                    }
                }, null));
            } catch (Exception ignored) {
            }
        }
        binding.tvGuideCompanyName.setText("公司名称:" + sysMessage.getEnterpriseName());
        return view;
    }

    /**
     * 新用户引导
     */
    private View handleNewUserGuideMessageReceived(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        // Shows title, content and function name from the nested messageBodyJson. A tap on the
        // header opens the help list for templateCode, titled with functionName and passing the
        // content type as messageType.
        final RowReceivedNewuserGuideMsgBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_newuser_guide_msg, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedNewuserGuideMsgBinding) view.getTag();
        }
        setCommonData(sysMessage, binding.tvUserid, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, pos);
        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                final JSONObject messageBodyJson = new JSONObject(messageContentJson.optString("messageBodyJson"));
                binding.tvNewuserTitle.setText(messageContentJson.optString("messageTitle"));
                binding.tvNewuserContent.setText(messageBodyJson.optString("content"));
                binding.tvHelpFunction.setText(messageBodyJson.optString("functionName"));
                String mobileImage = messageBodyJson.optString("mobileImage");
                // A blank mobileImage hides the header image, so a recycled view never keeps an
                // earlier picture.
                if (!StringUtils.isBlank(mobileImage)){
                    binding.ivHelpHeaderImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(mobileImage, binding.ivHelpHeaderImg,
                            ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // Fits the image to the screen width minus the DIMEN_75DP
                                    // margin and sets a height from the bitmap's aspect ratio,
                                    // minus 50 pixels. Example: a width of 800 and a 1600 by 900
                                    // bitmap give a ratio of about 1.78, 800 divided by it is 450,
                                    // and the height becomes 400.
                                    int bitmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();
                                    double div = (double) bitmapWidth / bitmapHeight;
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivHelpHeaderImg.getLayoutParams();
                                    layoutParams.width=DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_75DP);
                                    layoutParams.height = (int) ((double)layoutParams.width / div) - 50;
                                    binding.ivHelpHeaderImg.setLayoutParams(layoutParams);
                                }
                            });
                }else {
                    binding.ivHelpHeaderImg.setVisibility(View.GONE);
                }
                binding.linearMsgHeader.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
                        intent.putExtra("templateCode", messageBodyJson.optString("templateCode"));
                        intent.putExtra("messageType", sysMessage.getMessageContentType());
                        intent.putExtra("title", messageBodyJson.optString("functionName"));
                        mContext.startActivity(intent);
                    }
                }, null));
            } catch (Exception ignored) {

            }
        }
        return view;
    }

    /**
     * 新用户引导
     */
    private View handleNewUserGuide22MessageReceived(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        // Same as the content type 21 guide except for the layout, and no check box is passed, so
        // these rows never take part in selection.
        final RowReceivedNewuserGuide22MsgBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_newuser_guide22_msg, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedNewuserGuide22MsgBinding) view.getTag();
        }
        setCommonData(sysMessage, binding.tvUserid, binding.ivUserhead, null,
                binding.timestamp, null, pos);
        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                final JSONObject messageBodyJson = new JSONObject(messageContentJson.optString("messageBodyJson"));
                binding.tvNewuserTitle.setText(messageContentJson.optString("messageTitle"));
                binding.tvNewuserContent.setText(messageBodyJson.optString("content"));
                binding.tvHelpFunction.setText(messageBodyJson.optString("functionName"));
                String mobileImage = messageBodyJson.optString("mobileImage");
                if (!StringUtils.isBlank(mobileImage)){
                    binding.ivHelpHeaderImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(mobileImage, binding.ivHelpHeaderImg,
                            ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            double div = (double) bitmapWidth / bitmapHeight;
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivHelpHeaderImg.getLayoutParams();
                            layoutParams.width=DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_75DP);
                            layoutParams.height = (int) ((double)layoutParams.width / div) - 50;
                            binding.ivHelpHeaderImg.setLayoutParams(layoutParams);
                        }
                    });
                }else {
                    binding.ivHelpHeaderImg.setVisibility(View.GONE);
                }
                binding.linearMsgHeader.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
                        intent.putExtra("templateCode", messageBodyJson.optString("templateCode"));
                        intent.putExtra("title", messageBodyJson.optString("functionName"));
                        intent.putExtra("messageType", sysMessage.getMessageContentType());
                        mContext.startActivity(intent);
                    }
                }, null));
            } catch (Exception ignored) {

            }
        }
        return view;
    }
    
    /**
     * Business share cards show shareContent and shareDesc, the application icon in two places,
     * and the summary line. A tap with linkResourceCode TASK001 resolves the enterprise gateway
     * and opens the apply card detail. Any other code switches enterprise and opens the business
     * page.
     */
    private View handleBusinessMessageReceived(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        final RowReceivedBusinessBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_business, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedBusinessBinding) view.getTag();
        }
        setCommonData(sysMessage, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, pos);
        // The company card follows session type "2" as in the text rows.
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-"
                        + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                binding.tvBusinessInfo.setText(businessInfo);
                binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                        functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        if (user.getUserId().equals(sysMessage.getFromObjectId())) {
                            long distanceTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                                    - CalendarUtil.stringToDateTime(sysMessage.getSendTime()).getTime();
                            // distanceTime divided by 60000 gives whole minutes, and recall is
                            // listed below 2 as in the other rows.
                            long days = distanceTime / (1000 * 60);
                            if (days < 2) {
                                functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                            }
                        }
                        QPopuWindow.getInstance(mContext).builder.bindView(v, pos)
                                .setPopupItemList(functionItems)
                                .setPointers(rawX, rawY)
                                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                    @Override
                                    public void onPopuListItemClick(View view, int position, int itemId, FunctionItem functionItem) {
                                        int type = functionItem.getType();
                                        if (2 == type) {
                                            goForwardMessageIntent(sysMessage);
                                        } else if (6 == type) {
                                            deleteMessage(sysMessage);
                                        } else if (7 == type) {
                                            chehuiMessage(sysMessage);
                                        } else if (8 == type) {
                                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                        }
                                    }
                                })
                                .show();
                        return true;
                    }
                });
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkResourceCode = messageContentJson.optString("linkResourceCode");
                        // TASK001 goes through the JSONObject overload of getEnterpriseInfo, which
                        // uses the content's businessId as the card id.
                        if ("TASK001".equals(linkResourceCode)){
                            getEnterpriseInfo(sysMessage.getEnterpriseId(), messageContentJson);
                        }else {
                            switchEnterprise(sysMessage, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                // A content string that passes the validator but fails to parse is shown raw, as
                // is content that is not an object at all.
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }

    private View handleBusinessMessageSent(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        final RowSentBusinessBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_business, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentBusinessBinding) view.getTag();
        }

        // The sent business row differs only in passing no name view.
        setCommonData(sysMessage, null, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, pos);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" +
                        StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                binding.tvBusinessInfo.setText(businessInfo);
                binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                        functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        if (user.getUserId().equals(sysMessage.getFromObjectId())) {
                            long distanceTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                                    - CalendarUtil.stringToDateTime(sysMessage.getSendTime()).getTime();
                            long days = distanceTime / (1000 * 60);
                            if (days < 2) {
                                functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                            }
                        }
                        QPopuWindow.getInstance(mContext).builder.bindView(v, pos)
                                .setPopupItemList(functionItems)
                                .setPointers(rawX, rawY)
                                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                    @Override
                                    public void onPopuListItemClick(View view, int position, int itemId, FunctionItem functionItem) {
                                        int type = functionItem.getType();
                                        if (2 == type) {
                                            goForwardMessageIntent(sysMessage);
                                        } else if (6 == type) {
                                            deleteMessage(sysMessage);
                                        } else if (7 == type) {
                                            chehuiMessage(sysMessage);
                                        } else if (8 == type) {
                                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                        }
                                    }
                                })
                                .show();
                        return true;
                    }
                });
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkResourceCode = messageContentJson.optString("linkResourceCode");
                        if ("TASK001".equals(linkResourceCode)){
                            getEnterpriseInfo(sysMessage.getEnterpriseId(), messageContentJson);
                        }else {
                            switchEnterprise(sysMessage, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }
    /**
     * Option messages show messageContent, the application icon and an application-module line
     * without a business name. A tap switches to the message's enterprise and continues through
     * getDomainInfo, since their content type is not "14". They have no long-press menu.
     */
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

    /**
     * The sent option row differs only in its layout.
     */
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

    /**
     * Shows messageTitle and the content field of the nested messageBodyJson, with blank values
     * shown as empty. When either JSON fails to parse, the raw content goes into the title and the
     * content line keeps its previous text.
     */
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

    /**
     * The sent copy behaves the same but passes no name view.
     */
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


    /**
     * A shared user card shows the name and photo from businessVariablesJson. Cards with an
     * enterpriseId look up that enterprise's gateway and open the enterprise profile screen; cards
     * without one open the registry profile directly.
     */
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
            // The listener goes on the row's root view, so a tap anywhere on the row opens the
            // profile.
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // identityId and userId are copied into a small map because the Map overload
                    // of getEnterpriseInfo reads exactly those two keys.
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


    /**
     * The sender's card behaves like the received one apart from the missing name line.
     */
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

    /**
     * Join-invitation cards show shareContent, shareDesc and a from line with the sender name and
     * raw sendTime. A tap opens the local join page with params built from the whole message
     * content plus fromObjectName and fromObjectId.
     */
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
                    // The content is parsed again at tap time, so the page gets every field of the
                    // message, not only the ones shown.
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

    /**
     * The sender's variant opens the share page instead and also adds fromObjectPhoto to the
     * params.
     */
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
        // Switches the active enterprise first and chooses the destination only inside its
        // callback, so the following request runs under the message's enterprise. The callback's
        // result is not inspected.
        UserInfoUtils.switchEnterprise(sysMessage.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object result) {
                String domainId = messageContentJson.optString("dataSource");

                //多端应用跳转
                if ("14".equals(sysMessage.getMessageContentType())) {
                    // Content type "14" opens multiDeviceUrl directly, titled with moduleName,
                    // when it is a valid URL. Otherwise it shows a not-yet-available toast. All
                    // other types resolve the business page through getDomainInfo.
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
        // The request is keyed on the message's enterpriseId. The domainId read from dataSource is
        // not part of it.
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String,String> params = new LinkedMap();
        params.put("enterpriseId", sysMessage.getEnterpriseId());
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, params, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> response) {
                // A null, invalid or blank answer ends the chain silently. Otherwise the business
                // lookup goes to the returned gateway plus /basic.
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

    /**
     * Sends businessVariablesJson and linkResourceCode only when both are non-blank; otherwise the
     * body is an empty JSON object. The ConfigServer returns baseUrl, which is the gateway plus
     * /basic from getDomainInfo.
     */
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
                // A null response, an invalid one or missing data stops without feedback.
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
                // A locally packaged page for h5LocalKey and h5LocalUrl wins. When none resolves,
                // the server's h5Url is used as it is.
                String h5LocalUrl = H5ViewUtils.getH5LocalUrl(result.get("h5LocalKey"), result.get("h5LocalUrl"));
                String h5Url = StringUtils.isBlank(h5LocalUrl) ? result.get("h5Url") : h5LocalUrl;

                // 跳转到H5详情界面
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                // The page opens without the native action bar.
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
        // The whole entity is put into the intent, so it has to be a type an intent extra can
        // carry.
        Intent intent = StartActivityTools.getActivityIntent(mContext, "SelectRecordListActivity");
        intent.putExtra("message", sysMessage);
        mContext.startActivity(intent);
    }
    /**
     * The popup position comes from these values, so the caller should store the touch point
     * before a long press is handled.
     */
    public void setRawXRawY(int rawX , int rawY){
        this.rawX = rawX;
        this.rawY = rawY;
    }

    /**
     * Redraws at once so rows already on screen pick up the new name visibility.
     */
    public void showUserName(boolean isShow){
        this.showUserName = isShow;
        this.notifyDataSetChanged();
    }





    /**
     * 发送消息
     */
    private void sendMessageInAdapter(final ImChatMessageEntity messageEntity){
        // Posts a chat message built from the entity's sender, content, content type and record
        // id, with messageType fixed at "1". The URL prefers the organisation business URL, then
        // the adapter's gateway, then the user's gateway.
        String from = messageEntity.getFromObjectId();
        String msgCtn = messageEntity.getMessageContent();
        String msgCtnType = messageEntity.getMessageContentType();
        String msgType = "1";
        String sessionId = messageEntity.getRecordId();

        Map<String, Object> map = new LinkedMap();
        map.put("fromObjectId", from);
        map.put("messageContent", msgCtn);
        map.put("messageContentType", msgCtnType);
        map.put("messageType", msgType);
        map.put("sessionId", sessionId);
        // The request body is built from a map, so the keys here are exactly the fields the server
        // receives.
        JSONObject requestJson = new JSONObject(map);

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ImChatRequestApi.createChatMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(organBusinessUrl)) {
                    return organBusinessUrl + "/basic/auth/message/sendByOrganId";
                } else if(!StringUtils.isBlank(messageGatewayUrl)){
                    return messageGatewayUrl + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
                } else {
                    return user.getMessageGatewayUrl() + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
                }
            }
        }, header, requestJson, new RequestListener<BaseResponse<Map<String,String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String,String>, String> baseResponse) {
                // On success the server's version replaces the local one. The local entity leaves
                // the list, the server data becomes an ImChatMessageEntity through a JSON round
                // trip, gets the local recordId and status "1", replaces the local row by message
                // id, and addData puts it in the list.
                if(baseResponse != null){
                    if(baseResponse.isVaild()){
                        Map<String,String> result = baseResponse.getData();
                        String jsonResult = new Gson().toJson(result);
                        deleteObj(messageEntity);
                        ImChatMessageEntity resultMessage = new Gson().fromJson(jsonResult, ImChatMessageEntity.class);
                        // The server result may not carry the record id, so it is copied from the
                        // local entity before storing.
                        resultMessage.setRecordId(messageEntity.getRecordId());
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(messageEntity.getMessageId());
                        resultMessage.setSendStatus("1");
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(resultMessage);
                        addData(resultMessage);
                    } else {
                        // Any failure marks the local entity "-1", redraws so the resend icon
                        // shows, and stores the entity locally so the failed message remains after
                        // reload.
                        messageEntity.setSendStatus("-1");
                        notifyDataSetChanged();
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                    }
                } else {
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

        // Uploads the file at childItem's localPath as the form field file, on the thread-pool
        // executor. The target is the chat upload URL of the adapter's gateway, or of the user's
        // when that is blank. isSamll is handed to the upload task and also decides whether image
        // dimensions are read.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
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
                // A null or invalid response and onError all mark the message "-1" and redraw. The
                // singleMap entry stays until the user taps resend, so a later bind does not retry
                // on its own.
                UploadFileResponse uploadFileResponse = new Gson().fromJson(string, UploadFileResponse.class);
                if (uploadFileResponse != null) {
                    if (uploadFileResponse.isVaild()) {
                        // The new content is a JSON object with fileId, fileName, fileSize as text
                        // and the gateway used. It overwrites the local content before sending, so
                        // later binds of a sent message read server values.
                        Map<String, String> map = new LinkedMap();
                        map.put("fileId", uploadFileResponse.getData().getFileId());
                        map.put("fileName", uploadFileResponse.getData().getFileName());
                        map.put("fileSize", uploadFileResponse.getData().getFileSize() + "");
                        String userUrl = user.getMessageGatewayUrl();
                        userUrl = !StringUtils.isBlank(messageGatewayUrl) ? messageGatewayUrl : userUrl;
                        map.put("messageGatewayUrl", userUrl + "");
                        // 语音消息带上时长
                        if("4".equals(messageEntity.getMessageContentType())){
                            // Voice messages, content type "4", carry their duration over from the
                            // local extra so the sent row can size its bar.
                            map.put("second", childItem.get("second")+"");
                        }
                        if(isSamll){
                            // inJustDecodeBounds makes BitmapFactory read only the image header
                            // and fill outWidth and outHeight without loading pixels. If the file
                            // cannot be opened, the dimensions are left out and the message is
                            // still sent.
                            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(childItem.get("localPath")+""))) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(bis, null, options);
                                map.put("width", options.outWidth+"");
                                map.put("height", options.outHeight+"");
                            } catch (IOException e) {
                            }
                        }
                        String json = new Gson().toJson(map);
                        messageEntity.setMessageContent(json);
                        // The same entity goes on to sendMessageInAdapter, which swaps it for the
                        // server copy on success.
                        sendMessageInAdapter(messageEntity);

                    } else {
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
                messageEntity.setSendStatus("-1");
                notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * 删除消息
     */
    private void deleteMessage(final ImChatMessageEntity messageEntity){
        // Deletes by historyId on the server first. Only a valid response removes the entity from
        // the list and the local store by historyId; any failure changes nothing and shows
        // nothing.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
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

        // Recall sends the recordId as sessionId and the messageId. Only a valid response removes
        // the message from the list and from the local store by message id.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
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
        // Filters the current list with a predicate on each entity's selected flag. Entities only
        // get selected through the check box in setCommonData or through setSelectAllData.
        return ObjectUtils.checkList(list, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                return ((ImChatMessageEntity) object).isSelected() == true;
            }
        });
    }



    public void setSelectUi(boolean flag) {
        // Entering or leaving selection mode always starts with nothing selected, then redraws so
        // every check box follows the new mode.
        this.flag = flag;
        Iterator<ImChatMessageEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelected(false);
        }
        notifyDataSetChanged();
    }





    public void setSelectAllData(boolean flag) {

        // Selects or clears every entity at once without changing the mode.
        Iterator<ImChatMessageEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelected(flag);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // 39 covers the view types 0 to 38 from getItemViewType. The list requires every returned
        // type to be below this count, so a new row type needs both numbers raised.
        return 39;
    }



    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift whenever a message is inserted or removed.
        return position;
    }


    public void setBusinessUrl(String businessUrl){
        // Takes effect on the next send. Rows already bound are not redrawn.
        this.organBusinessUrl = businessUrl;
    }

    public void setHelpUrl(String helpUrl){
        this.helpUrl = helpUrl;
    }


    public void setSessionType(String sessionType){
        // Applies on the next bind; nothing is redrawn here.
        this.sessionType = sessionType;
    }



    public void setUserSessionId(String sessionId){
        this.userSessionId = sessionId;
    }


    /**
     * 进入审核会话
     */

    private void registryCallAdmin(ImChatMessageEntity messageEntity){
        // Opens the audit chat for a registration. The request's businessId is auditGroupId from
        // the nested messageBodyJson, and its args carry the enterprise name. Parse errors and
        // failed requests stop silently.
        try {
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
                    // A valid non-empty answer is stored as a local record for the current user
                    // and identity, keyed by its userSessionId. The chat screen opens with its
                    // extras placed in ExtraDataUtil first, and an extra for
                    // JoinEnterpriseApplyInfoActivity is stored at the same time.
                    if (baseResponse != null && baseResponse.isVaild()) {
                        Map<String, String> userFrom = baseResponse.getData();
                        if(userFrom == null || userFrom.isEmpty()){
                            return;
                        }
                        String userFromJson = new Gson().toJson(userFrom);
                        ImRecord imRecord = new Gson().fromJson(userFromJson, ImRecord.class);
                        imRecord.setLoginUserId(user.getUserId());
                        imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                        imRecord.setKeyId(userFrom.get("userSessionId"));
                        LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                        Intent intent = StartActivityTools.getActivityIntent(mContext,"ChatActivity");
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








    /**
     * Fetches the application by id. When data comes back, it opens the local binding page with
     * params detail, sessionId, businessUrl from businessDomainGateway, and the adapter's gateway.
     * A missing local page shows a not-yet-available toast.
     */
    private void getRegistryApplyInfo(String registryId, final String userSessionId){

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("applyId", registryId);
        RegisterRequestApi.getRegistryApplyInfo(header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                if (baseResponse != null && baseResponse.isVaild()) {

                    Map<String, String> entity = baseResponse.getData();
                    if(entity!=null && !entity.isEmpty()){
                        Intent bindMobileIntent = StartActivityTools.getActivityIntent(mContext,"MyWebViewActivity");
                        bindMobileIntent.putExtra("showNativeActionbar", "0");
                        String serverUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/bindUser/bindIndex");
                        if(!StringUtils.isBlank(serverUrl)){
                            bindMobileIntent.putExtra("url", serverUrl);
                            Map<String, Object> params = new LinkedMap();
                            params.put("detail", entity);
                            params.put("sessionId", userSessionId);
                            params.put("businessUrl", entity.get("businessDomainGateway"));
                            params.put("messageGatewayUrl", messageGatewayUrl);
                            // The params travel as one JSON string, so the page receives the whole
                            // application map nested under detail.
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
        // Cancels the application and, only when that succeeds, closes the business session for
        // the id the caller passed.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("applyId", registryId);
        RegisterRequestApi.setApplyCancel(header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if(baseResponse!= null && baseResponse.isVaild()){
                    finishBusiness(userSessionId);
                }
            }
        });

    }

    /**
     * Closes the session on the adapter's gateway, or the user's when blank. On success it posts
     * two events: a child record update carrying the adapter's userSessionId field, and a request
     * for the chat to reload its messages.
     */
    private void finishBusiness(final String sessionId){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("sessionId", sessionId);
        ImRecordRequestApi.handleFinishBusiness(new ConfigServer() {
            @Override
            public String getServerUrl() {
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
                    EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid", userSessionId));
                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                }
            }
        });
    }

    /**
     * Resolves the enterprise gateway, stores it on curOrgan, and opens the company info screen
     * marked as coming from a chat share. Nothing opens when the lookup fails or returns blank.
     */
    private void getEnterpriseInfo(String enterpriseId, final DictEntity curOrgan){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, map, new RequestListener<BaseResponse<String,String>>() {
            @Override
            public void requestCallBack(BaseResponse<String,String> baseResponse) {
                if(baseResponse != null && baseResponse.isVaild() && !StringUtils.isBlank(baseResponse.getData())){
                    String baseUrl = baseResponse.getData();
                    curOrgan.setDomainGatewayUrl(baseUrl);
                    Intent intent = StartActivityTools.getActivityIntent(mContext,"RegistUserConfigCompanyInfoActivity");
                    intent.putExtra("curOrgan", curOrgan);
                    intent.putExtra("from", "chat_share");
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Opens the enterprise-scoped profile with that gateway and the userId and identityId from
     * userMap, once the gateway is known.
     */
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
        // The gateway travels through ExtraDataUtil under ApplyCardDetailActivity. The card id
        // comes from the content's businessId, and the detail opens with showMore set.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> map = new LinkedMap();
        map.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, map, new RequestListener<BaseResponse<String,String>>() {
            @Override
            public void requestCallBack(BaseResponse<String,String> baseResponse) {
                if(baseResponse != null && baseResponse.isVaild() && !StringUtils.isBlank(baseResponse.getData())){
                    String baseUrl = baseResponse.getData();

                    Intent intent = StartActivityTools.getActivityIntent(mContext,"ApplyCardDetailActivity");
                    ExtraDataUtil.getInstance().put("ApplyCardDetailActivity", "baseUrl", baseUrl);
                    intent.putExtra("cardId", contentObject.optString("businessId"));
                    intent.putExtra("showMore", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }



    public String getMessageGatewayUrl(){
        return messageGatewayUrl;
    }

    /**
     * Later binds and requests use the new value. Rows already drawn keep the URLs they computed
     * earlier until they are bound again.
     */
    public void setMessageGatewayUrl(String messageGatewayUrl){

        this.messageGatewayUrl = messageGatewayUrl;
    }
}
