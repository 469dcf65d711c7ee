package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity;

/**
 * 某日考勤统计
 */
public class DayStatisticsResponse extends BaseResponse<DayStatisticsDataEntity, String> {
}
