package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.SignDataEntity;

/**
 * 今日外勤签到列表
 */
public class SignResponse extends BaseResponse<SignDataEntity, String> {
}
