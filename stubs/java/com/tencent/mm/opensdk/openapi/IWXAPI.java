// Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk.openapi), served only as an AAR for a vendor app that is not here.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    /** Hands the request to WeChat; false when it could not be handed over. */
    boolean sendReq(BaseReq req);
}
