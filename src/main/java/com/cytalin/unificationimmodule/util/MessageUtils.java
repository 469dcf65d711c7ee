/*
 * Holds static display helpers for chat messages, and the private constructor prevents instances.
 */
package com.cytalin.unificationimmodule.util;

import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationimmodule.app.ImApplication;

/**
 * 聊天消息的显示辅助
 */
public class MessageUtils {

    private static final int MIN_DP = 60;
    private static final int MAX_DP = 200;
    private static final int MAX_SECOND = 60;

    private MessageUtils() {
    }

    /**
     * 语音条宽度（像素）：1 秒 60dp，按时长线性加长，60 秒及以上 200dp
     */
    public static int getAudioBarLength(int second) {
        // Clamped to 0..60 and scaled with integer division. For example, 30 s gives 60 +
        // 140*30/60 = 130 dp, 0 s or less gives 60 dp, and 60 s or more gives 200 dp.
        int s = Math.max(0, Math.min(second, MAX_SECOND));
        int dp = MIN_DP + (MAX_DP - MIN_DP) * s / MAX_SECOND;
        return DisplayUtil.dip2px(ImApplication.getAppImp().getApplication(), dp);
    }
}
