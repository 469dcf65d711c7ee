/*
 * Renders an organization tree in a ListView, one OrganEntity node per row. Person nodes (type
 * "2") show an avatar and an add-friend button; other nodes show an expand/collapse arrow. Tapping
 * add-friend builds a JSON body from the node's user id and a fixed apply reason. It sends that
 * body with the app's headers to the registry server through ImContactRequestApi, and shows a
 * toast when the response is valid. Expansion state comes from the tree base class, and the toast
 * requires mContext to be an Activity.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.treeview.entity.Node;
import com.cytalin.unificationmanagement.library.customview.treeview.viewadapter.TreeListViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class AddFriendinOrganAdapter extends TreeListViewAdapter {
    /**
     * Current user's record, read once from the local user database when the adapter is
     * constructed.
     */
    private DbUser user;

    public AddFriendinOrganAdapter(ListView mTree, Context context)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context);
        // Looks up the stored user by the id the IM application reports as current.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(
                ImApplication.getAppImp().getUserId());
    }

    /**
     *  生成树形结构视图
     * @param node          当前节点
     * @param position      当前位置
     * @param convertView   视图布局
     * @param parent        父类视图布局
     * @return
     */
    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        // Standard holder pattern: a fresh row inflates the layout and caches its four views in
        // the tag, and a recycled row reads them back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.addfriend_organ_list_item, parent,
                    false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            holder.iv_view = (ImageView) convertView.findViewById(R.id.tv_view);
            holder.tv_add_friend = (TextView) convertView.findViewById(R.id.tv_add_friend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every node in this tree must be an OrganEntity, otherwise this cast throws
        // ClassCastException.
        final OrganEntity organEntity = (OrganEntity) node;
        //设置伸缩图标
        if (organEntity.isExpand()) {
            holder.icon.setImageResource(R.drawable.down);
        } else {
            holder.icon.setImageResource(R.drawable.up);
        }

        //设置视图
        if ("2".equals(organEntity.getType())) {
            // INVISIBLE rather than GONE keeps the arrow's space, so person labels stay aligned
            // with department labels.
            holder.icon.setVisibility(View.INVISIBLE);
            holder.iv_view.setVisibility(View.VISIBLE);
            //加载头像
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(organEntity.getPhoto()), holder.iv_view,
                    ImApplication.userLogoDisplayImgOption);
            holder.label.setText(organEntity.getName());
            //设置添加朋友
            holder.tv_add_friend.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.iv_view.setVisibility(View.GONE);
            holder.tv_add_friend.setVisibility(View.GONE);
            holder.label.setText(organEntity.getName());
        }
        //监听添加朋友事件
        holder.tv_add_friend.setOnClickListener(new ClickProxy(1000l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is rebound on every bind, so a recycled row always targets the node
                // it currently shows; non-person rows also get it, but their button is GONE.
                addfriend(organEntity);
            }
        }, null));

        return convertView;
    }

    /**
     * @description 添加朋友
     * @param：      node 节点
     */
    private void addfriend(OrganEntity node) {
        //获取header请求头
        Map<String, String> map = ImApplication.getAppImp().getHeader();
        //主要参数
        String applyReason = "申请添加好友";
        // Request body fields: a fixed reason text and the target's user id, which the JSONObject
        // below serializes.
        Map argMap = new LinkedMap();
        argMap.put("applyReason", applyReason);
        argMap.put("friendUserId", node.getUserId());
        JSONObject jsondata = new JSONObject(argMap);
        // The server URL is supplied through ConfigServer and resolves to the registry server
        // address at request time.
        ImContactRequestApi.addFriendApply(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, map, jsondata, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                onfriendsuccess(response);
            }
        });
    }

    /**
     * @description 添加成功弹窗显示
     * @param response
     */
    private void onfriendsuccess(BaseResponse response) {
        // A null or invalid response is ignored, so a failed request gives the user no feedback.
        if (response != null && response.isVaild()) {
            // mContext must be an Activity here, or the cast throws ClassCastException.
            ToastUtil.showToast((Activity) mContext, "申请添加成功");
        }
    }

    public interface OnGroupSendListener{
       public void send(String content);
    }
   /**
    * Caches the row's arrow icon, label, add-friend button and avatar views so findViewById runs
    * only on inflation.
    */
   private final class ViewHolder {
        ImageView icon;
        TextView label;
        TextView tv_add_friend;
        ImageView iv_view;
    }
}
