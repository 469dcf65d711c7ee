package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.AttendGroupEntity;

import java.util.List;

/**
 * 我的考勤组列表
 */
public class AttendGroupListResponse extends BaseResponse<List<AttendGroupEntity>, String> {
}
