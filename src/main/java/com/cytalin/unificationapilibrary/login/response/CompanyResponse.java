package com.cytalin.unificationapilibrary.login.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

import java.util.List;

/**
 * 单位(身份)列表
 */
public class CompanyResponse extends BaseResponse<List<CompanyEntity>, String> {
}
