// Stand-in for the WeChat OpenSDK's WXWebpageObject (com.tencent.mm.opensdk.modelmsg), served only as an AAR for a vendor app that is not here: a plain data holder.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && webpageUrl.length() > 0;
    }
}
