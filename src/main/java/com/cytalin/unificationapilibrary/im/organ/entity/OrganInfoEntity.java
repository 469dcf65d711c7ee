/*
 * Carries one organization's details as four strings plus a list of OrganInfoCustomFiledEntity
 * pairs, each behind a plain getter and setter. There are no checks or derived values, and every
 * field starts out null.
 */
package com.cytalin.unificationapilibrary.im.organ.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 机构详情
 */
public class OrganInfoEntity extends BaseEntity {

    private String organId;//机构id
    private String organName;//机构名称
    private String parentAllName;//上级机构全称
    private String organPath;//机构路径
    private List<OrganInfoCustomFiledEntity> customFieldList;//自定义字段

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getParentAllName() {
        return parentAllName;
    }

    public void setParentAllName(String parentAllName) {
        this.parentAllName = parentAllName;
    }

    public String getOrganPath() {
        return organPath;
    }

    public void setOrganPath(String organPath) {
        this.organPath = organPath;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this object; it is null until setCustomFieldList is called.
     */
    public List<OrganInfoCustomFiledEntity> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<OrganInfoCustomFiledEntity> customFieldList) {
        this.customFieldList = customFieldList;
    }
}
