/*
 * Lists selected people, where each item is a key into PickUserListActivity.userNormalMap that
 * supplies the name and photo. A remove action appears only while selectedEditFlag is set and the
 * key is not locked. Removing deletes the key from the shared map first and then passes it to
 * deleteObj.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 已选择人员：列表项是 PickUserListActivity.userNormalMap 的键，显示该人的头像和名字；
 * 可编辑时每行有“移除”，移除后同时从 userNormalMap 中删除
 */
public class PickUserSelectListAdapter extends MyBaseAdapter<String> {

    /**
     * operType and bussinessType are only stored and returned by the getters; binding never reads
     * them.
     */
    private final String operType;
    private final String bussinessType;

    public PickUserSelectListAdapter(Context context, String operType, String bussinessType) {
        super(context);
        this.operType = operType;
        this.bussinessType = bussinessType;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_user_select_item, parent, false);
        }
        ImageView iv_user_photo = ViewHolder.get(convertView, R.id.iv_user_photo);
        TextView tv_user_name = ViewHolder.get(convertView, R.id.tv_user_name);
        TextView tv_remove_user = ViewHolder.get(convertView, R.id.tv_remove_user);

        final String key = getItem(position);
        // A key with no entry in the map gives null, and the row then shows the key itself with an
        // avatar URL built from an empty photo.
        Map<String, Object> userInfo = PickUserListActivity.userNormalMap.get(key);
        String name = userInfo == null ? "" : StringUtils.nullToString(userInfo.get("userName"));
        // A blank user name falls back to the key, so a key "u1" without a name entry shows "u1".
        tv_user_name.setText(StringUtils.isBlank(name) ? key : name);
        if (ImageLoader.getInstance().isInited()) {
            String photo = userInfo == null ? "" : StringUtils.nullToString(userInfo.get("userPhoto"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(photo), iv_user_photo,
                    ModuleBridgeAppImp.userLogoDisplayImgOption);
        }

        // Both conditions are checked on every bind, so a change to edit mode or to the locked set
        // shows up on the next refresh.
        if (PickUserListActivity.selectedEditFlag && !PickUserListActivity.isLocked(key)) {
            tv_remove_user.setVisibility(View.VISIBLE);
            tv_remove_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map entry is removed first, so any other list that reads userNormalMap
                    // no longer sees the person.
                    PickUserListActivity.userNormalMap.remove(key);
                    deleteObj(key);
                }
            });
        } else {
            tv_remove_user.setVisibility(View.GONE);
            // Clears any listener left on a recycled row, so a hidden button cannot remove some
            // other key.
            tv_remove_user.setOnClickListener(null);
        }
        return convertView;
    }

    public String getOperType() {
        return operType;
    }

    public String getBussinessType() {
        return bussinessType;
    }
}
