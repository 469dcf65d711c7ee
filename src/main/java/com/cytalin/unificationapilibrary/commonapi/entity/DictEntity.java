/*
 * Plain holder for one dictionary item; every field is set through a setter with no checks, and no
 * method here relates one item to another.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 字典项：label 显示名，value 取值；街道/社区选择时还带机构与网关信息
 */
public class DictEntity extends BaseEntity {
    private String dictId;
    /**
     * The same field name appears on SearchColumnEntity, where dictType names a dictionary type
     * for a search column.
     */
    private String dictType;
    /**
     * Refers to a parent item; building a tree from these items is left to the caller.
     */
    private String parentId;
    private String label;
    private String value;
    private String desc;
    private String enterpriseId;
    private String enterpriseName;
    private String organId;
    private String organName;
    /**
     * Text code; compare with equals.
     */
    private String organType;
    /**
     * Gateway address carried with a street or community choice, like businessDomainGateway on
     * ApplyCompanyEntity.
     */
    private String domainGatewayUrl;
    /**
     * Defaults to false; setSelected changes only this object, so clearing the other items of a
     * single-choice list is the caller's job.
     */
    private boolean selected;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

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

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getDomainGatewayUrl() {
        return domainGatewayUrl;
    }

    public void setDomainGatewayUrl(String domainGatewayUrl) {
        this.domainGatewayUrl = domainGatewayUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
