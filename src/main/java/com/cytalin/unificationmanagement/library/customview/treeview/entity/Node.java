package com.cytalin.unificationmanagement.library.customview.treeview.entity;

/**
 * 树的节点：本节点 id、父节点 id（根节点的父节点不在树里）和展开状态。
 * 层级由 TreeListViewAdapter 按父子关系算出
 */
public interface Node {

    String getId();

    String getpId();

    boolean isExpand();

    void setExpand(boolean expand);
}
