/*
 * Renders ImRecord sessions for picking, each with an avatar, the session name and an optional
 * second line. The second line takes the first non-blank of the sub-name, the target enterprise
 * name and the latest message content, and is hidden when all three are blank. Avatars load only
 * when the global ImageLoader has been initialised.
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
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 选择会话：头像、会话名，第二行为会话所属单位或最近一条消息
 */
public class PickRecordListAdapter extends MyBaseAdapter<ImRecord> {

    public PickRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pick_record_item, parent, false);
        }
        ImageView iv_session_photo = ViewHolder.get(convertView, R.id.iv_session_photo);
        TextView tv_session_name = ViewHolder.get(convertView, R.id.tv_session_name);
        TextView tv_session_sub = ViewHolder.get(convertView, R.id.tv_session_sub);

        ImRecord record = getItem(position);
        tv_session_name.setText(StringUtils.nullToString(record.getSessionName()));
        // Fallback order: the sub-name wins, then the enterprise name, then the last message. With
        // no sub-name, enterprise "E" and message "hi", the line shows "E".
        String sub = !StringUtils.isBlank(record.getSessionNameSub()) ? record.getSessionNameSub()
                : !StringUtils.isBlank(record.getTargetEnterpriseName()) ? record.getTargetEnterpriseName() : record.getLastestContent();
        if (StringUtils.isBlank(sub)) {
            tv_session_sub.setVisibility(View.GONE);
        } else {
            tv_session_sub.setText(sub);
            tv_session_sub.setVisibility(View.VISIBLE);
        }
        // Without initialisation the avatar call is skipped, so the ImageView keeps whatever the
        // layout or the recycled row last showed.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(record.getSessionPhoto()),
                    iv_session_photo, ModuleBridgeAppImp.userLogoDisplayImgOption);
        }
        return convertView;
    }
}
