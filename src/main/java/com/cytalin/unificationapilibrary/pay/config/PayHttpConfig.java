package com.cytalin.unificationapilibrary.pay.config;

/**
 * des:支付模块接口配置
 * <p>
 * Bare paths: PayRequestApi prefixes them with its ConfigServer's URL (the user's business
 * gateway).
 */
public final class PayHttpConfig {

    // 获取订单支付信息(微信:支付参数JSON;支付宝:订单字符串)
    public static String PAY_GET_ORDER_PAY_INFO;
    // 获取充值金额选项
    public static String PAY_MENT_LIST;

    /**
     * Assigns every path. Fields are null until this runs.
     */
    public static void initPayHttpConfig() {
        PAY_GET_ORDER_PAY_INFO = "/erp/pay/auth/order/getOrderPayInfo";
        PAY_MENT_LIST = "/erp/pay/auth/payment/getPaymentList";
    }
}
