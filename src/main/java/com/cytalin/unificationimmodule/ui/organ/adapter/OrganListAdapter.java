/*
 * Shows one level of an organization tree as a list, where each row nests a child list driven by a
 * new OrganListAdapter one level deeper. The whole tree therefore renders by recursion. A row is a
 * person (type "2") with an avatar, an unregistered badge and a parent path, an "empty_node"
 * placeholder, or a department whose children show only while it is expanded. Clicks at any depth
 * travel up the chain of NodeItemClickListener instances to the one set on the top adapter.
 * setOrganTop and cancelOrganTop send requests to the company's business gateway and update the
 * entity's top flag in their callback.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class OrganListAdapter extends MyBaseAdapter<OrganEntity> {

    /**
     * Receives node clicks from this level and, through relaying, from every nested level below.
     */
    private NodeItemClickListener nodeItemClickListener;
    /**
     * Nesting depth, 0 for the top list; it drives the indentation and is incremented for each
     * child adapter.
     */
    private int level = 0;
    /**
     * Passed unchanged to every child adapter; it supplies the enterprise id, identity id and
     * gateway URL for the top requests.
     */
    private CompanyEntity company;
    /**
     * Current user, read from the database in each adapter's constructor; its user type decides
     * the empty-node hint.
     */
    private DbUser user;

    public OrganListAdapter(Context context, int level, CompanyEntity company) {
        super(context);
        this.level = level;
        this.company = company;
        user = DbUserService.getInstance(ImApplication.getAppImp()
                .getApplication(), DbUser.class)
                .getUser(ImApplication.getAppImp().getUserId());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.organ_list_item, parent,
                    false);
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
            holder.tv_empty_organ = (TextView) convertView.findViewById(R.id.tv_empty_organ);
            holder.listview_children = (ListViewForScrollView) convertView.findViewById(R.id.listview_children);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrganEntity organEntity = getItem(position);
        // The root is reset to visible because the empty-node branch hides it, and a recycled row
        // may arrive in that state.
        holder.linear_organ_root.setVisibility(View.VISIBLE);

        //子节点列表
        final OrganListAdapter adapter = new OrganListAdapter(mContext, level + 1, company);
        // A new child adapter is built on every bind, one level deeper with the same company, and
        // replaces the nested list's previous adapter.
        holder.listview_children.setAdapter(adapter);

        //设置人员界面
        if ("2".equals(organEntity.getType())) {
            //userid为空，设置用户图标为未注册
            if (StringUtils.isBlank(organEntity.getUserId())) {
                // A blank user id marks the person as not registered, so the badge is shown;
                // otherwise it is hidden.
                holder.scardview_user_no.setVisibility(View.VISIBLE);
            }
            //否则，隐藏未注册标识
            else {
                holder.scardview_user_no.setVisibility(View.GONE);
            }
            //将菜单按钮设置为不显示
            holder.frame_treenode_more.setVisibility(View.GONE);
            //将空节点设置为不显示
            holder.linear_organ_empty.setVisibility(View.GONE);
            //将展开图标设置为不可见（保留占位）
            holder.iv_treenode_expand.setVisibility(View.INVISIBLE);
            //设置用户头像为显示
            holder.iv_user_avator.setVisibility(View.VISIBLE);
            //加载头像
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(organEntity.getPhoto())
                    , holder.iv_user_avator
                    , ImApplication.userLogoDisplayImgOption);
            //设置用户姓名
            holder.label.setText(organEntity.getName());
            //设置上级机构路径
            if (!StringUtils.isBlank(organEntity.getParentAllName())) {
                holder.id_treenode_all_path.setText("(" + organEntity.getParentAllName() + ")");
            } else {
                holder.id_treenode_all_path.setText("");
            }
            // Persons never show a child list; their child adapter is left empty.
            holder.listview_children.setVisibility(View.GONE);
            convertView.setBackgroundColor(ColorUtil.convertToColorInt("#ecf2f5"));
        }
        else if("empty_node".equals(organEntity.getType())){
            // 如果是空节点
            // 隐藏其他布局
            holder.frame_treenode_more.setVisibility(View.GONE);
            // Hiding both the children and the root leaves only the empty-node layout visible in
            // this row.
            holder.listview_children.setVisibility(View.GONE);
            holder.linear_organ_root.setVisibility(View.GONE);

            // 展示空节点布局
            holder.linear_organ_empty.setVisibility(View.VISIBLE);
            // Only users whose type is "1" see the management hint; for everyone else the text is
            // hidden.
            if("1".equals(user.getUserType())){
                holder.tv_empty_organ.setVisibility(View.VISIBLE);
                holder.tv_empty_organ.setText("您可以进行机构及人员管理");
            }else{
                holder.tv_empty_organ.setVisibility(View.GONE);
            }


        }
        //设置部门界面
        else {
            holder.scardview_user_no.setVisibility(View.GONE);
            holder.frame_treenode_more.setVisibility(View.VISIBLE);
            // 普通设置
            holder.linear_organ_empty.setVisibility(View.GONE);

            convertView.setBackgroundColor(ColorUtil.convertToColorInt("#f6f9fb"));
            //设置展开收缩图标
            if (organEntity.isExpand()) {
                holder.iv_treenode_expand.setImageResource(R.drawable.node_relation);
                // The child list is visible only while the department is expanded; the arrow
                // reflects this through iv_organ_expand's selected state.
                holder.listview_children.setVisibility(View.VISIBLE);
            } else {
                holder.iv_treenode_expand.setImageResource(R.drawable.node_relation);
                holder.listview_children.setVisibility(View.GONE);
            }
            holder.iv_organ_expand.setSelected(organEntity.isExpand());
            holder.iv_treenode_expand.setVisibility(View.VISIBLE);
            holder.label.setText(organEntity.getName());
            convertView.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.white));
            // The path text is cleared so a recycled person row does not leave its parent path on
            // a department.
            holder.id_treenode_all_path.setText("");
            holder.iv_user_avator.setVisibility(View.GONE);

            // Fills the child adapter with this department's children, and the nested list renders
            // them with this same method at level + 1.
            adapter.clear();
            adapter.addData(organEntity.getChildren());
        }

        convertView.setOnClickListener(new ClickProxy(1000l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nodeItemClickListener != null) {
                    // Hands the node shown in this row to the current listener; the field is read
                    // at click time, so a listener set after binding still applies.
                    nodeItemClickListener.itemClick(organEntity);
                }
            }
        }, null));
        //绑定子界面事件
        adapter.setNodeItemClickListener(new NodeItemClickListener() {
            @Override
            public void itemClick(OrganEntity node) {
                // A child's click is forwarded to this adapter's listener, so a tap at depth 3
                // climbs through each parent adapter to the top one; with no listener it is
                // dropped.
                if (nodeItemClickListener != null) {
                    nodeItemClickListener.itemClick(node);
                }
            }
        });


        // Giving the more button a listener makes it handle its own taps, so they do not reach the
        // row's click listener; the handler itself does nothing.
        holder.frame_treenode_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Indentation is 30 px per level: level 0 pads 30 and level 2 pads 90, so nested rows
        // shift right as depth grows.
        holder.linear_organ_root.setPadding((level + 1) * 30, 0, 0, 0);

        return convertView;
    }

    /**
     * Set this on the top adapter; each child adapter gets a relaying listener during binding.
     */
    public void setNodeItemClickListener(NodeItemClickListener nodeItemClickListener) {
        this.nodeItemClickListener = nodeItemClickListener;
    }

    /**
     * Sends the enterprise id, identity id and organization id as a JSON body to the company's
     * business gateway, then marks the entity's top flag "1" when the callback runs.
     */
    private void setOrganTop(final OrganEntity organEntity) {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();

        Map args = new LinkedMap();
        args.put("enterpriseId", company.getEnterpriseId());
        args.put("identityId", company.getIdentityId());
        args.put("organId", organEntity.getId());
        JSONObject jsonObject = new JSONObject(args);

        ImOrganRequestApi.setTopOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        }, headers, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                organEntity.setIsTop("1");
            }
        });
    }

    /**
     * Sends the identity id and organization id as a plain map, without the enterprise id, and
     * sets the top flag to "0" when the callback runs.
     */
    private void cancelOrganTop(final OrganEntity organEntity) {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();

        Map args = new LinkedMap();
        args.put("identityId", company.getIdentityId());
        args.put("organId", organEntity.getId());

        ImOrganRequestApi.cancelTopOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        }, headers, args, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                organEntity.setIsTop("0");
            }
        });
    }

    /**
     * Callback through which a tapped node, from any depth, reaches the screen that owns the top
     * adapter.
     */
    public interface NodeItemClickListener {
        public void itemClick(OrganEntity node);
    }

    /**
     * Caches all eleven row views, including the nested child list, so the views are looked up
     * only when a row is inflated.
     */
    private final class ViewHolder {
        ImageView iv_treenode_expand;
        TextView label;
        TextView id_treenode_all_path;
        ListViewForScrollView listview_children;
        LinearLayout linear_organ_root;
        SCardView scardview_user_no;
        RoundImageView iv_user_avator;
        FrameLayout frame_treenode_more;
        private ImageView iv_organ_expand;
        LinearLayout linear_organ_empty;
        TextView tv_empty_organ;
    }
}
