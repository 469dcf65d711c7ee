package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.MonthStatisticsDataEntity;

/**
 * 某月考勤统计
 */
public class MonthStatisticsResponse extends BaseResponse<MonthStatisticsDataEntity, String> {
}
