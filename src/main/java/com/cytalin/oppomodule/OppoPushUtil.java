/*
 * Static helpers around the HeyTap PushManager singleton. On a supported device, the current
 * register id, when not blank, is published on the default EventBus. Unregistering goes through
 * the same singleton.
 */
package com.cytalin.oppomodule;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.event.EventBusObject;
import com.heytap.mcssdk.PushManager;

import de.greenrobot.event.EventBus;

/**
 * OPPO(HeyTap) 推送：注册后有注册id时发 oppo_push_regist_id_regist(消息为注册id)，首页据此上报设备；
 * 退出登录时注销。
 */
public class OppoPushUtil {

    private OppoPushUtil() {
    }

    /**
     * 注册 OPPO 推送；设备不支持时什么也不做
     */
    public static void registOppoPush(Context context) {
        if (!PushManager.isSupportPush(context)) {
            LogUtils.paintE(true, "oppo推送不可用", OppoPushUtil.class);
            return;
        }
        // Only reads the id; a blank id posts nothing, so no listener is told.
        String registerId = PushManager.getInstance().getRegisterID();
        if (!StringUtils.isBlank(registerId)) {
            EventBus.getDefault().post(new EventBusObject("oppo_push_regist_id_regist", registerId));
        }
    }

    /**
     * 注销 OPPO 推送(退出登录)
     */
    public static void unRegistOppoPush() {
        PushManager.getInstance().unRegister();
    }
}
