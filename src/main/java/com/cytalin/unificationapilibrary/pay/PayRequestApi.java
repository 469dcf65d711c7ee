/*
 * Wraps three payment server calls. Each one builds a fresh Request, sends it to the configured
 * server URL and hands the parsed response to the caller's RequestListener. A network error
 * reaches the listener as null, so every listener has to treat null as failure.
 */
package com.cytalin.unificationapilibrary.pay;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.pay.config.PayHttpConfig;
import com.cytalin.unificationapilibrary.pay.response.PayMentResponse;
import com.cytalin.unificationapilibrary.pay.response.PayRecordResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 充值服务
 */
public final class PayRequestApi {


    /**
     * 获取订单支付信息
     */
    public static void getPayOrderInfo(@NonNull ConfigServer configServer, Map<String, String> header,
                                       JSONObject body, final RequestListener<BaseResponse<String,String>> listener){
        Request request = new Request();
        // Posts the given JSON body with the caller's headers to the order pay info path; the
        // reply is parsed as a raw BaseResponse.
        request.loadDataJsonByPost(configServer.getServerUrl()+ PayHttpConfig.PAY_GET_ORDER_PAY_INFO, null,body,
                BaseResponse.class, header, new Request.OnNetWorkListener<BaseResponse<String,String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String,String> response) {
                        listener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // No error details are passed on; the listener sees only null.
                        listener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取充值记录
     */
    public static void getPayRecordData(@NonNull ConfigServer configServer, Map<String, String> header,
                                        final RequestListener<PayRecordResponse> listener){
        Request request = new Request();
        // Sends a freshly created empty JSONObject as the body, so only the headers carry request
        // data; the reply is parsed as PayRecordResponse.
        request.loadDataJsonByPost(configServer.getServerUrl(), "", null, new JSONObject(),
                PayRecordResponse.class, header, new Request.OnNetWorkListener<PayRecordResponse>() {
                    @Override
                    public void onSuccess(PayRecordResponse response) {
                        listener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        listener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取充值金额选项
     */
    public static void getPayMentList(@NonNull ConfigServer configServer, Map<String, String> header,
                                      Map<String,String> queryParams, final RequestListener<PayMentResponse> listener){
        Request request = new Request();
        // Unlike the other two calls this one is a GET: queryParams are handed to the request as
        // its query, and the reply is parsed as PayMentResponse.
        request.loadDataByPathQueryGet(configServer.getServerUrl()+ PayHttpConfig.PAY_MENT_LIST,
                PayMentResponse.class, queryParams, header,null, new Request.OnNetWorkListener<PayMentResponse>() {
                    @Override
                    public void onSuccess(PayMentResponse response) {
                        listener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Same null-on-error rule as the two calls above.
                        listener.requestCallBack(null);
                    }
                });
    }
}
