package com.cytalin.unificationapilibrary.pay.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.pay.entity.PayRecordEntity;

import java.util.List;

/**
 * 充值记录列表
 */
public class PayRecordResponse extends BaseResponse<List<PayRecordEntity>, String> {
}
