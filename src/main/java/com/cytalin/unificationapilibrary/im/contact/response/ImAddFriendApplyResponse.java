package com.cytalin.unificationapilibrary.im.contact.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity;

import java.util.List;

/**
 * 好友申请列表（发给我的和我发出的）
 */
public class ImAddFriendApplyResponse extends BaseResponse<List<ImAddFriendApplyEntity>, String> {
}
