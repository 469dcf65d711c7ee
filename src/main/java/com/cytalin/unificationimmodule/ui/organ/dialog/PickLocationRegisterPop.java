/*
 * Two-level region picker for company search that loads its first level by dictionary type.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;

/**
 * 找单位的“所在地区”：省、市两级（注册中心的 location 字典），结果为 List&lt;DictEntity&gt;（省[, 市]）
 */
public class PickLocationRegisterPop extends PickDictBasePop {

    public PickLocationRegisterPop(Context context, SearchColumnEntity paramEntity) {
        // Passes true here, unlike the single-level pickers, which matches the two-level result
        // list.
        super(context, paramEntity, true);
        start();
    }

    @Override
    protected void loadLevel1(DictCallBack callBack) {
        String dictType = paramEntity == null ? null : paramEntity.getDictType();
        // Uses location when the condition is null or its type is blank.
        loadDictByType(StringUtils.isBlank(dictType) ? "location" : dictType, callBack);
    }
}
