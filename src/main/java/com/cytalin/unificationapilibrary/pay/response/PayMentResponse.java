package com.cytalin.unificationapilibrary.pay.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.pay.entity.PayMentEntity;

import java.util.List;

/**
 * 充值金额选项列表
 */
public class PayMentResponse extends BaseResponse<List<PayMentEntity>, String> {
}
