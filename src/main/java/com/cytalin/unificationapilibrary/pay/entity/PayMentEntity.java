/*
 * Carries one recharge option as strings: its id, label, charged amount and bonus amount. It has
 * only getters and setters, with no parsing or checking.
 */
package com.cytalin.unificationapilibrary.pay.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 充值金额选项
 */
public class PayMentEntity extends BaseEntity {
    private String paymentId;
    private String paymentName;
    /**
     * Amounts stay text, so callers must parse them before doing arithmetic; null or non-numeric
     * values pass through unchanged.
     */
    private String paymentAmount;
    private String giveAmount;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }
}
