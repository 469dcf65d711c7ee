/*
 * Shows an organisation tree as a flat list. The inherited list holds the roots, and
 * notifyDataSetChanged walks them depth-first into showList and levelList. It includes a node's
 * childrenList only when that node is expanded. getCount and getItem read the flattened list, so a
 * change to the roots or to an expand flag appears only after notifyDataSetChanged. Person rows
 * read and toggle selection through the static state of PickUserListActivity, keyed by getUserKey
 * with operType. Organ rows hand clicks to the listener.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 按机构选人的树：list 里是根节点（单位），展开的节点的已加载下级（childrenList）接在其后显示，
 * 每级缩进。机构行（type 1 或空）点击交给 NodeItemClickListener（展开/收起由页面处理）；
 * 人员行（type 2）点击选中或取消，选中结果记在 PickUserListActivity.userNormalMap。
 */
public class PickUserInOrganAdapter extends MyBaseAdapter<OrganEntity> {

    /**
     * 机构节点点击
     */
    public interface NodeItemClickListener {
        void itemClick(OrganEntity organEntity);
    }

    /**
     * Only stored and returned by getBussinessType; the binding code never reads it.
     */
    private final String bussinessType;
    private final String operType;
    /**
     * When true, people already locked in PickUserListActivity cannot be toggled.
     */
    private final boolean addGroupMemberFlag;
    /**
     * Optional; when null, clicks on organ rows do nothing.
     */
    private NodeItemClickListener nodeItemClickListener;

    /**
     * 当前显示的节点（展开后的树）及其层级
     */
    private final List<OrganEntity> showList = new ArrayList<OrganEntity>();
    /**
     * Parallel to showList: index i holds the depth of showList[i], with 0 for a root.
     */
    private final List<Integer> levelList = new ArrayList<Integer>();

    public PickUserInOrganAdapter(Context context, String bussinessType, String operType, boolean addGroupMemberFlag) {
        super(context);
        this.bussinessType = bussinessType;
        this.operType = operType;
        this.addGroupMemberFlag = addGroupMemberFlag;
    }

    public void setNodeItemClickListener(NodeItemClickListener nodeItemClickListener) {
        this.nodeItemClickListener = nodeItemClickListener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Both lists are cleared before rebuilding; otherwise each refresh would append a second
        // copy of the tree.
        showList.clear();
        levelList.clear();
        for (OrganEntity root : list) {
            addNode(root, 0);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Pre-order: a node is added before its children, and both lists get one entry per node so
     * their indexes stay aligned. For root A, expanded, with children B (collapsed) and C, the
     * result is showList [A, B, C] and levels [0, 1, 1].
     */
    private void addNode(OrganEntity node, int level) {
        if (node == null) {
            return;
        }
        showList.add(node);
        levelList.add(level);
        // Collapsed nodes, and nodes whose childrenList is null, contribute only themselves.
        if (node.isExpand() && node.getChildrenList() != null) {
            for (OrganEntity child : node.getChildrenList()) {
                addNode(child, level + 1);
            }
        }
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public OrganEntity getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= showList.size()) {
            return null;
        }
        return showList.get(position);
    }

    /**
     * 人员行
     */
    public static boolean isUser(OrganEntity node) {
        // The comparison starts from the literal, so a null type returns false and the row is
        // drawn as an organ.
        return "2".equals(node.getType());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_user_inorgan_item, parent, false);
        }
        View view_indent = ViewHolder.get(convertView, R.id.view_indent);
        ImageView iv_expand = ViewHolder.get(convertView, R.id.iv_expand);
        ImageView iv_user_photo = ViewHolder.get(convertView, R.id.iv_user_photo);
        TextView tv_node_name = ViewHolder.get(convertView, R.id.tv_node_name);
        CheckBox cb_select_user = ViewHolder.get(convertView, R.id.cb_select_user);

        final OrganEntity node = getItem(position);
        int level = levelList.get(position);
        ViewGroup.LayoutParams params = view_indent.getLayoutParams();
        // Indent grows 20dp per level from a 16dp base: level 0 gives 16dp and level 2 gives 56dp.
        params.width = DisplayUtil.dip2px(mContext, 16 + 20 * level);
        view_indent.setLayoutParams(params);

        // A blank name falls back to the organ name.
        String name = StringUtils.isBlank(node.getName()) ? node.getOrganName() : node.getName();
        tv_node_name.setText(StringUtils.nullToString(name));

        if (isUser(node)) {
            iv_expand.setVisibility(View.INVISIBLE);
            iv_user_photo.setVisibility(View.VISIBLE);
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(node.getPhoto()), iv_user_photo,
                        ModuleBridgeAppImp.userLogoDisplayImgOption);
            }
            // This key ties the checkbox to the shared selection map, and the same key decides
            // locking.
            String key = PickUserListActivity.getUserKey(node, operType);
            boolean selected = PickUserListActivity.userNormalMap.containsKey(key);
            cb_select_user.setVisibility(View.VISIBLE);
            cb_select_user.setChecked(selected);
            // 添加群成员时已在群内的人不能取消
            boolean locked = addGroupMemberFlag && PickUserListActivity.isLocked(key);
            cb_select_user.setEnabled(!locked);
            // Recycled rows keep old listeners, so this click listener is set on every bind.
            // Locked rows get null, which leaves the whole row without a click handler.
            convertView.setOnClickListener(locked ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PickUserListActivity.toggleUser(node, operType);
                    // Rebuilding the flattened list redraws every checkbox from userNormalMap
                    // after the toggle.
                    notifyDataSetChanged();
                }
            });
        } else {
            iv_expand.setVisibility(View.VISIBLE);
            // The icon reflects the node's current isExpand flag. Flipping it is left to the
            // listener, followed by notifyDataSetChanged.
            iv_expand.setImageResource(node.isExpand() ? R.drawable.select_collapse : R.drawable.select_expand);
            iv_user_photo.setVisibility(View.GONE);
            cb_select_user.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nodeItemClickListener != null) {
                        nodeItemClickListener.itemClick(node);
                    }
                }
            });
        }
        return convertView;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public String getOperType() {
        return operType;
    }
}
