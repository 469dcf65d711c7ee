/*
 * Holds one My Business group and its components; moduleType and viewModel are text codes, so
 * compare them with equals.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 我的业务分组：moduleType 分组类型，viewModel 展示方式
 */
public class MyBusinessRootEntity extends BaseEntity {
    private String moduleId;
    private String moduleName;
    private String moduleType;
    private String viewModel;
    /**
     * Null until set; the setter stores the caller's list itself, not a copy, so later changes to
     * that list show through the getter.
     */
    private List<MyBusinessEntity> componentList;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getViewModel() {
        return viewModel;
    }

    public void setViewModel(String viewModel) {
        this.viewModel = viewModel;
    }

    public List<MyBusinessEntity> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<MyBusinessEntity> componentList) {
        this.componentList = componentList;
    }
}
