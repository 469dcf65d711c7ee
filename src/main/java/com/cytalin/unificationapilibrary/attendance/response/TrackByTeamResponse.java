package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

/**
 * 成员签到记录
 */
public class TrackByTeamResponse extends BaseResponse<TrackByTeamDataEntity, String> {
}
