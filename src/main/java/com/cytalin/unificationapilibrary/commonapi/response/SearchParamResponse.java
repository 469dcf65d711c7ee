package com.cytalin.unificationapilibrary.commonapi.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchParamEntity;

/**
 * 单位搜索配置
 */
public class SearchParamResponse extends BaseResponse<SearchParamEntity, String> {
}
