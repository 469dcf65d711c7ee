/*
 * Two-level picker for an in-company people-search condition that loads its first level by the
 * condition's dictionary type.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

/**
 * 单位内搜人的两级条件（level 2）：按条件的字典类型取两级，没有字典类型时为地区；
 * 结果为 List&lt;DictEntity&gt;，搜索时取最后一项的值
 */
public class PickLocationPop extends PickDictBasePop {
    private CompanyEntity company;

    public PickLocationPop(Context context, SearchColumnEntity paramEntity, CompanyEntity company) {
        // Passes true as the third base argument, where the single-level pickers pass false.
        super(context, paramEntity, true);
        this.company = company;
        start();
    }

    @Override
    protected void loadLevel1(DictCallBack callBack) {
        String dictType = paramEntity == null ? null : paramEntity.getDictType();
        // A null condition or a blank type falls back to the location dictionary.
        loadDictByType(StringUtils.isBlank(dictType) ? "location" : dictType, callBack);
    }
}
