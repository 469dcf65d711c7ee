/*
 * Binds BaseResponse to one ImGroupInfoEntity and String, as a concrete, non-generic class.
 */
package com.cytalin.unificationapilibrary.im.group.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity;


public class ImGroupInfoResponse extends BaseResponse<ImGroupInfoEntity, String> {
}
