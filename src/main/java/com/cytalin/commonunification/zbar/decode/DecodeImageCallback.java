package com.cytalin.commonunification.zbar.decode;

import com.google.zxing.Result;

/**
 * 图片识别二维码的结果
 */
public interface DecodeImageCallback {

    /**
     * 识别成功
     */
    void decodeSucceed(Result result);

    /**
     * 识别失败
     *
     * @param type   失败类型：DecodeImageThread.FAIL_*
     * @param reason 原因
     */
    void decodeFail(int type, String reason);
}
