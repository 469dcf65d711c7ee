/*
 * Saves each chat message that arrives over XMPP and then reacts to it. When a chat is created, a
 * message listener is attached to it. For each message, the listener parses the JSON body, stores
 * it as a chat message, shows a dialog for join-company status messages, posts a notification
 * unless the session is muted, raises the stored unread count and the launcher badge, and sends UI
 * events while an activity is running. Parse and storage errors are caught and printed, so one bad
 * message does not stop the listener.
 */
package com.cytalin.openfire.util;

import android.content.Context;

import com.cytalin.commonunification.dialog.ApplyJoinCompanyStatusHintDialog;
import com.cytalin.commonunification.utils.NotificationUtil;
import com.cytalin.huanxinlibrary.app.HuanxinApplicationImp;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.collections.map.LinkedMap;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 为新建的会话注册消息监听，保存消息并发出通知
 * 
 */
public class MyChatManagerListener implements ChatManagerListener {

	private Context context;

	public MyChatManagerListener(Context context) {
		this.context = context;

	}

	/**
	 * 创建会话时回调
	 */
	@Override
	public void chatCreated(final Chat chat, boolean locally) {
		// A new listener is added for every chat created, whether it was created locally or by the
		// remote side.
		chat.addMessageListener(new MessageListener() {
			@Override
			public void processMessage(final Chat chat, Message message) {
				// The current user is read again for every message, so the unread count starts
				// from the stored value each time.
				DbUser dbUser = DbUserService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), DbUser.class).getUser(HuanxinApplicationImp.getAppImp().getUserId());
				final String msgContent = message.getBody();
				LogUtils.paintE(true, message.getFrom() + " 说：" + msgContent, this);
				try {
					// A body that is not JSON throws here, so the message is neither stored nor
					// notified. optString gives "" for missing keys, which means absent fields are
					// stored as empty strings.
					final JSONObject obj = new JSONObject(msgContent);
					ImChatMessageEntity entity = new ImChatMessageEntity();
					entity.setMessageId(obj.optString("messageId"));
					entity.setMessageContent(obj.optString("messageContent"));
					entity.setFromObjectId(obj.optString("fromObjectId"));
					entity.setFromObjectName(obj.optString("fromUserName"));
					entity.setFromObjectPhoto(obj.optString("fromUserPhoto"));
					entity.setEnterpriseId(obj.optString("enterpriseId"));
					entity.setEnterpriseName(obj.optString("enterpriseName"));
					entity.setRecordId(obj.optString("sessionId"));
					entity.setSendTime(obj.optString("sendTime"));
					entity.setMessageContentType(obj.optString("messageContentType"));
					entity.setReadCount(obj.optString("readCount"));
					// 删除、已读都按 historyId 操作
					entity.setHistoryId(obj.optString("historyId"));
					// The message is stored before any later step. A failure further down, outside the
					// join-company step, still keeps the message but skips the notification, the badge and the UI events.
					LocalMessageService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), ImChatMessageEntity.class).insert(entity);

					try {
					// Process type "2" with content type "18" marks a join-company message. Its
					// nested messageBodyJson carries a columnList whose first value is the page
					// path.
					if("2".equals(obj.optString("messageProcessType")) && "18".equals(obj.optString("messageContentType"))) {//申请加入企业
						JSONObject object = new JSONObject(msgContent);
						String messageBodyJson = object.optString("messageBodyJson");
						JSONObject object1 = new JSONObject(messageBodyJson);
						JSONArray columnList = object1.optJSONArray("columnList");
						if(columnList.length() > 0) {
							String path = columnList.optJSONObject(0).optString("value");
							if(!StringUtils.isBlank(path)) {//跳转路径
								JSONObject attachArgs = obj.optJSONObject("attachArgs");
								Map<String,String> mapParams = new LinkedMap();
								mapParams.put("identity",attachArgs.optString("identityId"));
								// Slashes in the path become dashes, for example "a/b/c" becomes
								// "a-b-c".
								mapParams.put("path",path.replaceAll("/", "-"));
								new ApplyJoinCompanyStatusHintDialog(context,mapParams).tipShow();
							}
						}
					}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (dbUser != null) {
						// The session record is looked up by userSessionId, while the stored
						// message uses sessionId as its record id.
						ImRecord imRecord = LocalRecordService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(obj.optString("userSessionId"));
						// The notification is skipped only when a record exists and its disturb
						// switch is "1"; when no record is found, the notification is always
						// shown.
						if (imRecord != null) {//是否禁音
							if (!"1".equals(imRecord.getDisturbSwitch())) {
								NotificationUtil.createNotification(context, obj.optString("fromUserName"), "您有一条新的消息");//收到消息后的通知
							}
						} else {
							NotificationUtil.createNotification(context, obj.optString("fromUserName"), "您有一条新的消息");//收到消息后的通知
						}
					}
					if (dbUser != null) {
						// The incremented count is written back to the user store, and the badge
						// is set to that total cast to int.
						dbUser.setMsgTotalCount(dbUser.getMsgTotalCount() + 1);
						DbUserService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), DbUser.class).insert(dbUser);
						// 设置图标小红点
						ShortcutBadger.applyCount(HuanxinApplicationImp.getAppImp().getApplication(), (int) dbUser.getMsgTotalCount());
					}

					// UI events are posted only while the application reports at least one
					// activity; in the background only the notification and the badge update.
					if (HuanxinApplicationImp.getAppImp().getActivityCount() > 0) {
						EventBus.getDefault().post(new EventBusObject("notification_new_sys_message_to_ui", entity));
						EventBus.getDefault().post(new EventBusObject("notification_new_message_to_ui", entity));
						EventBus.getDefault().post(new EventBusObject("coldchain_update_newmsg_dot", "1"));

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
