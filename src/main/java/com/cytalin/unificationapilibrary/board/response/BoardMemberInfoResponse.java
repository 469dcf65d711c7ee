package com.cytalin.unificationapilibrary.board.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;

/**
 * 看板成员详情
 */
public class BoardMemberInfoResponse extends BaseResponse<BoardMemberEntity, String> {
}
