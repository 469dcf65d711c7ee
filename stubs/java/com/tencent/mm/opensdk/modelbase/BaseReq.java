// Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk.modelbase), served only as an AAR for a vendor app that is not here: a plain data holder.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** Whether the request is complete enough to send. */
    public abstract boolean checkArgs();
}
