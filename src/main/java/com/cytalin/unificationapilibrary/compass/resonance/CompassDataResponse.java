package com.cytalin.unificationapilibrary.compass.resonance;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.compass.entity.CompassDataEntity;

/**
 * 待办任务分页列表
 */
public class CompassDataResponse extends BaseResponse<CompassDataEntity, String> {
}
