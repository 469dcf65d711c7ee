/*
 * Types the base response so its data parses as a list of ImGroupMemEntity group members.
 */
package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;

import java.util.List;

public class ServiceGroupUserResponse extends BaseResponse<List<ImGroupMemEntity>, String> {
}
