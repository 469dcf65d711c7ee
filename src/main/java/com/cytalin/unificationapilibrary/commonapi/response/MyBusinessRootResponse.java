package com.cytalin.unificationapilibrary.commonapi.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessRootEntity;

import java.util.List;

/**
 * 我的业务分组列表
 */
public class MyBusinessRootResponse extends BaseResponse<List<MyBusinessRootEntity>, String> {
}
