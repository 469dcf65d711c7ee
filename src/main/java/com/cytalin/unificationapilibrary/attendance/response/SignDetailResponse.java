package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

/**
 * 一条签到记录
 */
public class SignDetailResponse extends BaseResponse<TrackByTeamDataEntity.SigninList, String> {
}
