package com.cytalin.unificationapilibrary.commonapi.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;

import java.util.List;

/**
 * 单位列表(申请中的单位、搜索结果)
 */
public class ApplyCompanyResponse extends BaseResponse<List<ApplyCompanyEntity>, String> {
}
