/*
 * Response wrapper whose payload type is a single ImAccountEntity, with String as the second
 * BaseResponse type argument.
 */
package com.cytalin.unificationapilibrary.im.contact.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;


public class ImAccountResponse extends BaseResponse<ImAccountEntity, String> {
}
