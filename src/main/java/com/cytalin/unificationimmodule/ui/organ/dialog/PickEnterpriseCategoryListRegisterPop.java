/*
 * Single-level picker for the company category condition that loads one dictionary list by type.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;

/**
 * 找单位的“系统类型”：单位类型列表（注册中心的 enterprise_category 字典），结果为选中的 DictEntity
 */
public class PickEnterpriseCategoryListRegisterPop extends PickDictBasePop {

    public PickEnterpriseCategoryListRegisterPop(Context context, SearchColumnEntity paramEntity) {
        super(context, paramEntity, false);
        start();
    }

    @Override
    protected void loadLevel1(DictCallBack callBack) {
        String dictType = paramEntity == null ? null : paramEntity.getDictType();
        // Falls back to enterprise_category when the condition is null or its dictionary type is
        // blank. Any other type is used as given.
        loadDictByType(StringUtils.isBlank(dictType) ? "enterprise_category" : dictType, callBack);
    }
}
