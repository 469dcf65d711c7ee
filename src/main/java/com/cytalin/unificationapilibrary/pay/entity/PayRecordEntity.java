/*
 * Holds one recharge record as plain strings (order id, amount, payment type, status, creation
 * time), exposed through getters and setters with no conversion.
 */
package com.cytalin.unificationapilibrary.pay.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 充值记录
 */
public class PayRecordEntity extends BaseEntity {
    private String orderId;
    private String orderAmount;
    private String paymentType;
    /**
     * Type and status keep the raw codes from the response; nothing here maps them to labels.
     */
    private String payStatus;
    /**
     * Kept as received, with no date parsing, so sorting on it compares text unless the caller
     * parses it first.
     */
    private String createTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
