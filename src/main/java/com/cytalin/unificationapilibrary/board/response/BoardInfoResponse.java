package com.cytalin.unificationapilibrary.board.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;

/**
 * 一个看板(新建看板的返回)
 */
public class BoardInfoResponse extends BaseResponse<BoardEntity, String> {
}
