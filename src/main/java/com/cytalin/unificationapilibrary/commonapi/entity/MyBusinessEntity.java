/*
 * Holds one business component as plain strings; MyBusinessRootEntity collects these in
 * componentList. Nothing here parses componentSkipMobile or componentSkipArgs, so decoding errors
 * surface in whoever reads them.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 我的业务组件：componentSkipMobile 为打开方式的 JSON
 */
public class MyBusinessEntity extends BaseEntity {
    private String componentId;
    private String componentName;
    private String componentIcon;
    private String componentDesc;
    /**
     * Type as text; compare with equals.
     */
    private String componentType;
    /**
     * Kept as raw JSON text; a reader must handle null, empty or malformed values before parsing.
     */
    private String componentSkipMobile;
    /**
     * Free text passed alongside componentSkipMobile; its format is not fixed by this class.
     */
    private String componentSkipArgs;
    /**
     * Plain text with no matching logic here; any search over it happens in the caller.
     */
    private String keyWord;
    /**
     * Identity and company the component belongs to, both as plain ids.
     */
    private String identityId;
    private String enterpriseId;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentIcon() {
        return componentIcon;
    }

    public void setComponentIcon(String componentIcon) {
        this.componentIcon = componentIcon;
    }

    public String getComponentDesc() {
        return componentDesc;
    }

    public void setComponentDesc(String componentDesc) {
        this.componentDesc = componentDesc;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getComponentSkipMobile() {
        return componentSkipMobile;
    }

    public void setComponentSkipMobile(String componentSkipMobile) {
        this.componentSkipMobile = componentSkipMobile;
    }

    public String getComponentSkipArgs() {
        return componentSkipArgs;
    }

    public void setComponentSkipArgs(String componentSkipArgs) {
        this.componentSkipArgs = componentSkipArgs;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
