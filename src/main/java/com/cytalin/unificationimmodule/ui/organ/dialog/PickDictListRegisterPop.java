/*
 * Single-level dictionary picker for company search that loads its list by the condition's
 * dictionary type, or by an empty type when the condition is null.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;

import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;

/**
 * 找单位的单选字典条件：一级列表（注册中心按 paramEntity.dictType 取），结果为选中的 DictEntity
 */
public class PickDictListRegisterPop extends PickDictBasePop {

    public PickDictListRegisterPop(Context context, SearchColumnEntity paramEntity) {
        super(context, paramEntity, false);
        start();
    }

    @Override
    protected void loadLevel1(DictCallBack callBack) {
        loadDictByType(paramEntity == null ? "" : paramEntity.getDictType(), callBack);
    }
}
