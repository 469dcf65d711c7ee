/*
 * Lists users found by a search inside an organization, showing name and avatar with an add-friend
 * button. Tapping the button posts a friend application carrying that user's id to the registry
 * server, and a valid response shows a success toast. The logged-in user's stored record is read
 * once in the constructor.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.login.entity.UserInfoEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class SearchUserInOrganListAdapter extends MyBaseAdapter<UserInfoEntity> {
    /**
     * Record of the logged-in user from the local user store, loaded in the constructor. The local
     * user in convertToView hides this field.
     */
    private DbUser user;

    public SearchUserInOrganListAdapter(Context context) {
        super(context);
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    /**
     * Child views of one row, cached in the view's tag so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        RoundImageView iv_user_avator;
        TextView tv_user_name;
        TextView tv_add_friend;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row and builds its holder only when no view is given to recycle; a reused
        // view supplies its tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.searchuser_inorgan_item, null);
            holder.iv_user_avator = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_add_friend = (TextView) convertView.findViewById(R.id.tv_add_friend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the button listener captures this row's user. Since rows are recycled, the
        // listener is replaced on every bind.
        final UserInfoEntity user = (UserInfoEntity) getItem(position);
        holder.tv_user_name.setText(user.getUserName());
        // The avatar URL comes from the user's photo value and is loaded by Universal Image Loader
        // with the shared user-logo display options.
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(user.getUserPhoto()), holder.iv_user_avator, ImApplication.userLogoDisplayImgOption);

        holder.tv_add_friend.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addfriend(user);
            }
        }, null));
        return convertView;
    }

    /**
     * Builds and sends one friend application for the given user, with the app's current request
     * headers.
     */
    private void addfriend(UserInfoEntity user) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        // LinkedMap keeps the keys in insertion order before the map is wrapped as the JSON
        // request body.
        Map<String, Object> params = new LinkedMap();
        params.put("applyReason", "申请添加好友");
        params.put("friendUserId", user.getUserId());

        JSONObject paramObj = new JSONObject(params);

        // The target server is the registry server URL, returned by this ConfigServer when the
        // request asks for it.
        ImContactRequestApi.addFriendApply(new ConfigServer() {
                                               @Override
                                               public String getServerUrl() {
                                                   return ApiApplication.getRegistryServerUrl();
                                               }
                                           }, header, paramObj,
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse result) {
                        onfriendsuccess(result);
                    }
                });
    }

    /**
     * Toasts only for a non-null response that reports valid. The cast requires the adapter's
     * context to be an Activity; any other context throws ClassCastException here.
     */
    private void onfriendsuccess(BaseResponse result) {
        if (result != null && result.isVaild()) {
            ToastUtil.showToast((Activity) mContext, "申请添加成功");
        }
    }

}
