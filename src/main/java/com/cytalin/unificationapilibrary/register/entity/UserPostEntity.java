/*
 * Describes one post within an enterprise (post id, name, type id, enterprise id) plus a selected
 * flag, as plain getters and setters on top of BaseEntity.
 */
package com.cytalin.unificationapilibrary.register.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 岗位：单位下的岗位，selected 为列表中的选中状态(本地使用)
 */
public class UserPostEntity extends BaseEntity {
    private String postId;
    private String postName;
    private String postTypeId;
    private String enterpriseId;
    /**
     * A Java boolean field defaults to false, so a freshly constructed entity starts unselected
     * until setSelected is called.
     */
    private boolean selected;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostTypeId() {
        return postTypeId;
    }

    public void setPostTypeId(String postTypeId) {
        this.postTypeId = postTypeId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
