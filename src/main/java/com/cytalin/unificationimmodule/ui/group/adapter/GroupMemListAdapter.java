/*
 * Grid adapter for group members that also draws two placeholder cells, recognised by the
 * nicknames "deleteUser" and "addUser". The delete cell opens the member-removal screen. The add
 * cell opens a user picker preloaded with the current members. Both pass on the group's session id
 * and gateway URL. Member cells start blank and are filled by an asynchronous lookup by user id,
 * and tapping a member's avatar opens that user's profile.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class GroupMemListAdapter extends MyBaseAdapter<ImGroupMemEntity> {

    /**
     * The group session id and gateway URL are forwarded to the screens opened from the cells.
     */
    private String sessionId, userSessionId, messageGatewayUrl;

    public GroupMemListAdapter(Context context, String sessionId, String userSessionId, String messageGatewayUrl) {
        super(context);
        this.sessionId = sessionId;
        this.userSessionId = userSessionId;
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /**
     * Holds a cell's avatar and name views; it is stored as the cell's tag so recycled cells skip
     * findViewById.
     */
    private static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ImageView badgeDeleteView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell kind is chosen by nickname alone: "deleteUser" and "addUser" are placeholders,
        // and any other value is drawn as a member.
        final ImGroupMemEntity group = (ImGroupMemEntity) getItem(position);
        String userNickName = group.getUserNickName();

        if ("deleteUser".equals(userNickName)) {
            // The text is cleared because a recycled cell may still show a member's name.
            holder.textView.setText("");
            holder.imageView.setImageResource(R.drawable.delete);
            holder.imageView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The target activity is resolved by name through StartActivityTools, and the
                    // removal screen gets the group session id and gateway URL as extras.
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "GroupDeleteMemsActivity");
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                    mContext.startActivity(intent);

                }
            }, null));
        } else if ("addUser".equals(userNickName)) {
            holder.textView.setText("");
            holder.imageView.setImageResource(R.drawable.add_img_01);
            holder.imageView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Map<String, Map<String, String>> selectedList = new LinkedMap();
                    Intent intent = StartActivityTools.getActivityIntent(mContext,
                            "PickUserListActivity");

                    // 已在群内的成员作为已选列表传入
                    for (ImGroupMemEntity groupMemEntity : GroupMemListAdapter.this.list) {
                        if (StringUtils.isBlank(groupMemEntity.getIdentityId()))
                            continue;
                        Map<String, String> userInfo = new LinkedMap();
                        userInfo.put("userName", groupMemEntity.getUserNickName());
                        userInfo.put("userPhoto", groupMemEntity.getIdentityPhoto());
                        userInfo.put("identityId", groupMemEntity.getIdentityId());
                        selectedList.put(groupMemEntity.getIdentityId(), userInfo);
                    }
                    // These extras configure the picker for multiple selection under the
                    // "group_chat_add_mem" business type, titled 添加成员.
                    intent.putExtra("clearFlag", false);
                    intent.putExtra("operType", "normal");
                    intent.putExtra("bussinessType", "group_chat_add_mem");
                    intent.putExtra("title", "添加成员");
                    intent.putExtra("singleSelect", false);
                    intent.putExtra("selectedEditFlag", false);
                    // LinkedMap from commons-collections is serializable, which lets it travel as
                    // an intent extra.
                    intent.putExtra("selectedList", (Serializable) selectedList);

                    // The group session id and gateway URL go through ExtraDataUtil rather than
                    // intent extras, so the picker side has to read them from there.
                    ExtraDataUtil.getInstance().put("sessionId", sessionId);
                    ExtraDataUtil.getInstance().put("messageGatewayUrl", messageGatewayUrl);
                    mContext.startActivity(intent);
                }
            }, null));
        } else {
            holder.textView.setText("");
            // The recycled cell is reset first: any pending image load for this view is cancelled
            // and the image reset, so a previous member's avatar does not remain.
            ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(-1);
            // Tagging the name view with this member lets the lookup callback compare references
            // and write only if the cell is still bound to the same member.
            holder.textView.setTag(group);
            // Name and avatar come from a lookup by user id. When the lookup yields null, the
            // row stays blank.
            UserInfoUtils.getUserInfoByUserId(group.getUserId(), new UserInfoUtils.UserInfoUtilsListener() {

                @Override
                public void infoUtilsListener(Object result) {
                    DbUser user = (DbUser) result;
                    if (user != null && holder.textView.getTag() == group) {
                        holder.textView.setText(user.getUserRealName());
                        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(user.getUserAvator()), holder.imageView, ImApplication.userLogoDisplayImgOption);
                    }
                }
            });

            holder.imageView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                    // The profile screen gets identityId, userId and enterpriseName from the
                    // member entity, not from the lookup result.
                    intent.putExtra("identityId", group.getIdentityId());
                    intent.putExtra("userId", group.getUserId());
                    intent.putExtra("enterpriseName", group.getEnterpriseName());
                    mContext.startActivity(intent);
                }
            }, null));
        }
        return convertView;
    }
}
