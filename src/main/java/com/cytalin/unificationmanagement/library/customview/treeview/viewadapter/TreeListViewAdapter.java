/*
 * Flattens a list of parent-linked nodes into the rows a ListView shows. setNodes indexes the
 * nodes by id and records which ones have children. refreshVisible then walks from each root in
 * input order, adding a node and recursing into its children while every ancestor is expanded.
 * Clicking a row that has children flips the node's own expand flag and rebuilds the rows. getView
 * hands drawing to the subclass, then sets a left indent from the node's depth, which is computed
 * lazily and cached. The constructor attaches the adapter to the list, so nothing shows until
 * setNodes runs.
 */
package com.cytalin.unificationmanagement.library.customview.treeview.viewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cytalin.unificationmanagement.library.customview.treeview.entity.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形列表的适配器：只显示祖先都已展开的节点，按层级缩进；点有子节点的行展开或收起。
 * 子类用 getConvertView 画每一行。
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private final List<Node> allNodes = new ArrayList<Node>();
    private final List<Node> visibleNodes = new ArrayList<Node>();
    /**
     * Depth cache filled by levelOf and cleared only in setNodes. This holds because expanding or
     * collapsing never changes a node's parent.
     */
    private final Map<Node, Integer> levels = new HashMap<Node, Integer>();
    /**
     * When ids repeat, the later node wins. Nodes with a null id are not indexed, so they can
     * never be anyone's parent.
     */
    private final Map<String, Node> nodeById = new HashMap<String, Node>();
    /**
     * Only nodes with at least one child get an entry; a missing entry means the node is a leaf.
     */
    private final Map<Node, Boolean> hasChildren = new HashMap<Node, Boolean>();

    public TreeListViewAdapter(ListView mTree, Context context)
            throws IllegalArgumentException, IllegalAccessException {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mTree.setAdapter(this);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes visibleNodes directly, matching getItem.
                Node node = visibleNodes.get(position);
                if (Boolean.TRUE.equals(hasChildren.get(node))) {
                    node.setExpand(!node.isExpand());
                    refreshVisible();
                }
            }
        });
    }

    /**
     * 换一组节点（父节点在前子节点在后的顺序不限）
     */
    public void setNodes(List<? extends Node> nodes) {
        allNodes.clear();
        nodeById.clear();
        levels.clear();
        hasChildren.clear();
        if (nodes != null) {
            allNodes.addAll(nodes);
        }
        for (Node node : allNodes) {
            if (node.getId() != null) {
                nodeById.put(node.getId(), node);
            }
        }
        for (Node node : allNodes) {
            // A node whose pId matches no indexed id marks nothing here and is treated as a root
            // later.
            Node parent = nodeById.get(node.getpId());
            if (parent != null) {
                hasChildren.put(parent, true);
            }
        }
        refreshVisible();
    }

    private int levelOf(Node node) {
        Integer level = levels.get(node);
        if (level == null) {
            Node parent = nodeById.get(node.getpId());
            // 防环：父节点是自己时按根节点算
            level = parent == null || parent == node ? 0 : levelOf(parent) + 1;
            levels.put(node, level);
        }
        return level;
    }

    private boolean isVisible(Node node) {
        Node parent = nodeById.get(node.getpId());
        // Walks up the ancestors, so a node shows only if every ancestor up to its root is
        // expanded. Collapsing A hides both B and C even when B itself is expanded.
        return parent == null || parent == node || (parent.isExpand() && isVisible(parent));
    }

    private void refreshVisible() {
        visibleNodes.clear();
        // 先按树的顺序排：每个节点后面紧跟它的子树
        for (Node node : allNodes) {
            Node parent = nodeById.get(node.getpId());
            // Roots are nodes whose parent id is absent from the index or points to the node
            // itself. Each root starts one depth-first pass.
            if (parent == null || parent == node) {
                addSubtree(node);
            }
        }
        notifyDataSetChanged();
    }

    private void addSubtree(Node node) {
        if (!isVisible(node)) {
            return;
        }
        visibleNodes.add(node);
        // Children are found by scanning every node, so siblings keep the order they had in the
        // list given to setNodes.
        for (Node child : allNodes) {
            if (child != node && node.getId() != null && node.getId().equals(child.getpId())) {
                addSubtree(child);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are expanded or collapsed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        int indent = (int) (20 * mContext.getResources().getDisplayMetrics().density) * levelOf(node);
        // Only the left padding is replaced, and on every call. A recycled row therefore never
        // keeps a previous node's indent, but any left padding the subclass set is overwritten.
        view.setPadding(indent, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
