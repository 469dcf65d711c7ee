// Stand-in for the WeChat OpenSDK's SendMessageToWX (com.tencent.mm.opensdk.modelmsg), served only as an AAR for a vendor app that is not here: a plain data holder.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    /** A share: the message and the scene it goes to. */
    public static class Req extends BaseReq {

        public WXMediaMessage message;
        public int scene;

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs();
        }
    }
}
