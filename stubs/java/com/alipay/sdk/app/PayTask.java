// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), served only as an AAR for a vendor payment service that is not here: it always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's code for "the user cancelled": nothing was paid. */
    public static final String RESULT_NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    /** Never pays: answers resultStatus 6001 with an empty result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", RESULT_NOT_PAID);
        result.put("result", "");
        result.put("memo", "Alipay is not available here; nothing was paid.");
        return result;
    }
}
