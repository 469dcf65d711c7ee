/*
 * Application-level setup for the chat layer. onCreate stores the instance in a static field that
 * getAppImp returns, and the static getHeader relies on it, so both need onCreate to have run.
 * initHuanxin sets up the EMClient SDK with the given app key, starts MessageService and registers
 * a CallReceiver for incoming-call broadcasts. getHeader builds an Authorization header chosen by
 * the stored user's identity type. initXmppListener replaces any existing listeners on the XMPP
 * chat manager with a new MyChatManagerListener, and callBackAppStatus drops the XMPP connection
 * when the app goes to the background.
 */
package com.cytalin.huanxinlibrary.app;

import android.content.Intent;
import android.content.IntentFilter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.cytalin.huanxinlibrary.service.CallReceiver;
import com.cytalin.huanxinlibrary.service.MessageService;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.openfire.util.MyChatManagerListener;
import com.cytalin.openfire.util.XmppTool;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;

/**
 * 功能描述：环信application
 */

public class HuanxinApplicationImp extends BaseIApplicationImp {
    private static HuanxinApplicationImp appImp;

    /**
     * 初始化信息
     */
    @Override
    public void onCreate(IApplication iApplication, BaseApplication app) {
        super.onCreate(iApplication, app);

        appImp = this;


    }

    public static HuanxinApplicationImp getAppImp() {
        return appImp;
    }

    /**
     * 初始化环信
     */
    public void initHuanxin(String appKey) {
        EMOptions options = new EMOptions();
        // 是否自动将消息附件上传到环信服务器，默认为True是使用环信服务器上传下载，如果设为 false，需要开发者自己处理附件消息的上传和下载
        options.setAutoTransferMessageAttachments(false);
        // 是否自动下载附件类消息的缩略图等，默认为 true 这里和上边这个参数相关联
        options.setAutoDownloadThumbnail(false);
        options.setAppKey(appKey);
        EMClient.getInstance().init(getApplication(), options);

        // 开启消息接收服务
        Intent service = new Intent(getApplication(), MessageService.class);
        getApplication().getApplicationContext().startService(service);
        // The action is built from the package name, so a package p listens for
        // p.action.incomingcall.
        String action = getApplication().getPackageName() + ".action.incomingcall";
        IntentFilter callFilter = new IntentFilter(action);
        // The receiver is created once and kept in callReceiver, so a second call to initHuanxin
        // registers the same instance rather than a new one.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        //注册通话广播接收者
        getApplication().registerReceiver(callReceiver, callFilter);

    }

    @Override
    public Map<String, String> getHeader() {
        return getHeader("1");
    }

    public static Map<String, String> getHeader(String os) {
        Map<String, String> header = new LinkedMap();

        // The token saved under the key token is the default Authorization value. It stays when no
        // user is stored, when the type is not 1 to 4, or when the identity lookup for type 1, 3
        // or 4 finds nothing.
        ShareInfo info = ShareInfo.newInstance(getAppImp().getApplication());

        String token = info.getString("token");

        header.put("Authorization", token);

        DbUser currentUser = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(HuanxinApplicationImp.getAppImp().getUserId());
        if (currentUser != null) {
            // Type 1 uses the token of the user's current identity, type 2 the personal token
            // stored on the user, type 3 the temporary token of the temporary identity and type 4
            // the guest token of the guest identity. Each put replaces the default under the same
            // key.
            if ("1".equals(currentUser.getUserIdentityType())) {
                //身份
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentUser.getMyCurrentIdentity());
                if (dbIdentityEntity != null) {
                    //用户token值
                    header.put("Authorization", dbIdentityEntity.getUserToken());
                }
            } else if ("2".equals(currentUser.getUserIdentityType())) {
                //个人账号
                header.put("Authorization", currentUser.getPersonalToken());
            } else if ("3".equals(currentUser.getUserIdentityType())) {
                //临时身份
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentUser.getTmpIdentityId());
                if (dbIdentityEntity != null) {
                    //用户token值
                    header.put("Authorization", dbIdentityEntity.getUserTmpToken());
                }
            } else if ("4".equals(currentUser.getUserIdentityType())) {
                //游客账号
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentUser.getGuestIdentityId());
                if (dbIdentityEntity != null) {
                    //用户token值
                    header.put("Authorization", dbIdentityEntity.getGuestToken());
                }
            }
        }
        return header;
    }

    private CallReceiver callReceiver;

    /**
     * 初始化监听
     */
    public void initXmppListener() {
        //移除已有监听，再添加监听
        ChatManager chatManager = XmppTool.getInstance().getCon().getChatManager();

        // All registered chat listeners are removed before one new MyChatManagerListener is added,
        // so repeated calls do not stack listeners that would each handle the same chat.
        if (chatManager.getChatListeners().size() > 0) {
            Collection<ChatManagerListener> chatListeners = chatManager.getChatListeners();
            for (ChatManagerListener chatListener : chatListeners) {
                chatManager.removeChatListener(chatListener);
            }
        }
        chatManager.addChatListener(new MyChatManagerListener(getApplication()));

    }


    @Override
    public void callBackAppStatus(boolean isOnForeground) {
        super.callBackAppStatus(isOnForeground);
        // Only the move to the background acts here, and returning to the foreground does not
        // reconnect. The disconnect is handed to execRunnable instead of running inline in the
        // callback.
        if (!isOnForeground) {
            //进入后台时断开连接
            execRunnable(new Runnable() {
                @Override
                public void run() {
                    XmppTool.getInstance().disconnectAccount();
                }
            });
        }
    }

}
