/*
 * Opens the two-column industry picker: the first column is loaded by dictionary type, and the
 * second by the chosen parent's value through the base class default.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;

/**
 * 找单位的“行业”：两级行业分类（注册中心的 industry_category 字典），结果为 List&lt;DictEntity&gt;
 */
public class PickDict2LevelRegisterPop extends PickDictBasePop {

    public PickDict2LevelRegisterPop(Context context, SearchColumnEntity paramEntity) {
        // true turns on the second column and the confirm button; start() comes after the super
        // call, so the first column loads only once paramEntity is set.
        super(context, paramEntity, true);
        start();
    }

    @Override
    protected void loadLevel1(DictCallBack callBack) {
        // Uses the column's own dictionary type when it has one and industry_category otherwise; a
        // null paramEntity also gives the default.
        String dictType = paramEntity == null ? null : paramEntity.getDictType();
        loadDictByType(StringUtils.isBlank(dictType) ? "industry_category" : dictType, callBack);
    }
}
