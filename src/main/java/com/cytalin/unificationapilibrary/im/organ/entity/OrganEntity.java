/*
 * Holds one node of the organ and person tree, and implements Node so the same object can be
 * handed to the tree view code. Every field is a plain value with an unchecked getter and setter;
 * unset strings read as null and expand starts false. The node links upward only through the pId
 * string and downward through two separate child lists, which nothing here keeps in step.
 */
package com.cytalin.unificationapilibrary.im.organ.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;
import com.cytalin.unificationmanagement.library.customview.treeview.entity.Node;

import java.util.List;

/**
 * 机构/人员树节点
 */
public class OrganEntity extends BaseEntity implements Node {

    private String id;//节点id
    /**
     * Parent link by id only; no reference to the parent object is kept, so walking up means
     * looking the id up elsewhere.
     */
    private String pId;//上级节点id
    private String name;//名称
    /**
     * Node kind as text; no method here branches on it or checks its value, and isTop below is
     * likewise a string.
     */
    private String type;//类型 1机构 2人员
    private String organId;//机构id
    private String organName;//机构名称
    private String organPath;//机构路径
    private String parentAllName;//上级机构全称
    private String photo;//头像
    private String userId;//用户id
    private String identityId;//身份id
    private String enterpriseId;//企业id
    private String enterpriseName;//企业名称
    private String isTop;//置顶 1是
    /**
     * Stored as given with no check; ImOrganHttpConfig names a company's businessDomainGateway as
     * one target of the organ-tree requests.
     */
    private String businessDomainGateway;//业务网关
    /**
     * Distinct from childrenList: setting one leaves the other untouched, and both getters return
     * the stored list itself, so edits through a returned list change this node.
     */
    private List<OrganEntity> children;//下级节点
    private List<OrganEntity> childrenList;//已加载的下级节点
    /**
     * Changes only through setExpand; a freshly built node is collapsed.
     */
    private boolean expand;//是否展开

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getOrganPath() {
        return organPath;
    }

    public void setOrganPath(String organPath) {
        this.organPath = organPath;
    }

    public String getParentAllName() {
        return parentAllName;
    }

    public void setParentAllName(String parentAllName) {
        this.parentAllName = parentAllName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getBusinessDomainGateway() {
        return businessDomainGateway;
    }

    public void setBusinessDomainGateway(String businessDomainGateway) {
        this.businessDomainGateway = businessDomainGateway;
    }

    public List<OrganEntity> getChildren() {
        return children;
    }

    public void setChildren(List<OrganEntity> children) {
        this.children = children;
    }

    public List<OrganEntity> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<OrganEntity> childrenList) {
        this.childrenList = childrenList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
