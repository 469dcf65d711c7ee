package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.CardCommentEntity;

import java.util.List;

/**
 * 卡片评论列表
 */
public class CardCommentListResponse extends BaseResponse<List<CardCommentEntity>, String> {
}
