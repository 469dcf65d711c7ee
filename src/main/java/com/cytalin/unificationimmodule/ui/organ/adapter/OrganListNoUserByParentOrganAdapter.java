/*
 * Renders one level of an organization-only tree as list rows, and nests the next level inside
 * each expanded row by giving that row's embedded list a new instance of this same adapter with
 * level plus one. Each instance forwards clicks from its child adapter to its own
 * nodeItemClickListener. A click at any depth therefore climbs the chain of nested adapters and
 * reaches whatever listener the top-level caller set. The company and companyName values are
 * passed unchanged to every level, and company also goes into the detail screen intent. Expansion
 * is read from each OrganEntity's isExpand flag, which this adapter only displays and never
 * changes.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

/**
 * 只有机构（没有人员）的机构树。每行一个机构，展开时在行内嵌一个下一级的同类适配器；
 * 行点击交给 NodeItemClickListener（任意层级都回到最外层），右侧“更多”打开该机构的信息页
 */
public class OrganListNoUserByParentOrganAdapter extends MyBaseAdapter<OrganEntity> {
    /**
     * Receives clicks on rows at this level and, through the forwarding set up in convertToView,
     * clicks from every nested level below; when it is null, clicks are dropped.
     */
    private NodeItemClickListener nodeItemClickListener;
    /**
     * Depth of this adapter in the tree; each nested adapter gets level + 1, and the value sets
     * the row's left padding.
     */
    private int level;
    private CompanyEntity company;
    private OrganEntity parentOrgan;
    private String companyName;

    public OrganListNoUserByParentOrganAdapter(Context context, int level, CompanyEntity company, OrganEntity parentOrgan,
                                               String companyName) {
        super(context);
        this.level = level;
        this.company = company;
        this.parentOrgan = parentOrgan;
        this.companyName = companyName;
    }

    /**
     * Binds a new or recycled row, setting every visibility and text on each call because a
     * recycled row may still carry another organ's state.
     */
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.organ_list_item, parent, false);
            holder = new ViewHolder();
            holder.linear_organ_root = (LinearLayout) convertView.findViewById(R.id.linear_organ_root);
            holder.iv_treenode_expand = (ImageView) convertView.findViewById(R.id.iv_treenode_expand);
            holder.scardview_user_no = (SCardView) convertView.findViewById(R.id.scardview_user_no);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            holder.id_treenode_all_path = (TextView) convertView.findViewById(R.id.id_treenode_all_path);
            holder.iv_user_avator = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
            holder.frame_treenode_more = (FrameLayout) convertView.findViewById(R.id.frame_treenode_more);
            holder.iv_organ_expand = (ImageView) convertView.findViewById(R.id.iv_organ_expand);
            holder.linear_organ_empty = (LinearLayout) convertView.findViewById(R.id.linear_organ_empty);
            holder.listview_children = (ListViewForScrollView) convertView.findViewById(R.id.listview_children);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrganEntity organEntity = getItem(position);
        // Force the organ-row look: show the root, the more button and the node icon, and hide the
        // empty block, card and avatar, overriding whatever a recycled row held.
        holder.linear_organ_root.setVisibility(View.VISIBLE);
        holder.linear_organ_empty.setVisibility(View.GONE);
        holder.scardview_user_no.setVisibility(View.GONE);
        holder.iv_user_avator.setVisibility(View.GONE);
        holder.frame_treenode_more.setVisibility(View.VISIBLE);
        holder.iv_treenode_expand.setVisibility(View.VISIBLE);
        holder.iv_treenode_expand.setImageResource(R.drawable.node_relation);
        holder.iv_organ_expand.setSelected(organEntity.isExpand());
        holder.label.setText(organEntity.getName());
        // The full path line is blanked rather than hidden, so it shows no text left over from a
        // reused row.
        holder.id_treenode_all_path.setText("");

        // 下一级：每次绑定新建，展开时才显示
        OrganListNoUserByParentOrganAdapter childAdapter = new OrganListNoUserByParentOrganAdapter(mContext, level + 1,
                company, organEntity, companyName);
        // The child adapter is attached even when the row is collapsed, so a collapsed row holds
        // an empty nested list that is simply hidden.
        holder.listview_children.setAdapter(childAdapter);
        // Children are added only when the organ is expanded and its child list is non-null; an
        // expanded organ whose children are null shows no nested list.
        if (organEntity.isExpand() && organEntity.getChildren() != null) {
            childAdapter.addData(organEntity.getChildren());
            holder.listview_children.setVisibility(View.VISIBLE);
        } else {
            holder.listview_children.setVisibility(View.GONE);
        }
        // Forward nested clicks upward; the field is read when the click happens, so a listener
        // set after binding is still used.
        childAdapter.setNodeItemClickListener(new NodeItemClickListener() {
            @Override
            public void itemClick(OrganEntity node) {
                if (nodeItemClickListener != null) {
                    nodeItemClickListener.itemClick(node);
                }
            }
        });

        // A tap on the whole row reports this row's organ itself to the listener; the handler is
        // wrapped in ClickProxy with 1000 as its first argument.
        convertView.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nodeItemClickListener != null) {
                    nodeItemClickListener.itemClick(organEntity);
                }
            }
        }, null));
        holder.frame_treenode_more.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen by activity name with the organ and company as intent
                // extras, which putExtra accepts only for types an intent can carry.
                Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganDetailActivity");
                intent.putExtra("organEntity", organEntity);
                intent.putExtra("company", company);
                mContext.startActivity(intent);
            }
        }, null));

        // Indent grows by 30 per level, so level 0 gets 30 and level 2 gets 90; setPadding takes
        // raw pixels, not dp.
        holder.linear_organ_root.setPadding((level + 1) * 30, 0, 0, 0);
        return convertView;
    }

    /**
     * Nested adapters are wired to this one inside convertToView, not here, so setting the
     * listener once on the outermost adapter covers every level.
     */
    public void setNodeItemClickListener(NodeItemClickListener nodeItemClickListener) {
        this.nodeItemClickListener = nodeItemClickListener;
    }

    /**
     * 收到被点的机构（任意层级）
     */
    public interface NodeItemClickListener {
        void itemClick(OrganEntity node);
    }

    /**
     * Caches the row's subviews in the view tag so that findViewById runs only when a row is first
     * inflated.
     */
    private final class ViewHolder {
        LinearLayout linear_organ_root;
        ImageView iv_treenode_expand;
        SCardView scardview_user_no;
        TextView label;
        TextView id_treenode_all_path;
        RoundImageView iv_user_avator;
        FrameLayout frame_treenode_more;
        ImageView iv_organ_expand;
        LinearLayout linear_organ_empty;
        ListViewForScrollView listview_children;
    }
}
