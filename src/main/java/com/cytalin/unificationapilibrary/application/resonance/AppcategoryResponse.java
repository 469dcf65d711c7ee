package com.cytalin.unificationapilibrary.application.resonance;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.application.entity.AppcategoryEntity;

import java.util.List;

/**
 * 应用分类列表
 */
public class AppcategoryResponse extends BaseResponse<List<AppcategoryEntity>, String> {
}
