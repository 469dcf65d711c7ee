package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;

import java.util.List;

/**
 * 卡片列表(子卡片、归档卡片)
 */
public class CardListResponse extends BaseResponse<List<CardInfo>, String> {
}
