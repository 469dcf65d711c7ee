package com.cytalin.unificationapilibrary.commonapi.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganDataEntity;

/**
 * 机构内搜索结果
 */
public class SearchUserInOrganDataResponse extends BaseResponse<SearchUserInOrganDataEntity, String> {
}
