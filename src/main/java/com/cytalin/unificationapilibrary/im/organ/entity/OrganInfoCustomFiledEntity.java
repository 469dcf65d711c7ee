/*
 * Holds one label and value pair as strings, with plain getters and setters; OrganInfoEntity keeps
 * a list of these as its custom fields.
 */
package com.cytalin.unificationapilibrary.im.organ.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 机构自定义字段
 */
public class OrganInfoCustomFiledEntity extends BaseEntity {

    private String label;//标题
    private String value;//值

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
