/*
 * Names BaseResponse over ImRecordDataEntity and String; the three paged record queries parse into
 * it.
 */
package com.cytalin.unificationapilibrary.im.record.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;


public class ImRecordDataResponse extends BaseResponse<ImRecordDataEntity, String> {
}
