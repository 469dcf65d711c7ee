package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.ApplyBukaDetailInfoEntity;

/**
 * 补卡申请详情
 */
public class ApplyBukaDetailInfoResponse extends BaseResponse<ApplyBukaDetailInfoEntity, String> {
}
